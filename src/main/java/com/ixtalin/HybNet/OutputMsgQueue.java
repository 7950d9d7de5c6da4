package com.ixtalin.HybNet;

class OutputMsgQueue implements MsgQueueReceiver
{
   private HybNet m_HybNet;
   private MsgQueue m_MsgQueue;
   private long m_MsgWaitTimeout;
   private boolean m_Live;

//-----------------------------------------------------------------------------

   OutputMsgQueue(HybNet hybNet, boolean live)
   {
      // Default to 30 seconds
      m_MsgWaitTimeout = 30 * 1000;

      m_HybNet = hybNet;
      m_Live = live;
      // The queue must not start before Start() is called, and Start() may be called only once,
      // because Thread.start throws IllegalThreadStateException on a second call.
      m_MsgQueue = new MsgQueue(this);
   }

//-----------------------------------------------------------------------------

   void SetMessageWaitTimeout(int timeoutInSeconds)
   {
      // 1000L keeps the product in long. For example, 3,000,000 s times int 1000 would overflow. 0
      // makes wait() block until notified. A negative value makes wait() throw
      // IllegalArgumentException.
      m_MsgWaitTimeout = timeoutInSeconds * 1000L;
   }

//-----------------------------------------------------------------------------

   void Start()
   {
      m_MsgQueue.start();
   }

//-----------------------------------------------------------------------------

   void EnqueueMessage(HybNetMsg msg)
   {
      m_MsgQueue.EnqueueObject(msg);
   }

//-----------------------------------------------------------------------------

/*
   Output messages are deposited in a queue for delivery via a dedicated thread.
*/

   public void ProcessMessageFromQueue(HybNetMsg msg)
   {
      // Destination ids -1 and -256 are both treated as broadcast and never wait.
      if ((msg.GetDestNetworkId() == -1) ||
          (msg.GetDestNetworkId() == -256))
      {
         m_HybNet.DeliverBroadcastMessage(msg);
      }
      /*
         If the msg.WaitEnabled() flag is set, the queue thread waits
         for the expected status (or the timeout) before processing
         any other queued messages.
      */
      else if (msg.WaitEnabled() && (msg.WaitForStatus() != 0))
      {
         DeliverConnectMessageWait(msg);
      }
      else
      {
         /*
            Go ahead and send the msg
         */
         m_HybNet.DeliverConnectMessage(msg, m_Live);
      }
   }

//-----------------------------------------------------------------------------

   private synchronized void DeliverConnectMessageWait(HybNetMsg msg)
   {
      // Register the wait before sending the message
      m_HybNet.RegisterOutputWait(msg.GetDestNetworkId(), msg.WaitForStatus(), m_Live);

      // Now deliver the message to be sent
      m_HybNet.DeliverConnectMessage(msg, m_Live);

      // This thread holds the monitor from registering through sending, so ReceivedToken blocks
      // until wait() releases it. A fast reply therefore cannot be missed. The wait ends on notify
      // or on timeout, whichever comes first.
      try {wait(m_MsgWaitTimeout);} catch (InterruptedException e) {}
   }

//-----------------------------------------------------------------------------

   synchronized void ReceivedToken(int recvdNetworkId, int statusCode)
   {
      // The arguments are not checked, so any call wakes the waiting send. If nothing is waiting,
      // the notify has no effect.
      notify();
   }
}
