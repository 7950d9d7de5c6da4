/*
 * Carries a local zero time code for a channel, relying on HybProtTimeCodeMsg, and routes it to
 * ProcessHybProtLocalZeroMsg. Its constructors are package-private.
 */
package com.ixtalin.HybNet;

import com.ixtalin.TimeCode.TimeCodeData;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtLocalZeroMsg extends HybProtTimeCodeMsg {

	HybProtLocalZeroMsg(HybNetMsgHeader head, DataInputStream ds)
			throws IOException {
		super(head, ds);
	}

	HybProtLocalZeroMsg(int a_Channel, TimeCodeData a_TimeCode) {
		this(a_Channel, a_TimeCode, true);
	}
	
	HybProtLocalZeroMsg(int a_Channel, TimeCodeData a_TimeCode, boolean a_KeepOpMsg) {
		super(a_Channel, 21, a_TimeCode, a_KeepOpMsg);
	}

	@Override
	public HybNetMsg CloneSelf() {
		// Starts with a null time code, then CopyProperties fills the copy from this message.
		HybProtLocalZeroMsg msg = new HybProtLocalZeroMsg(0, null);
		super.CopyProperties(msg);
		return msg;
	}

	@Override
	public void DoCommand(HybNetActionInterface p_action) 
	{
		p_action.ProcessHybProtLocalZeroMsg(this);
	}

}
