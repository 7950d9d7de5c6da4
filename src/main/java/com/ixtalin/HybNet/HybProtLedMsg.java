/*
 * Carries an LED number and an action code for one channel as three bytes after the base fields: a
 * zero pad, the number, then the action. The stream constructor reads these bytes in the same
 * order that ConvertToSerial writes them, so the two must change together. DoCommand sends the
 * message to ProcessHybProtLedMsg.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HybProtLedMsg extends HybProtMsg 
{
	private int m_LedNum;
	private int m_LedAction;

	HybProtLedMsg(HybNetMsgHeader head, DataInputStream ds)
			throws IOException 
	{
		super(head, ds);
		// Skips the pad byte that ConvertToSerial writes as 0. Without the skip, the LED number
		// would be read from the pad.
		ds.skipBytes(1);
		m_LedNum    = ds.readUnsignedByte();
		m_LedAction = ds.readUnsignedByte();
	}

	public HybProtLedMsg(int a_Channel, int a_LedNum, int a_LedAction) 
	{
		this(a_Channel, a_LedNum, a_LedAction, true);
	}
	
	public HybProtLedMsg(int a_Channel, int a_LedNum, int a_LedAction, boolean a_KeepOpMsg) 
	{
		// The 3 equals the number of bytes ConvertToSerial appends after the base fields.
		super(a_Channel, 114, 3, a_KeepOpMsg);
		m_LedNum    = a_LedNum;
		m_LedAction = a_LedAction;
	}

	@Override
	public HybNetMsg CloneSelf() 
	{
		// Passes the LED fields directly, because they are private to this class and the base
		// CopyProperties cannot reach them.
		HybProtLedMsg msg = new HybProtLedMsg(0, m_LedNum, m_LedAction);
		super.CopyProperties(msg);
		return msg;
	}

	public int GetLedNum() 
	{
		return m_LedNum;
	}

	public int GetLedAction() 
	{
		return m_LedAction;
	}

	public void SetLedAction(int a_LedAction) 
	{
		m_LedAction = a_LedAction;
	}
	public boolean IsOff() 
	{
		return m_LedAction == 0;
	}
	public boolean IsActive() 
	{
		// True for 1, 2 or 3. A code above 3 is neither off nor active.
		return m_LedAction == 1 || m_LedAction == 2 
				|| m_LedAction == 3;
	}
	public boolean IsOn() 
	{
		return m_LedAction == 1;
	}
	public boolean IsFlashSlow() 
	{
		return m_LedAction == 2;
	}
	public boolean IsFlashFast() 
	{
		return m_LedAction == 3;
	}
	
	@Override
	public void ConvertToSerial(DataOutputStream a_DataOutputStream) throws IOException
	{
		super.ConvertToSerial(a_DataOutputStream);
		// writeByte keeps only the low eight bits, so an LED number of 256 goes out as 0. The
		// reader always yields values from 0 to 255.
		a_DataOutputStream.writeByte(0);
		a_DataOutputStream.writeByte(m_LedNum);
		a_DataOutputStream.writeByte(m_LedAction);
	}

	@Override
	public void DebugShow()
	{
		
	}

	@Override
	public void DoCommand(HybNetActionInterface p_action) 
	{
		p_action.ProcessHybProtLedMsg(this);
	}

}
