/*
 * A byte stream message of subtype 3 whose only body field is the int byte count of the track
 * deletion data that follows. The count is read right after the header when parsing, and written
 * after the base fields when serializing.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** This message announces deleted track information; the list of m_DataLen bytes follows it. */
public class HybNetDelTrkInfoMsg extends HybNetByteStreamMsg
{
  /**
   * Four bytes, which is exactly the single int that ConvertToSerial writes.
   */
  private static int m_DelTrkInfoMsgLength = 4;

  HybNetDelTrkInfoMsg(HybNetMsgHeader hdr, DataInputStream stream) throws IOException
  {
    super(hdr);
    m_DataLen = stream.readInt();
  }

  public HybNetDelTrkInfoMsg(int netId, int dataLen)
  {
    super(netId, 3, m_DelTrkInfoMsgLength);
    m_DataLen = dataLen;
  }

  public void ConvertToSerial(DataOutputStream stream) throws IOException
  {
    super.ConvertToSerial(stream);
    stream.writeInt(m_DataLen);
  }

  public void DoCommand(HybNetActionInterface hnai)
  {
    hnai.ProcessHybNetDelTrkInfoMsg(this);
  }
}
