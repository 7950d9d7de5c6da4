/*
 * Wraps a timecode offset delta under sub type 0x5, with the time handled by HybProtTimeCodeMsg.
 * DoCommand routes it to ProcessHybProtOfstDeltaMsg.
 */
package com.ixtalin.HybNet;

import com.ixtalin.TimeCode.TimeCodeData;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtOfstDeltaMsg extends HybProtTimeCodeMsg
{
	HybProtOfstDeltaMsg(HybNetMsgHeader Hd, DataInputStream di) throws IOException 
	{
		super(Hd, di);
	}
	HybProtOfstDeltaMsg(int NetId, TimeCodeData TcArg)
	{
		// Defaults to a command; the three-argument form lets a caller build a report.
		this(NetId, TcArg, true);
	}
	HybProtOfstDeltaMsg(int NetId, TimeCodeData TcArg, boolean IsCommandArg)
	{
		super(NetId, 0x5, TcArg, IsCommandArg);
	}
	public HybNetMsg CloneSelf()
	{ HybProtOfstDeltaMsg HybProtOfstDeltaMsgClone = new HybProtOfstDeltaMsg(0,null); CopyProperties(HybProtOfstDeltaMsgClone); return HybProtOfstDeltaMsgClone; }
	@Override
	public void DebugShow()
	{
		
	}
	@Override
	public void DoCommand(HybNetActionInterface HybNetActionTargetArg)
	{
		HybNetActionTargetArg.ProcessHybProtOfstDeltaMsg(this);
	}
};
