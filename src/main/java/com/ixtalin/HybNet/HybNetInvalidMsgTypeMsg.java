/*
 * An error message of subtype 2. Its body, written after the base fields, is the rejected message
 * type byte followed by the fixed error text.
 */
package com.ixtalin.HybNet;

import java.io.DataOutputStream;
import java.io.IOException;

/** Tells the sender that a message of an unknown type was discarded. */
public class HybNetInvalidMsgTypeMsg extends HybNetErrorMsg
{
    /**
     * 37 is one type byte plus the text width of 36 that ConvertToSerial passes to
     * NormalizeString.
     */
    private static int m_InvalidMsgTypeMsgLength = 37;
    private int m_InvalidMsgType;


    public HybNetInvalidMsgTypeMsg(int DestId, int MsgType)
    {
        super(DestId, 2, m_InvalidMsgTypeMsgLength, "Invalid Message Type");
        m_InvalidMsgType = MsgType;
    }


    public void ConvertToSerial(DataOutputStream DataOutput)
        throws IOException
    {
        super.ConvertToSerial(DataOutput);
        // writeByte keeps only the low eight bits of the type.
        DataOutput.writeByte(m_InvalidMsgType);
        // writeBytes writes the low byte of each character, so the text goes out one byte per
        // character.
        DataOutput.writeBytes(NormalizeString(m_MsgString,36));
    }


    public boolean IsMacroRecordable()
    { return false; }


    public void DoCommand(HybNetActionInterface Action)
    {
        Action.ProcessHybNetInvalidMsgTypeMsg(this);
    }
}
