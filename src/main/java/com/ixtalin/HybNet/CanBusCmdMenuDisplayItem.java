package com.ixtalin.HybNet;

/** This is the display item that selects the MMR bus request mode */
public class CanBusCmdMenuDisplayItem extends IntMultiMenuDisplayItem
{
  /** Create a menu item submenu that selects the MMR bus mode */
  public CanBusCmdMenuDisplayItem()
  {
    // Values 0, 1 and 2 map by position to Off, Slave and Master and to the keys O, S and M.
    super(110,"MMR Bus Request",
          new int[] { 0,1,2 },
          new String[] { "Off              ","Slave            ","Master           " },
          new String[] { "Disable MMR Bus","MMR is slave","MMR is master" },
          new char[] { 'O','S','M' });
  }
}
