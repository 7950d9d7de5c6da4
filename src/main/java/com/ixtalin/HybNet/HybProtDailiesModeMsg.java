package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Byte message whose value is the requested Dailies mode setting.
 */
public class HybProtDailiesModeMsg extends HybProtByteMsg
{
	// Construct from incoming serial data stream
	HybProtDailiesModeMsg(HybNetMsgHeader theMsgHeader, DataInputStream theInputStream) throws IOException
	{
		super(theMsgHeader, theInputStream);
		// Degenerate byte message formatter
	}
	
	public HybProtDailiesModeMsg(int theKey, int theStatus) {
		// Flush mode defaults to on.
		this(theKey, theStatus, true);
	}
	
	// Construct
	// theKey = local reference key
	// theDailiesMode = whether to turn Dailies mode off or on
	// theFlushReplyFlag = flush terminator mode
	public HybProtDailiesModeMsg(int theKey, int theDailiesMode, boolean theFlushReplyFlag)
	{
		super(theKey, 145, theDailiesMode, theFlushReplyFlag);
		// Degenerate byte message constructor
	}
	
	@Override
	public HybNetMsg CloneSelf()
	{
		// The mode starts at zero here; the clone's remaining state comes from CopyProperties.
		HybProtDailiesModeMsg theNewMsg = new HybProtDailiesModeMsg(0, 0);					
		super.CopyProperties(theNewMsg);

		return theNewMsg;
	}
	
	// Properties
	public int  GetDailiesMode()		  { return m_Value; }
	public void SetDailiesMode(int _mode) { m_Value = _mode; }
	
	// Convenience function
	public boolean IsOn()
	{
		// Only exactly 1 reads as on; 0 and every other value read as off.
		return m_Value == 1;
	}
	
	// Virtual functions
	public void DebugShow()
	{
		// Do nothing
	};
			
	// Command the specimen to do something
	public void DoCommand(HybNetActionInterface theActionTarget)
	{
		theActionTarget.ProcessHybProtDailiesModeMsg(this);
	} // DoCommand()
}
