/*
 * Carries one mode value in a byte-style message, read by three predicates and passed to the
 * handler by DoCommand. WaitForStatus reports the same number the constructor gives the base
 * class. Locally built instances default needStatFlag to true.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtRecDestrMsg extends HybProtByteMsg
{
  HybProtRecDestrMsg(HybNetMsgHeader  hdr, DataInputStream  incomingStream) throws IOException
  {
    super(hdr, incomingStream);
  }

  public HybProtRecDestrMsg(int  senderNetworkId, int  newRecordDestructive)
  {
    // Delegates with needStatFlag set to true, so a caller that wants false must use the
    // three-argument constructor.
    this(senderNetworkId, newRecordDestructive, true);
  }

  public HybProtRecDestrMsg(int  senderNetworkId, int  newRecordDestructive, boolean  needStatFlag)
  {
    super(senderNetworkId, 126, newRecordDestructive, needStatFlag);
  }

  public HybNetMsg CloneSelf()
  {
    // Built with sender 0 and value 0; any state it shares with this message comes from
    // CopyProperties.
    HybProtRecDestrMsg  hnmHybProtRecDestrMsg = new HybProtRecDestrMsg(0, 0);
    super.CopyProperties(hnmHybProtRecDestrMsg);
    return (hnmHybProtRecDestrMsg);
  }

  public int GetRecDestr()  { return(m_Value); }

  public void SetRecDestr(int  rd)  { m_Value = rd; }

  /**
   * The predicates test codes 0, 1 and 2; any other value, such as 3, makes all three return
   * false.
   */
  public boolean IsOff()  { return(m_Value == 0); }
  public boolean IsAutoClean()  { return(m_Value == 1); }
  public boolean IsTapeMode()  { return(m_Value == 2); }

  public void DebugShow()
  {
  }

  public int WaitForStatus()  { return(126); }

  public void DoCommand(HybNetActionInterface  haif)
  {
    haif.ProcessHybProtRecDestrMsg(this);
  }
}
