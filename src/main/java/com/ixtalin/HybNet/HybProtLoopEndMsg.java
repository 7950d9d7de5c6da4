/*
 * Carries a loop end time code for a channel, relying on HybProtTimeCodeMsg for the value, and
 * dispatches to ProcessHybProtLoopEndMsg. Its constructors are package-private.
 */
package com.ixtalin.HybNet;

import com.ixtalin.TimeCode.TimeCodeData;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtLoopEndMsg extends HybProtTimeCodeMsg {

	HybProtLoopEndMsg(HybNetMsgHeader head, DataInputStream ds)
			throws IOException {
		super(head, ds);
	}

	HybProtLoopEndMsg(int a_Channel, TimeCodeData a_TimeCode) {
		this(a_Channel, a_TimeCode, true);
	}

	HybProtLoopEndMsg(int a_Channel, TimeCodeData a_TimeCode, boolean a_KeepOpMsg) {
		super(a_Channel, 18, a_TimeCode, a_KeepOpMsg);
	}

	@Override
	public HybNetMsg CloneSelf() {
		// Built with a null time code, which CopyProperties replaces when it fills the copy from
		// this message.
		HybProtLoopEndMsg msg = new HybProtLoopEndMsg(0, null);
		super.CopyProperties(msg);
		return msg;
	}


	@Override
	public void DebugShow()
	{
		
	}

	@Override
	public void DoCommand(HybNetActionInterface p_action) 
	{
		p_action.ProcessHybProtLoopEndMsg(this);
	}

}
