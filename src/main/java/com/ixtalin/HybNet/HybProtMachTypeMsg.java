/*
 * Carries a machine type number as a single value built on HybProtByteMsg with the constant 165,
 * held in the inherited m_Value and not interpreted here; the message is read from a stream, built
 * from parameters or cloned, and DoCommand routes it to ProcessHybProtMachTypeMsg.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtMachTypeMsg extends HybProtByteMsg {
    /***********************************
     *  Construction
     ***********************************/
    // from Serialized data
    HybProtMachTypeMsg(HybNetMsgHeader header, DataInputStream dr)
        throws IOException {
        super(header, dr);
    }

    // from Parameters to be converted later
    public HybProtMachTypeMsg(int dest, int type) {
        // fOrigLocal defaults to true; the three-argument form passes it explicitly.
        this(dest, type, true);
    }
    // from 'hardware' forwarding
    public HybProtMachTypeMsg(int dest, int type, boolean fOrigLocal) {
        super(dest,
              165,
              type,
              fOrigLocal);
    }

    public HybNetMsg CloneSelf() {
        // The 0 arguments are placeholders; CopyProperties provides the clone's content.
        HybProtMachTypeMsg ret = new HybProtMachTypeMsg(0, 0);
        super.CopyProperties(ret);
        return ret;
    }

    /***********************************
     *  Operations on internal data
     ***********************************/

    public int GetMachType() {
        return m_Value;
    }

    public void SetMachType(int machType) {
        m_Value = machType;
    }

    /***********************************
     *  Abstract interfaces
     ***********************************/

    public void DebugShow() {
    }

    public void DoCommand(HybNetActionInterface action) {
        action.ProcessHybProtMachTypeMsg(this);
    }
}
