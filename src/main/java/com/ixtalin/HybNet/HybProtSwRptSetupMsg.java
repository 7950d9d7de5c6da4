package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/*
** Title:       HybProtSwRptSetupMsg
**
** Description: A Hybrid Network message that carries the repeat delay and
**				repeat interval settings.
*/

public class HybProtSwRptSetupMsg extends HybProtMsg {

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

	HybProtSwRptSetupMsg(HybNetMsgHeader msgHeader, DataInputStream msgData) throws IOException
	{
	super(msgHeader, msgData);

	// The delay comes first, then the interval, one unsigned byte each (0 to 255). ConvertToSerial
	// must keep this order.
	m_RepeatDelay = msgData.readUnsignedByte();
	m_RepeatInterval = msgData.readUnsignedByte();
	}
	
	// **************************************************
	// Public Methods
	// **************************************************

	/*
	** Description: Construct a message.
	**
	** Inputs:      serverSeqNum		Server sequence number
	**				repeatDelay			Repeat delay
	**				repeatInterval		Repeat interval
	**
	** Outputs:     None
	*/

	public HybProtSwRptSetupMsg(int serverSeqNum, int repeatDelay, int repeatInterval)
	{
	// The short form always queues the message by passing addMsg as true.
	this(serverSeqNum, repeatDelay, repeatInterval, true);
	}

	/*
	** Description: Construct a message.
	**
	** Inputs:      serverSeqNum		Server sequence number
	**				repeatDelay			Repeat delay
	**				repeatInterval		Repeat interval
	**				addMsg				True to add msg queue, else false
	**
	** Outputs:     None
	*/

	public HybProtSwRptSetupMsg(int serverSeqNum, int repeatDelay, int repeatInterval, boolean addMsg)
	{
	// 120 is the repeat setup message code
	super(serverSeqNum, 120, m_HybProtSwRptSetupMsgLength, addMsg);

	// Neither value is range checked. writeByte later sends only the low 8 bits, so a delay of 300
	// is sent as 44.
	this.m_RepeatDelay = repeatDelay;
	this.m_RepeatInterval = repeatInterval;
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
	// The copy goes through the three-argument constructor, so it is built with addMsg true.
	HybProtSwRptSetupMsg newMsg = new HybProtSwRptSetupMsg(0, m_RepeatDelay, m_RepeatInterval);
	super.CopyProperties(newMsg);
	return newMsg;
	}

	/*
	** Description: Get the repeat delay.
	**
	** Inputs:      None
	**
	** Outputs:     Repeat delay
	*/

	public int GetRepeatDelay()
	{
	return(m_RepeatDelay);
	}

	/*
	** Description: Get the repeat interval.
	**
	** Inputs:      None
	**
	** Outputs:     Repeat interval
	*/

	public int GetRepeatInterval()
	{
	return(m_RepeatInterval);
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

	// Each setting is sent as one byte, giving the 2-byte body length.
	msgData.writeByte(m_RepeatDelay);
	msgData.writeByte(m_RepeatInterval);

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
	// The handler receives this object typed as the repeat setup message.
	testObj.ProcessHybProtSwRptSetupMsg(this);
	}

	// **************************************************
	// Private Data
	// **************************************************

	private static final int m_HybProtSwRptSetupMsgLength = (Byte.SIZE * 2) / Byte.SIZE;

	private int m_RepeatDelay;
	private int m_RepeatInterval;
}
