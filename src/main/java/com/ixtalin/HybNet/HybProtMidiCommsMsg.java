/*
 * Carries a one-byte MIDI communications status under sub type 0x88 and hands itself to the
 * handler's ProcessHybProtMidiCommsMsg.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtMidiCommsMsg extends HybProtByteMsg
{
	HybProtMidiCommsMsg(HybNetMsgHeader Hd, DataInputStream di) throws IOException 
	{
		super(Hd, di);
	}
	public HybProtMidiCommsMsg(int NetId, int x)
	{
		// Built only as a report: the command flag is fixed to false.
		super(NetId, 0x88, x, false);
	}
	public HybNetMsg CloneSelf()
	{ HybProtMidiCommsMsg HybProtMidiCommsMsgClone = new HybProtMidiCommsMsg(0,0); CopyProperties(HybProtMidiCommsMsgClone); return HybProtMidiCommsMsgClone; }
	public int GetMidiComms() { return m_Value; }
	public void SetMidiComms(int x) { m_Value = x; }
	/**
	 * Only bit 0 counts, so a value of 3 reads as ok and 2 does not.
	 */
	public boolean IsCommsOk() { return (m_Value & 1) != 0; }
	@Override
	public void DebugShow()
	{
		
	}
	@Override
	public void DoCommand(HybNetActionInterface HybNetActionTargetArg)
	{
		HybNetActionTargetArg.ProcessHybProtMidiCommsMsg(this);
	}
};
