/*
 * Builds a control message of subtype 3 with an empty body. The first constructor argument becomes
 * the destination id, and the second is kept as the target network id that DoCommand hands to
 * ProcessHybNetConnEstablishedMsg.
 */
package com.ixtalin.HybNet;

/** Posted locally when the live connection to a machine is established. */
public class HybNetConnEstablishedMsg extends HybNetControlMsg
{
    private int m_TargetNetworkId;


    public HybNetConnEstablishedMsg(int SourceId, int TargetId)
    {
        super(SourceId, 3, 0);
        m_TargetNetworkId = TargetId;
    }


    public int GetTargetNetworkId()
    { return m_TargetNetworkId; }


    public boolean IsMacroRecordable()
    { return false; }


    public void DoCommand(HybNetActionInterface Action)
    {
        Action.ProcessHybNetConnEstablishedMsg(this);
    }
}
