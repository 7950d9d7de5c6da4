/*
 * Carries a meter play-clip setting as a single value built on HybProtByteMsg with the constant
 * 186, held in the inherited m_Value; the message is read from a stream, built from parameters or
 * cloned, and DoCommand routes it to ProcessHybProtMeterPlayClipMsg.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtMeterPlayClipMsg extends HybProtByteMsg {
    /***********************************
     *  Construction
     ***********************************/
    // from Serialized data
    HybProtMeterPlayClipMsg(HybNetMsgHeader header, DataInputStream dr)
        throws IOException {
        super(header, dr);
    }

    // from Parameters to be converted later
    public HybProtMeterPlayClipMsg(int dest, int clip) {
        // fOrigLocal defaults to true; use the three-argument form to pass false.
        this(dest, clip, true);
    }
    // from 'hardware' forwarding
    public HybProtMeterPlayClipMsg(int dest, int clip, boolean fOrigLocal) {
        super(dest,
              186,
              clip,
              fOrigLocal);
    }

    public HybNetMsg CloneSelf() {
        // Placeholder arguments; CopyProperties supplies the clone's content.
        HybProtMeterPlayClipMsg ret = new HybProtMeterPlayClipMsg(0, 0);
        super.CopyProperties(ret);
        return ret;
    }

    /***********************************
     *  Operations on internal data
     ***********************************/

    public int GetMeterPlayClip() {
        return m_Value;
    }

    public void SetMeterPlayClip(int clip) {
        m_Value = clip;
    }

    /**
     * Only the exact value 1 counts as on; any other value, including 2, returns false.
     */
    public boolean IsOn() {
        return m_Value == 1;
    }

    /***********************************
     *  Abstract interfaces
     ***********************************/

    public void DebugShow() {
    }

    public void DoCommand(HybNetActionInterface action) {
        action.ProcessHybProtMeterPlayClipMsg(this);
    }
}
