/*
 * Carries one bus-select value in a byte-style message, read from a stream or built locally. The
 * accessor pair goes through the base's GetValue and SetValue.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtRmtBusSelectCmdMsg extends HybProtByteMsg
{
  HybProtRmtBusSelectCmdMsg(HybNetMsgHeader  hdr, DataInputStream  incomingStream) throws IOException
  {
    super(hdr, incomingStream);
  }

  public HybProtRmtBusSelectCmdMsg(int  senderNetworkId, int  newBusSelect)
  {
    // Defaults needStatFlag to true; use the three-argument form to send without it.
    this(senderNetworkId, newBusSelect, true);
  }

  public HybProtRmtBusSelectCmdMsg(int  senderNetworkId, int  newBusSelect, boolean  needStatFlag)
  {
    super(senderNetworkId, 192, newBusSelect, needStatFlag);
  }

  public HybNetMsg CloneSelf()
  {
    // Starts from sender 0 and value 0; matching state comes from CopyProperties.
    HybProtRmtBusSelectCmdMsg  hnmHybProtRmtBusSelectCmdMsg = new HybProtRmtBusSelectCmdMsg(0, 0);
    super.CopyProperties(hnmHybProtRmtBusSelectCmdMsg);
    return (hnmHybProtRmtBusSelectCmdMsg);
  }

  public int GetRmtBusSelectCmd()  { return(GetValue()); }

  public void SetRmtBusSelectCmd(int  rucmd)  { SetValue(rucmd); }

}
