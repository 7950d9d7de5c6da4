/*
 * Carries an in point as a sample number for a channel, relying on HybProtSampleNumMsg for the
 * number. DoCommand routes it to ProcessHybProtInPointSampMsg, and its constructors are
 * package-private.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtInPointSampMsg extends HybProtSampleNumMsg {

	HybProtInPointSampMsg(HybNetMsgHeader head, DataInputStream ds)
			throws IOException {
		super(head, ds);
	}

	HybProtInPointSampMsg(int a_Channel, long a_SampNum) {
		this(a_Channel, a_SampNum, true);
	}

	HybProtInPointSampMsg(int a_Channel, long a_SampNum, boolean a_KeepOpMsg) {
		super(a_Channel, 26, a_SampNum, a_KeepOpMsg);
	}
	
	@Override
	public HybNetMsg CloneSelf() {
		// Starts from channel 0 and sample 0, then CopyProperties fills the copy from this
		// message.
		HybProtInPointSampMsg msg = new HybProtInPointSampMsg(0, 0);
		super.CopyProperties(msg);
		return msg;
	}

	@Override
	public void DebugShow()
	{
		
	}

	@Override
	public int WaitForStatus() {
		// Returns 26, matching the code this class gives its base constructor.
		return 26;
	}

	@Override
	public void DoCommand(HybNetActionInterface p_action) 
	{
		p_action.ProcessHybProtInPointSampMsg(this);
	}

}
