package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/*
** Title:       HybProtSampClkRefCmdMsg
**
** Description: A Hybrid Network message that requests a device to change its video
**				reference.
*/

public class HybProtSampClkRefCmdMsg extends HybProtByteMsg {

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

	HybProtSampClkRefCmdMsg(HybNetMsgHeader msgHeader, DataInputStream msgData) throws IOException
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
	**				sampleClkRefCmd		Sample clock reference command
	**
	** Outputs:     None
	*/

	public HybProtSampClkRefCmdMsg(int serverSeqNum, int sampleClkRefCmd)
	{
	// The short form always queues the message by passing addMsg as true.
	this(serverSeqNum, sampleClkRefCmd, true);
	}

	/*
	** Description: Construct a message.
	**
	** Inputs:      serverSeqNum		Server sequence number
	**				sampleClkRefCmd		Sample clock reference command
	**				addMsg				True to add msg queue, else false
	**
	** Outputs:     None
	*/

	public HybProtSampClkRefCmdMsg(int serverSeqNum, int sampleClkRefCmd, boolean addMsg)
	{
	// 83 is the sample clock reference command message code
	super(serverSeqNum, 83,
	 sampleClkRefCmd, addMsg);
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
	// The zero command is a placeholder that CopyProperties overwrites. The copy is built with
	// addMsg true.
	HybProtSampClkRefCmdMsg newMsg = new HybProtSampClkRefCmdMsg(0, 0);
	super.CopyProperties(newMsg);
	return newMsg;
	}

	/*
	** Description: Get the sample clock reference command.
	**
	** Inputs:      None
	**
	** Outputs:     Sample clock reference command
	*/

	public int GetSampClkRefCmd()
	{
	// m_Value is the single value inherited from HybProtByteMsg.
	return(m_Value);
	}

	/*
	** Description: Set the sample clock reference command.
	**
	** Inputs:      sampleClkRefCmd		Sample clock reference command
	**
	** Outputs:     None
	*/

	public void SetSampClkRefCmd(int sampleClkRefCmd)
	{
	m_Value = sampleClkRefCmd;
	return;
	}

	/*
	** Description: Return whether the video reference is frame sync.
	**
	** Inputs:      None
	**
	** Outputs:     True if reference is frame sync, else false
	*/

	public boolean IsFrameReference()
	{
	// The whole value is compared here, not a masked part as in the tally message. Any extra bits
	// make all three tests false.
	return(m_Value == 0);
	}

	/*
	** Description: Return whether the video reference is AES/EBU.
	**
	** Inputs:      None
	**
	** Outputs:     True if reference is AES/EBU, else false
	*/

	public boolean IsAesEbu()
	{
	// Code 1 is AES/EBU. A value outside 0 to 2 matches none of these tests.
	return(m_Value == 1);
	}

	/*
	** Description: Return whether the video reference is external.
	**
	** Inputs:      None
	**
	** Outputs:     True if reference is external, else false
	*/

	public boolean IsExternal()
	{
	return(m_Value == 2);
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
	// The handler receives this object typed as the sample clock reference command.
	testObj.ProcessHybProtSampClkRefCmdMsg(this);
	}
}
