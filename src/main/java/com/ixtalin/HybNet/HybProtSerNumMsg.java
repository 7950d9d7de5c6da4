package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/*
** Title:       HybProtSerNumMsg
**
** Description: A Hybrid Network message that reports the serial number of the transport.
*/

public class HybProtSerNumMsg extends HybProtMsg {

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

	HybProtSerNumMsg(HybNetMsgHeader msgHeader, DataInputStream msgData) throws IOException
	{
	super(msgHeader, msgData);

	// The serial number is read unsigned, giving 0 to 65535.
	m_SerialNum = msgData.readUnsignedShort();

	return;
	}
	
	// **************************************************
	// Public Methods
	// **************************************************

	/*
	** Description: Construct a message.
	**
	** Inputs:      serverSeqNum		Server sequence number
	**				serialNum			Serial number (0-65535)
	**
	** Outputs:     None
	*/

	public HybProtSerNumMsg(int serverSeqNum, int serialNum)
	{
	// 166 is the serial number message code
	super(serverSeqNum, 166, m_HybProtSerNumMsgLength, false);

	// The value is not range checked. writeShort keeps the low 16 bits, so 65537 is sent as 1.
	m_SerialNum = serialNum;

	return;
	}

	/*
	** Description: Clone the object.
	**
	** Inputs:      None
	**
	** Outputs:     A copy of the object
	*/

	public HybNetMsg CloneSelf()
	{
	// The serial number is carried through the constructor. The copy is built with addMsg false.
	HybProtSerNumMsg newMsg = new HybProtSerNumMsg(0, m_SerialNum);
	super.CopyProperties(newMsg);
	return newMsg;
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

	msgData.writeShort(m_SerialNum);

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

	/*
	** Description: Perform the code defined by this message.
	**
	** Inputs:      testObj		Test object that implements the
	**								interface
	**
	** Outputs:     None
	*/

	public void DoCommand(HybNetActionInterface testObj)
	{
	testObj.ProcessHybProtSerNumMsg(this);
	}

	// **************************************************
	// Private Data
	// **************************************************

	static int m_HybProtSerNumMsgLength = (Short.SIZE) / (Byte.SIZE);

	/**
	 * This field is package-visible, not private. Its counterpart in the other message classes is
	 * private.
	 */
	int m_SerialNum;						// Serial number of the transport
}
