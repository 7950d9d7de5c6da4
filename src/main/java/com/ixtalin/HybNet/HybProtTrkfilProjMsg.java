package com.ixtalin.HybNet;

/**
 * Carries a project name string, which HybProtStringMsg stores and serializes. The name is passed
 * to the base as given, with no NormalizeString step. DoCommand dispatches the message to its
 * handler.
 */
public class HybProtTrkfilProjMsg extends HybProtStringMsg {
	
	HybProtTrkfilProjMsg(HybNetMsgHeader hnmh, java.io.DataInputStream dis)
			throws java.io.IOException {
		super(hnmh, dis);
	}
	HybProtTrkfilProjMsg(int networkId, String projectName){
        this(networkId, projectName, true);
    }

	HybProtTrkfilProjMsg(int networkId, String projectName, boolean recordable) {
		super(networkId, 68, projectName, recordable);
	}
	
	/**
	 * Builds a blank instance with network id 0 and an empty name; the rest comes from
	 * CopyProperties.
	 */
	public HybNetMsg CloneSelf() {
		HybProtTrkfilProjMsg rc =  new HybProtTrkfilProjMsg ( 
				0, "");
        super.CopyProperties(rc);  
        return rc;
    }

	public String GetProjectName() { return super.GetString(); }
	public void DebugShow() {
	}
	
	public int WaitForStatus() {
		// Returns 68, the same number this class passes to its base constructor.
		return 68;
	}
	public void DoCommand( HybNetActionInterface hnai) {
        hnai.ProcessHybProtTrkfilProjMsg( this);
	}
}
