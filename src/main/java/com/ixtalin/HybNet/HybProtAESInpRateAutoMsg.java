/*
 * Gets or sets the auto sample-rate mode for an AES input, holding one byte value managed by the
 * byte-message base class. The convenience constructor defaults the last flag to true. The
 * predicates read the value as 0 for fixed and 1 for auto.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtAESInpRateAutoMsg extends HybProtByteMsg
{

	HybProtAESInpRateAutoMsg(HybNetMsgHeader Header, DataInputStream DataInput)
		throws IOException
    {
        super(Header, DataInput);
    }

	public HybProtAESInpRateAutoMsg(int SourceId, int CmnOffsetAddr)
	{
		// Leaving out the flag always passes true to the three-argument constructor.
		this (SourceId, CmnOffsetAddr, true);
	}

	public HybProtAESInpRateAutoMsg(int SourceId, int CmnOffsetAddr, boolean e_GetMsg)
    {
        super(SourceId, 99, CmnOffsetAddr, e_GetMsg);
    }
	public HybNetMsg CloneSelf()
    {
		// A fresh instance with source 0 and offset 0 is passed to CopyProperties before it is
		// returned.
		HybProtAESInpRateAutoMsg NewBackColor = new HybProtAESInpRateAutoMsg(0,0);
		super.CopyProperties(NewBackColor);
		return NewBackColor;
    }

	public int GetAESInpRateAuto()
	{ return GetValue(); }
																						 
	public void SetAESInpRateAuto(int val)
	{ SetValue(val); }

	/**
	 * Any value other than 0 or 1 makes both IsFixed and IsAuto return false.
	 */
	public boolean IsFixed()
	{ return m_Value == 0; }

	public boolean IsAuto()
	{ return m_Value == 1; }

    public void DebugShow() {}

    public void DoCommand(HybNetActionInterface Action)
    {
		Action.ProcessHybProtAESInpRateAutoMsg(this);
    }
}
