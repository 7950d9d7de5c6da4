/*
 * Holds a film pulse rate code for one channel in the inherited m_Value, using one predicate per
 * known code. Incoming messages come through the stream constructor, and outgoing ones through the
 * public constructors. DoCommand routes the message to ProcessHybProtFilmPulseRateMsg.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtFilmPulseRateMsg extends HybProtByteMsg {

	HybProtFilmPulseRateMsg(HybNetMsgHeader head, DataInputStream ds)
			throws IOException {
		super(head, ds);
	}

	public HybProtFilmPulseRateMsg(int a_Channel, int a_FilmPulseRate) {
		this(a_Channel, a_FilmPulseRate, true);
	}

	public HybProtFilmPulseRateMsg(int a_Channel, int a_FilmPulseRate, boolean a_KeepOpMsg) {
		super(a_Channel, 143, a_FilmPulseRate, a_KeepOpMsg);
	}

	@Override
	public HybNetMsg CloneSelf() {
		// Starts from channel 0 and value 0, then CopyProperties fills the new instance from this
		// one.
		HybProtFilmPulseRateMsg msg = new HybProtFilmPulseRateMsg(0, 0);
		super.CopyProperties(msg);
		return msg;
	}

	public int GetFilmPulseRate() {
		return m_Value;
	}

	public void SetFilmPulseRate(int a_FilmPulseRate) {
		m_Value = a_FilmPulseRate;
	}
	/**
	 * The codes run 0 to 6 in order of rising rate, and each predicate tests for one exact value.
	 * A value of 7 or more makes every predicate return false.
	 */
	public boolean Is48Hz() {
		return  m_Value == 0;
	}
	public boolean Is96Hz() {
		return m_Value == 1;
	}
	public boolean Is240Hz() {
		return m_Value == 2;
	}
	public boolean Is480Hz() {
		return  m_Value == 3;
	}
	public boolean Is600Hz() {
		return m_Value == 4;
	}
	public boolean Is1200Hz() {
		return m_Value == 5;
	}
	public boolean Is2400Hz() {
		return  m_Value == 6;
	}
	
	@Override
	public void DebugShow()
	{
		
	}

	@Override
	public void DoCommand(HybNetActionInterface p_action) 
	{
		p_action.ProcessHybProtFilmPulseRateMsg(this);
	}

}
