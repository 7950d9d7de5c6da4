/*
 * Builds or decodes an ExtErrorClear message for one channel, passing 152 and 0 to HybProtMsg and
 * adding no fields of its own. DoCommand hands it to the handler's ProcessHybProtExtErrorClearMsg,
 * and IsMacroRecordable reports false.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtExtErrorClearMsg extends HybProtMsg {

	HybProtExtErrorClearMsg(HybNetMsgHeader head, DataInputStream ds)
			throws IOException {
		super(head, ds);
	}

	public HybProtExtErrorClearMsg(int a_Channel) {
		this (a_Channel, true);
	}
	
	public HybProtExtErrorClearMsg(int a_Channel, boolean a_KeepOpMsg) {
		super(a_Channel, 152, 0, a_KeepOpMsg);
	}

	@Override
	public HybNetMsg CloneSelf() {
		return null;
	}

	@Override
	public boolean IsMacroRecordable() {
		return false;
	}
	
	@Override
	public void DebugShow()
	{
		
	}

	@Override
	public void DoCommand(HybNetActionInterface p_action) {
		p_action.ProcessHybProtExtErrorClearMsg(this);
	}

}
