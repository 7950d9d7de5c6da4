/*
 * Carries three single-byte fields followed by a variable-length info-id byte array: track number,
 * current level and number of available levels. The message is built either from an incoming
 * stream or from values to send. On the stream path the array length comes from the header's
 * sub-message length. ConvertToSerial writes the same layout after the base part, and DoCommand
 * hands the message to its handler on HybNetActionInterface.
 */
package com.ixtalin.HybNet;

public class HybProtTrkfilLoadMsg extends HybProtMsg {

	private int m_TrackNum;
	private int m_CurrentLevel;
	private int m_NumAvailLevels;
	private byte[] m_InfoIdArray;
	HybProtTrkfilLoadMsg(HybNetMsgHeader hnmh, java.io.DataInputStream dis)
			throws java.io.IOException {
		super(hnmh, dis);
		m_TrackNum = dis.readUnsignedByte();
		m_CurrentLevel = dis.readUnsignedByte();
		m_NumAvailLevels = dis.readUnsignedByte();			
		
		// The array takes whatever follows the base header and the three single bytes; for
		// example, a sub-message length of cHybProtMsgHeaderLen + 8 yields a 5-byte array.
		m_InfoIdArray = HybProtStringMsg.ReadByteArray(dis, hnmh.GetSubMsgLength() - cHybProtMsgHeaderLen - 3);		
	}

	public HybProtTrkfilLoadMsg(int networkId, int trackNum, int currentLevel,
	    				int numAvailLevels, byte[] infoIdArray ){
        this(networkId, trackNum, currentLevel, 
        		numAvailLevels, infoIdArray, true);
    }
	public HybProtTrkfilLoadMsg(int networkId, int trackNum, int currentLevel,
			int numAvailLevels, byte[] infoIdArray, boolean recordable  ) {
		// The length argument, array length plus 3, equals what ConvertToSerial writes after the
		// base part; a null array throws NullPointerException here.
		super(networkId, 64, infoIdArray.length + 3, recordable);
		m_TrackNum = trackNum;
		m_CurrentLevel = currentLevel;
		m_NumAvailLevels = numAvailLevels;		
		m_InfoIdArray = infoIdArray;
	}
	
	public HybNetMsg CloneSelf() {
		// The clone starts with network id 0 and shares the same info-id array object as this
		// message; anything else comes from CopyProperties.
		HybProtTrkfilLoadMsg rc =  new HybProtTrkfilLoadMsg ( 
				0, m_TrackNum,  m_CurrentLevel,
				m_NumAvailLevels, m_InfoIdArray);
        super.CopyProperties(rc);  
        return rc;
    }

	public int GetTrackNum()     { return m_TrackNum; }
	public int GetCurrentLevel() { return m_CurrentLevel; }
	public int GetNumAvailLevels()  { return m_NumAvailLevels; }
	public byte[] GetInfoId()    { return m_InfoIdArray; }
	
	public void ConvertToSerial(java.io.DataOutputStream dos)
			throws java.io.IOException {
		super.ConvertToSerial(dos);
		// writeByte keeps only the low 8 bits, so a value above 255 comes back through
		// readUnsignedByte as a different number in 0..255.
		dos.writeByte( m_TrackNum);
		dos.writeByte( m_CurrentLevel);
		dos.writeByte( m_NumAvailLevels);
		dos.write(m_InfoIdArray, 0, m_InfoIdArray.length);
	}
	public void DebugShow() {
	}
	
	/**
	 * Returns false whatever recordable flag was passed to the constructor.
	 */
	public boolean IsMacroRecordable() {
		return false;
	}
	
	public void DoCommand(HybNetActionInterface hnai) {
        hnai.ProcessHybProtTrkfilLoadMsg(this);
	}
}
