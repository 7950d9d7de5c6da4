package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Carries one long sample number under message ID 200. It is passed on through
 * ProcessHybProtCanMasterSampMsg.
 */
public class HybProtCanMasterSampMsg
extends HybProtSampleNumMsg
{
	HybProtCanMasterSampMsg(HybNetMsgHeader Header, DataInputStream SerialDataStream)
	throws IOException
	{
		super(Header, SerialDataStream);
	}

	HybProtCanMasterSampMsg(
		int SourceLogicalAddr,
		long SampleNum)
	{
		// The message is always marked as not from the local host, and no constructor takes the
		// flag.
		super(SourceLogicalAddr, 200, SampleNum, false);
	}

	public HybNetMsg CloneSelf()
	{
		HybProtCanMasterSampMsg Msg =	new HybProtCanMasterSampMsg(0,0);
		super.CopyProperties(Msg);
		return Msg;
	}

	// debug
	public void DebugShow()
	{

	}

	// event handler: override new super or sub message types as they get created
	public void DoCommand(HybNetActionInterface ActionCntlr)
	{
		// use callback function for proper Override handling!
		ActionCntlr.ProcessHybProtCanMasterSampMsg(this);
	}
}
