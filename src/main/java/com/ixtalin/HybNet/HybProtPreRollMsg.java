/*
 * Wraps a pre-roll timecode under sub type 0xd, with the time handled by HybProtTimeCodeMsg.
 * DoCommand routes it to ProcessHybProtPreRollMsg.
 */
package com.ixtalin.HybNet;

import com.ixtalin.TimeCode.TimeCodeData;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtPreRollMsg extends HybProtTimeCodeMsg
{
	HybProtPreRollMsg(HybNetMsgHeader Hd, DataInputStream di) throws IOException 
	{
		super(Hd, di);
	}
	HybProtPreRollMsg(int NetId, TimeCodeData TcArg)
	{
		// Defaults to a command; the three-argument form builds a report.
		this(NetId, TcArg, true);
	}
	HybProtPreRollMsg(int NetId, TimeCodeData TcArg, boolean IsCommandArg)
	{
		super(NetId, 0xd, TcArg, IsCommandArg);
	}
	public HybNetMsg CloneSelf()
	{ HybProtPreRollMsg HybProtPreRollMsgClone = new HybProtPreRollMsg(0,null); CopyProperties(HybProtPreRollMsgClone); return HybProtPreRollMsgClone; }
	@Override
	public void DebugShow()
	{
		
	}
	@Override
	public void DoCommand(HybNetActionInterface HybNetActionTargetArg)
	{
		HybNetActionTargetArg.ProcessHybProtPreRollMsg(this);
	}
};
