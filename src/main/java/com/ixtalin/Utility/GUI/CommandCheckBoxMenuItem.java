/*
 * Check-box menu items whose action command equals their label, so one listener can tell items
 * apart by command, with an optional Ctrl-letter accelerator and a given font.
 */
package com.ixtalin.Utility.GUI;

import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.KeyStroke;

public class CommandCheckBoxMenuItem extends JCheckBoxMenuItem
{

public CommandCheckBoxMenuItem(String label, ActionListener a_listener, boolean state, Font font)
  {
  super(label,state);
  addActionListener(a_listener);
  setActionCommand(label);
  setFont(font);
  }

public CommandCheckBoxMenuItem(
           String label,ActionListener a_listener,
           char accelerator, boolean state, Font font)
  {
  super(label,state);
  addActionListener(a_listener);
  setActionCommand(label);
  // KeyStroke.getKeyStroke receives the char as an int key code, and letter key codes match upper
  // case, so 's' becomes 'S' and maps to Ctrl+S.
  if ((accelerator>='a')&&(accelerator<='z'))
    accelerator = (char)(accelerator-'a'+'A');
  setAccelerator(KeyStroke.getKeyStroke(accelerator,InputEvent.CTRL_MASK));
  setFont(font);
  }

public CommandCheckBoxMenuItem(
           String label,ActionListener a_listener,
           char accelerator, boolean state, boolean enable_accelerator, Font font)
  {
  super(label,state);
  addActionListener(a_listener);
  setActionCommand(label);
  if ((accelerator>='a')&&(accelerator<='z'))
    accelerator = (char)(accelerator-'a'+'A');
  setAccelerator(KeyStroke.getKeyStroke(accelerator,InputEvent.CTRL_MASK));
  // setEnabled applies to the whole item, so false greys it out along with its shortcut.
  setEnabled(enable_accelerator);
  setFont(font);
  }

}
