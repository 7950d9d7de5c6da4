/*
 * Carries a signed 16-bit varispeed rate under sub type 0x21. HybProtMsg handles the two-byte sub
 * header, and this class adds the rate as two more bytes after it.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HybProtProgSpdPlayMsg extends HybProtMsg
{
	/**
	 * Payload bytes only; with HybProtMsg's 2 header bytes, the header records a sub message
	 * length of 4.
	 */
	private static final int m_HybProtProgSpdPlayMsgLength = 2;
	private short m_VarispeedRate;
	
	HybProtProgSpdPlayMsg(HybNetMsgHeader Hd, DataInputStream di) throws IOException
	{
		super(Hd, di);
		// Runs after super has consumed the sub header; the read is big-endian, so bytes 0xFF 0x9C
		// give -100.
		m_VarispeedRate = di.readShort();
	}
	
	public HybProtProgSpdPlayMsg(int NetId, short VarispeedRateArg)
	{
		this(NetId, VarispeedRateArg, true);
	}
	
    public HybProtProgSpdPlayMsg(int NetId, short VarispeedRateArg, boolean IsCommandArg)
	{
		super(NetId, 0x21, m_HybProtProgSpdPlayMsgLength, IsCommandArg);
		m_VarispeedRate = VarispeedRateArg;
	}
	
	public HybNetMsg CloneSelf()
	{	HybProtProgSpdPlayMsg NewHybProtProgSpdPlayMsg = 
		new HybProtProgSpdPlayMsg(0, m_VarispeedRate);
		super.CopyProperties(NewHybProtProgSpdPlayMsg);
		return NewHybProtProgSpdPlayMsg;
    }
    
    public short GetVarispeedRate() { return m_VarispeedRate; }
	public void ConvertToSerial(DataOutputStream DataOut) throws IOException
	{
		super.ConvertToSerial(DataOut);
		DataOut.writeShort(m_VarispeedRate);
	}
	
	@Override
	public void DebugShow()
	{
		
	}
	@Override
	public void DoCommand(HybNetActionInterface HybNetActionTargetArg)
	{
		HybNetActionTargetArg.ProcessHybProtProgSpdPlayMsg(this);
	}
};
