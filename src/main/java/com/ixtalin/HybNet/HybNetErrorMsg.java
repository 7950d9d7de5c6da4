/*
 * Error messages of type 6 keep their text in m_MsgString. The outgoing constructor sets it
 * directly, and SetMsgString sets it from raw bytes.
 */
package com.ixtalin.HybNet;

/** Base of the HybNet error messages (message type 6). */
public abstract class HybNetErrorMsg extends HybNetMsg
{
    String m_MsgString;


    HybNetErrorMsg(HybNetMsgHeader Header)
    {
        super(false, HybNet.GetNetworkId(), Header);
    }


    HybNetErrorMsg(int DestId, int SubType, int Length, String Text)
    {
        super(true, DestId, new HybNetMsgHeader(6, SubType, 255, Length));
        m_MsgString = Text;
    }


    /**
     * Decodes with the platform default charset.
     */
    void SetMsgString(byte[] MsgArray)
    { m_MsgString = new String(MsgArray); }


    public HybNetMsg CloneSelf()
    { return null; }
}
