package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/*
** Title:       HybProtRmtTranGlobStatMsg
**
** Description: A Hybrid Network message that reports the remote transport global
**				status from a device to a subscribed client.
*/

public class HybProtRmtTranGlobStatMsg extends HybProtByteMsg {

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

	HybProtRmtTranGlobStatMsg(HybNetMsgHeader msgHeader, DataInputStream msgData) throws IOException
	{
	// The received body is handed to HybProtByteMsg unchanged; this class adds no fields of its
	// own.
	super(msgHeader, msgData);
	}
	
	// **************************************************
	// Public Methods
	// **************************************************

	/*
	** Description: Construct a message.
	**
	** Inputs:      serverSeqNum		Server sequence number
	**				rmtTranGlobStat		Remote transport global status
	**
	** Outputs:     None
	*/

	public HybProtRmtTranGlobStatMsg(int serverSeqNum, int rmtTranGlobStat)
	{
	// The short form always queues the message by passing addMsg as true.
	this(serverSeqNum, rmtTranGlobStat, true);
	}

	/*
	** Description: Construct a message.
	**
	** Inputs:      serverSeqNum		Server sequence number
	**				rmtTranGlobStat		Remote transport global status
	**				addMsg				True to add msg queue, else false
	**
	** Outputs:     None
	*/

	public HybProtRmtTranGlobStatMsg(int serverSeqNum, int rmtTranGlobStat,
	 boolean addMsg)
	{
	// 187 is the remote transport global status message code
	super(serverSeqNum, 187,
	 rmtTranGlobStat, addMsg);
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
	// The zeros are placeholders that CopyProperties overwrites. The copy goes through the
	// two-argument constructor, so it is built with addMsg true.
	HybProtRmtTranGlobStatMsg newMsg = new HybProtRmtTranGlobStatMsg(0, 0);
	super.CopyProperties(newMsg);
	return newMsg;
	}

	/*
	** Description: Get the remote transport global status.
	**
	** Inputs:      None
	**
	** Outputs:     Remote transport global status
	*/

	public int GetRmtTranGlobStat()
	{
	// The status is the single value held by HybProtByteMsg.
	return(super.GetValue());
	}

	/*
	** Description: Set the remote transport global status.
	**
	** Inputs:      rmtTranGlobStat	Remote transport global status
	**
	** Outputs:     None
	*/

	public void SetRmtTranGlobStat(int rmtTranGlobStat)
	{
	super.SetValue(rmtTranGlobStat);
	}
}
