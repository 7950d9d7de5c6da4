/*
 * Fixes menu 122 as an off/on pair with values 0 and 1; off uses mnemonic 'F' and on uses 'O'.
 */
package com.ixtalin.HybNet;

public class LynxV500ModeMenuDisplayItem extends IntMultiMenuDisplayItem
{
   public LynxV500ModeMenuDisplayItem()
   {
      super(122, "Lynx V500 Mode",
                 new int[]{0, 1},
                 new String[]{"Off             ", "On              "},
                 new String[]{"Lynx V500 Mode Off", "Lynx V500 Mode On"},
                 new char[]{'F', 'O'});
   }
}
