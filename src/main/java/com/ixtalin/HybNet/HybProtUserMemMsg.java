package com.ixtalin.HybNet;

/**
 * Holds one byte-sized value, a user number, in HybProtByteMsg's m_Value; the base reads and
 * writes it. DoCommand dispatches to the matching handler.
 */
public class HybProtUserMemMsg extends HybProtByteMsg {
	
	HybProtUserMemMsg(HybNetMsgHeader hnmh, java.io.DataInputStream dis)
			throws java.io.IOException {
		super(hnmh, dis);
	}

	public HybProtUserMemMsg(int networkId, int userNum){
        this(networkId, userNum, true);
    }

	public HybProtUserMemMsg(int networkId, int userNum, boolean recordable) {
		super(networkId, 79, userNum, recordable);
	}
	
	public HybNetMsg CloneSelf() {
		// Builds a blank instance with network id 0 and value 0; anything else the clone carries
		// comes from CopyProperties.
		HybProtUserMemMsg rc =  new HybProtUserMemMsg ( 
				0, 0);
        super.CopyProperties(rc);  
        return rc;
    }

	public int GetUserNum() { return m_Value; }
	public void SetUserNum(int userNum) { m_Value = userNum; }
	public void DebugShow() {
	}

	/**
	 * Returns false regardless of the recordable flag given to the constructor.
	 */
	public boolean IsMacroRecordable() {
		return false;
	}

	public void DoCommand( HybNetActionInterface hnai) {
        hnai.ProcessHybProtUserMemMsg( this);
	}
}
