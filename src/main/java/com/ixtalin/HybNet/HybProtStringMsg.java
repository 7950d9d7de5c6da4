package com.ixtalin.HybNet;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

/*
** Title:       HybProtStringMsg
**
** Description: A Hybrid Network message that reports text from a device
**				to a subscribed client.
*/

public abstract class HybProtStringMsg extends HybProtMsg {

	// **************************************************
	// Private Methods
	// **************************************************

	/*
	** Description: Read a byte array from a byte stream.
	**
	** Inputs:      msgData		Message body
	**				msgLength	Message length
	**
	** Outputs:     Byte array read
	*/

	static byte[] ReadByteArray(DataInputStream msgData, int msgLength) throws IOException
	{
	// The length goes negative when the header's sub-message length is smaller than the protocol
	// header.
	if (msgLength < 0)
	 {throw new IOException("Invalid message length"); }

	//	If the message is non-zero, read the byte array in pieces so that
	//	storage only grows as the data actually arrives.

	ByteArrayOutputStream tempStream = new ByteArrayOutputStream(Math.min(msgLength, 4096));

	if (msgLength > 0)
	 {
	 // The buffer is capped at 4096 bytes however large the declared length is.
	 byte[] chunkArray = new byte[Math.min(msgLength, 4096)];
	 int remaining = msgLength;

	 try
	  {
	  while (remaining > 0)
	   {
	   // For a 10000-byte length, the chunks are 4096, 4096 and then 1808 bytes.
	   int chunkLength = Math.min(chunkArray.length, remaining);
	   // A stream that ends mid-chunk throws EOFException here, and the bytes gathered so far are
	   // discarded.
	   msgData.readFully(chunkArray, 0, chunkLength);
	   tempStream.write(chunkArray, 0, chunkLength);
	   remaining -= chunkLength;
	   }
	  }

	 //	If we got an end of file, pass that back.

	 catch (EOFException eofObj)
	  {throw new IOException("End of file"); }
	 }

	// A zero length skips the loop and returns an empty array.
	return(tempStream.toByteArray());
	}

	/*
	** Description: Construct a message from the received data.
	**
	** Inputs:      msgHeader		Message header
	**				msgData			Message body
	**
	** Outputs:     None
	*/

	HybProtStringMsg(HybNetMsgHeader msgHeader, DataInputStream msgData) throws IOException
	{
	super(msgHeader, msgData);

	// The text length is the sub-message length minus HybProtMsg.cHybProtMsgHeaderLen.
	m_ByteArray = ReadByteArray(msgData, msgHeader.GetSubMsgLength() - HybProtMsg.cHybProtMsgHeaderLen);

	return;
	}
	
	// **************************************************
	// Public Methods
	// **************************************************

	/*
	** Description: Construct a message.
	**
	** Inputs:      serverSeqNum		Server sequence number
	**				msgCode				Message code
	**				msgContents			Message contents
	**				addMsg				True to add msg queue, else false
	**
	** Outputs:     None
	*/

	HybProtStringMsg(int serverSeqNum, int msgCode, String msgContents, boolean addMsg)
	{
	// The body length counts encoded bytes, not characters. Both this call and GetString use the
	// platform default charset.
	super(serverSeqNum, msgCode, msgContents.getBytes().length, addMsg);

	m_ByteArray = msgContents.getBytes();

	return;
	}

	/*
	** Description: Copy the object's properties.
	**
	** Inputs:      newMsg		Duplicate object
	**
	** Outputs:     None
	*/

	public void CopyProperties(HybProtStringMsg newMsg)
	{
	// The copy shares the same byte array. Nothing in this class changes the array after it is
	// set.
	newMsg.m_ByteArray = m_ByteArray;
	super.CopyProperties(newMsg);
	return;
	}

	/*
	** Description: Get the message's string.
	**
	** Inputs:      None
	**
	** Outputs:     String
	*/

	public String GetString()
	{
	// Decoding uses the platform default charset, which must match the one used to encode the
	// bytes.
	return(new String(m_ByteArray));
	}

	/*
	** Description: Convert the object to a serial form.
	**
	** Inputs:      msgData		Object data
	**
	** Outputs:     None
	*/

	public void ConvertToSerial(DataOutputStream msgData) throws IOException
	{
	super.ConvertToSerial(msgData);

	// This writes exactly the stored bytes, matching the body length passed to the constructor.
	msgData.write(m_ByteArray, 0, m_ByteArray.length);
	return;
	}

	/*
	** Description: Display the message for debug purposes.
	**
	** Inputs:      None
	**
	** Outputs:     None
	*/

	public void DebugShow()
	{
	return;
	}

	private byte[] m_ByteArray;
}
