package com.ixtalin.HybNet;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/** This class represents one connectable client at a time. */
class ConnectChannel extends Thread
{

  /** The HybNet instance that this channel is working through */
  private HybNet m_HybNet;

  /** Socket used to send the data and make connections */
  private Socket m_Socket = null;

  /** The data input stream used to read a message */
  private DataInputStream m_DataInputStream;

  /** The data output stream used to write a message */
  private DataOutputStream m_DataOutputStream;

  /** The network id of this connectable client */
  private int m_NetworkId;
  
  /** Used as a buffer for reading and writing byte streams */
  private byte[] m_StreamBuf;

  /** Set once we have requested the connection to close */
  private boolean m_CloseRequested;
  
  /** Whether this is a live rather than a passive connection */
  private boolean m_Live;
  
  /**
   * Construct a connect channel
   */
  ConnectChannel(int id,HybNet HybNet,ThreadGroup group,String host,int service,boolean live)
    throws IOException
  {
    // The socket connects inside the constructor, so an unreachable host throws IOException before
    // any thread exists.
    super(group,"Connections");
    // 8192 bytes is the largest chunk copied per read of a byte-stream payload.
    m_StreamBuf = new byte[8192];
    m_CloseRequested = false;
    m_NetworkId = id;
    m_HybNet = HybNet;
    m_Live = live;
    m_Socket = new Socket(host,service);
    // Output is buffered in 131072 bytes (1<<17), so nothing is sent until SendMessage flushes.
    m_DataOutputStream = new DataOutputStream(new BufferedOutputStream(m_Socket.getOutputStream(),1<<17));
    m_DataInputStream = new DataInputStream(m_Socket.getInputStream());
  }

  /** Indicates that we have initiated a close of the connection so we don't throw an error */
  void SetCloseRequested()
  {
    // Must be set before dispose, so that the reader ending on a closed socket is not reported as
    // a lost connection.
    m_CloseRequested = true;
  }
  
  public void run()
  {
    HybNetMsg msg;
    msg = ReceiveMessage();
    
    while (msg != null)
    {
      // On live channels, type 0, subtype 0 is answered with a greeting carrying the sender's
      // network id.
      if (msg.GetMsgType() == 0 &&
          msg.GetMsgSubType() == 0 &&
          m_Live)
      {
        m_HybNet.EnqueueOutgoingMessage(new HybNetGreetingMsg(msg.GetNetworkId()),m_Live);
      }
      // Internal messages go back out through the output queue rather than to the client.
      if (msg.IsInternal())
      {
        m_HybNet.EnqueueOutgoingMessage(msg,m_Live);
      }
      else if (msg.GetMsgType() == 3)
      {
        // The type 3 payload follows its header on this stream and must be consumed before the
        // next header is read.
        ProcessIncomingByteStream((HybNetByteStreamMsg)msg);
      }
      else
      {
        m_HybNet.EnqueueIncomingMessage(msg,m_Live);
      }
      yield();
      msg = ReceiveMessage();
    }

    // Only an end that was not requested removes the table entry and posts a lost-connection
    // message of the matching kind.
    if (!m_CloseRequested)
    {
      m_HybNet.BreakConnection(m_NetworkId,m_Live);

      if (m_Live)
      {
        m_HybNet.EnqueueIncomingMessage(new HybNetConnLostMsg(HybNet.GetNetworkId(),m_NetworkId),m_Live);
      }
      else
      {
        m_HybNet.EnqueueIncomingMessage(new HybNetPassiveConnLostMsg(HybNet.GetNetworkId(),m_NetworkId),m_Live);
      }
    }

  }

  /**
   * The header is queued before the payload is copied, so the pipe is already reachable through
   * the message while data arrives.
   */
  private void ProcessIncomingByteStream(HybNetByteStreamMsg msg)
  {
    boolean eofObserved = false;
    int dataLen = msg.GetDataLen();
    int readLen = 8192;
    int bytesRead = 0;
    HybNetPipe output = msg.GetPipe();
    m_HybNet.EnqueueIncomingMessage(msg,m_Live);
    
    try
    {
      while (dataLen > 0 && !eofObserved)
      {
        // Clamps the read so no bytes past this payload are taken; for example, 10000 bytes are
        // read as 8192, then 1808.
        if (readLen > dataLen)
        {
          readLen = dataLen;
        }
        // A read of 0 neither advances nor ends the loop.
        bytesRead = m_DataInputStream.read(m_StreamBuf,0,readLen);
        if (bytesRead > 0)
        {
          output.write(m_StreamBuf,0,bytesRead);
          dataLen -= bytesRead;
        }
        else if (bytesRead == -1)
        {
          // the connection ended before all of the data arrived
          eofObserved = true;
        }
      }
    }
    catch (IOException e)
    {
    }
    
    try
    {
      // The pipe output is closed after completion, end of stream or error, so its reader always
      // sees an end.
      output.closeOutput();
    }
    catch (IOException e)
    {
    }
  }

  private HybNetMsg ReceiveMessage()
  {
    HybNetMsg msg;
    msg = null;
    try
    {
      // Blocks for the next message; an I/O error or a NullPointerException while parsing yields
      // null, which ends run.
      msg = HybNetMsgIn.ConstructMsgFromInput(m_DataInputStream);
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
      msg.ConvertToSerial(m_DataOutputStream);
      // Flushes so each message leaves the 128 KiB buffer at once.
      m_DataOutputStream.flush();
    }
    catch (IOException e) 
    {
    }
  }
  
  protected synchronized void dispose()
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
    dispose();
    super.finalize();
  }
}
