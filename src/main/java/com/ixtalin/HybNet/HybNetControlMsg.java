/*
 * Gives every control message message type 0. One constructor takes a header as given along with
 * the local network id; the other builds a header from the given subtype and length.
 */
package com.ixtalin.HybNet;

/** Base of the HybNet control messages (message type 0). */
public abstract class HybNetControlMsg extends HybNetMsg
{
    HybNetControlMsg(HybNetMsgHeader Header)
    {
        super(false, HybNet.GetNetworkId(), Header);
    }


    HybNetControlMsg(int DestId, int SubType, int Length)
    {
        super(true, DestId, new HybNetMsgHeader(0, SubType, 255, Length));
    }


    public HybNetMsg CloneSelf()
    { return null; }
}
