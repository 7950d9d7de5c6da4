package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Four-byte request: flag byte, sub-type, register flag, quiet flag, in that order on both read
 * and write.
 */
public class HybProtRequestMsg extends HybNetMsg
{
  private static final int  m_HybProtRequestMsgLength = 4;

  private boolean  m_RegisterFlag;  // true if requester wishes to be notified of further information changes
  private boolean  m_QuietFlag;  // true if requester does *not* want the machine to respond to everyone
  private boolean  m_IsCommand;  // true if machine is to respond to this request, copy of bit 7 of flag byte

  HybProtRequestMsg(HybNetMsgHeader  hdr, DataInputStream  incomingStream) throws IOException
  {
    super(false /* no source msg */, HybNet.GetNetworkId(), hdr);
    // Only bit 7 of the flag byte is kept; the other bits are ignored on read.
    m_IsCommand = ((incomingStream.readUnsignedByte() & 0x80) != 0) ? true : false;
    // Skips the sub-type byte that ConvertToSerial writes second.
    incomingStream.skipBytes(1);
    // Any nonzero byte counts as true, so 1 and 255 both set the flag.
    m_RegisterFlag = (incomingStream.readUnsignedByte()) != 0 ? true : false;
    m_QuietFlag = (incomingStream.readUnsignedByte()) != 0 ? true : false;
  }

  /**
   * Defaults: register on, quiet off.
   */
  HybProtRequestMsg(int  senderNetworkId, int  msgSubType)
  {
    this(senderNetworkId, msgSubType, true, false);
  }

  HybProtRequestMsg(int  senderNetworkId, int  msgSubType, boolean  newRegisterFlag)
  {
    this(senderNetworkId, msgSubType, newRegisterFlag, false);
  }

  HybProtRequestMsg(int  senderNetworkId, int  msgSubType, boolean  newRegisterFlag, boolean  newQuietFlag)
  {
    // Requests built locally are always commands, whatever the flags.
    super(true /* always sent as command */,
          senderNetworkId,
          new HybNetMsgHeader(2, msgSubType, 255, m_HybProtRequestMsgLength));
    m_RegisterFlag = newRegisterFlag;
    m_QuietFlag = newQuietFlag;
    m_IsCommand = true;
  }

  boolean IsCommand()  { return(m_IsCommand); }

  boolean DoRegister()  { return(m_RegisterFlag); }

  boolean IsQuiet()  { return(m_QuietFlag); }

  void SetRegister(boolean  reg)  { m_RegisterFlag = reg; }

  public void ConvertToSerial(DataOutputStream  ser) throws IOException
  {
    super.ConvertToSerial(ser);
    int fullFlagByte = (0x03);  // bits 0 and 1 always set, bit 7 marks a command
    if (IsCommand()) fullFlagByte |= 0x80;
    ser.writeByte(fullFlagByte);
    ser.writeByte(GetMsgSubType());
    ser.writeByte(m_RegisterFlag ? 1 : 0);
    ser.writeByte(m_QuietFlag ? 1 : 0);
  }

  public HybNetMsg CloneSelf()
  {
    return (null);
  }

  public void DebugShow()
  {
  }

  public void DoCommand(HybNetActionInterface  haif)
  {
    haif.ProcessHybProtRequestMsg(this);
  }
}
