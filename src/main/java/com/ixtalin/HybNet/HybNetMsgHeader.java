/*
 * Defines a fixed 16-byte message header that is read and written in the same big-endian field
 * order. The order is 2 reserved bytes, a 2-byte serial number, a 4-byte network id, 1 reserved
 * byte, one byte each for type, subtype and ordinal, then a 4-byte sub-message length.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HybNetMsgHeader{

//	Reserved 2 bytes
	private int m_SerialNum;
//	CompNum - 4 bytes
	private int m_NetworkId;
//	Reserved 1 byte
	private int m_MsgType;
	private int m_MsgSubType;
	private int m_MsgOrdinal;
	private int m_SubMsgLength;

	HybNetMsgHeader(DataInputStream buffer) throws IOException{
		// Skip the first two bytes, they're reserved
		buffer.readUnsignedShort();
		// Read as unsigned, so the value is 0..65535. Because writeShort keeps only the low 16
		// bits, values round-trip only within that range.
		m_SerialNum = buffer.readUnsignedShort();
		m_NetworkId = buffer.readInt();
		// Skip byte, it is reserved
		buffer.skipBytes(1);
		m_MsgType = buffer.readUnsignedByte();
		m_MsgSubType = buffer.readUnsignedByte();
		m_MsgOrdinal = buffer.readUnsignedByte();
		m_SubMsgLength = buffer.readInt();
	}

	/**
	 * Field-by-field copy used by HybNetMsg.CopyProperties, so that clones do not share a header.
	 */
	HybNetMsgHeader(HybNetMsgHeader NewCopy){
		m_SerialNum = NewCopy.m_SerialNum;
		m_NetworkId = NewCopy.m_NetworkId;
		m_MsgType = NewCopy.m_MsgType;
		m_MsgSubType = NewCopy.m_MsgSubType;
		m_MsgOrdinal = NewCopy.m_MsgOrdinal;
		m_SubMsgLength = NewCopy.m_SubMsgLength;
	}

	/**
	 * Headers built locally take the current serial number and this node's network id from HybNet.
	 */
	HybNetMsgHeader(int NewMsgType, int NewSubType, int NewMsgOrdinal, int NewSubMsgLength){
		m_SerialNum = HybNet.GetSerialNum();
		m_NetworkId = HybNet.GetNetworkId();
		m_MsgType = NewMsgType;
		m_MsgSubType = NewSubType;
		m_MsgOrdinal = NewMsgOrdinal;
		m_SubMsgLength = NewSubMsgLength;
	}

	int GetSerialNum(){
		return m_SerialNum;
	}

	int GetNetworkId(){
		return m_NetworkId;
	}

	void SetNetworkId(int NewClientId){
		m_NetworkId = NewClientId;
	}

	int GetMsgType(){
		return m_MsgType;
	}

	int GetMsgSubType(){
		return m_MsgSubType;
	}

	int GetMsgOrdinal(){
		return m_MsgOrdinal;
	}

	int GetSubMsgLength(){
		return m_SubMsgLength;
	}

	void SetSubMsgLength(int SubMsgLength){
		m_SubMsgLength = SubMsgLength;
	}

	/**
	 * Must mirror the field order of the stream constructor. Type, subtype and ordinal keep only
	 * their low 8 bits.
	 */
	void ConvertToSerial(DataOutputStream buffer) throws IOException{
		// Reserved 2 bytes
		buffer.writeShort(0);
		buffer.writeShort(m_SerialNum);
		buffer.writeInt(m_NetworkId);
		// Reserved 1 byte
		buffer.writeByte(0);
		buffer.writeByte(m_MsgType);
		buffer.writeByte(m_MsgSubType);
		buffer.writeByte(m_MsgOrdinal);
		buffer.writeInt(m_SubMsgLength);
	}

	public void DebugShow(){
	}
}
