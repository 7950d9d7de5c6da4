package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/*
** Title:       HybProtSampleNumMsg
**
** Description: A Hybrid Network message that reports the sample number from a device
**				to a subscribed client.
*/

public abstract class HybProtSampleNumMsg extends HybProtMsg {

	// **************************************************
	// Private Methods
	// **************************************************

	/*
	** Description: Construct a message from the received data.
	**
	** Inputs:      msgHeader		Message header
	**				msgData			Message body
	**
	** Outputs:     None
	*/

	HybProtSampleNumMsg(HybNetMsgHeader msgHeader, DataInputStream msgData) throws IOException
	{
	// The sample number is 40 bits on the wire: one high byte, then a 32-bit word masked so its
	// sign bit does not spread. For example, bytes 01 80 00 00 00 give 0x0180000000.
	super(msgHeader, msgData);

	//	Read in the sample number.

	m_SampleNum = ((long)msgData.readUnsignedByte() << 32)
	 | (msgData.readInt() & 0x00000000ffffffffL);

	return;
	}
	
	// **************************************************
	// Public Methods
	// **************************************************

	/*
	** Description: Construct a message.
	**
	** Inputs:      serverSeqNum		Server sequence number
	**				msgCode				Message code
	**				sampleNum			Sample number
	**				addMsg				True to add msg queue, else false
	**
	** Outputs:     None
	*/

	HybProtSampleNumMsg(int serverSeqNum, int msgCode, long sampleNum, boolean addMsg)
	{
	// The body length is 5 bytes: (8 + 32) / 8.
	super(serverSeqNum, msgCode, (Byte.SIZE + Integer.SIZE) / Byte.SIZE, addMsg);

	// The value is not range checked here. ConvertToSerial sends only the low 40 bits.
	m_SampleNum = sampleNum;

	return;
	}

	/*
	** Description: Copy the object's properties.
	**
	** Inputs:      newMsg		Duplicate object
	**
	** Outputs:     None
	*/

	public void CopyProperties(HybProtSampleNumMsg newMsg)
	{
	// This copies the subclass field, then hands the remaining properties to HybProtMsg.
	newMsg.m_SampleNum = m_SampleNum;
	super.CopyProperties(newMsg);
	return;
	}

	/*
	** Description: Get the message's sample number.
	**
	** Inputs:      None
	**
	** Outputs:     Sample number
	*/

	public long GetSampleNum()
	{
	return(m_SampleNum);
	}

	/*
	** Description: Set the message's sample number.
	**
	** Inputs:      sampleNum		Sample number
	**
	** Outputs:     None
	*/

	public void SetSampleNum(long sampleNum)
	{
	m_SampleNum = sampleNum;
	return;
	}

	/*
	** Description: Convert the object to a serial form.
	**
	** Inputs:      msgData		Object data
	**
	** Outputs:     None
	*/

	public void ConvertToSerial(DataOutputStream msgData) throws IOException
	{
	super.ConvertToSerial(msgData);

	// This writes bits 32 to 39 first, then the low 32 bits, which mirrors the read order in the
	// receiving constructor.
	msgData.writeByte((int)((m_SampleNum & 0x000000ff00000000L) >>> 32));
	msgData.writeInt((int)(m_SampleNum & 0x00000000ffffffffL));

	return;
	}

	/*
	** Description: Display the message for debug purposes.
	**
	** Inputs:      None
	**
	** Outputs:     None
	*/

	public void DebugShow()
	{
	return;
	}

	// **************************************************
	// Private Data
	// **************************************************

	private long m_SampleNum;
}
