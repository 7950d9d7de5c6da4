/*
 * Requests an EDL for the tracks selected by a 64-bit mask, with a flag for registering. The
 * 9-byte body is an 8-byte mask followed by one flag byte, read by the stream constructor and
 * written by ConvertToSerial.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HybNetRequestEdlMsg extends HybNetControlMsg
{
   // Private Instance Data
   //////////////////////////////////////////////////////////////////////
   private static int m_RequestEdlMsgLength = 9;

   private long m_TrackMask;
   private boolean m_DoRegister;


   HybNetRequestEdlMsg(HybNetMsgHeader Header, DataInputStream DataInput)
   throws IOException
   {
      super(Header);

      m_TrackMask = DataInput.readLong();
      // Any non-zero byte counts as true, so only 0 means false.
      m_DoRegister = (DataInput.readByte()!=0);
   }


   /**
    * Package-private, so only code in this package can create a request to send.
    */
   HybNetRequestEdlMsg(int SourceId, long TrackMask, boolean DoRegister)
   {
      super(SourceId, 5, m_RequestEdlMsgLength);

      m_TrackMask = TrackMask;
      m_DoRegister = DoRegister;
   }

   public long GetTrackMask()
   { return m_TrackMask; }

   public boolean IsDoRegister()
   { return m_DoRegister; }


	public void ConvertToSerial(DataOutputStream DataOutput)
	throws IOException
	{
		super.ConvertToSerial(DataOutput);
		DataOutput.writeLong(m_TrackMask);
		// The flag is written as exactly 1 or 0, even though any non-zero byte is accepted on
		// read.
		DataOutput.writeByte(m_DoRegister ? 1 : 0);
	}


  public void DebugShow() {}


   public void DoCommand(HybNetActionInterface Action)
   {
      Action.ProcessHybNetRequestEdlMsg(this);
   }
}
