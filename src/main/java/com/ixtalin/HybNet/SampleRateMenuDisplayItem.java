/*
 * Builds menu 4 with the fourteen sample-rate codes sorted by frequency, not by code, so a menu
 * index is not a RateDefs code: index 0 holds SR_42294, code 6. Prompts are padded to 16
 * characters, tips are the same text unpadded, and mnemonics run 1 to 9, then A to E.
 */
package com.ixtalin.HybNet;

public class SampleRateMenuDisplayItem extends IntMultiMenuDisplayItem
{
   public SampleRateMenuDisplayItem()
   {
      // The default 3 is an array position: GetMenuValue(3) yields SR_44100, code 1.
      super(  4, "Sample Rate",
                 new int[]
                 {
                    RateDefs.SR_42294,   RateDefs.SR_42336,   RateDefs.SR_44056,
                    RateDefs.SR_44100,   RateDefs.SR_44144,   RateDefs.SR_45938,
                    RateDefs.SR_45983,   RateDefs.SR_46034,   RateDefs.SR_46080,
                    RateDefs.SR_47952,   RateDefs.SR_48000,   RateDefs.SR_48048,
                    RateDefs.SR_50000,   RateDefs.SR_50050
                 },
                 new String[]
                 {
                    "42294 (44x23/25)",  "42336 (44x24/25)",  "44056 (44100-)  ",
                    "44100           ",  "44144 (44100+)  ",  "45938 (44x25/24)",
                    "45983 (44x25/23)",  "46034 (48x23/25)",  "46080 (48x24/25)",
                    "47952 (48000-)  ",  "48000           ",  "48048 (48000+)  ",
                    "50000 (48x25/24)",  "50050 (48x25/23)"
                 },
                 new String[]
                 {
                    "42294 (44x23/25)",  "42336 (44x24/25)",  "44056 (44100-)",
                    "44100",             "44144 (44100+)",    "45938 (44x25/24)",
                    "45983 (44x25/23)",  "46034 (48x23/25)",  "46080 (48x24/25)",
                    "47952 (48000-)",    "48000",             "48048 (48000+)",
                    "50000 (48x25/24)",  "50050 (48x25/23)"
                 },
                 new char[]{'1','2','3','4','5','6','7','8','9','A','B','C','D','E'},
                 3 // default is 44100
                                                   ); //super()
   }
}
