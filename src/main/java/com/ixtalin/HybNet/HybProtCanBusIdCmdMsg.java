package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Single-byte message with message ID 153, passed on through ProcessHybProtCanBusIdCmdMsg.
 */
public class HybProtCanBusIdCmdMsg
extends HybProtByteMsg
{
	HybProtCanBusIdCmdMsg(HybNetMsgHeader Header, DataInputStream SerialDataStream)
	throws IOException
	{
		super(Header, SerialDataStream);
	}

	public HybProtCanBusIdCmdMsg(
		int SourceLogicalAddr,
		int Value)
	{
		this(SourceLogicalAddr, Value, true);
	}
	
	public HybProtCanBusIdCmdMsg(
		int SourceLogicalAddr,
		int Value,
		boolean IsMsgFromLocalHost)
	{
		super(SourceLogicalAddr, 153, Value, IsMsgFromLocalHost);
	}

	public HybNetMsg CloneSelf()
	{
		HybProtCanBusIdCmdMsg Msg =	new HybProtCanBusIdCmdMsg(0,0);
		super.CopyProperties(Msg);
		return Msg;
	}
	
	public int GetCanBusIdCmd()
	{
		return(m_Value);				
	}

	public void SetCanBusIdCmd(int NewValue)
	{
		m_Value = NewValue; 
	}
	
	// convenience methods
	public boolean IsAuto()
	{
		// 127 counts as auto, the same value that HybProtCanBusPollTallyMsg.IsCanBusIdAuto checks.
		return(m_Value == 127);
	}

	// debug
	public void DebugShow()
	{
	
	}

	// event handler: override new super or sub message types as they get created
	public void DoCommand(HybNetActionInterface ActionCntlr)
	{
		// use callback function for proper Override handling! 	
		ActionCntlr.ProcessHybProtCanBusIdCmdMsg(this);
	}
	
}
