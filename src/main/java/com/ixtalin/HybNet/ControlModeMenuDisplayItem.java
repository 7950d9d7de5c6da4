package com.ixtalin.HybNet;

/** This is the display item that determines who controls the machine */
public class ControlModeMenuDisplayItem extends IntMultiMenuDisplayItem
{
  /** Create a menu item submenu that selects the control mode */
  public ControlModeMenuDisplayItem()
  {
    // Values 0, 1, 2, 4, 5 and 6 pair by position with the labels, descriptions and keys; there is
    // no value 3.
    super(0,"Control Mode",
          new int[] { 0,1,2,4,5,6 },
          new String[] { "Local/MMR     ", "Timecode Chase", "Biphase Chase ",
                         "Serial Tran   ", "Editor        ", "Varispeed     " },
          new String[] { "Local control", "Chase Timecode", "Chase Biphase",
                         "Serial Transport control", "Editor control", "Varispeed control" },
          new char[] { 'L', 'T', 'B', 'S', 'E', 'V', ' ' });
  }
}
