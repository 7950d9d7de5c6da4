package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The Class HybProtEdDevMsg.  ED device can be local, 7030 or 950.
 */
public class HybProtEdDevMsg extends HybProtByteMsg {

    // --------------------------------------------------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------------------------------------------------

    /**
     * Instantiates a new hyb prot ed devMsg.
     */
    HybProtEdDevMsg(HybNetMsgHeader h, DataInputStream ds) throws IOException {
        // Only the superclass reads from the stream here; this class reads nothing further.
        super(h, ds);
    }

    /**
     * Instantiates a new hyb prot ed dev msg.
     *
     * @param Session the session
     * @param Value the value
     */
    public HybProtEdDevMsg(int Session, int Value) {

        // Defaults to padded; pass Pad explicitly to change it.
        this(Session, Value, true);
    }

    /**
     * Instantiates a new hyb prot ed dev msg.
     *
     * @param Session the session
     * @param Value the value
     * @param Pad the pad
     */
    public HybProtEdDevMsg(int Session, int Value, boolean Pad) {

        super(Session, 156, Value, Pad);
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

        // Built with zeros, so session and device reach the clone only through CopyProperties.
        HybProtEdDevMsg MyNew = new HybProtEdDevMsg(0, 0);
        super.CopyProperties(MyNew);

        return MyNew;
    }

    /**
     * Do command.
     */
    @Override
    public void DoCommand(HybNetActionInterface HNAI) {

        HNAI.ProcessHybProtEdDevMsg(this);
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
     * Gets the edit device.
     *
     * @return the edit device
     */
    public int GetEdDev() {
        return m_Value;
    }

    /**
     * Sets the edit device.
     *
     * @param Value the new edit device
     */
    public void SetEdDev(int Value) {

        // Stored unchecked; any value other than 0, 1 or 2 matches none of the checks below.
        m_Value = Value;
        return;
    }

    /**
     * Checks if is local.
     *
     * @return true, if is local
     */
    public boolean IsLocal() {
        // Values map as 0 local, 1 for 7030 and 2 for 950, and the three checks never overlap.
        return (m_Value == 0);
    }

    /**
     * Checks if is 7030.
     *
     * @return true, if is 7030
     */
    public boolean IsPcm7030() {
        return (m_Value == 1);
    }

    /**
     * Checks if is 950.
     *
     * @return true, if is 950
     */
    public boolean IsBvu950() {
        return (m_Value == 2);
    }
}
