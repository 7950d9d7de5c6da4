/*
 * Carries a meter calibration setting as a single value built on HybProtByteMsg with the constant
 * 130, held in the inherited m_Value; the message is read from a stream, built from parameters or
 * cloned, and DoCommand routes it to ProcessHybProtMeterCalMsg.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtMeterCalMsg extends HybProtByteMsg {
    /***********************************
     *  Construction
     ***********************************/
    // from Serialized data
    HybProtMeterCalMsg(HybNetMsgHeader header, DataInputStream dr)
        throws IOException {
        super(header, dr);
    }

    // from Parameters to be converted later
    public HybProtMeterCalMsg(int dest, int cal) {
        // fOrigLocal defaults to true here.
        this(dest, cal, true);
    }
    // from 'hardware' forwarding
    public HybProtMeterCalMsg(int dest, int cal, boolean fOrigLocal) {
        super(dest,
              130,
              cal,
              fOrigLocal);
    }

    public HybNetMsg CloneSelf() {
        // Placeholder arguments; CopyProperties supplies the clone's content.
        HybProtMeterCalMsg ret = new HybProtMeterCalMsg(0, 0);
        super.CopyProperties(ret);
        return ret;
    }

    /***********************************
     *  Operations on internal data
     ***********************************/

    public int GetMeterCal() {
        return m_Value;
    }

    public void SetMeterCal(int cal) {
        m_Value = cal;
    }

    /**
     * Only the exact value 1 counts as on; 0, 2 or any other value returns false, and there is no
     * separate off test.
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
        action.ProcessHybProtMeterCalMsg(this);
    }
}
