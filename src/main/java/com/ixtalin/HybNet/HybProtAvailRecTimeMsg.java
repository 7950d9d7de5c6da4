package com.ixtalin.HybNet;

import com.ixtalin.TimeCode.TimeCodeData;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Time code message with message ID 22, passed on through ProcessHybProtAvailRecTimeMsg.
 */
public class HybProtAvailRecTimeMsg
extends HybProtTimeCodeMsg
{
	HybProtAvailRecTimeMsg(HybNetMsgHeader Header, DataInputStream SerialDataStream)
	throws IOException
	{
		super(Header, SerialDataStream);
	}

	HybProtAvailRecTimeMsg(
		int SourceLogicalAddr,
		TimeCodeData NewTimeCode)
	{
		// This constructor is package-private, and it always marks the message as not from the
		// local host.
		super(SourceLogicalAddr, 22, NewTimeCode, false);
	}

	public HybNetMsg CloneSelf()
	{
		return(null);
	}
	
	// debug
	public void DebugShow()
	{
	
	}

	// event handler: override new super or sub message types as they get created
	public void DoCommand(HybNetActionInterface ActionCntlr)
	{
		// use callback function for proper Override handling! 	
		ActionCntlr.ProcessHybProtAvailRecTimeMsg(this);
	}

}
