package com.ixtalin.HybNet;

/** This is the display item that determines the frame reference */
public class FrameRefMenuDisplayItem extends IntMultiMenuDisplayItem
{
  /** Create a menu item submenu that selects the frame reference */
  public FrameRefMenuDisplayItem()
  {
    // Values 0 and 1 pair by position with Automatic and Video and with the keys A and V.
    super(1,"Frame Reference",
          new int[] { 0,1 },
          new String[] { "Automatic       ", "Video           " },
          new String[] { "Automatically determined", "Video frame reference" },
          new char[] { 'A','V' });
  }
}
