/*
 * Carries a one-byte CAN bus mode under message code 95, which HybProtByteMsg reads and writes.
 * DoCommand passes it to ProcessHybProtCanBusCmdMsg. CloneSelf copies the mode into a fresh
 * instance through CopyProperties.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtCanBusCmdMsg
extends HybProtByteMsg
{
	HybProtCanBusCmdMsg(HybNetMsgHeader Header, DataInputStream SerialDataStream)
	throws IOException
	{
		super(Header, SerialDataStream);
	}

	public HybProtCanBusCmdMsg(
		int SourceLogicalAddr,
		int Value)
	{
		this(SourceLogicalAddr, Value, true);
	}
	
	public HybProtCanBusCmdMsg(
		int SourceLogicalAddr,
		int Value,
		boolean IsMsgFromLocalHost)
	{
		super(SourceLogicalAddr, 95, Value, IsMsgFromLocalHost);
	}
	
	public HybNetMsg CloneSelf()
	{
		HybProtCanBusCmdMsg Msg =	new HybProtCanBusCmdMsg(0,0);
		super.CopyProperties(Msg);
		return Msg;
	}
	
	public int GetCanBusCmd()
	{
		return(m_Value);				
	}

	public void SetCanBusCmd(int NewValue)
	{
		m_Value = NewValue; 
	}

	// convenience methods
	public boolean IsOff()
	{
		// The four checks test the values 0 off, 1 slave, 2 master and 3 slave external chase, so
		// at most one is true; any byte from 4 to 255 makes all four false.
		return(m_Value == 0);
	}

	public boolean IsSlave()
	{
		return(m_Value == 1);
	}

	public boolean IsMaster()
	{
		return(m_Value == 2);
	}
	
	public boolean IsSlaveExternalChase()
	{
		return(m_Value == 3);
	}

	
	// debug
	public void DebugShow()
	{

	}

	// event handler: override for super classes
	public void DoCommand(HybNetActionInterface ActionCntlr)
	{
		// use callback function for proper Override handling! 	
		ActionCntlr.ProcessHybProtCanBusCmdMsg(this);
	}

}
