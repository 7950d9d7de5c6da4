package com.ixtalin.HybNet;

/**
 * Holds one byte-sized value in HybProtByteMsg's m_Value, exposed through GetUserLodSav and
 * SetUserLodSav; the base handles reading and writing it. New messages are recordable unless the
 * three-argument constructor says otherwise.
 */
public class HybProtUserLodSavMsg extends HybProtByteMsg {
	
	HybProtUserLodSavMsg(HybNetMsgHeader hnmh, java.io.DataInputStream dis)
			throws java.io.IOException {
		super(hnmh, dis);
	}

	public HybProtUserLodSavMsg(int networkId, int userLodSav){
        this(networkId, userLodSav, true);
    }

	public HybProtUserLodSavMsg(int networkId, int userLodSav, boolean recordable) {
		super(networkId, 77, userLodSav, recordable);
	}
	
	public HybNetMsg CloneSelf() {
		// Builds a blank instance with network id 0 and value 0; anything else the clone carries
		// comes from CopyProperties.
		HybProtUserLodSavMsg rc =  new HybProtUserLodSavMsg ( 
				0, 0);
        super.CopyProperties(rc);  
        return rc;
    }

	public int GetUserLodSav() { return m_Value; }
	public void SetUserLodSav(int userLodSav) { m_Value = userLodSav; }
	public void DebugShow() {
	}

	public void DoCommand( HybNetActionInterface hnai) {
        hnai.ProcessHybProtUserLodSavMsg( this);
	}
}
