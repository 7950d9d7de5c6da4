/*
 * Builds a time-code message with the constant 6 and no fields of its own; stream reading and
 * time-code storage belong to HybProtTimeCodeMsg, and DoCommand sends it to
 * ProcessHybProtLynxSyncPointMsg.
 */
package com.ixtalin.HybNet;

import com.ixtalin.TimeCode.TimeCodeData;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtLynxSyncPointMsg extends HybProtTimeCodeMsg {
    //////////////////////////////////
    // Construction
    //////////////////////////////////
    // from Serialized data
    HybProtLynxSyncPointMsg(HybNetMsgHeader header, DataInputStream dr)
        throws IOException {
        super(header, dr);
    }

    // from Parameters to be converted later
    HybProtLynxSyncPointMsg(int dest, TimeCodeData timecode) {
        // Defaults fOrigLocal to true; the three-argument constructor accepts false for forwarded
        // messages.
        this(dest, timecode, true);
    }
    // from 'hardware' forwarding
    HybProtLynxSyncPointMsg(int dest, TimeCodeData timecode, boolean fOrigLocal) {
        super(dest,
              6,
              timecode,
              fOrigLocal);
    }

    @Override
    public HybNetMsg CloneSelf() {
        // null is only a placeholder time code; the clone's content comes from CopyProperties.
        HybProtLynxSyncPointMsg ret = new HybProtLynxSyncPointMsg(0, null);
        super.CopyProperties(ret);
        return ret;
    }

    ///////////////////////////////
    // Abstract interfaces
    ///////////////////////////////

    public void DebugShow() {
    }

    public void DoCommand(HybNetActionInterface action) {
        action.ProcessHybProtLynxSyncPointMsg(this);
    }
}
