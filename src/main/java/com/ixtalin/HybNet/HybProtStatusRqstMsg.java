package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/*
** Title:       HybProtStatusRqstMsg
**
** Description: A Hybrid Network message that defines the status message request command.
*/

public class HybProtStatusRqstMsg extends HybProtMsg {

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

	HybProtStatusRqstMsg(HybNetMsgHeader msgHeader, DataInputStream msgData) throws IOException
	{
	super(msgHeader, msgData);

	// The token comes first, then the index, one unsigned byte each (0 to 255). ConvertToSerial
	// must keep this order.
	m_Token = msgData.readUnsignedByte();
	m_Index = msgData.readUnsignedByte();
	}
	
	// **************************************************
	// Public Methods
	// **************************************************

	/*
	** Description: Construct a message.
	**
	** Inputs:      serverSeqNum		Server sequence number
	**				token				Status message request command token
	**				index				Index
	**				infoBitmask			Information bitmask (unused)
	**
	** Outputs:     None
	*/

	public HybProtStatusRqstMsg(int serverSeqNum, int token, int index, int infoBitmask)
	{
	// The short form always queues the message by passing addMsg as true.
	this(serverSeqNum, token, index, infoBitmask, true);
	}

	/*
	** Description: Construct a message.
	**
	** Inputs:      serverSeqNum		Server sequence number
	**				token				Status message request command token
	**				index				Index
	**				infoBitmask			Information bitmask (unused)
	**				addMsg				True to add msg queue, else false
	**
	** Outputs:     None
	*/

	public HybProtStatusRqstMsg(int serverSeqNum, int token, int index, int infoBitmask, boolean addMsg)
	{
	// 139 is the status request message code
	super(serverSeqNum, 139, m_HybProtStatusRqstMsgLength, addMsg);

	// infoBitmask is neither stored nor sent. The body is only the token and index bytes, 2 bytes
	// in all.
	m_Token = token;
	m_Index = index;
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
	// The copy goes through the four-argument constructor, so it is built with addMsg true. The
	// info bitmask is dropped either way.
	HybProtStatusRqstMsg newMsg = new HybProtStatusRqstMsg(0, m_Token, m_Index, 0);
	super.CopyProperties(newMsg);
	return newMsg;
	}

	/*
	** Description: Get the status message request token.
	**
	** Inputs:      None
	**
	** Outputs:     Status message request token
	*/

	public int GetToken()
	{
	return(m_Token);
	}

	/*
	** Description: Get the index.
	**
	** Inputs:      None
	**
	** Outputs:     Index
	*/

	public int GetIndex()
	{
	return(m_Index);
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

	// writeByte keeps only the low 8 bits, so an index of 300 is sent as 44.
	msgData.writeByte(m_Token);
	msgData.writeByte(m_Index);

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
	// The handler receives this object typed as the status request.
	testObj.ProcessHybProtStatusRqstMsg(this);
	}

	// **************************************************
	// Private Data
	// **************************************************

	private static final int m_HybProtStatusRqstMsgLength = (Byte.SIZE * 2) / Byte.SIZE;

	private int m_Token;
	private int m_Index;
}
