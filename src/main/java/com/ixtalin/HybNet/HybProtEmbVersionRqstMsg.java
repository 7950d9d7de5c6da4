package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * This request has no payload, length 0, and no DoCommand or DebugShow override, so those come
 * from the superclass.
 */
public class HybProtEmbVersionRqstMsg extends HybProtMsg {

    // --------------------------------------------------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------------------------------------------------

    /**
     * Instantiates a new HybProtEmbVersionRqstMsg from a stream.
     */
    HybProtEmbVersionRqstMsg(HybNetMsgHeader h, DataInputStream ds) throws IOException {
        super(h, ds);
    }

    /**
     * Instantiates a new HybProtEmbVersionRqstMsg.
     *
     * @param Session the session
     */
    public HybProtEmbVersionRqstMsg(int Session) {

        // The one-argument form always pads.
        this(Session, true);
    }

    /**
     * Instantiates a new HybProtEmbVersionRqstMsg.
     *
     * @param Session the session
     * @param Pad the pad
     */
    public HybProtEmbVersionRqstMsg(int Session, boolean Pad) {

        super(Session, 174, 0, Pad);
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
        HybProtEmbVersionRqstMsg MyNew = new HybProtEmbVersionRqstMsg(0);
        super.CopyProperties(MyNew);

        return MyNew;
    }

}
