package com.ixtalin.HybNet;

/** This is the display item that determines whether all tracks are safe */
public class AllSafeMenuDisplayItem extends IntMultiMenuDisplayItem
{
  /** Create a menu item submenu that selects the all safe state */
  public AllSafeMenuDisplayItem()
  {
    // Values 21 and 20 pair by position with the Off/On labels, descriptions and keys F and O.
    super(201,"All Safe",
          new int[] { 21,20 },
          new String[] { "Off        ","On         " },
          new String[] { "Allow recording    ","Disallow recording " },
          new char[] { 'F','O' });
  }
}
