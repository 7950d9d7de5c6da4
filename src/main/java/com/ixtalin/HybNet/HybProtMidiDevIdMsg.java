/*
 * Holds a one-byte MIDI device id under sub type 0x87 and hands itself to
 * ProcessHybProtMidiDevIdMsg when DoCommand runs.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtMidiDevIdMsg extends HybProtByteMsg
{
	HybProtMidiDevIdMsg(HybNetMsgHeader Hd, DataInputStream di) throws IOException 
	{
		super(Hd, di);
	}
	public HybProtMidiDevIdMsg(int NetId, int x)
	{
		// Defaults to a command; use the three-argument form to build a report.
		this(NetId, x, true);
	}
	public HybProtMidiDevIdMsg(int NetId, int x, boolean IsCommandArg)
	{
		super(NetId, 0x87, x, IsCommandArg);
	}
	public HybNetMsg CloneSelf()
	{ HybProtMidiDevIdMsg HybProtMidiDevIdMsgClone = new HybProtMidiDevIdMsg(0,0); CopyProperties(HybProtMidiDevIdMsgClone); return HybProtMidiDevIdMsgClone; }
	public int GetMidiDevId() { return m_Value; }
	public void SetMidiDevId(int x) { m_Value = x; }
	@Override
	public void DebugShow()
	{
		
	}
	@Override
	public void DoCommand(HybNetActionInterface HybNetActionTargetArg)
	{
		HybNetActionTargetArg.ProcessHybProtMidiDevIdMsg(this);
	}
};
