package com.ixtalin.HybNet;

/** Posted locally when the live connection to a machine is terminated. */
public class HybNetConnTerminatedMsg extends HybNetControlMsg
{
    private int m_TargetNetworkId;


    public HybNetConnTerminatedMsg(int SourceId, int TargetId)
    {
        super(SourceId, 4, 0);
        m_TargetNetworkId = TargetId;
    }


    public int GetTargetNetworkId()
    { return m_TargetNetworkId; }


    public boolean IsMacroRecordable()
    { return false; }


    public void DoCommand(HybNetActionInterface Action)
    {
        Action.ProcessHybNetConnTerminatedMsg(this);
    }
}
