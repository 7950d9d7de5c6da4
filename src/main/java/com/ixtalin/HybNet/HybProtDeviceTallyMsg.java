package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtDeviceTallyMsg extends HybProtByteMsg
{
	// Construct from incoming serial data stream
	HybProtDeviceTallyMsg(HybNetMsgHeader theMsgHeader, DataInputStream theInputStream) throws IOException
	{
		super(theMsgHeader, theInputStream);
		// Degenerate byte message formatter
	}
	
	/**
	 * There is no flush-flag overload, so device tallies are always built with flush mode off.
	 */
	public HybProtDeviceTallyMsg(int theKey, int theDeviceTally)
	{
		super(theKey, 52, theDeviceTally, false);
		// Degenerate byte message constructor
	}
	
	@Override
	public HybNetMsg CloneSelf()
	{
		// The tally starts at zero here; the clone's remaining state comes from CopyProperties.
		HybProtDeviceTallyMsg theNewMsg = new HybProtDeviceTallyMsg(0, 0);					
		super.CopyProperties(theNewMsg);

		return theNewMsg;
	}
		
	// Field Access Functions Follow
	public int GetDeviceTally() { return m_Value; }
	public void SetDeviceTally(int _deviceTally) { m_Value = _deviceTally; }

	// Virtual functions
	public void DebugShow()
	{
		// Do nothing
	};
			
	// Command the specimen to do something
	public void DoCommand(HybNetActionInterface theActionTarget)
	{
		theActionTarget.ProcessHybProtDeviceTallyMsg(this);
	} // DoCommand()
}
