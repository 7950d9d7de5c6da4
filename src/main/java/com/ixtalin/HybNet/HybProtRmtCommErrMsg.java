/*
 * Carries one communication-error value in a byte-style message, read from a stream or built
 * locally. Its accessors delegate to the base's GetValue and SetValue.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtRmtCommErrMsg extends HybProtByteMsg
{
  HybProtRmtCommErrMsg(HybNetMsgHeader  hdr, DataInputStream  incomingStream) throws IOException
  {
    super(hdr, incomingStream);
  }

  public HybProtRmtCommErrMsg(int  senderNetworkId, int  newCommErr)
  {
    // Defaults needStatFlag to true.
    this(senderNetworkId, newCommErr, true);
  }

  public HybProtRmtCommErrMsg(int  senderNetworkId, int  newCommErr, boolean  needStatFlag)
  {
    super(senderNetworkId, 176, newCommErr, needStatFlag);
  }

  public HybNetMsg CloneSelf()
  {
    // Starts from sender 0 and value 0; matching state comes from CopyProperties.
    HybProtRmtCommErrMsg  hnmHybProtRmtCommErrMsg = new HybProtRmtCommErrMsg(0, 0);
    super.CopyProperties(hnmHybProtRmtCommErrMsg);
    return (hnmHybProtRmtCommErrMsg);
  }

  public int GetRmtCommErr()  { return(GetValue()); }

  public void SetRmtCommErr(int  comerr)  { SetValue(comerr); }

}
