package com.ixtalin.HybNet;

/** Posted locally when the live connection to a machine is lost. */
public class HybNetConnLostMsg extends HybNetControlMsg
{
    private int m_TargetNetworkId;


    public HybNetConnLostMsg(int SourceId, int TargetId)
    {
        super(SourceId, 5, 0);
        m_TargetNetworkId = TargetId;
    }


    public int GetTargetNetworkId()
    { return m_TargetNetworkId; }


    public boolean IsMacroRecordable()
    { return false; }


    public void DoCommand(HybNetActionInterface Action)
    {
        Action.ProcessHybNetConnLostMsg(this);
    }
}
