package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/*
** Title:       HybProtSampClkRefTallyMsg
**
** Description: A Hybrid Network message that reports the video reference for a device to
**				a subscribed client.
*/

public class HybProtSampClkRefTallyMsg extends HybProtByteMsg {

	/**
	 * Bit 6 marks a reference resolved by an external device. The low four bits hold the source
	 * code and bit 7 is the good-status flag.
	 */
	public static final int HYB_SAMP_REF_EXT_RSLV_MASK = 0x40;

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

	HybProtSampClkRefTallyMsg(HybNetMsgHeader msgHeader, DataInputStream msgData) throws IOException
	{
	super(msgHeader, msgData);
	}
	
	// **************************************************
	// Public Methods
	// **************************************************

	/*
	** Description: Construct a message.
	**
	** Inputs:      serverSeqNum		Server sequence number
	**				sampleClkRefTally	Sample clock reference tally
	**
	** Outputs:     None
	*/

	public HybProtSampClkRefTallyMsg(int serverSeqNum, int sampleClkRefTally)
	{
	// Unlike the command messages, the short form passes addMsg as false, so it does not queue the
	// message.
	this(serverSeqNum, sampleClkRefTally, false);
	}

	/*
	** Description: Construct a message.
	**
	** Inputs:      serverSeqNum		Server sequence number
	**				sampleClkRefTally	Sample clock reference tally
	**				addMsg				True to add msg queue, else false
	**
	** Outputs:     None
	*/

	public HybProtSampClkRefTallyMsg(int serverSeqNum, int sampleClkRefTally, boolean addMsg)
	{
	// 84 is the sample clock reference tally message code
	super(serverSeqNum, 84,
	 sampleClkRefTally, addMsg);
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
	// The zero tally is a placeholder that CopyProperties overwrites. The copy is built with
	// addMsg false.
	HybProtSampClkRefTallyMsg newMsg = new HybProtSampClkRefTallyMsg(0, 0);
	super.CopyProperties(newMsg);
	return newMsg;
	}

	/*
	** Description: Get the sample clock reference tally.
	**
	** Inputs:      None
	**
	** Outputs:     Sample clock reference tally
	*/

	public int GetSampClkRefTally()
	{
	return(m_Value);
	}

	/*
	** Description: Set the sample clock reference tally.
	**
	** Inputs:      sampleClkRefTally	Sample clock reference tally
	**
	** Outputs:     None
	*/

	public void SetSampClkRefTally(int sampleClkRefTally)
	{
	m_Value = sampleClkRefTally;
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
	// Only the low four bits select the source, so the flag bits do not affect it. For example,
	// 0x82 is an external reference with good status.
	return((m_Value & 0xf) == 0);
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
	return((m_Value & 0xf) == 1);
	}

	/*
	** Description: Return whether the video reference is external.
	**
	** Inputs:      None
	**
	** Outputs:     True if reference is external, else false
	*/

	public boolean IsExternalRef()
	{
	return((m_Value & 0xf) == 2);
	}

	/*
	** Description: Return whether the video reference is CAN BUS.
	**
	** Inputs:      None
	**
	** Outputs:     True if reference is CAN BUS, else false
	*/

	public boolean IsCanBus()
	{
	return((m_Value & 0xf) == 3);
	}

	/*
	** Description: Return whether the video reference is internal.
	**
	** Inputs:      None
	**
	** Outputs:     True if reference is internal, else false
	*/

	public boolean IsInternalRef()
	{
	// Source codes 5 through 15 match none of the five source tests.
	return((m_Value & 0xf) == 4);
	}

	/*
	** Description: Return whether the video reference is resolved by an external device.
	**
	** Inputs:      None
	**
	** Outputs:     True if reference resolved by an external device, else false
	*/

	public boolean IsExternalResolve()
	{
	// This flag is independent of the source code and the status bit.
	return((m_Value & HYB_SAMP_REF_EXT_RSLV_MASK) != 0);
	}

	/*
	** Description: Return whether the video reference is good.
	**
	** Inputs:      None
	**
	** Outputs:     True if the video reference is good, else false
	*/

	public boolean IsStatusGood()
	{
	// Bit 7 is the good-status flag. For example, 0x84 is an internal reference with good status.
	return((m_Value & 0x80) != 0);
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
	// The handler receives this object typed as the sample clock reference tally.
	testObj.ProcessHybProtSampClkRefTallyMsg(this);
	}
}
