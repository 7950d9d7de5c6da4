package com.ixtalin.HybNet;

import com.ixtalin.TimeCode.TimeCodeData;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Timecode message sent with message id 7; the timecode handling is in the base class.
 */
public class HybProtTrkSlipOfstMsg
    extends HybProtTimeCodeMsg
{
    //
    // Constructor for deserialized data
    //
    HybProtTrkSlipOfstMsg(HybNetMsgHeader a_Header,
                           DataInputStream a_Stream)
        throws IOException
    {
        // Init base class
        super(a_Header, a_Stream);
    }

    //
    // Constructor for new data, macroRecordable is TRUE
    //
    HybProtTrkSlipOfstMsg(int a_Address, 
                           TimeCodeData a_TimeCode)
    {
        // This two-argument form always marks the message as macro-recordable.
        this(a_Address, a_TimeCode, true);
    }

    //
    // Constructor for new data
    //
    HybProtTrkSlipOfstMsg(int a_Address, 
                           TimeCodeData a_TimeCode,
                           boolean a_MacroRecordable)
    {
        // Init base
        super(a_Address, 7, a_TimeCode, a_MacroRecordable);
    }

    //
    // CloneSelf
    //     
    public HybNetMsg CloneSelf()
    {
        // Create new self w/ real data
        HybNetMsg l_Result = new HybProtTrkSlipOfstMsg(0, null);

        // Copy in base properties and return
        super.CopyProperties(l_Result);
        return l_Result;
    }

    //
    // DebugShow
    //
    public void DebugShow()
    {
        // nop
    }

    //
    // WaitForStatus
    //
    public int WaitForStatus()
    {
    	// Fixed result that does not depend on the message contents.
    	return 7;
    }

    //
    // DoCommand
    //
    public void DoCommand(HybNetActionInterface a_Target)
    {
        // Perform the command
        a_Target.ProcessHybProtTrkSlipOfstMsg(this);
    }
}
