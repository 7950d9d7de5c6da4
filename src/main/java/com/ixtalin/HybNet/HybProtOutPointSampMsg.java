/*
 * Carries an out point as a sample number under sub type 0x1b. HybProtSampleNumMsg stores the long
 * value, and DoCommand routes the message to ProcessHybProtOutPointSampMsg.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtOutPointSampMsg extends HybProtSampleNumMsg
{
	HybProtOutPointSampMsg(HybNetMsgHeader Hd, DataInputStream di) throws IOException 
	{
		super(Hd, di);
	}
	HybProtOutPointSampMsg(int NetId, long SampleNumArg)
	{
		// Defaults to a command; the three-argument form builds a report.
		this(NetId, SampleNumArg, true);
	}
	HybProtOutPointSampMsg(int NetId, long SampleNumArg, boolean IsCommandArg)
	{
		super(NetId, 0x1b, SampleNumArg, IsCommandArg);
	}
	public HybNetMsg CloneSelf()
	{ HybProtOutPointSampMsg HybProtOutPointSampMsgClone = new HybProtOutPointSampMsg(0,0); CopyProperties(HybProtOutPointSampMsgClone); return HybProtOutPointSampMsgClone; }
	@Override
	public void DebugShow()
	{
		
	}
	@Override
	public int WaitForStatus()
	{
		// Matches this message's own sub type, 0x1b.
		return 0x1b;
	}
	@Override
	public void DoCommand(HybNetActionInterface HybNetActionTargetArg)
	{
		HybNetActionTargetArg.ProcessHybProtOutPointSampMsg(this);
	}
};
