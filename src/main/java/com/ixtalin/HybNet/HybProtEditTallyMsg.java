package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Two one-byte fields follow the base data, edit code first and undo level second, in the same
 * order for reading and writing.
 */
public class HybProtEditTallyMsg extends HybProtMsg {

    private int m_EditCode;
    private int m_UndoLevel;

    // --------------------------------------------------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------------------------------------------------

    /**
     * Instantiates a new hyb prot edit tally msg from a stream.
     */
    HybProtEditTallyMsg(HybNetMsgHeader h, DataInputStream ds) throws IOException {
        super(h, ds);

        // The read order must match ConvertToSerial; each byte comes back as 0 to 255, and a
        // stream that ends early throws EOFException.
        m_EditCode  = ds.readUnsignedByte();
        m_UndoLevel = ds.readUnsignedByte();
    }

    /**
     * Instantiates a new hyb prot edit tally msg.
     *
     * @param Session the session
     * @param EditCode the edit code
     */
    public HybProtEditTallyMsg(int Session, int EditCode) {

        // The undo level defaults to 0.
        this(Session, EditCode, 0);
    }

    /**
     * Instantiates a new hyb prot edit tally msg.
     *
     * @param Session the session
     * @param EditCode the edit code
     * @param UndoLevel the undo level
     */
    public HybProtEditTallyMsg(int Session, int EditCode, int UndoLevel) {

        // The 2 matches the two bytes appended in ConvertToSerial and read in the stream
        // constructor; change all three together.
        super(Session, 70, 2, false);

        m_EditCode  = EditCode;
        m_UndoLevel = UndoLevel;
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

        // These fields are private to this class, so they are passed to the constructor, since the
        // superclass CopyProperties cannot reach them.
        HybProtEditTallyMsg MyNew = new HybProtEditTallyMsg(0, m_EditCode, m_UndoLevel);
        super.CopyProperties(MyNew);

        return MyNew;
    }

    /**
     * Do command.
     */
    @Override
    public void DoCommand(HybNetActionInterface HNAI) {

        HNAI.ProcessHybProtEditTallyMsg(this);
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
     * Gets the edit code.
     *
     * @return the edit code
     */
    public int GetEditCode() {

        return m_EditCode;
    }

    /**
     * Sets the edit code.
     *
     * @param Value the new edit code
     */
    public void SetEditCode(int Value) {

        // writeByte keeps only the low 8 bits, so a code of 300 is sent as 44, and -1 reads back
        // as 255.
        m_EditCode = Value;
        return;
    }

    /**
     * Gets the undo level.
     *
     * @return the undo level
     */
    public int GetUndoLevel() {

        return m_UndoLevel;
    }

    /**
     * Sets the undo level.
     *
     * @param Value the new undo level
     */
    public void SetUndoLevel(int Value) {

        m_UndoLevel = Value;
        return;
    }

    /**
     * Convert to serial.
     *
     * @throws IOException Signals that an I/O exception has occurred
     */
    public void ConvertToSerial(DataOutputStream os) throws IOException {

        // The base data goes first so the two bytes land where the stream constructor reads them.
        super.ConvertToSerial(os);

        // Edit code
        os.writeByte(m_EditCode);

        // Undo level
        os.writeByte(m_UndoLevel);

        return;
    }

}
