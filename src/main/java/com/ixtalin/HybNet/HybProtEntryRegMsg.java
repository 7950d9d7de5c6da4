package com.ixtalin.HybNet;

import com.ixtalin.TimeCode.TimeCodeData;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The Class HybProtEntryRegMsg.  This carries the timecode for an entry registration.
 */
public class HybProtEntryRegMsg extends HybProtTimeCodeMsg {

    // --------------------------------------------------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------------------------------------------------

    HybProtEntryRegMsg(HybNetMsgHeader h, DataInputStream ds) throws IOException {
        // The timecode is read by HybProtTimeCodeMsg; nothing further follows for this class.
        super(h, ds);
    }

    /**
     * Instantiates a new hyb prot ed entryRegMsg.
     *
     * @param Session the session
     * @param FrmNum the frm num
     */
    HybProtEntryRegMsg(int Session, TimeCodeData FrmNum) {

        // Defaults to padded; both building constructors are package-private.
        this(Session, FrmNum, true);
    }

    /**
     * Instantiates a new hyb prot ed entryRegMsg.
     *
     * @param Session the session
     * @param FrmNum the frm num
     * @param Pad the pad
     */
    HybProtEntryRegMsg(int Session, TimeCodeData FrmNum, boolean Pad) {

        super(Session, 185, FrmNum, Pad);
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
        HybProtEntryRegMsg MyNew = new HybProtEntryRegMsg(0, null);
        super.CopyProperties(MyNew);

        return MyNew;
    }

    /**
     * Do command.
     */
    @Override
    public void DoCommand(HybNetActionInterface HNAI) {

        HNAI.ProcessHybProtEntryRegMsg(this);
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
