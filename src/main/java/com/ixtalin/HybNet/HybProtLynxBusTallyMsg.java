/*
 * Decodes a one-byte status built on HybProtByteMsg with the constant 92, reading the inherited
 * m_Value through a set of single-bit tests; unlike most siblings it has no fOrigLocal parameter
 * and always passes false. DoCommand routes it to ProcessHybProtLynxBusTallyMsg.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/*
  This class holds the current status of the Lynx bus as a set of flag bits.

*/
public class HybProtLynxBusTallyMsg extends HybProtByteMsg {
    /***********************************
     *  Construction
     ***********************************/
    // from Serialized data
    HybProtLynxBusTallyMsg(HybNetMsgHeader header, DataInputStream dr)
        throws IOException {
        super(header, dr);
    }

    // from Parameters
    public HybProtLynxBusTallyMsg(int dest, int addr) {
        super(dest,
              92,
              addr,
              false);
    }

    public HybNetMsg CloneSelf() {
        HybProtLynxBusTallyMsg ret = new HybProtLynxBusTallyMsg(0, 0);
        super.CopyProperties(ret);
        return ret;
    }

    /***********************************
     *  Operations on internal data
     ***********************************/

    public int GetLynxBusTally() {
        return m_Value;
    }

    public void SetLynxBusTally(int data) {
        m_Value = data;
    }

    /**
     * Tests two bits at once, 0x20 (the bit IsMaster reads) and 0x10 (the bit IsSlave reads), so
     * it is true when either is set; for example 0x21 makes IsBusEnabled, IsMaster and IsStatOK
     * all true.
     */
    public boolean IsBusEnabled() {
        return (m_Value & 0x30) != 0;
    }

    /**
     * Each remaining test checks one bit from 0x80 down to 0x01; the bits are independent, so
     * several may be true together, and only bits 0 to 7 are consulted.
     */
    public boolean IsRemote() {
        return (m_Value & 0x80) != 0;
    }

    public boolean IsStandalone() {
        return (m_Value & 0x40) != 0;
    }

    public boolean IsMaster() {
        return (m_Value & 0x20) != 0;
    }

    public boolean IsSlave() {
        return (m_Value & 0x10) != 0;
    }

    public boolean IsGroupMaster() {
        return (m_Value & 0x08) != 0;
    }

    public boolean IsGroupSlave() {
        return (m_Value & 0x04) != 0;
    }

    public boolean IsSurrogateMaster() {
        return (m_Value & 0x02) != 0;
    }

    public boolean IsStatOK() {
        return (m_Value & 0x01) != 0;
    }

    /***********************************
     *  Abstract interfaces
     ***********************************/

    public void DebugShow() {
    }

    public void DoCommand(HybNetActionInterface action) {
        action.ProcessHybProtLynxBusTallyMsg(this);
    }
}
