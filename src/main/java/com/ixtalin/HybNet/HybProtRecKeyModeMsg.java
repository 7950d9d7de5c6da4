/*
 * Carries a record key-mode code in a byte-style message. The getter and setter go through the
 * base's GetValue and SetValue, while the two predicates read m_Value directly. DoCommand passes
 * the message to the handler.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtRecKeyModeMsg extends HybProtByteMsg
{
  HybProtRecKeyModeMsg(HybNetMsgHeader  hdr, DataInputStream  incomingStream) throws IOException
  {
    super(hdr, incomingStream);
  }

  public HybProtRecKeyModeMsg(int  senderNetworkId, int  newKeyMode)
  {
    // Defaults needStatFlag to true.
    this(senderNetworkId, newKeyMode, true);
  }

  public HybProtRecKeyModeMsg(int  senderNetworkId, int  newKeyMode, boolean  needStatFlag)
  {
    super(senderNetworkId, 110, newKeyMode, needStatFlag);
  }

  public HybNetMsg CloneSelf()
  {
    HybProtRecKeyModeMsg  hnmHybProtRecKeyModeMsg = new HybProtRecKeyModeMsg(0, 0);
    super.CopyProperties(hnmHybProtRecKeyModeMsg);
    return (hnmHybProtRecKeyModeMsg);
  }

  public int GetRecKeyMode()  { return(GetValue()); }

  public void SetRecKeyMode(int  keyMode)  { SetValue(keyMode); }

  /**
   * 0 means two-key and 1 means single-key; any other value answers false to both.
   */
  public boolean IsTwoKey()  { return(m_Value == 0); }
  public boolean IsSingleKey()  { return(m_Value == 1); }

  public void DebugShow()
  {
  }

  public void DoCommand(HybNetActionInterface  haif)
  {
    haif.ProcessHybProtRecKeyModeMsg(this);
  }
}
