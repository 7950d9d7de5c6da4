/*
 * Carries a one-byte preload time under sub type 0x25 and routes itself to
 * ProcessHybProtPreloadTimeMsg.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtPreloadTimeMsg extends HybProtByteMsg
{
	HybProtPreloadTimeMsg(HybNetMsgHeader Hd, DataInputStream di) throws IOException 
	{
		super(Hd, di);
	}
	public HybProtPreloadTimeMsg(int NetId, int x)
	{
		// Built only as a report; the command flag is fixed to false.
		super(NetId, 0x25, x, false);
	}	
	public HybNetMsg CloneSelf()
	{ HybProtPreloadTimeMsg HybProtPreloadTimeMsgClone = new HybProtPreloadTimeMsg(0,0); CopyProperties(HybProtPreloadTimeMsgClone); return HybProtPreloadTimeMsgClone; }
	public int GetPreloadTime() { return m_Value; }
	public void SetPreloadTime(int x) { m_Value = x; }
	@Override
	public void DebugShow()
	{
		
	}
	@Override
	public void DoCommand(HybNetActionInterface HybNetActionTargetArg)
	{
		HybNetActionTargetArg.ProcessHybProtPreloadTimeMsg(this);
	}
};
