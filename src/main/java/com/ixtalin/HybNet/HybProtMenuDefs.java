/*
 * Defines integer ids for menu items, each expressed as an offset from cItemControlMode and
 * grouped in ranges of about a hundred, from 1 to 6 for basic transport settings up to 1000 to
 * 1005 for operations. All are static final ints with constant initializers, so they can serve as
 * switch case labels, and any change must be matched by every machine that exchanges these ids.
 */
package com.ixtalin.HybNet;

/**
  This file defines the Menu Item identifiers that can be
  sent/received between machines.
*/

public class HybProtMenuDefs {
    /**
     * cNullItemId and cItemControlMode are both 0, so a comparison with either constant matches
     * the other as well; no other two ids in this class share a value.
     */
    public static final int cNullItemId = 0;

    // Basic Transport Settings
    public static final int cItemControlMode = 0;
    /**
     * Each id adds a fixed offset to cItemControlMode, so with that base at 0 the id equals the
     * offset; for example cItemVarispeedRate is 0 + 6 = 6. Changing the base would shift every id
     * in this class at once.
     */
    public static final int cItemFrameReference = cItemControlMode + 1;
    public static final int cItemSampleReference = cItemControlMode + 2;
    public static final int cItemTimecodeType = cItemControlMode + 3;
    public static final int cItemSampleRate = cItemControlMode + 4;
    public static final int cItemExtWordclock = cItemControlMode + 5;
    public static final int cItemVarispeedRate = cItemControlMode + 6;

    // Bus Settings
    public static final int cItemSyncGroup = cItemControlMode + 100;

    // Remote Control Transport Settings
    public static final int cItemCanBusCmd = cItemControlMode + 110;
    /**
     * The remote-control ids run 110 to 112 and 120 to 122; the values between them, such as 113
     * to 119, hold no id.
     */
    public static final int cItemCanBusIdCmd = cItemControlMode + 111;
    public static final int cItemCanBusIdTally = cItemControlMode + 112;
    public static final int cItemLynxBus = cItemControlMode + 120;
    public static final int cItemLynxAddress = cItemControlMode + 121;
    public static final int cItemLynxV500Mode = cItemControlMode + 122;

    // Transport Settings
    public static final int cItemDestructiveRecord = cItemControlMode + 200;
    /**
     * Transport ids start at 200, 210, 220, 230, 240 and 250, with related items following at +1
     * to +3.
     */
    public static final int cItemAllSafe = cItemControlMode + 201;
    public static final int cItemRecordKey = cItemControlMode + 202;
    public static final int cItemRehearseKey = cItemControlMode + 203;
    public static final int cItemLoopMode = cItemControlMode + 210;
    public static final int cItemLoopRecord = cItemControlMode + 211;
    public static final int cItemPreRoll = cItemControlMode + 212;
    public static final int cItemPostRoll = cItemControlMode + 213;
    public static final int cItemNextPrevMode = cItemControlMode + 220;
    public static final int cItemEditSyncMode = cItemControlMode + 221;
    public static final int cItemTapeModeStart = cItemControlMode + 230;
    public static final int cItemTapeModeLen = cItemControlMode + 231;
    public static final int cItemDailiesMode = cItemControlMode + 240;
    public static final int cItemTrkSlipCommit = cItemControlMode + 250;
    public static final int cItemPhaseLock = cItemControlMode + 251;

    // Miscellaneous Settings
    public static final int cItemTimecodeOutput = cItemControlMode + 260;
    /**
     * Miscellaneous ids span 260 to 302: cItemTimecodeStill is 261, cItemTimecodeDisplay 290 and
     * cItemBiphaseIO 302.
     */
    public static final int cItemTimecodeStill = cItemControlMode + 261;
    public static final int cItemTimecodeDisplay = cItemControlMode + 290;
    public static final int cItemTimecodeChase = cItemControlMode + 291;
    public static final int cItemBiphFrameRate = cItemControlMode + 300;
    public static final int cItemBiphPulseRate = cItemControlMode + 301;
    public static final int cItemBiphaseIO = cItemControlMode + 302;

    // Editor Compatibility
    public static final int cItemEditorEmulation = cItemControlMode + 400;
    public static final int cItemEditorAutoEE = cItemControlMode + 401;
    public static final int cItemEditorRecField = cItemControlMode + 402;
    public static final int cItemEditorTrkMapping = cItemControlMode + 403;
    public static final int cItemEditorChaseSrc = cItemControlMode + 404;

    /**
     * These four ids, 410 to 431, follow the editor group without a heading of their own.
     */
    public static final int cItemParallelTrkArm = cItemControlMode + 410;
    public static final int cItemMIDIDeviceId = cItemControlMode + 420;
    public static final int cItemSerialTransport = cItemControlMode + 430;
    public static final int cItemLynxTranClear = cItemControlMode + 431;

    // Input Settings
    public static final int cItemInputSource = cItemControlMode + 500;
    public static final int cItemAutoInput = cItemControlMode + 501;
    public static final int cItemCrossfade = cItemControlMode + 510;

    // Reference Level Settings
    public static final int cItemMeterRefLevel = cItemControlMode + 520;
    /**
     * Reference level ids sit at 520 to 522, then 530, 540 and 550, one per further item.
     */
    public static final int cItemMeterCalibrate = cItemControlMode + 521;
    public static final int cItemMeterPlayClip = cItemControlMode + 522;
    public static final int cItemReferenceTone = cItemControlMode + 530;
    public static final int cItemGaplessPunchout = cItemControlMode + 540;
    public static final int cItemRmtMeterSrc = cItemControlMode + 550;

    // Digital Input / Output Settings
    public static final int cItemDigInRefTrk = cItemControlMode + 600;
    /**
     * Digital input and output ids jump from 620 to 690 for cItemRateConvertTrk.
     */
    public static final int cItemDigInAutoRate = cItemControlMode + 601;
    public static final int cItemDigInDelay = cItemControlMode + 602;
    public static final int cItemDigOutDelay = cItemControlMode + 610;
    public static final int cItemRateConversion = cItemControlMode + 620;
    public static final int cItemRateConvertTrk = cItemControlMode + 690;

    // Disk Settings
    public static final int cItemDiskEncoding = cItemControlMode + 700;
    public static final int cItemDiskRecord = cItemControlMode + 701;
    public static final int cItemDiskFormat = cItemControlMode + 710;
    public static final int cItemDiskLowFormat = cItemControlMode + 711;
    public static final int cItemDiskCleanup = cItemControlMode + 720;
    /**
     * Disk ids skip from 720 to 781, then end at cItemDiskScsiDevMounted with 790.
     */
    public static final int cItemDiskSelect = cItemControlMode + 781;
    public static final int cItemDiskAuxEncode = cItemControlMode + 782;
    public static final int cItemDiskScsiDevMounted = cItemControlMode + 790;

    // File Settings
    public static final int cItemProjectName = cItemControlMode + 800;
    /**
     * File ids are 800 and 810.
     */
    public static final int cItemTrackPrefix = cItemControlMode + 810;

    // Save / Restore Settings
    public static final int cItemSaveUserMemory = cItemControlMode + 900;
    /**
     * Save and restore ids are consecutive, 900 to 903.
     */
    public static final int cItemUserMemory = cItemControlMode + 901;
    public static final int cItemBackupUsers = cItemControlMode + 902;
    public static final int cItemRestoreUsers = cItemControlMode + 903;

    // System Utilities
    public static final int cItemSetDate = cItemControlMode + 910;
    /**
     * Utility ids are 910 to 912 plus 920 for cItemLEDBrightness.
     */
    public static final int cItemSetTime = cItemControlMode + 911;
    public static final int cItemSetPassword = cItemControlMode + 912;
    public static final int cItemLEDBrightness = cItemControlMode + 920;

    // System Information
    public static final int cItemSerialNumber = cItemControlMode + 980;
    /**
     * Information ids end at 999, one below the first operation id.
     */
    public static final int cItemSoftwareVersion = cItemControlMode + 990;
    public static final int cItemLoadSoftware = cItemControlMode + 995;
    public static final int cItemCopyright = cItemControlMode + 999;

    // Operations
    public static final int cItemDiskBackup = cItemControlMode + 1000;
    /**
     * Operation ids are the highest here, 1000 to 1005, and consecutive.
     */
    public static final int cItemExportProTools = cItemControlMode + 1001;
    public static final int cItemExportWaveFrame = cItemControlMode + 1002;
    public static final int cItemExportOMF = cItemControlMode + 1003;
    public static final int cItemRename = cItemControlMode + 1004;
    public static final int cItemTapeModeCopy = cItemControlMode + 1005;
}
