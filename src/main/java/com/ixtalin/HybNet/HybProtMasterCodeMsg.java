/*
 * Builds a time-code message with the constant 3 that adds no fields; both constructors defer to
 * HybProtTimeCodeMsg, the parameter form always passing false for fOrigLocal, and DoCommand routes
 * it to ProcessHybProtMasterCodeMsg.
 */
package com.ixtalin.HybNet;

import com.ixtalin.TimeCode.TimeCodeData;

import java.io.DataInputStream;
import java.io.IOException;

//////////////////////////////////
// NetWork Protocol - MasterCode Class
//////////////////////////////////
public class HybProtMasterCodeMsg extends HybProtTimeCodeMsg {
    HybProtMasterCodeMsg(HybNetMsgHeader header, DataInputStream dr)
        throws IOException {
        super(header, dr);
    }

    // from Parameters to be converted later
    HybProtMasterCodeMsg(int dest, TimeCodeData timecode) {
        super(dest, 3, timecode,false);
    }

    public HybNetMsg CloneSelf() {
        // null is a placeholder time code; CopyProperties fills in the clone.
        HybProtMasterCodeMsg ret = new HybProtMasterCodeMsg(0,null);
        super.CopyProperties(ret);
        return ret;
    }

//////////////////////////////////
// Abstract interfaces
//////////////////////////////////

    public void DebugShow() {
    }

    public void DoCommand(HybNetActionInterface action) {
        action.ProcessHybProtMasterCodeMsg(this);
    }
}
