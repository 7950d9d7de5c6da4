/*
 * Wraps a timecode under sub type 2. Reading and writing the time is left to HybProtTimeCodeMsg,
 * and DoCommand routes the message to ProcessHybProtMmrTimeCodeMsg.
 */
package com.ixtalin.HybNet;

import com.ixtalin.TimeCode.TimeCodeData;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtMmrTimeCodeMsg extends HybProtTimeCodeMsg
{
	HybProtMmrTimeCodeMsg(HybNetMsgHeader Hd, DataInputStream di) throws IOException 
	{
		super(Hd, di);
	}
	HybProtMmrTimeCodeMsg(int NetId, TimeCodeData TcArg)
	{
		// Defaults to a command; the three-argument form builds a report.
		this(NetId, TcArg, true);
	}
	HybProtMmrTimeCodeMsg(int NetId, TimeCodeData TcArg, boolean IsCommandArg)
	{
		super(NetId, 2, TcArg, IsCommandArg);
	}
	public HybNetMsg CloneSelf()
	{ HybProtMmrTimeCodeMsg HybProtMmrTimeCodeMsgClone = new HybProtMmrTimeCodeMsg(0,null); CopyProperties(HybProtMmrTimeCodeMsgClone); return HybProtMmrTimeCodeMsgClone; }
	@Override
	public void DebugShow()
	{
		
	}
	@Override
	public void DoCommand(HybNetActionInterface HybNetActionTargetArg)
	{
		HybNetActionTargetArg.ProcessHybProtMmrTimeCodeMsg(this);
	}
};
