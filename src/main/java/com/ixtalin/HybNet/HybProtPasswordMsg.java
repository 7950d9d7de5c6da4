/*
 * Carries a password string under sub type 0x4c. HybProtStringMsg stores the text, and DoCommand
 * routes the message to ProcessHybProtPasswordMsg.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtPasswordMsg extends HybProtStringMsg
{
	HybProtPasswordMsg(HybNetMsgHeader Hd, DataInputStream di) throws IOException 
	{
		super(Hd, di);
	}
	HybProtPasswordMsg(int NetId, String PasswdArg)
	{
		// Defaults to a command.
		this(NetId, PasswdArg, true);
	}
	HybProtPasswordMsg(int NetId, String PasswdArg, boolean IsCommandArg)
	{
		super(NetId, 0x4c, PasswdArg, IsCommandArg);
	}
	public HybNetMsg CloneSelf()
	{ HybProtPasswordMsg HybProtPasswordMsgClone = new HybProtPasswordMsg(0,""); CopyProperties(HybProtPasswordMsgClone); return HybProtPasswordMsgClone; }
	public String GetPassword() { return this.GetString(); }
	@Override
	public void DebugShow()
	{
		
	}
	@Override
	public void DoCommand(HybNetActionInterface HybNetActionTargetArg)
	{
		HybNetActionTargetArg.ProcessHybProtPasswordMsg(this);
	}
};
