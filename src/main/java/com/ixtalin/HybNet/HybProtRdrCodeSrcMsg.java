/*
 * Wraps one integer code in a byte-style protocol message, which is either built from an incoming
 * header and stream or created locally for sending. DoCommand hands the message to a handler. The
 * two-argument constructor passes false as the base's final flag, where most sibling messages
 * default to true.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtRdrCodeSrcMsg extends HybProtByteMsg
{
  HybProtRdrCodeSrcMsg(HybNetMsgHeader  hdr, DataInputStream  incomingStream) throws IOException
  {
    super(hdr, incomingStream);
  }

  public HybProtRdrCodeSrcMsg(int  senderNetworkId, int  newCodeSrc)
  {
    super(senderNetworkId, 147, newCodeSrc, false);
  }

  public HybNetMsg CloneSelf()
  {
    // The new instance starts with sender 0 and value 0. Whatever else it shares with this message
    // comes from the base class's CopyProperties.
    HybProtRdrCodeSrcMsg  hnmHybProtRdrCodeSrcMsg = new HybProtRdrCodeSrcMsg(0, 0);
    super.CopyProperties(hnmHybProtRdrCodeSrcMsg);
    return (hnmHybProtRdrCodeSrcMsg);
  }

  public int GetRdrCodeSrc()  { return(m_Value); }

  public void SetRdrCodeSrc(int  rcs)  { m_Value = rcs; }

  /**
   * Only the value 1 counts as OK; 0, 2 or any other value returns false.
   */
  public boolean IsCodeOk()  { return(m_Value == 1); }

  public void DebugShow()
  {
  }

  public void DoCommand(HybNetActionInterface  haif)
  {
    // The handler chooses its behaviour by which Process method is called, so each message class
    // calls its own one.
    haif.ProcessHybProtRdrCodeSrcMsg(this);
  }
}
