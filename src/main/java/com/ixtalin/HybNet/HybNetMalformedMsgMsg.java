/*
 * Represents an error message that reports a malformed message. After the common header it reads
 * and writes a fixed 36-byte text field, and it dispatches itself to the action interface's
 * handler for this type.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HybNetMalformedMsgMsg extends HybNetErrorMsg{
	private static int m_MalformedMsgMsgLength = 0;

	HybNetMalformedMsgMsg(HybNetMsgHeader newHeader, DataInputStream buffer) throws IOException{
		super(newHeader);
		// The text field is always 36 bytes on the wire, the same width that ConvertToSerial pads
		// or cuts the string to.
		byte msgStringBytes[] = new byte[36];
		buffer.readFully(msgStringBytes);
		SetMsgString(msgStringBytes);
	}

	public HybNetMalformedMsgMsg(int s_DestNetworkId){
		super(s_DestNetworkId, 4, 
				m_MalformedMsgMsgLength, 
				"Malformed Message");
	}

	public void ConvertToSerial(DataOutputStream buffer) throws IOException{
		super.ConvertToSerial(buffer);
		buffer.writeBytes(HybNetMsg.NormalizeString(m_MsgString, 36));
	}

	public void DebugShow(){
	}

	/**
	 * Keeps this message out of macro recordings, so the manager only forwards it.
	 */
	public boolean IsMacroRecordable(){
		return false;
	}

	public void DoCommand(HybNetActionInterface hnaiInterface){
		hnaiInterface.ProcessHybNetMalformedMsgMsg(this);
	}
}
