package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Carries one long sample number under message ID 196. It is passed on through
 * ProcessHybProtCanInPointMsg.
 */
public class HybProtCanInPointMsg
extends HybProtSampleNumMsg
{
	HybProtCanInPointMsg(HybNetMsgHeader Header, DataInputStream SerialDataStream)
	throws IOException
	{
		super(Header, SerialDataStream);
	}

	HybProtCanInPointMsg(
		int SourceLogicalAddr,
		long SampleNum)
	{
		// These constructors are package-private, and this one defaults to the local host.
		this(SourceLogicalAddr, SampleNum, true);
	}

	HybProtCanInPointMsg(
		int SourceLogicalAddr,
		long SampleNum,
		boolean IsMsgFromLocalHost)
	{
		super(SourceLogicalAddr, 196, SampleNum, IsMsgFromLocalHost);
	}

	public HybNetMsg CloneSelf()
	{
		// The placeholder zeros are overwritten by CopyProperties.
		HybProtCanInPointMsg Msg =	new HybProtCanInPointMsg(0,0);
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
		ActionCntlr.ProcessHybProtCanInPointMsg(this);
	}
}
