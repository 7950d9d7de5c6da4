/*
 * Holds a loop playback mode code for one channel in the inherited m_Value, with one predicate per
 * code. The message is decoded by the stream constructor or built by the public constructors.
 * DoCommand passes it to ProcessHybProtLoopModeMsg.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtLoopModeMsg extends HybProtByteMsg {

	HybProtLoopModeMsg(HybNetMsgHeader head, DataInputStream ds)
			throws IOException {
		super(head, ds);
	}

	public HybProtLoopModeMsg(int a_Channel, int a_LoopModeVal) {
		this(a_Channel, a_LoopModeVal, true);
	}

	public HybProtLoopModeMsg(int a_Channel, int a_LoopModeVal, boolean a_KeepOpMsg) {
		super(a_Channel, 106, a_LoopModeVal, a_KeepOpMsg);
	}

	@Override
	public HybNetMsg CloneSelf() {
		HybProtLoopModeMsg msg = new HybProtLoopModeMsg(0, 0);
		super.CopyProperties(msg);
		return msg;
	}

	public int GetLoopMode() {
		return m_Value;
	}

	public void SetLoopMode(int a_LoopModeVal) {
		m_Value = a_LoopModeVal;
	}
	
	@Override
	public void DebugShow()
	{
		
	}
	
	/**
	 * Each predicate compares the whole value, so only 0, 1 and 2 match. A value of 3 or more
	 * makes IsRepeat, IsOnceRecue and IsOnceStop all false.
	 */
	public boolean IsRepeat() {
		return  m_Value == 0;
	}
	
	public boolean IsOnceRecue() {
		return  m_Value == 1;
	}
	
	public boolean IsOnceStop() {
		return  m_Value == 2;
	}

	@Override
	public void DoCommand(HybNetActionInterface p_action) 
	{
		p_action.ProcessHybProtLoopModeMsg(this);
	}

}
