package com.ixtalin.HybNet;

/**
 * Holds one byte-sized value, the track number, in HybProtByteMsg's m_Value; the base reads and
 * writes it. DoCommand dispatches to the matching handler, and the message reports itself as not
 * macro-recordable.
 */
public class HybProtTrkfilUnloadMsg extends HybProtByteMsg {
	
	HybProtTrkfilUnloadMsg(HybNetMsgHeader hnmh, java.io.DataInputStream dis)
			throws java.io.IOException {
		super(hnmh, dis);
	}
	public HybProtTrkfilUnloadMsg (int networkId, int trackNum){
        this(networkId, trackNum, true);
    }
	public HybProtTrkfilUnloadMsg (int networkId, int trackNum, boolean recordable) {
		super(networkId, 65, trackNum, recordable);
	}
	
	public HybNetMsg CloneSelf() {
		// Builds a blank instance with network id 0 and value 0; anything else the clone carries
		// comes from CopyProperties.
		HybProtTrkfilUnloadMsg rc =  new HybProtTrkfilUnloadMsg ( 
				0, 0);
        super.CopyProperties(rc);  
        return rc;
    }

	public int GetTrackNum() { return m_Value; }
	public void SetTrackNum(int trackNum) { m_Value = trackNum; }
	public void DebugShow() {
	}

	/**
	 * Returns false regardless of the recordable flag given to the constructor.
	 */
	public boolean IsMacroRecordable() {
		return false;
	}

	public void DoCommand( HybNetActionInterface hnai) {
        hnai.ProcessHybProtTrkfilUnloadMsg( this);
	}
}
