package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The Class HybProtEdCommsMsg.  Carries the comms status of the editing device.
 */
public class HybProtEdCommsMsg extends HybProtByteMsg {

    // --------------------------------------------------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------------------------------------------------

    /**
     * Instantiates a new hyb prot ed comms msg from a stream.
     */
    HybProtEdCommsMsg(HybNetMsgHeader h, DataInputStream ds) throws IOException {
        // Only the superclass reads from the stream here; this class reads nothing further.
        super(h, ds);
    }

    /**
     * Instantiates a new hyb prot ed comms msg.
     *
     * @param Session the session
     * @param Value the value
     */
    public HybProtEdCommsMsg(int Session, int Value) {

        // Unlike the other messages in this group, this one has no Pad overload and is always
        // built with Pad false.
        super(Session, 161, Value, false);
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

        // Built with zeros, so the clone gets its session and status only through CopyProperties.
        HybProtEdCommsMsg MyNew = new HybProtEdCommsMsg(0, 0);
        super.CopyProperties(MyNew);

        return MyNew;
    }

    /**
     * Do command.
     */
    @Override
    public void DoCommand(HybNetActionInterface HNAI) {

        HNAI.ProcessHybProtEdCommsMsg(this);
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
     * Gets the edit comms status byte.
     *
     * @return the edit comms status byte
     */
    public int GetEdComms() {
        return m_Value;
    }

    /**
     * Sets the edit comms status byte.
     *
     * @param Value the new edit comms status byte
     */
    public void SetEdComms(int Value) {

        m_Value = Value;
        return;
    }

    /**
     * Returns if edit comms is OK.
     *
     * @return true, if comms is OK
     */
    public boolean IsCommsOk() {
        // Only bit 0 is tested and the other bits are ignored: 1 and 3 both mean OK, while 0 and 2
        // do not.
        return ((m_Value & 1) != 0);
    }
}
