/*
 * Carries a machine state as a single value built on HybProtByteMsg with the constant 36, held in
 * the inherited m_Value; its constructor always passes false for fOrigLocal, and the Is helpers
 * compare the value against the state codes declared at the end. DoCommand routes it to
 * ProcessHybProtMachStateMsg.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/*
  This class holds the machine state of the system specified with
  the Destination ID.
*/

public class HybProtMachStateMsg extends HybProtByteMsg {
    /***********************************
     *  Construction
     ***********************************/
    // from Serialized data
    HybProtMachStateMsg(HybNetMsgHeader header, DataInputStream dr)
        throws IOException {
        super(header, dr);
    }

    // from Parameters
    public HybProtMachStateMsg(int dest, int state) {
        super(dest,
              36,
              state,
              false);
    }

    public HybNetMsg CloneSelf() {
        // Placeholder arguments; CopyProperties supplies the clone's content.
        HybProtMachStateMsg ret = new HybProtMachStateMsg(0, 0);
        super.CopyProperties(ret);
        return ret;
    }

    /***********************************
     *  Operations on internal data
     ***********************************/

    public int GetMachState() {
        return m_Value;
    }

    public void SetMachState(int state) {
        m_Value = state;
    }

    /**
     * Each helper tests equality with one code from 0 (Idle) to 5 (Rev), so at most one is true,
     * and a value outside 0 to 5 makes every one false.
     */
    public boolean IsIdle() {
        return m_Value == cHybMachState_Idle;
    }

    public boolean IsStop() {
        return m_Value == cHybMachState_Stop;
    }

    public boolean IsPreload() {
        return m_Value == cHybMachState_Preload;
    }

    public boolean IsFwd() {
        return m_Value == cHybMachState_Fwd;
    }

    public boolean IsPlay() {
        return m_Value == cHybMachState_Play;
    }

    public boolean IsRev() {
        return m_Value == cHybMachState_Rev;
    }

    /***********************************
     *  Abstract interfaces
     ***********************************/

    public void DebugShow() {
    }

    public void DoCommand(HybNetActionInterface action) {
        action.ProcessHybProtMachStateMsg(this);
    }

    /***********************************
     *  Internal data
     ***********************************/

    int cHybMachState_Idle = 0;
    /**
     * The codes rise in steps of one, Stop 1 through Rev 5; they are per-instance fields, so each
     * new message or clone starts with these values.
     */
    int cHybMachState_Stop = 1;
    int cHybMachState_Preload = 2;
    int cHybMachState_Fwd = 3;
    int cHybMachState_Play = 4;
    int cHybMachState_Rev = 5;
}
