package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Carries one long sample number under message ID 201. It is passed on through
 * ProcessHybProtCanMasterRefMsg.
 */
public class HybProtCanMasterRefMsg
extends HybProtSampleNumMsg
{
	HybProtCanMasterRefMsg(HybNetMsgHeader Header, DataInputStream SerialDataStream)
	throws IOException
	{
		super(Header, SerialDataStream);
	}

	HybProtCanMasterRefMsg(
		int SourceLogicalAddr,
		long SampleNum)
	{
		// This constructor is package-private and defaults to the local host.
		this(SourceLogicalAddr, SampleNum, true);
	}

	HybProtCanMasterRefMsg(
		int SourceLogicalAddr,
		long SampleNum,
		boolean IsMsgFromLocalHost)
	{
		super(SourceLogicalAddr, 201, SampleNum, IsMsgFromLocalHost);
	}

	public HybNetMsg CloneSelf()
	{
		// The placeholder zeros are overwritten by CopyProperties.
		HybProtCanMasterRefMsg Msg =	new HybProtCanMasterRefMsg(0,0);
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
		ActionCntlr.ProcessHybProtCanMasterRefMsg(this);
	}
}
