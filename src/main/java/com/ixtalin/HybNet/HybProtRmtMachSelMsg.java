/*
 * Carries one machine-selection value in a byte-style message, read from a stream or built
 * locally. Its accessors use the base's GetValue and SetValue.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtRmtMachSelMsg extends HybProtByteMsg
{
  HybProtRmtMachSelMsg(HybNetMsgHeader  hdr, DataInputStream  incomingStream) throws IOException
  {
    super(hdr, incomingStream);
  }

  public HybProtRmtMachSelMsg(int  senderNetworkId, int  newMachSel)
  {
    // Defaults needStatFlag to true.
    this(senderNetworkId, newMachSel, true);
  }

  public HybProtRmtMachSelMsg(int  senderNetworkId, int  newMachSel, boolean  needStatFlag)
  {
    super(senderNetworkId, 181, newMachSel, needStatFlag);
  }

  public HybNetMsg CloneSelf()
  {
    // Starts from sender 0 and value 0; matching state comes from CopyProperties.
    HybProtRmtMachSelMsg  hnmHybProtRmtMachSelMsg = new HybProtRmtMachSelMsg(0, 0);
    super.CopyProperties(hnmHybProtRmtMachSelMsg);
    return (hnmHybProtRmtMachSelMsg);
  }

  public int GetRmtMachSel()  { return(GetValue()); }

  public void SetRmtMachSel(int  machsel)  { SetValue(machsel); }

}
