/*
 * Callback that MsgQueue's thread calls with each dequeued message, one at a time.
 */
package com.ixtalin.HybNet;

public interface MsgQueueReceiver
{
   public abstract void ProcessMessageFromQueue(HybNetMsg msg);
}
