package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Track bitmap message sent with message id 47; the bitmap handling is in the base class.
 */
public class HybProtTrkCueMonMsg
    extends HybProtTrackBitmapMsg
{
    //
    // Constructor for deserialized data
    //
    HybProtTrkCueMonMsg(HybNetMsgHeader a_Header,
                         DataInputStream a_Stream)
        throws IOException
    {
        // NOP
        super(a_Header, a_Stream);
    }

    //
    // Constructor for new data, macroRecordable is TRUE
    //
    HybProtTrkCueMonMsg(int a_Address, 
                         int a_TrackBitmap)
    {
        // This two-argument form always marks the message as macro-recordable.
        this(a_Address, a_TrackBitmap, true);
    }

    //
    // Constructor for new data
    //
    HybProtTrkCueMonMsg(int a_Address, 
                         int a_TrackBitmap,
                         boolean a_MacroRecordable)
    {
        super(a_Address, 47, a_TrackBitmap, a_MacroRecordable);
    }

    //
    // CloneSelf
    //     
    public HybNetMsg CloneSelf()
    {
        // Create new self w/ real data
        HybNetMsg l_Result = new HybProtTrkCueMonMsg(0, 64);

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
    // DoCommand
    //
    public void DoCommand(HybNetActionInterface a_Target)
    {
        // Perform the command
        a_Target.ProcessHybProtTrkCueMonMsg(this);
    }
}
