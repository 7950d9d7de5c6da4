package com.ixtalin.HybNet;

import java.io.IOException;
import java.util.Hashtable;

/** This class manages the live and passive connections to other clients. */
class ConnectManager
{
  /** The HybNet instance that this manager is working through */
  private HybNet m_HybNet;
  
  /** Used as the thread priority for connection threads */
  private int m_ChannelPriority;
  
  /** A table of the connections for a given HybNet pointed to by its network id */
  private Hashtable m_ConnectTable;

  /** The thread group that all of the connections are contained in */
  private ThreadGroup m_ConnectGroup;

  /** A table of the passive connections for a given HybNet pointed to by its network id */
  private Hashtable m_PassiveConnectTable;
  
  /**
   * Construct a connect channel manager
   */
  ConnectManager(HybNet HybNet,int priority)
  {
    m_HybNet = HybNet;
    m_ChannelPriority = priority;
    m_ConnectGroup = new ThreadGroup("ConnectChannels");
    // Both tables start with a capacity of 17 and are keyed by Integer network id.
    m_ConnectTable = new Hashtable(17);
    m_PassiveConnectTable = new Hashtable(17);
  }

  int MakeConnection(int targetId,boolean live)
  {
    // 0 signals failure; only a newly made connection returns targetId.
    int result = 0;
    ConnectChannel channel = null;
    
    if (live)
    {
      // A kind that already holds 2 or more channels refuses new ones and returns 0.
      if (m_ConnectTable.size() >= 2 || m_ConnectTable.size() >= (15))
      {
        return result;
      }
    }
    else
    {
      if (m_PassiveConnectTable.size() >= 2 || m_PassiveConnectTable.size() >= 15)
      {
        return result;
      }
    }
    
    Integer key = new Integer(targetId);
    
    if (live)
    {
      channel = (ConnectChannel)m_ConnectTable.get(key);
    }
    else
    {
      channel = (ConnectChannel)m_PassiveConnectTable.get(key);
    }
    // An existing channel also returns 0, so callers comparing the result with targetId treat it
    // as not made.
    if (channel != null)
    {
      return result;
    }

    int targetNet = (targetId & 0xff000000) >>> 24;
    int targetSubNet = (targetId & 0x00ff0000) >>> 16;
    int targetHost = (targetId & 0x0000ff00) >>> 8;
    int targetClient = targetId & 0x000000ff;

    String targetIpNetworkName =
      new StringBuffer().append(targetNet).append(".").
      append(targetSubNet).append(".").append(targetHost).append(".").
      append(targetClient).toString();
    
    try
    {
      // Connecting blocks the caller; the port depends on whether the connection is live or
      // passive.
      channel = new ConnectChannel(targetId,m_HybNet,m_ConnectGroup,
                                   targetIpNetworkName,m_HybNet.GetIpService(live),live);
    }
    catch (IOException e)
    {
      return result;
    }

    if (live)
    {
      // The channel is registered before its thread starts, so an early end of the thread still
      // finds its entry to remove.
      m_ConnectTable.put(new Integer(targetId),channel);

      m_HybNet.EnqueueIncomingMessage(new HybNetConnEstablishedMsg(HybNet.GetNetworkId(),targetId),true);
    }
    else
    {
      m_PassiveConnectTable.put(new Integer(targetId),channel);

      m_HybNet.EnqueueIncomingMessage(
        new HybNetPassiveConnEstablishedMsg(HybNet.GetNetworkId(),targetId),false);
    }
    
    result = targetId;
    // Channel threads run at the manager's priority, one above the base.
    channel.setPriority(m_ChannelPriority);
    channel.start();
    
    return result;
  }

  void BreakConnection(int targetId,boolean live)
  {
    ConnectChannel channel = null;
    Integer key = new Integer(targetId);
    if (live)
    {
      channel = (ConnectChannel)m_ConnectTable.get(key);
    }
    else
    {
      channel = (ConnectChannel)m_PassiveConnectTable.get(key);
    }
    
    if (channel != null)
    {
      // Marks the close as requested before closing, so the channel's reader does not also report
      // a lost connection.
      channel.SetCloseRequested();
      channel.dispose();

      if (live)
      {
        m_ConnectTable.remove(key);
        m_HybNet.EnqueueIncomingMessage(new HybNetConnTerminatedMsg(HybNet.GetNetworkId(),targetId),true);
      }
      else
      {
        m_PassiveConnectTable.remove(key);
        m_HybNet.EnqueueIncomingMessage(
          new HybNetPassiveConnTerminatedMsg(HybNet.GetNetworkId(),targetId),false);
      }
    }
  }

  void DeliverMessage(HybNetMsg msg,boolean live)
  {    
    int targetId = msg.GetDestNetworkId();
    
    // broadcast and group destinations are not delivered over a connection
    if ((targetId == -1) ||
        (targetId == -256) ||
        (targetId == -65536))
    {
      return;
    }
    
    Integer key = new Integer(targetId);
    ConnectChannel channel = null;
    if (live)
    {
      channel = (ConnectChannel)m_ConnectTable.get(key);
    }
    else
    {
      channel = (ConnectChannel)m_PassiveConnectTable.get(key);
    }
    
    if (channel != null)
    {
      // A destination with no channel of this kind is silently dropped.
      channel.SendMessage(msg);
    } 
  }
}
