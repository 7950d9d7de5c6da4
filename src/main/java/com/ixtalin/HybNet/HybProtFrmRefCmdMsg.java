/*
 * Holds a frame reference command for one channel in the inherited m_Value, with a predicate for
 * each of its two codes. The message is decoded by the stream constructor or built by the public
 * constructors. DoCommand passes it to ProcessHybProtFrmRefCmdMsg.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtFrmRefCmdMsg extends HybProtByteMsg {

	HybProtFrmRefCmdMsg(HybNetMsgHeader head, DataInputStream ds)
			throws IOException {
		super(head, ds);
	}

	public HybProtFrmRefCmdMsg(int a_Channel, int a_FrmRefCmd) {
		this(a_Channel, a_FrmRefCmd, true);
	}

	public HybProtFrmRefCmdMsg(int a_Channel, int a_FrmRefCmd, boolean a_KeepOpMsg) {
		super(a_Channel, 81, a_FrmRefCmd, a_KeepOpMsg);
	}

	@Override
	public HybNetMsg CloneSelf() {
		HybProtFrmRefCmdMsg msg = new HybProtFrmRefCmdMsg(0, 0);
		super.CopyProperties(msg);
		return msg;
	}

	public int GetFrmRefCmd() {
		return m_Value;
	}

	public void SetFrmRefCmd(int a_FrmRefCmd) {
		m_Value = a_FrmRefCmd;
	}
	/**
	 * Only 0 and 1 are recognised. Any other value makes both IsAuto and IsVideo false.
	 */
	public boolean IsAuto() {
		return  m_Value == 0;
	}
	public boolean IsVideo() {
		return m_Value == 1;
	}
	
	@Override
	public void DebugShow()
	{
		
	}

	@Override
	public void DoCommand(HybNetActionInterface p_action) 
	{
		p_action.ProcessHybProtFrmRefCmdMsg(this);
	}

}
