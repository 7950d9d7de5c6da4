package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Status layout: three current bytes, a two-byte percentage, then four bytes describing the
 * previous operation.
 */
public class HybProtDiskBgndStatusMsg extends HybProtMsg
{
	// Construct from incoming serial data stream
	HybProtDiskBgndStatusMsg(HybNetMsgHeader theMsgHeader, DataInputStream theInputStream) throws IOException
	{
		// The read order must match ConvertToSerial field for field, including the two-byte
		// percentage in fourth place.
		super(theMsgHeader, theInputStream);

		// read current command
        m_Command = theInputStream.readUnsignedByte();

        // read current device number
        m_DeviceNum = theInputStream.readUnsignedByte();
        
        // read current partition number
        m_Partition = theInputStream.readUnsignedByte();
        
        // read %
        m_PercentComplete = theInputStream.readUnsignedShort();
        
        // read previous command
        m_PreviousCommand = theInputStream.readUnsignedByte();
        
        // read previous device number
        m_PreviousDeviceNum = theInputStream.readUnsignedByte();

        // read previous partition number
        m_PreviousPartition = theInputStream.readUnsignedByte();
        
        // read previous result
        m_PreviousResult = theInputStream.readUnsignedByte();
	}
	
	/**
	 * Payload length 9 is seven single-byte fields plus the two-byte percentage. It must change if
	 * a field is added or widened. Status messages are always built with flush mode off.
	 */
	public HybProtDiskBgndStatusMsg(int theKey, int theCommand, int theDeviceNum,
			int thePartition, int thePercentComplete, int thePreviousCommand,
			int thePreviousDeviceNum, int thePreviousPartition,
			int thePreviousResult)
	{
		// Construct the parent message header
		super(theKey, 56,
				9, false); // No flush mode

		// Construct the actual message contents
		m_Command = theCommand;
		m_DeviceNum = theDeviceNum;
		m_Partition = thePartition;
		m_PercentComplete = thePercentComplete;
		m_PreviousCommand = thePreviousCommand;
		m_PreviousDeviceNum = thePreviousDeviceNum;
		m_PreviousPartition = thePreviousPartition;
		m_PreviousResult = thePreviousResult;
	}
	
	/**
	 * The clone copies every field except the key, which is set to zero.
	 */
	@Override
	public HybNetMsg CloneSelf()
	{
		// Construct a new message of this type
		HybProtDiskBgndStatusMsg theNewMsg = new HybProtDiskBgndStatusMsg(
				0, m_Command, m_DeviceNum, m_Partition, m_PercentComplete,
				m_PreviousCommand, m_PreviousDeviceNum, m_PreviousPartition,
				m_PreviousResult);				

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
	
	public int GetPercentComplete()
	{
		return m_PercentComplete;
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

	// Serialize message contents to output stream
	public void ConvertToSerial(DataOutputStream theOutputStream) throws IOException
	{
		super.ConvertToSerial(theOutputStream); // Write message header
		// Each writeByte keeps only the low 8 bits, so values outside 0 to 255 do not read back
		// unchanged.
		theOutputStream.writeByte(m_Command); // Write command
		theOutputStream.writeByte(m_DeviceNum); // Write device number
		theOutputStream.writeByte(m_Partition); // Write partition number
		// writeShort keeps the low 16 bits, and the reader returns 0 to 65535. Nothing limits the
		// value to 100.
		theOutputStream.writeShort(m_PercentComplete); // Write % complete
		theOutputStream.writeByte(m_PreviousCommand); // Write previous command
		theOutputStream.writeByte(m_PreviousDeviceNum); // Write previous device number
		theOutputStream.writeByte(m_PreviousPartition); // Write previous partition number
		theOutputStream.writeByte(m_PreviousResult); // Write previous result
	}


	public void DebugShow()
	{
		// Do nothing
	};
			
	// Command the specimen to do something
	public void DoCommand(HybNetActionInterface theActionTarget)
	{
		theActionTarget.ProcessHybProtDiskBgndStatusMsg(this);
	} // DoCommand()

	private int m_Command;
    private int m_DeviceNum;
    private int m_Partition;
	private int m_PercentComplete;
	private int m_PreviousCommand;
	private int m_PreviousDeviceNum;
	private int m_PreviousPartition;
	private int m_PreviousResult;
}
