package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

// Contains a single Byte payload
// 	
abstract public class HybProtByteMsg
extends HybProtMsg
{
	/**
	 * This length is announced to HybProtMsg. It must match the one byte read in the stream
	 * constructor and written in ConvertToSerial.
	 */
	private static final int m_HybProtByteMsgLength = 1; // fixed, single byte	
	protected int m_Value = 0; // varies dependant on sub classing

	HybProtByteMsg(
		HybNetMsgHeader Header,
		DataInputStream SerialDataStream)
	throws IOException
	{
		super(Header, SerialDataStream);
		// The read is unsigned, so a received value is always 0 to 255.
		m_Value = SerialDataStream.readUnsignedByte();	// get single msg byte
	}

	// calling class must provide the (mandatory) Destination LogicalAddress
	HybProtByteMsg(
		int DestLogicalAddr,
		int NewMsgID,
		int Value,
		boolean IsMsgFromLocalHost)
	{
		// The first argument is passed to HybProtMsg as the address, although subclasses name it
		// SourceLogicalAddr.
		super(DestLogicalAddr,NewMsgID,m_HybProtByteMsgLength, IsMsgFromLocalHost);	// messages identified by the message code 
		m_Value = Value;
	}
	
	public void CopyProperties(HybProtByteMsg Msg)
	{
		Msg.m_Value = m_Value;
	
		// send all properties to the default super msg type
		super.CopyProperties(Msg);
	}
	
	int GetValue() { return(m_Value); } // convenience function

	protected void SetValue(int NewValue)
	{
		m_Value = NewValue; 
	}

	public void ConvertToSerial(DataOutputStream SerialDataStream)
	throws IOException {
		// Base fields are written first and then the byte, the same order the stream constructor
		// reads them.
		super.ConvertToSerial(SerialDataStream);	
		// Only the low 8 bits are written: 256 goes out as 0, and -1 goes out as 255.
		SerialDataStream.writeByte(m_Value);
	}
	
	// debug
	public void DebugShow()
	{
		System.out.println(new StringBuffer(" Byte value: ").append(m_Value).toString());
	}

}
