/*
 * Carries a track, device and partition selection as a three-byte body. The stream constructor
 * reads the bytes unsigned, and ConvertToSerial writes them in the same order after the base
 * output, so both must change together. Locally built messages default needStatFlag to true, and
 * WaitForStatus returns the number the constructor gives the base.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HybProtRecDiskSelMsg extends HybProtMsg
{
  /**
   * Body length handed to the base; it must match the three bytes ConvertToSerial appends.
   */
  private static final int  m_HybProtRecDiskSelMsgLength = 3;

  private int  m_TrackNum;
  private int  m_DeviceNum;
  private int  m_Partition;

  HybProtRecDiskSelMsg(HybNetMsgHeader  hdr, DataInputStream  incomingStream) throws IOException
  {
    super(hdr, incomingStream);
    // Unsigned reads keep each field in 0 to 255.
    m_TrackNum = incomingStream.readUnsignedByte();
    m_DeviceNum = incomingStream.readUnsignedByte();
    m_Partition = incomingStream.readUnsignedByte();
  }

  public HybProtRecDiskSelMsg(int  senderNetworkId, int  trackNum, int  deviceNum, int  partition)
  {
    this(senderNetworkId, trackNum, deviceNum, partition, true);
  }

  public HybProtRecDiskSelMsg(int  senderNetworkId, int  newTrackNum, int  newDeviceNum, int  newPartition, boolean  needStatFlag)
  {
    super(senderNetworkId, 57, m_HybProtRecDiskSelMsgLength, needStatFlag);
    m_TrackNum = newTrackNum;
    m_DeviceNum = newDeviceNum;
    m_Partition = newPartition;
  }

  public HybNetMsg CloneSelf()
  {
    // The private fields reach the clone through the four-argument constructor, which sets
    // needStatFlag to true. Whatever else matches comes from CopyProperties.
    HybProtRecDiskSelMsg  hnmHybProtRecDiskSelMsg = new HybProtRecDiskSelMsg(0, m_TrackNum, m_DeviceNum, m_Partition);
    super.CopyProperties(hnmHybProtRecDiskSelMsg);
    return (hnmHybProtRecDiskSelMsg);
  }

  public int GetTrackNum()  { return(m_TrackNum); }

  public int GetDeviceNum()  { return(m_DeviceNum); }

  public int GetPartition()  { return(m_Partition); }

  public void ConvertToSerial(DataOutputStream  ser) throws IOException
  {
    super.ConvertToSerial(ser);
    // Values above 255 lose their high bits; for example, a device of 257 is sent as 1.
    ser.writeByte(m_TrackNum);
    ser.writeByte(m_DeviceNum);
    ser.writeByte(m_Partition);
  }

  public void DebugShow()
  {
  }

  public int WaitForStatus()  { return(57); }

  public void DoCommand(HybNetActionInterface  haif)
  {
    haif.ProcessHybProtRecDiskSelMsg(this);
  }
}
