/*
 * Carries a meter brightness as a single value built on HybProtByteMsg with the constant 118,
 * stored in the inherited m_Value as given; the message is read from a stream, built from
 * parameters or cloned, and DoCommand routes it to ProcessHybProtMeterBrightMsg.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtMeterBrightMsg extends HybProtByteMsg {
    /***********************************
     *  Construction
     ***********************************/
    // from Serialized data
    HybProtMeterBrightMsg(HybNetMsgHeader header, DataInputStream dr)
        throws IOException {
        super(header, dr);
    }

    // from Parameters to be converted later
    public HybProtMeterBrightMsg(int dest, int bright) {
        // fOrigLocal defaults to true; pass it explicitly through the three-argument form.
        this(dest, bright, true);
    }
    // from 'hardware' forwarding
    public HybProtMeterBrightMsg(int dest, int bright, boolean fOrigLocal) {
        super(dest,
              118,
              bright,
              fOrigLocal);
    }

    public HybNetMsg CloneSelf() {
        // The 0 arguments are placeholders; CopyProperties supplies the clone's content.
        HybProtMeterBrightMsg ret = new HybProtMeterBrightMsg(0, 0);
        super.CopyProperties(ret);
        return ret;
    }

    /***********************************
     *  Operations on internal data
     ***********************************/

    public int GetMeterBright() {
        return m_Value;
    }

    public void SetMeterBright(int bright) {
        m_Value = bright;
    }

    /***********************************
     *  Abstract interfaces
     ***********************************/

    public void DebugShow() {
    }

    public void DoCommand(HybNetActionInterface action) {
        action.ProcessHybProtMeterBrightMsg(this);
    }
}
