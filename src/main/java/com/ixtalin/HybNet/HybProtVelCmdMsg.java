package com.ixtalin.HybNet;

/**
 * Carries one signed 16-bit velocity after the base part. The value is read with readShort,
 * written with writeShort and held in a short field. Because the field is a short, both the wire
 * form and the stored value stay within -32768..32767.
 */
public class HybProtVelCmdMsg extends HybProtMsg {

	/**
	 * Must stay equal to the two bytes writeShort adds in ConvertToSerial.
	 */
	private static final int m_HybProtVelCmdMsgLength = 2;

	private short m_Velocity;

	HybProtVelCmdMsg(HybNetMsgHeader hnmh, java.io.DataInputStream dis)
			throws java.io.IOException {
		super(hnmh, dis);
		m_Velocity = dis.readShort();
	}

	/**
	 * The parameter is a short, so callers passing an int expression must cast it, which keeps
	 * only the low 16 bits.
	 */
	public HybProtVelCmdMsg(int networkId, short velocity) {
        this(networkId, velocity, true);
    }

	public HybProtVelCmdMsg(int networkId, short velocity, boolean recordable) {
		super(networkId, 32, m_HybProtVelCmdMsgLength, recordable);
		m_Velocity = velocity;
	}
	
	public HybNetMsg CloneSelf() {
		// Builds the clone with network id 0 and the same velocity; the rest comes from
		// CopyProperties.
		HybProtVelCmdMsg rc =  new HybProtVelCmdMsg ( 
				0, m_Velocity);
        super.CopyProperties(rc);  
        return rc;
    }

	public short GetVelocity() { return m_Velocity; }

	public void ConvertToSerial(java.io.DataOutputStream dos)
			throws java.io.IOException {
		super.ConvertToSerial(dos);
		dos.writeShort( m_Velocity);
	}
	public void DebugShow() {
	}

	public void DoCommand( HybNetActionInterface hnai) {
        hnai.ProcessHybProtVelCmdMsg(this);
	}
}
