package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Sample-number message whose constructors are all package-private, so only this package builds or
 * parses it.
 */
public class HybProtCrossfadeSamplesMsg extends HybProtSampleNumMsg
{
	// Construct from incoming serial data stream
	HybProtCrossfadeSamplesMsg(HybNetMsgHeader theMsgHeader, DataInputStream theInputStream) throws IOException
	{
		super(theMsgHeader, theInputStream);
		// Degenerate long message formatter
	}
	
	// Construct
	HybProtCrossfadeSamplesMsg(int theKey, long theSampleNum) {
		// Flush mode defaults to on.
		this(theKey, theSampleNum, true);
	}

	// Construct
	HybProtCrossfadeSamplesMsg(int theKey, long theSampleNum, boolean theFlushReplyFlag)
	{
		super(theKey, 127, theSampleNum, theFlushReplyFlag);
		// Degenerate long message constructor
	}

	@Override
	public HybNetMsg CloneSelf()
	{
		// The sample number starts at zero here; the clone's remaining state comes from
		// CopyProperties.
		HybProtCrossfadeSamplesMsg theNewMsg = new HybProtCrossfadeSamplesMsg(0, 0L);					
		super.CopyProperties(theNewMsg);

		return theNewMsg;
	}
	
	// Virtual functions
	public void DebugShow()
	{
		// Do nothing
	};
			
	// Command the specimen to do something
	public void DoCommand(HybNetActionInterface theActionTarget)
	{
		theActionTarget.ProcessHybProtCrossfadeSamplesMsg(this);
	} // DoCommand()
}
