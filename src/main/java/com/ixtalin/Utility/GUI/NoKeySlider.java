/*
 * Slider that cannot be moved from the keyboard.
 */
package com.ixtalin.Utility.GUI;

import java.awt.event.KeyEvent;

import javax.swing.JSlider;

public class NoKeySlider extends JSlider
{

public NoKeySlider(int orientation,int minimum,int maximum,int value)
  {
  super(orientation,minimum,maximum,value);
  }
  
/**
 * Dropping all key events also skips any key listeners.
 */
protected void processKeyEvent(KeyEvent e)
  { }

}
