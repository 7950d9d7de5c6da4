/*
 * Carries one byte under message code 101. HybProtByteMsg reads the byte from the stream and
 * writes it back out, and DoCommand passes the message to the controller's
 * ProcessHybProtAESRateAlgoMsg. CloneSelf builds a blank instance and then copies the value and
 * base properties into it.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtAESRateAlgoMsg
extends HybProtByteMsg
{
	HybProtAESRateAlgoMsg(HybNetMsgHeader Header, DataInputStream SerialDataStream)
	throws IOException
	{
		super(Header, SerialDataStream);
	}

	public HybProtAESRateAlgoMsg(
		int SourceLogicalAddr,
		int Value)
	{
		this(SourceLogicalAddr, Value, true);
	}
	
	public HybProtAESRateAlgoMsg(
		int SourceLogicalAddr,
		int Value,
		boolean IsMsgFromLocalHost)
	{
		super(SourceLogicalAddr, 101, Value, IsMsgFromLocalHost);
	}

	public HybNetMsg CloneSelf()
	{
		HybProtAESRateAlgoMsg Msg =	new HybProtAESRateAlgoMsg(0,0);
		super.CopyProperties(Msg);
		return Msg;
	}
	
	public int GetAESRateAlgo()
	{
		return(m_Value);				
	}

	public void SetAESRateAlgo(int NewValue)
	{
		m_Value = NewValue; 
	}
	
	// convenience methods
	public boolean IsFast()
	{
		// Value 0 counts as fast and 1 as slow; any other byte, such as 2, makes both checks
		// false.
		return(m_Value == 0);
	}
	
	public boolean IsSlow()
	{
		return(m_Value == 1);
	}

	// debug
	public void DebugShow()
	{
	
	}

	// event handler: override new super or sub message types as they get created
	public void DoCommand(HybNetActionInterface ActionCntlr)
	{
		// use callback function for proper Override handling! 	
		ActionCntlr.ProcessHybProtAESRateAlgoMsg(this);
	}

}
