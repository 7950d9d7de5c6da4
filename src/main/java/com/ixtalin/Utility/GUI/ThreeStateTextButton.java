/*
 * Text button with off, ready and on states shown by background colour: on uses the blink colour,
 * off the normal colour, and ready switches between them on each tick of a shared BlinkTimer.
 * Clicks go to the given listener with the button text as action command.
 */
package com.ixtalin.Utility.GUI;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class ThreeStateTextButton extends JButton implements ActionListener
{
public static final int c_off   = 0;
public static final int c_ready = 1;
public static final int c_on    = 2;

  int   m_state;
private boolean m_blink_state;
private BlinkTimer m_timer;
private Color   m_normal_color;
private Color   m_blink_color;

/** 1st text; 2nd action listener; 3rd initial state; 4th blinking timer;
    5th button normal color; 6th blinking/pressed color; 7th font
*/
public ThreeStateTextButton(String name, ActionListener a_listener,
                            int state, BlinkTimer timer,
                            Color normal_color,Color blink_color, Font font)
  { super(name);
    m_timer        = timer;
    m_state        = state;
    m_blink_state  = m_timer.GetState();
    m_normal_color = normal_color;
    m_blink_color  = blink_color;
    SetBackgroundToReflectState();
    addActionListener(a_listener);
    setActionCommand(name);
    setFont(font);
  }

// This function can be used to set the non-armed non-blinking color
// to a non-default color
public void SetOffBackgroundColor(Color normal_color) {
  // Takes effect at once, also for the dark phase of ready.
  m_normal_color = normal_color;
  SetBackgroundToReflectState();
}

private void SetBackgroundToReflectState()
  { if((m_state==c_on) ||
       ((m_state==c_ready)&&(m_blink_state)) )
    {
    setBackground(m_blink_color);
    }
  else
  {
     setBackground(m_normal_color);
  }
 }

public void SetState(final int state){
    if( m_state!=state ){
        // Subscribing happens only on a change into ready, and the phase is copied so the button
        // matches others on the same timer.
        if(state==c_ready){
            m_timer.Subscribe(this);
            m_blink_state = m_timer.GetState();
        }
        else
        if( m_state==c_ready ){
            m_timer.Unsubscribe(this);
        }
        m_state = state;
        SetBackgroundToReflectState();
        repaint();
    }
}

public int GetState(){
    return m_state;
}

//blink timer callback
public void actionPerformed(final ActionEvent evt){
       // Ticks arriving after leaving ready are ignored.
       if( m_state==c_ready ){
        m_blink_state = m_timer.GetState();
        SetBackgroundToReflectState();
        repaint();
    }
}

}
