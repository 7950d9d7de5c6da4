/*
 * Message carrying a single int body, decoded by HybNetMsgIn for type 0x03, subtype 0x02. The
 * stream constructor reads that int after the header, ConvertToSerial writes the header and then
 * the int, and DoCommand passes this message to the action interface.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HybNetNewTrkInfoMsg extends HybNetByteStreamMsg 
{
  /**
   * Four bytes, the size of the one int that ConvertToSerial writes after the header.
   */
  private static int m_NewTrkInfoMsgLength = 4;
  HybNetNewTrkInfoMsg(HybNetMsgHeader hdr, DataInputStream stream) throws IOException
  {
    super(hdr);
    m_DataLen =  stream.readInt();
  }
  
  
  HybNetNewTrkInfoMsg(int netId, int numTracks, int newNetId)
  {
      super(netId, 2, m_NewTrkInfoMsgLength);
      this.m_DataLen = numTracks;
  }

  public void ConvertToSerial(DataOutputStream stream) throws IOException 
  {
      super.ConvertToSerial(stream);
      stream.writeInt(m_DataLen);
  }
  
  public void DebugShow() 
  {
  }

  public void DoCommand(HybNetActionInterface hnai) 
  {
    hnai.ProcessHybNetNewTrkInfoMsg(this);
     
  }
}
