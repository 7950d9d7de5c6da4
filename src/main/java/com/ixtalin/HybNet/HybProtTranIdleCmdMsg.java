package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * @brief HybProt Transport IDLE COMMAND message object.
 */
public class HybProtTranIdleCmdMsg extends HybProtByteMsg {

	/**
	 * Constructor used when receiving communication.
	 * 
	 * @param msgHeader already-constructed header object.
	 * @param msgData byte stream containing the entire message (sans header).
	 * 
	 * @throws IOException in case of low-level or flow control problems.
	 */
	HybProtTranIdleCmdMsg(HybNetMsgHeader msgHeader, DataInputStream msgData)
			throws IOException {
		super(msgHeader, msgData);
	}

	public HybProtTranIdleCmdMsg(int maxMsgId, int cmdValue) {
		this(maxMsgId, cmdValue, true);
	}

	public HybProtTranIdleCmdMsg(int maxMsgId, int cmdValue, boolean nonFactGen) {
		// 31 (0x1f) is the message type; cmdValue becomes the single value carried by
		// HybProtByteMsg.
		super(maxMsgId, 31, cmdValue, nonFactGen);
	}

	@Override
	public HybNetMsg CloneSelf() {
		// The command 0 is only a placeholder; CopyProperties is relied on to carry this message's
		// value into the clone.
		HybProtTranIdleCmdMsg newHybMsg = new HybProtTranIdleCmdMsg(0, 0);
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
	public int GetTranIdleCmd() {
		// m_Value is the value field inherited from HybProtByteMsg.
		return m_Value;
	}

	/**
	 * Set the command value in the message.
	 * 
	 * @param cmdValue command value.
	 */
	public void SetTranIdleCmd(int cmdValue) {
		m_Value = cmdValue;
	}

	/**
	 * Invokes the matching HybNetActionInterface handler for this message.
	 * 
	 * @param trkrIf the interface to use.
	 */
	@Override
	public void DoCommand(HybNetActionInterface trkrIf) {
		// Each message subclass dispatches to its own handler, so the interface needs one method
		// per message type.
		trkrIf.ProcessHybProtTranIdleCmdMsg(this);
	}
}
