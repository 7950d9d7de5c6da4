/*
 * Carries a one-byte next/previous mode under sub type 0x6d and routes itself to
 * ProcessHybProtNxtPrvModeMsg.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtNxtPrvModeMsg extends HybProtByteMsg
{
	HybProtNxtPrvModeMsg(HybNetMsgHeader Hd, DataInputStream di) throws IOException 
	{
		super(Hd, di);
	}
	public HybProtNxtPrvModeMsg(int NetId, int x)
	{
		// Defaults to a command.
		this(NetId, x, true);
	}
	public HybProtNxtPrvModeMsg(int NetId, int x, boolean IsCommandArg) 
	{
		super(NetId, 0x6d, x, IsCommandArg);
	}
	public HybNetMsg CloneSelf()
	{ HybProtNxtPrvModeMsg HybProtNxtPrvModeMsgClone = new HybProtNxtPrvModeMsg(0,0); CopyProperties(HybProtNxtPrvModeMsgClone); return HybProtNxtPrvModeMsgClone; }
	public int GetNxtPrvMode() { return this.GetValue(); }
	public void SetNxtPrvMode(int x) { this.SetValue(x); }
	/**
	 * Value 0 means event and 1 means cue; any other value, such as 2, makes both IsEvent and
	 * IsCue false.
	 */
	public boolean IsEvent() { return (m_Value == 0); }
	public boolean IsCue() { return (m_Value == 1); }
	
	@Override
	public void DebugShow()
	{
		
	}
	@Override
	public void DoCommand(HybNetActionInterface HybNetActionTargetArg)
	{
		HybNetActionTargetArg.ProcessHybProtNxtPrvModeMsg(this);
	}
};
