package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Command form of the control mode message. It uses the same mode numbering as the tally form, but
 * defaults to flush mode on.
 */
public class HybProtControlModeCmdMsg extends HybProtByteMsg
{
	// Construct from incoming serial data stream
	HybProtControlModeCmdMsg(HybNetMsgHeader theMsgHeader, DataInputStream theInputStream) throws IOException
	{
		super(theMsgHeader, theInputStream);
		// Degenerate byte message formatter
	}
	
	public HybProtControlModeCmdMsg(int theKey, int theValue) {
		// Commands default to flush mode on, while the tally counterpart defaults to off.
		this(theKey, theValue, true);
	}
	
	// Construct
	// theKey = local reference key
	// theValue = requested controller mode
	// theFlushReplyFlag = flush terminator mode
	public HybProtControlModeCmdMsg(int theKey, int theValue, boolean theFlushReplyFlag)
	{
		super(theKey, 194, theValue, theFlushReplyFlag);
		// Degenerate byte message constructor
	}
	
	@Override
	public HybNetMsg CloneSelf()
	{
		// Key and value start at zero here; anything else the clone holds comes from
		// CopyProperties.
		HybProtControlModeCmdMsg theNewMsg = new HybProtControlModeCmdMsg(0, 0);					
		super.CopyProperties(theNewMsg);

		return theNewMsg;
	}
	
	// Properties
	public int  GetControlModeCmd()                   { return m_Value; }
	public void SetControlModeCmd(int _controlMode)   { m_Value = _controlMode; }
	
	// Convenience functions for reading control modes
	// Is controller in standalone mode?
	public boolean IsStandalone()
	{
		// No helper tests 3 or any value above 6, so those values make every Is method return
		// false.
		return m_Value == 0;
	}
	
	// Is controller in Tc chase mode?
	public boolean IsTcChase()
	{
		return m_Value == 1;
	}
	
	// Is controller in Biphase chase mode?
	public boolean IsBiphaseChase()
	{
		return m_Value == 2;
	}
	
	// Is controller in Serial Transport?
	public boolean IsSerialTransport()
	{
		return m_Value == 4;
	}
	
	// Is controller in Editor mode?
	public boolean IsEditor()
	{
		return m_Value == 5;
	}
	
	// Is controller in Varispeed mode?
	public boolean IsVarispeed()
	{
		return m_Value == 6;
	}
	
	// Virtual functions
	public void DebugShow()
	{
		// Do nothing
	};
			
	// Command the specimen to do something
	public void DoCommand(HybNetActionInterface theActionTarget)
	{
		theActionTarget.ProcessHybProtControlModeCmdMsg(this);
	} // DoCommand()
}
