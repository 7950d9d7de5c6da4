package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HybProtExtDigOutDlyMsg extends HybProtMsg {

    // Message length
    private static final int m_HybProtExtDigOutDlyMsgLength = 2;

    // Track number
    private int m_TrackNum;

    // Digital output delay in samples
    private int m_DelayInSamples;

    // --------------------------------------------------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------------------------------------------------

    /**
     * Instantiates a new hyb prot ext dig out dly msg.
     */
    HybProtExtDigOutDlyMsg(HybNetMsgHeader h, DataInputStream ds) throws IOException {

        // The base data is read first, then track, then delay, in the same order ConvertToSerial
        // writes them.
        super(h, ds);

        // Track number
        m_TrackNum = ds.readUnsignedByte();

        // Digital delay
        m_DelayInSamples = ds.readUnsignedByte();

        return;
    }

    /**
     * Instantiates a new hyb prot ext dig out dly msg.
     *
     * @param Session the session
     * @param TrackNum the track number
     * @param DelayInSamples the delay samples
     */
    public HybProtExtDigOutDlyMsg(int Session, int TrackNum, int DelayInSamples) {

        // Defaults to padded; pass Pad explicitly to change it.
        this(Session, TrackNum, DelayInSamples, true);
        return;
    }

    /**
     * Instantiates a new hyb prot ext dig out dly msg.
     *
     * @param Session the session
     * @param TrackNum the track number
     * @param DelayInSamples the delay samples
     * @param Pad the pad
     */
    public HybProtExtDigOutDlyMsg(int Session, int TrackNum, int DelayInSamples, boolean Pad) {

        // The length constant must equal the bytes ConvertToSerial appends, because the stream
        // constructor reads two bytes without consulting it.
        super(Session, 103, m_HybProtExtDigOutDlyMsgLength, Pad);

        // Both are stored unchecked; writeByte keeps the low 8 bits, so a delay of 300 is sent as
        // 44.
        m_TrackNum = TrackNum;
        m_DelayInSamples = DelayInSamples;

        return;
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

        // Track and delay are private here, so they go in through the constructor, and the session
        // is left to CopyProperties.
        HybProtExtDigOutDlyMsg MyNew = new HybProtExtDigOutDlyMsg(0, m_TrackNum, m_DelayInSamples);
        super.CopyProperties(MyNew);

        return MyNew;
    }

    /**
     * Gets the track number.
     *
     * @return the track number
     */
    public int GetTrackNum() {
        return m_TrackNum;
    }

    /**
     * Gets the delay in samples.
     *
     * @return the delay in samples
     */
    public int GetDelayInSamples() {
        return m_DelayInSamples;
    }

    /**
     * Convert to a serial byte stream.
     *
     * @throws IOException Signals that an I/O exception has occurred
     */
    public void ConvertToSerial(DataOutputStream os) throws IOException {

        // The base data goes first so track and delay land where the stream constructor reads
        // them.
        super.ConvertToSerial(os);

        // Track number
        os.writeByte(m_TrackNum);

        // Delay in samples
        os.writeByte(m_DelayInSamples);
    }

    /**
     * Do command.
     */
    @Override
    public void DoCommand(HybNetActionInterface HNAI) {

        HNAI.ProcessHybProtExtDigOutDlyMsg(this);
        return;
    }

    /**
     * Debug output.
     */
    @Override
    public void DebugShow() {

        return;
    }
}
