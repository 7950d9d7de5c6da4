/*
 * Carries a command byte, a sequence byte and a 40-bit sample number under the constant 35; the
 * stream constructor and ConvertToSerial read and write these in the same order after the base
 * data, so the two must change together.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

///////////////////////////////
// NetWork Protocol - MachClk Class
///////////////////////////////
public class HybProtMachClkMsg extends HybProtMsg {
    ///////////////////////////////
    // Construction
    ///////////////////////////////
    // from Serialized data
    HybProtMachClkMsg(HybNetMsgHeader header, DataInputStream dr)
        throws IOException {
        super(header, dr);
        m_Command = dr.readUnsignedByte();
        m_SequenceNum = dr.readUnsignedByte();
        // 40-bit sample number: high byte followed by the low 32 bits
        m_SampleNum = ((long)dr.readUnsignedByte()) << 32;
        // The mask stops sign extension: without it a low word of 0x80000000 would widen to a
        // negative long and set the high bits, wiping out the byte read above; with it, high byte
        // 0x01 and low word 0x80000000 give 0x0180000000.
        m_SampleNum |= ((long)dr.readInt())&0xFFFFFFFFL;
    }
    // from Parameters to be converted later
    public HybProtMachClkMsg(int dest, int command, int sequenceNum, long sampleNum) {
        this(dest, command, sequenceNum, sampleNum, true);
    }
    // from 'hardware' forwarding
    public HybProtMachClkMsg(int dest, int command, int sequenceNum, long sampleNum,
                             boolean fOrigLocal) {
        // The 7 matches the payload ConvertToSerial writes: one command byte, one sequence byte,
        // one high sample byte and a four-byte int.
        super(dest, 35, 7,
              fOrigLocal);
        m_Command = command;
        m_SequenceNum = sequenceNum;
        m_SampleNum = sampleNum;
    }
    public HybNetMsg CloneSelf() {
        HybProtMachClkMsg ret = new HybProtMachClkMsg(0, m_Command, m_SequenceNum, m_SampleNum);
        super.CopyProperties(ret);
        return ret;
    }

    ///////////////////////////////
    // Operations on internal data
    ///////////////////////////////
    
    public int GetCommand() {
        return m_Command;
    }
    public int GetSequenceNum() {
        return m_SequenceNum;
    }
    public long GetSampleNum() {
        return m_SampleNum;
    }

    public void ConvertToSerial(DataOutputStream dw) throws IOException {
        super.ConvertToSerial(dw);
        dw.writeByte(m_Command);
        dw.writeByte(m_SequenceNum);
        // Splits the sample number the way the reader joins it, so 0x0123456789 goes out as byte
        // 0x01 then int 0x23456789; bits above the 40th are dropped, and writeByte keeps only the
        // low 8 bits of command and sequence.
        dw.writeByte((int)((m_SampleNum & 0xFF00000000L)>>>32));
        dw.writeInt((int)(m_SampleNum & 0x00000000FFFFFFFFL));
    }

    ///////////////////////////////
    // Abstract interfaces
    ///////////////////////////////

    public void DebugShow() {
    }

    public void DoCommand(HybNetActionInterface action) {
        action.ProcessHybProtMachClkMsg(this);
    }
    
    ///////////////////////////////
    // Internal data
    ///////////////////////////////
    private int m_Command;
    private int m_SequenceNum;
    private long m_SampleNum;
}
