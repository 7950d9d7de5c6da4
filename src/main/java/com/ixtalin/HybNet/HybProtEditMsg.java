package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The Class HybProtEditMsg.
 */
public class HybProtEditMsg extends HybProtByteMsg {

    // --------------------------------------------------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------------------------------------------------

    /**
     * Instantiates a new hyb prot edit msg.
     */
    HybProtEditMsg(HybNetMsgHeader h, DataInputStream ds) throws IOException {
        // Only the superclass reads from the stream here; this class reads nothing further.
        super(h, ds);
    }

    /**
     * Instantiates a new HybProtEditMsg.
     *
     * @param Session the session
     * @param Value the value
     */
    public HybProtEditMsg(int Session, int Value) {

        // Defaults to padded; pass Pad explicitly to change it.
        this(Session, Value, true);
    }

    /**
     * Instantiates a new HybProtEditMsg.
     *
     * @param Session the session
     * @param Value the value
     * @param Pad the pad
     */
    public HybProtEditMsg(int Session, int Value, boolean Pad) {

        super(Session, 69, Value, Pad);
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

        // Built with zeros, so session and edit value reach the clone only through CopyProperties.
        HybProtEditMsg MyNew = new HybProtEditMsg(0, 0);
        super.CopyProperties(MyNew);

        return MyNew;
    }

    /* (non-Javadoc)
     * @see com.ixtalin.HybNet.HybNetMsg#DoCommand(com.ixtalin.HybNet.HybNetActionInterface)
     */
    @Override
    public void DoCommand(HybNetActionInterface HNAI) {

        // Unlike HybProtEditSyncModeMsg, this class overrides WaitForStatus to return 70, the code
        // HybProtEditTallyMsg uses.
        HNAI.ProcessHybProtEditMsg(this);
    }

    /**
     * Debug output.
     */
    @Override
    public void DebugShow() {

        return;
    }

    /**
     * Gets the edit.
     *
     * @return the edit
     */
    public int GetEdit() {
        return m_Value;
    }

    /**
     * Sets the edit.
     *
     * @param Value the new edit
     */
    public void SetEdit(int Value) {

        // Any int is stored unchecked.
        m_Value = Value;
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
