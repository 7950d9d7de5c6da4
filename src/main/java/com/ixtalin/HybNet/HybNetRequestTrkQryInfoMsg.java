/*
 * Asks for track query information, with a one-byte body holding a register flag. The flag is
 * stored as an int, read as an unsigned byte, and written back as a single byte.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HybNetRequestTrkQryInfoMsg extends HybNetControlMsg
{
	// Private Instance Data
	///////////////////////////////////////////////////////////////////////////
	private static int m_RequestTrkQryInfoMsgLength = 1;
	private int m_RegisterFlag;


	HybNetRequestTrkQryInfoMsg(HybNetMsgHeader Header, DataInputStream DataInput)
	throws IOException
	{
		super(Header);
		// An unsigned read keeps values 128 to 255 positive, and any non-zero value makes
		// DoRegister true.
		m_RegisterFlag = DataInput.readUnsignedByte();
	}


	HybNetRequestTrkQryInfoMsg(int SourceId, boolean DoRegister)
	{
		super(SourceId, 6, m_RequestTrkQryInfoMsgLength);
		// Boolean input is normalised to 1 or 0 before it is stored.
		m_RegisterFlag = (DoRegister) ? 1 : 0;
	}


	public boolean DoRegister()
	{ return (m_RegisterFlag != 0); }


	public void ConvertToSerial(DataOutputStream DataOutput)
	throws IOException
	{
		super.ConvertToSerial(DataOutput);
		DataOutput.writeByte(m_RegisterFlag);
	}

	public void DebugShow() {}


	public void DoCommand(HybNetActionInterface Action)
	{
		Action.ProcessHybNetRequestTrkQryInfoMsg(this);
	}
}
