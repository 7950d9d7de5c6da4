/*
 * Tests a single value, built on HybProtByteMsg with the constant 88 and held in the inherited
 * m_Value, against four codes. DoCommand routes the message to ProcessHybProtMasterTctTallyMsg.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/**
  This class holds the current Timecode type in use.

*/
public class HybProtMasterTctTallyMsg extends HybProtByteMsg {
    /***********************************
     *  Construction
     ***********************************/
    // from Serialized data
    HybProtMasterTctTallyMsg(HybNetMsgHeader header, DataInputStream dr) throws IOException {
        super(header, dr);
    }
    
    public HybProtMasterTctTallyMsg(int dest, int data) {
        // Passes false for fOrigLocal, where most sibling two-argument constructors pass true.
        this(dest, data, false);
    }

    // from 'hardware' forwarding
    public HybProtMasterTctTallyMsg(int dest, int data, boolean fOrigLocal) {
        super(dest,
              88,
              data,
              fOrigLocal);
    }

    public HybNetMsg CloneSelf() {
        // Placeholder arguments; CopyProperties supplies the clone's content.
        HybProtMasterTctTallyMsg ret = new HybProtMasterTctTallyMsg(0,0);
        super.CopyProperties(ret);
        return ret;
    }

    /***********************************
     *  Operations on internal data
     ***********************************/

    public int GetMasterTctTally() {
        return m_Value;
    }

    public void SetMasterTctTally(int data) {
        m_Value = data;
    }

    /**
     * The four tests check for exactly 0, 1, 2 and 3 in that order, so at most one is true, and a
     * value such as 4 makes all four false.
     */
    public boolean Is30ndf() {
        return m_Value == 0;
    }

    public boolean Is30df() {
        return m_Value == 1;
    }

    public boolean Is25fps() {
        return m_Value == 2;
    }

    public boolean Is24fps() {
        return m_Value == 3;
    }

    /***********************************
     *  Abstract interfaces
     ***********************************/

    public void DebugShow() {
    }

    public void DoCommand(HybNetActionInterface action) {
        action.ProcessHybProtMasterTctTallyMsg(this);
    }
}
