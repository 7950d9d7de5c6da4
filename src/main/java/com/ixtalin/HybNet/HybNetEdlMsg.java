package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This message announces the EDL of one track (0-based track number).
 * The EDL text of m_DataLen bytes follows the message.
 */
public class HybNetEdlMsg extends HybNetByteStreamMsg
{
  private static int m_EdlMsgLength = 8;
  private int m_TrackNum;

  HybNetEdlMsg(HybNetMsgHeader hdr, DataInputStream stream) throws IOException
  {
    super(hdr);
    m_DataLen = stream.readInt();
    m_TrackNum = stream.readInt();
  }

  public HybNetEdlMsg(int netId, int trackNum, int dataLen)
  {
    super(netId, 0, m_EdlMsgLength);
    m_TrackNum = trackNum;
    m_DataLen = dataLen;
  }

  public int GetTrackNum()
  {
    return m_TrackNum;
  }

  public void ConvertToSerial(DataOutputStream stream) throws IOException
  {
    super.ConvertToSerial(stream);
    stream.writeInt(m_DataLen);
    stream.writeInt(m_TrackNum);
  }

  public void DoCommand(HybNetActionInterface hnai)
  {
    hnai.ProcessHybNetEdlMsg(this);
  }
}
