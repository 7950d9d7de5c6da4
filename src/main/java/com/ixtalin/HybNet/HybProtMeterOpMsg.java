/*
 * Carries a meter operation code as a single value built on HybProtByteMsg with the constant 129,
 * held in the inherited m_Value and stored and returned without interpretation; the message is
 * read from a stream, built from parameters or cloned, and DoCommand routes it to
 * ProcessHybProtMeterOpMsg.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybProtMeterOpMsg extends HybProtByteMsg {
    //////////////////////////////////
    // Construction
    //////////////////////////////////

    // from Serialized data
    HybProtMeterOpMsg(HybNetMsgHeader header, DataInputStream dr)
        throws IOException {
        super(header, dr);
    }

    // from Parameters to be converted later
    public HybProtMeterOpMsg(int dest, int op) {
        // fOrigLocal defaults to true; the three-argument form accepts false.
        this(dest, op, true);
    }

    // from 'hardware' forwarding
    public HybProtMeterOpMsg(int dest, int op, boolean fOrigLocal) {
        super(dest,
              129,
              op,
              fOrigLocal);
    }

    @Override
    public HybNetMsg CloneSelf() {
        // The 0 arguments are placeholders; CopyProperties supplies the clone's content.
        HybProtMeterOpMsg ret = new HybProtMeterOpMsg(0, 0);
        super.CopyProperties(ret);
        return ret;
    }

    //////////////////////////////////
    // Operations on internal data
    //////////////////////////////////

    public int GetMeterOp() {
        return m_Value;
    }

    public void SetMeterOp(int data) {
        m_Value = data;
    }

    //////////////////////////////////
    // Abstract interfaces
    //////////////////////////////////

    @Override
    public void DebugShow() {
    }

    @Override
    public void DoCommand(HybNetActionInterface action) {
        action.ProcessHybProtMeterOpMsg(this);
    }
}
