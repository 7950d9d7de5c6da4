package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Single-value message with id 134, whose byte value holds a track number.
 */
public class HybProtTrkSlipCommitMsg
    extends HybProtByteMsg
{
//! Constructors
    //
    // Constructor for deserialized data
    //
    HybProtTrkSlipCommitMsg(HybNetMsgHeader a_Header,
                             DataInputStream a_Stream)
        throws IOException
    {
        // Init base class
        super(a_Header, a_Stream);
    }

    //
    // Constructor for new data, macroRecordable is TRUE
    //
    public HybProtTrkSlipCommitMsg(int a_Address, int a_Value)
    {
        // The flag given here has no effect on IsMacroRecordable, which this class overrides to
        // always return false.
        this(a_Address, a_Value, true);
    }

    //
    // Constructor for new data
    //
    public HybProtTrkSlipCommitMsg(int a_Address, int a_Value, boolean a_MacroRecordable)
    {
        // Init base
        super(a_Address, 134, a_Value, a_MacroRecordable);
    }

    //
    // CloneSelf
    //     
    public HybNetMsg CloneSelf()
    {
        // Create new self w/ real data
        HybNetMsg l_Result = new HybProtTrkSlipCommitMsg(0, 0);

        // Copy in base properties and return
        super.CopyProperties(l_Result);
        return l_Result;
    }

//! Public Properties
    //
    // Property accessors
    //
    public int GetTrackNum()    {return m_Value;}
    /**
     * The track number is kept in the base class value field, so this setter and the base value
     * always agree.
     */
    public void SetTrackNum(int a_Value) {m_Value = a_Value;; }

//! Public Methods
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
    	// HtrTrkSlipCommit is always NOT macroRecordable...
    	return false;
    }

    //
    // DoCommand
    //
    public void DoCommand(HybNetActionInterface a_Target)
    {
        // Perform the command
        a_Target.ProcessHybProtTrkSlipCommitMsg(this);
    }
}
