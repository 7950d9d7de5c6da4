package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Five single-byte fields followed by a variable-length info ID, which may hold arbitrary bytes
 * rather than text.
 */
public class HybProtDiskBgndCmdMsg extends HybProtMsg
{
	// Construct from incoming serial data stream
	HybProtDiskBgndCmdMsg(HybNetMsgHeader theMsgHeader, DataInputStream theInputStream) throws IOException
	{
		// Fields are read in the same order ConvertToSerial writes them. The info ID takes
		// whatever the submessage length leaves after the header and the five bytes.
		// readUnsignedByte throws EOFException if the stream ends early.
		super(theMsgHeader, theInputStream);

        // read command
        m_Command = theInputStream.readUnsignedByte();
        
        // read device number
        m_DeviceNum = theInputStream.readUnsignedByte();
        
        // read partition number
        m_Partition = theInputStream.readUnsignedByte();
        
        // read menu key level
        m_MenuKeyLevel = theInputStream.readUnsignedByte();
        
        // read file flag
        m_FileFlag = theInputStream.readUnsignedByte();
        
        // read the remaining bytes of the message as the info ID
        // allows binary string
		m_InfoIdArray = HybProtStringMsg.ReadByteArray(theInputStream, 
				theMsgHeader.GetSubMsgLength() - 
				HybProtMsg.cHybProtMsgHeaderLen - 5);	
	}
	
	public HybProtDiskBgndCmdMsg(int theKey, int theCommand, int theDeviceNum,
			int thePartition, int theMenuKeyLevel, int theFileFlag,
			byte[] theInfoIdArray)
	{
		this(theKey, theCommand, theDeviceNum, thePartition, theMenuKeyLevel,
				theFileFlag, theInfoIdArray, true);
	}
	
	/**
	 * Payload length is the info ID length plus the five byte fields, so an 8-byte info ID gives
	 * 13. A null array throws NullPointerException here.
	 */
	public HybProtDiskBgndCmdMsg(int theKey, int theCommand, int theDeviceNum,
			int thePartition, int theMenuKeyLevel, int theFileFlag,
			byte[] theInfoIdArray, boolean theFlushReplyFlag)
	{
		// Construct the parent message header
		super(theKey, 55,
				theInfoIdArray.length + 5, theFlushReplyFlag);

		// Construct the actual message contents
		m_Command = theCommand;
		// Values are stored as given, but writeByte keeps only the low 8 bits, so 256 is sent as
		// 0.
		m_DeviceNum = theDeviceNum;
		m_Partition = thePartition;
		m_MenuKeyLevel = theMenuKeyLevel;
		m_FileFlag = theFileFlag;
		
		// binary string
		m_InfoIdArray = theInfoIdArray;
	}
	
	/**
	 * The clone shares the same info ID array as this message and is always built with flush mode
	 * on.
	 */
	@Override
	public HybNetMsg CloneSelf()
	{
		// Construct a new message of this type
		HybProtDiskBgndCmdMsg theNewMsg = new HybProtDiskBgndCmdMsg(0, m_Command,
				m_DeviceNum, m_Partition, m_MenuKeyLevel, m_FileFlag, m_InfoIdArray, true);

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
	
	public int GetMenuKeyLevel()
	{
		return m_MenuKeyLevel;		
	}
	
	public int GetFileFlag()
	{
		return m_FileFlag;		
	}
	
	public byte[] GetInfoId()
	{
		return m_InfoIdArray;
	}
	
	// Serialize message contents to output stream
	public void ConvertToSerial(DataOutputStream theOutputStream) throws IOException
	{
		super.ConvertToSerial(theOutputStream); // Write message header
		theOutputStream.writeByte(m_Command); // Write command
		theOutputStream.writeByte(m_DeviceNum); // Write device number
		theOutputStream.writeByte(m_Partition); // Write partition number
		theOutputStream.writeByte(m_MenuKeyLevel); // Write menu key level
		theOutputStream.writeByte(m_FileFlag); // Write file flag
		theOutputStream.write(m_InfoIdArray, 0, m_InfoIdArray.length); // Write string info ID		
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
		theActionTarget.ProcessHybProtDiskBgndCmdMsg(this);
	} // DoCommand()

	private byte[] m_InfoIdArray;
    private int m_Command;
    private int m_DeviceNum;
    private int m_Partition;
    private int m_MenuKeyLevel;
    private int m_FileFlag;
}
