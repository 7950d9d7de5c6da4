/*
 * Defines integer codes for frame rates, time-code types, a combined rate-and-type code and
 * sample-rate indexes, plus clock-count constants. Most groups are plain indexes from 0, with a
 * *_MAX one past the last. The combined code instead splits into bit fields. The c-prefixed fields
 * repeat the same values under other names.
 */
package com.ixtalin.HybNet;

public final class RateDefs
{
   public static final int FPS_30  = 0;
   public static final int FPS_29  = 1;
   public static final int FPS_25  = 2;
   public static final int FPS_24  = 3;
   public static final int FPS_MAX = 4;

   public static final int TCT_NDF = 0;
   public static final int TCT_DF  = 1;
   public static final int TCT_25  = 2;
   public static final int TCT_24  = 3;
   public static final int TCT_MAX = 4;

   /**
    * In the combined code, bits 0 and 1 hold the time-code type and bit 2 marks the 29.97
    * variants. For example, FPS_TCT_29_DF is 5: 5 & 4 is non-zero, and 5 & 3 is 1, TCT_DF.
    */
   public static final int FPS_TCT_NTSC_MASK         = 4;
   public static final int FPS_TCT_30_NDF            = 0;
   public static final int FPS_TCT_30_DF             = 1;
   public static final int FPS_TCT_25                = 2;
   public static final int FPS_TCT_24                = 3;
   public static final int FPS_TCT_29_NDF            = 4;
   public static final int FPS_TCT_29_DF             = 5;
   public static final int FPS_TCT_TCT_MASK          = 3;
   /**
    * Codes 0 to 5 are real rates; 14 and 15 defer to another source and lie above this limit,
    * though FPS_TCT_MASK still keeps them.
    */
   public static final int FPS_TCT_MAX_USEABLE       = 6;
   public static final int FPS_TCT_USE_MASTER        = 14;
   public static final int FPS_TCT_USE_GLOBAL        = 15;
   public static final int FPS_TCT_MASK              = 15;
   public static final int FPS_TCT_MAX               = FPS_TCT_MASK + 1;
   /**
    * Change flags at 128 and 64 sit above the 4-bit mask, so they can share a byte with a combined
    * code without altering it.
    */
   public static final int FPS_TCT_TCT_CHANGE_MASK   = 128;
   public static final int FPS_TCT_RATE_CHANGE_MASK  = 64;

   public static final int cFps_30                   = 0;
   public static final int cFps_29                   = 1;
   public static final int cFps_25                   = 2;
   public static final int cFps_24                   = 3;
   public static final int cFpsTct_30ndf             = 0;
   public static final int cFpsTct_30df              = 1;
   public static final int cFpsTct_25                = 2;
   public static final int cFpsTct_24                = 3;
   public static final int cFpsTct_29ndf             = 4;
   public static final int cFpsTct_29df              = 5;
   public static final int cFpsTct_UseMaster         = 14;
   public static final int cFpsTct_UseGlobal         = 15;

   /**
    * These are indexes, not hertz, and their order differs from frequency order: SR_42294 is 6,
    * above SR_48048 at 5. SR_MAX, 14, is the count.
    */
   public static final int SR_44056                  = 0;
   public static final int SR_44100                  = 1;
   public static final int SR_44144                  = 2;
   public static final int SR_47952                  = 3;
   public static final int SR_48000                  = 4;
   public static final int SR_48048                  = 5;
   public static final int SR_42294                  = 6;
   public static final int SR_42336                  = 7;
   public static final int SR_45938                  = 8;
   public static final int SR_45983                  = 9;
   public static final int SR_46034 =                 10;
   public static final int SR_46080 =                 11;
   public static final int SR_50000 =                 12;
   public static final int SR_50050 =                 13;
   public static final int SR_MAX =                   14;

   public static final int cSampleRate_44056         = 0;
   public static final int cSampleRate_44100         = 1;
   public static final int cSampleRate_44144         = 2;
   public static final int cSampleRate_47952         = 3;
   public static final int cSampleRate_48000         = 4;
   public static final int cSampleRate_48048         = 5;
   public static final int cSampleRate_42294         = 6;
   public static final int cSampleRate_42336         = 7;
   public static final int cSampleRate_45938         = 8;
   public static final int cSampleRate_45983         = 9;
   public static final int cSampleRate_46034         = 10;
   public static final int cSampleRate_46080         = 11;
   public static final int cSampleRate_50000         = 12;
   public static final int cSampleRate_50050         = 13;

   /* We think in these terms for sample V fps calculations */
   public static final int CLOCKS_PER_BRICK = 0x10;
   public static final int CLOCKS_PER_CINDER = 0x100;
   /**
    * 0x400 is 1024, which is 1 shifted left by CLOCKS_PER_SLAB_SHIFT, 10.
    */
   public static final int CLOCKS_PER_SLAB = 0x400;
   public static final int CLOCKS_PER_SLAB_SHIFT = 10;
   /**
    * 0x10 times 3225 gives 51600.
    */
   public static final int CLOCK_FREQ_MAX = (CLOCKS_PER_BRICK * 3225);
   public static final int CLOCK_FREQ_MIN = 38549;

}
