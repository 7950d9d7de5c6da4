package com.ixtalin.HybNet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

/** This class represents a broadcasting mechanism for passing HybNetMsgs */
class BroadcastManager extends Thread
{
  
  /** The HybNet instance that this manager is working through */
  private HybNet m_HybNet;
  
  /** The current thread priority setting */
  private int m_Priority;
  
  /** The current broadcast internet address */
  private InetAddress m_HostInetAddress;
  
  /** The datagram socket used to exchange messages */
  private DatagramSocket m_DatagramSocket;
  
  /** The datagram packet used to receive messages */
  private DatagramPacket m_DatagramPacket;

  /** The base message buffer used to buffer receiving */
  private byte[] m_MsgBuf;

  /** The byte array input stream used for reading a message */
  private ByteArrayInputStream m_ByteArrayInputStream;

  /** A data input stream in which messages are received */
  private DataInputStream m_DataInputStream;

  /** 
   * Constructs a BroadcastManager for a specified HybNet 
   * @param HybNet The HybNet that the manager belongs to
   * @param priority The thread priority of the manager
   */
  BroadcastManager(HybNet HybNet, int priority)
  {
    m_HybNet = HybNet;
    m_Priority = priority;

    // One 1024-byte buffer backs both the packet and the data input stream, so each receive
    // overwrites the bytes the stream parses.
    m_MsgBuf = new byte[1024];
    m_ByteArrayInputStream = new ByteArrayInputStream(m_MsgBuf);
    m_DataInputStream = new DataInputStream(m_ByteArrayInputStream);
    
    this.setPriority(m_Priority);
  }

  /**
   * Maps a signed byte to 0..255; for example -1 becomes 255.
   */
  private int ByteToInt(byte b)
  {
    if (b < 0) 
    {
      return b + 256;
    }
    return (int) b;
  }

  public void run()
  {
    HybNetMsg msg;
    
    // if we couldn't obtain a local network id, then there is no one to talk to
    if (HybNet.GetNetworkId() == 0)
    {
      // A network id of 0 means the local host could not be resolved, so no socket is opened and
      // the thread ends.
      return;
    }

    try 
    {
      // Binds to the live service port; if binding fails the thread ends and no broadcasts are
      // received.
      m_DatagramSocket = 
        new DatagramSocket(m_HybNet.GetIpService(true));
    }
    catch (SocketException e)
    {
      return;
    }

    m_DatagramPacket = new DatagramPacket(m_MsgBuf, 1024);

    // This loop never exits; the thread runs for the life of the process.
    while (true) 
    {
      if ((msg = ReceiveMessage()) != null) 
      {
        // Received broadcasts are marked with destination -1 and always go to the live input
        // queue.
        msg.SetDestNetworkId(-1);
        m_HybNet.EnqueueIncomingMessage(msg,true);
      }
    }
  }

  private HybNetMsg ReceiveMessage()
  {
    int len;
    HybNetMsg msg;
    msg = null;
    try 
    {
      // Restores the full 1024-byte capacity, because receive shrinks the packet length to the
      // size of the last datagram.
      m_DatagramPacket.setLength(1024);

      m_DatagramSocket.receive(m_DatagramPacket);

      len = m_DatagramPacket.getLength();

      // Datagrams of 16 bytes or fewer are not parsed and yield null.
      if (len > 16)
      {

        // Rewinds the stream to the start of the buffer so each message is parsed from offset 0.
        m_ByteArrayInputStream.reset();

        msg = HybNetMsgIn.ConstructMsgFromInput(m_DataInputStream);
      }

      // A zero-length datagram is turned into an exception so that null is returned.
      if (len <= 0) 
      {
        throw new IOException();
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

  /** Only reads the destination; broadcast sending is not performed */
  void DeliverMessage(HybNetMsg msg)
  {
    msg.GetDestNetworkId();
  }
}
