/*
 * Holds a gapless punch-out setting for one channel in the inherited m_Value. The message is
 * decoded by the stream constructor or built by the public constructors, and DoCommand sends it to
 * ProcessHybProtGaplessPunchoutMsg.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtGaplessPunchoutMsg extends HybProtByteMsg {

	HybProtGaplessPunchoutMsg(HybNetMsgHeader head, DataInputStream ds)
			throws IOException {
		super(head, ds);
	}

	public HybProtGaplessPunchoutMsg(int a_Channel, int a_GaplessPunchout) {
		this(a_Channel, a_GaplessPunchout, true);
	}

	public HybProtGaplessPunchoutMsg(int a_Channel, int a_GaplessPunchout, boolean a_KeepOpMsg) {
		super(a_Channel, 128, a_GaplessPunchout, a_KeepOpMsg);
	}

	@Override
	public HybNetMsg CloneSelf() {
		HybProtGaplessPunchoutMsg msg = new HybProtGaplessPunchoutMsg(0, 0);
		super.CopyProperties(msg);
		return msg;
	}

	public int GetGaplessPunchout() {
		return m_Value;
	}

	public void SetGaplessPunchout(int a_FrmRefCmd) {
		m_Value = a_FrmRefCmd;
	}
	/**
	 * True only for exactly 1. A value of 0, 2 or anything else reads as off.
	 */
	public boolean IsOn() {
		return  m_Value == 1;
	}
	
	@Override
	public void DebugShow()
	{
		
	}

	@Override
	public void DoCommand(HybNetActionInterface p_action) 
	{
		p_action.ProcessHybProtGaplessPunchoutMsg(this);
	}

}
