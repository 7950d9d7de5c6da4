/*
 * Carries four one-byte fields under message code 154, with 4 passed as the payload length. The
 * stream constructor reads the fields in a fixed order, and ConvertToSerial writes them after the
 * base data in that same order, so the two must change together. The field constructor always
 * passes false for the local-host flag, and DoCommand passes the message to
 * ProcessHybProtCanBusPollTallyMsg.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HybProtCanBusPollTallyMsg
extends HybProtMsg
{
	private int m_BusEnable;
	private int m_RemoteBusSelect;
	private int m_BusSelect;
	private int m_CanBusId; 

	HybProtCanBusPollTallyMsg(HybNetMsgHeader Header, DataInputStream SerialDataStream)
	throws IOException
	{
		super(Header, SerialDataStream);
		// The read order must match the writeByte order in ConvertToSerial. Each readUnsignedByte
		// gives a value from 0 to 255.
		m_BusEnable = SerialDataStream.readUnsignedByte();
		m_RemoteBusSelect = SerialDataStream.readUnsignedByte();
		m_BusSelect = SerialDataStream.readUnsignedByte();
		m_CanBusId = SerialDataStream.readUnsignedByte();
	}

	public HybProtCanBusPollTallyMsg(
		int SourceLogicalAddr,
		int BusEnable,
		int RemoteBusSelect,
		int BusSelect,
		int CanBusId)
	{
		super(SourceLogicalAddr, 154, 4, false);

		m_BusEnable = BusEnable;
		m_RemoteBusSelect = RemoteBusSelect;
		m_BusSelect = BusSelect;
		m_CanBusId = CanBusId;
	}

	public HybNetMsg CloneSelf()
	{
		// The four payload fields go in through the constructor, and super.CopyProperties then
		// copies only the base message properties.
		HybProtCanBusPollTallyMsg Msg =	new HybProtCanBusPollTallyMsg(0,m_BusEnable, m_RemoteBusSelect, m_BusSelect, m_CanBusId);
		super.CopyProperties(Msg);
		return Msg;
	}

	public int GetBusEnable()
	{
		return(m_BusEnable);
	}

	public int GetRemoteBusSelect()
	{
		return(m_RemoteBusSelect);
	}

	public int GetBusSelect()
	{
		return(m_BusSelect);
	}

	/**
	 * Returns the same bus select byte as GetBusSelect.
	 */
	public int GetSyncGroup()
	{
		return(m_BusSelect);
	}
	
	public int GetCanBusId()
	{
		return(m_CanBusId);
	}

	public boolean IsCanBusEnabled()
	{
		// Any nonzero enable byte counts as enabled, for example 1 or 255.
		return(m_BusEnable != 0);
	}
	
	public boolean IsCanBusIdAuto()
	{
		return(m_CanBusId == 127);
	}


 	/**
 	 * writeByte keeps only the low 8 bits, so a field set to 256 is sent as 0. The four bytes
 	 * written here make up the length of 4 given to the base constructor.
 	 */
 	public void ConvertToSerial(DataOutputStream SerialDataStream)
	throws IOException
	{
		super.ConvertToSerial(SerialDataStream);
		SerialDataStream.writeByte(m_BusEnable);
		SerialDataStream.writeByte(m_RemoteBusSelect);
		SerialDataStream.writeByte(m_BusSelect);
		SerialDataStream.writeByte(m_CanBusId);
	}

	// debug
	public void DebugShow()
	{
	
	}

	// event handler: override new super or sub message types as they get created
	public void DoCommand(HybNetActionInterface ActionCntlr)
	{
		// use callback function for proper Override handling! 	
		ActionCntlr.ProcessHybProtCanBusPollTallyMsg(this);
	}

}
