package com.ixtalin.HybNet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Manages sending a certain addressed message to all
 */  
public class Broadcaster extends Thread 
{
  /** Socket used to send the data and make connections */
  private Socket m_Socket = null;

  /** Input stream from the connection */
  private InputStream m_InputStream;

  /** Output stream to the connection */
  private OutputStream m_OutputStream;

  /** The base message buffer used to buffer sending/receiving */
  private byte[] m_MsgBuf;

  /** The byte array input stream used for reading a message */
  private ByteArrayInputStream m_ByteArrayInputStream;

  /** A data input stream in which messages are received */
  private DataInputStream m_DataInputStream;

  /** The buffer array output stream used for sending a message */
  private ByteArrayOutputStream m_ByteArrayOutputStream;

  /** A data output stream in which messages are sent */
  private DataOutputStream m_DataOutputStream;

  /** Back pointer to the HybNet class */
  private HybNet m_HybNet;
  
  /**
   * A failed connect is swallowed and the streams stay null; SendMessage then returns at once, and
   * run ends on its first read.
   */
  Broadcaster(HybNet HybNet,ThreadGroup group,String host,int service)
  {
    // The thread is named "Connections" and belongs to the caller's group.
    super(group,"Connections");
    m_HybNet = HybNet;
    try 
    {
      m_Socket = new Socket(host,service);
      m_InputStream = m_Socket.getInputStream();
      m_OutputStream = m_Socket.getOutputStream();
      m_MsgBuf = new byte[1024];
      m_ByteArrayInputStream = new ByteArrayInputStream(m_MsgBuf);
      m_DataInputStream = new DataInputStream(m_ByteArrayInputStream);
      m_ByteArrayOutputStream = new ByteArrayOutputStream(1024);
      m_DataOutputStream = new DataOutputStream(m_ByteArrayOutputStream);
    }
    catch (IOException e)
    {
    }
  }

  public void run()
  {
    HybNetMsg msg;
    msg = ReceiveMessage();
    
    // The loop stops at the first null: end of stream, an I/O error, or a read of 16 bytes or
    // fewer.
    while (msg != null)
    {
      m_HybNet.EnqueueIncomingMessage(msg,true);
      // Yields between messages so other threads get to run.
      yield();
      msg = ReceiveMessage();
    }

    dispose();
  }
  
  private HybNetMsg ReceiveMessage()
  {
    int len;
    HybNetMsg msg;

    msg = null;
    try
    {
      // Reads at most 1024 bytes; -1 at end of stream fails the length test, so null is returned
      // and run ends.
      len = m_InputStream.read(m_MsgBuf,0,1024);
      if (len > 16)
      {
        // Rewinds to offset 0 so parsing starts at the beginning of the bytes just read.
        m_ByteArrayInputStream.reset();
        msg = HybNetMsgIn.ConstructMsgFromInput(m_DataInputStream);
      }
    }
    catch (IOException e)
    {
      msg = null;
    }
    catch (NullPointerException e)
    {
      msg = null;
    }
    return msg;
  }
  
  void SendMessage(HybNetMsg msg)
  {
    try 
    {
      if (m_OutputStream == null)
      {
        return;
      }
      // Clears the previous message so the buffer holds only this one.
      m_ByteArrayOutputStream.reset();
      msg.ConvertToSerial(m_DataOutputStream);
      // Messages that serialize to 16 bytes or fewer are not sent, the same threshold the
      // receiving side uses.
      if (m_ByteArrayOutputStream.size() > 16)
      {
        m_ByteArrayOutputStream.writeTo(m_OutputStream);
      }
    }
    catch (IOException e) 
    {
    }
  }
  
  /**
   * Synchronized and nulling the socket, so repeated or concurrent calls close it at most once.
   */
  synchronized void dispose()
  {
    try 
    {
      if (m_Socket != null) 
      {
        m_Socket.close();
        m_Socket = null;
      }
    }
    catch (IOException e) 
    {

    }
  }

  /** Makes sure that there is no lingering connections before we delete the object */
  protected void finalize() throws Throwable
  {
    // Closes the socket if dispose was never called.
    dispose();
    super.finalize();
  }
}
