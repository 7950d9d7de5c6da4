/*
 * Wraps a timecode under sub type 0x13, with the time handled by HybProtTimeCodeMsg. DoCommand
 * routes it to ProcessHybProtNextEditMsg.
 */
package com.ixtalin.HybNet;

import com.ixtalin.TimeCode.TimeCodeData;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtNextEditMsg extends HybProtTimeCodeMsg
{
	HybProtNextEditMsg(HybNetMsgHeader Hd, DataInputStream di) throws IOException 
	{
		super(Hd, di);
	}
	HybProtNextEditMsg(int NetId, TimeCodeData TcArg)
	{
		// Defaults to a command; pass false to the three-argument form for a report.
		this(NetId, TcArg, true);
	}
	HybProtNextEditMsg(int NetId, TimeCodeData TcArg, boolean IsCommandArg)
	{
		super(NetId, 0x13, TcArg, IsCommandArg);
	}
	public HybNetMsg CloneSelf()
	{ HybProtNextEditMsg HybProtNextEditMsgClone = new HybProtNextEditMsg(0,null); CopyProperties(HybProtNextEditMsgClone); return HybProtNextEditMsgClone; }
	@Override
	public void DebugShow()
	{
		
	}
	@Override
	public void DoCommand(HybNetActionInterface HybNetActionTargetArg)
	{
		HybNetActionTargetArg.ProcessHybProtNextEditMsg(this);
	}
};
