/*
 * A message with an empty body. Both constructors only set up the header: the sending one uses a
 * body size of 0, and ConvertToSerial writes nothing beyond what the base class writes.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HybNetYesNoMsg extends HybNetMsg
{
	HybNetYesNoMsg(HybNetMsgHeader Header, DataInputStream DataInput)
		throws IOException
	{
		super(false, HybNet.GetNetworkId(), Header);
	}

  	HybNetYesNoMsg(int SourceId, int TargetId)
	{
    	// The size 0 means no body bytes follow the header.
    	super(true, SourceId, new HybNetMsgHeader(5,
			TargetId,255,0));
	}

	public final HybNetMsg CloneSelf()
	{ return null; }


	/**
	 * Returns false, so this message is not recorded in macros.
	 */
	public boolean IsMacroRecordable()
  {
  	return false;
  }

  public void ConvertToSerial(DataOutputStream DataOutput)
	throws IOException
  {
    super.ConvertToSerial(DataOutput);
  }


	public void DoCommand(HybNetActionInterface Action)
	{
		Action.ProcessHybNetYesNoMsg(this);
	}
}
