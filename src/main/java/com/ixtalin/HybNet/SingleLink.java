/*
 * One node of a singly linked chain: a stored item and the next node, which is null at the end.
 */
package com.ixtalin.HybNet;

public class SingleLink
{
   Object m_Data;
   SingleLink m_NextLink;

   public SingleLink(Object data)
   {
      m_Data = data;
      m_NextLink = null;
   }
}
