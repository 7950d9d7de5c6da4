package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

/*
** Title:       HybProtSilSerNumMsg
**
** Description: A Hybrid Network message that reports the device serial number.
*/

public class HybProtSilSerNumMsg extends HybProtMsg {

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

	HybProtSilSerNumMsg(HybNetMsgHeader msgHeader, DataInputStream msgData) throws IOException
	{
	super(msgHeader, msgData);

	// The buffer is six bytes: (8 × 6) / 8.
	m_SilSerialNumArray = new byte[(Byte.SIZE * 6) / Byte.SIZE];
	try
	 {
	 // readFully waits for all six bytes. A short body raises EOFException, which is rethrown as
	 // an IOException reading "End of file".
	 msgData.readFully(m_SilSerialNumArray);
	 }

	catch (EOFException eofObj)
	 {throw new IOException("End of file"); }

	return;
	}
	
	// **************************************************
	// Public Methods
	// **************************************************

	/*
	** Description: Construct a message.
	**
	** Inputs:      serverSeqNum			Server sequence number
	**				silSerialNumArray		Serial number byte array
	**
	** Outputs:     None
	*/

	public HybProtSilSerNumMsg(int serverSeqNum, byte[] silSerialNumArray)
	{
	// 167 is the silicon serial number message code
	super(serverSeqNum, 167, (Byte.SIZE * 6) / Byte.SIZE, false);

	// The array is stored by reference, so later changes by the caller show up in this message.
	// ConvertToSerial needs at least six bytes in it.
	m_SilSerialNumArray = silSerialNumArray;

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
	// The copy shares the same array as this message. It is built with addMsg false.
	HybProtSilSerNumMsg newMsg = new HybProtSilSerNumMsg(0, m_SilSerialNumArray);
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

	// Only the first six bytes are written. An array shorter than six makes the write throw
	// IndexOutOfBoundsException.
	msgData.write(m_SilSerialNumArray, 0, (Byte.SIZE * 6) / Byte.SIZE);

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
	// The handler receives this object typed as the silicon serial number message.
	testObj.ProcessHybProtSilSerNumMsg(this);
	}

	// **************************************************
	// Private Data
	// **************************************************

	byte[] m_SilSerialNumArray;				// Silicon-level serial number
}
