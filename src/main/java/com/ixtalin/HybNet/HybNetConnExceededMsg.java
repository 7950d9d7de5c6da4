/*
 * Reads a connection-exceeded error report: after the header, exactly 36 bytes are read with
 * readFully and set as the message text; DoCommand passes it to its handler.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

public class HybNetConnExceededMsg extends HybNetErrorMsg
{
    HybNetConnExceededMsg(HybNetMsgHeader Header, DataInputStream DataInput)
        throws IOException
    {
        super(Header);
        byte[] MsgArray = new byte[36];
        DataInput.readFully(MsgArray);
        SetMsgString(MsgArray);
    }


    public boolean IsMacroRecordable()
    { return false; }


    public void DoCommand(HybNetActionInterface Action)
    {
        Action.ProcessHybNetConnExceededMsg(this);
    }
}
