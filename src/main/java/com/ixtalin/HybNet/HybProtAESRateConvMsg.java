package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Single-byte message with message ID 100, passed on through ProcessHybProtAESRateConvMsg.
 */
public class HybProtAESRateConvMsg
extends HybProtByteMsg
{
	HybProtAESRateConvMsg(HybNetMsgHeader Header, DataInputStream SerialDataStream)
	throws IOException
	{
		super(Header, SerialDataStream);
	}

	public HybProtAESRateConvMsg(
		int SourceLogicalAddr,
		int Value)
	{
		this(SourceLogicalAddr, Value, true);
	}
	
	public HybProtAESRateConvMsg(
		int SourceLogicalAddr,
		int Value,
		boolean IsMsgFromLocalHost)
	{
		super(SourceLogicalAddr, 100, Value, IsMsgFromLocalHost);
	}

	public HybNetMsg CloneSelf()
	{
		// The placeholder zeros are overwritten when CopyProperties copies the value and base
		// properties.
		HybProtAESRateConvMsg Msg =	new HybProtAESRateConvMsg(0,0);
		super.CopyProperties(Msg);
		return Msg;
	}
	
	public int GetAESRateConv()
	{
		// GetValue and SetValue use the same m_Value that sibling classes access directly.
		return(GetValue());				
	}

	public void SetAESRateConv(int NewValue)
	{
		SetValue(NewValue); 
	}
	
	// debug
	public void DebugShow()
	{
	
	}

	// event handler: override new super or sub message types as they get created
	public void DoCommand(HybNetActionInterface ActionCntlr)
	{
		// use callback function for proper Override handling! 	
		ActionCntlr.ProcessHybProtAESRateConvMsg(this);
	}

}
