/*
 * Carries one byte under message code 116 through HybProtByteMsg's read, write and copy logic. It
 * defines no DoCommand or DebugShow of its own, so both calls fall to the inherited versions.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtCanLedSyncMsg
extends HybProtByteMsg
{
	HybProtCanLedSyncMsg(HybNetMsgHeader Header, DataInputStream SerialDataStream)
	throws IOException
	{
		super(Header, SerialDataStream);
	}

	public HybProtCanLedSyncMsg(
		int SourceLogicalAddr,
		int Value)
	{
		this(SourceLogicalAddr, Value, true);
	}

	public HybProtCanLedSyncMsg(
		int SourceLogicalAddr,
		int Value,
		boolean IsMsgFromLocalHost)
	{
		super(SourceLogicalAddr, 116, Value, IsMsgFromLocalHost);
	}

	public HybNetMsg CloneSelf()
	{
		HybProtCanLedSyncMsg Msg =	new HybProtCanLedSyncMsg(0,0);
		super.CopyProperties(Msg);
		return Msg;
	}

	public int GetCanLedSync()
	{
		// Goes through GetValue and SetValue, which act on the shared m_Value field.
		return(GetValue());
	}

	public void SetCanLedSync(int NewValue)
	{
		SetValue(NewValue);
	}
}
