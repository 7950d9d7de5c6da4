/*
 * Carries an in point time code for a channel, relying on HybProtTimeCodeMsg for the time code
 * itself, and dispatches to ProcessHybProtInPointMsg. All of its constructors are package-private.
 */
package com.ixtalin.HybNet;

import com.ixtalin.TimeCode.TimeCodeData;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtInPointMsg extends HybProtTimeCodeMsg {

	HybProtInPointMsg(HybNetMsgHeader head, DataInputStream ds)
			throws IOException {
		super(head, ds);
	}

	HybProtInPointMsg(int a_Channel, TimeCodeData a_TimeCode) {
		this(a_Channel, a_TimeCode, true);
	}

	HybProtInPointMsg(int a_Channel, TimeCodeData a_TimeCode, boolean a_KeepOpMsg) {
		super(a_Channel, 11, a_TimeCode, a_KeepOpMsg);
	}

	@Override
	public HybNetMsg CloneSelf() {
		// Built with a null time code, after which CopyProperties fills the copy from this
		// message.
		HybProtInPointMsg msg = new HybProtInPointMsg(0, null);
		super.CopyProperties(msg);
		return msg;
	}

	/**
	 * Returns 11, the same code this class passes to its base constructor.
	 */
	public int WaitForStatus() {
		return 11;
	}
	
	@Override
	public void DebugShow()
	{
		
	}

	@Override
	public void DoCommand(HybNetActionInterface p_action) 
	{
		
		p_action.ProcessHybProtInPointMsg(this);
	}

}
