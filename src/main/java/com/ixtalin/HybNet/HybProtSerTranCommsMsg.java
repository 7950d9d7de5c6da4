package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/*
** Title:       HybProtSerTranCommsMsg
**
** Description: A Hybrid Network message that reports the serial transport communication
**				status from a device to a subscribed client.
*/

public class HybProtSerTranCommsMsg extends HybProtByteMsg {

	// **************************************************
	// Private Methods
	// **************************************************

	/*
	** Description: Construct a message from the received data.
	**
	** Inputs:      msgHeader	Message header
	**				msgData		Message body
	**
	** Outputs:     None
	*/

	HybProtSerTranCommsMsg(HybNetMsgHeader msgHeader, DataInputStream msgData) throws IOException
	{
	// The received body is handed to HybProtByteMsg unchanged.
	super(msgHeader, msgData);
	}
	
	// **************************************************
	// Public Methods
	// **************************************************

	/*
	** Description: Construct a message.
	**
	** Inputs:      serverSeqNum		Server sequence number
	**				rmtTranComms		Remote transport comms status
	**
	** Outputs:     None
	*/

	public HybProtSerTranCommsMsg(int serverSeqNum, int rmtTranComms)
	{
	// 149 is the serial transport comms message code
	super(serverSeqNum, 149, rmtTranComms, false);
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
	// The only public constructor passes addMsg as false, so the copy is not queued. The zero
	// status is overwritten by CopyProperties.
	HybProtSerTranCommsMsg newMsg = new HybProtSerTranCommsMsg(0, 0);
	super.CopyProperties(newMsg);
	return newMsg;
	}

	/*
	** Description: Get the serial transport comms status.
	**
	** Inputs:      None
	**
	** Outputs:     Serial transport comms status
	*/

	public int GetSerTranComms()
	{
	// m_Value is the single value inherited from HybProtByteMsg.
	return(m_Value);
	}

	/*
	** Description: Set the serial transport comms status.
	**
	** Inputs:      serTranComms	Serial transport comms status
	**
	** Outputs:     None
	*/

	public void SetSerTranComms(int serTranComms)
	{
	m_Value = serTranComms;
	}

	/*
	** Description: Return whether remote transport comms status ok or not ok.
	**
	** Inputs:      None
	**
	** Outputs:     True if the communication status is good, else false
	*/

	public boolean IsCommsOk()
	{
	// Only bit 0 decides the result, and the other bits are ignored. For example, 0x03 and 0x01
	// both report good communications.
	return((m_Value & 0x01) != 0);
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
	// The handler receives this object typed as the serial transport comms message.
	testObj.ProcessHybProtSerTranCommsMsg(this);
	}
}
