package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/*
** Title:       HybProtScsiDevMountedMsg
**
** Description: A Hybrid Network message that reports which SCSI devices have been installed
**				into a player.
*/

public class HybProtScsiDevMountedMsg extends HybProtMsg {

	// **************************************************
	// Private Methods
	// **************************************************

	/*
	** Description: Construct a message from the received data.
	**
	** Inputs:      msgHeader		Message header
	**				msgData			Message body
	**
	** Outputs:     None
	*/

	HybProtScsiDevMountedMsg(HybNetMsgHeader msgHeader, DataInputStream msgData) throws IOException
	{
	super(msgHeader, msgData);

	// This is one bit per device, 0 through 15. The value is read unsigned, so it ranges from 0 to
	// 65535.
	m_DeviceBitmap = msgData.readUnsignedShort();

	return;
	}
	
	// **************************************************
	// Public Methods
	// **************************************************

	/*
	** Description: Construct a message.
	**
	** Inputs:      serverSeqNum		Server sequence number
	**				deviceBitmap		Bitmap describing the connected SCSI devices
	**
	** Outputs:     None
	*/

	public HybProtScsiDevMountedMsg(int serverSeqNum, int deviceBitmap)
	{
	// 184 is the SCSI device mounted message code
	super(serverSeqNum, 184, m_HybProtScsiDevMountedMsgLength, false);

	// The body is the 2-byte bitmap, as set by m_HybProtScsiDevMountedMsgLength. This constructor
	// never queues the message.
	m_DeviceBitmap = deviceBitmap;

	return;
	}

	/*
	** Description: Clone the object.
	**
	** Inputs:      None
	**
	** Outputs:     A copy of the object
	*/

	public HybNetMsg CloneSelf()
	{
	// The bitmap is carried through the constructor. The copy is built with addMsg false.
	HybProtScsiDevMountedMsg newMsg = new HybProtScsiDevMountedMsg(0, m_DeviceBitmap);
	super.CopyProperties(newMsg);
	return newMsg;
	}

	/*
	** Description: Determine if a device is installed in the player.
	**
	** Inputs:      device		Device (0 through 15)
	**
	** Outputs:     True if the device is present, else false
	*/

	public boolean IsDeviceSet(int device)
	{
	// Java uses only the low five bits of the shift count, so device 33 tests the same bit as
	// device 1. Devices 16 to 31 are never set by a received message.
	return((m_DeviceBitmap & (1 << device)) != 0);
	}

	/*
	** Description: Add a device to the bitmap.
	**
	** Inputs:      device		Device (0 through 15)
	**
	** Outputs:     None
	*/

	public void SetDevice(int device)
	{
	// Bits above 15 can be set here, but ConvertToSerial sends only the low 16.
	m_DeviceBitmap |= (1 << device);
	return;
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

	// writeShort keeps only the low 16 bits of the bitmap.
	msgData.writeShort(m_DeviceBitmap);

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

	/*
	** Description: Perform the code defined by this message.
	**
	** Inputs:      testObj		Test object that implements the
	**								interface
	**
	** Outputs:     None
	*/

	public void DoCommand(HybNetActionInterface testObj)
	{
	testObj.ProcessHybProtScsiDevMountedMsg(this);
	}

	// **************************************************
	// Private Data
	// **************************************************

	private static int m_HybProtScsiDevMountedMsgLength = (Short.SIZE) / (Byte.SIZE);

	private int m_DeviceBitmap;					// Bitmask for the devices installed
												//	in the player
}
