package com.ixtalin.HybNet;

import com.ixtalin.TimeCode.TimeCodeData;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The Class HybProtEndPointMsg.  This carries the timecode of the frame to stop at.
 */
public class HybProtEndPointMsg extends HybProtTimeCodeMsg {


    // --------------------------------------------------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------------------------------------------------

    HybProtEndPointMsg(HybNetMsgHeader h, DataInputStream ds) throws IOException {
        // The timecode is read by HybProtTimeCodeMsg; nothing further follows for this class.
        super(h, ds);
    }

    /**
     * Instantiates a new hyb prot end point msg.
     *
     * @param Session the session
     * @param FrmNum the frm num
     */
    HybProtEndPointMsg(int Session, TimeCodeData FrmNum) {

        // This is the only building constructor: it is package-private, always unpadded, and has
        // no Pad overload.
        super(Session, 16, FrmNum, false);
    }

    // --------------------------------------------------------------------------------------------------------------
    // Public methods
    // --------------------------------------------------------------------------------------------------------------

    /**
     * Clone self.
     *
     * @return the hyb net msg
     */
    @Override
    public HybNetMsg CloneSelf() {

        // A null timecode is passed, so the clone's timecode comes only from CopyProperties.
        HybProtEndPointMsg MyNew = new HybProtEndPointMsg(0, null);
        super.CopyProperties(MyNew);

        return MyNew;
    }

    /**
     * Do command.
     */
    @Override
    public void DoCommand(HybNetActionInterface HNAI) {

        HNAI.ProcessHybProtEndPointMsg(this);
        return;
    }

    /**
     * Debug output.
     */
    @Override
    public void DebugShow() {

        return;
    }
}
