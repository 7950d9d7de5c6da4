/*
 * Wraps a post-roll timecode under sub type 0xe, with the time handled by HybProtTimeCodeMsg.
 * DoCommand routes it to ProcessHybProtPostRollMsg.
 */
package com.ixtalin.HybNet;

import com.ixtalin.TimeCode.TimeCodeData;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtPostRollMsg extends HybProtTimeCodeMsg
{
	HybProtPostRollMsg(HybNetMsgHeader Hd, DataInputStream di) throws IOException 
	{
		super(Hd, di);
	}
	HybProtPostRollMsg(int NetId, TimeCodeData TcArg)
	{
		// Defaults to a command; the three-argument form builds a report.
		this(NetId, TcArg, true);
	}
	HybProtPostRollMsg(int NetId, TimeCodeData TcArg, boolean IsCommandArg)
	{
		super(NetId, 0xe, TcArg, IsCommandArg);
	}
	public HybNetMsg CloneSelf()
	{ HybProtPostRollMsg HybProtPostRollMsgClone = new HybProtPostRollMsg(0,null); CopyProperties(HybProtPostRollMsgClone); return HybProtPostRollMsgClone; }
	@Override
	public void DebugShow()
	{
		
	}
	@Override
	public void DoCommand(HybNetActionInterface HybNetActionTargetArg)
	{
		HybNetActionTargetArg.ProcessHybProtPostRollMsg(this);
	}
};
