package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/*
** Title:       HybProtStatusRqstErrorMsg
**
** Description: A Hybrid Network message that reports an error for a status message
**				request token.
*/

public class HybProtStatusRqstErrorMsg extends HybProtMsg {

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

	HybProtStatusRqstErrorMsg(HybNetMsgHeader msgHeader, DataInputStream msgData) throws IOException
	{
	super(msgHeader, msgData);

	// The token comes first, then the error bitmask, one unsigned byte each (0 to 255).
	// ConvertToSerial must keep this order.
	m_Token = msgData.readUnsignedByte();
	m_ErrorBitmask = msgData.readUnsignedByte();
	}
	
	// **************************************************
	// Public Methods
	// **************************************************

	/*
	** Description: Construct a message.
	**
	** Inputs:      serverSeqNum		Server sequence number
	**				token				Status message request command token
	**				errorBitmask		Error bitmask
	**				infoBitmask			Information bitmask (unused)
	**
	** Outputs:     None
	*/

	public HybProtStatusRqstErrorMsg(int serverSeqNum, int token, int errorBitmask, int infoBitmask)
	{
	// 140 is the status request error message code
	super(serverSeqNum, 140, m_HybProtStatusRqstErrorMsgLength, false);

	// infoBitmask is neither stored nor sent. The body is only the token and error bytes, 2 bytes
	// in all.
	m_Token = token;
	m_ErrorBitmask = errorBitmask;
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
	// A zero info bitmask is passed because the constructor discards it. The copy is built with
	// addMsg false.
	HybProtStatusRqstErrorMsg newMsg = new HybProtStatusRqstErrorMsg(0, m_Token, m_ErrorBitmask, 0);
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
	** Description: Get the error bitmask.
	**
	** Inputs:      None
	**
	** Outputs:     Error bitmask
	*/

	public int GetErrorBitmask()
	{
	return(m_ErrorBitmask);
	}

	/*
	** Description: Determine if message request token is bad.
	**
	** Inputs:      None
	**
	** Outputs:     True if message request token is bad, else false
	*/

	public boolean IsBadToken()
	{
	// Bit 0 means a bad token and bit 1 means the message is too long. Both can be set at once,
	// for example in 0x03.
	return((m_ErrorBitmask & 0x00000001) != 0);
	}

	/*
	** Description: Determine if message too long.
	**
	** Inputs:      None
	**
	** Outputs:     True if message too long, else false
	*/

	public boolean IsMsgTooLong()
	{
	// Other bits of the error bitmask are carried through but not interpreted.
	return((m_ErrorBitmask & 0x00000002) != 0);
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

	// writeByte keeps only the low 8 bits, so a value of 256 is sent as 0.
	msgData.writeByte(m_Token);
	msgData.writeByte(m_ErrorBitmask);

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
	// The handler receives this object typed as the status request error.
	testObj.ProcessHybProtStatusRqstErrorMsg(this);
	}

	// **************************************************
	// Private Data
	// **************************************************

	private static final int m_HybProtStatusRqstErrorMsgLength = (Byte.SIZE * 2) / Byte.SIZE;

	private int m_Token;
	private int m_ErrorBitmask;
}
