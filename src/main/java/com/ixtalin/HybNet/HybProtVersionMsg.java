package com.ixtalin.HybNet;

/**
 * Carries a version string stored and serialized by HybProtStringMsg; outgoing values first pass
 * through HybNetMsg.NormalizeString with 16.
 */
public class HybProtVersionMsg extends HybProtStringMsg {
	
	HybProtVersionMsg(HybNetMsgHeader hnmh, java.io.DataInputStream dis)
			throws java.io.IOException {
		super(hnmh, dis);
	}

	HybProtVersionMsg(int networkId, String version) {
		// This is the only sending constructor, and it always passes recordable as false.
		super(networkId, 73, HybNetMsg.NormalizeString(version, 16), false);
	}
	
	public HybNetMsg CloneSelf() {
		HybProtVersionMsg rc =  new HybProtVersionMsg ( 
				0, "");
        super.CopyProperties(rc);  
        return rc;
    }

	public String GetVersion() { return super.GetString(); }
	public void DebugShow() {
	}

	public void DoCommand( HybNetActionInterface hnai) {
        hnai.ProcessHybProtVersionMsg( this);
	}
}
