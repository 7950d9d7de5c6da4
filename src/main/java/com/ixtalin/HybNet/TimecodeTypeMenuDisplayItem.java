/*
 * Fixes menu 3 as six time-code types, listed 24, 25, 29.97 drop and non-drop, then 30 drop and
 * non-drop, each mapped to a RateDefs combined code. Menu positions differ from codes: index 0
 * holds FPS_TCT_24, code 3, and index 2 holds FPS_TCT_29_DF, code 5.
 */
package com.ixtalin.HybNet;

public class TimecodeTypeMenuDisplayItem extends IntMultiMenuDisplayItem
{
   public TimecodeTypeMenuDisplayItem()
   {
      super(3, "TimeCode Type",
               new int[]{RateDefs.FPS_TCT_24,
                         RateDefs.FPS_TCT_25,
                         RateDefs.FPS_TCT_29_DF,
                         RateDefs.FPS_TCT_29_NDF,
                         RateDefs.FPS_TCT_30_DF,
                         RateDefs.FPS_TCT_30_NDF},
               new String[]{"24/24     ", "25/25     ",
                            "29.97/DF  ", "29.97/NDF ",
                            "30/DF     ", "30/NDF    "},
               new String[]{"24 fps", "25 fps",
                            "29.97 fps drop", "29.97 fps non-drop",
                            "30 fps drop", "30 fps non-drop"},
               new char[]{'4', '5', 'D', 'N', 'X', '3', ' '});
   }
}
