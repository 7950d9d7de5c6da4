package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * This request has no payload, length 0, and no DoCommand or DebugShow override, so those come
 * from the superclass.
 */
public class HybProtEmbFlashCksmRqstMsg extends HybProtMsg {

    // --------------------------------------------------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------------------------------------------------

    /**
     * Instantiates a new HybProtEmbFlashCksmRqstMsg from a stream.
     */
    HybProtEmbFlashCksmRqstMsg(HybNetMsgHeader h, DataInputStream ds) throws IOException {
        super(h, ds);
    }

    /**
     * Instantiates a new HybProtEmbFlashCksmRqstMsg.
     *
     * @param Session the session
     */
    public HybProtEmbFlashCksmRqstMsg(int Session) {

        this(Session, true);
    }

    /**
     * Instantiates a new HybProtEmbFlashCksmRqstMsg.
     *
     * @param Session the session
     * @param Pad the pad
     */
    public HybProtEmbFlashCksmRqstMsg(int Session, boolean Pad) {

        // Defaults are set by the one-argument form, which pads.
        super(Session, 172, 0, Pad);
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

        // The session starts at zero, so the clone gets it only through CopyProperties.
        HybProtEmbFlashCksmRqstMsg MyNew = new HybProtEmbFlashCksmRqstMsg(0);
        super.CopyProperties(MyNew);

        return MyNew;
    }

}
