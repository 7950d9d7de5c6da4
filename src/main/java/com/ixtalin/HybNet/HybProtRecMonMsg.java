/*
 * Carries one record-monitor code in a byte-style message, decoded by three predicates and handed
 * to the handler by DoCommand. Locally built messages default needStatFlag to true.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtRecMonMsg extends HybProtByteMsg
{
  HybProtRecMonMsg(HybNetMsgHeader  hdr, DataInputStream  incomingStream) throws IOException
  {
    super(hdr, incomingStream);
  }

  public HybProtRecMonMsg(int  senderNetworkId, int  newRecMon)
  {
    this(senderNetworkId, newRecMon, true);
  }

  public HybProtRecMonMsg(int  senderNetworkId, int  newRecMon, boolean  needStatFlag)
  {
    super(senderNetworkId, 123, newRecMon, needStatFlag);
  }

  public HybNetMsg CloneSelf()
  {
    // Starts from sender 0 and value 0; matching state comes from CopyProperties.
    HybProtRecMonMsg  hnmHybProtRecMonMsg = new HybProtRecMonMsg(0, 0);
    super.CopyProperties(hnmHybProtRecMonMsg);
    return (hnmHybProtRecMonMsg);
  }

  public int GetRecMon()  { return(m_Value); }

  public void SetRecMon(int  rm)  { m_Value = rm; }

  /**
   * Codes 0, 1 and 2 are tested in turn; a value such as 5 makes all three predicates false.
   */
  public boolean IsRecordOnly()  { return(m_Value == 0); }
  public boolean IsRecordNonPlay()  { return(m_Value == 1); }
  public boolean IsRecordReady()  { return(m_Value == 2); }

  public void DebugShow()
  {
  }

  public void DoCommand(HybNetActionInterface  haif)
  {
    haif.ProcessHybProtRecMonMsg(this);
  }
}
