/*
 * An error message of subtype 3. Its body, written after the base fields, is the rejected message
 * type byte, then the rejected subtype byte, then the fixed error text.
 */
package com.ixtalin.HybNet;

import java.io.DataOutputStream;
import java.io.IOException;

/** Tells the sender that a message of a known type but unknown subtype was discarded. */
public class HybNetInvalidSubTypeMsg extends HybNetErrorMsg
{
    /**
     * 38 is two bytes for the rejected type and subtype plus the text width of 36 passed to
     * NormalizeString.
     */
    private static int m_InvalidSubTypeMsgLength = 38;
    private int m_InvalidMsgType;
    private int m_InvalidSubType;


    public HybNetInvalidSubTypeMsg(int DestId, int MsgType, int SubType)
    {
        super(DestId, 3, m_InvalidSubTypeMsgLength, "Invalid Message Subtype");
        m_InvalidMsgType = MsgType;
        m_InvalidSubType = SubType;
    }


    public void ConvertToSerial(DataOutputStream DataOutput)
        throws IOException
    {
        super.ConvertToSerial(DataOutput);
        // The type byte must be written before the subtype byte, matching the order the body
        // length counts them in.
        DataOutput.writeByte(m_InvalidMsgType);
        DataOutput.writeByte(m_InvalidSubType);
        // writeBytes keeps only the low byte of each character.
        DataOutput.writeBytes(NormalizeString(m_MsgString,36));
    }


    public boolean IsMacroRecordable()
    { return false; }


    public void DoCommand(HybNetActionInterface Action)
    {
        Action.ProcessHybNetInvalidSubTypeMsg(this);
    }
}
