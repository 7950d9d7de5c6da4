package com.ixtalin.Utility.GUI;

import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Button that hands a command string to a shared listener. The two-string form lets the command
 * differ from the shown text.
 */
public class LabelCommandButton extends JButton
{

/** create an automatic button where the action command will be labeled with same string that is used
as the label text in the button. Font is set to the font that is passed in.
*/
public LabelCommandButton(String label, ActionListener a_listener, Font font)
  {
  super(label);
  addActionListener(a_listener);
  setActionCommand(label);
  setFont(font);
  }

/** create an automatic button where the action command will be labeled with the command string,
and the label will be the text string.  Font is set to the font that is passed in.
*/
public LabelCommandButton(String command, String text, ActionListener a_listener, Font a_font)
  {
  super(text);
  addActionListener(a_listener);
  setActionCommand(command);
  setFont(a_font);
  }

}
