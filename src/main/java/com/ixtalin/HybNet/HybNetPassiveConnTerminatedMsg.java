/*
 * Reports that a passive connection was terminated, using a body that holds only a 4-byte target
 * network id. The stream constructor reads that int and ConvertToSerial writes it back.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HybNetPassiveConnTerminatedMsg extends HybNetControlMsg
{
    // Private Instance Data
    private static int m_PassiveConnTerminatedMsgLength = 4;
    private int m_TargetNetworkId;


    HybNetPassiveConnTerminatedMsg(HybNetMsgHeader Header, DataInputStream DataInput)
        throws IOException
    {
        super(Header);
        // The header is already consumed, so the next four bytes are the target id.
        m_TargetNetworkId = DataInput.readInt();
    }


    public HybNetPassiveConnTerminatedMsg(int SourceId, int TargetId)
    {
        // The declared length of 4 must stay equal to the single writeInt in ConvertToSerial.
        super(SourceId, 8, m_PassiveConnTerminatedMsgLength);
        m_TargetNetworkId = TargetId;
    }


    public int GetTargetNetworkId()
    { return m_TargetNetworkId; }


    public void ConvertToSerial(DataOutputStream DataOutput)
    throws IOException
    {
        super.ConvertToSerial(DataOutput);
        DataOutput.writeInt(m_TargetNetworkId);
    }

    /**
     * Connection events like this are kept out of macro recordings.
     */
    public boolean IsMacroRecordable()
    { return false; }


    public void DebugShow() {}


    public void DoCommand(HybNetActionInterface Action)
    {
        Action.ProcessHybNetPassiveConnTerminatedMsg(this);
    }
}
