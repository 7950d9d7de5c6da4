/*
 * Holds one byte-sized value in HybProtByteMsg, reached through the base's GetValue and SetValue;
 * the base handles reading and writing it, and DoCommand dispatches to the matching handler.
 */
package com.ixtalin.HybNet;

public class HybProtTrkfilMnuSelMsg extends HybProtByteMsg {
	
	HybProtTrkfilMnuSelMsg(HybNetMsgHeader hnmh, java.io.DataInputStream dis)
			throws java.io.IOException {
		super(hnmh, dis);
	}
	public HybProtTrkfilMnuSelMsg(int networkId, int trkfilMnuSel){
        this(networkId, trkfilMnuSel, true);
    }
	public HybProtTrkfilMnuSelMsg(int networkId, int trkfilMnuSel, boolean recordable) {
		super(networkId, 60, trkfilMnuSel, recordable);
	}
	
	public HybNetMsg CloneSelf() {
		// Builds a blank instance with network id 0 and value 0; anything else the clone carries
		// comes from CopyProperties.
		HybProtTrkfilMnuSelMsg rc =  new HybProtTrkfilMnuSelMsg ( 
				0, 0);
        super.CopyProperties(rc);  
        return rc;
    }

	public int GetTrkfilMnuSel() { return GetValue();  }
	public void SetTrkfilMnuSel(int trkfilMnuSel) { SetValue(trkfilMnuSel); }
	public void DebugShow() {
	}

	public void DoCommand( HybNetActionInterface hnai) {
        hnai.ProcessHybProtTrkfilMnuSelMsg( this);
	}
}
