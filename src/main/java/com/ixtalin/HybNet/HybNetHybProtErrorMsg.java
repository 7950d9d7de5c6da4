package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An error, condition or question a machine reports: its text, then one
 * byte of error type (0-1 error, 2-3 condition, 8 yes/no request).
 */
public class HybNetHybProtErrorMsg extends HybNetTextMsg
{
	private int m_ErrorType;

	HybNetHybProtErrorMsg(HybNetMsgHeader Header, DataInputStream DataInput)
		throws IOException
	{
		super(Header, DataInput);
		m_ErrorType = DataInput.readUnsignedByte();
	}

	public HybNetHybProtErrorMsg(int DestId, int ErrorType, String Message)
	{
		super(DestId, 0, Message, 1);
		m_ErrorType = ErrorType;
	}

	public int GetErrorType()
	{
		return m_ErrorType;
	}

	public void ConvertToSerial(DataOutputStream DataOutput)
		throws IOException
	{
		super.ConvertToSerial(DataOutput);
		DataOutput.writeByte(m_ErrorType);
	}

	public void DoCommand(HybNetActionInterface Action)
	{
		Action.ProcessHybProtErrorMsg(this);
	}
}
