/*
 * Carries one 4-byte target network id, reporting that a passive connection was established. It
 * can be read from a stream after the header, or built from ids, and is written back as a single
 * int.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HybNetPassiveConnEstablishedMsg extends HybNetControlMsg
{
    // Private Instance Data
    private static int m_PassiveConnEstablishedMsgLength = 4;
    private int m_TargetNetworkId;


    HybNetPassiveConnEstablishedMsg(HybNetMsgHeader Header, DataInputStream DataInput)
        throws IOException
    {
        super(Header);
        // Reads a big-endian 4-byte int, which is the whole body of length 4.
        m_TargetNetworkId = DataInput.readInt();
    }


    public HybNetPassiveConnEstablishedMsg(int SourceId, int TargetId)
    {
        super(SourceId, 7, m_PassiveConnEstablishedMsgLength);
        m_TargetNetworkId = TargetId;
    }


    public int GetTargetNetworkId()
    { return m_TargetNetworkId; }


    // Converts network message into serial packet format.
    public void ConvertToSerial(DataOutputStream DataOutput)
    throws IOException
    {
        super.ConvertToSerial(DataOutput);
        DataOutput.writeInt(m_TargetNetworkId);
    }


    /**
     * Excluded from macro recording, unlike messages that keep the base behaviour.
     */
    public boolean IsMacroRecordable()
    { return false; }


    public void DebugShow() {}


    public void DoCommand(HybNetActionInterface Action)
    {
        Action.ProcessHybNetPassiveConnEstablishedMsg(this);
    }
}
