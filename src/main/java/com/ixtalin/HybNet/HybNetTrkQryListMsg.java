package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This message announces track query information.
 *
 * Note: Just send the length.  The data can be uploaded after receipt of this message.
 */
public class HybNetTrkQryListMsg extends HybNetByteStreamMsg
{
	// Private Instance Data
	///////////////////////////////////////////////////////////////////////////
	private static int m_TrkQryListMsgLength = 4;

	HybNetTrkQryListMsg(HybNetMsgHeader Header, DataInputStream DataInput)
			throws IOException
	{
			super(Header);
			// The length goes into the inherited m_DataLen.
			m_DataLen = DataInput.readInt();
	}

	HybNetTrkQryListMsg(int SourceId, int ByteStreamLen, int pad)
	{
			// Byte stream message type 1, with a 4-byte body.
			super(SourceId, 1, m_TrkQryListMsgLength);
			m_DataLen = ByteStreamLen;
	}


	public void ConvertToSerial(DataOutputStream DataOutput)
			throws IOException
	{
			super.ConvertToSerial(DataOutput);
			DataOutput.writeInt(m_DataLen);
	}


	public void DebugShow() {}

	public void DoCommand(HybNetActionInterface Action)
	{
		Action.ProcessHybNetTrkQryListMsg(this);
	}
}
