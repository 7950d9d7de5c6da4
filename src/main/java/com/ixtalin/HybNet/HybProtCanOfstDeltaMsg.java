package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Carries one long sample number under message ID 199. It is passed on through
 * ProcessHybProtCanOfstDeltaMsg.
 */
public class HybProtCanOfstDeltaMsg
extends HybProtSampleNumMsg
{
	HybProtCanOfstDeltaMsg(HybNetMsgHeader Header, DataInputStream SerialDataStream)
	throws IOException
	{
		super(Header, SerialDataStream);
	}

	HybProtCanOfstDeltaMsg(
		int SourceLogicalAddr,
		long SampleNum)
	{
		// This constructor is package-private and defaults to the local host.
		this(SourceLogicalAddr, SampleNum, true);
	}

	HybProtCanOfstDeltaMsg(
		int SourceLogicalAddr,
		long SampleNum,
		boolean IsMsgFromLocalHost)
	{
		super(SourceLogicalAddr, 199, SampleNum, IsMsgFromLocalHost);
	}

	public HybNetMsg CloneSelf()
	{
		// The placeholder zeros are overwritten by CopyProperties.
		HybProtCanOfstDeltaMsg Msg =	new HybProtCanOfstDeltaMsg(0,0);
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
		ActionCntlr.ProcessHybProtCanOfstDeltaMsg(this);
	}
}
