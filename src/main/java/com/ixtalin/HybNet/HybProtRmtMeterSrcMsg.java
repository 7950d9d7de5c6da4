/*
 * Carries one meter-source value in a byte-style message, read from a stream or built locally with
 * needStatFlag defaulting to true. DoCommand passes the message to the handler's matching Process
 * method.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtRmtMeterSrcMsg extends HybProtByteMsg
{
  HybProtRmtMeterSrcMsg(HybNetMsgHeader  hdr, DataInputStream  incomingStream) throws IOException
  {
    super(hdr, incomingStream);
  }

  public HybProtRmtMeterSrcMsg(int  senderNetworkId, int  newMeterScr)
  {
    this(senderNetworkId, newMeterScr, true);
  }

  public HybProtRmtMeterSrcMsg(int  senderNetworkId, int  newMeterScr, boolean  needStatFlag)
  {
    super(senderNetworkId, 144, newMeterScr, needStatFlag);
  }

  public HybNetMsg CloneSelf()
  {
    // Starts from sender 0 and value 0; matching state comes from CopyProperties.
    HybProtRmtMeterSrcMsg  hnmHybProtRmtMeterSrcMsg = new HybProtRmtMeterSrcMsg(0, 0);
    super.CopyProperties(hnmHybProtRmtMeterSrcMsg);
    return (hnmHybProtRmtMeterSrcMsg);
  }

  /**
   * Reads and writes m_Value directly, rather than through GetValue and SetValue as the other
   * remote messages do.
   */
  public int GetRmtMeterSrc()  { return(m_Value); }

  public void SetRmtMeterSrc(int  newMeterScr)  { m_Value = newMeterScr; }

  public void DebugShow()
  {
  }

  public void DoCommand(HybNetActionInterface  haif)
  {
    haif.ProcessHybProtRmtMeterSrcMsg(this);
  }
}
