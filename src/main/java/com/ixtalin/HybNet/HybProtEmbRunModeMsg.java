package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The Class HybProtEmbRunModeMsg.
 */
public class HybProtEmbRunModeMsg extends HybProtByteMsg {

    // --------------------------------------------------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------------------------------------------------

    /**
     * Instantiates a new HybProtEmbRunModeMsg from a stream.
     */
    HybProtEmbRunModeMsg(HybNetMsgHeader h, DataInputStream ds) throws IOException {
        // Only the superclass reads from the stream here; this class reads nothing further.
        super(h, ds);
    }

    /**
     * Instantiates a new HybProtEmbRunModeMsg.
     *
     * @param Session the session
     * @param Value the value
     */
    public HybProtEmbRunModeMsg(int Session, int Value) {

        // Defaults to padded; pass Pad explicitly to change it.
        this(Session, Value, true);
    }

    /**
     * Instantiates a new HybProtEmbRunModeMsg.
     *
     * @param Session the session
     * @param Value the value
     * @param Pad the pad
     */
    public HybProtEmbRunModeMsg(int Session, int Value, boolean Pad) {

        super(Session, 175, Value, Pad);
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

        // Built with zeros, so session and mode reach the clone only through CopyProperties.
        HybProtEmbRunModeMsg MyNew = new HybProtEmbRunModeMsg(0, 0);
        super.CopyProperties(MyNew);

        return MyNew;
    }

    /**
     * Gets the run mode.
     *
     * @return the run mode
     */
    public int GetEmbRunMode() {
        // This goes through GetValue and SetValue rather than the field, and like the flash result
        // message it has no DoCommand override.
        return GetValue();
    }

    /**
     * Sets the run mode.
     *
     * @param Value the new run mode
     */
    public void SetEmbRunMode(int Value) {

        SetValue(Value);
        return;
    }

}
