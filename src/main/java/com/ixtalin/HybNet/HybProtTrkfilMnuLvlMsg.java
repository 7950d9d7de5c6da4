/*
 * Holds one byte-sized value in HybProtByteMsg's m_Value, which the base reads and writes on the
 * wire; GetTrkfilMnuLvl and SetTrkfilMnuLvl access it directly, and DoCommand dispatches to the
 * matching handler.
 */
package com.ixtalin.HybNet;

public class HybProtTrkfilMnuLvlMsg extends HybProtByteMsg {
	
	HybProtTrkfilMnuLvlMsg(HybNetMsgHeader hnmh, java.io.DataInputStream dis)
			throws java.io.IOException {
		super(hnmh, dis);
	}
	public HybProtTrkfilMnuLvlMsg(int networkId, int trkfilMnuLvl){
        this(networkId, trkfilMnuLvl, true);
    }
	public HybProtTrkfilMnuLvlMsg(int networkId, int trkfilMnuLvl, boolean recordable) {
		super(networkId, 59, trkfilMnuLvl, recordable);
	}
	
	public HybNetMsg CloneSelf() {
		// Builds a blank instance with network id 0 and value 0; anything else the clone carries
		// comes from CopyProperties.
		HybProtTrkfilMnuLvlMsg rc =  new HybProtTrkfilMnuLvlMsg ( 
				0, 0);
        super.CopyProperties(rc);  
        return rc;
    }

	public int GetTrkfilMnuLvl() { return m_Value; }
	public void SetTrkfilMnuLvl(int trkfilMnuLvl) { m_Value = trkfilMnuLvl; }
	public void DebugShow() {
	}

	public void DoCommand( HybNetActionInterface hnai) {
        hnai.ProcessHybProtTrkfilMnuLvlMsg( this);
	}
}
