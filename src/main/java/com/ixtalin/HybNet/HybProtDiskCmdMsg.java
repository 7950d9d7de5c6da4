package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Three single-byte fields: command, device number and partition.
 */
public class HybProtDiskCmdMsg extends HybProtMsg
{
	// Construct from incoming serial data stream
	HybProtDiskCmdMsg(HybNetMsgHeader theMsgHeader, DataInputStream theInputStream) throws IOException
	{
		// The read order must match ConvertToSerial.
		super(theMsgHeader, theInputStream);
		// Read disk command
        m_Command = theInputStream.readUnsignedByte();
        // Read device number
        m_DeviceNum = theInputStream.readUnsignedByte();
        // Read partition number
        m_Partition = theInputStream.readUnsignedByte();
	}
	
	/**
	 * Flush mode defaults to on.
	 */
	public HybProtDiskCmdMsg(int theKey, int theCommand, int theDeviceNum, int thePartition) {
		this(theKey, theCommand, theDeviceNum, thePartition, true);
	}
	
	/**
	 * The length is a static constant because instance fields cannot be used in the super call. It
	 * counts one byte per field.
	 */
	public HybProtDiskCmdMsg(int theKey, int theCommand, int theDeviceNum, int thePartition, boolean theFlushReplyFlag)
	{
		// Construct the parent message header
		super(theKey, 53,
				m_HybProtDiskCmdMsgLength, theFlushReplyFlag);

		// Construct the actual message contents
		m_Command = theCommand;
		m_DeviceNum = theDeviceNum;
		m_Partition = thePartition;
	}
	
	/**
	 * The clone goes through the four-argument constructor, so it always has flush mode on.
	 */
	@Override
	public HybNetMsg CloneSelf()
	{
		// Construct a new message of this type
		HybProtDiskCmdMsg theNewMsg = new HybProtDiskCmdMsg(0, m_Command,
				m_DeviceNum, m_Partition);				

		// Copy polymorphic properties
		super.CopyProperties(theNewMsg);

		return theNewMsg;		
	}
	
	public int GetCommand()
	{
		return m_Command;
	}
	
	public int GetDeviceNum()
	{
		return m_DeviceNum;
	}

	public int GetPartition()
	{
		return m_Partition;
	}
	
	// Serialize message contents to output stream
	public void ConvertToSerial(DataOutputStream theOutputStream) throws IOException
	{
		super.ConvertToSerial(theOutputStream); // Write message header
		// writeByte keeps only the low 8 bits of each value.
		theOutputStream.writeByte(m_Command); // Write command
		theOutputStream.writeByte(m_DeviceNum); // Write device number
		theOutputStream.writeByte(m_Partition); // Write partition number
	}
	
	// Virtual functions
	public void DebugShow()
	{
		// Do nothing
	};

	public boolean IsMacroRecordable()
	{
		return false;
	}
			
	// Command the specimen to do something
	public void DoCommand(HybNetActionInterface theActionTarget)
	{
		theActionTarget.ProcessHybProtDiskCmdMsg(this);
	} // DoCommand()

    private int m_Command;
    private int m_DeviceNum;
    private int m_Partition;
    private static final int m_HybProtDiskCmdMsgLength = 3;
}
