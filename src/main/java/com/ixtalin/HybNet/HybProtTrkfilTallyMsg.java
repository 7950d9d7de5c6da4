package com.ixtalin.HybNet;

/**
 * Carries two single-byte fields, track number and file-system format, followed by a track name
 * stored as raw bytes. The message is read from a stream, or built from a String or a byte array
 * for sending. ConvertToSerial writes the same layout after the base part. Messages built here are
 * never recordable.
 */
public class HybProtTrkfilTallyMsg extends HybProtMsg {

	private int m_TrackNum;
	private int m_FileSysFormat;
	private byte[] m_TrackNameArray;
	HybProtTrkfilTallyMsg(HybNetMsgHeader hnmh, java.io.DataInputStream dis)
			throws java.io.IOException {
		super(hnmh, dis);
		m_TrackNum = dis.readUnsignedByte();
		m_FileSysFormat = dis.readUnsignedByte();
		// The name takes the bytes left after the base header and the two single bytes.
		m_TrackNameArray = HybProtStringMsg.ReadByteArray(dis, hnmh.GetSubMsgLength() - cHybProtMsgHeaderLen - 2);		
	}

	public HybProtTrkfilTallyMsg(int networkId, int trackNum,
	    			int fileSysFormat, String trackName ) {
		// The length counts encoded bytes in the platform default charset, not characters; for
		// example, the ASCII name "abc" gives 2 + 3 = 5.
		super(networkId, 66, 2 + trackName.getBytes().length, false);
		m_TrackNum = trackNum;
		m_FileSysFormat = fileSysFormat;
		m_TrackNameArray = trackName.getBytes();
	}

	public HybProtTrkfilTallyMsg(int networkId, int trackNum,
	    			int fileSysFormat, byte[] trackName ) {
		// The given array is stored without copying, so later changes to it alter this message; a
		// null array throws NullPointerException.
		super(networkId, 66, 2 + trackName.length, false);
		m_TrackNum = trackNum;
		m_FileSysFormat = fileSysFormat;
		m_TrackNameArray = trackName;
	}
	
	public HybNetMsg CloneSelf() {
		// The clone starts with network id 0 and shares the same name array; the rest comes from
		// CopyProperties.
		HybProtTrkfilTallyMsg rc =  new HybProtTrkfilTallyMsg ( 
				0, m_TrackNum,  m_FileSysFormat,  m_TrackNameArray);
        super.CopyProperties(rc);  
        return rc;
    }

	public int GetTrackNum()     { return m_TrackNum; }
	public int GetFileSysFormat()  { return m_FileSysFormat; }
	/**
	 * Decodes with the platform default charset, the same one the String constructor uses to
	 * encode.
	 */
	public String GetTrackName()    { return new String(m_TrackNameArray); }
	
	public void ConvertToSerial(java.io.DataOutputStream dos)
			throws java.io.IOException {
		super.ConvertToSerial(dos);
		dos.writeByte(m_TrackNum );
		dos.writeByte(m_FileSysFormat);
		dos.write(m_TrackNameArray, 0, m_TrackNameArray.length);
	}

	public void DebugShow() {
	}

	public void DoCommand(HybNetActionInterface hnai) {
        hnai.ProcessHybProtTrkfilTallyMsg(this);
	}
}
