package com.ixtalin.HybNet;

/** This is the display item that determines whether we record over things recorded previously */
public class DestructiveRecMenuDisplayItem extends IntMultiMenuDisplayItem
{
  
  /** Create a menu item that selects the record mode */
  public DestructiveRecMenuDisplayItem()
  {
    // Only values 0 and 2 are offered, paired by position with the labels and the keys N and T.
    super(200,"Record Mode",
          new int [] { 0,2 },
          new String[] { "Non-Destructive   ","Tape Mode         " },
          new String[] { "Don't overwrite existing sound files",
                         "Overwrite existing sound files" },
          new char[] { 'N','T' });
  }
}
