package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Single-byte message with message ID 98, passed on through ProcessHybProtAESRefMsg.
 */
public class HybProtAESRefMsg
extends HybProtByteMsg
{
	HybProtAESRefMsg(HybNetMsgHeader Header, DataInputStream SerialDataStream)
	throws IOException
	{
		super(Header, SerialDataStream);
	}

	public HybProtAESRefMsg(
		int SourceLogicalAddr,
		int Value)
	{
		this(SourceLogicalAddr, Value, true);
	}
	
	public HybProtAESRefMsg(
		int SourceLogicalAddr,
		int Value,
		boolean IsMsgFromLocalHost)
	{
		// The payload length is not chosen here; HybProtByteMsg always announces one byte.
		super(SourceLogicalAddr, 98, Value, IsMsgFromLocalHost);
	}

	public HybNetMsg CloneSelf()
	{
		HybProtAESRefMsg Msg =	new HybProtAESRefMsg(0,0);
		super.CopyProperties(Msg);
		return Msg;
	}
	
	public int GetAESRef()
	{
		return(m_Value);				
	}

	public void SetAESRef(int NewValue)
	{
		// The value is held as an int but sent as one byte, so only 0 to 255 survive a round trip.
		m_Value = NewValue; 
	}
	
	// debug
	public void DebugShow()
	{
	
	}

	// event handler: override new super or sub message types as they get created
	public void DoCommand(HybNetActionInterface ActionCntlr)
	{
		// use callback function for proper Override handling! 	
		ActionCntlr.ProcessHybProtAESRefMsg(this);
	}

}
