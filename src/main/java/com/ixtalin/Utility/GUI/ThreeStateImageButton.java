/*
 * Image button with off, ready and on states: on shows the active image, off the inactive one, and
 * ready alternates them in step with a shared BlinkTimer, joined when SetState moves into ready
 * and left when it moves out.
 */
package com.ixtalin.Utility.GUI;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class ThreeStateImageButton extends JButton implements ActionListener
{
public static final int c_off = 0;
public static final int c_ready = 1;
public static final int c_on = 2;

private ImageIcon m_inact_image;
private ImageIcon m_act_image;
int m_state;
private boolean m_blink_state;
private BlinkTimer m_timer;

public ThreeStateImageButton(String name,ActionListener a_listener,int state,BlinkTimer timer)
  {
  super();
  // Both images must be preloaded, e.g. by ImagePreloader.PreloadTwoStateImage(name); the size
  // below reads the active image.
  m_inact_image = ImagePreloader.GetPreloadedImage(name);
  m_act_image = ImagePreloader.GetPreloadedImage(name+"_act");
  m_timer = timer;
  m_state = state;
  m_blink_state = m_timer.GetState();
  // Four pixels of padding: a 16x16 icon gives a fixed 20x20 button.
  Dimension size = new Dimension(m_act_image.getIconWidth()+4,m_act_image.getIconHeight()+4);
  setMinimumSize(size);
  setMaximumSize(size);
  setPreferredSize(size);
  SetImagesToReflectState();
  addActionListener(a_listener);
  setActionCommand(name);
  }

private void SetImagesToReflectState()
  {
  ImageIcon icon;
  ImageIcon pressed_icon;
  // Shown and pressed images swap, so a press always shows the opposite image.
  if ((m_state==c_on) ||
      ((m_state==c_ready)&&(m_blink_state)))//the two positions are switched for blinking buttons
    {
    icon = m_act_image;
    pressed_icon = m_inact_image;
    }
  else
    {
    icon = m_inact_image;
    pressed_icon = m_act_image;
    }
  setIcon(icon);
  setPressedIcon(pressed_icon);
  }

public void SetState(int state)
  { if (m_state != state)
    {
    // Entering ready joins the timer and adopts its current phase; leaving ready quits it, so the
    // timer can stop when no button blinks.
    if (state==c_ready)
      {
      m_timer.Subscribe(this);
      m_blink_state = m_timer.GetState();
      }
    else
      if (m_state==c_ready)
        m_timer.Unsubscribe(this);
    m_state = state;
    SetImagesToReflectState();
    repaint();
    }
  }

public int GetState()
  { return m_state; }

public void actionPerformed(ActionEvent evt)//blink timer callback
  { if (m_state==c_ready)
    {
    m_blink_state = m_timer.GetState();
    SetImagesToReflectState();
    repaint();
    }
  }

}
