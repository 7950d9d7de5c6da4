/*
 * Plain menu items built like the check-box variant: the label doubles as action command, with an
 * optional enabled flag and Ctrl-letter accelerator.
 */
package com.ixtalin.Utility.GUI;

import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class CommandMenuItem extends JMenuItem
{

public CommandMenuItem(String label, ActionListener a_listener, Font font)
  {
  super(label);
  addActionListener(a_listener);
  // Listeners receive the label from getActionCommand().
  setActionCommand(label);
  setFont(font);
  }
  
public CommandMenuItem(
           String label,ActionListener a_listener,
           boolean enable_accelerator, Font font)
  {
  super(label);
  addActionListener(a_listener);
  setActionCommand(label);
  // False disables the whole item, not only a shortcut.
  setEnabled(enable_accelerator);
  setFont(font);
  }

public CommandMenuItem(
           String label,ActionListener a_listener,
           char accelerator, boolean enable_accelerator, Font font)
  {
  super(label);
  addActionListener(a_listener);
  setActionCommand(label);
  // Upper-casing turns a lower-case letter into its key code, e.g. 'q' to 'Q', giving Ctrl+Q.
  if ((accelerator>='a')&&(accelerator<='z'))
    accelerator = (char)(accelerator-'a'+'A');
  setAccelerator(KeyStroke.getKeyStroke(accelerator,InputEvent.CTRL_MASK));
  setEnabled(enable_accelerator);
  setFont(font);
  }

}
