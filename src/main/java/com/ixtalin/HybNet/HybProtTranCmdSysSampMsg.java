package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * @brief HybProt Transport COMMAND message object with a slab clock. The
 *        Boolean stuff is implied by the command value.
 */
public class HybProtTranCmdSysSampMsg extends HybProtMsg {

	/** The message length itself -- command (1 byte) and sample (2 byte). */
	private static final int m_HybProtTranCmdSysSampMsgLength = 3;

	/** The transport control command. */
	private int m_TranCmd;
	/** The 16-bit synchronization clock, used in calculating time stamps. */
	private int m_SlabClockNum;

	/**
	 * Constructor used when receiving communication.
	 * 
	 * @param msgHeader already-constructed header object.
	 * @param msgData byte stream containing the entire message (sans header).
	 * 
	 * @throws IOException in case of low-level or flow control problems.
	 */
	HybProtTranCmdSysSampMsg(HybNetMsgHeader msgHeader, DataInputStream msgData)
			throws IOException {
		// Field order on the wire is the header, then the command byte, then the 16-bit slab
		// clock.
		super(msgHeader, msgData);
		// Reading as unsigned keeps the command in the range 0..255.
		m_TranCmd = msgData.readUnsignedByte();
		// Reading as unsigned keeps the slab clock in the range 0..65535, so the shifts below
		// never see a sign bit.
		m_SlabClockNum = msgData.readUnsignedShort();
	}

	/**
	 * sampleNum is the whole 16-bit slab clock value, not just the 10-bit sample part.
	 */
	public HybProtTranCmdSysSampMsg(int maxMsgId, int tranCmd, int sampleNum) {
		this(maxMsgId, tranCmd, sampleNum, true);
	}

	public HybProtTranCmdSysSampMsg(int maxMsgId, int tranCmd, int slabClockNum,
			boolean nonFactGen) {
		// 29 is the message type; the length 3 must equal the bytes written in ConvertToSerial (1
		// + 2).
		super(maxMsgId, 29,
			m_HybProtTranCmdSysSampMsgLength, nonFactGen);
		m_TranCmd = tranCmd;
		m_SlabClockNum = slabClockNum;
	}

	@Override
	public HybNetMsg CloneSelf() {
		// The command and slab clock are passed to the constructor because they are not held by
		// the base class.
		HybProtTranCmdSysSampMsg newHybMsg =
			new HybProtTranCmdSysSampMsg(0, m_TranCmd, m_SlabClockNum);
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
		return m_TranCmd;
	}

	/**
	 * Get the slab clock value from the message.
	 * 
	 * @return slab and sample info.
	 */
	public int GetSlabClockNum() {
		return m_SlabClockNum;
	}

	/**
	 * Get the slab num value from the message: the bits above the 10-bit
	 * sample number.
	 * 
	 * @return slab info.
	 */
	public int GetSlabNum() {
		// The top 6 bits give slabs 0..63. For example, 3077 (0x0C05) gives slab 3.
		return m_SlabClockNum >>> 10;
	}

	/**
	 * Get the sample num value from the message.
	 * 
	 * @return sample info.
	 */
	public int GetSampleNum() {
		// The low 10 bits give samples 0..1023. For example, 3077 (0x0C05) gives sample 5.
		return m_SlabClockNum & 0x000003FF;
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
		// Only the low 8 bits of the command and the low 16 bits of the clock are written. The
		// short goes out high byte first, matching readUnsignedShort.
		msgData.writeByte(m_TranCmd);
		// Serialize slab and sample number.
		msgData.writeShort(m_SlabClockNum);
	}

	/**
	 * Invokes the matching HybNetActionInterface handler for this message.
	 * 
	 * @param trkrIf the interface to use.
	 */
	@Override
	public void DoCommand(HybNetActionInterface trkrIf) {
		trkrIf.ProcessHybProtTranCmdSysSampMsg(this);
	}

}
