/*
 * Carries one input-source code in a byte-style message. Three predicates decode it, and DoCommand
 * passes the message to the handler's matching method. Locally built instances default
 * needStatFlag to true.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtRecInSrcMsg extends HybProtByteMsg
{
  HybProtRecInSrcMsg(HybNetMsgHeader  hdr, DataInputStream  incomingStream) throws IOException
  {
    super(hdr, incomingStream);
  }

  public HybProtRecInSrcMsg(int  senderNetworkId, int  newInSrc)
  {
    this(senderNetworkId, newInSrc, true);
  }

  public HybProtRecInSrcMsg(int  senderNetworkId, int  newInSrc, boolean  needStatFlag)
  {
    super(senderNetworkId, 124, newInSrc, needStatFlag);
  }

  public HybNetMsg CloneSelf()
  {
    // Starts from sender 0 and value 0; matching state comes from CopyProperties.
    HybProtRecInSrcMsg  hnmHybProtRecInSrcMsg = new HybProtRecInSrcMsg(0, 0);
    super.CopyProperties(hnmHybProtRecInSrcMsg);
    return (hnmHybProtRecInSrcMsg);
  }

  public int GetRecInSrc()  { return(m_Value); }

  public void SetRecInSrc(int  src)  { m_Value = src; }

  /**
   * Codes 0, 1 and 2 mean analog, digital and rate-convert; a value of 3 or above makes every
   * predicate false.
   */
  public boolean IsAnalog()  { return(m_Value == 0); }
  public boolean IsDigital()  { return(m_Value == 1); }
  public boolean IsRateConvert()  { return(m_Value == 2); }

  public void DebugShow()
  {
  }

  public void DoCommand(HybNetActionInterface  haif)
  {
    haif.ProcessHybProtRecInSrcMsg(this);
  }
}
