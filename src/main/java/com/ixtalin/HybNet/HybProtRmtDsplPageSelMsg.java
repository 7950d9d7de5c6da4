/*
 * Carries one display-page selection in a byte-style message, read from a stream or built locally.
 * The getter and setter delegate to the base's GetValue and SetValue.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtRmtDsplPageSelMsg extends HybProtByteMsg
{
  HybProtRmtDsplPageSelMsg(HybNetMsgHeader  hdr, DataInputStream  incomingStream) throws IOException
  {
    super(hdr, incomingStream);
  }

  public HybProtRmtDsplPageSelMsg(int  senderNetworkId, int  newPageSel)
  {
    // Defaults needStatFlag to true.
    this(senderNetworkId, newPageSel, true);
  }

  public HybProtRmtDsplPageSelMsg(int  senderNetworkId, int  newPageSel, boolean  needStatFlag)
  {
    super(senderNetworkId, 193, newPageSel, needStatFlag);
  }

  public HybNetMsg CloneSelf()
  {
    // Starts from sender 0 and value 0; matching state comes from CopyProperties.
    HybProtRmtDsplPageSelMsg  hnmHybProtRmtDsplPageSelMsg = new HybProtRmtDsplPageSelMsg(0, 0);
    super.CopyProperties(hnmHybProtRmtDsplPageSelMsg);
    return (hnmHybProtRmtDsplPageSelMsg);
  }

  public int GetRmtDsplPageSel()  { return(GetValue()); }

  public void SetRmtDsplPageSel(int  pagesel)  { SetValue(pagesel); }

}
