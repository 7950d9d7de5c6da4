/*
 * Reports frame-rate, sample-rate and field-ratio settings under sub type 0x57 as a five-byte
 * payload after the sub header. The stream constructor and ConvertToSerial handle the fields in
 * the same order: one byte, one byte, two bytes, one byte. The predicates decode the stored codes
 * without changing them.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HybProtRateTallyMsg extends HybProtMsg
{
	/**
	 * The frame-rate predicates test only the low four bits, so 0x15 and 0x05 both decode as
	 * Is29df.
	 */
	private int m_FpsTct;		
	/**
	 * A code from 0 to 13; any other value makes every sample-rate predicate false.
	 */
	private int m_SampleRate;			
	private int m_FieldRatioNumerator; 
	private int m_FieldRatioDenominator;
	HybProtRateTallyMsg(HybNetMsgHeader Hd, DataInputStream di) throws IOException 
	{
		super(Hd, di);
		// The read order must match ConvertToSerial, or every later field shifts.
		m_FpsTct = di.readUnsignedByte();
		m_SampleRate = di.readUnsignedByte();
		m_FieldRatioNumerator = di.readUnsignedShort();
		m_FieldRatioDenominator = di.readUnsignedByte();
	}
    public HybProtRateTallyMsg(int NetId, int FpsTctConfig, int SampleRateCfg, int FieldRatioNum, int FieldRatioDen)
	{
		// Built only as a report; 5 is the payload size, 1+1+2+1 bytes.
		super(NetId, 0x57, 5, false);
		m_FpsTct = FpsTctConfig;
		m_SampleRate = SampleRateCfg;
		m_FieldRatioNumerator = FieldRatioNum;
		m_FieldRatioDenominator = FieldRatioDen;
	}
	public HybNetMsg CloneSelf()
	{
      // Every field is passed in here because HybProtMsg.CopyProperties copies only the command
      // flag and the base properties.
      HybProtRateTallyMsg NewHybProtRateTallyMsg = new HybProtRateTallyMsg(0,m_FpsTct, m_SampleRate, m_FieldRatioNumerator, m_FieldRatioDenominator);
      super.CopyProperties(NewHybProtRateTallyMsg);
      return NewHybProtRateTallyMsg;
    }
    
    public int GetFpsTct() { return m_FpsTct; }
    public int GetSampleRate() { return m_SampleRate; }
    public int GetFieldRatioNumerator() { return m_FieldRatioNumerator; }
    public int GetFieldRatioDenominator() { return m_FieldRatioDenominator; }
    
    //! Both NDF & DF
    public boolean Is30fps() { return Is30ndf() || Is30df(); }
    public boolean Is29fps() { return Is29df() || Is29ndf(); }
    /**
     * True only when the low nibble is 1 or 5, that is 30df or 29df.
     */
    public boolean IsDrop() { return Is29df() || Is30df(); }
    public boolean Is30ndf() { return (m_FpsTct & 0x0f) == 0; }
    public boolean Is30df() { return (m_FpsTct & 0x0f) == 1; }
    public boolean Is25fps() { return (m_FpsTct & 0x0f) == 2; }
    public boolean Is24fps() { return (m_FpsTct & 0x0f) == 3; }
    public boolean Is29ndf() { return (m_FpsTct & 0x0f) == 4; }
    public boolean Is29df() { return (m_FpsTct & 0x0f) == 5; }
    
    /**
     * Codes 2, 5, 9 and 13; code 9, for example, is also non-standard and falls under Is44.
     */
    public boolean IsPullUp() { return (m_SampleRate == 2) || (m_SampleRate == 5) || (m_SampleRate == 9) || (m_SampleRate == 13); }
    public boolean IsPullDown() { return (m_SampleRate == 0) || (m_SampleRate == 3) || (m_SampleRate == 6) || (m_SampleRate == 10); }
    public boolean IsNonStandard() { return (m_SampleRate == 6) || (m_SampleRate == 7) || (m_SampleRate == 8) || (m_SampleRate == 9) || (m_SampleRate == 10) || (m_SampleRate == 11) || (m_SampleRate == 12) || (m_SampleRate == 13); }
    
    /**
     * Codes 0 to 2 and 6 to 9 go here, and 3 to 5 and 10 to 13 go to Is48, so each code from 0 to
     * 13 lands in exactly one family.
     */
    public boolean Is44() { return (m_SampleRate == 1) || (m_SampleRate == 0) || (m_SampleRate == 2) || (m_SampleRate == 6) || (m_SampleRate == 7) || (m_SampleRate == 8) || (m_SampleRate == 9); }
    public boolean Is48() { return (m_SampleRate == 4) || (m_SampleRate == 3) || (m_SampleRate == 5) || (m_SampleRate == 10) || (m_SampleRate == 11) || (m_SampleRate == 12) || (m_SampleRate == 13); }
    
    public boolean Is44056() { return (m_SampleRate == 0); }
    public boolean Is44100() { return (m_SampleRate == 1); }
    public boolean Is44144() { return (m_SampleRate == 2); }
    public boolean Is47952() { return (m_SampleRate == 3); }
    public boolean Is48000() { return (m_SampleRate == 4); }
    public boolean Is48048() { return (m_SampleRate == 5); }
    /**
     * Code 7 maps to Is42336 and code 6 to Is42294, the reverse of their listing order.
     */
    public boolean Is42336() { return (m_SampleRate == 7); }
    public boolean Is42294() { return (m_SampleRate == 6); }
    public boolean Is45938() { return (m_SampleRate == 8); }
    public boolean Is45983() { return (m_SampleRate == 9); }
    public boolean Is46034() { return (m_SampleRate == 10); }
    public boolean Is46080() { return (m_SampleRate == 11); }
    public boolean Is50000() { return (m_SampleRate == 12); }
    public boolean Is50050() { return (m_SampleRate == 13); }
    
	public void ConvertToSerial(DataOutputStream DataOut) throws IOException
	{
		super.ConvertToSerial(DataOut);
		// writeByte and writeShort keep only the low 8 and 16 bits, so a numerator of 70000 would
		// be written as 4464.
		DataOut.writeByte(m_FpsTct);
		DataOut.writeByte(m_SampleRate);
		DataOut.writeShort(m_FieldRatioNumerator);
		DataOut.writeByte(m_FieldRatioDenominator);
	}
	
	@Override
	public void DebugShow()
	{
		
	}
	@Override
	public void DoCommand(HybNetActionInterface HybNetActionTargetArg)
	{
		HybNetActionTargetArg.ProcessHybProtRateTallyMsg(this);
	}
};
