package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The Class HybProtEmbFlashProgRsltMsg.
 */
public class HybProtEmbFlashProgRsltMsg extends HybProtByteMsg {

    // --------------------------------------------------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------------------------------------------------

    /**
     * Instantiates a new HybProtEmbFlashProgRsltMsg from a stream.
     */
    HybProtEmbFlashProgRsltMsg(HybNetMsgHeader h, DataInputStream ds) throws IOException {
        // Only the superclass reads from the stream here; this class reads nothing further.
        super(h, ds);
    }

    /**
     * Instantiates a new HybProtEmbFlashProgRsltMsg.
     *
     * @param Session the session
     * @param Value the value
     */
    public HybProtEmbFlashProgRsltMsg(int Session, int Value) {

        // Defaults to padded; pass Pad explicitly to change it.
        this(Session, Value, true);
    }

    /**
     * Instantiates a new HybProtEmbFlashProgRsltMsg.
     *
     * @param Session the session
     * @param Value the value
     * @param Pad the pad
     */
    public HybProtEmbFlashProgRsltMsg(int Session, int Value, boolean Pad) {

        super(Session, 171, Value, Pad);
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

        // Built with zeros, so session and result reach the clone only through CopyProperties.
        HybProtEmbFlashProgRsltMsg MyNew = new HybProtEmbFlashProgRsltMsg(0, 0);
        super.CopyProperties(MyNew);

        return MyNew;
    }

    /**
     * Gets the flash programming result.
     *
     * @return the flash programming result
     */
    public int GetEmbFlashProgRslt() {
        // This goes through GetValue and SetValue rather than the field, so any behaviour in those
        // superclass accessors applies, and there is no DoCommand override.
        return GetValue();
    }

    /**
     * Sets the flash programming result.
     *
     * @param Value the new flash programming result
     */
    public void SetEmbFlashProgRslt(int Value) {

        SetValue(Value);
        return;
    }

}
