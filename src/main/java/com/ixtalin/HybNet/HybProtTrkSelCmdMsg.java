package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Message id 49 carrying three one-byte fields. The length constant of 3 must stay equal to the
 * number of bytes read and written here.
 */
public class HybProtTrkSelCmdMsg
    extends HybProtMsg
{
    // Constants
    private static final int m_HybProtTrkSelCmdMsgLength = 0x03; 

    //
    // Attributes
    // 

    private int m_TrackNum;
    private int m_CommandType; 
    private int m_TrackStatus;

    //
    // Constructor for deserialized data
    //
    HybProtTrkSelCmdMsg(HybNetMsgHeader a_Header,
                      DataInputStream a_Stream)
        throws IOException
    {
        // Init base class
        super(a_Header, a_Stream);

        // Read stream into msg
        m_TrackNum    = a_Stream.readUnsignedByte();
        // The read order must match the write order in ConvertToSerial.
        m_CommandType = a_Stream.readUnsignedByte();
        m_TrackStatus = a_Stream.readUnsignedByte();
    }

    //
    // Constructor for new data, macroRecordable is TRUE
    //
    public HybProtTrkSelCmdMsg(int a_Address, 
                                int a_TrackNum,
                                int a_CommandType,
                                int a_TrackStatus)
    {
        // This four-argument form always marks the message as macro-recordable.
        this(a_Address, a_TrackNum, a_CommandType, a_TrackStatus, true);
    }

    //
    // Constructor for new data
    //
    public HybProtTrkSelCmdMsg(int a_Address, 
                                int a_TrackNum,
                                int a_CommandType,
                                int a_TrackStatus,
                                boolean a_MacroRecordable)
    {
        // Init base class
        super(a_Address, 49, HybProtTrkSelCmdMsg.m_HybProtTrkSelCmdMsgLength, a_MacroRecordable);

        // Init data
        m_TrackNum = a_TrackNum;
        m_CommandType = a_CommandType; 
        m_TrackStatus = a_TrackStatus;
    }

    //
    // CloneSelf
    //     
    public HybNetMsg CloneSelf()
    {
        // Create new self w/ real data
        HybNetMsg l_Result = new HybProtTrkSelCmdMsg(
            0, 
            m_TrackNum, 
            m_CommandType, 
            m_TrackStatus);

        // Copy in base properties and return
        super.CopyProperties(l_Result);
        return l_Result;
    }

    //
    // Property accessors
    //
    public int GetTrackNum()    {return m_TrackNum;}
    public int GetCommandType() {return m_CommandType;}
    public int GetTrackStatus() {return m_TrackStatus;}
    /**
     * Track status is the only field that can change after construction; the new value is what
     * ConvertToSerial sends next.
     */
    public void SetTrackStatus(int a_Status) {m_TrackStatus = a_Status;}

    //
    // Custom Serializer
    //
    public void ConvertToSerial(DataOutputStream a_Stream) throws IOException
    {
        // Call base method
        super.ConvertToSerial(a_Stream);

        // Write out our stuff
        a_Stream.writeByte(m_TrackNum);
        // writeByte keeps only the low eight bits, so values above 255 are truncated on the wire
        // but not in the fields.
        a_Stream.writeByte(m_CommandType);
        a_Stream.writeByte(m_TrackStatus);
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
        a_Target.ProcessHybProtTrkSelCmdMsg(this);
    }
}
