package com.ixtalin.Utility.GUI;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Button that listens to itself and calls ButtonActivated when clicked.
 */
public abstract class LabelCallButton extends JButton implements ActionListener
{

/** create a new button with the given label. A call to ButtonActivated() will occur when the
    button is pressed.  The font of the button will be set to the font that is passed.
*/
public LabelCallButton(String label, Font a_font)
  {
  super(label);
  addActionListener(this);
  // ButtonActivated runs only while the command stays "activate".
  setActionCommand("activate");
  setFont(a_font);
  }

public void actionPerformed(ActionEvent evt)
  {
  // Any other command reaching this listener is ignored.
  if (evt.getActionCommand().equals("activate"))
    ButtonActivated();
  }

public abstract void ButtonActivated();

}
