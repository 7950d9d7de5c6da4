/*
 * Fixes menu 2 as three sample-reference choices, automatic, AES/EBU input and external word
 * clock, with values 0 to 2, mnemonics A, E, X, default index 0.
 */
package com.ixtalin.HybNet;

public class SampleRefMenuDisplayItem extends IntMultiMenuDisplayItem
{
   public SampleRefMenuDisplayItem()
   {
      super(2, "Sample Reference",
               new int[]{0, 1, 2},
               new String[]{"Automatic        ", "AES/EBU Input    ",
                            "Ext Wordclock    "},
               new String[]{"Automatically determined",
                            "AES/EBU input reference", "External word clock"},
               new char[]{'A', 'E', 'X'});
   }
}
