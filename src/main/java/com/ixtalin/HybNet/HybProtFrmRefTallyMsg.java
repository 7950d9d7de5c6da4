/*
 * Reports a channel's frame reference state in one byte, m_Value, which holds a type code, an
 * external-resolve bit and a status bit. The predicates decode these parts independently.
 * DoCommand routes the message to ProcessHybProtFrmRefTallyMsg.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtFrmRefTallyMsg extends HybProtByteMsg {
	/**
	 * Bit 6 of the tally, read by IsExternalResolve. It is public, so other classes can apply the
	 * same mask.
	 */
	public static final int HYB_FRM_REF_EXT_RSLV_MASK      = 0x40;
	HybProtFrmRefTallyMsg(HybNetMsgHeader head, DataInputStream ds)
			throws IOException {
		super(head, ds);
	}

	public HybProtFrmRefTallyMsg(int a_Channel, int a_FrmRefTally) {
		// Defaults a_KeepOpMsg to false, whereas the other messages' two-argument constructors
		// default it to true.
		this(a_Channel, a_FrmRefTally, false);
	}

	public HybProtFrmRefTallyMsg(int a_Channel, int a_FrmRefTally, boolean a_KeepOpMsg) {
		super(a_Channel, 82, a_FrmRefTally, a_KeepOpMsg);
	}

	@Override
	public HybNetMsg CloneSelf() {
		HybProtFrmRefTallyMsg msg = new HybProtFrmRefTallyMsg(0, 0);
		super.CopyProperties(msg);
		return msg;
	}

	public int GetFrmRefTally() {
		return m_Value;
	}

	public void SetFrmRefTally(int a_FrmRefTally) {
		m_Value = a_FrmRefTally;
	}
	// The low nibble holds the reference type; bit 7 flags a good status.
	public boolean IsVideo() {
		// For 0xC3 the low nibble is 3, so IsTimeCodeReader, IsExternalResolve and IsStatusGood
		// are all true. Nibbles 0 and 4 match no type predicate.
		return  (m_Value & 0xf) == 1;
	}
	public boolean IsSampleClock() {
		return (m_Value & 0xf) == 2;
	}
	public boolean IsTimeCodeReader() {
		return (m_Value & 0xf) == 3;
	}
	public boolean IsBiphaseReader() {
		return  (m_Value & 0xf) == 5;
	}
	public boolean IsLynxBus() {
		return (m_Value & 0xf) == 6;
	}
	public boolean IsExternalResolve() {
		return (m_Value & HYB_FRM_REF_EXT_RSLV_MASK) != 0;
	}
	public boolean IsStatusGood() {
		return (m_Value & 0x80) != 0;
	}
	
	@Override
	public void DebugShow()
	{
		
	}

	@Override
	public void DoCommand(HybNetActionInterface p_action) 
	{
		p_action.ProcessHybProtFrmRefTallyMsg(this);
	}

}
