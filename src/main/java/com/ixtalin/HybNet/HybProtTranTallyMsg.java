/*
 * Models a transport tally message made of six one-byte fields: motion control, loop and edit
 * commands, then motion control, motion process and edit status. They are read from or written to
 * a data stream right after the base message data. Predicates test each field against fixed codes
 * or single bits. Both constructors derive a velocity shortcut from the motion control status, and
 * the velocity predicates test that shortcut. CloneSelf builds a copy from the field values, and
 * DoCommand passes this message to the target's handler for its type.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HybProtTranTallyMsg 
    extends HybProtMsg
{
    //
    // Attributes
    //

    private int m_MotionControlCmd;
    private int m_LoopCmd;
    private int m_EditCmd;
    private int m_MotionControlStatus;
    private int m_MotionProcessStatus;
    private int m_EditStatus;
    /**
     * Keeps bits 0x70 of the motion control status in place, without shifting. For example, status
     * 0xC5 gives 0x40, which IsVelocityPlay matches; the 0x80 reverse bit and the low four flag
     * bits are dropped.
     */
    private int m_EncodedVelocity;

    //
    // Constructor for deserialized data
    //

    HybProtTranTallyMsg(HybNetMsgHeader a_Header, DataInputStream a_Stream) throws IOException
    {
        // Init base class
        super(a_Header, a_Stream);

        // Read stream into msg
        m_MotionControlCmd    = a_Stream.readUnsignedByte();
        // readUnsignedByte returns 0 to 255, so every field starts out non-negative. An
        // EOFException ends construction if the stream runs out before all six bytes are read.
        m_LoopCmd             = a_Stream.readUnsignedByte();
        m_EditCmd             = a_Stream.readUnsignedByte();
        m_MotionControlStatus = a_Stream.readUnsignedByte();
        m_MotionProcessStatus = a_Stream.readUnsignedByte();
        m_EditStatus          = a_Stream.readUnsignedByte();

        // Create shortcuts (velocity bits of the motion control status)
        m_EncodedVelocity     = m_MotionControlStatus & 0x70;
    }

    //
    // Constructor for new data
    //

    public HybProtTranTallyMsg(
        int a_Address, 
        int a_MotionControlCmd, 
        int a_LoopCmd, 
        int a_EditCmd, 
        int a_MotionControlStatus, 
        int a_MotionProcessStatus, 
        int a_EditStatus)
    {
        // Init base class
        super(a_Address, 30, 6, false);

        // Set data
        m_MotionControlCmd    = a_MotionControlCmd;
        // Values are stored exactly as given. ConvertToSerial writes only their low eight bits, so
        // 0x1FF goes out as 0xFF while the getters and predicates here still see 0x1FF. The 6
        // passed to the base equals the number of bytes ConvertToSerial adds.
        m_LoopCmd             = a_LoopCmd;
        m_EditCmd             = a_EditCmd;
        m_MotionControlStatus = a_MotionControlStatus;
        m_MotionProcessStatus = a_MotionProcessStatus;
        m_EditStatus          = a_EditStatus;

        // Create shortcuts (velocity bits of the motion control status)
        m_EncodedVelocity     = m_MotionControlStatus & 0x70;
    }

    //
    // CloneSelf
    //     
    public HybNetMsg CloneSelf()
    {
        // Create new self w/ real data
        HybNetMsg l_Result = new HybProtTranTallyMsg(
            0, 
            m_MotionControlCmd, 
            m_LoopCmd, 
            m_EditCmd, 
            m_MotionControlStatus, 
            m_MotionProcessStatus, 
            m_EditStatus);

        // Copy in base properties and return
        super.CopyProperties(l_Result);
        // Every field is an int, so the copy shares no mutable state with this message. The
        // shortcut is rebuilt by the constructor from the copied status.
        return l_Result;
    }

    //
    // Property accessors
    //
    public int GetMotionControlCmd()    {return m_MotionControlCmd;}
    public int GetLoopCmd()             {return m_LoopCmd;}
    public int GetEditCmd()             {return m_EditCmd;}
    public int GetMotionControlStatus() {return m_MotionControlStatus;}
    public int GetMotionProcessStatus() {return m_MotionProcessStatus;}
    public int GetEditStatus()          {return m_EditStatus;} 
    /**
     * The result is the masked value, so it is always a multiple of 0x10 from 0x00 to 0x70.
     */
    public int GetEncodedVelocity()     {return m_EncodedVelocity;}

    /**
     * These compare the whole command byte, so at most one can be true. A value outside 0x00 to
     * 0x08 makes all of them false.
     */
    public boolean IsStop() {
        return(m_MotionControlCmd ==  0x00);
    }
    public boolean IsPlay() {
        return(m_MotionControlCmd ==  0x01);
    }
    public boolean IsReversePlay() {
        return(m_MotionControlCmd ==  0x02);
    }
    public boolean IsFastForward() {
        return(m_MotionControlCmd == 0x03);
    }
    public boolean IsRewind() {
        return(m_MotionControlCmd == 0x04);
    }
    public boolean IsInternalShuttle() {
        return(m_MotionControlCmd == 0x07);
    }
    public boolean IsShuttle() {
        return(m_MotionControlCmd == 0x05);
    }
    public boolean IsJog() {
        return(m_MotionControlCmd == 0x06);
    }
    public boolean IsInternalJog() {
        return(m_MotionControlCmd == 0x08);
    }

    /**
     * This is true for any nonzero loop command, including values that none of the four specific
     * loop predicates match.
     */
    public boolean IsLoop() {
        return(m_LoopCmd != 0); // Loop Stop = 0
    }
    public boolean IsLoopPlay() {
        return(m_LoopCmd == 0x0A);
    }
    public boolean IsLoopRecord() {
        return(m_LoopCmd == 0x0B);
    }
    public boolean IsLoopRehearse() {
        return(m_LoopCmd == 0x0C);
    }
    public boolean IsLoopCLoop() {
        return(m_LoopCmd == 0x0D);
    }

    /**
     * An edit command other than these four codes makes every one of them false.
     */
    public boolean IsRecordExit() {
        return(m_EditCmd == 0x0E);
    }
    public boolean IsRecord() {
        return(m_EditCmd == 0x0F);
    }
    public boolean IsRehearse() {
        return(m_EditCmd == 0x11);
    }
    public boolean IsAllSafe() {
        return(m_EditCmd == 0x14);
    }

    /**
     * Each status predicate tests one bit, so several can be true together.
     */
    public boolean IsMcsTransition() {
        return((m_MotionControlStatus & 0x01) != 0);
    }
    public boolean IsIdle() {
        return((m_MotionControlStatus & 0x02) != 0);
    }
    public boolean IsIdleTransition() {
        return((m_MotionControlStatus & 0x04) != 0);
    }
    public boolean IsOnline() {
        return((m_MotionControlStatus & 0x08) != 0);
    }

    /**
     * The shortcut can also be 0x20 or 0x60, and for those every velocity predicate below returns
     * false.
     */
    public boolean IsVelocityUnknown() {
        return(m_EncodedVelocity ==  0x00);
    }
    public boolean IsVelocityZero()
    {
        return(m_EncodedVelocity ==  0x10);
    }
    public boolean IsVelocityZeroToPlay() {
        return(m_EncodedVelocity ==  0x30);
    }
    public boolean IsVelocityPlay() {
        return(m_EncodedVelocity ==  0x40);
    }
    public boolean IsVelocityPlayToMax() {
        return(m_EncodedVelocity ==  0x50);
    }
    public boolean IsVelocityMax() {
        return(m_EncodedVelocity == 0x70);
    }
    /**
     * This reads the raw status byte because the 0x80 bit lies outside the shortcut mask.
     * Direction is therefore independent of the magnitude predicates.
     */
    public boolean IsVelocityReverse() {
        return((m_MotionControlStatus & 0x80) != 0);
    }

    /**
     * Each motion process predicate tests one of the byte's eight bits, so all eight can be true
     * at once.
     */
    public boolean IsParked() {
        return((m_MotionProcessStatus & 0x01) != 0);
    }
    public boolean IsLockServo() {
        return((m_MotionProcessStatus & 0x02) != 0);
    }
    public boolean IsLocked() {
        return((m_MotionProcessStatus & 0x04) != 0);
    }

    public boolean IsLocateDeferredPlay() {
        return((m_MotionProcessStatus & 0x08) != 0);
    }
    public boolean IsLocateDeferredRevPlay() {
        return((m_MotionProcessStatus & 0x10) != 0);
    }
    public boolean IsLocate() {
        return((m_MotionProcessStatus & 0x20) != 0);
    }
    public boolean IsOnlineNonChase() {
        return((m_MotionProcessStatus & 0x40) != 0);
    }
    public boolean IsLockMode() {
        return(m_MotionProcessStatus & 0x80) != 0;
    }

    /**
     * Only bits 0x01, 0x02, 0x40 and 0x80 of the edit status have predicates; bits 0x04 to 0x20
     * are not tested.
     */
    public boolean IsTrueRecordRehearse() {
        return((m_EditStatus & 0x01) != 0);
    }
    public boolean IsDeferredRecordPending() {
        return((m_EditStatus & 0x02) != 0);
    }
    public boolean IsRecordNotReady() {
        return((m_EditStatus & 0x80) != 0);
    }
    public boolean IsProgramSpeedPlayActive() {
        return((m_EditStatus & 0x40) != 0);
    }

    //
    // Custom Serializer
    //
    public void ConvertToSerial(DataOutputStream a_Stream) throws IOException
    {
        // Call base method
        super.ConvertToSerial(a_Stream);

        // Write out our stuff
        a_Stream.writeByte(m_MotionControlCmd);
        // This order must match the reads in the stream constructor. The velocity shortcut is not
        // written, because a reader rebuilds it from the status byte.
        a_Stream.writeByte(m_LoopCmd);
        a_Stream.writeByte(m_EditCmd);
        a_Stream.writeByte(m_MotionControlStatus);
        a_Stream.writeByte(m_MotionProcessStatus);
        a_Stream.writeByte(m_EditStatus);
    }

    //
    // DebugShow
    //
    public void DebugShow()
    {
        // nop
    }

    //
    // DoCommand
    //
    public void DoCommand(HybNetActionInterface a_Target)
    {
        // Perform the command
        a_Target.ProcessHybProtTranTallyMsg(this);
    }
}
