package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/*
** Title:       HybProtSubfDispMsg
**
** Description: A Hybrid Network message that reports the current subframe display
**				status from a device to a subscribed client.
*/

public class HybProtSubfDispMsg extends HybProtByteMsg {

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

	HybProtSubfDispMsg(HybNetMsgHeader msgHeader, DataInputStream msgData) throws IOException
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
	**				subfDisplay			Subframe display rate
	**
	** Outputs:     None
	*/

	public HybProtSubfDispMsg(int serverSeqNum, int subfDisplay)
	{
	// The short form always queues the message by passing addMsg as true.
	this(serverSeqNum, subfDisplay, true);
	}

	/*
	** Description: Construct a message.
	**
	** Inputs:      serverSeqNum		Server sequence number
	**				subfDisplay			Subframe display rate
	**				addMsg				True to add msg queue, else false
	**
	** Outputs:     None
	*/

	public HybProtSubfDispMsg(int serverSeqNum, int subfDisplay, boolean addMsg)
	{
	// 122 is the subframe display message code
	super(serverSeqNum, 122, subfDisplay, addMsg);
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
	// The zero value is a placeholder that CopyProperties overwrites. The copy is built with
	// addMsg true.
	HybProtSubfDispMsg newMsg = new HybProtSubfDispMsg(0, 0);
	super.CopyProperties(newMsg);
	return newMsg;
	}

	/*
	** Description: Get the subframe display rate.
	**
	** Inputs:      None
	**
	** Outputs:     Subframe display rate
	*/

	public int GetSubfDisp()
	{
	// m_Value is the single value inherited from HybProtByteMsg.
	return(m_Value);
	}

	/*
	** Description: Set the subframe display rate.
	**
	** Inputs:      subfDisp	Subframe display rate
	**
	** Outputs:     None
	*/

	public void SetSubfDisp(int subfDisp)
	{
	m_Value = subfDisp;
	return;
	}

	/*
	** Description: Return whether the subframes are displayed.
	**
	** Inputs:      None
	**
	** Outputs:     True if subframes are displayed, else false
	*/

	public boolean IsDisplaySubframes()
	{
	// Only exactly 1 counts as displaying subframes. Zero and any other value, such as 2 or 0x81,
	// give false.
	return(m_Value == 1);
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
	// The handler receives this object typed as the subframe display message.
	testObj.ProcessHybProtSubfDispMsg(this);
	}
}
