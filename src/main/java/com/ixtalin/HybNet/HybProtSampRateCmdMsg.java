package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/*
** Title:       HybProtSampRateCmdMsg
**
** Description: A Hybrid Network message that sets the sample rate for a device.
*/

public class HybProtSampRateCmdMsg extends HybProtByteMsg {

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

	HybProtSampRateCmdMsg(HybNetMsgHeader msgHeader, DataInputStream msgData) throws IOException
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
	**				sampleRateCmd		Sample rate command
	**
	** Outputs:     None
	*/

	public HybProtSampRateCmdMsg(int serverSeqNum, int sampleRateCmd)
	{
	// The short form always queues the message by passing addMsg as true.
	this(serverSeqNum, sampleRateCmd, true);
	}

	/*
	** Description: Construct a message.
	**
	** Inputs:      serverSeqNum		Server sequence number
	**				sampleRateCmd		Sample rate command
	**				addMsg				True to add msg queue, else false
	**
	** Outputs:     None
	*/

	public HybProtSampRateCmdMsg(int serverSeqNum, int sampleRateCmd, boolean addMsg)
	{
	// 86 is the sample rate command message code
	super(serverSeqNum, 86, sampleRateCmd, addMsg);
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
	HybProtSampRateCmdMsg newMsg = new HybProtSampRateCmdMsg(0, 0);
	super.CopyProperties(newMsg);
	return newMsg;
	}
	
	/*
	** Description: Get the sample rate command.
	**
	** Inputs:      None
	**
	** Outputs:     Sample rate command
	*/

	public int GetSampRateCmd()
	{
	return(m_Value);
	}
	
	/*
	** Description: Set the sample rate command.
	**
	** Inputs:      sampleRateCmd	sample rate command
	**
	** Outputs:     None
	*/

	public void SetSampRateCmd(int sampleRateCmd)
	{
	m_Value = sampleRateCmd;
	}
	
	/*
	** Description: Determine if in pullup mode.
	**
	** Inputs:      None
	**
	** Outputs:     True if in pullup mode, else false
	*/

	public boolean IsPullUp()
	{
	// Each pulled rate is a base rate times or divided by 1.001. For example, 44.1 × 1.001 ≈
	// 44.144 and 48 × 1.001 = 48.048. The base codes 1, 4, 7, 8, 11 and 12 are in neither set, so
	// IsPullUp and IsPullDown can both be false.
	return(m_Value == 2			// 44.144kHz
	 || m_Value == 5			// 48.048kHz
	 || m_Value == 9			// 45.983kHz
	 || m_Value == 13);			// 50.050kHz
	}
	
	/*
	** Description: Determine if in pulldown mode.
	**
	** Inputs:      None
	**
	** Outputs:     True if in pulldown mode, else false
	*/

	public boolean IsPullDown()
	{
	// For example, 44.1 / 1.001 ≈ 44.056 and 46.080 / 1.001 ≈ 46.034. A value outside 0 to 13 is
	// neither pulled up nor pulled down.
	return(m_Value == 0			// 44.056kHz
	 || m_Value == 3			// 47.952kHz
	 || m_Value == 6			// 42.294kHz
	 || m_Value == 10);			// 46.034kHz
	}
	
	/*
	** Description: Determine if a non-standard sample rate is set.
	**
	** Inputs:      None
	**
	** Outputs:     True if a non-standard sample rate is set, else false
	*/

	public boolean IsNonStandard()
	{
	// Codes 6 through 13 are non-standard. Codes 0 through 5 are the 44.1kHz and 48kHz rates with
	// their pulled variants.
	return(m_Value == 6
	 || m_Value == 7
	 || m_Value == 8
	 || m_Value == 9
	 || m_Value == 10
	 || m_Value == 11
	 || m_Value == 12
	 || m_Value == 13);
	}
	
	/*
	** Description: Determine if in 44.1kHz.
	**
	** Inputs:      None
	**
	** Outputs:     True if in 44.1kHz, else false
	*/

	public boolean Is44()
	{
	// Is44 and Is48 split codes 0 through 13 with no overlap. Each code is in exactly one family,
	// including the non-standard 42, 45, 46 and 50kHz rates. A value outside that range is in
	// neither.
	return(m_Value == 1			// 44.1kHz
	 || m_Value == 0			// 44.056kHz
	 || m_Value == 2			// 44.144kHz
	 || m_Value == 6			// 42.294kHz
	 || m_Value == 7			// 42.336kHz
	 || m_Value == 8			// 45.938kHz
	 || m_Value == 9);			// 45.983kHz
	}
	
	/*
	** Description: Determine if in 48kHz.
	**
	** Inputs:      None
	**
	** Outputs:     True if in 48kHz, else false
	*/

	public boolean Is48()
	{
	// This set covers codes 3, 4, 5 and 10 through 13, which is the complement of Is44 within 0 to
	// 13.
	return(m_Value == 4			// 48kHz
	 || m_Value == 3			// 47.952kHz
	 || m_Value == 5			// 48.048kHz
	 || m_Value == 10			// 46.034kHz
	 || m_Value == 11			// 46.080kHz
	 || m_Value == 12			// 50kHz
	 || m_Value == 13);			// 50.050kHz
	}
	
	/*
	** Description: Determine if in 44.056kHz.
	**
	** Inputs:      None
	**
	** Outputs:     True if in 44.056kHz, else false
	*/

	public boolean Is44056()
	{
	// Each exact-rate test matches exactly one code in 0 to 13.
	return(m_Value == 0);
	}

	/*
	** Description: Determine if in 44.1kHz.
	**
	** Inputs:      None
	**
	** Outputs:     True if in 44.1kHz, else false
	*/

	public boolean Is44100()
	{
	return(m_Value == 1);
	}

	/*
	** Description: Determine if in 44.144kHz.
	**
	** Inputs:      None
	**
	** Outputs:     True if in 44.144kHz, else false
	*/

	public boolean Is44144()
	{
	return(m_Value == 2);
	}

	/*
	** Description: Determine if in 47.952kHz.
	**
	** Inputs:      None
	**
	** Outputs:     True if in 47.952kHz, else false
	*/

	public boolean Is47952()
	{
	return(m_Value == 3);
	}

	/*
	** Description: Determine if in 48kHz.
	**
	** Inputs:      None
	**
	** Outputs:     True if in 48kHz, else false
	*/

	public boolean Is48000()
	{
	return(m_Value == 4);
	}
	
	/*
	** Description: Determine if in 48.048kHz.
	**
	** Inputs:      None
	**
	** Outputs:     True if in 48.048kHz, else false
	*/

	public boolean Is48048()
	{
	return(m_Value == 5);
	}
	
	/*
	** Description: Determine if in 42.336kHz.
	**
	** Inputs:      None
	**
	** Outputs:     True if in 42.336kHz, else false
	*/

	public boolean Is42336()
	{
	// The codes run out of order here: 42.336kHz is code 7, while the pulled-down 42.294kHz rate
	// is code 6.
	return(m_Value == 7);
	}
	
	/*
	** Description: Determine if in 42.294kHz.
	**
	** Inputs:      None
	**
	** Outputs:     True if in 42.294kHz, else false
	*/

	public boolean Is42294()
	{
	return(m_Value == 6);
	}
	
	/*
	** Description: Determine if in 45.938kHz.
	**
	** Inputs:      None
	**
	** Outputs:     True if in 45.938kHz, else false
	*/

	public boolean Is45938()
	{
	return(m_Value == 8);
	}
	
	/*
	** Description: Determine if in 45.983kHz.
	**
	** Inputs:      None
	**
	** Outputs:     True if in 45.983kHz, else false
	*/

	public boolean Is45983()
	{
	return(m_Value == 9);
	}
	
	/*
	** Description: Determine if in 46.034kHz.
	**
	** Inputs:      None
	**
	** Outputs:     True if in 46.034kHz, else false
	*/

	public boolean Is46034()
	{
	return(m_Value == 10);
	}
	
	/*
	** Description: Determine if in 46.080kHz.
	**
	** Inputs:      None
	**
	** Outputs:     True if in 46.080kHz, else false
	*/

	public boolean Is46080()
	{
	return(m_Value == 11);
	}
	
	/*
	** Description: Determine if in 50kHz.
	**
	** Inputs:      None
	**
	** Outputs:     True if in 50kHz, else false
	*/

	public boolean Is50000()
	{
	return(m_Value == 12);
	}
	
	/*
	** Description: Determine if in 50.050kHz.
	**
	** Inputs:      None
	**
	** Outputs:     True if in 50.050kHz, else false
	*/

	public boolean Is50050()
	{
	return(m_Value == 13);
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
	// The handler receives this object typed as the sample rate command.
	testObj.ProcessHybProtSampRateCmdMsg(this);
	}
}
