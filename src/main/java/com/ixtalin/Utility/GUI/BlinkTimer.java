/*
 * One Swing timer shared by blinking widgets: each tick flips an on/off flag, then calls every
 * subscribed listener, which reads the new flag through GetState; ticking runs only while
 * listeners are subscribed.
 */
package com.ixtalin.Utility.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Timer;

public class BlinkTimer extends Timer implements ActionListener
{
private boolean m_state;
private Vector m_subscribers = new Vector();

public BlinkTimer(int milliseconds)
  {
  super(milliseconds,new DummyActionListener());
  this.addActionListener(this);
  this.stop();
  }

public boolean GetState()
  { return m_state; }

public void Subscribe(ActionListener a_listener)
  {
  m_subscribers.addElement(a_listener);
  // Only the first subscriber starts the timer, restarting the phase at true.
  if (m_subscribers.size()==1)
    {
    m_state = true;
    this.start();
    }
  }
  
public void Unsubscribe(ActionListener a_listener)
  {
  m_subscribers.removeElement(a_listener);
  if (m_subscribers.size()==0)
    this.stop();
  }

public void actionPerformed(ActionEvent evt)
  {
  m_state = !m_state;
  // Iterate a copy so listeners may unsubscribe in the middle of the loop.
  Vector subs = (Vector)m_subscribers.clone();
  int num_subs = subs.size();
  for (int i=0; i<num_subs; i++)
    ((ActionListener)subs.elementAt(i)).actionPerformed(evt);
  }

}
