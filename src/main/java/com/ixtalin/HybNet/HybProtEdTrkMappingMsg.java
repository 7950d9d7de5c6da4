package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The Class HybProtEdTrkMappingMsg.
 */
public class HybProtEdTrkMappingMsg extends HybProtByteMsg {

    // --------------------------------------------------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------------------------------------------------

    /**
     * Instantiates a new hyb prot ed TrkMappingMsg from a stream.
     */
    HybProtEdTrkMappingMsg(HybNetMsgHeader h, DataInputStream ds) throws IOException {
        // Only the superclass reads from the stream here; this class reads nothing further.
        super(h, ds);
    }

    /**
     * Instantiates a new hyb prot ed TrkMappingMsg.
     *
     * @param Session the session
     * @param Value the value
     */
    public HybProtEdTrkMappingMsg(int Session, int Value) {

        // Defaults to padded; pass Pad explicitly to change it.
        this(Session, Value, true);
    }

    /**
     * Instantiates a new hyb prot ed TrkMappingMsg.
     *
     * @param Session the session
     * @param Value the value
     * @param Pad the pad
     */
    public HybProtEdTrkMappingMsg(int Session, int Value, boolean Pad) {

        super(Session, 157, Value, Pad);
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

        // Built with zeros, so session and mapping reach the clone only through CopyProperties.
        HybProtEdTrkMappingMsg MyNew = new HybProtEdTrkMappingMsg(0, 0);
        super.CopyProperties(MyNew);

        return MyNew;
    }

    /**
     * Do command.
     */
    @Override
    public void DoCommand(HybNetActionInterface HNAI) {

        HNAI.ProcessHybProtEdTrkMappingMsg(this);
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
     * Gets the track mapping.
     *
     * @return the track mapping
     */
    public int GetEdTrkMapping() {
        return m_Value;
    }

    /**
     * Sets the track mapping.
     *
     * @param Value the new track mapping
     */
    public void SetEdTrkMapping(int Value) {

        // Stored unchecked; a value outside 0 to 7 makes every check below false.
        m_Value = Value;
        return;
    }

    /**
     * Checks if is digital.
     *
     * @return true, if is Digital.
     */
    public boolean IsDigital() {
        // Values 0 to 7 map one-to-one onto the eight checks: 0 digital, 1 analog, 2 local any, 3
        // local audio, then 4 to 7 for A1 to A4.
        return (m_Value == 0);
    }

    /**
     * Checks if is analog.
     *
     * @return true, if is analog.
     */
    public boolean IsAnalog() {
        return (m_Value == 1);
    }

    /**
     * Checks if is local any.
     *
     * @return true, if is local any.
     */
    public boolean IsLocalAny() {
        // Each check tests one exact value, so at most one of them is true for any mapping.
        return (m_Value == 2);
    }

    /**
     * Checks if is audio.
     *
     * @return true, if is audio.
     */
    public boolean IsLocalAudio() {
        return (m_Value == 3);
    }

    /**
     * Checks if is a-1.
     *
     * @return true, if is a-1.
     */
    public boolean IsLocalA1() {
        return (m_Value == 4);
    }

    /**
     * Checks if is a-2.
     *
     * @return true, if is a-2.
     */
    public boolean IsLocalA2() {
        return (m_Value == 5);
    }

    /**
     * Checks if is a-3.
     *
     * @return true, if is a-3.
     */
    public boolean IsLocalA3() {
        return (m_Value == 6);
    }

    /**
     * Checks if is a-4.
     *
     * @return true, if is a-4.
     */
    public boolean IsLocalA4() {
        return (m_Value == 7);
    }
}
