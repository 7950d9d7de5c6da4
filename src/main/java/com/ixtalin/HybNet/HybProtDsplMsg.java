package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Page number and start position, one byte each, followed by display bytes that fill the rest of
 * the submessage.
 */
public class HybProtDsplMsg extends HybProtMsg
{
	// Construct from incoming serial data stream
	HybProtDsplMsg(HybNetMsgHeader theMsgHeader, DataInputStream theInputStream) throws IOException
	{
		// The display data length is the submessage length minus the header and the two position
		// bytes.
		super(theMsgHeader, theInputStream);

		// read page number
        m_PageNum = theInputStream.readUnsignedByte();
        
        // read start position
        m_StartPosition = theInputStream.readUnsignedByte();
        
        // read display data (remaining bytes of the message)
		m_DisplayDataArray = HybProtStringMsg.ReadByteArray(theInputStream, 
				theMsgHeader.GetSubMsgLength() - 
				HybProtMsg.cHybProtMsgHeaderLen - 2);				
	}
	
	public HybProtDsplMsg(int theKey, int pageNum, int startPosition, String theDisplayData) {
		this(theKey, pageNum, startPosition, theDisplayData, true);
	}
	
	public HybProtDsplMsg(int theKey, int pageNum, int startPosition, String theDisplayData,
		boolean theFlushReplyFlag)
	{
		// getBytes uses the platform default charset, so the encoded byte count, not the string
		// length, sets the message length. A null string throws NullPointerException.
		this(theKey, pageNum, startPosition, theDisplayData.getBytes(), theFlushReplyFlag);
	}
	
	public HybProtDsplMsg(int theKey, int pageNum, int startPosition,
		byte[] theDisplayData, boolean theFlushReplyFlag)
	{
		// Payload length is the data length plus 2, so 20 display bytes give 22.
		super(theKey, 112,
				theDisplayData.length + 2, theFlushReplyFlag);
		m_PageNum = pageNum;
		m_StartPosition = startPosition;
		// The array is kept by reference, and CloneSelf passes the same array on.
		m_DisplayDataArray = theDisplayData;
	}
	
	@Override
	public HybNetMsg CloneSelf()
	{
		HybProtDsplMsg theNewMsg = new HybProtDsplMsg(
				0, m_PageNum, m_StartPosition, m_DisplayDataArray, true);				
		super.CopyProperties(theNewMsg);
		return theNewMsg;		
	}
	
	public int GetPageNum() {
		return m_PageNum;
	}
	
	public int GetStartPosition() {
		return m_StartPosition;
	}

	// Serialize message contents to output stream
	public void ConvertToSerial(DataOutputStream theOutputStream) throws IOException
	{
		super.ConvertToSerial(theOutputStream); // Write message header
		theOutputStream.writeByte(m_PageNum); // Write menu page number
		theOutputStream.writeByte(m_StartPosition); // Write starting position
		theOutputStream.write(m_DisplayDataArray, 0, m_DisplayDataArray.length); // Write string data
	}

	// Subclasses are responsible for dumping the contents of their data
	// structure to stdout
	public void DebugShow()
	{
		// Do nothing
	};

	// Command the specimen to do something
	public void DoCommand(HybNetActionInterface theActionTarget)
	{
		theActionTarget.ProcessHybProtDsplMsg(this);
	} // DoCommand()

	public String GetDisplayString() {
		// Decodes with the platform default charset, matching how the String constructor encoded
		// the data on the same JVM.
		return new String(m_DisplayDataArray);
	}
	
	private int m_PageNum, m_StartPosition;
	private byte[] m_DisplayDataArray;
}
