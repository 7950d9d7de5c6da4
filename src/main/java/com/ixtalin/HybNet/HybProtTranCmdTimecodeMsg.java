package com.ixtalin.HybNet;

import com.ixtalin.TimeCode.TimeCodeData;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * @brief HybProt Timecode Transport COMMAND message object.
 * 
 *        Summary: HybMsgSize: 7 bytes. HybMsgType: 0x9e.
 */
public class HybProtTranCmdTimecodeMsg extends HybProtTimeCodeMsg {

	/**
	 * Constructor used when receiving communication.
	 * 
	 * @param msgHeader already-constructed header object.
	 * @param msgData byte stream containing the entire message (sans header).
	 * 
	 * @throws IOException in case of low-level or flow control problems.
	 */
	HybProtTranCmdTimecodeMsg(HybNetMsgHeader msgHeader, DataInputStream msgData)
			throws IOException {
		// Reading goes through HybProtTimeCodeMsg, which takes the 7 timecode bytes that follow
		// the header.
		super(msgHeader, msgData);
	}

	HybProtTranCmdTimecodeMsg(int maxMsgId, TimeCodeData timecodeData) {
		this(maxMsgId, timecodeData, true);
	}

	HybProtTranCmdTimecodeMsg(int maxMsgId, TimeCodeData timecodeData,
			boolean nonFactGen) {
		// 158 is 0x9e, the message type given in the class summary.
		super(maxMsgId, 158, timecodeData,
			nonFactGen);
	}

	@Override
	public HybNetMsg CloneSelf() {
		// The null timecode is only a placeholder. CopyProperties replaces it with a copy of this
		// message's timecode.
		HybProtTranCmdTimecodeMsg newHybMsg =
			new HybProtTranCmdTimecodeMsg(0, null);
		super.CopyProperties(newHybMsg);
		return newHybMsg;
	}

	/**
	 * Debugging aid; currently shows nothing.
	 */
	public void DebugShow() {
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
		trkrIf.ProcessHybProtTranCmdTimecodeMsg(this);
	}
}
