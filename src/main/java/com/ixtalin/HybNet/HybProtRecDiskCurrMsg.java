/*
 * Describes a track, device and partition triple as a three-byte message body. The stream
 * constructor reads the three bytes after the base constructor returns, and ConvertToSerial writes
 * them in the same order after the base output. The two must stay mirror images, or the fields get
 * swapped on the far side.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HybProtRecDiskCurrMsg extends HybProtMsg
{
  /**
   * Passed to the base as the body length, so it must equal the three bytes ConvertToSerial
   * writes.
   */
  private static final int  m_HybProtRecDiskCurrMsgLength = 3;

  private int  m_TrackNum;
  private int  m_DeviceNum;
  private int  m_Partition;

  HybProtRecDiskCurrMsg(HybNetMsgHeader  hdr, DataInputStream  incomingStream) throws IOException
  {
    super(hdr, incomingStream);
    // Each field is read unsigned, so every value lands in 0 to 255.
    m_TrackNum = incomingStream.readUnsignedByte();
    m_DeviceNum = incomingStream.readUnsignedByte();
    m_Partition = incomingStream.readUnsignedByte();
  }

  public HybProtRecDiskCurrMsg(int  senderNetworkId, int  newTrackNum, int  newDeviceNum, int  newPartition)
  {
    // Passes false as the base's final flag, unlike HybProtRecDiskSelMsg, which defaults it to
    // true.
    super(senderNetworkId, 58, m_HybProtRecDiskCurrMsgLength, false);
    m_TrackNum = newTrackNum;
    m_DeviceNum = newDeviceNum;
    m_Partition = newPartition;
  }

  public HybNetMsg CloneSelf()
  {
    // The three fields are private to this class, so the clone gets them through its constructor;
    // the sender id starts at 0 and the rest comes from CopyProperties.
    HybProtRecDiskCurrMsg  hnmHybProtRecDiskCurrMsg = new HybProtRecDiskCurrMsg(0, m_TrackNum, m_DeviceNum, m_Partition);
    super.CopyProperties(hnmHybProtRecDiskCurrMsg);
    return (hnmHybProtRecDiskCurrMsg);
  }

  public int GetTrackNum()  { return(m_TrackNum); }

  public int GetDeviceNum()  { return(m_DeviceNum); }

  public int GetPartition()  { return(m_Partition); }

  public void ConvertToSerial(DataOutputStream  ser) throws IOException
  {
    super.ConvertToSerial(ser);
    // writeByte keeps only the low 8 bits, so a track number of 300 goes out as 44.
    ser.writeByte(m_TrackNum);
    ser.writeByte(m_DeviceNum);
    ser.writeByte(m_Partition);
  }

  public void DebugShow()
  {
  }

  public void DoCommand(HybNetActionInterface  haif)
  {
    haif.ProcessHybProtRecDiskCurrMsg(this);
  }
}
