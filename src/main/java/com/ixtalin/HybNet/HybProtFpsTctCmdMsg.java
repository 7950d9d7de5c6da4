/*
 * Packs a channel's frame rate and time code type command into one byte, m_Value, with a rate code
 * plus change flags. The setters write the byte, and the predicates decode it. DoCommand routes
 * the message to ProcessHybProtFpsTctCmdMsg.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtFpsTctCmdMsg extends HybProtByteMsg {

	HybProtFpsTctCmdMsg(HybNetMsgHeader head, DataInputStream ds)
			throws IOException {
		super(head, ds);
	}

	public HybProtFpsTctCmdMsg(int a_Channel, int a_FpsTctCmd) {
		this(a_Channel, a_FpsTctCmd, true);
	}

	public HybProtFpsTctCmdMsg(int a_Channel, int a_FpsTctCmd, boolean a_KeepOpMsg) {
		super(a_Channel, 85, a_FpsTctCmd, a_KeepOpMsg);
	}

	@Override
	public HybNetMsg CloneSelf() {
		HybProtFpsTctCmdMsg msg = new HybProtFpsTctCmdMsg(0, 0);
		super.CopyProperties(msg);
		return msg;
	}

	public int GetFpsTctCmd() {
		return m_Value;
	}

	public void SetFpsTctCmd(int a_FpsTctCmd) {
		m_Value = a_FpsTctCmd;
	}
	// The low nibble holds the frame rate code; bits 6 and 7 flag rate and time code type changes.
	public void SetTimeCodeTypeChange()
	{
		// Keeps only the rate code and sets bit 7, which clears any earlier rate-change flag. For
		// example, 0x41 becomes 0x81.
		m_Value = (m_Value & 15) | 128;
	}
	public void SetRateChange()
	{
		// Likewise drops bit 7, so 0x85 becomes 0x45. Used alone, these two setters never leave
		// both flags set.
		m_Value = (m_Value & 15) | 64;
	}
	/**
	 * Covers codes 0 and 1. Because of the mask, the flag bits never change the answer.
	 */
	public boolean Is30fps() {
		return Is30df() || Is30ndf();
	}
	public boolean Is29fps() {
		return Is29df() || Is29ndf();
	}
	public boolean IsDrop() {
		return  Is29df() || Is30df();
	}
	/**
	 * Each rate predicate masks off bits 4 to 7. So 0x85 still reads as Is29df, Is29fps and
	 * IsDrop, and also as IsTimeCodeTypeChange.
	 */
	public boolean Is30ndf()  {
		return (m_Value & 15) == 0;
	}
	public boolean Is30df()  {
		return (m_Value & 15) == 1;
	}
	public boolean Is25fps()  {
		return (m_Value & 15) == 2;
	}
	public boolean Is24fps()  {
		return (m_Value & 15) == 3;
	}
	public boolean Is29ndf()  {
		return (m_Value & 15) == 4;
	}
	public boolean Is29df()  {
		return (m_Value & 15) == 5;
	}
	public boolean IsRateChange()  {
		return (m_Value & 64) != 0;
	}
	public boolean IsTimeCodeTypeChange()  {
		return (m_Value & 128) != 0;
	}
	
	@Override
	public void DebugShow()
	{
		
	}

	@Override
	public void DoCommand(HybNetActionInterface p_action) 
	{
		p_action.ProcessHybProtFpsTctCmdMsg(this);
	}

}
