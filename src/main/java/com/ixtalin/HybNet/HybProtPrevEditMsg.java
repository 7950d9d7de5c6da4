/*
 * Wraps a timecode under sub type 0x14, with the time handled by HybProtTimeCodeMsg. DoCommand
 * routes it to ProcessHybProtPrevEditMsg.
 */
package com.ixtalin.HybNet;

import com.ixtalin.TimeCode.TimeCodeData;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtPrevEditMsg extends HybProtTimeCodeMsg
{
	HybProtPrevEditMsg(HybNetMsgHeader Hd, DataInputStream di) throws IOException 
	{
		super(Hd, di);
	}
	HybProtPrevEditMsg(int NetId, TimeCodeData TcArg)
	{
		// Defaults to a command; pass false to the three-argument form for a report.
		this(NetId, TcArg, true);
	}
	HybProtPrevEditMsg(int NetId, TimeCodeData TcArg, boolean IsCommandArg)
	{
		super(NetId, 0x14, TcArg, IsCommandArg);
	}
	public HybNetMsg CloneSelf()
	{ HybProtPrevEditMsg HybProtPrevEditMsgClone = new HybProtPrevEditMsg(0,null); CopyProperties(HybProtPrevEditMsgClone); return HybProtPrevEditMsgClone; }
	@Override
	public void DebugShow()
	{
		
	}
	@Override
	public void DoCommand(HybNetActionInterface HybNetActionTargetArg)
	{
		HybNetActionTargetArg.ProcessHybProtPrevEditMsg(this);
	}
};
