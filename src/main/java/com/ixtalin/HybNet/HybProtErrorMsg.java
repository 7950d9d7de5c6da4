package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The Class HybProtErrorMsg.
 */
public class HybProtErrorMsg extends HybProtMsg {

    /**
     * Error type and code are one unsigned byte each on the wire, with type first. CloneSelf
     * returns null for this class, so copying code must allow for no clone.
     */
    private int m_ErrorType;
    private int m_ErrorCode;

    // --------------------------------------------------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------------------------------------------------

    /**
     * Instantiates a new hyb prot error msg.
     */
    HybProtErrorMsg(HybNetMsgHeader h, DataInputStream ds) throws IOException {
        super(h, ds);

        // The read order must match ConvertToSerial; each byte comes back as 0 to 255, and a
        // stream that ends early throws EOFException.
        m_ErrorType = ds.readUnsignedByte();
        m_ErrorCode = ds.readUnsignedByte();
    }

    /**
     * Instantiates a new hyb prot error msg.
     *
     * @param Session the session
     * @param ErrorType the error type
     * @param ErrorCode the error code
     */
    public HybProtErrorMsg(int Session, int ErrorType, int ErrorCode) {

        // The 2 matches the two bytes written in ConvertToSerial; change them together.
        super(Session, 74, 2, false);

        m_ErrorType = ErrorType;
        m_ErrorCode = ErrorCode;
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

        // No Cloning of this message
        return null;
    }

    /**
     * Do command.
     */
    @Override
    public void DoCommand(HybNetActionInterface HNAI) {

        HNAI.ProcessHybProtErrorMsg(this);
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
     * Gets the error type.
     *
     * @return the error type
     */
    public int GetErrorType() {

        return m_ErrorType;
    }

    /**
     * Gets the error code.
     *
     * @return the error code
     */
    public int GetErrorCode() {

        return m_ErrorCode;
    }

    /**
     * Sets the error type.
     *
     * @param Value the new error type
     */
    public void SetErrorType(int Value) {

        // writeByte keeps only the low 8 bits, so a value of 300 is sent as 44.
        m_ErrorType = Value;
        return;
    }

    /**
     * Sets the error code.
     *
     * @param Value the new error code
     */
    public void SetErrorCode(int Value) {

        m_ErrorCode = Value;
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

        // Error type
        os.writeByte(m_ErrorType);

        // Error code
        os.writeByte(m_ErrorCode);

        return;
    }

}
