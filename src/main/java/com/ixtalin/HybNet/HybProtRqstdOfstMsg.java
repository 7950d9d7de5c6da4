package com.ixtalin.HybNet;

import com.ixtalin.TimeCode.TimeCodeData;

import java.io.DataInputStream;
import java.io.IOException;

/*
** Title:       HybProtRqstdOfstMsg
**
** Description: A Hybrid Network message that reports the 'requested offset' value from a device
**				to a subscribed client.
*/

public class HybProtRqstdOfstMsg extends HybProtTimeCodeMsg {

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

	HybProtRqstdOfstMsg(HybNetMsgHeader msgHeader, DataInputStream msgData) throws IOException
	{
	// The time code body is read by HybProtTimeCodeMsg; this class adds no fields.
	super(msgHeader, msgData);
	}
	
	// **************************************************
	// Public Methods
	// **************************************************

	/*
	** Description: Construct a message.
	**
	** Inputs:      serverSeqNum	Server sequence number
	**				timeCodeObj		Time code object
	**
	** Outputs:     None
	*/

	HybProtRqstdOfstMsg(int serverSeqNum, TimeCodeData timeCodeObj)
	{
	// Both building constructors are package-private. This form always queues the message with
	// addMsg true.
	this(serverSeqNum, timeCodeObj, true);
	}

	/*
	** Description: Construct a message.
	**
	** Inputs:      serverSeqNum	Server sequence number
	**				timeCodeObj		Time code object
	**				addMsg			True to add msg queue, else false
	**
	** Outputs:     None
	*/

	HybProtRqstdOfstMsg(int serverSeqNum, TimeCodeData timeCodeObj, boolean addMsg)
	{
	// 4 is the requested offset message code
	super(serverSeqNum, 4, timeCodeObj, addMsg);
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
	// The null time code is a placeholder. The copy takes its time code from CopyProperties and is
	// built with addMsg true.
	HybProtRqstdOfstMsg newMsg = new HybProtRqstdOfstMsg(0, null);
	super.CopyProperties(newMsg);
	return newMsg;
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
	// The handler gets this object typed as HybProtRqstdOfstMsg, so the interface must declare a
	// method for this message type.
	testObj.ProcessHybProtRqstdOfstMsg(this);
	return;
	}
}
