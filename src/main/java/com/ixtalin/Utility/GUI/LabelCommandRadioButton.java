package com.ixtalin.Utility.GUI;

import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

/**
 * Radio button whose action command is its label. This class does not add it to any ButtonGroup.
 */
public class LabelCommandRadioButton extends JRadioButton
{

/** create an automatic radiobutton where the action command will be labeled with same string that is used
as the label text in the radiobutton.  Font is set to the font that is passed in.
*/
public LabelCommandRadioButton(String label,ActionListener a_listener,
                               boolean state, Font font)
  {
  super(label,state);
  addActionListener(a_listener);
  setActionCommand(label);
  setFont(font);
  }

}
