/*
 * Holds a loop record mode code for one channel in the inherited m_Value, with one predicate per
 * code. The message is decoded by the stream constructor or built by the public constructors.
 * DoCommand routes it to ProcessHybProtLoopRecModeMsg.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtLoopRecModeMsg extends HybProtByteMsg {

	HybProtLoopRecModeMsg(HybNetMsgHeader head, DataInputStream ds)
			throws IOException {
		super(head, ds);
	}

	public HybProtLoopRecModeMsg(int a_Channel, int a_LoopRecModeVal) {
		this(a_Channel, a_LoopRecModeVal, true);
	}

	public HybProtLoopRecModeMsg(int a_Channel, int a_LoopRecModeVal, boolean a_KeepOpMsg) {
		super(a_Channel, 107, a_LoopRecModeVal, a_KeepOpMsg);
	}

	@Override
	public HybNetMsg CloneSelf() {
		HybProtLoopRecModeMsg msg = new HybProtLoopRecModeMsg(0, 0);
		super.CopyProperties(msg);
		return msg;
	}

	public int GetLoopRecMode() {
		return m_Value;
	}

	public void SetLoopRecMode(int a_LoopRecModeVal) {
		m_Value = a_LoopRecModeVal;
	}
	/**
	 * The codes 0, 1 and 2 map to IsRepeat, IsOnce and IsUnload. Any other value makes all three
	 * false.
	 */
	public boolean IsRepeat() {
		return  m_Value == 0;
	}
	public boolean IsOnce() {
		return  m_Value == 1;
	}
	public boolean IsUnload() {
		return  m_Value == 2;
	}
	
	@Override
	public void DebugShow()
	{
		
	}

	@Override
	public void DoCommand(HybNetActionInterface p_action) 
	{
		p_action.ProcessHybProtLoopRecModeMsg(this);
	}

}
