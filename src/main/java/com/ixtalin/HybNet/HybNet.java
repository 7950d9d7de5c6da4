package com.ixtalin.HybNet;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Owns live and passive input and output queues plus the connection and broadcast managers; host
 * name, address, id and serial are static, so the last instance constructed sets them for all.
 */
public class HybNet implements HybNetMsgReceiver
{

  /** The external message receiver that messages are dispatched to */
  private HybNetMsgReceiver m_ExternalMsgReceiver;
  
  /** The base priority of all the threads on the processor */
  private int m_BasePriority;

  /** The UDP/IP service id for broadcasting for live connections */
  private int m_LiveIpService;
  
  /** The UDP/IP service id for broadcasting for passive connections */
  private int m_PassiveIpService;

  /** The host name of this client */
  private static String m_HostName;

  /** The 4 byte ip address of this client expressed as a byte array */
  private static byte[] m_HostAddressArray = new byte[4];
  
  /** The four byte id which identifies this client on the net */
  private static int m_NetworkId;

  /** Serial number for unique messages originating from this host */
  private static int m_SerialNum;

  /** The input message queue that is used to sequentially read messages */
  private InputMsgQueue m_InputMsgQueue;

  /** The output message queue that is used to sequentially write messages */
  private OutputMsgQueue m_OutputMsgQueue;

  /** The passive input message queue that is used to sequentially read messages */
  private InputMsgQueue m_PassiveInputMsgQueue;

  /** The passive output message queue that is used to sequentially write messages */
  private OutputMsgQueue m_PassiveOutputMsgQueue;

  /** The network id of the current passive connection */
  private int m_CurrentPassiveConnection = 0;

  /** Records the last failed passive connection attempt */
  private int m_LastPassiveConnectionRefused = 0;
  
  /** The connect manager, which provides active connectivity */
  private ConnectManager m_ConnectManager;
  
  /** The broadcast manager, which provides broadcast connectivity */
  private BroadcastManager m_BroadcastManager;
    
  /** Whether outgoing messages are flagged to wait */
  private boolean m_EnableMessageWait = false;

  /** 
   * Finds the integer value of an unsigned byte.
   * @param b byte to be analyzed
   * @return value of unsigned byte
   */
  private int ByteToInt(byte b)
  {
    // Maps a signed byte to 0..255; for example (byte)0xC0, which is -64, becomes 192.
    if (b < 0) 
    {
      return b + 256;
    }
    return (int) b;
  }

  /** Constructor for the HybNet class. 
   * @param receiver The message receiver to send messages into.
   */
  public HybNet(HybNetMsgReceiver receiver)
  {
    // Defaults are priority 5, live service 8584 and passive service 8585.
    this(receiver,5 /* NORM_PRIORITY */,8584,8585);
  }

  /** Constructor for the HybNet class. 
   * @param receiver The message receiver to send messages into.
   * @param basePriority The base priority to start threads at.
   */
  public HybNet(HybNetMsgReceiver receiver,int basePriority)
  {
    this(receiver,basePriority,8584,8585);
  }
  
  /** Constructor for the HybNet class. 
   * @param receiver The message receiver to send messages into.
   * @param basePriority The base priority to start threads at.
   * @param broadcastService The UDP service used for live connections.
   * @param passiveBroadcastService The UDP service used for passive connections.
   */
  public HybNet(HybNetMsgReceiver receiver,int basePriority,int broadcastService,
                int passiveBroadcastService)
  {
    m_ExternalMsgReceiver = receiver;

    // Values at or above MAX_PRIORITY become MAX_PRIORITY - 1, so the +1 given to manager threads
    // stays in range; 10 becomes 9, and the managers run at 10.
    m_BasePriority = basePriority < Thread.MAX_PRIORITY ? basePriority : Thread.MAX_PRIORITY - 1;
    m_LiveIpService = broadcastService;
    m_PassiveIpService = passiveBroadcastService;

    try 
    {
      InetAddress address = InetAddress.getLocalHost();
      m_HostName = new String(address.getHostName());
      m_HostAddressArray = address.getAddress();
      m_NetworkId = (ByteToInt(m_HostAddressArray[0]) << 24) | 
        (ByteToInt(m_HostAddressArray[1]) << 16) | 
        (ByteToInt(m_HostAddressArray[2]) << 8) | 
        (ByteToInt(m_HostAddressArray[3]));
    }
    catch (UnknownHostException e)
    {
      m_HostName = new String("Unknown");
      // An id of 0 makes the broadcast manager exit without listening.
      m_NetworkId = 0;
    }

    // The serial number is static and restarts at 0 with each new instance.
    m_SerialNum = 0;

    // Manager threads run one priority level above the base.
    m_BroadcastManager = new BroadcastManager(this,m_BasePriority + 1);
    m_ConnectManager = new ConnectManager(this,m_BasePriority + 1);

    m_OutputMsgQueue = new OutputMsgQueue(this,true);
    m_InputMsgQueue = new InputMsgQueue(this,true);
    
    m_PassiveOutputMsgQueue = new OutputMsgQueue(this,false);
    m_PassiveInputMsgQueue = new InputMsgQueue(this,false);
    
    // The queues start before the broadcast listener, so received broadcasts always have a running
    // queue to enter.
    m_InputMsgQueue.Start();
    m_OutputMsgQueue.Start();
    m_PassiveInputMsgQueue.Start();
    m_PassiveOutputMsgQueue.Start();

    m_BroadcastManager.start();
  }

  /** Obtain the host name of this client */
  public static String GetHostName()
  {
    return m_HostName;
  }

  /** Obtain the host address of this client */
  public static byte[] GetHostAddressArray()
  {
    // Returns the stored array itself, so a caller's changes alter the recorded address.
    return m_HostAddressArray;
  }
  
  /** Obtain the network id of this client */
  public static int GetNetworkId()
  {
    return m_NetworkId;
  }
  
  /** Obtain the serial number of this client */
  public static int GetSerialNum()
  {
    return m_SerialNum;
  }

  /** Obtain the broadcast service for messages */
  public int GetIpService(boolean live)
  {
    if (live)
    {
      return m_LiveIpService;
    }
    return m_PassiveIpService;
  }
  
  /** Determines whether the host IP Address is within the default net */
  public boolean IsHostIpNetDefault()
  {
    // Compares the first three octets with the top three bytes of GetDefaultIpNet; the fourth
    // octet is ignored.
    return ((ByteToInt(m_HostAddressArray[0]) == 0xce) && 
            (ByteToInt(m_HostAddressArray[1]) == 0x13) &&
            (ByteToInt(m_HostAddressArray[2]) == 0xc0));
  }

  /** Obtains the first three octets of the net that this host IP Address resides in */
  public int GetHostIpNet()
  {
    return (ByteToInt(m_HostAddressArray[0]) << 24) + (ByteToInt(m_HostAddressArray[1]) << 16) +
      (ByteToInt(m_HostAddressArray[2]) << 8);
  }

  /** Obtains the first three octets of the default net */
  public int GetDefaultIpNet()
  {
    // The high bit is set, so this is negative as an int; compare it with GetHostIpNet bit for
    // bit.
    return 0xce13c000;
  }
  
  /** Make a connection to a client through network id */
  public int MakeConnection(int targetId)
  {
    // Returns targetId when a new live connection is made, otherwise 0.
    return m_ConnectManager.MakeConnection(targetId,true);
  }

  /** Break a connection to a client through network id */
  public void BreakConnection(int targetId)
  {
    // Closes the local live channel at once, without sending anything to the peer.
    m_ConnectManager.BreakConnection(targetId,true);
  }

  /** Terminate a connection to a client through network id */
  public void TerminateConnection(int targetId)
  {
    // Queues a terminate message so the close is ordered behind earlier outgoing live messages.
    EnqueueOutgoingMessage(new HybNetTerminateConnMsg(m_NetworkId,targetId),true);
  }
  
  void BreakConnection(int targetId,boolean live)
  {
    m_ConnectManager.BreakConnection(targetId,live);
  }

  public void TerminatePassiveConnection(int targetId)
  {
    EnqueueOutgoingMessage(new HybNetTerminateConnMsg(m_NetworkId,targetId),false);
  }

  public void ProcessMessage(HybNetMsg msg,boolean live)
  {
    
    // The wait flag is applied only to messages sent through this method.
    if (m_EnableMessageWait)
    {
      msg.SetWaitEnabled();
    }
    EnqueueOutgoingMessage(msg,live);
  }

  public void EnableMessageWait()
  {
    m_EnableMessageWait = true;
  }

  public void DisableMessageWait()
  {
    m_EnableMessageWait = false;
  }

  public void SetMessageWaitTimeout(int timeoutMs)
  {
    // The timeout applies only to the live output queue.
    m_OutputMsgQueue.SetMessageWaitTimeout(timeoutMs);
  }
  
  void PostMessage(HybNetMsg msg,boolean live)
  {
    // Hands the message to the external receiver given at construction.
    m_ExternalMsgReceiver.ProcessMessage(msg,live);
  }

  void EnqueueOutgoingMessage(HybNetMsg msg,boolean live)
  {
    if (live)
    {
      m_OutputMsgQueue.EnqueueMessage(msg);
    }
    else
    {
      m_PassiveOutputMsgQueue.EnqueueMessage(msg);
    }
  }

  void EnqueueIncomingMessage(HybNetMsg msg,boolean live)
  {
    if (live)
    {
      m_InputMsgQueue.EnqueueMessage(msg);
    }
    else
    {
      m_PassiveInputMsgQueue.EnqueueMessage(msg);
    }
  }

  void DeliverBroadcastMessage(HybNetMsg msg)
  {
    m_BroadcastManager.DeliverMessage(msg);
  }
  
  void DeliverConnectMessage(HybNetMsg msg,boolean live)
  {
    // Type 0, subtype 2 is treated as a terminate message; the casts below rely on it.
    if (msg.GetMsgType() == 0 &&
        msg.GetMsgSubType() == 2)
    {
      // A live terminate always breaks; a passive one breaks only if it targets the current
      // passive connection.
      if (live || m_CurrentPassiveConnection == ((HybNetTerminateConnMsg)msg).GetTargetNetworkId())
      {
        BreakConnection(((HybNetTerminateConnMsg)msg).GetTargetNetworkId(),live);
        if (!live)
        {
          m_CurrentPassiveConnection = 0;
        }
      }
      // Clears the remembered refusal so the next message to that id tries to connect again.
      if (!live && m_LastPassiveConnectionRefused == ((HybNetTerminateConnMsg)msg).GetTargetNetworkId())
      {
        m_LastPassiveConnectionRefused = 0;
      }
      return;
    }
    else if (!live)
    {
      int destinationId = msg.GetDestNetworkId();
      // Only one passive connection exists at a time; a new destination breaks the previous one
      // first.
      if (m_CurrentPassiveConnection != destinationId)
      {
        if (m_CurrentPassiveConnection != 0)
        {
          BreakConnection(m_CurrentPassiveConnection,false);
        }

        m_CurrentPassiveConnection = 0;
        
        // A destination refused last time is not retried; its messages are dropped until a
        // terminate for it, or until another destination succeeds or is refused.
        if (m_LastPassiveConnectionRefused == destinationId)
        {
          if (msg.GetMsgType() == 0 &&
              msg.GetMsgSubType() == 2)
          {
            m_LastPassiveConnectionRefused = 0;
          }
          return;
        }

        // MakeConnection returns destinationId only when it made a new connection; 0 covers every
        // failure.
        if (m_ConnectManager.MakeConnection(destinationId,false) != destinationId)
        {
          /* The passive connection could not be made */
          EnqueueIncomingMessage(new HybNetPassiveConnRefusedMsg(m_NetworkId,destinationId),false);
          m_LastPassiveConnectionRefused = destinationId;
          return;
        } 
        else
        {
          m_CurrentPassiveConnection = destinationId;
          m_LastPassiveConnectionRefused = 0;
        }
      }
    }
    // Live messages go to any open channel; passive messages reach here only for the current
    // connection.
    m_ConnectManager.DeliverMessage(msg,live);
  }

  void NotifyOutputContinue(int seriesNum,int index,boolean live)
  {
    if (live)
    {
      // Tokens for live outgoing series go to the live output queue, and passive tokens to the
      // passive one.
      m_OutputMsgQueue.ReceivedToken(seriesNum,index);
    }
    else
    {
      m_PassiveOutputMsgQueue.ReceivedToken(seriesNum,index);
    }
  }

  void RegisterOutputWait(int seriesNum,int index,boolean live)
  {
    if (live)
    {
      // Registers the wait with the input queue of the same kind, which watches for the matching
      // token.
      m_InputMsgQueue.NotifyOnToken(seriesNum,index);
    }
    else
    {
      m_PassiveInputMsgQueue.NotifyOnToken(seriesNum,index);
    }
  }

}
