package com.ixtalin.HybNet;

import com.ixtalin.TimeCode.TimeCodeData;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * @brief base for HybProt timecode message object.
 *
 *        Summary: HybMsgSize: 7 bytes.
 */
public abstract class HybProtTimeCodeMsg extends HybProtMsg {

	/** Handy way to get to the data we track in this object. */
	private TimeCodeData m_TimeCodeData;

	/**
	 * The message payload is 56 bits of time code, encoded in the
	 * TimeCodeData object.
	 */
	private byte[] m_TcBuf = new byte[7];

	/**
	 * Constructor used when receiving communication.
	 * 
	 * @param msgHeader already-constructed header object.
	 * @param msgData byte stream containing the entire message (sans header).
	 * 
	 * @throws IOException in case of low-level or flow control problems.
	 */
	HybProtTimeCodeMsg(HybNetMsgHeader msgHeader, DataInputStream msgData)
			throws IOException {
		super(msgHeader, msgData);
		// The header fields are read by super first; the 7 timecode bytes come next. readFully
		// throws EOFException if fewer than 7 bytes remain.
		msgData.readFully(m_TcBuf, 0, 7);
		m_TimeCodeData = new TimeCodeData(m_TcBuf);
	}

	/**
	 * Constructor used when sending or storing a message.
	 * 
	 * @param maxMsgId the largest message ID that this object could be. Used
	 *            for message ID range crossing checking. Ignored if this
	 *            protocol message doesn't have an ID.
	 * @param msgType message type ID
	 * @param timecodeData timecode to be transmitted
	 * @param nonFactGen true if this is pulled from a factory. false if it's
	 *            being generated and will be put into serial form.
	 */
	HybProtTimeCodeMsg(int maxMsgId, int msgType, TimeCodeData timecodeData,
			boolean nonFactGen) {
		// The length 7 must match the byte count read when receiving and written in
		// ConvertToSerial.
		super(maxMsgId, msgType, 7, nonFactGen);
		// The caller's object is stored without a copy, so later changes to it show up in this
		// message.
		m_TimeCodeData = timecodeData;
	}

	/**
	 * Copies property elements into another object that is a subclass of
	 * this one.
	 * 
	 * @param[out] hybrecvdmsg object to receive property copy.
	 */
	public void CopyProperties(HybProtTimeCodeMsg hybrecvdmsg) {
		// The copy gets its own TimeCodeData, so changing the clone's timecode leaves this message
		// unchanged.
		hybrecvdmsg.m_TimeCodeData = new TimeCodeData(m_TimeCodeData);
		super.CopyProperties(hybrecvdmsg);
	}

	/**
	 * Get a reference to the timecode data previously stored in this child
	 * class.
	 * 
	 * @return the stored object.
	 */
	public TimeCodeData GetTimeCodeData() {
		return m_TimeCodeData;
	}

	/**
	 * Set the time code data stored in this child class.
	 * 
	 * @param timecodeData timecode to be stored. No copy is made.
	 */
	public void SetTimeCodeData(TimeCodeData timecodeData) {
		m_TimeCodeData = timecodeData;
	}

	/**
	 * Get the time code data index from the object's TimeCodeData object.
	 * 
	 * @return the stored index.
	 */
	public int GetTimeCodeIndex() {
		// This throws NullPointerException if no timecode has been stored.
		return m_TimeCodeData.GetTimeCodeIndex();
	}

	/**
	 * Set the time code data index for the object's TimeCodeData object.
	 * 
	 * Range is not tested.
	 * 
	 * @param timeCodeIndex see TimeCodeData for interpretation.
	 */
	public void SetTimeCodeIndex(int timeCodeIndex) {
		m_TimeCodeData.SetTimeCodeIndex(timeCodeIndex);
	}

	/**
	 * Worker function for factories, used to put this HybProtMsg into a
	 * byte stream. Subclass of HybProtMsg must override this, invoke the
	 * superclass method, and then write any intrinsic values.
	 * 
	 * @param[out] msgData serial stream in a data output stream.
	 * 
	 * @throws IOException if there's a low-level I/O issue extant at the moment
	 */
	@Override
	public void ConvertToSerial(DataOutputStream msgData) throws IOException {
		super.ConvertToSerial(msgData);
		// The buffer is refilled from the current timecode on every call, so changes made after
		// construction are sent. The base fields are written first, in the same order the
		// receiving constructor reads them.
		m_TimeCodeData.ToHybMsg(m_TcBuf);
		msgData.write(m_TcBuf, 0, 7);
	}

	/**
	 * Debugging aid; currently shows nothing.
	 */
	public void DebugShow() {
	}

}
