package com.ixtalin.Utility.GUI;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;

public class TextLabel extends JLabel
{

/** a label with the given text drawn in black.
    Font is set to the font that is passed in.
*/
public TextLabel(String label,Font font)
  {
  super(label);
  setFont(font);
  // Foreground is forced to black, not the look-and-feel default.
  setForeground(Color.black);
  }

}
