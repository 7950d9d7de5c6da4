package com.ixtalin.HybNet;

/**
 * Carries one string, the prefix, which HybProtStringMsg stores and serializes. Before it reaches
 * the base, the value goes through HybNetMsg.NormalizeString with 7. GetPrefix reads it back from
 * the base.
 */
public class HybProtTrkfilPrefixMsg extends HybProtStringMsg {
	
	HybProtTrkfilPrefixMsg(HybNetMsgHeader hnmh, java.io.DataInputStream dis)
			throws java.io.IOException {
		super(hnmh, dis);
	}

        HybProtTrkfilPrefixMsg(int networkId, String prefix) {
        this(networkId, prefix, true);
    }

        HybProtTrkfilPrefixMsg(int networkId, String prefix, boolean recordable) {
		// Normalization happens only on this sending path; a message read from a stream keeps
		// whatever the base constructor read.
		super(networkId, 67, HybNetMsg.NormalizeString(prefix, 7), recordable);
	}
	
	public HybNetMsg CloneSelf() {
		// Builds a blank instance with network id 0 and an empty prefix; the rest comes from
		// CopyProperties.
		HybProtTrkfilPrefixMsg rc =  new HybProtTrkfilPrefixMsg ( 
				0, "");
        super.CopyProperties(rc);  
        return rc;
    }

	public String GetPrefix() { return super.GetString(); }
	public void DebugShow() {
	}

	public void DoCommand( HybNetActionInterface hnai) {
        hnai.ProcessHybProtTrkfilPrefixMsg( this);
	}
}
