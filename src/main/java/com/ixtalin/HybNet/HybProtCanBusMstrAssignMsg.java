/*
 * Carries one byte under message code 97 through HybProtByteMsg's read, write and copy logic.
 * DoCommand passes it to ProcessHybProtCanBusMstrAssignMsg, and the two-argument constructor marks
 * it as from the local host.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtCanBusMstrAssignMsg
extends HybProtByteMsg
{
	HybProtCanBusMstrAssignMsg(HybNetMsgHeader Header, DataInputStream SerialDataStream)
	throws IOException
	{
		super(Header, SerialDataStream);
	}

	public HybProtCanBusMstrAssignMsg(
		int SourceLogicalAddr,
		int Value)
	{
		this(SourceLogicalAddr, Value, true);
	}
	
	public HybProtCanBusMstrAssignMsg(
		int SourceLogicalAddr,
		int Value,
		boolean IsMsgFromLocalHost)
	{
		super(SourceLogicalAddr, 97, Value, IsMsgFromLocalHost);
	}

	public HybNetMsg CloneSelf()
	{
		HybProtCanBusMstrAssignMsg Msg =	new HybProtCanBusMstrAssignMsg(0,0);
		super.CopyProperties(Msg);
		return Msg;
	}
	
	public int GetCanBusMstrAssign()
	{
		return(m_Value);				
	}

	public void SetCanBusMstrAssign(int NewValue)
	{
		m_Value = NewValue; 
	}
	
	// convenience methods
	public boolean IsNoCurrentMaster()
	{
		// True only for 255, the top value an unsigned byte read can give; any byte from 0 to 254
		// makes it false.
		return(m_Value == 255);
	}

	// debug
	public void DebugShow()
	{
	
	}

	// event handler: override new super or sub message types as they get created
	public void DoCommand(HybNetActionInterface ActionCntlr)
	{
		// use callback function for proper Override handling! 	
		ActionCntlr.ProcessHybProtCanBusMstrAssignMsg(this);
	}
	
}
