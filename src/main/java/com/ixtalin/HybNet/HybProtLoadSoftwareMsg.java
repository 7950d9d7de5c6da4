/*
 * Holds a load-software command value for one channel in the inherited m_Value. The message is
 * decoded by the stream constructor or built by the public constructors, and DoCommand routes it
 * to ProcessHybProtLoadSoftwareMsg.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtLoadSoftwareMsg extends HybProtByteMsg {
	HybProtLoadSoftwareMsg(HybNetMsgHeader head, DataInputStream ds)
			throws IOException {
		super(head, ds);
	}

	public HybProtLoadSoftwareMsg(int a_Channel, int a_LoadSoftwareVal) {
		this(a_Channel, a_LoadSoftwareVal, true);
	}

	public HybProtLoadSoftwareMsg(int a_Channel, int a_LoadSoftwareVal, boolean a_KeepOpMsg) {
		super(a_Channel, 169, a_LoadSoftwareVal, a_KeepOpMsg);
	}

	@Override
	public HybNetMsg CloneSelf() {
		HybProtLoadSoftwareMsg msg = new HybProtLoadSoftwareMsg(0, 0);
		super.CopyProperties(msg);
		return msg;
	}

	/**
	 * GetCommand and SetCommand read and write m_Value directly, with no range check.
	 */
	public int GetCommand() {
		return m_Value;
	}

	public void SetCommand(int a_LoadSoftwareVal) {
		m_Value = a_LoadSoftwareVal;
	}
	
	@Override
	public void DebugShow()
	{
		
	}

	@Override
	public boolean IsMacroRecordable() {
		// Reports false, as the ExtErrorClear message also does.
		return false;
	}

	@Override
	public void DoCommand(HybNetActionInterface p_action) 
	{
		p_action.ProcessHybProtLoadSoftwareMsg(this);
	}

}
