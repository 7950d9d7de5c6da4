/*
 * Builds a time-code message with the constant 17 and no fields of its own, so reading, building
 * and cloning all defer to HybProtTimeCodeMsg, and DoCommand routes the message to
 * ProcessHybProtLoopStartMsg on the handler.
 */
package com.ixtalin.HybNet;

import com.ixtalin.TimeCode.TimeCodeData;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtLoopStartMsg extends HybProtTimeCodeMsg {
    //////////////////////////////////
    // Construction
    //////////////////////////////////
    // from Serialized data
    HybProtLoopStartMsg(HybNetMsgHeader header, DataInputStream dr)
        throws IOException {
        super(header, dr);
    }

    // from Parameters to be converted later
    HybProtLoopStartMsg(int dest, TimeCodeData timecode) {
        // Messages built here default fOrigLocal to true; the three-argument form lets a forwarder
        // pass false.
        this(dest, timecode, true);
    }
    // from 'hardware' forwarding
    HybProtLoopStartMsg(int dest, TimeCodeData timecode, boolean fOrigLocal) {
        super(dest,
              17,
              timecode,
              fOrigLocal);
    }

    @Override
    public HybNetMsg CloneSelf() {
        // The placeholder arguments only create the instance; what the clone holds comes from the
        // inherited CopyProperties call.
        HybProtLoopStartMsg ret = new HybProtLoopStartMsg(0, null);
        super.CopyProperties(ret);
        return ret;
    }

    ///////////////////////////////
    // Abstract interfaces
    ///////////////////////////////

    public void DebugShow() {
    }

    public void DoCommand(HybNetActionInterface action) {
        action.ProcessHybProtLoopStartMsg(this);
    }
}
