package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * This message carries no payload of its own: the third superclass argument is 0, where the
 * two-byte messages pass 2.
 */
public class HybProtEditEvCaptMsg extends HybProtMsg {

    // --------------------------------------------------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------------------------------------------------

    /**
     * Instantiates a new hyb prot edit ev capt msg from a stream.
     */
    HybProtEditEvCaptMsg(HybNetMsgHeader h, DataInputStream ds) throws IOException {
        // Nothing beyond the superclass data is read, which matches the zero length given when
        // building.
        super(h, ds);
    }

    /**
     * Instantiates a new hyb prot edit ev capt msg.
     *
     * @param Session the session
     */
    public HybProtEditEvCaptMsg(int Session) {

        this(Session, true);
    }

    /**
     * Instantiates a new hyb prot edit ev capt msg.
     *
     * @param Session the session
     * @param Pad the pad
     */
    public HybProtEditEvCaptMsg(int Session, boolean Pad) {

        super(Session, 71, 0, Pad);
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

        // The session starts at zero, so the clone gets the real session only via CopyProperties.
        HybProtEditEvCaptMsg MyNew = new HybProtEditEvCaptMsg(0);
        super.CopyProperties(MyNew);

        return MyNew;
    }

    /* (non-Javadoc)
     * @see com.ixtalin.HybNet.HybNetMsg#DoCommand(com.ixtalin.HybNet.HybNetActionInterface)
     */
    @Override
    public void DoCommand(HybNetActionInterface HNAI) {

        HNAI.ProcessHybProtEditEvCaptMsg(this);
    }

    /**
     * Debug output.
     */
    @Override
    public void DebugShow() {

        return;
    }
}
