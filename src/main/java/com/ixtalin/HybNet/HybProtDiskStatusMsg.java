package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Eight single-byte fields: current command, device and partition, then the previous command,
 * device, partition and result, then the mounted volume count.
 */
public class HybProtDiskStatusMsg extends HybProtMsg
{
	// Construct from incoming serial data stream
	HybProtDiskStatusMsg(HybNetMsgHeader theMsgHeader, DataInputStream theInputStream) throws IOException
	{
		// The read order must match ConvertToSerial field for field.
		super(theMsgHeader, theInputStream);

		// read current command
        m_CurrentCommand = theInputStream.readUnsignedByte();

        // read current device number
        m_CurrentDeviceNum = theInputStream.readUnsignedByte();
        
        // read current partition number
        m_CurrentPartition = theInputStream.readUnsignedByte();
        
        // read previous command
        m_PreviousCommand = theInputStream.readUnsignedByte();
        
        // read previous device number
        m_PreviousDeviceNum = theInputStream.readUnsignedByte();

        // read previous partition number
        m_PreviousPartition = theInputStream.readUnsignedByte();
        
        // read previous result
        m_PreviousResult = theInputStream.readUnsignedByte();
        
        // read number of mounted volumes
        m_NumMountedVolumes = theInputStream.readUnsignedByte();
	}
	
	/**
	 * Payload length 8 is one byte per field. Disk status messages are always built with flush
	 * mode off.
	 */
	public HybProtDiskStatusMsg(int theKey, int theCurrentCommand,
			int theCurrentDeviceNum, int theCurrentPartition, int thePreviousCommand,
			int thePreviousDeviceNum, int thePreviousPartition, int thePreviousResult,
			int theNumMountedVolumes)
	{
		// Construct the parent message header
		super(theKey, 54,
				8, false); // No flush mode

		// Construct the actual message contents
		m_CurrentCommand = theCurrentCommand;
		m_CurrentDeviceNum = theCurrentDeviceNum;
		m_CurrentPartition = theCurrentPartition;
		m_PreviousCommand = thePreviousCommand;
		m_PreviousDeviceNum = thePreviousDeviceNum;
		m_PreviousPartition = thePreviousPartition;
		m_PreviousResult = thePreviousResult;
		m_NumMountedVolumes = theNumMountedVolumes;
	}
	
	/**
	 * The clone copies every field except the key, which is set to zero.
	 */
	@Override
	public HybNetMsg CloneSelf()
	{
		// Construct a new message of this type
		HybProtDiskStatusMsg theNewMsg = new HybProtDiskStatusMsg(
				0, m_CurrentCommand, m_CurrentDeviceNum, m_CurrentPartition,
				m_PreviousCommand, m_PreviousDeviceNum, m_PreviousPartition,
				m_PreviousResult, m_NumMountedVolumes);				

		// Copy polymorphic properties
		super.CopyProperties(theNewMsg);

		return theNewMsg;		
	}
	
	public int GetCurrentCommand()
	{
		return m_CurrentCommand;
	}
	
	public int GetCurrentDeviceNum()
	{
		return m_CurrentDeviceNum;
	}

	public int GetCurrentPartition()
	{
		return m_CurrentPartition;
	}
	
	public int GetPreviousCommand()
	{
		return m_PreviousCommand;
	}
	
	public int GetPreviousDeviceNum()
	{
		return m_PreviousDeviceNum;
	}

	public int GetPreviousPartition()
	{
		return m_PreviousPartition;
	}
	
	public int GetPreviousResult()
	{
		return m_PreviousResult;
	}

	public int GetNumMountedVolumes()
	{
		return m_NumMountedVolumes;
	}
	
	// Serialize message contents to output stream
	public void ConvertToSerial(DataOutputStream theOutputStream) throws IOException
	{
		super.ConvertToSerial(theOutputStream); // Write message header
		// writeByte keeps only the low 8 bits and the reader treats them as unsigned. For example,
		// -1 is read back as 255.
		theOutputStream.writeByte(m_CurrentCommand); // Write current command
		theOutputStream.writeByte(m_CurrentDeviceNum); // Write current device number
		theOutputStream.writeByte(m_CurrentPartition); // Write current partition number
		theOutputStream.writeByte(m_PreviousCommand); // Write previous command
		theOutputStream.writeByte(m_PreviousDeviceNum); // Write previous device number
		theOutputStream.writeByte(m_PreviousPartition); // Write previous partition number
		theOutputStream.writeByte(m_PreviousResult); // Write previous result
		theOutputStream.writeByte(m_NumMountedVolumes); // Write number of mounted volumes
	}


	public void DebugShow()
	{
		// Do nothing
	};

	// Command the specimen to do something
	public void DoCommand(HybNetActionInterface theActionTarget)
	{
		theActionTarget.ProcessHybProtDiskStatusMsg(this);
	} // DoCommand()

	private int m_CurrentCommand;
    private int m_CurrentDeviceNum;
    private int m_CurrentPartition;
	private int m_PreviousCommand;
	private int m_PreviousDeviceNum;
	private int m_PreviousPartition;
	private int m_PreviousResult;
	private int m_NumMountedVolumes;
}
