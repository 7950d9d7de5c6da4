/*
 * A control message of subtype 0 with an empty body. The stream constructor reads nothing from
 * DataInput, and DoCommand passes the message to ProcessHybNetGreetingMsg.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;

public class HybNetGreetingMsg extends HybNetControlMsg
{
    HybNetGreetingMsg(HybNetMsgHeader Header, DataInputStream DataInput)
    {
        super(Header);
    }


    public HybNetGreetingMsg(int DestId)
    {
        super(DestId, 0, 0);
    }


    public boolean IsMacroRecordable()
    { return false; }


    public void DoCommand(HybNetActionInterface Action)
    {
        Action.ProcessHybNetGreetingMsg(this);
    }
}
