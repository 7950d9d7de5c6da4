/*
 * Callback that gives a decoded message, along with a boolean flag, to its consumer.
 */
package com.ixtalin.HybNet;

public interface HybNetMsgReceiver
{
  void ProcessMessage(HybNetMsg msg, boolean isNetData);
}
