/*
 * A text message of subtype 1 that carries a machine name. Both constructors leave the text
 * handling to HybNetTextMsg, and DoCommand dispatches the message to ProcessHybNetMachineNameMsg.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/** Renames a machine. */
public class HybNetMachineNameMsg extends HybNetTextMsg
{
	HybNetMachineNameMsg(HybNetMsgHeader Header, DataInputStream DataInput)
		throws IOException
	{
		super(Header, DataInput);
	}

	public HybNetMachineNameMsg(int DestId, String Name)
	{
		super(DestId, 1, Name, 0);
	}

	public void DoCommand(HybNetActionInterface Action)
	{
		Action.ProcessHybNetMachineNameMsg(this);
	}
}
