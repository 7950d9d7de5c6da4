package com.ixtalin.HybNet;

import java.io.IOException;

/** Test helper: a HybNetPipe holding the given text, as a byte stream message's pipe does once its bytes have arrived. */
public final class Pipes
{
	public static HybNetPipe Of(String text) throws IOException
	{
		HybNetPipe pipe = new HybNetPipe();
		// ISO-8859-1 gives one byte per char, so text.length() is the byte count.
		pipe.write(text.getBytes("ISO-8859-1"), 0, text.length());
		pipe.closeOutput();
		return pipe;
	}
}
