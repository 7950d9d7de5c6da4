package com.ixtalin.HybNet;

/**
 * Base of the byte stream messages (message type 3). The m_DataLen bytes
 * that follow such a message on its connection are handed on through its pipe.
 */
public abstract class HybNetByteStreamMsg extends HybNetMsg
{
    int m_DataLen;
    private HybNetPipe m_Pipe;


    HybNetByteStreamMsg(HybNetMsgHeader Header)
    {
        super(false, HybNet.GetNetworkId(), Header);
        m_Pipe = new HybNetPipe();
    }


    HybNetByteStreamMsg(int DestId, int SubType, int Length)
    {
        super(true, DestId, new HybNetMsgHeader(3, SubType, 255, Length));
    }


    public int GetDataLen()
    { return m_DataLen; }


    public HybNetPipe GetPipe()
    { return m_Pipe; }


    public boolean IsMacroRecordable()
    { return false; }


    public HybNetMsg CloneSelf()
    { return null; }
}
