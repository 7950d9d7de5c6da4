/*
 * Carries a one-byte record-permission value under sub type 0x2a and routes itself to
 * ProcessHybProtOkToRecMsg.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtOkToRecMsg extends HybProtByteMsg
{
	HybProtOkToRecMsg(HybNetMsgHeader Hd, DataInputStream di) throws IOException 
	{
		super(Hd, di);
	}
	
	public HybProtOkToRecMsg(int NetId, int x)
	{
		// Built only as a report; the command flag is always false here.
		super(NetId, 0x2a, x, false);
	}
	public HybNetMsg CloneSelf()
	{ HybProtOkToRecMsg HybProtOkToRecMsgClone = new HybProtOkToRecMsg(0,0); CopyProperties(HybProtOkToRecMsgClone); return HybProtOkToRecMsgClone; }
	public int GetOkToRec() { return m_Value; }
	public void SetOkToRec(int x) { m_Value = x; }
	/**
	 * Only an exact 1 counts, so 3 reads as not ok even though its low bit is set.
	 */
	public boolean IsRecOk() { return m_Value == 1; }
	@Override
	public void DebugShow()
	{
		
	}
	@Override
	public void DoCommand(HybNetActionInterface HybNetActionTargetArg)
	{
		HybNetActionTargetArg.ProcessHybProtOkToRecMsg(this);
	}
};
