/*
 * Collects integer constants for MMC commands as static fields of a final class, referenced as
 * MmcDefs.NAME. Each group is either a set of single-bit masks tested with AND and OR or a set of
 * codes compared for equality. Groups reuse the same numbers, so a value means something only
 * together with the field it came from. Every value fits in seven bits, 0 to 127.
 */
package com.ixtalin.HybNet;

/*
 Constants used with the MMC commands.
*/

public final class MmcDefs
{

   public final static int MMC_OFF                   = 0;
   public final static int MMC_ON                    = 1;
   public final static int MMC_AS_DEF_LOC            = 127;
   /**
    * Track masks are single bits 1, 4, 8 and 16; MMC_TRK_MASK is 31, bits 0 to 4, so it also
    * covers value 2, which has no named mask.
    */
   public final static int MMC_TRK_VIDEO_MASK        = 1;
   public final static int MMC_TRK_TC_MASK           = 4;
   public final static int MMC_TRK_AUX_A_MASK        = 8;
   public final static int MMC_TRK_AUX_B_MASK        = 16;
   public final static int MMC_TRK_MASK              = 31;
   /**
    * Error-handling masks use bits 0, 1, 2, 4 and 5; value 8 has no name here.
    */
   public final static int MMC_CMD_ERR_HALT_MASK     = 1;
   public final static int MMC_CMD_ERR_PROC_MASK     = 2;
   public final static int MMC_CMD_ERR_EVENT_MASK    = 4;
   public final static int MMC_CMD_ERR_UNSOL_MASK    = 16;
   public final static int MMC_CMD_ERR_TX_MASK       = 32;
   /**
    * From here the error values are plain codes, not masks, in four bands: 1 to 9, 32 to 38, 64 to
    * 73 and 96 to 99. They overlap the mask values above, so compare them for equality.
    */
   public final static int MMC_CMD_ERR_RX_OVFL       = 1;
   public final static int MMC_CMD_ERR_SYSEX_LEN     = 2;
   public final static int MMC_CMD_ERR_CNT           = 3;
   public final static int MMC_CMD_ERR_WR_CNT        = 4;
   public final static int MMC_CMD_ERR_GRP_NAM       = 5;
   public final static int MMC_CMD_ERR_PROC_NAM      = 6;
   public final static int MMC_CMD_ERR_EVENT_NAM     = 7;
   public final static int MMC_CMD_ERR_NAM_EXT       = 8;
   public final static int MMC_CMD_ERR_SEG           = 9;
   public final static int MMC_CMD_ERR_UPD_OVFL      = 32;
   public final static int MMC_CMD_ERR_GRP_OVFL      = 33;
   public final static int MMC_CMD_ERR_UNDEF_PROC    = 34;
   public final static int MMC_CMD_ERR_PROC_OVFL     = 35;
   public final static int MMC_CMD_ERR_UNDEF_EVENT   = 36;
   public final static int MMC_CMD_ERR_EVENT_OVFL    = 37;
   public final static int MMC_CMD_ERR_BLANK_TC      = 38;
   public final static int MMC_CMD_ERR_UNSUP_CMD     = 64;
   public final static int MMC_CMD_ERR_SUBCMD        = 65;
   public final static int MMC_CMD_ERR_CMD_DATA      = 66;
   public final static int MMC_CMD_ERR_CMD_IF_NAM    = 67;
   public final static int MMC_CMD_ERR_PROC_IF_NAM   = 68;
   public final static int MMC_CMD_ERR_EVENT_TRIG    = 69;
   public final static int MMC_CMD_ERR_PROC_NEST     = 70;
   public final static int MMC_CMD_ERR_PROC_RECURS   = 71;
   public final static int MMC_CMD_ERR_EVENT_NEST    = 72;
   public final static int MMC_CMD_ERR_PROC_EVENT    = 73;
   public final static int MMC_CMD_ERR_WR_IF         = 96;
   public final static int MMC_CMD_ERR_WR_RO         = 97;
   public final static int MMC_CMD_ERR_WR_IF_NAM     = 98;
   public final static int MMC_CMD_ERR_WR_DATA_IF_NAM = 99;
   /**
    * Time standards are 0, 32, 64 and 96, using only bits 5 and 6, so the low five bits stay zero.
    */
   public final static int MMC_TIME_STD_24           = 0;
   public final static int MMC_TIME_STD_25           = 32;
   public final static int MMC_TIME_STD_29           = 64;
   public final static int MMC_TIME_STD_30           = 96;
   /**
    * Time-code sources are 0, 1, 2 and 4; value 3 has no name.
    */
   public final static int MMC_SEL_TC_LTC            = 0;
   public final static int MMC_SEL_TC_VITC           = 1;
   public final static int MMC_SEL_TC_TT1            = 2;
   public final static int MMC_SEL_TC_AUTO           = 4;
   public final static int MMC_TALLY_NO_MCP          = 127;
   public final static int MMC_TALLY_TRANSITION      = 0;
   public final static int MMC_TALLY_OK              = 1;
   public final static int MMC_TALLY_FAILURE         = 2;
   public final static int MMC_TALLY_DEDUCED         = 3;
   public final static int MMC_TALLY_UNRSLV_PLAY     = 5;
   /**
    * Shares value 5 with MMC_TALLY_UNRSLV_PLAY, so the two cannot be told apart by value alone.
    */
   public final static int MMC_NSTALLY_NOCAP_PAUSE   = 5;
   /**
    * Locate and chase tallies use 0, 16, 32, 64 and 96, all above the low four bits; 96 is bits 5
    * and 6 together, not a single bit.
    */
   public final static int MMC_TALLY_LOC_IN_PROG     = 0;
   public final static int MMC_TALLY_LOC_COMPLETE    = 16;
   public final static int MMC_TALLY_LOC_FAILURE     = 32;
   public final static int MMC_TALLY_LOC_DEFER_PLAY  = 64;
   public final static int MMC_TALLY_LOC_DEFER_VARPLAY = 96;
   public final static int MMC_TALLY_CHASE_SYNCING   = 0;
   public final static int MMC_TALLY_CHASE_SYNCED    = 16;
   public final static int MMC_TALLY_CHASE_FAILURE   = 32;
   public final static int MMC_TALLY_CHASE_WINDING   = 64;
   public final static int MMC_TALLY_CHASE_PARKED    = 96;
   /**
    * Record modes 1, 2, 4 and 5 are codes, not bits, since 5 is 4 plus 1; they fit in bits 0 to 2,
    * while the flag masks at 16, 32 and 64 lie above them.
    */
   public final static int MMC_REC_INS               = 1;
   public final static int MMC_REC_ASMBL             = 2;
   public final static int MMC_REC_REH               = 4;
   public final static int MMC_REC_CRASH             = 5;
   public final static int MMC_REC_INH_MASK          = 16;
   public final static int MMC_REC_INH_REH_MASK      = 32;
   public final static int MMC_REC_NO_TRKS_MASK      = 64;
   public final static int MMC_GLOBAL_MON_SYNC       = 0;
   public final static int MMC_GLOBAL_MON_INPUT      = 1;
   public final static int MMC_GLOBAL_MON_REPRO      = 2;
   public final static int MMC_REC_MON_REC_ONLY      = 0;
   public final static int MMC_REC_MON_REC_NON_PLAY  = 1;
   public final static int MMC_REC_MON_REC_REC_RDY   = 2;
   public final static int MMC_MTC_TALLY_OFF         = 0;
   public final static int MMC_MTC_TALLY_FOLLOW      = 2;
   public final static int MMC_MTC_SETUP_TX_STOP_MASK = 1;
   public final static int MMC_MTC_SETUP_STOP_TYP_MASK = 2;
   public final static int MMC_MTC_SETUP_TX_FAST_MASK = 4;
   public final static int MMC_MTC_SETUP_FAST_TYPE_MASK = 8;
   public final static int MMC_MTC_SETUP_TX_USER_MASK = 16;
   public final static int MMC_MTC_SETUP_RESP_MUTE_MASK = 32;
   /**
    * Access levels are sequential codes from 0 to 5, not masks.
    */
   public final static int MMC_UNDEFINED = 0;
   public final static int MMC_UNSUPPORTED = 1;
   public final static int MMC_UNAVAIL = 2;
   public final static int MMC_R = 3;
   public final static int MMC_RW = 4;
   public final static int MMC_RW_IF_ENBL = 5;

}
