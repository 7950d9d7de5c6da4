package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Text message variant; its text handling lives in HybProtStringMsg.
 */
public class HybProtDiskBgndFileMsg extends HybProtStringMsg
{
	// Construct from incoming serial data stream
	HybProtDiskBgndFileMsg(HybNetMsgHeader theMsgHeader, DataInputStream theInputStream) throws IOException
	{
		super(theMsgHeader, theInputStream);
		// Degenerate text message formatter
	}
	
	// Construct
	// theKey = local reference key
	// theText = message text
	HybProtDiskBgndFileMsg(int theKey, String theText) 
	{
		// Flush mode defaults to on.
		this(theKey, theText, true);
	}
	
	// Construct
	// theKey = local reference key
	// theText = message text
	HybProtDiskBgndFileMsg(int theKey, String theText, boolean theFlushReplyFlag)
	{
		super(theKey, 62, theText, theFlushReplyFlag);
		// Degenerate text message constructor
	}
	
	@Override
	public HybNetMsg CloneSelf()
	{
		// The text starts empty here; the clone's remaining state comes from CopyProperties.
		HybProtDiskBgndFileMsg theNewMsg = new HybProtDiskBgndFileMsg(0, "");					
		super.CopyProperties(theNewMsg);

		return theNewMsg;
	}
	
	/**
	 * Returns the same constant this message passes to its parent constructor.
	 */
	public int WaitForStatus() {
		return 62;
	}
	// Virtual functions
	public void DebugShow()
	{
		// Do nothing
	};
			
	// Command the specimen to do something
	public void DoCommand(HybNetActionInterface theActionTarget)
	{
		theActionTarget.ProcessHybProtDiskBgndFileMsg(this);
	} // DoCommand()
}
