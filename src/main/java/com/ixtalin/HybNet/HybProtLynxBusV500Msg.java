/*
 * Carries an on/off setting as a single value built on HybProtByteMsg with the constant 94, held
 * in the inherited m_Value; the message is built from a stream, from parameters or by cloning, and
 * routed by DoCommand to ProcessHybProtLynxBusV500Msg.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtLynxBusV500Msg extends HybProtByteMsg {
    /***********************************
     *  Construction
     ***********************************/
    // from Serialized data
    HybProtLynxBusV500Msg(HybNetMsgHeader header, DataInputStream dr)
        throws IOException {
        super(header, dr);
    }

    // from Parameters to be converted later
    public HybProtLynxBusV500Msg(int dest, int v500) {
        // fOrigLocal defaults to true here; the three-argument form lets the caller pass false.
        this(dest, v500, true);
    }
    // from 'hardware' forwarding
    public HybProtLynxBusV500Msg(int dest, int v500, boolean fOrigLocal) {
        super(dest,
              94,
              v500,
              fOrigLocal);
    }

    public HybNetMsg CloneSelf() {
        // The 0 arguments are placeholders; CopyProperties fills in the clone.
        HybProtLynxBusV500Msg ret = new HybProtLynxBusV500Msg(0, 0);
        super.CopyProperties(ret);
        return ret;
    }

    /***********************************
     *  Operations on internal data
     ***********************************/

    public int GetLynxBusV500() {
        return m_Value;
    }

    public void SetLynxBusV500(int v500) {
        m_Value = v500;
    }

    /**
     * IsOff and IsOn test exactly 0 and 1; any other value, such as 2, makes both false.
     */
    public boolean IsOff() {
        return m_Value == 0;
    }

    public boolean IsOn() {
        return m_Value == 1;
    }

    /***********************************
     *  Abstract interfaces
     ***********************************/

    public void DebugShow() {
    }

    public void DoCommand(HybNetActionInterface action) {
        action.ProcessHybProtLynxBusV500Msg(this);
    }
}
