package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Track bitmap message sent with message id 46.
 */
public class HybProtTrkInputStatMsg
    extends HybProtTrackBitmapMsg
{
//! Constructors
    //
    // Constructor for deserialized data
    //
    HybProtTrkInputStatMsg(HybNetMsgHeader a_Header,
                            DataInputStream a_Stream)
        throws IOException
    {
        // NOP
        super(a_Header, a_Stream);
    }

    //
    // Constructor for new data
    //
    HybProtTrkInputStatMsg(int a_Address, 
						int a_TrackBitmap)
    {
        // New messages of this type are always created as not macro-recordable; no constructor
        // accepts the flag.
        super(a_Address, 46, a_TrackBitmap, false);
    }

    //
    // CloneSelf
    //     
    public HybNetMsg CloneSelf()
    {
        // Create new self w/ real data
        HybNetMsg l_Result = new HybProtTrkInputStatMsg(0, 64);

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
        a_Target.ProcessHybProtTrkInputStatMsg(this);
    }
}
