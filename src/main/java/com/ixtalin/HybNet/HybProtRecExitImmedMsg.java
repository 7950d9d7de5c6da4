/*
 * Sends a command with an empty body: the base is given a length of 0, so only the header and base
 * fields travel. By default needStatFlag is true, and DoCommand passes the message to the
 * handler's matching method.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtRecExitImmedMsg extends HybProtMsg
{
  HybProtRecExitImmedMsg(HybNetMsgHeader  hdr, DataInputStream  incomingStream) throws IOException
  {
    super(hdr, incomingStream);
  }

  public HybProtRecExitImmedMsg(int  senderNetworkId)
  {
    this(senderNetworkId, true);
  }

  public HybProtRecExitImmedMsg(int  senderNetworkId, boolean  needStatFlag)
  {
    super(senderNetworkId, 41, 0, needStatFlag);
  }

  public HybNetMsg CloneSelf()
  {
    // There are no fields of its own to copy, so the clone is built with sender 0 and takes
    // whatever CopyProperties copies.
    HybProtRecExitImmedMsg  hnmHybProtRecExitImmedMsg = new HybProtRecExitImmedMsg(0);
    super.CopyProperties(hnmHybProtRecExitImmedMsg);
    return (hnmHybProtRecExitImmedMsg);
  }

  public void DebugShow()
  {
  }

  public void DoCommand(HybNetActionInterface  haif)
  {
    haif.ProcessHybProtRecExitImmedMsg(this);
  }
}
