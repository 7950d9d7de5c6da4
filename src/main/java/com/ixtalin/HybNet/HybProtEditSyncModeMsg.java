package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The Class HybProtEditSyncModeMsg.
 */
public class HybProtEditSyncModeMsg extends HybProtByteMsg {

    // --------------------------------------------------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------------------------------------------------

    /**
     * Instantiates a new hyb prot edit sync mode msg.
     */
    HybProtEditSyncModeMsg(HybNetMsgHeader h, DataInputStream ds) throws IOException {
        // Only the superclass reads from the stream here; this class reads nothing further.
        super(h, ds);
    }

    /**
     * Instantiates a new hyb prot edit sync mode msg.
     *
     * @param Session the session
     * @param Value the value
     */
    public HybProtEditSyncModeMsg(int Session, int Value) {
        // Defaults to padded; pass Pad explicitly to change it.
        this(Session, Value, true);
    }

    /**
     * Instantiates a new HybProtEditSyncModeMsg.
     *
     * @param Session the session
     * @param Value the value
     * @param Pad the pad
     */
    public HybProtEditSyncModeMsg(int Session, int Value, boolean Pad) {

        super(Session, 72, Value, Pad);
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
        HybProtEditSyncModeMsg MyNew = new HybProtEditSyncModeMsg(0, 0);
        super.CopyProperties(MyNew);

        return MyNew;
    }

    /* (non-Javadoc)
     * @see com.ixtalin.HybNet.HybNetMsg#DoCommand(com.ixtalin.HybNet.HybNetActionInterface)
     */
    @Override
    public void DoCommand(HybNetActionInterface HNAI) {

        // There is no WaitForStatus override here, so whatever the superclass returns applies,
        // unlike HybProtEditMsg.
        HNAI.ProcessHybProtEditSyncModeMsg(this);
    }

    /**
     * Debug output.
     */
    @Override
    public void DebugShow() {

        return;
    }

    /**
     * Gets the edit sync mode.
     *
     * @return the edit sync mode
     */
    public int GetEditSyncMode() {
        return m_Value;
    }

    /**
     * Sets the edit sync mode.
     *
     * @param Value the new sync mode
     */
    public void SetEditSyncMode(int Value) {

        // Any int is stored unchecked.
        m_Value = Value;
        return;
    }
}
