package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Carries one long sample number under message ID 203. It is passed on through
 * ProcessHybProtCanOfstCalcMsg.
 */
public class HybProtCanOfstCalcMsg
extends HybProtSampleNumMsg
{
	HybProtCanOfstCalcMsg(HybNetMsgHeader Header, DataInputStream SerialDataStream)
	throws IOException
	{
		super(Header, SerialDataStream);
	}

	HybProtCanOfstCalcMsg(
		int SourceLogicalAddr,
		long SampleNum)
	{
		// This constructor is package-private and defaults to the local host.
		this(SourceLogicalAddr, SampleNum, true);
	}

	HybProtCanOfstCalcMsg(
		int SourceLogicalAddr,
		long SampleNum,
		boolean IsMsgFromLocalHost)
	{
		super(SourceLogicalAddr, 203, SampleNum, IsMsgFromLocalHost);
	}

	public HybNetMsg CloneSelf()
	{
		// The placeholder zeros are overwritten by CopyProperties.
		HybProtCanOfstCalcMsg Msg =	new HybProtCanOfstCalcMsg(0,0);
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
		ActionCntlr.ProcessHybProtCanOfstCalcMsg(this);
	}
}
