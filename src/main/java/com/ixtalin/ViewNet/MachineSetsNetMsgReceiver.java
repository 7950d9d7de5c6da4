package com.ixtalin.ViewNet;

import java.util.Vector;

//==============================================================================
public interface MachineSetsNetMsgReceiver {
	/**
	 * Called by MachineSetsNet with the machine sets read from the server.
	 */
	void MachineSetsReceivedFromServer(Vector machine_sets);
}
