package com.ixtalin.HybNet;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

//####################################################################
//
// This is a replacement for the Sun PipedInputStream 
// that allows to
// specify the pipe size.
//
//####################################################################
public class HybNetPipe  extends java.io.PipedInputStream 
{
    /**
     * Per-instance size, which shadows the fixed size in PipedInputStream.
     */
    protected int PIPE_SIZE;

	private PipedOutputStream m_PipedOutputStream;

	
	/**
	 * Defaults to a 65536-byte buffer.
	 */
	HybNetPipe()
	{
		this (65536);
	}

	HybNetPipe(int a_pipeSize)
	{
		super();
		// Replaces the buffer made by super() before the output end is connected, so writes land
		// in the sized buffer.
		this.buffer = new byte[a_pipeSize];
		PIPE_SIZE = a_pipeSize;

		try {
			m_PipedOutputStream  = new  PipedOutputStream(this);
		} catch(IOException e)
		{}
	}
	
	private boolean isOpen = true;



	 /**
	  * Closing at end of stream clears isOpen, so dispose does not close the input a second time.
	  */
	 public int read()  throws IOException 
	{		
		int returnVal = super.read ();

			if (returnVal < 0)
				this.close();

			return returnVal;
	}  
	
	public int read(byte b[], int len)  throws IOException 
	{
		 return read(b,0,len);
	}
	
	public int read(byte b[], int offset, int len)  throws IOException 
	{

	// Closes the pipe once no bytes are left to read (-1 returned),
	// so the caller can detect the end of the stream.
	
			int returnVal = super.read(b,offset,len);

			if (returnVal < 0)
				this.close();

			return returnVal;
	}

	 public void close() throws IOException 
	{
		super.close();
		isOpen = false;
	}
	
// Write through the connected PipedOutputStream into this pipe
	void  write(int  b) throws IOException
	{
		m_PipedOutputStream.write (b);
	}
	
	void   write(byte b[], int len)  throws IOException
	{
		write(b,0,len);
	}
	
	void   write(byte b[], int offset, int len)  throws IOException
	{
		m_PipedOutputStream.write (b,offset, len);
	}
	
	void flush() throws IOException 
	{
		m_PipedOutputStream.flush();
	}
	
	void closeOutput() throws IOException
	{
		 m_PipedOutputStream.close();
	}


	/**
	 * Closes both ends and ignores IOException, so it can run from finalize.
	 */
	protected void dispose() 
	{
		try
		{

			if (this.isOpen)
				this.close();
			if (m_PipedOutputStream != null)
			{
				m_PipedOutputStream.close();
			}
		}
		catch(IOException e)
		{}
	}


	protected void finalize()
	{
		this.dispose();
	}
}
