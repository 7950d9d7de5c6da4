package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Requests termination of the connection to one target network id, sent as a 4-byte body. It is
 * parsed from a stream after the header or built from ids, and written back as one int.
 */
public class HybNetTerminateConnMsg extends HybNetControlMsg
{
    // Private Instance Data
    /////////////////////////////////////////////////////////////////////
    private static int m_TerminateConnMsgLength = 4;
    /**
     * This field has package visibility, so other classes in the package can read or change it
     * directly.
     */
    int m_TargetNetworkId;

    HybNetTerminateConnMsg(HybNetMsgHeader Header, DataInputStream DataInput)
		throws IOException
    {
        super(Header);
		m_TargetNetworkId = DataInput.readInt();
    }


    public HybNetTerminateConnMsg(int SourceId, int TargetId)
    {
        super(SourceId,2,m_TerminateConnMsgLength);
		m_TargetNetworkId = TargetId;

    }


    /**
     * Package-private getter, so it is not reachable from outside this package.
     */
    int GetTargetNetworkId()
    { return m_TargetNetworkId; }


    public void ConvertToSerial(DataOutputStream DataOutput)
		throws IOException
    {
        super.ConvertToSerial(DataOutput);
		DataOutput.writeInt(m_TargetNetworkId);
    }


    /**
     * Returns false, so this request is kept out of macro recordings.
     */
    public boolean IsMacroRecordable()
    { return false; }


    public void DebugShow() {};


    public void DoCommand(HybNetActionInterface Action)
    {
        Action.ProcessHybNetTerminateConnMsg(this);
    }
}
