/*
 * Carries a single value built on HybProtByteMsg with the constant 93, exposing the inherited
 * m_Value as the Lynx bus address; the message is read from a stream, built from parameters or
 * cloned, and DoCommand hands it to ProcessHybProtLynxBusAddrMsg.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtLynxBusAddrMsg extends HybProtByteMsg {
    /***********************************
     *  Construction
     ***********************************/
    // from Serialized data
    HybProtLynxBusAddrMsg(HybNetMsgHeader header, DataInputStream dr)
        throws IOException {
        super(header, dr);
    }

    // from Parameters to be converted later
    public HybProtLynxBusAddrMsg(int dest, int addr) {
        // Defaults fOrigLocal to true; use the three-argument constructor to pass false.
        this(dest, addr, true);
    }
    // from 'hardware' forwarding
    public HybProtLynxBusAddrMsg(int dest, int addr, boolean fOrigLocal) {
        super(dest,
              93,
              addr,
              fOrigLocal);
    }

    public HybNetMsg CloneSelf() {
        // The 0 passed here is a placeholder; CopyProperties on the next line supplies the clone's
        // content.
        HybProtLynxBusAddrMsg ret = new HybProtLynxBusAddrMsg(0, 0);
        super.CopyProperties(ret);
        return ret;
    }

    /***********************************
     *  Operations on internal data
     ***********************************/

    public int GetLynxBusAddr() {
        return m_Value;
    }

    public void SetLynxBusAddr(int addr) {
        m_Value = addr;
    }

    /***********************************
     *  Abstract interfaces
     ***********************************/

    public void DebugShow() {
    }

    public void DoCommand(HybNetActionInterface action) {
        action.ProcessHybProtLynxBusAddrMsg(this);
    }
}
