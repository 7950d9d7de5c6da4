package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/*
** Title:       HybProtRmtUpdateRqstMsg
**
** Description: A Hybrid Network message that requests remote updates
**				from the device.
*/

public class HybProtRmtUpdateRqstMsg extends HybProtMsg {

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

	HybProtRmtUpdateRqstMsg(HybNetMsgHeader msgHeader, DataInputStream msgData) throws IOException
	{
	// The request has no body fields of its own; only the HybProtMsg part is read.
	super(msgHeader, msgData);
	}
	
	// **************************************************
	// Public Methods
	// **************************************************

	/*
	** Description: Construct a message.
	**
	** Inputs:      serverSeqNum		Server sequence number
	**
	** Outputs:     None
	*/

	public HybProtRmtUpdateRqstMsg(int serverSeqNum)
	{
	// The short form always queues the message by passing addMsg as true.
	this(serverSeqNum, true);
	}

	/*
	** Description: Construct a message.
	**
	** Inputs:      serverSeqNum		Server sequence number
	**				addMsg				True to add msg queue, else false
	**
	** Outputs:     None
	*/

	public HybProtRmtUpdateRqstMsg(int serverSeqNum, boolean addMsg)
	{
	// 189 is the remote update request message code
	super(serverSeqNum, 189, 0,
	 addMsg);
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
	// The copy starts from sequence number 0 with addMsg true. Its remaining state comes from
	// CopyProperties.
	HybProtRmtUpdateRqstMsg newMsg = new HybProtRmtUpdateRqstMsg(0);
	super.CopyProperties(newMsg);
	return newMsg;
	}

}
