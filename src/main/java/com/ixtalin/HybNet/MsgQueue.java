/*
 * Passes objects from any producer thread to a single consumer thread. EnqueueObject appends to
 * the list and wakes the waiter. Run loops over ProcessQueue, which blocks in GetObjectFromList
 * until an item arrives or termination is flagged, then hands each item to the receiver on this
 * thread. The list is used only inside methods synchronized on this object.
 */
package com.ixtalin.HybNet;

import java.io.IOException;

/*
   A class that manages a Msg queue.
*/

public class MsgQueue extends Thread
{

   private SinglyLinkedList m_List;

   private MsgQueueReceiver m_MsgReceiver;

   private volatile boolean m_Terminate;

//-----------------------------------------------------------------------------

   public MsgQueue()
   {
      this(null);
   }

//-----------------------------------------------------------------------------

   public MsgQueue(MsgQueueReceiver msgReceiver)
   {
      m_List = new SinglyLinkedList();

      m_MsgReceiver = msgReceiver;
      m_Terminate = false;
   }

//-----------------------------------------------------------------------------

   public void SetReceiver(MsgQueueReceiver msgReceiver)
   {
      // Null is ignored, so a receiver can't be cleared; one set after run has started with none
      // is never used, because run has already returned.
      if (msgReceiver != null)
      {
         m_MsgReceiver = msgReceiver;
      }
   }

//-----------------------------------------------------------------------------

   public synchronized void EnqueueObject(Object msg)
   {
      m_List.Append(msg);
      notify();
   }

//-----------------------------------------------------------------------------

   public synchronized Object GetObjectFromList()
   {
      // The loop checks again after every wake, so a wake that finds the list empty waits again;
      // an interrupt becomes termination.
      while ((m_List.Size() <= 0) && !m_Terminate)
      {
         try
         {
            wait();
         }
         catch (InterruptedException e)
         {
            /*
               We've been interrupted, so flag termination.
            */

            m_Terminate = true;
         }
      }

      // With termination flagged and nothing queued, RemoveHead returns null, which ends
      // ProcessQueue's loop.
      try {return(m_List.RemoveHead());} catch (IOException e) {}

      return(null);
   }

//-----------------------------------------------------------------------------

   private void ProcessQueue()
   {
      Object msg;

      msg = null;

      if (m_Terminate)
      {
         return;
      }

      do
      {
         msg = GetObjectFromList();

         if (msg != null)
         {
            // A queued object that isn't a HybNetMsg throws ClassCastException here and ends the
            // thread.
            m_MsgReceiver.ProcessMessageFromQueue((HybNetMsg)msg);
         }

         Thread.yield();
      }
      while ((msg != null) && !m_Terminate);
   }

//-----------------------------------------------------------------------------

   public void run()
   {
      if (m_MsgReceiver != null)
      {
         while (!m_Terminate)
         {
            ProcessQueue();
         }
      }
   }

//-----------------------------------------------------------------------------

   public synchronized void Terminate()
   {
      // After this, at most one more item is taken from the list and delivered; any others stay
      // queued.
      m_Terminate = true;
      notify();
   }
}
