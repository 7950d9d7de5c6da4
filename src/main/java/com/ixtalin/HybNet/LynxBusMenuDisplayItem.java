/*
 * Fixes menu 120 as three choices, off, slave and master, with values 0 to 2 and mnemonics O, S,
 * M; the default index is 0.
 */
package com.ixtalin.HybNet;

public class LynxBusMenuDisplayItem extends IntMultiMenuDisplayItem
{
   public LynxBusMenuDisplayItem()
   {
      super(120, "Lynx Bus",
                 new int[]{0, 1, 2},
                 new String[]{"Off           ", "Slave/KCU     ",
                              "Master        "},
                 new String[]{"Lynx Bus Off", "Lynx Bus is Slave",
                              "Lynx Bus is Master"},
                 new char[]{'O', 'S', 'M'});
   }
}
