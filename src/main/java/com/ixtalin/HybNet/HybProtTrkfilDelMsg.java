package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Message id 63 whose payload is two level bytes followed by a variable-length array of info id
 * bytes. The length given to the base class is the array length plus 2.
 */
public class HybProtTrkfilDelMsg
    extends HybProtMsg
{
    //
    // Attributes
    // 

    private int m_CurrentLevel;
    private int m_NumAvailLevels;
    private byte[] m_InfoIdArray;

    //
    // Constructor for deserialized data
    //
    HybProtTrkfilDelMsg(HybNetMsgHeader a_Header,
                         DataInputStream a_Stream)
        throws IOException
    {
        // Init base class
        super(a_Header, a_Stream);

        // Read stream into msg
        m_CurrentLevel  = a_Stream.readUnsignedByte();
        // Both level bytes must be read before the array, because the array size is whatever is
        // left of the sub-message. For example, a sub-message length 10 more than the header
        // length leaves 8 id bytes.
        m_NumAvailLevels    = a_Stream.readUnsignedByte();
        
        // Remaining bytes after the header and the two level bytes
        m_InfoIdArray        = 
        	HybProtStringMsg.ReadByteArray(
        		a_Stream, 
        		a_Header.GetSubMsgLength() - 
        			HybProtMsg.cHybProtMsgHeaderLen - 2);
    }

    //
    // Constructor for new data, macroRecordable is TRUE
    //
    public HybProtTrkfilDelMsg(int a_Address, 
                                int a_CurrentLevel,
                                int a_NumAvailLevels,
                                byte[] a_InfoIdArray
                                )
    {
        // A null array throws NullPointerException when its length is taken. The flag given here
        // has no effect on IsMacroRecordable, which this class overrides to always return false.
        this(a_Address, a_CurrentLevel, a_NumAvailLevels, a_InfoIdArray, true);
    }

    //
    // Constructor for new data
    //
    public HybProtTrkfilDelMsg(int a_Address, 
                                int a_CurrentLevel,
                                int a_NumAvailLevels,
                                byte[] a_InfoIdArray,
                                boolean a_MacroRecordable)
    {
        // Init base class
        super(a_Address, 
              63, 
              a_InfoIdArray.length+2, 
              a_MacroRecordable);

        // Init data
        m_CurrentLevel  = a_CurrentLevel;
        m_NumAvailLevels    = a_NumAvailLevels;
        // The caller's array is kept by reference, not copied. The length sent to the base class
        // is fixed here, so resizing would need a new message.
        m_InfoIdArray        = a_InfoIdArray;
    }

    //
    // CloneSelf
    //     
    public HybNetMsg CloneSelf()
    {
        // Create new self w/ real data
        HybNetMsg l_Result = new HybProtTrkfilDelMsg(
            0, 
            m_CurrentLevel, 
            m_NumAvailLevels, 
            m_InfoIdArray);

        // Copy in base properties and return
        super.CopyProperties(l_Result);
        // The clone shares the same info id array as this message.
        return l_Result;
    }

    //
    // Property accessors
    //
    public int GetCurrentLevel()    {return m_CurrentLevel;}
    public int GetNumAvailLevels()    {return m_NumAvailLevels;}
    /**
     * Returns the internal array itself, so changes a caller makes to it alter what gets
     * serialized.
     */
    public byte[] GetInfoId()            {return m_InfoIdArray;}

    //
    // Custom Serializer
    //
    public void ConvertToSerial(DataOutputStream a_Stream) throws IOException
    {
        // Call base method
        super.ConvertToSerial(a_Stream);

        // Write out our stuff
        a_Stream.writeByte(m_CurrentLevel);
        // Level values are written with writeByte, so only their low eight bits are sent.
        a_Stream.writeByte(m_NumAvailLevels);
        // The whole array is written; its length must still match the length passed to the base
        // class at construction.
        a_Stream.write(m_InfoIdArray, 0, m_InfoIdArray.length);
    }

    //
    // DebugShow
    //
    public void DebugShow()
    {
        // nop
    }

    //
    // IsMacroRecordable
    //
    public boolean IsMacroRecordable() { 
    	// HtrTrkfilDel is always NOT macroRecordable...
    	return false;
    }

    //
    // DoCommand
    //
    public void DoCommand(HybNetActionInterface a_Target)
    {
        // Perform the command
        a_Target.ProcessHybProtTrkfilDelMsg(this);
    }
}
