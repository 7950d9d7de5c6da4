/*
 * Adds a 40-bit sample number to the base's track bitmap, carried as five extra bytes: one high
 * byte followed by a 32-bit int. The stream constructor tells the base about those five bytes and
 * then rebuilds the number. ConvertToSerial grows the sub-message length by five before the base
 * writes its part, then appends the bytes.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HybProtRecPunchMsg extends HybProtTrackBitmapMsg
{
  private long  m_SampleNum;

  HybProtRecPunchMsg(HybNetMsgHeader  hdr, DataInputStream  incomingStream) throws IOException
  {
    super(hdr, incomingStream, 5);
    // The high byte is shifted into bits 32 to 39, and the int is masked so it stays unsigned. A
    // byte of 0x01 with an int of -1 gives 0x1FFFFFFFF, which is 8589934591.
    m_SampleNum = ((long) incomingStream.readUnsignedByte()) << 32 | (incomingStream.readInt() & 0x0FFFFFFFFl);
  }

  public HybProtRecPunchMsg(int  senderNetworkId, long  sampleNum, int  trackBitmap)
  {
    this(senderNetworkId, sampleNum, trackBitmap, true);
  }

  public HybProtRecPunchMsg(int  senderNetworkId, long  sampleNum, int  trackBitmap, boolean  needStatFlag)
  {
    super(senderNetworkId, 34, trackBitmap, needStatFlag);
    m_SampleNum = sampleNum;
  }

  public HybNetMsg CloneSelf()
  {
    // Only the sample number is carried through the constructor here; other matching state comes
    // from CopyProperties.
    HybProtRecPunchMsg  hnmHybProtRecPunchMsg = new HybProtRecPunchMsg(0, m_SampleNum, 64);
    super.CopyProperties(hnmHybProtRecPunchMsg);
    return (hnmHybProtRecPunchMsg);
  }

  public long GetSampleNum()  { return(m_SampleNum); }

  public void ConvertToSerial(DataOutputStream  ser) throws IOException
  {
    // This must run before super.ConvertToSerial, so the length the base writes already counts the
    // five sample bytes.
    SetSubMsgLength(GetSubMsgLength() + 5);
    super.ConvertToSerial(ser);
    // Only bits 32 to 39 survive in the first byte, so 0x123456789A goes out as 0x12 followed by
    // 0x3456789A.
    ser.writeByte((int) ((m_SampleNum & 0x0FF00000000l) >>> 32));
    ser.writeInt((int) (m_SampleNum & 0x00FFFFFFFFl));
  }

  public void DebugShow()
  {
  }

  public void DoCommand(HybNetActionInterface  haif)
  {
    haif.ProcessHybProtRecPunchMsg(this);
  }
}
