/*
 * Builds a time-code message with the constant 9 and no fields of its own; stream reading and
 * time-code handling come from HybProtTimeCodeMsg, and DoCommand routes it to
 * ProcessHybProtMemoryMsg.
 */
package com.ixtalin.HybNet;

import com.ixtalin.TimeCode.TimeCodeData;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtMemoryMsg extends HybProtTimeCodeMsg {
    //////////////////////////////////
    // Construction
    //////////////////////////////////
    // from Serialized data
    HybProtMemoryMsg(HybNetMsgHeader header, DataInputStream dr)
        throws IOException {
        super(header, dr);
    }

    // from Parameters to be converted later
    HybProtMemoryMsg(int dest, TimeCodeData timecode) {
        // Defaults fOrigLocal to true; the three-argument form lets the caller pass false.
        this(dest, timecode, true);
    }
    // from 'hardware' forwarding
    HybProtMemoryMsg(int dest, TimeCodeData timecode, boolean fOrigLocal) {
        super(dest,
              9,
              timecode,
              fOrigLocal);
    }

    @Override
    public HybNetMsg CloneSelf() {
        // null is a placeholder time code; the clone's content comes from CopyProperties.
        HybProtMemoryMsg ret = new HybProtMemoryMsg(0, null);
        super.CopyProperties(ret);
        return ret;
    }

    ///////////////////////////////
    // Abstract interfaces
    ///////////////////////////////

    public void DebugShow() {
    }

    public void DoCommand(HybNetActionInterface action) {
        action.ProcessHybProtMemoryMsg(this);
    }
}
