package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HybNetPassiveConnRefusedMsg extends HybNetErrorMsg
{
    // Private Instance Data
    private static int   m_PassiveConnRefusedMsgLength = 40;
    private int m_TargetNetworkId;


    HybNetPassiveConnRefusedMsg(HybNetMsgHeader Header, DataInputStream DataInput)
        throws IOException
    {
        super(Header);
        m_TargetNetworkId = DataInput.readInt();

        byte[] MsgArray = new byte[36];
        DataInput.readFully(MsgArray);
        SetMsgString(MsgArray);
    }


    public HybNetPassiveConnRefusedMsg(int SourceId, int TargetId)
    {
        super(SourceId, 7,
				m_PassiveConnRefusedMsgLength, "Passive Connection Refused");
        m_TargetNetworkId = TargetId;
    }


    public int GetTargetNetworkId()
    { return m_TargetNetworkId; }


    public void ConvertToSerial(DataOutputStream DataOutput)
    throws IOException
    {
        super.ConvertToSerial(DataOutput);
        DataOutput.writeInt(m_TargetNetworkId);
		DataOutput.writeBytes(NormalizeString(m_MsgString,36));
    }


    public boolean IsMacroRecordable()
    { return false; }


    public void DebugShow() {}


    public void DoCommand(HybNetActionInterface Action)
    {
        Action.ProcessHybNetPassiveConnRefusedMsg(this);
    }
}
