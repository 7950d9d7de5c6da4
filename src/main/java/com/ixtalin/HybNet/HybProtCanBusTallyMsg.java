/*
 * Carries one status byte under message code 96, and its low six bits are tested as separate
 * flags. The constructor passes false for the local-host flag, and DoCommand passes the message to
 * ProcessHybProtCanBusTallyMsg.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtCanBusTallyMsg
extends HybProtByteMsg
{
	HybProtCanBusTallyMsg(HybNetMsgHeader Header, DataInputStream SerialDataStream)
	throws IOException
	{
		super(Header, SerialDataStream);
	}

	public HybProtCanBusTallyMsg(
		int SourceLogicalAddr,
		int Value)
	{
		super(SourceLogicalAddr, 96, Value, false);
	}

	public HybNetMsg CloneSelf()
	{
		HybProtCanBusTallyMsg Msg =	new HybProtCanBusTallyMsg(0,0);
		super.CopyProperties(Msg);
		return Msg;
	}

	public int GetCanBusTally()
	{
		return(m_Value);
	}

	public void SetCanBusTally(int NewValue)
	{
		m_Value = NewValue;
	}

	// convenience methods assume single bit size
	public boolean IsBusEnabled()
	{
		// Mask 0x03C covers bits 2 to 5, the group slave, group master, bus slave and bus master
		// bits. For example, 0x21 counts as enabled, but 0x03 (surrogate master plus status OK)
		// does not.
		return((m_Value & 0x03C) != 0);
	}

	public boolean IsBusMaster()
	{
		return((m_Value & 0x020) != 0);
	}

	public boolean IsBusSlave()
	{
		return((m_Value & 0x010) != 0);
	}

	public boolean IsGroupMaster()
	{
		return((m_Value & 0x008) != 0);
	}

	public boolean IsGroupSlave()
	{
		return((m_Value & 0x004) != 0);
	}

	public boolean IsSurrogateMaster()
	{
		return((m_Value & 0x002) != 0);
	}

	public boolean IsStatOK()
	{
		// Tests bit 0 only; no check here reads bits 6 and 7.
		return((m_Value & 0x001) != 0);
	}

	// debug
	public void DebugShow()
	{

	}

	// event handler: override new super or sub message types as they get created
	public void DoCommand(HybNetActionInterface ActionCntlr)
	{
		// use callback function for proper Override handling!
		ActionCntlr.ProcessHybProtCanBusTallyMsg(this);
	}

}
