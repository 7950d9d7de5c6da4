/*
 * Holds one file-type code in a byte-style message, with predicates for four formats.
 * WaitForStatus returns the number passed to the base constructor, and DoCommand dispatches the
 * message to the handler. Locally built instances default needStatFlag to true.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtRecFileTypeMsg extends HybProtByteMsg
{
  HybProtRecFileTypeMsg(HybNetMsgHeader  hdr, DataInputStream  incomingStream) throws IOException
  {
    super(hdr, incomingStream);
  }

  public HybProtRecFileTypeMsg(int  senderNetworkId, int  newFileType)
  {
    this(senderNetworkId, newFileType, true);
  }

  public HybProtRecFileTypeMsg(int  senderNetworkId, int  newFileType, boolean  needStatFlag)
  {
    super(senderNetworkId, 125, newFileType, needStatFlag);
  }

  public HybNetMsg CloneSelf()
  {
    // Starts from sender 0 and value 0; matching state comes from CopyProperties.
    HybProtRecFileTypeMsg  hnmHybProtRecFileTypeMsg = new HybProtRecFileTypeMsg(0, 0);
    super.CopyProperties(hnmHybProtRecFileTypeMsg);
    return (hnmHybProtRecFileTypeMsg);
  }

  public int GetRecFileType()  { return(m_Value); }

  public void SetRecFileType(int  ft)  { m_Value = ft; }

  /**
   * Codes 0 and 1 are the 16-bit and 24-bit wave frames, and codes 2 and 3 are the same pair for
   * the second family. A value of 4 or more leaves all four predicates false.
   */
  public boolean IsWaveFrame16()  { return(m_Value == 0); }
  public boolean IsWaveFrame24()  { return(m_Value == 1); }
  public boolean IsProTools16()  { return(m_Value == 2); }
  public boolean IsProTools24()  { return(m_Value == 3); }

  public void DebugShow()
  {
  }

  public int WaitForStatus()  { return(125); }

  public void DoCommand(HybNetActionInterface  haif)
  {
    haif.ProcessHybProtRecFileTypeMsg(this);
  }
}
