/*
 * Base for messages that carry a single length-prefixed text string. On the wire, one length byte
 * holds the character count plus 1, then one byte per character, then a zero terminator. A length
 * of 0 means no text and no terminator. The sending constructor sizes the header from
 * StringDataSize plus any extra bytes a subclass adds, and ConvertToSerial writes the string in
 * that same layout.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class HybNetTextMsg extends HybNetMsg
{
	// Private Instance Data
  ////////////////////////////////////////////////////////////////

	String m_Message = null;

	HybNetTextMsg(HybNetMsgHeader Header, DataInputStream DataInput)
		throws IOException
	{
		super(false, HybNet.GetNetworkId(), Header);

    // Extract size of string
    // Reading as unsigned byte to make sure the 0 is extracted correctly (no sign extension)
    short StringSize = (short)DataInput.readUnsignedByte();

		// Make sure string is not empty.
		if (StringSize > 0) {

		  // Read string
		  if (StringSize > 1) {
  	    // The stored length includes the terminator, so a length byte of 3 yields two characters.
  	    // A length of 1 leaves m_Message null.
  	    char MessageCharArray[] = new char[StringSize-1];
    	  for (int i=0; i<(StringSize-1); i++) {
    	    MessageCharArray[i] = (char)DataInput.readUnsignedByte();
	      }
		    // Each byte maps directly to a char in the range 0 to 255, so no charset decoding
		    // takes place.
		    m_Message = new String(MessageCharArray);
      }

			// Skip null termination byte.
			DataInput.readUnsignedByte();
		}
	}

	HybNetTextMsg(int SourceId, int TargetId, String Message, int ExtraSize)
	{
		// The size is 1 for the length byte, plus the string bytes, plus ExtraSize. For example,
		// "Hi" with ExtraSize 0 gives 1 + 3 + 0 = 4.
		super(true, SourceId, new HybNetMsgHeader(4,
			TargetId,255,1 + StringDataSize(Message) + ExtraSize));
			m_Message = Message;
	}


	public final HybNetMsg CloneSelf()
	{
		return null;
	}


	public String GetMessageText()
	{
	  return m_Message;
	}

  public boolean IsMacroRecordable()
  {
  	return false;
  }

  public void ConvertToSerial(DataOutputStream DataOutput)
		throws IOException
  {
    super.ConvertToSerial(DataOutput);

    if (m_Message == null || m_Message.length() == 0)
    {
       DataOutput.writeByte(0);
    }
    else
    {
   	   // Text is capped at 254 characters so that the count plus 1 still fits in one unsigned byte
   	   // (255).
   	   int MessageLength = Math.min(m_Message.length(), 254);
   	   DataOutput.writeByte(MessageLength + 1);
   	   for (int i = 0; i < MessageLength; i++)
  	   {
		  // Only the low 8 bits of each char are written, so characters above 255 lose their high
		  // bits.
		  DataOutput.writeByte((int)m_Message.charAt(i));
	   }
	   DataOutput.writeByte(0);
    }
  }

	/**
	 * Returns 0 for null or empty input, otherwise the capped character count plus 1 for the
	 * terminator. For example, "Hi" gives 3 and a 300-character string gives 255.
	 */
	public static final int StringDataSize(String SourceString)
	{
		if (SourceString == null || SourceString.length() == 0)
			return 0;
		else
			return Math.min(SourceString.length(), 254)+1;
	}


	public void DebugShow() {}
}
