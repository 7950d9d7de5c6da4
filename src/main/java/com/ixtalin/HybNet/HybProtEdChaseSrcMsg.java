package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The Class HybProtEdChaseSrcMsg.  ED chase source can be disabled, TC chase, bi-phase chase.
 */
public class HybProtEdChaseSrcMsg extends HybProtByteMsg {

    // --------------------------------------------------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------------------------------------------------

    /**
     * Instantiates a new hyb prot ed chase src msg from a stream.
     */
    HybProtEdChaseSrcMsg(HybNetMsgHeader h, DataInputStream ds) throws IOException {
        // Only the superclass reads from the stream here; this class reads nothing further.
        super(h, ds);
    }

    /**
     * Instantiates a new hyb prot ed chase src msg.
     *
     * @param Session the session
     * @param Value the value
     */
    public HybProtEdChaseSrcMsg(int Session, int Value) {

        // Defaults to padded; pass Pad explicitly to change it.
        this(Session, Value, true);
    }

    /**
     * Instantiates a new hyb prot ed chase src msg.
     *
     * @param Session the session
     * @param Value the value
     * @param Pad the pad
     */
    public HybProtEdChaseSrcMsg(int Session, int Value, boolean Pad) {

        super(Session, 159, Value, Pad);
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

        // Built with zeros, so session and source reach the clone only through CopyProperties.
        HybProtEdChaseSrcMsg MyNew = new HybProtEdChaseSrcMsg(0, 0);
        super.CopyProperties(MyNew);

        return MyNew;
    }

    /**
     * Do command.
     */
    @Override
    public void DoCommand(HybNetActionInterface HNAI) {

        HNAI.ProcessHybProtEdChaseSrcMsg(this);
        return;
    }

    /**
     * Debug output.
     */
    @Override
    public void DebugShow() {

        return;
    }

    /**
     * Gets the edit chase source.
     *
     * @return the edit chase source
     */
    public int GetEdChaseSrc() {
        return m_Value;
    }

    /**
     * Sets the edit chase source.
     *
     * @param Value the new edit chase source
     */
    public void SetEdChaseSrc(int Value) {

        // Stored unchecked; a value outside 0 to 2 makes all three checks below false.
        m_Value = Value;
        return;
    }

    /**
     * Checks if is disabled.
     *
     * @return true, if is disabled
     */
    public boolean IsDisabled() {
        // The three checks are mutually exclusive: 0 is disabled, 1 is TC chase and 2 is bi-phase
        // chase.
        return (m_Value == 0);
    }

    /**
     * Checks if is TC chase.
     *
     * @return true, if is TC chase
     */
    public boolean IsTcChase() {
        return (m_Value == 1);
    }

    /**
     * Checks if is bi-phase chase.
     *
     * @return true, if is bi-phase chase
     */
    public boolean IsBiphaseChase() {
        return (m_Value == 2);
    }
}
