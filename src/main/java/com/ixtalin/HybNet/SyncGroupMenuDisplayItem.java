/*
 * Fixes menu 100 as four sync groups; labels 1 to 4 map to values 0 to 3, one less than the group
 * number. The default index is 0.
 */
package com.ixtalin.HybNet;

public class SyncGroupMenuDisplayItem extends IntMultiMenuDisplayItem
{
   public SyncGroupMenuDisplayItem()
   {
      super(100, "Sync Group",
                 new int[]{0, 1, 2, 3},
                 new String[]{"1             ", "2             ",
                              "3             ", "4             "},
                 new String[]{"Sync group 1", "Sync group 2",
                              "Sync group 3", "Sync group 4"},
                 new char[]{'1', '2', '3', '4'});
   }
}
