package com.ixtalin.HybNet;

import com.ixtalin.TimeCode.TimeCodeData;

import java.io.DataInputStream;
import java.io.IOException;

/*
** Title:       HybProtStartPointMsg
**
** Description: A Hybrid Network message that tells the client that the time code
**				value now contained in the embedded message is the time code start point.
*/

public class HybProtStartPointMsg extends HybProtTimeCodeMsg {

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

	HybProtStartPointMsg(HybNetMsgHeader msgHeader, DataInputStream msgData) throws IOException
	{
	// The time code body is read by HybProtTimeCodeMsg. The building constructor is
	// package-private and never queues the message.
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

	HybProtStartPointMsg(int serverSeqNum, TimeCodeData timeCodeObj)
	{
	// 15 is the start point message code
	super(serverSeqNum, 15, timeCodeObj, false);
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
	// The null time code is a placeholder that CopyProperties overwrites. The copy is built with
	// addMsg false.
	HybProtStartPointMsg newMsg = new HybProtStartPointMsg(0, null);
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
	// The handler receives this object typed as the start point message.
	testObj.ProcessHybProtStartPointMsg(this);
	return;
	}
}
