/*
 * Carries one group-assignment value in a byte-style message, read from a stream or built locally.
 * Both accessors go through the base's GetValue and SetValue.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtRmtGrpAssignMsg extends HybProtByteMsg
{
  HybProtRmtGrpAssignMsg(HybNetMsgHeader  hdr, DataInputStream  incomingStream) throws IOException
  {
    super(hdr, incomingStream);
  }

  public HybProtRmtGrpAssignMsg(int  senderNetworkId, int  newGrpAssign)
  {
    // Defaults needStatFlag to true.
    this(senderNetworkId, newGrpAssign, true);
  }

  public HybProtRmtGrpAssignMsg(int  senderNetworkId, int  newGrpAssign, boolean  needStatFlag)
  {
    super(senderNetworkId, 182, newGrpAssign, needStatFlag);
  }

  public HybNetMsg CloneSelf()
  {
    // Starts from sender 0 and value 0; matching state comes from CopyProperties.
    HybProtRmtGrpAssignMsg  hnmHybProtRmtGrpAssignMsg = new HybProtRmtGrpAssignMsg(0, 0);
    super.CopyProperties(hnmHybProtRmtGrpAssignMsg);
    return (hnmHybProtRmtGrpAssignMsg);
  }

  public int GetRmtGrpAssign()  { return(GetValue()); }

  public void SetRmtGrpAssign(int  grpassign)  { SetValue(grpassign); }

}
