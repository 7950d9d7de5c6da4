package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Two single-byte fields: the menu page number and the cursor position.
 */
public class HybProtDsplCursorMsg extends HybProtMsg
{
	// Construct from incoming serial data stream
	HybProtDsplCursorMsg(HybNetMsgHeader theMsgHeader, DataInputStream theInputStream) throws IOException
	{
		super(theMsgHeader, theInputStream);

		// read page number
        m_PageNum = theInputStream.readUnsignedByte();

        // read cursor position
        m_CursorPosition = theInputStream.readUnsignedByte();
	}
	
	public HybProtDsplCursorMsg(int theLocalKey, int pageNum, int cursorPosition) {
		// Flush mode defaults to on.
		this(theLocalKey, pageNum, cursorPosition, true);
	}
	
	public HybProtDsplCursorMsg(int theKey, int pageNum, int cursorPosition, boolean theFlushReplyFlag)
	{
		// The length is a static constant so it can be used in the super call. It counts one byte
		// for each of the two fields.
		super(theKey, 113,
		        m_HybProtDsplCursorMsgLength, theFlushReplyFlag);
		m_PageNum = pageNum;
		m_CursorPosition = cursorPosition;
	}
	
	@Override
	public HybNetMsg CloneSelf()
	{
		// The clone goes through the three-argument constructor, so it always has flush mode on.
		HybProtDsplCursorMsg theNewMsg = new HybProtDsplCursorMsg(
				0, m_PageNum, m_CursorPosition);				
		super.CopyProperties(theNewMsg);
		return theNewMsg;		
	}
	
	public int GetPageNum()
	{
		return m_PageNum;
	}
	
	public int GetCursorPosition()
	{
		return m_CursorPosition;
	}

	// Serialize message contents to output stream
	public void ConvertToSerial(DataOutputStream theOutputStream) throws IOException
	{
		super.ConvertToSerial(theOutputStream); // Write message header
		// writeByte keeps only the low 8 bits, so a position of 300 arrives as 44.
		theOutputStream.writeByte(m_PageNum); // Write menu page number
		theOutputStream.writeByte(m_CursorPosition); // Write cursor position
	}

	// Subclasses are responsible for dumping the contents of their data
	// structure to stdout
	public void DebugShow()
	{
		// Do nothing
	};

	// Command the client to do something
	public void DoCommand(HybNetActionInterface theActionTarget)
	{
		theActionTarget.ProcessHybProtDsplCursorMsg(this);
	} // DoCommand()

	private int m_PageNum;
	private int m_CursorPosition;
	private static final int m_HybProtDsplCursorMsgLength = 2;
}
