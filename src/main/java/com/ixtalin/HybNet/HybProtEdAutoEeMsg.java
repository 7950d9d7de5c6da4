package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The Class HybProtEdAutoEeMsg.  Carries the auto end edit setting of the editing device.
 */
public class HybProtEdAutoEeMsg extends HybProtByteMsg {

    // --------------------------------------------------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------------------------------------------------

    /**
     * Instantiates a new hyb prot ed auto ee msg from a stream.
     */
    HybProtEdAutoEeMsg(HybNetMsgHeader h, DataInputStream ds) throws IOException {
        // Only the superclass reads from the stream here; this class adds no bytes of its own.
        super(h, ds);
    }

    /**
     * Instantiates a new hyb prot ed auto ee msg.
     *
     * @param Session the session
     * @param Value the value
     */
    public HybProtEdAutoEeMsg(int Session, int Value) {

        // The two-argument form always pads; use the three-argument constructor to build an
        // unpadded message.
        this(Session, Value, true);
    }

    /**
     * Instantiates a new hyb prot ed auto ee msg.
     *
     * @param Session the session
     * @param Value the value
     * @param Pad the pad
     */
    public HybProtEdAutoEeMsg(int Session, int Value, boolean Pad) {

        super(Session, 160, Value, Pad);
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

        // Session and value start at zero, so the clone holds only what CopyProperties carries
        // over.
        HybProtEdAutoEeMsg MyNew = new HybProtEdAutoEeMsg(0, 0);
        super.CopyProperties(MyNew);

        return MyNew;
    }

    /**
     * Do command.
     */
    @Override
    public void DoCommand(HybNetActionInterface HNAI) {

        HNAI.ProcessHybProtEdAutoEeMsg(this);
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
     * Gets the auto end edit setting.
     *
     * @return the auto end edit setting
     */
    public int GetEdAutoEe() {
        return m_Value;
    }

    /**
     * Sets the auto end edit setting.
     *
     * @param Value the new auto end edit setting
     */
    public void SetEdAutoEe(int Value) {

        // Any int is stored unchecked, but only 1 makes IsOn true.
        m_Value = Value;
        return;
    }

    /**
     * Checks if auto end edit is on.
     *
     * @return true, if is on
     */
    public boolean IsOn() {
        // Only exactly 1 counts as on; 0, 2 or any other value reads as off.
        return (m_Value == 1);
    }
}
