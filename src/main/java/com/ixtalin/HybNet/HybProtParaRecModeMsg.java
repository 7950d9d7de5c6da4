/*
 * Carries a one-byte record mode under sub type 0x96 and routes itself to
 * ProcessHybProtParaRecModeMsg. The Is predicates decode the stored value without changing it.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtParaRecModeMsg extends HybProtByteMsg
{
	HybProtParaRecModeMsg(HybNetMsgHeader Hd, DataInputStream di) throws IOException 
	{
		super(Hd, di);
	}
	public HybProtParaRecModeMsg(int NetId, int x)
	{
		// Defaults to a command; pass false to the three-argument form for a report.
		this(NetId, x, true);
	}
	public HybProtParaRecModeMsg(int NetId, int x, boolean IsCommandArg) 
	{
		super(NetId, 0x96, x, IsCommandArg);
	}
	public HybNetMsg CloneSelf()
	{ HybProtParaRecModeMsg HybProtParaRecModeMsgClone = new HybProtParaRecModeMsg(0,0); CopyProperties(HybProtParaRecModeMsgClone); return HybProtParaRecModeMsgClone; }
	public int GetParaRecMode() { return m_Value; }
	public void SetParaRecMode(int x) { m_Value = x; }
	/**
	 * Values 0 to 4 each match exactly one of these predicates, in order: pulse, pulse command,
	 * hold, hold command, pulse in/out. A value of 5 or more matches none of them.
	 */
	public boolean IsPulse() { return (m_Value == 0); }
	public boolean IsPulseCmd() { return (m_Value == 1); }
	public boolean IsHold() { return (m_Value == 2); }
	public boolean IsHoldCmd() { return (m_Value == 3); }
	public boolean IsPulseInOut() { return (m_Value == 4); }
	
	@Override
	public void DebugShow()
	{
		
	}
	@Override
	public void DoCommand(HybNetActionInterface HybNetActionTargetArg)
	{
		HybNetActionTargetArg.ProcessHybProtParaRecModeMsg(this);
	}
};
