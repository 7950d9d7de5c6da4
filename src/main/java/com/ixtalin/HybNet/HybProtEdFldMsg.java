package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The Class HybProtEdFldMsg.  ED field can be auto, field 1, or field 2.
 */
public class HybProtEdFldMsg extends HybProtByteMsg {

    // --------------------------------------------------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------------------------------------------------

    /**
     * Instantiates a new hyb prot ed fldMsg from a stream.
     */
    HybProtEdFldMsg(HybNetMsgHeader h, DataInputStream ds) throws IOException {
        // Only the superclass reads from the stream here; this class reads nothing further.
        super(h, ds);
    }

    /**
     * Instantiates a new hyb prot ed fldMsg.
     *
     * @param Session the session
     * @param Value the value
     */
    public HybProtEdFldMsg(int Session, int Value) {

        // Defaults to padded; pass Pad explicitly to change it.
        this(Session, Value, true);
    }

    /**
     * Instantiates a new hyb prot ed fldMsg.
     *
     * @param Session the session
     * @param Value the value
     * @param Pad the pad
     */
    public HybProtEdFldMsg(int Session, int Value, boolean Pad) {

        super(Session, 155, Value, Pad);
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

        // Built with zeros, so session and field reach the clone only through CopyProperties.
        HybProtEdFldMsg MyNew = new HybProtEdFldMsg(0, 0);
        super.CopyProperties(MyNew);

        return MyNew;
    }

    /**
     * Do command.
     */
    @Override
    public void DoCommand(HybNetActionInterface HNAI) {

        HNAI.ProcessHybProtEdFldMsg(this);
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
     * Gets the edit field.
     *
     * @return the edit field
     */
    public int GetEdFld() {
        return m_Value;
    }

    /**
     * Sets the edit field.
     *
     * @param Value the new edit field
     */
    public void SetEdFld(int Value) {

        // Stored unchecked; any value other than 0, 1 or 2 matches none of the checks below.
        m_Value = Value;
        return;
    }

    /**
     * Checks if is auto.
     *
     * @return true, if is auto
     */
    public boolean IsAuto() {
        // Values map as 0 auto, 1 field 1 and 2 field 2, and the three checks never overlap.
        return (m_Value == 0);
    }

    /**
     * Checks if is field1.
     *
     * @return true, if is field1
     */
    public boolean IsField1() {
        return (m_Value == 1);
    }

    /**
     * Checks if is field2.
     *
     * @return true, if is field2
     */
    public boolean IsField2() {
        return (m_Value == 2);
    }
}
