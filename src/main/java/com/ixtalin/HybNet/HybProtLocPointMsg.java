/*
 * Carries a locate point time code for a channel, relying on HybProtTimeCodeMsg for the value, and
 * dispatches to ProcessHybProtLocPointMsg. Its constructors are package-private.
 */
package com.ixtalin.HybNet;

import com.ixtalin.TimeCode.TimeCodeData;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtLocPointMsg extends HybProtTimeCodeMsg 
{

	HybProtLocPointMsg(HybNetMsgHeader head, DataInputStream ds)
			throws IOException 
	{
		super(head, ds);
	}

	HybProtLocPointMsg(int a_Channel, TimeCodeData a_TimeCode) 
	{
		this(a_Channel, a_TimeCode, true);
	}
	
	HybProtLocPointMsg(int a_Channel, TimeCodeData a_TimeCode, boolean a_KeepOpMsg) 
	{
		super(a_Channel, 10, a_TimeCode, a_KeepOpMsg);
	}

	@Override
	public HybNetMsg CloneSelf() 
	{
		// Built with a null time code, which CopyProperties then fills in from this message.
		HybProtLocPointMsg msg = new HybProtLocPointMsg(0, null);
		super.CopyProperties(msg);
		return msg;
	}
	
	@Override
	public void DebugShow()
	{
		
	}

	@Override
	public void DoCommand(HybNetActionInterface p_action) 
	{
		p_action.ProcessHybProtLocPointMsg(this);
	}
}
