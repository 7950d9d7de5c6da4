/*
 * Carries one byte under message code 195 through HybProtByteMsg's read, write and copy logic.
 * DoCommand passes the message to ProcessHybProtBusSelectCmdMsg, and the two-argument constructor
 * marks it as from the local host.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtBusSelectCmdMsg
extends HybProtByteMsg
{

	HybProtBusSelectCmdMsg(HybNetMsgHeader Header, DataInputStream SerialDataStream)
	throws IOException
	{
		super(Header, SerialDataStream);
	}
	
	public HybProtBusSelectCmdMsg(
		int SourceLogicalAddr,
		int Value)
	{
		this(SourceLogicalAddr, Value, true);
	}
	
	public HybProtBusSelectCmdMsg(
		int SourceLogicalAddr,
		int Value,
		boolean IsMsgFromLocalHost)
	{
		super(SourceLogicalAddr, 195, Value, IsMsgFromLocalHost);
	}

	public HybNetMsg CloneSelf()
	{
		HybProtBusSelectCmdMsg Msg = new HybProtBusSelectCmdMsg(0,0);
		super.CopyProperties(Msg);
		return Msg;
	}

	public int GetBusSelectCmd()
	{
		return(m_Value);		
	}

	/**
	 * Returns the same m_Value as GetBusSelectCmd, so the bus selection and the sync group are one
	 * byte, and SetBusSelectCmd changes both.
	 */
	public int GetSyncGroup()
	{
		return(m_Value);		
	}

	public void SetBusSelectCmd(int NewSelect)
	{
		m_Value = NewSelect; 
	}
	
	// debug   
	public void DebugShow()
	{
	
	}

	// event handler: override for super classes    
	public void DoCommand(HybNetActionInterface ActionCntlr)
	{
		// use callback function for proper Override handling! 	
		ActionCntlr.ProcessHybProtBusSelectCmdMsg(this);
	}
}
