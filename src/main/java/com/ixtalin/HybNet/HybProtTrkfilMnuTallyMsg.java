/*
 * Carries four single-byte fields, then a variable-length info-id array: current level, available
 * levels, m_EdlFormat and track number. The message is read from a stream or built for sending.
 * Both paths use the same field order, and ConvertToSerial writes that order after the base part.
 * Messages built here are never recordable.
 */
package com.ixtalin.HybNet;

public class HybProtTrkfilMnuTallyMsg extends HybProtMsg {

	private int m_CurrentLevel;
	private int m_NumAvailLevels;
	private int m_EdlFormat;
	private int m_TrackNum;
	private byte[] m_InfoIdArray;
	HybProtTrkfilMnuTallyMsg(HybNetMsgHeader hnmh, java.io.DataInputStream dis)
			throws java.io.IOException {
		super(hnmh, dis);
		m_CurrentLevel = dis.readUnsignedByte();									 
		m_NumAvailLevels = dis.readUnsignedByte();			
		m_EdlFormat = dis.readUnsignedByte();			
		m_TrackNum = dis.readUnsignedByte();

		// The array takes the bytes left after the base header and the four single bytes; for
		// example, a sub-message length of cHybProtMsgHeaderLen + 10 gives a 6-byte array.
		m_InfoIdArray = HybProtStringMsg.ReadByteArray(dis, hnmh.GetSubMsgLength() - cHybProtMsgHeaderLen - 4);		
	}

	public HybProtTrkfilMnuTallyMsg(int networkId, int currentLevel,
	    				int numAvailLevels, int edlFormat, int trackNum,
	    				byte[] infoIdArray ){
			// The length argument, 4 plus the array length, matches the bytes ConvertToSerial
			// adds; the recordable flag is fixed to false.
			super(networkId, 61, 4 + infoIdArray.length, false);
			m_CurrentLevel = currentLevel;
			m_NumAvailLevels = numAvailLevels;
			m_EdlFormat = edlFormat;		
			m_TrackNum = trackNum;		
			m_InfoIdArray = infoIdArray;
    }
	

	public HybNetMsg CloneSelf() {
		// The clone starts with network id 0 and shares the same info-id array object; the rest
		// comes from CopyProperties.
		HybProtTrkfilMnuTallyMsg rc =  new HybProtTrkfilMnuTallyMsg ( 
				0, m_CurrentLevel, m_NumAvailLevels, m_EdlFormat, 
					m_TrackNum,  m_InfoIdArray);
        super.CopyProperties(rc);  
        return rc;
    }

	public int GetCurrentLevel() { return m_CurrentLevel; }
	public int GetNumAvailLevels()  { return m_NumAvailLevels; }
	public int GetEdlFormat()  { return m_EdlFormat; }
	public int GetTrackNum()  { return m_TrackNum; }
	public byte[] GetInfoId()    { return m_InfoIdArray; }
	
	public void ConvertToSerial(java.io.DataOutputStream dos)
			throws java.io.IOException {
		super.ConvertToSerial(dos);
		// The order must match the reading constructor, or the fields are misread; each writeByte
		// keeps only the low 8 bits.
		dos.writeByte(m_CurrentLevel);
		dos.writeByte(m_NumAvailLevels);
		dos.writeByte(m_EdlFormat);
		dos.writeByte(m_TrackNum);
		
		dos.write(m_InfoIdArray, 0, m_InfoIdArray.length);
	}

	public void DebugShow() {
	}

	public void DoCommand(HybNetActionInterface hnai) {
        hnai.ProcessHybProtTrkfilMnuTallyMsg(this);
	}
}
