/*
 * Holds a film tach direction setting for one channel in the inherited m_Value and decodes it with
 * three exact-value predicates. Messages are built through the public constructors or read through
 * the stream constructor. DoCommand sends each one to ProcessHybProtFilmTachDirMsg.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtFilmTachDirMsg extends HybProtByteMsg {
	HybProtFilmTachDirMsg(HybNetMsgHeader head, DataInputStream ds)
			throws IOException {
		super(head, ds);
	}

	public HybProtFilmTachDirMsg(int a_Channel, int a_FilmTachDir) {
		this(a_Channel, a_FilmTachDir, true);
	}

	public HybProtFilmTachDirMsg(int a_Channel, int a_FilmTachDir, boolean a_KeepOpMsg) {
		super(a_Channel, 141, a_FilmTachDir, a_KeepOpMsg);
	}

	@Override
	public HybNetMsg CloneSelf() {
		HybProtFilmTachDirMsg msg = new HybProtFilmTachDirMsg(0, 0);
		super.CopyProperties(msg);
		return msg;
	}

	public int GetFilmTachDir() {
		return m_Value;
	}

	public void SetFilmTachDir(int a_FilmTachDir) {
		m_Value = a_FilmTachDir;
	}
	/**
	 * Only 0, 1 and 2 have predicates. Any other value makes IsOff, IsTachDir and IsTachDirInv all
	 * false, so such a value does not read as off.
	 */
	public boolean IsOff() {
		return  m_Value == 0;
	}
	public boolean IsTachDir() {
		return m_Value == 1;
	}
	public boolean IsTachDirInv() {
		return m_Value == 2;
	}

	
	@Override
	public void DebugShow()
	{
		
	}

	@Override
	public void DoCommand(HybNetActionInterface p_action) 
	{
		p_action.ProcessHybProtFilmTachDirMsg(this);
	}

}
