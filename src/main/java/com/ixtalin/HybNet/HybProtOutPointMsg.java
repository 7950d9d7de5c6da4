/*
 * Wraps an out point timecode under sub type 0xc, with the time handled by HybProtTimeCodeMsg.
 * DoCommand routes it to ProcessHybProtOutPointMsg.
 */
package com.ixtalin.HybNet;

import com.ixtalin.TimeCode.TimeCodeData;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtOutPointMsg extends HybProtTimeCodeMsg
{
	HybProtOutPointMsg(HybNetMsgHeader Hd, DataInputStream di) throws IOException 
	{
		super(Hd, di);
	}
	HybProtOutPointMsg(int NetId, TimeCodeData TcArg)
	{
		// Defaults to a command.
		this(NetId, TcArg, true);
	}
	HybProtOutPointMsg(int NetId, TimeCodeData TcArg, boolean IsCommandArg)
	{
		super(NetId, 0xc, TcArg, IsCommandArg);
	}
	public HybNetMsg CloneSelf()
	{ HybProtOutPointMsg HybProtOutPointMsgClone = new HybProtOutPointMsg(0,null); CopyProperties(HybProtOutPointMsgClone); return HybProtOutPointMsgClone; }
	/**
	 * Returns 0xc, the same value as this message's own sub type.
	 */
	public int WaitForStatus() 
	{ return 0xc;
	}
	@Override
	public void DebugShow()
	{
		
	}
	@Override
	public void DoCommand(HybNetActionInterface HybNetActionTargetArg)
	{
		HybNetActionTargetArg.ProcessHybProtOutPointMsg(this);
	}
};
