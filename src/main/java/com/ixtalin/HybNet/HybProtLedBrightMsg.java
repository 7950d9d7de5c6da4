/*
 * Holds an LED brightness level for one channel in the inherited m_Value. The message is decoded
 * through the stream constructor or built through the public constructors. DoCommand passes it to
 * ProcessHybProtLedBrightMsg.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtLedBrightMsg extends HybProtByteMsg {
	HybProtLedBrightMsg(HybNetMsgHeader head, DataInputStream ds)
			throws IOException {
		super(head, ds);
	}

	public HybProtLedBrightMsg(int a_Channel, int a_Bright) {
		this(a_Channel, a_Bright, true);
	}

	public HybProtLedBrightMsg(int a_Channel, int a_Bright, boolean a_KeepOpMsg) {
		super(a_Channel, 115, a_Bright, a_KeepOpMsg);
	}

	@Override
	public HybNetMsg CloneSelf() {
		HybProtLedBrightMsg msg = new HybProtLedBrightMsg(0, 0);
		super.CopyProperties(msg);
		return msg;
	}

	public int GetLedBright() {
		return m_Value;
	}

	/**
	 * Stores the value as given, with no range check applied here.
	 */
	public void SetLedBright(int a_Bright) {
		m_Value = a_Bright;
	}
	
	@Override
	public void DebugShow()
	{
		
	}

	@Override
	public void DoCommand(HybNetActionInterface p_action) 
	{
		p_action.ProcessHybProtLedBrightMsg(this);
	}

}
