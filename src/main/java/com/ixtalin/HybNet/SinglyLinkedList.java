package com.ixtalin.HybNet;

import java.io.IOException;
import java.util.NoSuchElementException;

/*
   A SinglyLinkedList, supports creation and removal of elements as a first
   in, first out list.  We can Append elements to the end, and RemoveHead elements
   from the front of the list.
*/

public class SinglyLinkedList
{
   /**
    * Both head and tail are null exactly when the list is empty.
    */
   private SingleLink m_Head;
   private SingleLink m_Tail;
   private int m_Size;

//-----------------------------------------------------------------------------

   public SinglyLinkedList()
   {
      m_Head = null;
      m_Tail = null;

      m_Size = 0;
   }

//-----------------------------------------------------------------------------

   public int Size() {return(m_Size);}

//-----------------------------------------------------------------------------

   public void Append(Object data)
   {
      SingleLink element;

      element = new SingleLink(data);

      // initialize tail and head
      if (m_Tail == null)
      {
         // On an empty list the new link becomes both head and tail.
         m_Tail = element;
         m_Head = element;
      }
      else
      {
         m_Tail.m_NextLink = element;
         m_Tail = element;
      }

      m_Size += 1;
   }

//-----------------------------------------------------------------------------

   public Object GetHead()
   {
      // Returns the front element without removing it, or null when the list is empty.
      Object data;

      data = null;

      if (m_Head == null)
      {
         return(data);
      }

      data = m_Head.m_Data;

      return(data);
   }

//-----------------------------------------------------------------------------

   public Object RemoveHead() throws IOException
   {
      Object data;

      data = null;

      // An empty list returns null, which looks the same as a stored null element. Use Size() to
      // tell them apart.
      if (m_Head == null)
      {
         return(data);
      }

      // get the data from the head
      data = m_Head.m_Data;

      // there is only one link left
      if (m_Head.m_NextLink == null)
      {
         // A last link must be both head and tail with a size of 1. Anything else raises the
         // unchecked NoSuchElementException.
         if ((m_Head != m_Tail) || (m_Size != 1))
         {
            throw new NoSuchElementException();
         }

         m_Head = null;
         m_Tail = null;
      }
      else
      {
         // The tail is left unchanged because more than one link remains.
         m_Head = m_Head.m_NextLink;
      }

      m_Size -= 1;

      return(data);
   }
}
