package com.ixtalin.HybNet;

/**
 * Carries one 16-bit varispeed rate after the base part. The rate is read with readShort, sent
 * with writeShort and kept in an int field. The fixed length constant passed to the base matches
 * those two bytes.
 */
public class HybProtVariRateMsg extends HybProtMsg {
	
	/**
	 * Must stay equal to the bytes ConvertToSerial writes after the base part.
	 */
	private static final int m_HybProtVariRateMsgLength = 2;

	private int m_VarispeedRate;

	HybProtVariRateMsg(HybNetMsgHeader hnmh, java.io.DataInputStream dis)
			throws java.io.IOException {
		super(hnmh, dis);
		// readShort is signed, so a received rate lies in -32768..32767.
		m_VarispeedRate = dis.readShort();
	}

	public HybProtVariRateMsg(int networkId, int varispeedRate) {
        this(networkId, varispeedRate, true);
    }

	public HybProtVariRateMsg(int networkId, int varispeedRate, boolean recordable) {
		super(networkId, 90, m_HybProtVariRateMsgLength, recordable);
		m_VarispeedRate = varispeedRate;
	}
	
	public HybNetMsg CloneSelf() {
		HybProtVariRateMsg rc =  new HybProtVariRateMsg ( 
				0, m_VarispeedRate);
        super.CopyProperties(rc);  
        return rc;
    }

	public int GetVarispeedRate() { return m_VarispeedRate; }

	public void ConvertToSerial(java.io.DataOutputStream dos)
			throws java.io.IOException {
		super.ConvertToSerial(dos);
		// writeShort keeps only the low 16 bits, so values outside the short range change; for
		// example, 40000 goes out and is read back as -25536.
		dos.writeShort( m_VarispeedRate);
	}
	public void DebugShow() {
	}

	public void DoCommand( HybNetActionInterface hnai) {
        hnai.ProcessHybProtVariRateMsg(this);
	}
}
