/*
 * Carries the input status of one AES track as two bytes: a track number and a status bitfield.
 * Bit 0x80 flags professional format and bit 0x40 flags emphasis. The low two bits select the
 * sample rate: 0 unspecified, 1 for 48000, 2 for 44100, 3 for 32000. The predicates decode these
 * bits with literals that equal the mask and rate constants. For example, status 0xC2 reads as
 * professional, emphasized, 44100.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HybProtAESInStatMsg extends HybProtMsg
{
    // Private Instance Data
    /////////////////////////////////////////////////////////////////////

	// Bitfield Mask Values
	private static final int HYB_AES_INPUT_PROF_MASK =				0x80;
	private static final int HYB_AES_INPUT_EMPH_MASK =				0x40;
	private static final int HYB_AES_INPUT_RATE_MASK =				0x03;

	// Sample Rates
	private static final int HYB_AES_INPUT_SR_UNSPC =				0x00;
	private static final int HYB_AES_INPUT_SR_48000 =				0x01;
	private static final int HYB_AES_INPUT_SR_44100 =				0x02;
	private static final int HYB_AES_INPUT_SR_32000 =				0x03;

	/**
	 * Two body bytes: the track number and the status byte.
	 */
	private static final int m_HybProtAESInStatMsgLength = 2;
	private int m_TrackNum;
   	private int m_Status;

	// Construction and Conversion Methods
    /////////////////////////////////////////////////////////////////////
    HybProtAESInStatMsg(HybNetMsgHeader Header, DataInputStream DataInput)
		throws IOException
    {
        super(Header,DataInput);
       	// Reads the body only after the base class constructor has consumed its part from the same
       	// stream.
       	m_TrackNum = DataInput.readUnsignedByte();
		m_Status = DataInput.readUnsignedByte();
    }

    public HybProtAESInStatMsg(int SourceId, int TrackNum, int Status, int NumParams)
    {
        super(SourceId,104,m_HybProtAESInStatMsgLength,false);
       	m_TrackNum = TrackNum;
		m_Status = Status;
    }

    public HybNetMsg CloneSelf()
    {
		// Built with source id 0, then passed to CopyProperties so the base class can set up the
		// copy before it is returned.
		HybProtAESInStatMsg AESInStatCmd = new HybProtAESInStatMsg(0, m_TrackNum, m_Status, 0);
		super.CopyProperties(AESInStatCmd);
       	return AESInStatCmd;
    }

    public int GetTrackNum()
    { return m_TrackNum; }

	public int GetStatus()
	{ return m_Status; }


	/**
	 * Each rate check masks with 0x03, so exactly one of the four rate predicates is true for any
	 * status.
	 */
	public boolean IsRateUnspecified()
	{ return ((m_Status & 0x03) == 0); }

	public boolean IsRate48()
	{ return (m_Status & 0x03) == 1; }

	public boolean IsRate44()
	{ return (m_Status & 0x03) == 2; }

	public boolean IsRate32()
	{ return (m_Status & 0x03) == 3; }

	public boolean IsEmphasized()
	{ return (m_Status & 0x40) != 0; }

	public boolean IsProfessional()
	{ return (m_Status & 0x80) != 0; }

  public void ConvertToSerial(DataOutputStream DataOutput)
		throws IOException
  {
    super.ConvertToSerial(DataOutput);
    // Written in the same order the reading constructor consumes them: track, then status.
    DataOutput.writeByte(m_TrackNum);
	DataOutput.writeByte(m_Status);
  }


    public void DebugShow() {}

    public void DoCommand(HybNetActionInterface Action)
    {
		Action.ProcessHybProtAESInStatMsg(this);
    }
}
