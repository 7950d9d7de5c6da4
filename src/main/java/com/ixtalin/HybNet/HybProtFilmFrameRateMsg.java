/*
 * Holds a film frame rate code for one channel in the inherited m_Value. The stream constructor
 * decodes an incoming message, and the public constructors build one to send. DoCommand passes it
 * to ProcessHybProtFilmFrameRateMsg, and CloneSelf fills a new instance through the base
 * CopyProperties.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtFilmFrameRateMsg extends HybProtByteMsg {
	HybProtFilmFrameRateMsg(HybNetMsgHeader head, DataInputStream ds)
			throws IOException {
		super(head, ds);
	}

	public HybProtFilmFrameRateMsg(int a_Channel, int a_FilmFrameRate) {
		this(a_Channel, a_FilmFrameRate, true);
	}

	public HybProtFilmFrameRateMsg(int a_Channel, int a_FilmFrameRate, boolean a_KeepOpMsg) {
		super(a_Channel, 142, a_FilmFrameRate, a_KeepOpMsg);
	}

	@Override
	public HybNetMsg CloneSelf() {
		HybProtFilmFrameRateMsg msg = new HybProtFilmFrameRateMsg(0, 0);
		super.CopyProperties(msg);
		return msg;
	}

	public int GetFilmFrameRate() {
		return m_Value;
	}

	public void SetFilmFrameRate(int a_FilmFrameRate) {
		m_Value = a_FilmFrameRate;
	}
	/**
	 * Each predicate compares the whole value. Only 0, 2 and 3 match one of them, so 1 or anything
	 * above 3 makes all three return false.
	 */
	public boolean Is30fps() {
		return  m_Value == 0;
	}
	public boolean Is25fps() {
		return m_Value == 2;
	}
	public boolean Is24fps() {
		return m_Value == 3;
	}
	
	@Override
	public void DebugShow()
	{
		
	}

	@Override
	public void DoCommand(HybNetActionInterface p_action) 
	{
		p_action.ProcessHybProtFilmFrameRateMsg(this);
	}

}
