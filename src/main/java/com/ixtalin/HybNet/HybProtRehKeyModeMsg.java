/*
 * Carries a rehearse key-mode code in a byte-style message. The getter and setter use the base's
 * GetValue and SetValue, while the predicates read m_Value directly. DoCommand passes the message
 * to the handler.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtRehKeyModeMsg extends HybProtByteMsg
{
  HybProtRehKeyModeMsg(HybNetMsgHeader  hdr, DataInputStream  incomingStream) throws IOException
  {
    super(hdr, incomingStream);
  }

  public HybProtRehKeyModeMsg(int  senderNetworkId, int  newKeyMode)
  {
    // Defaults needStatFlag to true.
    this(senderNetworkId, newKeyMode, true);
  }

  public HybProtRehKeyModeMsg(int  senderNetworkId, int  newKeyMode, boolean  needStatFlag)
  {
    super(senderNetworkId, 111, newKeyMode, needStatFlag);
  }

  public HybNetMsg CloneSelf()
  {
    HybProtRehKeyModeMsg  hnmHybProtRehKeyModeMsg = new HybProtRehKeyModeMsg(0, 0);
    super.CopyProperties(hnmHybProtRehKeyModeMsg);
    return (hnmHybProtRehKeyModeMsg);
  }

  public int GetRehKeyMode()  { return(GetValue()); }

  public void SetRehKeyMode(int  keyMode)  { SetValue(keyMode); }

  /**
   * 0 means two-key and 1 means single-key; any other value makes both predicates false.
   */
  public boolean IsTwoKey()  { return(m_Value == 0); }
  public boolean IsSingleKey()  { return(m_Value == 1); }

  public void DebugShow()
  {
  }

  public void DoCommand(HybNetActionInterface  haif)
  {
    haif.ProcessHybProtRehKeyModeMsg(this);
  }
}
