package com.ixtalin.HybNet;

import com.ixtalin.TimeCode.TimeCodeData;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * @brief HybProt Tape mode leader timecode message object.
 * 
 *        Summary: HybMsgSize: 7 bytes. HybMsg type: 0xbf.
 */
public class HybProtTapeModeLeaderMsg extends HybProtTimeCodeMsg {

	/**
	 * Constructor used when receiving communication.
	 * 
	 * @param msgHeader already-constructed header object.
	 * @param msgData byte stream containing the entire message (sans header).
	 * 
	 * @throws IOException in case of low-level or flow control problems.
	 */
	HybProtTapeModeLeaderMsg(HybNetMsgHeader msgHeader, DataInputStream msgData)
			throws IOException {
		// Reading goes through HybProtTimeCodeMsg, which takes the 7 timecode bytes that follow
		// the header.
		super(msgHeader, msgData);
	}

	/**
	 * Constructor used when sending or storing a message.
	 * 
	 * @param maxMsgId the largest message ID that this object could be. Used
	 *            for message ID range crossing checking. Ignored if this
	 *            protocol message doesn't have an ID.
	 * @param timecodeData the data of interest to this message.
	 */
	HybProtTapeModeLeaderMsg(int maxMsgId, TimeCodeData timecodeData) {
		// Defaults nonFactGen to true, the factory form of this message.
		this(maxMsgId, timecodeData, true);
	}

	/**
	 * Constructor used when sending or storing a message.
	 * 
	 * @param maxMsgId the largest message ID that this object could be. Used
	 *            for message ID range crossing checking. Ignored if this
	 *            protocol message doesn't have an ID.
	 * @param timecodeData the data of interest to this message.
	 * @param nonFactGen true if this is pulled from a factory. false if it's
	 *            being generated and will be put into serial form.
	 */
	HybProtTapeModeLeaderMsg(int maxMsgId, TimeCodeData timecodeData,
			boolean nonFactGen) {
		// 191 is 0xbf, the message type given in the class summary. The payload length of 7 is
		// fixed by the base class.
		super(maxMsgId, 191, timecodeData,
				nonFactGen);
	}

	/**
	 * @return a copy of this object as HybNetMsg type
	 */
	@Override
	public HybNetMsg CloneSelf() {
		// The null timecode is only a placeholder. CopyProperties replaces it with a new
		// TimeCodeData built from this one, so the clone does not share the original's timecode.
		HybProtTapeModeLeaderMsg newHybMsg =
			new HybProtTapeModeLeaderMsg(0, null);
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
		trkrIf.ProcessHybProtTapeModeLeaderMsg(this);
	}

}
