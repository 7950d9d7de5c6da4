/*
 * Carries a single value built on HybProtByteMsg with the constant 91, holding a Lynx bus command
 * in the inherited m_Value, with helpers that read 0, 1 and 2 as off, slave and master; DoCommand
 * passes it to ProcessHybProtLynxBusCmdMsg.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtLynxBusCmdMsg extends HybProtByteMsg {
    /***********************************
     *  Construction
     ***********************************/
    // from Serialized data
    HybProtLynxBusCmdMsg(HybNetMsgHeader header, DataInputStream dr)
        throws IOException {
        super(header, dr);
    }

    // from Parameters to be converted later
    public HybProtLynxBusCmdMsg(int dest, int cmd) {
        // fOrigLocal defaults to true here.
        this(dest, cmd, true);
    }
    // from 'hardware' forwarding
    public HybProtLynxBusCmdMsg(int dest, int cmd, boolean fOrigLocal) {
        super(dest,
              91,
              cmd,
              fOrigLocal);
    }

    public HybNetMsg CloneSelf() {
        // Placeholder arguments; the clone's content comes from CopyProperties.
        HybProtLynxBusCmdMsg ret = new HybProtLynxBusCmdMsg(0, 0);
        super.CopyProperties(ret);
        return ret;
    }

    /***********************************
     *  Operations on internal data
     ***********************************/

    public int GetLynxBusCmd() {
        return m_Value;
    }

    public void SetLynxBusCmd(int cmd) {
        m_Value = cmd;
    }

    /**
     * The three tests compare for equality, so any value other than 0, 1 or 2 makes all of them
     * false, and at most one can be true.
     */
    public boolean IsOff() {
        return m_Value == 0;
    }

    public boolean IsSlave() {
        return m_Value == 1;
    }

    public boolean IsMaster() {
        return m_Value == 2;
    }

    /***********************************
     *  Abstract interfaces
     ***********************************/

    public void DebugShow() {
    }

    public void DoCommand(HybNetActionInterface action) {
        action.ProcessHybProtLynxBusCmdMsg(this);
    }
}
