package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * @brief HybProt Transport COMMAND message object. The Boolean stuff is
 *        implied by the command value.
 */
public class HybProtTranCmdMsg extends HybProtByteMsg {

	/**
	 * Constructor used when receiving communication.
	 * 
	 * @param msgHeader already-constructed header object.
	 * @param msgData byte stream containing the entire message (sans header).
	 * 
	 * @throws IOException in case of low-level or flow control problems.
	 */
	HybProtTranCmdMsg(HybNetMsgHeader msgHeader, DataInputStream msgData)
			throws IOException {
		super(msgHeader, msgData);
	}

	public HybProtTranCmdMsg(int maxMsgId, int cmdValue) {
		this(maxMsgId, cmdValue, true);
	}

	public HybProtTranCmdMsg(int maxMsgId, int cmdValue, boolean nonFactGen) {
		// 28 (0x1c) is the message type; cmdValue becomes the single value carried by
		// HybProtByteMsg.
		super(maxMsgId, 28, cmdValue, nonFactGen);
	}

	@Override
	public HybNetMsg CloneSelf() {
		// The command 0 is only a placeholder; CopyProperties is relied on to carry this message's
		// value into the clone.
		HybProtTranCmdMsg newHybMsg = new HybProtTranCmdMsg(0, 0);
		super.CopyProperties(newHybMsg);
		return newHybMsg;
	}

	/**
	 * Debugging aid; currently shows nothing.
	 */
	public void DebugShow() {
	}

	/**
	 * Get the command value from the message.
	 * 
	 * @return command value.
	 */
	public int GetTranCmd() {
		// m_Value is the value field inherited from HybProtByteMsg.
		return m_Value;
	}

	/**
	 * Set the command value in the message.
	 * 
	 * @param cmdValue command value.
	 */
	public void SetTranCmd(int cmdValue) {
		m_Value = cmdValue;
	}

	/**
	 * Invokes the matching HybNetActionInterface handler for this message.
	 * 
	 * @param trkrIf the interface to use.
	 */
	@Override
	public void DoCommand(HybNetActionInterface trkrIf) {
		trkrIf.ProcessHybProtTranCmdMsg(this);
	}
}
