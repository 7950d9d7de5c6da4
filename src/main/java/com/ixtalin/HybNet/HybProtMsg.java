package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Base of every hybrid protocol message. It owns the two-byte sub header that follows the network
 * header.
 */
abstract public class HybProtMsg extends HybNetMsg
{
	private boolean m_IsCommand;
	//! _Hybrid SubHeader_
	//!   Byte1, Bit7 - Command or Report
	//!   MsgSubType in Byte2
	//! Length of the sub header - 2 bytes
	static int cHybProtMsgHeaderLen = 2;
	HybProtMsg(HybNetMsgHeader Hd, DataInputStream di) throws IOException 
	{
		super(false, HybNet.GetNetworkId(), Hd);
		// Only bit 7 of the first sub-header byte is kept. The low seven bits hold the
		// remaining-byte count, which is not needed on receipt.
		m_IsCommand = (di.readUnsignedByte() & 0x80) != 0;
		di.skipBytes(1); //! skip msgsubtype
		
	}
	HybProtMsg(int NetId, int MsgSubTypeArg, int HybProtMsgDataLen, boolean IsCommandArg)
	{
		// The sub-message length covers the two-byte sub header plus the payload, so a 5-byte
		// payload gives 7.
		super(true, NetId, new HybNetMsgHeader(0x1, MsgSubTypeArg, 0xff, HybProtMsgDataLen + cHybProtMsgHeaderLen) );
		m_IsCommand = IsCommandArg;
	}
	public int GetHybProtMsgDataLen() 
	{ return this.GetSubMsgLength() - cHybProtMsgHeaderLen; } 
	public boolean IsCommand() { return m_IsCommand; }
	public void CopyProperties(HybProtMsg DestMsg)
	{
		DestMsg.m_IsCommand = m_IsCommand;
		super.CopyProperties(DestMsg);
	}
	public void ConvertToSerial(DataOutputStream DataOut) throws IOException
	{
		super.ConvertToSerial(DataOut);
		// With 7 sub-message bytes, B is 6, or 0x86 for a command. The count must stay below 128
		// to leave bit 7 for the flag.
		int B = GetSubMsgLength() - 1; //! Number of sub msg bytes following this one
		if (IsCommand()) { B |= 0x80; } 
		DataOut.writeByte(B);
		// Subclasses call this first and then append their payload, so the sub header always comes
		// before the data.
		DataOut.writeByte(GetMsgSubType());
	}
}
