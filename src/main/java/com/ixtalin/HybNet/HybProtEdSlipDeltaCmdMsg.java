package com.ixtalin.HybNet;

import com.ixtalin.TimeCode.TimeCodeData;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The Class HybProtEdSlipDeltaCmdMsg.  This introduces a timecode offset with the completion status to be returned via
 * an edit tally message.
 */
public class HybProtEdSlipDeltaCmdMsg extends HybProtTimeCodeMsg {

    // --------------------------------------------------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------------------------------------------------

    HybProtEdSlipDeltaCmdMsg(HybNetMsgHeader h, DataInputStream ds) throws IOException {
        // The timecode is read by HybProtTimeCodeMsg; nothing further follows for this class.
        super(h, ds);
    }

    /**
     * Instantiates a new hyb prot ed slipDeltaCmdMsg.
     *
     * @param Session the session
     * @param FrmNum the frm num
     */
    HybProtEdSlipDeltaCmdMsg(int Session, TimeCodeData FrmNum) {

        // The non-stream constructors are package-private, so only code in this package can build
        // this command.
        this(Session, FrmNum, true);
    }

    /**
     * Instantiates a new hyb prot ed slipDeltaCmdMsg.
     *
     * @param Session the session
     * @param FrmNum the frm num
     * @param Pad the pad
     */
    HybProtEdSlipDeltaCmdMsg(int Session, TimeCodeData FrmNum, boolean Pad) {

        super(Session, 25, FrmNum, Pad);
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
        HybProtEdSlipDeltaCmdMsg MyNew = new HybProtEdSlipDeltaCmdMsg(0, null);
        super.CopyProperties(MyNew);

        return MyNew;
    }

    /**
     * Do command.
     */
    @Override
    public void DoCommand(HybNetActionInterface HNAI) {

        // The completion status is awaited separately under 70, the code HybProtEditTallyMsg
        // passes to its superclass.
        HNAI.ProcessHybProtEdSlipDeltaCmdMsg(this);
    }

    /**
     * Debug output.
     */
    @Override
    public void DebugShow() {

        return;
    }

    /**
     * Wait for status.
     *
     */
    @Override
    public int WaitForStatus() {

        // Edit tally command
        return 70;
    }
}
