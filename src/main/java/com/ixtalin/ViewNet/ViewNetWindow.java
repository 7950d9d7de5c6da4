/*
 * Main application frame. It builds the menus, a network overview panel and a column of machine
 * select buttons, and swaps the centre area between the overview and a single "soloed" machine's
 * panel. Network messages arrive through the HybNetActionInterface handlers. Each one is passed on
 * to the soloed panel, the settings window or the file utilities window whose machine has the
 * message's network id, or it updates the shared machine list. Requests from other windows become
 * integer user event codes posted to m_hybnet_sys_q and run later in UserEventPerformed.
 * Per-machine connections in m_connections are shared: callers bracket each send with
 * OpenConnection and CloseConnection.
 */
package com.ixtalin.ViewNet;

import com.ixtalin.HybNet.HybNet;
import com.ixtalin.HybNet.HybNetActionInterface;
import com.ixtalin.HybNet.HybNetConnEstablishedMsg;
import com.ixtalin.HybNet.HybNetConnExceededMsg;
import com.ixtalin.HybNet.HybNetConnLostMsg;
import com.ixtalin.HybNet.HybNetConnTerminatedMsg;
import com.ixtalin.HybNet.HybNetDelTrkInfoMsg;
import com.ixtalin.HybNet.HybNetEdlMsg;
import com.ixtalin.HybNet.HybNetGreetingMsg;
import com.ixtalin.HybNet.HybNetHybProtErrorMsg;
import com.ixtalin.HybNet.HybNetInvalidMsgTypeMsg;
import com.ixtalin.HybNet.HybNetInvalidSubTypeMsg;
import com.ixtalin.HybNet.HybNetMachineNameMsg;
import com.ixtalin.HybNet.HybNetMacroAndTargetManager;
import com.ixtalin.HybNet.HybNetMalformedMsgMsg;
import com.ixtalin.HybNet.HybNetMsg;
import com.ixtalin.HybNet.HybNetNewTrkInfoMsg;
import com.ixtalin.HybNet.HybNetNodePresentMsg;
import com.ixtalin.HybNet.HybNetPassiveConnEstablishedMsg;
import com.ixtalin.HybNet.HybNetPassiveConnLostMsg;
import com.ixtalin.HybNet.HybNetPassiveConnRefusedMsg;
import com.ixtalin.HybNet.HybNetPassiveConnTerminatedMsg;
import com.ixtalin.HybNet.HybNetRequestEdlMsg;
import com.ixtalin.HybNet.HybNetRequestTrkQryInfoMsg;
import com.ixtalin.HybNet.HybNetTerminateConnMsg;
import com.ixtalin.HybNet.HybNetTrkQryListMsg;
import com.ixtalin.HybNet.HybNetYesNoMsg;
import com.ixtalin.HybNet.HybProtAESInStatMsg;
import com.ixtalin.HybNet.HybProtAESInpRateAutoMsg;
import com.ixtalin.HybNet.HybProtAESRateAlgoMsg;
import com.ixtalin.HybNet.HybProtAESRateConvMsg;
import com.ixtalin.HybNet.HybProtAESRefMsg;
import com.ixtalin.HybNet.HybProtAvailRecTimeMsg;
import com.ixtalin.HybNet.HybProtBusSelectCmdMsg;
import com.ixtalin.HybNet.HybProtCanBusCmdMsg;
import com.ixtalin.HybNet.HybProtCanBusIdCmdMsg;
import com.ixtalin.HybNet.HybProtCanBusMstrAssignMsg;
import com.ixtalin.HybNet.HybProtCanBusPollTallyMsg;
import com.ixtalin.HybNet.HybProtCanBusTallyMsg;
import com.ixtalin.HybNet.HybProtCanInPointMsg;
import com.ixtalin.HybNet.HybProtCanMasterRefMsg;
import com.ixtalin.HybNet.HybProtCanMasterSampMsg;
import com.ixtalin.HybNet.HybProtCanOfstCalcMsg;
import com.ixtalin.HybNet.HybProtCanOfstDeltaMsg;
import com.ixtalin.HybNet.HybProtCanOfstMsg;
import com.ixtalin.HybNet.HybProtCanOutPointMsg;
import com.ixtalin.HybNet.HybProtCanSlaveSyncMsg;
import com.ixtalin.HybNet.HybProtControlModeCmdMsg;
import com.ixtalin.HybNet.HybProtControlModeTallyMsg;
import com.ixtalin.HybNet.HybProtCrossfadeSamplesMsg;
import com.ixtalin.HybNet.HybProtDailiesModeMsg;
import com.ixtalin.HybNet.HybProtDeviceTallyMsg;
import com.ixtalin.HybNet.HybProtDiskBgndCmdMsg;
import com.ixtalin.HybNet.HybProtDiskBgndFileMsg;
import com.ixtalin.HybNet.HybProtDiskBgndStatusMsg;
import com.ixtalin.HybNet.HybProtDiskCmdMsg;
import com.ixtalin.HybNet.HybProtDiskStatusMsg;
import com.ixtalin.HybNet.HybProtDsplCursorMsg;
import com.ixtalin.HybNet.HybProtDsplMsg;
import com.ixtalin.HybNet.HybProtEdAutoEeMsg;
import com.ixtalin.HybNet.HybProtEdChaseSrcMsg;
import com.ixtalin.HybNet.HybProtEdCommsMsg;
import com.ixtalin.HybNet.HybProtEdDevMsg;
import com.ixtalin.HybNet.HybProtEdFldMsg;
import com.ixtalin.HybNet.HybProtEdSlipDeltaCmdMsg;
import com.ixtalin.HybNet.HybProtEdTrkMappingMsg;
import com.ixtalin.HybNet.HybProtEditEvCaptMsg;
import com.ixtalin.HybNet.HybProtEditMsg;
import com.ixtalin.HybNet.HybProtEditSyncModeMsg;
import com.ixtalin.HybNet.HybProtEditTallyMsg;
import com.ixtalin.HybNet.HybProtEndPointMsg;
import com.ixtalin.HybNet.HybProtEntryRegMsg;
import com.ixtalin.HybNet.HybProtErrorMsg;
import com.ixtalin.HybNet.HybProtExtDigInDlyMsg;
import com.ixtalin.HybNet.HybProtExtDigOutDlyMsg;
import com.ixtalin.HybNet.HybProtExtErrorClearMsg;
import com.ixtalin.HybNet.HybProtFilmFrameRateMsg;
import com.ixtalin.HybNet.HybProtFilmPulseRateMsg;
import com.ixtalin.HybNet.HybProtFilmTachDirMsg;
import com.ixtalin.HybNet.HybProtFpsTctCmdMsg;
import com.ixtalin.HybNet.HybProtFrmRefCmdMsg;
import com.ixtalin.HybNet.HybProtFrmRefTallyMsg;
import com.ixtalin.HybNet.HybProtGaplessPunchoutMsg;
import com.ixtalin.HybNet.HybProtInPointMsg;
import com.ixtalin.HybNet.HybProtInPointSampMsg;
import com.ixtalin.HybNet.HybProtLedBrightMsg;
import com.ixtalin.HybNet.HybProtLedMsg;
import com.ixtalin.HybNet.HybProtLoadSoftwareMsg;
import com.ixtalin.HybNet.HybProtLocPointMsg;
import com.ixtalin.HybNet.HybProtLocalZeroMsg;
import com.ixtalin.HybNet.HybProtLoopEndMsg;
import com.ixtalin.HybNet.HybProtLoopModeMsg;
import com.ixtalin.HybNet.HybProtLoopRecModeMsg;
import com.ixtalin.HybNet.HybProtLoopStartMsg;
import com.ixtalin.HybNet.HybProtLynxBusAddrMsg;
import com.ixtalin.HybNet.HybProtLynxBusCmdMsg;
import com.ixtalin.HybNet.HybProtLynxBusTallyMsg;
import com.ixtalin.HybNet.HybProtLynxBusV500Msg;
import com.ixtalin.HybNet.HybProtLynxSyncPointMsg;
import com.ixtalin.HybNet.HybProtMachClkMsg;
import com.ixtalin.HybNet.HybProtMachStateMsg;
import com.ixtalin.HybNet.HybProtMachTypeMsg;
import com.ixtalin.HybNet.HybProtMasterCodeMsg;
import com.ixtalin.HybNet.HybProtMasterTctTallyMsg;
import com.ixtalin.HybNet.HybProtMemoryMsg;
import com.ixtalin.HybNet.HybProtMeterBrightMsg;
import com.ixtalin.HybNet.HybProtMeterCalMsg;
import com.ixtalin.HybNet.HybProtMeterOpMsg;
import com.ixtalin.HybNet.HybProtMeterPlayClipMsg;
import com.ixtalin.HybNet.HybProtMidiCommsMsg;
import com.ixtalin.HybNet.HybProtMidiDevIdMsg;
import com.ixtalin.HybNet.HybProtMmrTimeCodeMsg;
import com.ixtalin.HybNet.HybProtNextEditMsg;
import com.ixtalin.HybNet.HybProtNxtPrvModeMsg;
import com.ixtalin.HybNet.HybProtOfstDeltaMsg;
import com.ixtalin.HybNet.HybProtOkToRecMsg;
import com.ixtalin.HybNet.HybProtOutPointMsg;
import com.ixtalin.HybNet.HybProtOutPointSampMsg;
import com.ixtalin.HybNet.HybProtParaRecModeMsg;
import com.ixtalin.HybNet.HybProtPasswordMsg;
import com.ixtalin.HybNet.HybProtPostRollMsg;
import com.ixtalin.HybNet.HybProtPreRollMsg;
import com.ixtalin.HybNet.HybProtPreloadTimeMsg;
import com.ixtalin.HybNet.HybProtPrevEditMsg;
import com.ixtalin.HybNet.HybProtProgSpdPlayMsg;
import com.ixtalin.HybNet.HybProtRateTallyMsg;
import com.ixtalin.HybNet.HybProtRdrCodeSrcMsg;
import com.ixtalin.HybNet.HybProtRecDestrMsg;
import com.ixtalin.HybNet.HybProtRecDiskCurrMsg;
import com.ixtalin.HybNet.HybProtRecDiskSelMsg;
import com.ixtalin.HybNet.HybProtRecExitImmedMsg;
import com.ixtalin.HybNet.HybProtRecFileTypeMsg;
import com.ixtalin.HybNet.HybProtRecInSrcMsg;
import com.ixtalin.HybNet.HybProtRecKeyModeMsg;
import com.ixtalin.HybNet.HybProtRecMonMsg;
import com.ixtalin.HybNet.HybProtRecPunchMsg;
import com.ixtalin.HybNet.HybProtRehKeyModeMsg;
import com.ixtalin.HybNet.HybProtRequestMsg;
import com.ixtalin.HybNet.HybProtRmtMeterSrcMsg;
import com.ixtalin.HybNet.HybProtRqstdOfstMsg;
import com.ixtalin.HybNet.HybProtSampClkRefCmdMsg;
import com.ixtalin.HybNet.HybProtSampClkRefTallyMsg;
import com.ixtalin.HybNet.HybProtSampRateCmdMsg;
import com.ixtalin.HybNet.HybProtScsiDevMountedMsg;
import com.ixtalin.HybNet.HybProtSerNumMsg;
import com.ixtalin.HybNet.HybProtSerTranCommsMsg;
import com.ixtalin.HybNet.HybProtSilSerNumMsg;
import com.ixtalin.HybNet.HybProtStartPointMsg;
import com.ixtalin.HybNet.HybProtStatusRqstErrorMsg;
import com.ixtalin.HybNet.HybProtStatusRqstMsg;
import com.ixtalin.HybNet.HybProtSubfDispMsg;
import com.ixtalin.HybNet.HybProtSwRptSetupMsg;
import com.ixtalin.HybNet.HybProtSwitchMsg;
import com.ixtalin.HybNet.HybProtSysTimeMsg;
import com.ixtalin.HybNet.HybProtTapeModeLeaderMsg;
import com.ixtalin.HybNet.HybProtTapeModeProjLenMsg;
import com.ixtalin.HybNet.HybProtTapeModeStartMsg;
import com.ixtalin.HybNet.HybProtTcDispMsg;
import com.ixtalin.HybNet.HybProtToneEnblMsg;
import com.ixtalin.HybNet.HybProtTranCmdMsg;
import com.ixtalin.HybNet.HybProtTranCmdSysSampMsg;
import com.ixtalin.HybNet.HybProtTranCmdTimecodeMsg;
import com.ixtalin.HybNet.HybProtTranIdleCmdMsg;
import com.ixtalin.HybNet.HybProtTranLocMacMsg;
import com.ixtalin.HybNet.HybProtTranTallyMsg;
import com.ixtalin.HybNet.HybProtTrkCueMonMsg;
import com.ixtalin.HybNet.HybProtTrkInputMonMsg;
import com.ixtalin.HybNet.HybProtTrkInputStatMsg;
import com.ixtalin.HybNet.HybProtTrkNextPrevMsg;
import com.ixtalin.HybNet.HybProtTrkRecRdyMsg;
import com.ixtalin.HybNet.HybProtTrkRecStatMsg;
import com.ixtalin.HybNet.HybProtTrkRecordableMsg;
import com.ixtalin.HybNet.HybProtTrkSelCmdMsg;
import com.ixtalin.HybNet.HybProtTrkSlipCommitMsg;
import com.ixtalin.HybNet.HybProtTrkSlipDeltaMsg;
import com.ixtalin.HybNet.HybProtTrkSlipOfstMsg;
import com.ixtalin.HybNet.HybProtTrkSlipSelMsg;
import com.ixtalin.HybNet.HybProtTrkfilDelMsg;
import com.ixtalin.HybNet.HybProtTrkfilLoadMsg;
import com.ixtalin.HybNet.HybProtTrkfilMnuLvlMsg;
import com.ixtalin.HybNet.HybProtTrkfilMnuSelMsg;
import com.ixtalin.HybNet.HybProtTrkfilMnuTallyMsg;
import com.ixtalin.HybNet.HybProtTrkfilPrefixMsg;
import com.ixtalin.HybNet.HybProtTrkfilProjMsg;
import com.ixtalin.HybNet.HybProtTrkfilTallyMsg;
import com.ixtalin.HybNet.HybProtTrkfilUnloadMsg;
import com.ixtalin.HybNet.HybProtUserLodSavMsg;
import com.ixtalin.HybNet.HybProtUserMemMsg;
import com.ixtalin.HybNet.HybProtUserStoMsg;
import com.ixtalin.HybNet.HybProtVariRateMsg;
import com.ixtalin.HybNet.HybProtVelCmdMsg;
import com.ixtalin.HybNet.HybProtVersionMsg;
import com.ixtalin.TimeCode.TimeCodeData;
import com.ixtalin.Utility.GUI.CommandCheckBoxMenuItem;
import com.ixtalin.Utility.GUI.CommandMenuItem;
import com.ixtalin.Utility.GUI.ImagePreloader;
import com.ixtalin.Utility.GUI.LabelCommandButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

/**
 * Besides being the frame, this class receives menu and button commands, key events, user events,
 * machine-set results and every network message type, so most of the program's cross-window
 * coordination runs through it.
 */
public class ViewNetWindow extends JFrame implements WindowListener, ActionListener, KeyListener, HybNetActionInterface, UserListener, MachineSetsNetMsgReceiver {
	/**
	 * Fixed width of the right-hand button column. The minimum, maximum and preferred sizes are
	 * all set to it, so BorderLayout.EAST keeps the column at this width when the frame is
	 * resized.
	 */
	public static final int c_buttons_panel_width = 140;
	private Container m_content_pane;
	/**
	 * Created once in the constructor and placed at BorderLayout.EAST together with the Network
	 * button; the frame keeps it for the rest of its life.
	 */
	private MachineSelectPanel m_select_panel = null;
	/**
	 * Sits in the centre area whenever no machine is soloed; it is removed and re-added as the
	 * view switches.
	 */
	private NetworkPanel m_network_panel = null;
	/**
	 * Taken from the network panel in the constructor. It is the shared machine list that nearly
	 * every message handler searches by network id or serial number, and those handlers do not
	 * null-check it.
	 */
	private MachinesPanel m_machines_panel;
	/**
	 * Non-null only while a machine is soloed. Almost every handler tests this field first, so
	 * null means "overview showing" everywhere in the class.
	 */
	private MachinePanel m_machine_panel = null;
	/**
	 * Set only after a solo panel has been built successfully. It is not cleared when returning to
	 * the overview, so GetLastSelectedMachine still reports the last soloed machine afterwards.
	 */
	private Machine m_last_machine_solo = null;
	/**
	 * Updated by SelectionChanged. Together with whether a machine panel is showing, it decides
	 * which File and Machine menu items are enabled.
	 */
	private boolean m_any_machines_selected = false;
	private ViewNetPreferencesWindow m_preferences_window = null;
	private FileUtilitiesWindow m_file_utilities_window = null;
	/**
	 * Holds WindowQueueEntry requests that wait while the single file utilities window is busy.
	 * The queue is drained one entry at a time each time that window reports it has closed.
	 */
	private Vector m_load_proj_track_queue = new Vector();
	/**
	 * Same queueing scheme as the load queue, but for the single machine settings window.
	 */
	private Vector m_settings_queue = new Vector();
	private MachineSettingsWindow m_machine_settings_window = null;
	private AboutWindow m_about_window = null;
	private TimeCodeCalculatorWindow m_timecode_calc_window = null;
	private MacroEditWindow m_macro_edit_window = null;
	private MultiMachinesWindow m_multi_machines_window = null;
	/**
	 * Measured once, after the frame is first shown, from the machines panel's column header.
	 * GetHeaderHeight returns this stored value.
	 */
	private int m_header_height;
	private HybNetMacroAndTargetManager m_hybnet;
	/**
	 * Handed to the network manager at construction. This class also posts its own user event
	 * codes into it, and those codes come back to UserEventPerformed.
	 */
	private HybNetMsgSysQ m_hybnet_sys_q;
	/**
	 * MachineConnection entries, at most one per network id. OpenConnection adds to it,
	 * CloseConnection and a lost-connection message remove from it, and PassiveConnClosed reads
	 * it.
	 */
	private Vector m_connections = new Vector();
	private MachineSetsNet m_machine_sets_net;
	private ViewNetPreferences m_preferences;
	private MacroRoster m_macro_roster;

	/**
	 * Shared colours, given as RGB values on a 0 to 255 scale, used by this frame and by other
	 * panels through the class name.
	 */
	public static final Color background_grey = new Color(204,204,204);
	public static final Color dark_green = new Color(0,128,0);
	public static final Color light_green = new Color(0,255,0);
	public static final Color dark_grey = new Color(115,115,115);
	public static final Color light_grey = new Color(227,227,227);
	/**
	 * Static fonts are shared program-wide. They stay null until the first ViewNetWindow
	 * constructor assigns them, so other classes must not read them before the frame is built.
	 */
	public static Font standard_font,
				simple_on_mac_font,
				simple_on_mac_bold_font,
				current_timecode_big_font,
				timecode_big_font,
				shuttle_label_font,
				credit_font;

	/**
	 * Each command string is both the visible label and the action command compared in
	 * actionPerformed. Editing a label's text therefore also changes which branch handles it.
	 */
	private static final String c_network_overview = "Network";
	public CommandMenuItem m_menu_new_project;
	private static final String c_new_project = "New project...";
	public CommandMenuItem m_menu_load_project_track;
	private static final String c_load_project_track = "Load project / track...";
	public CommandMenuItem m_menu_unload_tracks;
	private static final String c_unload_tracks = "Unload tracks";
	public CommandMenuItem m_menu_utilities;
	private static final String c_utilities = "Utilities...";
	private static final String c_edit_prefs = "Preferences...";
	public CommandMenuItem m_menu_define_set;
	private static final String c_define_set = "Define set...";
	private static final String c_update_server = "Update set server";
	private static final String c_exit = "Exit";
	public CommandMenuItem m_menu_undo;
	public CommandMenuItem m_menu_redo;
	public CommandMenuItem m_menu_cut;
	public CommandMenuItem m_menu_copy;
	public CommandMenuItem m_menu_clear;
	public CommandMenuItem m_menu_paste;
	public CommandMenuItem m_menu_paste_at_out;
	public CommandMenuItem m_menu_paste_left;
	public CommandMenuItem m_menu_paste_at_playhead;
	public CommandMenuItem m_menu_duplicate;
	public CommandMenuItem m_menu_insert;
	public CommandMenuItem m_menu_split;
	public CommandMenuItem m_menu_open;
	public CommandMenuItem m_menu_nudge_left;
	public CommandMenuItem m_menu_nudge_right;
	public CommandMenuItem m_menu_coarse_nudge_left;
	public CommandMenuItem m_menu_coarse_nudge_right;
	public CommandMenuItem m_menu_local_cut;
	public CommandMenuItem m_menu_left_cut;
	public CommandMenuItem m_menu_local_left_cut;
	public CommandMenuItem m_menu_discard;
	public CommandMenuItem m_menu_move_to_playhead;
	public CommandMenuItem m_menu_sync_paste;
	public CommandMenuItem m_menu_sync_insert;
	public CommandMenuItem m_menu_select_all;
	public CommandCheckBoxMenuItem m_menu_view_follows_playhead;
	private static final String c_follows_playhead = "Follows playhead";
	public CommandCheckBoxMenuItem m_menu_view_pages_with_playhead;
	private static final String c_pages_with_playhead = "Pages with playhead";
	public CommandCheckBoxMenuItem m_menu_show_subframes;
	private static final String c_show_subframes = "Show subframes";
	public CommandCheckBoxMenuItem m_menu_show_feet_frames;
	private static final String c_show_feet_frames = "Show feet-frames";
	public CommandCheckBoxMenuItem m_menu_show_splice_points;
	private static final String c_show_splice_points = "Show splice points";
	public CommandCheckBoxMenuItem m_menu_show_gains;
	private static final String c_show_gains = "Show volume automation";
	public CommandCheckBoxMenuItem m_menu_show_mutes;
	private static final String c_show_mutes = "Show mute automation";
	public CommandMenuItem m_menu_view_whole_project;
	private static final String c_view_whole_project = "View whole project";
	private static final String c_machine_settings = "Settings...";
	public CommandMenuItem m_menu_machine_settings;
	private static final String c_machine_info = "Information...";
	public CommandMenuItem m_menu_machine_info;
	private static final String c_start_multi_broadcast = "Start multi-machine...";
	public CommandMenuItem m_menu_start_multi_broadcast;
	private static final String c_stop_multi_broadcast = "Stop multi-machine";
	public CommandMenuItem m_menu_stop_multi_broadcast;
	private static final String c_slave_drives_master = "Slave transport controls master";
	public CommandCheckBoxMenuItem m_menu_slave_drives_master;
	private static final String c_start_macro = "Start macro recording";
	public CommandMenuItem m_menu_start_macro;
	private static final String c_stop_macro = "Stop macro recording...";
	public CommandMenuItem m_menu_stop_macro;
	private static final String c_edit_play_macros = "Manage / play macros...";
	private static final String c_about = "About ViewNet Audio...";
	private static final String c_next_ip = "Next available IP...";
	private static final String c_timecode_calculator = "Timecode calculator...";

	// user event codes
	private static final int c_check_machines = 0;
	/**
	 * Codes passed to PostUserEvent and compared in UserEventPerformed. They only need to be
	 * distinct from one another; the numeric values carry no other meaning here.
	 */
	private static final int c_set_net_delay = 1;
	private static final int c_set_slave_drives_master = 2;
	private static final int c_set_nudge = 3;
	private static final int c_set_coarse_nudge = 4;
	private static final int c_machine_sets_changed = 5;
	private static final int c_machine_descriptions_changed = 6;
	private static final int c_view_menu_prefs_changed = 7;
	private static final int c_load_window_closed = 8;
	private static final int c_settings_window_closed = 9;
	private static final int c_pending_edl_timeout = 10;
	private static final int c_connection_refused = 11;
	private static final int c_machine_offline = 12;
	private static final int c_machine_sets_received_from_server = 13;
	
	/**
	 * Guards the Start and Stop macro branches so a second start or stop in a row does nothing.
	 */
	private boolean m_macro_recording = false;
	/**
	 * Mirrors whether multi-machine mode was started through StartMultiMachine; it is cleared by
	 * the stop menu command and read through IsMultiMachineActive.
	 */
	private boolean m_multi_machine = false;

	/**
	 * Capacity of the error dialog filter array. The filter stores an id only while the count is
	 * below this value minus one, so at most 15 ids are ever recorded.
	 */
	private static final int c_max_error_dialog_filters = 16;
	/**
	 * Network ids of machines whose error or info dialog is currently showing. Only the first
	 * m_num_error_dialogs slots are meaningful.
	 */
	private int[] m_error_dialog_machine = new int[c_max_error_dialog_filters];
	private int m_num_error_dialogs = 0;
	/**
	 * Filled in after the frame is shown, from the value returned by the select panel's setup
	 * call; other panels read it publicly.
	 */
	public int scroll_bar_width;

	KeyEvent m_last_key_event = null; // ignore the same key event delivered twice
	
	/**
	 * The order of construction matters. Preferences are loaded before the menus because the check
	 * boxes take their start state from them. Fonts are built before any menu item that uses them.
	 * The panels exist before the network objects are created, so handlers can use
	 * m_machines_panel. The frame is shown before the header height and scroll bar width are
	 * measured.
	 */
	public ViewNetWindow() {
		super("ViewNet Audio");

		m_content_pane = getContentPane();

		// The frame opens at a fixed 1024 by 740 size in the top-left corner of the screen.
		setSize(1024,740);
		setLocation(0,0);
		setBackground(ViewNetWindow.background_grey);
		addWindowListener(this);
		addKeyListener(this);
		// every key of this window reaches its key handlers, wherever the focus is
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyEventDispatcher() {
			public boolean dispatchKeyEvent(KeyEvent e) {
				// Only events whose root component is this frame are handled. Keys typed into
				// other frames or dialogs have a different root and are left alone.
				if (SwingUtilities.getRoot(e.getComponent()) == ViewNetWindow.this) {
					if (e.getID() == KeyEvent.KEY_PRESSED) {
						keyPressed(e);
					} else if (e.getID() == KeyEvent.KEY_RELEASED) {
						keyReleased(e);
					}
				}
				// Returning false lets normal dispatch carry on. The frame's own KeyListener can
				// then see the same event a second time, and keyPressed ignores that repeat by
				// comparing against m_last_key_event.
				return false;
			}
		});
		m_content_pane.setBackground(Color.white);
		// Closing the frame disposes it, which fires windowClosed. That method saves state and
		// ends the process, so closing the window and choosing Exit lead to the same shutdown.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		m_preferences = new ViewNetPreferences();
		// Preferences must be loaded before the View menu below, because each check box is built
		// with its current preference value.
		m_preferences.LoadMainPreferences();
		
		// compute fonts here and other platform dependant stuff
		int standard_size = m_content_pane.getFont().getSize();
		// Every font is derived from the content pane's default point size. For example, a base
		// size of 12 gives 22 for the current timecode, 16 for timecodes, 14 for credits and 10
		// for shuttle labels.
		standard_font = new Font("Dialog",Font.PLAIN,standard_size);
		simple_on_mac_font = standard_font;
		simple_on_mac_bold_font = new Font("Dialog",Font.BOLD,standard_size);
		current_timecode_big_font = new Font("Dialog",Font.BOLD,standard_size+10);
		timecode_big_font = new Font("Dialog",Font.BOLD,standard_size+4);
		credit_font = new Font("Dialog",Font.PLAIN,standard_size+2);
		shuttle_label_font = new Font("Dialog",Font.PLAIN,standard_size-2);


		// menus

		JMenuBar mb = new JMenuBar();

		JMenu m = new JMenu("File");
		m.setFont(standard_font);
		
		// Items built here with a false argument are the ones whose enabled state is later set by
		// SetMenusMachineOrNetworkPanel, or by the multi-machine and macro start and stop
		// branches.
		m_menu_new_project = new CommandMenuItem(c_new_project,this,'n',false,standard_font);
		m.add(m_menu_new_project);
		
		m_menu_load_project_track = new CommandMenuItem(c_load_project_track,this,'o',false,standard_font);
		m.add(m_menu_load_project_track);
		
		m_menu_unload_tracks = new CommandMenuItem(c_unload_tracks,this,false,standard_font);
		m.add(m_menu_unload_tracks);
		
		m_menu_utilities = new CommandMenuItem(c_utilities,this,false,standard_font);
		m.add(m_menu_utilities);
		
		// Preferences, Update set server and Exit keep no field reference because nothing changes
		// their state after construction.
		m.add(new CommandMenuItem(c_edit_prefs,this,standard_font));

		m_menu_define_set = new CommandMenuItem(c_define_set,this,false,standard_font);
		m.add(m_menu_define_set);
		m.add(new CommandMenuItem(c_update_server,this,standard_font));

		m.add(new CommandMenuItem(c_exit,this,'q',true,standard_font));

		mb.add(m);

		m = new JMenu("Edit");
		m.setFont(standard_font);
		
		// Edit menu labels are not named constants. actionPerformed compares against the same
		// literal strings, so any change here must also be made in that comparison list.
		m_menu_undo = new CommandMenuItem("Undo",this,'z',false,standard_font);
		m.add(m_menu_undo);
		
		m_menu_redo = new CommandMenuItem("Redo",this,'y',false,standard_font);
		m.add(m_menu_redo);
		
		m.add(new JSeparator());
		
		m_menu_cut = new CommandMenuItem("Cut",this,'x',false,standard_font);
		m.add(m_menu_cut);
		
		m_menu_copy = new CommandMenuItem("Copy",this,'c',false,standard_font);
		m.add(m_menu_copy);
		
		m_menu_paste = new CommandMenuItem("Paste",this,'v',false,standard_font);
		m.add(m_menu_paste);
		
		m_menu_clear = new CommandMenuItem("Clear",this,false,standard_font);
		m.add(m_menu_clear);
		
		m_menu_insert = new CommandMenuItem("Insert",this,false,standard_font);
		m.add(m_menu_insert);
		
		m_menu_open = new CommandMenuItem("Open",this,false,standard_font);
		m.add(m_menu_open);

		m_menu_select_all = new CommandMenuItem("Select all in edit tracks",this,'a',false,standard_font);
		m.add(m_menu_select_all);

		m.add(new JSeparator());
		
		m_menu_left_cut = new CommandMenuItem("Left cut",this,false,standard_font);
		m.add(m_menu_left_cut);

		m_menu_local_cut = new CommandMenuItem("Event local cut",this,false,standard_font);
		m.add(m_menu_local_cut);

		m_menu_local_left_cut = new CommandMenuItem("Event local left cut",this,false,standard_font);
		m.add(m_menu_local_left_cut);

		m_menu_discard = new CommandMenuItem("Discard",this,false,standard_font);
		m.add(m_menu_discard);

		m_menu_paste_left = new CommandMenuItem("Paste left",this,false,standard_font);
		m.add(m_menu_paste_left);

		m_menu_paste_at_out = new CommandMenuItem("Paste at out",this,false,standard_font);
		m.add(m_menu_paste_at_out);

		m_menu_paste_at_playhead = new CommandMenuItem("Paste at playhead",this,false,standard_font);
		m.add(m_menu_paste_at_playhead);

		m_menu_sync_paste = new CommandMenuItem("Sync paste",this,'b',false,standard_font);
		m.add(m_menu_sync_paste);

		m_menu_sync_insert = new CommandMenuItem("Sync insert",this,false,standard_font);
		m.add(m_menu_sync_insert);

		m_menu_split = new CommandMenuItem("Split",this,false,standard_font);
		m.add(m_menu_split);

		m_menu_move_to_playhead = new CommandMenuItem("Move to playhead",this,false,standard_font);
		m.add(m_menu_move_to_playhead);

		m_menu_duplicate = new CommandMenuItem("Duplicate",this,'d',false,standard_font);
		m.add(m_menu_duplicate);

		m.add(new JSeparator());

		m_menu_nudge_left = new CommandMenuItem("Nudge left",this,false,standard_font);
		m.add(m_menu_nudge_left);

		m_menu_nudge_right = new CommandMenuItem("Nudge right",this,false,standard_font);
		m.add(m_menu_nudge_right);

		m_menu_coarse_nudge_left = new CommandMenuItem("Coarse nudge left",this,false,standard_font);
		m.add(m_menu_coarse_nudge_left);
		
		m_menu_coarse_nudge_right = new CommandMenuItem("Coarse nudge right",this,false,standard_font);
		m.add(m_menu_coarse_nudge_right);
		
		mb.add(m);

		m = new JMenu("View");
		m.setFont(standard_font);
		
		// Follows playhead and Pages with playhead start from the stored preferences.
		// actionPerformed keeps the two mutually exclusive, turning one off whenever the other is
		// checked.
		m_menu_view_follows_playhead = new CommandCheckBoxMenuItem(c_follows_playhead,this,'f',m_preferences.GetViewFollowsPlayhead(),standard_font);
		m.add(m_menu_view_follows_playhead);
		
		m_menu_view_pages_with_playhead = new CommandCheckBoxMenuItem(c_pages_with_playhead,this,'p',m_preferences.GetViewPagesWithPlayhead(),standard_font);
		m.add(m_menu_view_pages_with_playhead);
		
		m_menu_show_subframes = new CommandCheckBoxMenuItem(c_show_subframes,this,m_preferences.GetShowSubframes(),standard_font);
		m.add(m_menu_show_subframes);
		
		m_menu_show_feet_frames = new CommandCheckBoxMenuItem(c_show_feet_frames,this,m_preferences.GetShowFeetFrames(),standard_font);
		m.add(m_menu_show_feet_frames);
		
		m_menu_show_splice_points = new CommandCheckBoxMenuItem(c_show_splice_points,this,m_preferences.GetShowSplicePoints(),standard_font);
		m.add(m_menu_show_splice_points);

		m_menu_show_gains = new CommandCheckBoxMenuItem(c_show_gains,this,m_preferences.GetShowGains(),standard_font);
		m.add(m_menu_show_gains);

		m_menu_show_mutes = new CommandCheckBoxMenuItem(c_show_mutes,this,m_preferences.GetShowMutes(),standard_font);
		m.add(m_menu_show_mutes);
		
		m_menu_view_whole_project = new CommandMenuItem(c_view_whole_project,this,false,standard_font);
		m.add(m_menu_view_whole_project);
		
		mb.add(m);

		m = new JMenu("Machine");
		m.setFont(standard_font);
		
		m_menu_machine_settings = new CommandMenuItem(c_machine_settings,this,false,standard_font);
		m.add(m_menu_machine_settings);

		m_menu_machine_info = new CommandMenuItem(c_machine_info,this,false,standard_font);
		m.add(m_menu_machine_info);

		m_menu_start_multi_broadcast = new CommandMenuItem(c_start_multi_broadcast,this,standard_font);
		m.add(m_menu_start_multi_broadcast);

		m_menu_stop_multi_broadcast = new CommandMenuItem(c_stop_multi_broadcast,this,false,standard_font);
		m.add(m_menu_stop_multi_broadcast);

		// This check box is disabled at creation. Its state can still change through the
		// c_set_slave_drives_master user event.
		m_menu_slave_drives_master = new CommandCheckBoxMenuItem(c_slave_drives_master,this,m_preferences.GetSlaveTransportDrivesMaster(),standard_font);
		m_menu_slave_drives_master.setEnabled(false);
		mb.add(m);

		m = new JMenu("Macros");
		m.setFont(standard_font);
		
		m_menu_start_macro = new CommandMenuItem(c_start_macro,this,standard_font);
		m.add(m_menu_start_macro);

		m_menu_stop_macro = new CommandMenuItem(c_stop_macro,this,false,standard_font);
		m.add(m_menu_stop_macro);

		m.add(new CommandMenuItem(c_edit_play_macros,this,standard_font));
		mb.add(m);

		m = new JMenu("Help");
		m.setFont(standard_font);
		
		m.add(new CommandMenuItem(c_about,this,standard_font));
		
		m.add(new CommandMenuItem(c_next_ip,this,standard_font));
		
		mb.add(m);
		m.add(new CommandMenuItem(c_timecode_calculator,this,standard_font));
		mb.add(m);

		setJMenuBar(mb);

		m_content_pane.setLayout(new BorderLayout());

		// The network panel owns the machines panel, which is cached in a field because message
		// handlers use it directly whether or not it is currently on screen.
		m_network_panel = new NetworkPanel(this);
		m_machines_panel = m_network_panel.GetMachinesPanel();
		m_content_pane.add(m_network_panel,BorderLayout.CENTER);
		{ // buttons panel
		JPanel buttons_panel = new JPanel();
		buttons_panel.setLayout(new BorderLayout());
		// Setting the minimum, maximum and preferred sizes all to the same width pins the column;
		// the heights of 0 and 10000 leave vertical sizing to the layout.
		buttons_panel.setMinimumSize(new Dimension(c_buttons_panel_width,0));
		buttons_panel.setMaximumSize(new Dimension(c_buttons_panel_width,10000));
		buttons_panel.setPreferredSize(new Dimension(c_buttons_panel_width,0));
		
		// net overview button nested panel
		{
		JPanel net_overview_panel = new JPanel();
		net_overview_panel.setBackground(background_grey);
		// The button's action command is c_network_overview, so clicking it reaches
		// actionPerformed and then ShowNetworkOverview.
		net_overview_panel.add(new LabelCommandButton(c_network_overview,this,ViewNetWindow.standard_font));
		buttons_panel.add(net_overview_panel,BorderLayout.NORTH);
		}

		m_select_panel = new MachineSelectPanel(this);
		buttons_panel.add(m_select_panel,BorderLayout.CENTER);
		
		m_content_pane.add(buttons_panel,BorderLayout.EAST);
		}

		m_hybnet_sys_q = new HybNetMsgSysQ(this,this);
		// The manager is created with a priority one above the constructing thread's priority, and
		// it is given the queue just built.
		m_hybnet = new HybNetMacroAndTargetManager(m_hybnet_sys_q,(Thread.currentThread().getPriority()+1));
		// The network id that HybNet reports for this computer is stored into the preferences once
		// the network manager exists.
		m_preferences.SetNetworkId(HybNet.GetNetworkId());

		int server_ip = m_preferences.GetServerIP();
		
		// Machine-set exchanges with the set server start from the IP saved in preferences.
		// Results come back through MachineSetsReceivedFromServer, and the IP can later be changed
		// through ServerIPChanged.
		m_machine_sets_net = new MachineSetsNet(this,server_ip);
		
		// Macros are keyed by this computer's network id. They are loaded here and saved again in
		// windowClosed.
		m_macro_roster = new MacroRoster(HybNet.GetNetworkId());
		m_macro_roster.Load();
		
		SetupImagePreload();

		// The frame is shown before the two measurements below, because component sizes stay zero
		// until the frame has been laid out.
		setVisible(true);
		
		m_header_height = m_machines_panel.getColumnHeader().getSize().height;
		
		scroll_bar_width = m_select_panel.CompleteSetupKludge();
		
		// validate is called again after the select panel's setup call, so any layout change that
		// call made takes effect.
		validate();

		// The refresh thread is given this window and is not kept in a field; this frame has no
		// other reference to it.
		new MachinesRefreshThread(this);

	}
	
	/**
	 * This returns the height captured in the constructor; it is not re-measured if the header
	 * changes later.
	 */
	public int GetHeaderHeight(){
		return m_header_height;
	}
	
	public HybNetMacroAndTargetManager GetHybNet() {
		return m_hybnet;
	}

	/**
	 * This is the single shutdown path. It closes the soloed machine's connection, disposes any
	 * open child windows, saves preferences and macros, and then exits the JVM.
	 */
	public void windowClosed(WindowEvent e) {
		if(m_machine_panel != null){
			m_machine_panel.CloseConnection();
		}
		if (m_preferences_window != null) {
			m_preferences_window.dispose();
		}
		if (m_file_utilities_window != null) {
			m_file_utilities_window.dispose();
		}
		if (m_machine_settings_window != null) {
			m_machine_settings_window.dispose();
		}
		if (m_about_window != null) {
			m_about_window.dispose();
		}
		if (m_timecode_calc_window != null) {
			m_timecode_calc_window.dispose();
		}
		if (m_macro_edit_window != null) {
			m_macro_edit_window.dispose();
		}
		if (m_multi_machines_window != null) {
			m_multi_machines_window.dispose();
		}
		// Preferences and macros must be saved before System.exit, because nothing runs after that
		// call.
		m_preferences.SaveMainPreferences();
		m_macro_roster.Save();
		System.exit(0);
	}

	/**
	 * Menu items and the Network button all route here. The action command string is matched
	 * against each label in turn, and a command that matches nothing is silently ignored.
	 */
	public void actionPerformed(ActionEvent e){
		String command = e.getActionCommand();
		
		if(command.equals(c_network_overview)) {
			ShowNetworkOverview();
		} else if (command.equals(c_define_set)) {
			DefineSet(m_machines_panel.GetSelectedMachineSerialNumbers());
		} else if (command.equals(c_update_server)) {
			m_machine_sets_net.UpdateServer(m_preferences.GetMachineSets());
		} else if (command.equals(c_exit)) {
			// dispose fires windowClosed, which performs the actual save and exit.
			dispose();
		} else if (command.equals("Undo") || command.equals("Redo")
				|| command.equals("Cut") || command.equals("Copy")
				|| command.equals("Clear") || command.equals("Paste")
				|| command.equals("Paste at out") || command.equals("Paste left") || command.equals("Paste at playhead")
				|| command.equals("Discard")
				|| command.equals("Duplicate") || command.equals("Insert") || command.equals("Split") || command.equals("Open")
				|| command.equals("Nudge left") || command.equals("Nudge right") || command.equals("Coarse nudge left") || command.equals("Coarse nudge right")
				|| command.equals("Event local cut") || command.equals("Left cut") || command.equals("Event local left cut")
				|| command.equals("Select all in edit tracks")
				|| command.equals("Move to playhead") || command.equals("Sync paste") || command.equals("Sync insert")) {
			// edit commands are handled by the machine panel
			if(m_machine_panel != null){
				// The original event is forwarded unchanged, so the machine panel sees the same
				// action command. Without a soloed machine these commands are dropped.
				m_machine_panel.actionPerformed(e);
			}
		} else if (command.equals(c_follows_playhead)) {
			boolean state = m_menu_view_follows_playhead.getState();
			// Checking Follows playhead unchecks Pages with playhead and records that in the
			// preferences before saving the new state.
			if(state && m_menu_view_pages_with_playhead.getState()){
				m_menu_view_pages_with_playhead.setState(false);
				m_preferences.SetViewPagesWithPlayhead(false);
			}
			m_preferences.SetViewFollowsPlayhead(state);
			if(m_machine_panel != null){
				m_machine_panel.SetViewFollowsPlayhead(state);
			}
		} else if (command.equals(c_pages_with_playhead)) {
			boolean state = m_menu_view_pages_with_playhead.getState();
			// This is the mirror of the Follows playhead branch: checking Pages with playhead
			// turns Follows playhead off.
			if(state && m_menu_view_follows_playhead.getState()){
				m_menu_view_follows_playhead.setState(false);
				m_preferences.SetViewFollowsPlayhead(false);
			}
			m_preferences.SetViewPagesWithPlayhead(state);
			if(m_machine_panel != null){
				m_machine_panel.SetViewPagesWithPlayhead(state);
			}
		} else if (command.equals(c_show_subframes)) {
			// Each Show option is stored in preferences first and then pushed to the soloed panel,
			// if there is one. A later solo panel is not set up here.
			boolean state = m_menu_show_subframes.getState();
			m_preferences.SetShowSubframes(state);
			if(m_machine_panel != null){
				m_machine_panel.SetShowSubframes(state);
			}
		} else if (command.equals(c_show_feet_frames)) {
			boolean state = m_menu_show_feet_frames.getState();
			m_preferences.SetShowFeetFrames(state);
			if(m_machine_panel != null){
				m_machine_panel.SetShowFeetFrames(state);
			}
		} else if (command.equals(c_show_splice_points)) {
			boolean state = m_menu_show_splice_points.getState();
			m_preferences.SetShowSplicePoints(state);
			if(m_machine_panel != null){
				m_machine_panel.SetShowSplicePoints(state);
			}
		} else if (command.equals(c_show_gains)) {
			boolean state = m_menu_show_gains.getState();
			m_preferences.SetShowGains(state);
			if(m_machine_panel != null){
				m_machine_panel.SetShowGains(state);
			}
		} else if (command.equals(c_show_mutes)) {
			boolean state = m_menu_show_mutes.getState();
			m_preferences.SetShowMutes(state);
			if(m_machine_panel != null){
				m_machine_panel.SetShowMutes(state);
			}
		} else if (command.equals(c_view_whole_project)) {
			if(m_machine_panel != null){
				m_machine_panel.ViewWholeProject();
			}
		} else if (command.equals(c_new_project)) {
			String new_name = null;
			// The dialog keeps asking while the entered name is longer than 16 characters. For
			// example, a 17-character name shows an error and prompts again. Cancel returns null
			// and stops the loop, and an empty name is also turned into null.
			do {
				new_name = (String)JOptionPane.showInputDialog(this,"Enter new project name:","New project",JOptionPane.PLAIN_MESSAGE);
				if(new_name != null){
					if(new_name.equals("")){
						new_name = null;
					} else if(new_name.length() > 16){
						ViewNetWindow.ShowError("Project names can only be\n16 characters long");
					}
				}
			} while((new_name != null) && (new_name.length() > 16));
			// A project is created only for a soloed machine and a non-null name; otherwise the
			// branch does nothing.
			if((m_machine_panel != null) && (new_name != null)){
				m_machine_panel.NewProject(new_name);
			}
		} else if (command.equals(c_load_project_track)) {
			if(m_machine_panel != null){
				// With a machine soloed, only that machine is used. Otherwise only i == 0 counts
				// as a new user action: it clears the queue and replaces any open window, while
				// the remaining machines are queued and open one after another as each window
				// closes.
				LoadProjectTrackOrUtilitiesDialog(m_machine_panel.GetMachine(),0,false,true);
			} else {
				Machine[] machines = m_machines_panel.GetSelectedMachines();
				if(machines != null){
					for(int i = 0; i < machines.length; i++){
						LoadProjectTrackOrUtilitiesDialog(machines[i],0,false,(i == 0));
					}
				}
			}
		} else if (command.equals(c_utilities)) {
			if(m_machine_panel != null){
				// This is the same scheme as Load project / track, but it opens the utilities form
				// of FileUtilitiesWindow.
				LoadProjectTrackOrUtilitiesDialog(m_machine_panel.GetMachine(),0,true,true);
			} else {
				Machine[] machines = m_machines_panel.GetSelectedMachines();
				if(machines != null){
					for(int i = 0; i < machines.length; i++){
						LoadProjectTrackOrUtilitiesDialog(machines[i],0,true,(i == 0));
					}
				}
			}
		} else if (command.equals(c_machine_settings)) {
			if(m_machine_panel != null){
				// One settings window is shown at a time. Further selected machines wait in
				// m_settings_queue until the current window's close event.
				SetMachineSettingsWithDialog(m_machine_panel.GetMachine(),true);
			} else {
				Machine[] machines = m_machines_panel.GetSelectedMachines();
				if(machines != null){
					for(int i = 0; i < machines.length; i++){
						SetMachineSettingsWithDialog(machines[i],(i == 0));
					}
				}
			}
		} else if (command.equals(c_unload_tracks)) {
			if(m_machine_panel != null){
				m_machine_panel.UnloadTracks();
			}
		} else if (command.equals(c_edit_prefs)) {
			if (m_preferences_window == null) {
				// Single-instance windows are created on first use and brought to front
				// afterwards. The matching ...Closed callback clears the field so the next request
				// builds a fresh window.
				m_preferences_window = new ViewNetPreferencesWindow(this,m_preferences);
			} else {
				m_preferences_window.toFront();
			}
		} else if (command.equals(c_machine_info)) {
			if(m_machine_panel != null){
				// Unlike settings, each machine gets its own information dialog at once, with no
				// queue.
				SetMachineInfoWithDialog(m_machine_panel.GetMachine());
			} else {
				Machine[] machines = m_machines_panel.GetSelectedMachines();
				if(machines != null){
					for(int i = 0; i < machines.length; i++){
						SetMachineInfoWithDialog(machines[i]);
					}
				}
			}
		} else if (command.equals(c_start_multi_broadcast)) {
			Machine[] machines = null;
			if(m_machine_panel != null){
				machines = new Machine[1];
				// With a machine soloed, only that machine is offered. The window receives the
				// candidates, and the mode itself begins only when StartMultiMachine is called.
				machines[0] = m_machine_panel.GetMachine();
			} else {
				machines = m_machines_panel.GetSelectedMachines();
			}
			if (m_multi_machines_window == null) {
				m_multi_machines_window = new MultiMachinesWindow(this,machines);
			} else {
				m_multi_machines_window.toFront();
			}
		} else if (command.equals(c_stop_multi_broadcast)) {
			// Stopping clears the manager's multi-machine list and restores the menu pair. The
			// soloed panel is told so it can update its display.
			m_hybnet.StopMultiMachine();
			m_menu_start_multi_broadcast.setEnabled(true);
			m_menu_stop_multi_broadcast.setEnabled(false);
			m_multi_machine = false;
			if(m_machine_panel != null){
				m_machine_panel.SetMultiMachineState(false);
			}
		} else if (command.equals(c_slave_drives_master)) {
			boolean state = m_menu_slave_drives_master.getState();
			// The new state is saved and, if a machine is soloed, applied to its panel at once.
			m_preferences.SetSlaveTransportDrivesMaster(state);
			if(m_machine_panel != null){
				m_machine_panel.SetSlaveTransportDrivesMaster(state);
			}
		} else if (command.equals(c_start_macro)) {
			if(m_macro_recording == false){
				// Recording starts in the network manager; the menus then flip so only Stop is
				// available.
				m_hybnet.StartMacroRecord();
				m_macro_recording = true;
				m_menu_start_macro.setEnabled(false);
				m_menu_stop_macro.setEnabled(true);
			}
		} else if (command.equals(c_stop_macro)) {
			if(m_macro_recording == true){
				// StopMacroRecord hands back the recorded messages. An empty recording is dropped
				// without asking for a name, and a cancelled name prompt also drops it; in both
				// cases the menus still flip back.
				Vector macro = m_hybnet.StopMacroRecord();
				m_macro_recording = false;
				if (macro.size() > 0) {
					String macro_name = GetMacroName(this);
					if (macro_name != null) {
						m_macro_roster.StoreMacro(macro,macro_name);
						// An open macro window refreshes its list only after the new macro has
						// actually been stored.
						if (m_macro_edit_window != null) {
							m_macro_edit_window.MacroListChanged();
						}
					}
				}
				m_menu_start_macro.setEnabled(true);
				m_menu_stop_macro.setEnabled(false);
			}
		} else if (command.equals(c_edit_play_macros)) {
			Machine[] machines = null;
			if(m_machine_panel != null){
				machines = new Machine[1];
				machines[0] = m_machine_panel.GetMachine();
			} else {
				machines = m_machines_panel.GetSelectedMachines();
			}
			// MacroEditWindow always receives an array, empty when nothing is soloed or selected.
			if (machines == null) {
				machines = new Machine[0];
			}
			if (m_macro_edit_window == null) {
				m_macro_edit_window = new MacroEditWindow(this,m_macro_roster,machines);
			} else {
				m_macro_edit_window.toFront();
			}
		} else if (command.equals(c_about)) {
			if (m_about_window == null) {
				m_about_window = new AboutWindow(this);
			} else {
				m_about_window.toFront();
			}
		} else if (command.equals(c_next_ip)) {
			GetNextAvailableIP();
		} else if (command.equals(c_timecode_calculator)) {
			if (m_timecode_calc_window == null) {
				if (m_machine_panel == null) {
					m_timecode_calc_window = new TimeCodeCalculatorWindow(this);
				} else {
					// When a machine is soloed, the calculator starts from that machine's
					// conversion timecode.
					m_timecode_calc_window = new TimeCodeCalculatorWindow(this,m_machine_panel.GetConversionTimecode());
				}
			} else {
				m_timecode_calc_window.toFront();
			}
		}
	}
	
	/**
	 * A null or empty id list returns immediately, leaving the manager and menus unchanged.
	 * Otherwise the manager starts, the Start and Stop items swap, and the soloed panel shows the
	 * multi-machine state.
	 */
	public void StartMultiMachine(int[] network_ids) {
		if ((network_ids == null) || (network_ids.length <= 0)) {
			return;
		}
		m_hybnet.StartMultiMachine(network_ids);
		m_menu_start_multi_broadcast.setEnabled(false);
		m_menu_stop_multi_broadcast.setEnabled(true);
		m_multi_machine = true;
		if(m_machine_panel != null){
			m_machine_panel.SetMultiMachineState(true);
		}
	}

	public boolean IsMultiMachineActive() {
		return m_multi_machine;
	}

	/**
	 * Static so other frames can prompt for a macro name. It loops until it gets an acceptable
	 * name or the user cancels. An empty entry returns null, the same as Cancel, while "roster" or
	 * any name containing '/', '\\' or ':' shows an error and asks again.
	 */
	static public String GetMacroName(Frame parent) {
		String macro_name = null;
		boolean invalid_file_name;
		do {
			macro_name = (String) JOptionPane.showInputDialog(parent,
					"Enter macro name:", "Recorded macro",
					JOptionPane.PLAIN_MESSAGE);

			invalid_file_name = false;
			if (macro_name != null) {
				if (macro_name.equals("")) {
					macro_name = null;
				} else {
					if(macro_name.equals("roster")){
						ViewNetWindow.ShowError("The name \"roster\" is reserved\nby ViewNet Audio.");
						invalid_file_name = true;
					} else {
						if((macro_name.indexOf('/') != -1) || (macro_name.indexOf('\\') != -1) || (macro_name.indexOf(':') != -1)){
							ViewNetWindow.ShowError("Macro names cannot contain a\nslash, backslash, or colon.");
							invalid_file_name = true;
						}
					}
				}
			}
		} while ((macro_name != null) && invalid_file_name);
		return macro_name;
	}
	
	/**
	 * Runs the work posted by the small posting methods near the end of the class. user_data
	 * carries whatever each poster packed: an Integer, a Boolean, a TimeCodeData, a Machine or a
	 * Vector, depending on the code.
	 */
	public void UserEventPerformed(int command, Object user_data){
		if(command == c_check_machines){
			boolean file_utilities_disposed = false;
			boolean settings_disposed = false;
			// When CheckIfMachinesAreStillOn returns true, every open view is checked against the
			// machine list. Any view whose machine is no longer listed is closed.
			if(m_machines_panel.CheckIfMachinesAreStillOn()){
				m_select_panel.UpdateMachinesPanelScrollerPos();
				boolean anything_dropped = false;
				if((m_machine_panel != null) && (!m_machines_panel.Contains(m_machine_panel.GetMachine()))){
					// The dropped machine's connection is closed first, and then the overview
					// replaces its panel. SetMenusMachineOrNetworkPanel then disables the
					// machine-only menus.
					CloseConnection(m_machine_panel.GetMachine().GetNetworkID());
					m_content_pane.remove(m_machine_panel);
					m_machine_panel = null;
					m_content_pane.add(m_network_panel,BorderLayout.CENTER);
					m_machines_panel.AddedToWindow();
					validate();
					repaint();
					SetMenusMachineOrNetworkPanel();
					anything_dropped = true;
				} 
				if((m_file_utilities_window != null) && (!m_machines_panel.Contains(m_file_utilities_window.GetMachine()))){
					m_file_utilities_window.dispose();
					m_file_utilities_window = null;
					file_utilities_disposed = true;
					anything_dropped = true;
				}
				if((m_machine_settings_window != null) && (!m_machines_panel.Contains(m_machine_settings_window.GetFirstMachine()))){
					m_machine_settings_window.dispose();
					m_machine_settings_window = null;
					settings_disposed = true;
					anything_dropped = true;
				}
				// A single "Connection lost" message is shown, however many views were closed in
				// this pass.
				if(anything_dropped){
					ShowError("Connection lost");
				}
			}
			// These are timeout checks. A window that reports HasTimedOut while waiting for its
			// machine's first reply is closed, with a message naming the machine. A window already
			// closed in this pass is skipped because its flag is set.
			if((!file_utilities_disposed) && (m_file_utilities_window != null) && (m_file_utilities_window.HasTimedOut())){
				Machine machine = m_file_utilities_window.GetMachine();
				m_file_utilities_window.dispose();
				m_file_utilities_window = null;
				ViewNetWindow.ShowError("The machine:\n"+
						"   Name: "+machine.GetMachineName()+"\n"+
						"   Ident: "+machine.GetMachineID()+"\n"+
						"   Serial number: "+machine.GetSerialNumber()+"\n"+
						"   Description: "+machine.GetDescriptionTerse()+"\n"+
						"did not respond with a track list within "+10+" seconds.\n"+
						"Unable to bring up the load project/track window\n"+
						"for that machine.  Please try again.\n");
			}
			if((!settings_disposed) && (m_machine_settings_window != null) && (m_machine_settings_window.HasTimedOut())){
				Machine machine = m_machine_settings_window.GetFirstMachine();
				m_machine_settings_window.dispose();
				m_machine_settings_window = null;
				ViewNetWindow.ShowError("The machine:\n"+
						"   Name: "+machine.GetMachineName()+"\n"+
						"   Ident: "+machine.GetMachineID()+"\n"+
						"   Serial number: "+machine.GetSerialNumber()+"\n"+
						"   Description: "+machine.GetDescriptionTerse()+"\n"+
						"did not respond with settings within "+20+" seconds.\n"+
						"Unable to bring up the machine settings window\n"+
						"for that machine.  Please try again.\n");
			}
		} else if(command == c_set_net_delay){
			if(m_machine_panel != null){
				// This and the next three branches only unpack the boxed value and pass it to the
				// soloed panel. With no panel the value is dropped, apart from the slave check box
				// state.
				m_machine_panel.SetNetDelayCompensation(((Integer)user_data).intValue());
			}
		} else if(command == c_set_slave_drives_master){
			boolean drives_master = ((Boolean)user_data).booleanValue();
			// The menu check mark is updated even with no soloed machine, so the menu matches the
			// new setting.
			m_menu_slave_drives_master.setState(drives_master);
			if(m_machine_panel != null){
				m_machine_panel.SetSlaveTransportDrivesMaster(drives_master);
			}
		} else if(command == c_set_nudge){
			if(m_machine_panel != null){
				m_machine_panel.SetNudgeAmount((TimeCodeData)user_data);
			}
		} else if(command == c_set_coarse_nudge){
			if(m_machine_panel != null){
				m_machine_panel.SetCoarseNudgeAmount((TimeCodeData)user_data);
			}
		} else if(command == c_machine_sets_changed){
			// Every view that lists machine sets is refreshed: the machine rows, the overview's
			// set list, and the set lists of any open settings, macro and multi-machine windows.
			m_machines_panel.ReviseMachineSetsStrings();
			m_network_panel.ReviseMachineSetsList();
			if (m_machine_settings_window != null) {
				m_machine_settings_window.ReviseMachineSetsList();
			}
			if (m_macro_edit_window != null) {
				m_macro_edit_window.ReviseMachineSetsList();
			}
			if (m_multi_machines_window != null) {
				m_multi_machines_window.ReviseMachineSetsList();
			}
		} else if(command == c_machine_descriptions_changed){
			m_machines_panel.MachineDescriptionsChanged();
		} else if(command == c_view_menu_prefs_changed){
			// Each view option is reread from preferences, written to its check box and then
			// applied to the soloed panel. This brings the menu back in line after preferences
			// change elsewhere.
			boolean state = m_preferences.GetViewFollowsPlayhead();
			m_menu_view_follows_playhead.setState(state);
			if(m_machine_panel != null){
				m_machine_panel.SetViewFollowsPlayhead(state);
			}
			state = m_preferences.GetViewPagesWithPlayhead();
			m_menu_view_pages_with_playhead.setState(state);
			if(m_machine_panel != null){
				m_machine_panel.SetViewPagesWithPlayhead(state);
			}
			state = m_preferences.GetShowSubframes();
			m_menu_show_subframes.setState(state);
			if(m_machine_panel != null){
				m_machine_panel.SetShowSubframes(state);
			}
			state = m_preferences.GetShowSplicePoints();
			m_menu_show_splice_points.setState(state);
			if(m_machine_panel != null){
				m_machine_panel.SetShowSplicePoints(state);
			}
			state = m_preferences.GetShowGains();
			m_menu_show_gains.setState(state);
			if(m_machine_panel != null){
				m_machine_panel.SetShowGains(state);
			}
			state = m_preferences.GetShowMutes();
			m_menu_show_mutes.setState(state);
			if(m_machine_panel != null){
				m_machine_panel.SetShowMutes(state);
			}
		} else if(command == c_load_window_closed){ // event coming back from file utilities window after close
			m_file_utilities_window = null;
			// Queued requests are taken from the front until one window opens. Requests whose
			// machine has left the list, or whose connection is refused, are reported and skipped.
			// For example, with queue [A, B, C] where A is gone and B opens, C stays queued for
			// the next close event.
			boolean done = (m_load_proj_track_queue.size() <= 0);
			while((done == false) && (m_load_proj_track_queue.size() > 0)){
				WindowQueueEntry next = (WindowQueueEntry)m_load_proj_track_queue.elementAt(0);
				m_load_proj_track_queue.removeElementAt(0);
				// Queued requests are matched by serial number when they are run, so a request for
				// a machine that has vanished is reported instead of opened.
				Machine machine = m_machines_panel.FindMachineSerialNumber(next.serial_number);
				if(machine != null){
					try{
						m_file_utilities_window = new FileUtilitiesWindow(machine,next.track_number,this,next.utilities);
						done = true;
					} catch(ConnRefusedException ex){
						ViewNetWindow.ShowError("Unable to connect to the machine:\n"+
								"   Name: "+machine.GetMachineName()+"\n"+
								"   Ident: "+machine.GetMachineID()+"\n"+
								"   Serial number: "+machine.GetSerialNumber()+"\n"+
								"   Description: "+machine.GetDescriptionTerse()+"\n"+
								"Please try again in a few seconds.");
					}
				} else {
					ShowError("The machine with serial number "+next.serial_number+"\n"+"dropped off the MMR network.");
				}
			}
		} else if(command == c_settings_window_closed){ // event coming back from settings window after close
			// This is the same draining loop as the load window branch, applied to
			// m_settings_queue.
			m_machine_settings_window = null;
			boolean done = (m_settings_queue.size() <= 0);
			while((done == false) && (m_settings_queue.size() > 0)){
				WindowQueueEntry next = (WindowQueueEntry)m_settings_queue.elementAt(0);
				m_settings_queue.removeElementAt(0);
				Machine machine = m_machines_panel.FindMachineSerialNumber(next.serial_number);
				if(machine != null){
					try{
						m_machine_settings_window = new MachineSettingsWindow(machine,this);
						done = true;
					} catch(ConnRefusedException ex){
						ViewNetWindow.ShowError("Unable to connect to the machine:\n"+
								"   Name: "+machine.GetMachineName()+"\n"+
								"   Ident: "+machine.GetMachineID()+"\n"+
								"   Serial number: "+machine.GetSerialNumber()+"\n"+
								"   Description: "+machine.GetDescriptionTerse()+"\n"+
								"Please try again in a few seconds.");
					}
				} else {
					ShowError("The machine with serial number "+next.serial_number+"\n"+"dropped off the MMR network.");
				}
			}
		} else if(command == c_pending_edl_timeout){
			// Answering Yes clears the soloed panel's event selections; No leaves them as they
			// are.
			if(JOptionPane.showConfirmDialog(this,
					"The MMR was expected to perform an editing operation, but"+'\n'+
					"the expected resulting modified track or tracks were not"+'\n'+
					"received back in more than 5 seconds.  Do you wish to"+'\n'+
					"deselect your current event selection and resume editing?","ViewNet Audio timeout",JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION){
				if(m_machine_panel != null){
					m_machine_panel.KillEventSelections();
				}
			}
		} else if(command == c_connection_refused){
			Machine machine = (Machine)user_data;
			ViewNetWindow.ShowError("Unable to connect to the machine:\n"+
					"   Name: "+machine.GetMachineName()+"\n"+
					"   Ident: "+machine.GetMachineID()+"\n"+
					"   Serial number: "+machine.GetSerialNumber()+"\n"+
					"   Description: "+machine.GetDescriptionTerse()+"\n"+
					"Please try again in a few seconds.");
		} else if(command == c_machine_offline){
			Machine machine = (Machine)user_data;
			// The dialog has no parent frame. After it closes, the machine's warning flag is
			// reset; the flag was set when this event was posted, which stops repeat warnings
			// while the dialog is up.
			JOptionPane.showMessageDialog(null,
					"The machine:\n"+
					"   Name: "+machine.GetMachineName()+"\n"+
					"   Ident: "+machine.GetMachineID()+"\n"+
					"   Serial number: "+machine.GetSerialNumber()+"\n"+
					"   Description: "+machine.GetDescriptionTerse()+"\n"+
					"went offline.",
					"ViewNet Audio warning",
					JOptionPane.WARNING_MESSAGE);
			machine.SetOfflineWarningState(false);
		} else if(command == c_machine_sets_received_from_server){
			// Views are refreshed only when the preferences report that the server's sets changed
			// something. MachineSetsChanged posts a second event that updates every set list.
			if(m_preferences.UpdateMachineSetsFromServer((Vector)user_data)){
				MachineSetsChanged();
				if(m_preferences_window != null){
					m_preferences_window.SetMachineSetsListContent();
				}
			}
		}
	}
	
	public void ServerIPChanged(int ip){
		m_machine_sets_net.SetServerIP(ip);
	}
	
	public ViewNetPreferences GetPreferences(){
		return m_preferences;
	}

	/**
	 * This returns the last machine soloed successfully, even after the view has gone back to the
	 * overview.
	 */
	public Machine GetLastSelectedMachine() {
		return m_last_machine_solo;
	}

	public void DefineSet(int[] machine_serial_numbers) {
		// A null selection is reported as an error. The name "All" is refused, and Cancel does
		// nothing.
		if (machine_serial_numbers == null) {
			ShowError("No machines were selected");
			return;
		}

		String set_name = (String) JOptionPane.showInputDialog(this,
				"Enter set name:", "Define set",
				JOptionPane.PLAIN_MESSAGE);
		if (set_name != null) {
			if(set_name.equals("All")) {
				ShowError("That is not a valid set name.");
			} else {
				// AddMachineSet returns true when a set with that name came from the server; that
				// set is kept and the user is told. In either case the lists are refreshed and the
				// preferences are saved at once.
				boolean existed = m_preferences.AddMachineSet(set_name,machine_serial_numbers);
				m_network_panel.ReviseMachineSetsList();
				m_machines_panel.ReviseMachineSetsStrings();

				if (m_preferences_window != null) {
					m_preferences_window.SetMachineSetsListContent();
				}
				if(existed == true) {
					ShowInfo("Add machine set","A machine set with that name was received from\n"+
								"the ViewNet Audio server and can't be replaced.");
				}
				m_preferences.SaveMainPreferences();
			}
		}
	}
	
	public void SetMachineSettingsWithDialog(Machine machine, boolean new_user_action) {
		// A new user action drops all queued requests and disposes the open window. The field is
		// not cleared here, so the request below is queued, and it opens once the window's close
		// event clears the field.
		if (new_user_action) {
			m_settings_queue.removeAllElements();
			if (m_machine_settings_window != null) {
				m_machine_settings_window.dispose();
			}
		}
		// While a window is showing, the request is queued by serial number with track 0.
		// Otherwise the window is built at once, and a refused connection is reported with the
		// machine's details.
		if (m_machine_settings_window != null) {
			m_settings_queue.addElement(new WindowQueueEntry(machine.GetSerialNumber(),0,false));
		} else {
			try{
				m_machine_settings_window = new MachineSettingsWindow(machine,this);
			} catch(ConnRefusedException ex){
				ViewNetWindow.ShowError("Unable to connect to the machine:\n"+
						"   Name: "+machine.GetMachineName()+"\n"+
						"   Ident: "+machine.GetMachineID()+"\n"+
						"   Serial number: "+machine.GetSerialNumber()+"\n"+
						"   Description: "+machine.GetDescriptionTerse()+"\n"+
						"Please try again in a few seconds.");
			}
		}
	}

	public void LoadProjectTrackOrUtilitiesDialog(Machine machine, int track, boolean utilities, boolean new_user_action) {
		// This uses the same queueing as SetMachineSettingsWithDialog. The queued entry also keeps
		// the track number and the utilities flag, so the window reopens in the mode that was
		// requested.
		if (new_user_action) {
			m_load_proj_track_queue.removeAllElements();
			if (m_file_utilities_window != null) {
				m_file_utilities_window.dispose();
			}
		}
		if (m_file_utilities_window != null) {
			m_load_proj_track_queue.addElement(new WindowQueueEntry(machine.GetSerialNumber(),track,utilities));
		} else {
			try{
				m_file_utilities_window = new FileUtilitiesWindow(machine,track,this,utilities);
			} catch(ConnRefusedException ex){
				ViewNetWindow.ShowError("Unable to connect to the machine:\n"+
						"   Name: "+machine.GetMachineName()+"\n"+
						"   Ident: "+machine.GetMachineID()+"\n"+
						"   Serial number: "+machine.GetSerialNumber()+"\n"+
						"   Description: "+machine.GetDescriptionTerse()+"\n"+
						"Please try again in a few seconds.");
			}
		}
	}
	
	public void SetMachineInfoWithDialog(Machine machine){
		// A new MachineInfoDialog is built on every call; there is no single-instance check as
		// with the other windows.
		new MachineInfoDialog(machine,m_preferences,this);
	}
	
	/**
	 * Works out the lowest free host number on the default network. IP addresses are ints with the
	 * first octet in the top byte. The first three octets must match the manager's default
	 * network, and this computer's host byte must be 15 or lower. Every listed machine must share
	 * those octets and have a host of at least 16; the first host from 16 to 254 that no machine
	 * uses is reported. For example, with machines at 16, 17 and 19 the answer is 18.
	 */
	public void GetNextAvailableIP(){
		int network_id;
		int def = m_hybnet.GetDefaultIpNet();
		network_id = HybNet.GetNetworkId();
		// Masking with 0xffffff00 compares only the first three octets. If this computer's address
		// is on a different network, the function is reported unavailable and stops.
		if((network_id & 0xffffff00) != (def & 0xffffff00)){
			ViewNetWindow.ShowInfo("Next available IP","Your ViewNet Audio network is not using the default IP address system.\n"+
					"This is probably because you have integrated your TASCAM MM series\n"+
					"machines into an existing ethernet.  This does work, however, the next\n"+
					"available IP function is not available in such a setting.  Please consult\n"+
					"your ViewNet Audio manual, and/or your network administrator.");
		} else {
			// Host bytes from 0 to 15 are accepted for this computer; anything higher goes to the
			// misconfigured-computer message at the end.
			if((network_id & 0x000000ff) <= 15){
				int num_machines = m_machines_panel.GetNumberOfMachines();
				int ip;
				// For each candidate host number the machine list is scanned. A machine that uses
				// the candidate breaks the inner loop early, which leaves machine_index below
				// num_machines.
				for(ip = 16; ip < 255; ip++){
					int machine_index;
					for(machine_index = 0; machine_index < num_machines; machine_index++){
						Machine machine = m_machines_panel.MachineAt(machine_index);
						network_id = machine.GetNetworkID();
						// Every machine is checked again on each pass. The first machine off the
						// default network, or with a host byte under 16, is reported with its
						// dotted address, and the search ends.
						if(((network_id & 0xffffff00) != (def & 0xffffff00)) || ((network_id & 0x000000ff) < 16)){
							ViewNetWindow.ShowInfo("Next available IP",
									"The machine:\n"+
									"   Name: "+machine.GetMachineName()+"\n"+
									"   Ident: "+machine.GetMachineID()+"\n"+
									"   Serial number: "+machine.GetSerialNumber()+"\n"+
									"   Description: "+machine.GetDescriptionTerse()+"\n"+
									"is not configured properly for use in a "+"ViewNet Audio"+"\n"+
									"network using the default IP address system.  Its IP is\n"+
									"currently set to:\n\n"+
									((network_id >> 24) & 0x000000ff)+"."+
									((network_id >> 16) & 0x000000ff)+"."+
									((network_id >> 8) & 0x000000ff)+"."+
									(network_id & 0x000000ff)+"\n\n"+
									"It should be set to a unique IP from 203.0.113.1\n"+
									"through 203.0.113.15.  Please consult your "+"ViewNet Audio"+"\n"+
									"manual, and/or your network administrator.");
							return;
						}
						if((network_id & 0x000000ff) == ip){
							break;
						}
					}
					// Reaching the end of the list without a match means no machine uses this host
					// number, so it is reported with the default network's first three octets.
					if(machine_index == num_machines){ // didn't find this IP
						ViewNetWindow.ShowInfo("Next available IP",
								"The next TASCAM MM series machine added to your\n"+
								"ViewNet Audio network should be assigned the IP\n\n"+
								((def >> 24) & 0x000000ff)+"."+
								((def >> 16) & 0x000000ff)+"."+
								((def >> 8) & 0x000000ff)+"."+
								ip+"\n\n"+
								"Please not that all TASCAM MM series machines on\n"+
								"the network must have been turned on when you asked\n"+
								"for the next available IP to guarantee that this IP\n"+
								"will not conflict with any other machines.\n\n"+
								"Also note that any computers connected to your\n"+
								"ViewNet Audio"+" network should have unique IP's\n"+
								"from 203.0.113.1 through 203.0.113.15");
						return;
					}
				}
				// Reached only when all 239 host numbers from 16 to 254 are in use.
				ViewNetWindow.ShowInfo("Next available IP","The maximum number of TASCAM\n"+
						"MM series machines is already installed on your network.\n"+
						"You may have up to 240 MM series machines and 15\n"+
						"computers connected to a ViewNet Audio network using the\n"+
						"default IP address system. Please consult your\n"+
						"ViewNet Audio manual, and/or your network administrator.");
			} else {
				ViewNetWindow.ShowInfo("Next available IP",
						"This computer's networking is not configured properly\n"+
						"for use in a ViewNet Audio network using the default\n"+
						"IP address system.  Its IP is currently set to:\n\n"+
						((network_id >> 24) & 0x000000ff)+"."+
						((network_id >> 16) & 0x000000ff)+"."+
						((network_id >> 8) & 0x000000ff)+"."+
						(network_id & 0x000000ff)+"\n\n"+
						"It should be set to a unique IP from 203.0.113.1\n"+
						"through 203.0.113.15.  Please consult your "+"ViewNet Audio"+"\n"+
						"manual, and/or your network administrator.");
			}
		}
	}

	/**
	 * Removes only trailing ' ' characters; tabs and leading spaces stay. For example, "AB  "
	 * becomes "AB", and an all-space or empty string returns "".
	 */
	static public String StripTrailingSpaces(String old_string) {
		char old_chars[] = old_string.toCharArray();
		int string_len = old_string.length();

		while ((string_len > 0) && (old_chars[string_len-1] == ' ')) {
			string_len--;
		}
		if (string_len == 0) {
			return "";
		}

		// The kept prefix is copied back to front into an array of the shortened length.
		char new_chars[] = new char[string_len];
		while (string_len > 0) {
			new_chars[string_len-1] = old_chars[string_len-1];
			string_len--;
		}
		return (new String(new_chars));
	}

	/**
	 * Appends spaces until the string reaches new_length; a string already that long or longer is
	 * returned unchanged. For example, "AB" padded to 5 gives "AB" plus three spaces.
	 */
	static public String PadWithSpaces(String old_string, int new_length) {
		int old_length = old_string.length();
		if (old_length >= new_length) {
			return old_string;
		}

		String new_string  = new String(old_string);
		for (int i = old_length; i < new_length; i++) {
			new_string = new_string+' ';
		}
		return new_string;
	}

	/**
	 * Writes an int count and then each char with writeChar, 2 bytes per char. "AB" therefore
	 * takes 4 + 4 = 8 bytes. A null or empty string writes only the count 0. A string longer than
	 * 10000 chars is cut to its first 10000.
	 */
	static public void WriteString(String string, DataOutputStream stream) throws IOException {
		int string_len = 0;
		char string_arr[] = null;
		if(string != null) {
			string_len = string.length();
			string_arr = string.toCharArray();
		}

		if(string_len > 10000) {
			string_len = 10000;
		}
		stream.writeInt(string_len);
		if(string != null) {
			for(int i = 0; i < string_len; i++) {
				stream.writeChar(string_arr[i]);
			}
		}
	}

	static public String ReadString(DataInputStream stream) throws IOException {
		int string_len = stream.readInt();

		// A count of 0 reads back as null, so an empty string written by WriteString comes back as
		// null, not "".
		if(string_len == 0) {
			return null;
		}
		// Any count over 10000, the largest WriteString produces, throws IOException before an
		// array is allocated.
		if(string_len > 10000) {
			throw new IOException();
		}

		char string_arr[] = new char[string_len];

		for(int i = 0; i < string_len; i++) {
			string_arr[i] = stream.readChar();
		}

		return (new String(string_arr));
	}

	/**
	 * Drops every space and tab, wherever it occurs, and lowercases only ASCII A to Z. For
	 * example, " My Set\t" becomes "myset", while accented capitals are left as they are.
	 */
	static public String StripToLowercaseNoWhitespace(String source) {
		char source_arr[] = source.toCharArray();

		int ws_count = 0;
		int i;
		for(i = 0; i < source_arr.length; i++) {
			if((source_arr[i] == ' ') || (source_arr[i] == '\t')) {
				ws_count++;
			}
		}

		// A first pass counts the whitespace so the result array can be sized exactly before the
		// second pass fills it.
		char dest_arr[] = new char[source_arr.length - ws_count];

		int dest = 0;
		for(i = 0; i < source_arr.length; i++) {
			if((source_arr[i] == ' ') || (source_arr[i] == '\t')) {
				continue;
			}

			if((source_arr[i] >= 'A') && (source_arr[i] <= 'Z')) {
				// Each capital is lowercased by adding its offset from 'A' to 'a'; for example,
				// 'C' is 2 past 'A', so it becomes 'c'.
				dest_arr[dest] = (char) (((int)source_arr[i] - (int)'A') + (int)'a');
			} else {
				dest_arr[dest] = source_arr[i];
			}
			dest++;
		}

		return (new String(dest_arr));
	}

	/**
	 * Compares char by char after Character.toLowerCase and returns the first difference. For
	 * example, "abc" against "ABD" gives 'c' - 'd' = -1. When one string is a prefix of the other,
	 * the shorter one sorts first, returning -1 or 1; equal strings return 0.
	 */
	static public int CompareStringsIgnoreCase(String str_a, String str_b) {

		int str_a_len = str_a.length();
		int str_b_len = str_b.length();

		for(int pos = 0; (pos < str_a_len) && (pos < str_b_len); pos++) {

			int compare = Character.toLowerCase(str_a.charAt(pos)) - Character.toLowerCase(str_b.charAt(pos));

			if(compare != 0) {
				return compare;
			}
		}

		if(str_a_len < str_b_len) {
			return -1;
		}

		if(str_a_len > str_b_len) {
			return 1;
		}

		return 0;
	}

	/**
	 * Static and parentless, so any class can call it. The message appears as a modal warning
	 * dialog in the middle of the screen.
	 */
	static public void ShowError(String message){
		JOptionPane.showMessageDialog(null,
				message,
				"ViewNet Audio error",
				JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * Like ShowError, but with a caller-chosen title and no icon.
	 */
	static public void ShowInfo(String title, String message){
		JOptionPane.showMessageDialog(null,
				message,
				title,
				JOptionPane.PLAIN_MESSAGE);
	}
	
	public MachineSelectPanel GetMachineSelectPanel(){
		return m_select_panel;
	}
	
	public MachinesPanel GetMachinesPanel(){
		return m_machines_panel;
	}
	
	public MachinePanel GetMachinePanel(){
		return m_machine_panel;
	}

	/**
	 * Both selections are read from the network panel even while a machine is soloed.
	 */
	public final int GetSyncGroupSelection(){
		return m_network_panel.GetSyncGroupSelection();
	}

	public final int GetMachineSetSelection(){
		return m_network_panel.GetMachineSetSelection();
	}

	/**
	 * Does nothing when the overview is already showing. Otherwise it removes the solo panel,
	 * closes that machine's connection, puts the overview back, and resets the menus.
	 */
	public void ShowNetworkOverview(){
		if (m_machine_panel != null){
			m_content_pane.remove(m_machine_panel);
			m_machine_panel.CloseConnection();
			m_machine_panel = null;
			m_content_pane.add(m_network_panel,BorderLayout.CENTER);
			m_machines_panel.AddedToWindow();
			validate();
			repaint();
			SetMenusMachineOrNetworkPanel();
		}
	}

	/**
	 * Solos the machine at a display position. Asking for the machine that is already soloed
	 * returns at once.
	 */
	public void SoloMachine(int display_index){
		Machine machine = m_machines_panel.DisplayMachineAt(display_index);
		if((m_machine_panel != null) && (machine == m_machine_panel.GetMachine())){
			return; // must already be soloed
		}
		try{
			// The new panel is built before anything on screen changes. If it throws
			// ConnRefusedException, the current view stays exactly as it was and only an error is
			// shown.
			MachinePanel machine_panel = new MachinePanel(this,machine);
			m_last_machine_solo = machine;
			m_select_panel.ResetButtons();
			if (m_machine_panel != null){
				// The previous solo panel's connection is closed when it is replaced. When coming
				// from the overview, the network panel is simply removed.
				m_machine_panel.CloseConnection();
				m_content_pane.remove(m_machine_panel);
			} else {
				m_content_pane.remove(m_network_panel);
			}
			m_machine_panel = machine_panel;
			m_content_pane.add(m_machine_panel,BorderLayout.CENTER);
			validate();
			repaint();
			SetMenusMachineOrNetworkPanel();
		} catch(ConnRefusedException ex){
			ViewNetWindow.ShowError("Unable to connect to the machine:\n"+
					"   Name: "+machine.GetMachineName()+"\n"+
					"   Ident: "+machine.GetMachineID()+"\n"+
					"   Serial number: "+machine.GetSerialNumber()+"\n"+
					"   Description: "+machine.GetDescriptionTerse()+"\n"+
					"Please try again in a few seconds.");
		}
	}

	/**
	 * Sets menu enabling from two facts: whether a machine is soloed and whether any machine is
	 * selected in the overview. Edit commands also need edit tracks selected in the solo panel.
	 * Define set needs a selection with no machine soloed.
	 */
	public void SetMenusMachineOrNetworkPanel(){
		boolean machine_panel = (m_machine_panel != null);
		boolean edit_tracks_selected = false;
		if(machine_panel){
			edit_tracks_selected = m_machine_panel.AnyEditTracksSelected();
		}

		m_menu_new_project.setEnabled(machine_panel);
		m_menu_load_project_track.setEnabled(m_any_machines_selected || machine_panel);
		m_menu_unload_tracks.setEnabled(machine_panel && edit_tracks_selected);
		m_menu_utilities.setEnabled(m_any_machines_selected || machine_panel);
		m_menu_define_set.setEnabled(m_any_machines_selected && !machine_panel);
		m_menu_undo.setEnabled(machine_panel);
		m_menu_redo.setEnabled(machine_panel);
		m_menu_cut.setEnabled(machine_panel && edit_tracks_selected);
		m_menu_copy.setEnabled(machine_panel && edit_tracks_selected);
		m_menu_clear.setEnabled(machine_panel && edit_tracks_selected);
		m_menu_paste.setEnabled(machine_panel && edit_tracks_selected);
		m_menu_paste_at_out.setEnabled(machine_panel && edit_tracks_selected);
		m_menu_paste_left.setEnabled(machine_panel && edit_tracks_selected);
		m_menu_paste_at_playhead.setEnabled(machine_panel && edit_tracks_selected);
		m_menu_duplicate.setEnabled(machine_panel && edit_tracks_selected);
		m_menu_insert.setEnabled(machine_panel && edit_tracks_selected);
		m_menu_open.setEnabled(machine_panel && edit_tracks_selected);
		m_menu_split.setEnabled(machine_panel && edit_tracks_selected);
		m_menu_nudge_left.setEnabled(machine_panel && edit_tracks_selected);
		m_menu_nudge_right.setEnabled(machine_panel && edit_tracks_selected);
		m_menu_coarse_nudge_left.setEnabled(machine_panel && edit_tracks_selected);
		m_menu_coarse_nudge_right.setEnabled(machine_panel && edit_tracks_selected);
		m_menu_local_cut.setEnabled(machine_panel && edit_tracks_selected);
		m_menu_left_cut.setEnabled(machine_panel && edit_tracks_selected);
		m_menu_local_left_cut.setEnabled(machine_panel && edit_tracks_selected);
		m_menu_discard.setEnabled(machine_panel && edit_tracks_selected);
		m_menu_move_to_playhead.setEnabled(machine_panel && edit_tracks_selected);
		m_menu_sync_paste.setEnabled(machine_panel && edit_tracks_selected);
		m_menu_sync_insert.setEnabled(machine_panel && edit_tracks_selected);
		m_menu_select_all.setEnabled(machine_panel);
		m_menu_view_whole_project.setEnabled(machine_panel);
		m_menu_machine_settings.setEnabled(m_any_machines_selected || machine_panel);
		m_menu_machine_info.setEnabled(m_any_machines_selected || machine_panel);
	}

	/**
	 * Called when the overview selection changes; the menus are recomputed at once.
	 */
	public void SelectionChanged(boolean any_selected){
		m_any_machines_selected = any_selected;
		SetMenusMachineOrNetworkPanel();
	}
	
	public void SetMachineOnline(int display_index, boolean shift, boolean current_state) {
		Machine machine = m_machines_panel.DisplayMachineAt(display_index);
		int network_id = machine.GetNetworkID();
		// The connection is opened only for the duration of the call. If it cannot be opened
		// within OpenConnection's retries, nothing happens.
		if (OpenConnection(network_id)) {
			int[] multi_machines = m_hybnet.GetMultiMachine();
			// While multi-machine mode is active, an explicit state, the opposite of
			// current_state, is sent instead of a toggle.
			if ((multi_machines != null) && (multi_machines.length != 0)) {
				m_hybnet.SetOnline(network_id,!current_state,shift,true);
			} else {
				m_hybnet.ToggleOnline(network_id,shift,true);
			}
			CloseConnection(network_id);
		}
	}

	/**
	 * Applies one online state to every targeted machine: the soloed machine, or else the overview
	 * selection. The state is online when at most half are online now. For example, with 3
	 * machines and 1 online, 1 <= 3/2 = 1, so all go online; with 2 online, all go offline.
	 */
	public void ToggleOnlineForSelectedMachines(boolean shift){
		Machine[] machines = null;
		if(m_machine_panel == null){
			machines = m_machines_panel.GetSelectedMachines();
		} else {
			machines = new Machine[1];
			machines[0] = m_machine_panel.GetMachine();
		}

		if((machines == null) || (machines.length <= 0)){
			return;
		}

		int num_online = 0;
		for(int i = 0; i < machines.length; i++){
			if(machines[i].GetOnline()){
				num_online++;
			}
		}
		boolean state = (num_online <= (machines.length/2));
		int network_id = 0;
		for(int i = 0; i < machines.length; i++){
			network_id = machines[i].GetNetworkID();
			m_hybnet.SetOnline(network_id,state,shift,false);
		}
		m_hybnet.TerminatePassiveConnection(network_id);
	}
	
	/**
	 * If an entry for this id exists, it is reopened and reused. Otherwise up to 10 attempts are
	 * made, 500 ms apart, about 5 seconds in all; an attempt succeeds when MakeConnection returns
	 * the same network id. Only then is an entry added, and false means every attempt failed.
	 */
	public boolean OpenConnection(int network_id) {
		int num_connections = m_connections.size();

		for (int i = 0; i < num_connections; i++) {
			MachineConnection connection = (MachineConnection)m_connections.elementAt(i);
			if (connection.GetNetworkID() == network_id) { // already exists
				connection.Open();
				return true;
			}
		}

		for (int i = 0; i < 10; i++) {
			if (m_hybnet.MakeConnection(network_id) == network_id) {
				MachineConnection connection = new MachineConnection(network_id);
				m_connections.addElement(connection);
				return true;
			}
			try {
				Thread.sleep(500L);
			} catch (Exception ex) {
			}
		}

		return false; // exceeded 5 seconds waiting for connection
	}
	
	/**
	 * The connection is terminated and its entry removed only when the entry's Close() reports 0.
	 * An id with no entry is ignored.
	 */
	public void CloseConnection(int network_id) {
		int num_connections = m_connections.size();

		for (int i = 0; i < num_connections; i++) {
			MachineConnection connection = (MachineConnection)m_connections.elementAt(i);
			if (connection.GetNetworkID() == network_id) { // already exists
				if (connection.Close() == 0) {
					m_hybnet.TerminateConnection(network_id);
					m_connections.removeElementAt(i);
				}
				return;
			}
		}
	}

	/**
	 * F1 to F12 are consecutive key codes, so subtracting VK_F1 gives a macro slot from 0 to 11;
	 * for example, F3 maps to 2. Other keys go to the soloed panel, and in the overview only
	 * Ctrl+J is acted on.
	 */
	public void keyPressed(KeyEvent e) {
		if(e == m_last_key_event){
			return;
		}
		m_last_key_event = e;
		int key_code = e.getKeyCode();
		if ((key_code >= KeyEvent.VK_F1) && (key_code <= KeyEvent.VK_F12)) {
			ExecuteMacro(key_code-KeyEvent.VK_F1);
		} else {
			if(m_machine_panel != null){
				m_machine_panel.keyPressed(e);
			} else {
				// In the overview, Ctrl+J toggles the selected machines online, and holding Shift
				// passes that flag through.
				if((key_code == KeyEvent.VK_J) && e.isControlDown()){
					ToggleOnlineForSelectedMachines(e.isShiftDown());
				}
			}
		}		
	}

	/**
	 * Key releases go only to a soloed panel; the overview does nothing with them.
	 */
	public void keyReleased(KeyEvent e) {
		if(m_machine_panel != null){
			m_machine_panel.keyReleased(e);
		}
	}
	
	/**
	 * Plays the macro assigned to a function key slot. The call does nothing if no macro is
	 * assigned or it cannot be loaded. A macro that names specific machines is checked against the
	 * network first. Otherwise it targets the soloed machine or the overview selection.
	 */
	public void ExecuteMacro(int function_key) {
		String macro_name = m_preferences.GetFunctionKeyMacroName(function_key);
		if (macro_name == null) {
			return;
		}
		Vector macro = m_macro_roster.LoadMacroByName(macro_name);
		if (macro == null) {
			return;
		}
		if (MacroRoster.IsMultiMachineMacro(macro)) {
			CheckAndExecuteMultiMachineMacro(macro);
		} else {
			Machine[] machines;
			if(m_machine_panel != null){
				machines = new Machine[1];
				machines[0] = m_machine_panel.GetMachine();
			} else {
				machines = m_machines_panel.GetSelectedMachines();
				if((machines == null) || (machines.length == 0)){
					return;
				}
			}
			
			// For several machines, the id array form of ExecuteMacro is used with no connection
			// bracketing. A single machine gets its connection opened around the call, or an error
			// if it cannot be reached.
			if(machines.length != 1) {
				int[] network_ids = new int[machines.length];
				for(int i = 0; i < machines.length; i++){
					network_ids[i] = machines[i].GetNetworkID();
				}

				m_hybnet.ExecuteMacro(network_ids,macro);
			} else {
				int network_id = machines[0].GetNetworkID();
				if(OpenConnection(network_id)) {
					m_hybnet.ExecuteMacro(network_id,macro,true);
					CloseConnection(network_id);
				} else {
					ViewNetWindow.ShowError("Unable to connect to the machine:\n"+
							"   Name: "+machines[0].GetMachineName()+"\n"+
							"   Ident: "+machines[0].GetMachineID()+"\n"+
							"   Serial number: "+machines[0].GetSerialNumber()+"\n"+
							"   Description: "+machines[0].GetDescriptionTerse()+"\n"+
							"Please try again in a few seconds.");
				}
			}
		}
	}
	
	/**
	 * Every message in the macro is checked. A destination outside the stage filter set stops the
	 * scan at once, while an unknown destination only sets missing and the scan continues. A
	 * filter violation is reported in preference to a missing machine, and the macro runs only
	 * when neither is found.
	 */
	public void CheckAndExecuteMultiMachineMacro(Vector macro) {
		boolean violation = false; // machine outside the stage filter set
		boolean missing = false; // no machine at that network id
		int num_messages = macro.size();
		// A stage filter of -1 means no filter, so the set membership test is skipped.
		int stage_filter = m_preferences.GetStageFilter();
		for (int message_index = 0; message_index < num_messages; message_index++) {
			int network_id = ((HybNetMsg)macro.elementAt(message_index)).GetDestNetworkId();
			Machine machine = m_machines_panel.FindMachineNetworkID(network_id);
			if (machine == null) {
				missing = true;
			} else {
				if ((stage_filter != -1) &&
					(!m_preferences.IsMachineInSet(machine.GetSerialNumber(),stage_filter))) {
					violation = true;
					break;
				}
			}
		}

		if (!violation) {
			if (!missing) {
				m_hybnet.ExecuteMacro(macro);
			} else {
				ShowInfo("Play macro","One or more machines used in that macro\n"+
						"are not currently present on the network,\n"+
						"or their IP addresses have changed such\n"+
						"that they could not be found.  The macro\n"+
						"can't be played.");
				return;
			}
		} else {
			ShowInfo("Play macro","That multiple specific machine macro\n"+
					"includes machines which are not part of\n"+
					"the machine set assigned in your stage\n"+
					"filter, and can't be played.");
			return;
		}
	}
	
	/**
	 * These posting methods only put a code and value into the queue; the work runs later in
	 * UserEventPerformed. Callers therefore return before any window or menu has changed.
	 */
	public void CheckIfMachinesAreStillOn(){
		m_hybnet_sys_q.PostUserEvent(c_check_machines, null); // check all machines on network, see if present
	}
	
	public void SetNetDelayCompensation(int compensation){
		// The int and the boolean are boxed here because user events carry a single Object;
		// UserEventPerformed unboxes them.
		m_hybnet_sys_q.PostUserEvent(c_set_net_delay, new Integer(compensation));
	}
	
	public void SetSlaveTransportDrivesMaster(boolean drives_master){
		m_hybnet_sys_q.PostUserEvent(c_set_slave_drives_master, new Boolean(drives_master));
	}
	
	public void SetNudgeAmount(TimeCodeData tcd){
		m_hybnet_sys_q.PostUserEvent(c_set_nudge, tcd);
	}
	
	public void SetCoarseNudgeAmount(TimeCodeData tcd){
		m_hybnet_sys_q.PostUserEvent(c_set_coarse_nudge, tcd);
	}
	
	public void MachineSetsChanged(){
		m_hybnet_sys_q.PostUserEvent(c_machine_sets_changed, null);
	}
	
	public void MachineDescriptionsChanged(){
		m_hybnet_sys_q.PostUserEvent(c_machine_descriptions_changed, null);
	}
	
	public void ViewMenuPrefsChanged(){
		m_hybnet_sys_q.PostUserEvent(c_view_menu_prefs_changed, null);
	}
	
	/**
	 * Windows whose closing starts no queued follow-up clear their field directly. The settings
	 * and file utilities windows post an event instead, so their queues are drained in
	 * UserEventPerformed.
	 */
	public void PreferencesWindowClosed(){
		m_preferences_window = null;
	}
	
	public void SettingsWindowClosed(){
		m_hybnet_sys_q.PostUserEvent(c_settings_window_closed, null);
	}
	
	public void SettingsWindowConnectionRefused(Machine machine){
		m_hybnet_sys_q.PostUserEvent(c_connection_refused, machine);
	}
	
	public void AboutWindowClosed() {
		m_about_window = null;
	}

	public void TimecodeCalcWindowClosed() {
		m_timecode_calc_window = null;
	}

	public void MacroEditWindowClosed() {
		m_macro_edit_window = null;
	}
	
	public void MultiMachinesWindowClosed() {
		m_multi_machines_window = null;
	}
	
	public void FileUtilitiesWindowClosed(){
		// Reaching UserEventPerformed through the queue, this clears m_file_utilities_window and
		// opens the next queued request, if any.
		m_hybnet_sys_q.PostUserEvent(c_load_window_closed, null);
	}
	
	public void PendingEDLTimeout() {
		m_hybnet_sys_q.PostUserEvent(c_pending_edl_timeout, null);
	}
	
	public void MachineSetsReceivedFromServer(Vector machine_sets){
		m_hybnet_sys_q.PostUserEvent(c_machine_sets_received_from_server, machine_sets);
	}
	
	/* HybNetActionInterface Implementation: */
	
	public void ProcessHybProtDsplMsg(HybProtDsplMsg msg) {
	}

	/**
	 * Empty handlers accept the message type and ignore it. The interface requires every Process
	 * method to exist.
	 */
	public void ProcessHybProtDsplCursorMsg(HybProtDsplCursorMsg msg) {
	}

	public void ProcessHybProtLedMsg(HybProtLedMsg msg) {
	}
	
	public void ProcessHybProtLedBrightMsg(HybProtLedBrightMsg msg) {
	}
	
	public void ProcessHybProtMeterBrightMsg(HybProtMeterBrightMsg msg) {
	}

	public void ProcessHybProtSwitchMsg(HybProtSwitchMsg msg) {
	}

	public void ProcessHybProtSwRptSetupMsg(HybProtSwRptSetupMsg msg) {
	}

	public void ProcessHybProtMmrTimeCodeMsg(HybProtMmrTimeCodeMsg msg) {
		// Most handlers follow this pattern: act only when a machine is soloed and its network id
		// matches the message's, so messages from other machines are ignored.
		if((m_machine_panel != null) && (m_machine_panel.GetMachine().GetNetworkID() == msg.GetNetworkId())){
			m_machine_panel.PlayheadChanged(msg.GetTimeCodeData());
		}
	}

	public void ProcessHybProtTcDispMsg(HybProtTcDispMsg msg) {
	}

	public void ProcessHybProtSubfDispMsg(HybProtSubfDispMsg msg) {
	}

	/**
	 * Updates the listed machine's online, lock and record flags, keeping its other fields. It may
	 * raise an offline warning and then passes the tally to the soloed panel and the settings
	 * window when their machines match.
	 */
	public void ProcessHybProtTranTallyMsg(HybProtTranTallyMsg msg) {
		int network_id = msg.GetNetworkId();

		int num_machines = m_machines_panel.GetNumberOfMachines();
		for (int i = 0; i < num_machines; i++) {
			Machine machine = m_machines_panel.MachineAt(i);
			if (machine.GetNetworkID() == network_id) {
				boolean online = msg.IsOnline();
				boolean busy = msg.IsIdle();

				// A warning is raised only when IsIdle() is false, the message says offline, the
				// machine was recorded online, and no warning is already showing.
				if((!busy) && (!online) && (machine.GetOnline()) && (!machine.OfflineWarningUp())){
					int offline_warn = m_preferences.GetOfflineWarn();
					// An offline-warn setting of 0 warns for any machine. A setting of 1 warns
					// only for machines in the stage filter set, and any other value posts no
					// warning.
					if((offline_warn == 0) || ((offline_warn == 1) && (m_preferences.IsMachineInSet(machine.GetSerialNumber(),m_preferences.GetStageFilter())))){
						m_hybnet_sys_q.PostUserEvent(c_machine_offline, machine);
						machine.SetOfflineWarningState(true);
					}
				}

				// UpdateMachineStatus returns true when something changed; only then is the list
				// row refreshed. The search stops at the first machine with this id.
				if (machine.UpdateMachineStatus(machine.GetMachineID(), machine.GetMachineName(), machine.GetSyncGroup(), machine.GetProjectName(), machine.GetBusStatus(), machine.GetSampleRate(), machine.GetFrameRate(), online, msg.IsLocked(), msg.IsRecord()) == true) {
					m_machines_panel.MachineModified(machine);
				}
				break;
			}
		}

		if ((m_machine_panel != null) && (m_machine_panel.GetMachine().GetNetworkID() == network_id)) {
			m_machine_panel.TranTallyChanged(msg);
		}

		if ((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			// The settings window gets 20 or 21 depending on IsAllSafe().
			m_machine_settings_window.AllSafeModeChanged(msg.IsAllSafe() ? 20 : 21);
		}
	}

	public void ProcessHybProtTranIdleCmdMsg(HybProtTranIdleCmdMsg msg) {
	}

	public void ProcessHybProtFrmRefTallyMsg(HybProtFrmRefTallyMsg msg) {
	}

	public void ProcessHybProtSampClkRefTallyMsg(HybProtSampClkRefTallyMsg msg) {
	}

	public void ProcessHybProtMasterTctTallyMsg(HybProtMasterTctTallyMsg msg) {
	}

	public void ProcessHybProtLynxBusTallyMsg(HybProtLynxBusTallyMsg msg) {
	}

	public void ProcessHybProtCanBusMstrAssignMsg(HybProtCanBusMstrAssignMsg msg) {
	}

	public void ProcessHybProtCanBusPollTallyMsg(HybProtCanBusPollTallyMsg msg) {
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.CanBusChanged(msg.GetCanBusId());
		}
	}

	public void ProcessHybProtOfstDeltaMsg(HybProtOfstDeltaMsg msg) {
	}

	public void ProcessHybProtLocPointMsg(HybProtLocPointMsg msg) {
	}

	public void ProcessHybProtTrkSlipDeltaMsg(HybProtTrkSlipDeltaMsg msg) {
	}

	public void ProcessHybProtTrkSlipOfstMsg(HybProtTrkSlipOfstMsg msg) {
		if((m_machine_panel != null) && (m_machine_panel.GetMachine().GetNetworkID() == msg.GetNetworkId())){
			m_machine_panel.SlipChanged(msg);
		}
	}

	public void ProcessHybNetRequestTrkQryInfoMsg(HybNetRequestTrkQryInfoMsg msg) {
	}

	public void ProcessHybNetDelTrkInfoMsg(HybNetDelTrkInfoMsg msg) {
		// The three track list handlers parse the message's pipe into a TrackList, but only for
		// the machine shown in the file utilities window. They differ in whether the list is
		// deleted, added, or replaces the old one.
		if(m_file_utilities_window != null){
			if(m_file_utilities_window.GetMachine().GetNetworkID() == msg.GetNetworkId()){
				TrackList list = TrackQueryListParser.ParseTrackQueryList(msg.GetPipe());
				m_file_utilities_window.DeleteTrackQueryList(list);
			}
		}
	}

	public void ProcessHybNetNewTrkInfoMsg(HybNetNewTrkInfoMsg msg) {
		if(m_file_utilities_window != null){
			if(m_file_utilities_window.GetMachine().GetNetworkID() == msg.GetNetworkId()){
				TrackList list = TrackQueryListParser.ParseTrackQueryList(msg.GetPipe());
				m_file_utilities_window.AddTrackQueryList(list);
			}
		}
	}

	public void ProcessHybNetTrkQryListMsg(HybNetTrkQryListMsg msg) {
		if(m_file_utilities_window != null){
			if(m_file_utilities_window.GetMachine().GetNetworkID() == msg.GetNetworkId()){
				TrackList list = TrackQueryListParser.ParseTrackQueryList(msg.GetPipe());
				m_file_utilities_window.TrackQueryListChanged(list);
			}
		}
	}

	public void ProcessHybProtStartPointMsg(HybProtStartPointMsg msg) {
	}

	public void ProcessHybProtEndPointMsg(HybProtEndPointMsg msg) {
	}

	public void ProcessHybNetGreetingMsg(HybNetGreetingMsg msg) {
	}

	public void ProcessHybNetTerminateConnMsg(HybNetTerminateConnMsg msg) {
	}

	public void ProcessHybNetRequestEdlMsg(HybNetRequestEdlMsg msg) {
	}

	public void ProcessHybNetEdlMsg(HybNetEdlMsg msg) {
		if((m_machine_panel != null) && (m_machine_panel.GetMachine().GetNetworkID() == msg.GetNetworkId())){
			// The EDL is parsed for the message's track number and passed to the soloed panel with
			// false as the third argument.
			EDL edl = EDLParser.ParseEDL(msg.GetPipe(),msg.GetTrackNum());
			m_machine_panel.EDLChanged(msg.GetTrackNum(),edl,false);
		}
	}

	public void ProcessHybProtRequestMsg(HybProtRequestMsg msg) {
	}

	public void ProcessHybNetConnExceededMsg(HybNetConnExceededMsg msg) {
	}

	public void ProcessHybNetInvalidMsgTypeMsg(HybNetInvalidMsgTypeMsg msg) {
	}

	public void ProcessHybNetInvalidSubTypeMsg(HybNetInvalidSubTypeMsg msg) {
	}

	public void ProcessHybNetMalformedMsgMsg(HybNetMalformedMsgMsg msg) {
	}

	public void ProcessHybProtLoopStartMsg(HybProtLoopStartMsg msg) {
	}

	public void ProcessHybProtLoopEndMsg(HybProtLoopEndMsg msg) {
	}

	public void ProcessHybProtNextEditMsg(HybProtNextEditMsg msg) {
	}

	public void ProcessHybProtPrevEditMsg(HybProtPrevEditMsg msg) {
	}

	public void ProcessHybProtInPointSampMsg(HybProtInPointSampMsg msg) {
		// In and out points arrive as sample numbers and are handed on unchanged.
		if((m_machine_panel != null) && (m_machine_panel.GetMachine().GetNetworkID() == msg.GetNetworkId())){
			m_machine_panel.InChanged(msg.GetSampleNum());
		}
	}

	public void ProcessHybProtOutPointSampMsg(HybProtOutPointSampMsg msg) {
		if((m_machine_panel != null) && (m_machine_panel.GetMachine().GetNetworkID() == msg.GetNetworkId())){
			m_machine_panel.OutChanged(msg.GetSampleNum());
		}
	}

	public void ProcessHybProtAvailRecTimeMsg(HybProtAvailRecTimeMsg msg) {
		if((m_machine_panel != null) && (m_machine_panel.GetMachine().GetNetworkID() == msg.GetNetworkId())){
			m_machine_panel.AvailRecTimeChanged(msg.GetTimeCodeData());
		}
	}

	public void ProcessHybProtCrossfadeSamplesMsg(HybProtCrossfadeSamplesMsg msg) {
		// The sample count is narrowed to int before it reaches both the panel and the settings
		// window.
		if((m_machine_panel != null) && (m_machine_panel.GetMachine().GetNetworkID() == msg.GetNetworkId())){
			m_machine_panel.CrossfadeChanged((int)msg.GetSampleNum());
		}
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.CrossfadeLengthChanged((int)msg.GetSampleNum());
		}
	}
	
	public void ProcessHybProtRqstdOfstMsg(HybProtRqstdOfstMsg msg) {
		if((m_machine_panel != null) && (m_machine_panel.GetMachine().GetNetworkID() == msg.GetNetworkId())){
			m_machine_panel.OffsetChanged(msg.GetTimeCodeData());
		}
	}

	public void ProcessHybProtLynxSyncPointMsg(HybProtLynxSyncPointMsg msg) {
		if((m_machine_panel != null) && (m_machine_panel.GetMachine().GetNetworkID() == msg.GetNetworkId())){
			m_machine_panel.LynxSyncChanged(msg.GetTimeCodeData());
		}
	}

	public void ProcessHybProtLocalZeroMsg(HybProtLocalZeroMsg msg) {
		TimeCodeData tcd = msg.GetTimeCodeData();

		// The timecode calculator is updated only when the local zero belongs to the soloed
		// machine. The settings window is checked on its own.
		if ((m_machine_panel != null) && (m_machine_panel.GetMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_panel.LocalZeroChanged(tcd);
			if (m_timecode_calc_window != null) {
				m_timecode_calc_window.LocalZeroChanged(tcd);
			}
		}
		
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId()))
		{
			m_machine_settings_window.LocalZeroChanged(tcd);
		}
	}

	public void ProcessHybProtMemoryMsg(HybProtMemoryMsg msg) {
		if((m_machine_panel != null) && (m_machine_panel.GetMachine().GetNetworkID() == msg.GetNetworkId())){
			m_machine_panel.MemoryChanged(msg.GetTimeCodeIndex(),msg.GetTimeCodeData());
		}
	}

	public void ProcessHybProtMasterCodeMsg(HybProtMasterCodeMsg msg) {
		if((m_machine_panel != null) && (m_machine_panel.GetMachine().GetNetworkID() == msg.GetNetworkId())){
			m_machine_panel.TCReaderChanged(msg.GetTimeCodeData());
		}
	}

	public void ProcessHybNetPassiveConnEstablishedMsg(HybNetPassiveConnEstablishedMsg msg) {
		// Passive and direct connection messages both mark the target machine's connection state
		// and refresh its row. A target id not in the list is ignored.
		Machine machine = m_machines_panel.FindMachineNetworkID(msg.GetTargetNetworkId());
		if (machine != null) {
			machine.SetConnectionState(true);
			m_machines_panel.MachineModified(machine);
		}
	}

	public void ProcessHybNetPassiveConnRefusedMsg(HybNetPassiveConnRefusedMsg msg) {
		int network_id = msg.GetTargetNetworkId();
		Machine machine = m_machines_panel.FindMachineNetworkID(network_id);
		if(machine == null){
			// Unknown machines are named by their dotted IP: each octet is shifted down and masked
			// with 0xff, top byte first.
			ShowError("The machine with IP "+((network_id >> 24) & 0x000000ff)+"."+
												((network_id >> 16) & 0x000000ff)+"."+
												((network_id >> 8) & 0x000000ff)+"."+
												(network_id & 0x000000ff)+"\ndropped off the MMR network");
		} else {
			ShowError("Unable to connect to the machine:\n"+
					"   Name: "+machine.GetMachineName()+"\n"+
					"   Ident: "+machine.GetMachineID()+"\n"+
					"   Serial number: "+machine.GetSerialNumber()+"\n"+
					"   Description: "+machine.GetDescriptionTerse()+"\n"+
					"Please try again in a few seconds.");
		}
	}

	public void ProcessHybNetPassiveConnTerminatedMsg(HybNetPassiveConnTerminatedMsg msg) {
		PassiveConnClosed(msg.GetTargetNetworkId());
	}

	public void ProcessHybNetPassiveConnLostMsg(HybNetPassiveConnLostMsg msg) {
		PassiveConnClosed(msg.GetTargetNetworkId());
	}

	/**
	 * If this program still holds an entry for the id in m_connections, the machine's shown
	 * connection state stays as it is. Otherwise it is marked disconnected.
	 */
	public void PassiveConnClosed(int network_id) {
		int num_connections = m_connections.size();
		for (int i = 0; i < num_connections; i++) {
			MachineConnection connection = (MachineConnection)m_connections.elementAt(i);
			if (connection.GetNetworkID() == network_id) {
				return;
			}
		}
		Machine machine = m_machines_panel.FindMachineNetworkID(network_id);
		if (machine != null) {
			machine.SetConnectionState(false);
			m_machines_panel.MachineModified(machine);
		}
	}
	
	public void ProcessHybNetConnEstablishedMsg(HybNetConnEstablishedMsg msg) {
		Machine machine = m_machines_panel.FindMachineNetworkID(msg.GetTargetNetworkId());
		if (machine != null) {
			machine.SetConnectionState(true);
			m_machines_panel.MachineModified(machine);
		}
	}

	public void ProcessHybNetConnTerminatedMsg(HybNetConnTerminatedMsg msg) {
		Machine machine = m_machines_panel.FindMachineNetworkID(msg.GetTargetNetworkId());
		if (machine != null) {
			machine.SetConnectionState(false);
			m_machines_panel.MachineModified(machine);
		}
	}

	public void ProcessHybNetConnLostMsg(HybNetConnLostMsg msg) {
		// Unlike the check-machines path, the solo panel is removed without CloseConnection,
		// because the connection is already gone. Every view for that machine is closed.
		int network_id = msg.GetTargetNetworkId();
		boolean anything_dropped = false;
		if((m_machine_panel != null) && (m_machine_panel.GetMachine().GetNetworkID() == network_id)){
			m_content_pane.remove(m_machine_panel);
			m_machine_panel = null;
			m_content_pane.add(m_network_panel,BorderLayout.CENTER);
			m_machines_panel.AddedToWindow();
			validate();
			repaint();
			SetMenusMachineOrNetworkPanel();
			anything_dropped = true;
		} 
		if((m_file_utilities_window != null) && (m_file_utilities_window.GetMachine().GetNetworkID() == network_id)){
			m_file_utilities_window.dispose();
			m_file_utilities_window = null;
			anything_dropped = true;
		}
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == network_id)){
			m_machine_settings_window.dispose();
			m_machine_settings_window = null;
			anything_dropped = true;
		}
		int num_connections = m_connections.size();
		for (int i = 0; i < num_connections; i++) { // must remove from connections list so connection opens again
			MachineConnection connection = (MachineConnection)m_connections.elementAt(i);
			if (connection.GetNetworkID() == network_id) {
				m_connections.removeElementAt(i);
				break;
			}
		}
		if(anything_dropped){
			ShowError("Connection lost");
		}
	}

	/**
	 * Shows a machine's error, condition or request text, then answers the machine. Types 0 and 1
	 * are errors, 2 and 3 are conditions and 8 is a yes/no request; other types and null text are
	 * ignored. After the dialog, the response or a clear-error is sent only if the machine is
	 * still listed.
	 */
	public void ProcessHybProtErrorMsg(HybNetHybProtErrorMsg msg) {
		int error_type = msg.GetErrorType();
		if ((error_type != 0) && (error_type != 1) && (error_type != 2) && (error_type != 3) && (error_type != 8)) {
			return;
		}
		String msg_error_string = msg.GetMessageText();
		if (msg_error_string == null)
			return;
		// msg_string could be empty
		int network_id = msg.GetNetworkId();

		/* efficiency check : do we already have a dialog up? */
		if (m_num_error_dialogs > 0) {
			// Ids stay in the filter only while their dialog is blocking below. This early return
			// therefore takes effect only if the handler runs again for the same machine while
			// that dialog is still open.
			for (int i = 0; i < m_num_error_dialogs; i++) {
				if (m_error_dialog_machine[i] == network_id)
					return;
			}
		}

		String error_string;
		Machine machine = m_machines_panel.FindMachineNetworkID(network_id);
		if (machine == null) {
			error_string = "The machine with IP "
					+ ((network_id >> 24) & 0x000000ff) + "."
					+ ((network_id >> 16) & 0x000000ff) + "."
					+ ((network_id >> 8) & 0x000000ff) + "."
					+ (network_id & 0x000000ff) + '\n';
		} else {
			error_string = "The machine:\n" + "   Name: "+machine.GetMachineName()+"\n"
					+ "   Ident: "+machine.GetMachineID()+"\n"
					+ "   Serial number: "+machine.GetSerialNumber()+"\n"
					+ "   Description: "+machine.GetDescriptionTerse()+"\n";
		}

		String window_title = null;
		// The default case is unreachable after the type check above, but it stops window_title
		// from being used unset.
		switch (error_type) {
		case 0:
		case 1:
			error_string += "reported an error:\n\n"+ msg_error_string;
			window_title = "ViewNet Audio error";
			break;
		case 2:
		case 3:
			error_string += "reported the following condition:\n\n"+msg_error_string;
			window_title = "ViewNet Audio info";
			break;
		case 8:
			error_string += "requests information:\n\n" + msg_error_string;
			window_title = "ViewNet Audio request";
			break;
		default:
			return;
		}

		if (error_type == 8) {
			// Requests are answered through a modal Yes/No dialog. Closing it without choosing
			// counts as No, and requests are not recorded in the dialog filter.
			boolean response = (JOptionPane.showConfirmDialog(
					null,
					error_string,
					window_title,
					JOptionPane.YES_NO_OPTION)
					== JOptionPane.YES_OPTION);

			if ((machine != null) && (m_machines_panel.FindMachineSerialNumber(machine.GetSerialNumber()) != null)) { // to make sure the machine is not offline
				OpenConnection(network_id);
				m_hybnet.SendYesNoResponse(network_id, response);
				CloseConnection(network_id);
			}
		} else {
			int my_error_dialog_index = -1;
			// Only indices 0 to 14 are used. When the filter is full, the dialog still shows, but
			// this machine's id is not recorded.
			if (m_num_error_dialogs < (c_max_error_dialog_filters-1)) {
				m_error_dialog_machine[m_num_error_dialogs] = network_id;
				my_error_dialog_index = m_num_error_dialogs;
				m_num_error_dialogs++;
			}
			ShowInfo(window_title,error_string);
			// This call's own slot is removed by shifting later entries down one place and
			// reducing the count.
			if (my_error_dialog_index != -1) {
				for(int i = my_error_dialog_index; i < m_num_error_dialogs-1; i++) {
					// if there is only one element, this loop is empty, which is fine
					m_error_dialog_machine[i] = m_error_dialog_machine[i+1];
				}
				m_num_error_dialogs--;
			}

			if ((machine != null) && (m_machines_panel.FindMachineSerialNumber(machine.GetSerialNumber()) != null)) { // to make sure the machine is not offline
				OpenConnection(network_id);
				m_hybnet.SendClearError(network_id);
				CloseConnection(network_id);
			}
		}
	}

	public void ProcessHybProtErrorMsg(HybProtErrorMsg msg) {
	}

	public void ProcessHybProtExtErrorClearMsg(HybProtExtErrorClearMsg msg) {
	}

	public void ProcessHybProtPasswordMsg(HybProtPasswordMsg msg) {
	}

	public void ProcessHybProtUserLodSavMsg(HybProtUserLodSavMsg msg) {
	}

	public void ProcessHybProtUserStoMsg(HybProtUserStoMsg msg) {
	}

	public void ProcessHybProtUserMemMsg(HybProtUserMemMsg msg) {
	}

	public void ProcessHybProtMachTypeMsg(HybProtMachTypeMsg msg) {
	}

	public void ProcessHybProtSerNumMsg(HybProtSerNumMsg msg) {
	}

	public void ProcessHybProtSilSerNumMsg(HybProtSilSerNumMsg msg) {
	}

	public void ProcessHybProtVersionMsg(HybProtVersionMsg msg) {
		// The software version is passed to the settings window only when that window shows the
		// sending machine.
		if ((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())){
			m_machine_settings_window.SoftwareVersionReceived(msg.GetVersion());
		}
	}

	public void ProcessHybProtLoadSoftwareMsg(HybProtLoadSoftwareMsg msg) {
	}

	public void ProcessHybProtStatusRqstMsg(HybProtStatusRqstMsg msg) {
	}

	public void ProcessHybProtStatusRqstErrorMsg(HybProtStatusRqstErrorMsg msg) {
	}

	public void ProcessHybProtRecPunchMsg(HybProtRecPunchMsg msg) {
	}

	public void ProcessHybProtRecExitImmedMsg(HybProtRecExitImmedMsg msg) {
	}

	public void ProcessHybProtMachClkMsg(HybProtMachClkMsg msg) {
	}

	public void ProcessHybProtMachStateMsg(HybProtMachStateMsg msg) {
	}

	public void ProcessHybProtPreloadTimeMsg(HybProtPreloadTimeMsg msg) {
	}

	public void ProcessHybProtOkToRecMsg(HybProtOkToRecMsg msg) {
	}

	public void ProcessHybProtAESInpRateAutoMsg(HybProtAESInpRateAutoMsg msg) {
	}

	public void ProcessHybProtAESRateConvMsg(HybProtAESRateConvMsg msg) {
	}

	public void ProcessHybProtAESInStatMsg(HybProtAESInStatMsg msg) {
	}

	public void ProcessHybProtRecKeyModeMsg(HybProtRecKeyModeMsg msg) {
	}

	public void ProcessHybProtRehKeyModeMsg(HybProtRehKeyModeMsg msg) {
	}

	public void ProcessHybProtMidiCommsMsg(HybProtMidiCommsMsg msg) {
	}

	public void ProcessHybProtRdrCodeSrcMsg(HybProtRdrCodeSrcMsg msg) {
	}

	public void ProcessHybProtSerTranCommsMsg(HybProtSerTranCommsMsg msg) {
	}

	public void ProcessHybProtEdCommsMsg(HybProtEdCommsMsg msg) {
	}

	public void ProcessHybProtCanOfstMsg(HybProtCanOfstMsg msg) {
	}

	public void ProcessHybProtCanOfstDeltaMsg(HybProtCanOfstDeltaMsg msg) {
	}

	public void ProcessHybProtLynxBusCmdMsg(HybProtLynxBusCmdMsg msg) {
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.LynxBusModeChanged(msg.GetLynxBusCmd());
		}
	}

	public void ProcessHybProtLynxBusV500Msg(HybProtLynxBusV500Msg msg) {
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.LynxBusV500ModeChanged(msg.GetLynxBusV500());
		}
	}

	public void ProcessHybProtLynxBusAddrMsg(HybProtLynxBusAddrMsg msg) {
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.LynxAddressChanged(msg.GetLynxBusAddr());
		}
	}

	public void ProcessHybNetYesNoMsg(HybNetYesNoMsg msg) {
	}

	public void ProcessHybNetMachineNameMsg(HybNetMachineNameMsg msg) {
	}

	/**
	 * Keeps the machine list in step with node announcements. A known network id has its status
	 * updated, with the same offline warning rules as the transport tally. An unknown id is added
	 * as a new Machine, with its set names and short description taken from preferences by serial
	 * number.
	 */
	public void ProcessHybNetNodePresentMsg(HybNetNodePresentMsg msg) {
		int network_id = msg.GetNetworkId();
		int machine_type = msg.GetNodeType();
		int serial_num = msg.GetSerialNum();
		// The stored machine id is one more than the value carried in the message.
		int machine_id = msg.GetMachineId()+1;
		// Machine and project names are stored with trailing spaces removed.
		String machine_name = ViewNetWindow.StripTrailingSpaces(msg.GetMachineName());
		int sync_group = msg.GetSyncGroup();
		String project_name = ViewNetWindow.StripTrailingSpaces(msg.GetProjectName());
		int bus_status = msg.GetBusMasterStatus();
		int sample_rate = msg.GetSampleRate();
		int frame_rate = msg.GetFrameRate();
		boolean online = msg.IsOnline();
		boolean busy = msg.IsIdle();
		boolean locked = msg.IsLocked();
		boolean record = msg.IsRecord();

		int num_machines = m_machines_panel.GetNumberOfMachines();
		boolean machine_found = false;
		for (int i = 0; i < num_machines; i++) {
			Machine machine = m_machines_panel.MachineAt(i);
			if (machine.GetNetworkID() == network_id) {
				machine_found = true;

				if((!busy) && (!online) && (machine.GetOnline()) && (!machine.OfflineWarningUp())){
					int offline_warn = m_preferences.GetOfflineWarn();
					if((offline_warn == 0) || ((offline_warn == 1) && (m_preferences.IsMachineInSet(machine.GetSerialNumber(),m_preferences.GetStageFilter())))){
						m_hybnet_sys_q.PostUserEvent(c_machine_offline, machine);
						machine.SetOfflineWarningState(true);
					}
				}

				// The soloed panel is told about a broadcast change only when UpdateMachineStatus
				// reports a difference, and the row is refreshed at the same time.
				if (machine.UpdateMachineStatus(machine_id, machine_name, sync_group, project_name, bus_status, sample_rate, frame_rate, online, locked, record)) {
					if ((m_machine_panel != null) && (m_machine_panel.GetMachine().GetNetworkID() == network_id)) {
						m_machine_panel.BroadcastInfoChanged();
					}
					m_machines_panel.MachineModified(machine);
				}
				break;
			}
		}
		if(machine_found == false){
			m_machines_panel.AddMachine(new Machine(network_id,machine_type, serial_num,machine_id,machine_name,sync_group,project_name,bus_status, sample_rate,frame_rate,m_preferences.GetMachineSetsString(serial_num), online,locked,record,m_preferences.GetMachineDescriptionTerse(serial_num)));
		}
	}

	public void ProcessHybProtTrkNextPrevMsg(HybProtTrkNextPrevMsg msg) {
		if((m_machine_panel != null) && (m_machine_panel.GetMachine().GetNetworkID() == msg.GetNetworkId())){
			m_machine_panel.EditTracksChanged(msg);
		}
	}

	public void ProcessHybProtTrkRecRdyMsg(HybProtTrkRecRdyMsg msg) {
		if((m_machine_panel != null) && (m_machine_panel.GetMachine().GetNetworkID() == msg.GetNetworkId())){
			m_machine_panel.RecordTracksArmedChanged(msg);
		}
	}

	public void ProcessHybProtTrkRecStatMsg(HybProtTrkRecStatMsg msg) {
		if((m_machine_panel != null) && (m_machine_panel.GetMachine().GetNetworkID() == msg.GetNetworkId())){
			m_machine_panel.RecordTracksChanged(msg);
		}
	}

	public void ProcessHybProtTrkInputMonMsg(HybProtTrkInputMonMsg msg) {
		if((m_machine_panel != null) && (m_machine_panel.GetMachine().GetNetworkID() == msg.GetNetworkId())){
			m_machine_panel.InputTracksChanged(msg);
		}
	}

	public void ProcessHybProtTrkCueMonMsg(HybProtTrkCueMonMsg msg) {
		if((m_machine_panel != null) && (m_machine_panel.GetMachine().GetNetworkID() == msg.GetNetworkId())){
			m_machine_panel.MonitorTracksChanged(msg);
		}
	}
	
	public void ProcessHybProtTrkInputStatMsg(HybProtTrkInputStatMsg msg) {
	}

	public void ProcessHybProtTrkSelCmdMsg(HybProtTrkSelCmdMsg msg) {
	}

	public void ProcessHybProtTrkRecordableMsg(HybProtTrkRecordableMsg msg) {
	}

	public void ProcessHybProtTranCmdTimecodeMsg(HybProtTranCmdTimecodeMsg msg) {
	}
	
	public void ProcessHybProtInPointMsg(HybProtInPointMsg msg) {
	}

	public void ProcessHybProtOutPointMsg(HybProtOutPointMsg msg) {
	}

	public void ProcessHybProtCanInPointMsg(HybProtCanInPointMsg msg) {
	}

	public void ProcessHybProtCanOutPointMsg(HybProtCanOutPointMsg msg) {
	}

	public void ProcessHybProtTranCmdMsg(HybProtTranCmdMsg msg) {
	}

	public void ProcessHybProtTranCmdSysSampMsg(HybProtTranCmdSysSampMsg msg) {
	}

	public void ProcessHybProtVelCmdMsg(HybProtVelCmdMsg msg) {
	}

	public void ProcessHybProtProgSpdPlayMsg(HybProtProgSpdPlayMsg msg) {
	}

	public void ProcessHybProtTranLocMacMsg(HybProtTranLocMacMsg msg) {
	}

	public void ProcessHybProtTrkSlipCommitMsg(HybProtTrkSlipCommitMsg msg) {
	}

	public void ProcessHybProtDeviceTallyMsg(HybProtDeviceTallyMsg msg) {
	}

	public void ProcessHybProtDiskCmdMsg(HybProtDiskCmdMsg msg) {
	}

	public void ProcessHybProtDiskStatusMsg(HybProtDiskStatusMsg msg) {
	}

	public void ProcessHybProtDiskBgndFileMsg(HybProtDiskBgndFileMsg msg) {
	}

	public void ProcessHybProtDiskBgndCmdMsg(HybProtDiskBgndCmdMsg msg) {
	}

	public void ProcessHybProtDiskBgndStatusMsg(HybProtDiskBgndStatusMsg msg) {
		// Background disk progress goes only to the file utilities window, and only for its own
		// machine.
		if ((m_file_utilities_window != null) && (m_file_utilities_window.GetMachine().GetNetworkID() == msg.GetNetworkId()))
			m_file_utilities_window.DiskStatusChanged(msg.GetCommand(),msg.GetPercentComplete());
	}

	public void ProcessHybProtRecDiskSelMsg(HybProtRecDiskSelMsg msg) {
	}

	public void ProcessHybProtRecDiskCurrMsg(HybProtRecDiskCurrMsg msg) {
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())){
			m_machine_settings_window.RecordDiskChanged(msg.GetDeviceNum());
		}
	}

	public void ProcessHybProtTrkfilMnuLvlMsg(HybProtTrkfilMnuLvlMsg msg) {
	}

	public void ProcessHybProtTrkfilMnuSelMsg(HybProtTrkfilMnuSelMsg msg) {
	}

	public void ProcessHybProtTrkfilMnuTallyMsg(HybProtTrkfilMnuTallyMsg msg) {
	}

	public void ProcessHybProtTrkfilDelMsg(HybProtTrkfilDelMsg msg) {
	}

	public void ProcessHybProtTrkfilLoadMsg(HybProtTrkfilLoadMsg msg) {
	}

	public void ProcessHybProtTrkfilUnloadMsg(HybProtTrkfilUnloadMsg msg) {
	}

	public void ProcessHybProtTrkfilTallyMsg(HybProtTrkfilTallyMsg msg) {
	}

	public void ProcessHybProtEdSlipDeltaCmdMsg(HybProtEdSlipDeltaCmdMsg msg) {
	}

	public void ProcessHybProtScsiDevMountedMsg(HybProtScsiDevMountedMsg msg) {
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())){
			m_machine_settings_window.SCSIDevMountedChanged(msg);
		}
	}
	
	public void ProcessHybProtFpsTctCmdMsg(HybProtFpsTctCmdMsg msg) {
		if ((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())){
			m_machine_settings_window.FrameRateChanged(msg.GetFpsTctCmd());
		}
	}
	
	public void ProcessHybProtSampRateCmdMsg(HybProtSampRateCmdMsg msg) {
		if ((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())){
			m_machine_settings_window.SampleRateChanged(msg.GetSampRateCmd());
		}
	}
	
	/**
	 * Stores the new sample and frame rates in the machine list. It then works out
	 * samples_per_second as a field rate times the message's ratio, and passes all three values to
	 * the soloed panel, the calculator and the settings window when their machines match.
	 */
	public void ProcessHybProtRateTallyMsg(HybProtRateTallyMsg msg) {
		int network_id = msg.GetNetworkId();

		int num_machines = m_machines_panel.GetNumberOfMachines();
		int sample_rate = msg.GetSampleRate();
		int frame_rate = msg.GetFpsTct();
		for (int i = 0; i < num_machines; i++) {
			Machine machine = m_machines_panel.MachineAt(i);
			if (machine.GetNetworkID() == network_id) {
				if (machine.UpdateMachineStatus(machine.GetMachineID(), machine.GetMachineName(), machine.GetSyncGroup(), machine.GetProjectName(), machine.GetBusStatus(), sample_rate, frame_rate, machine.GetOnline(), machine.GetLocked(), machine.GetRecord())) {
					m_machines_panel.MachineModified(machine);
				}
				break;
			}
		}
		
		int fld_sec;
		// The frame rate code picks the field rate: code 3 gives 48, code 2 gives 50, and any
		// other code gives 60.
		if(frame_rate == 3) {
			fld_sec = 48;
		} else if(frame_rate == 2) {
			fld_sec = 50;
		} else {
			fld_sec = 60;
		}
		
		// The multiplication is done in int and the division in double. For example, code 2 with a
		// ratio of 960/1 gives 50 * 960 / 1 = 48000.0.
		double samples_per_second = (double)(fld_sec*msg.GetFieldRatioNumerator())/msg.GetFieldRatioDenominator();

		if ((m_machine_panel != null) && (m_machine_panel.GetMachine().GetNetworkID() == network_id)) {
			m_machine_panel.RateChanged(sample_rate,frame_rate,samples_per_second);
			// The calculator follows rate changes only for the soloed machine.
			if (m_timecode_calc_window != null) {
				m_timecode_calc_window.RateChanged(samples_per_second,frame_rate);
			}
		}

		if ((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())){
			m_machine_settings_window.RateChanged(sample_rate,frame_rate,samples_per_second);
		}
	}
	
	public void ProcessHybProtTrkfilProjMsg(HybProtTrkfilProjMsg msg) {
		// Project name and track prefix changes go only to the settings window, for the machine it
		// shows.
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId()))
		{
			m_machine_settings_window.ProjectNameChanged(msg.GetProjectName());
		}
	}
	
	public void ProcessHybProtTrkfilPrefixMsg(HybProtTrkfilPrefixMsg msg) {
		if((m_machine_settings_window != null) && 
				(m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.TrackPrefixChanged(msg.GetPrefix());
		}
	}
	
	public void ProcessHybProtCanMasterSampMsg(HybProtCanMasterSampMsg msg) {
	}
	
	public void ProcessHybProtCanMasterRefMsg(HybProtCanMasterRefMsg msg) {
	}

	public void ProcessHybProtCanSlaveSyncMsg(HybProtCanSlaveSyncMsg msg) {
	}

	public void ProcessHybProtCanOfstCalcMsg(HybProtCanOfstCalcMsg msg) {
	}

	public void ProcessHybProtSysTimeMsg(HybProtSysTimeMsg msg) {
		if((m_machine_settings_window !=  null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.SystemTimeChanged(msg.GetElapsedSeconds());
		}
	}
	
	public void ProcessHybProtEditMsg(HybProtEditMsg msg) {
	}

	public void ProcessHybProtEditTallyMsg(HybProtEditTallyMsg msg) {
	}
	
	public void ProcessHybProtEditEvCaptMsg(HybProtEditEvCaptMsg msg) {
	}
	
	public void ProcessHybProtEntryRegMsg(HybProtEntryRegMsg msg) {
	}

	public void ProcessHybProtEditSyncModeMsg(HybProtEditSyncModeMsg msg) {
		// Handlers from here on forward one setting to the settings window when it shows the
		// sending machine, and a few also to the soloed panel. Each value is passed on unchanged.
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.EditSyncModeChanged(msg.GetEditSyncMode());
		}
	}
	
	public void ProcessHybProtExtDigInDlyMsg(HybProtExtDigInDlyMsg msg) {
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.DigitalInputDelayChanged(msg.GetDelayInSamples());
		}
	}
	
	public void ProcessHybProtExtDigOutDlyMsg(HybProtExtDigOutDlyMsg msg) {
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.DigitalOutputDelayChanged(msg.GetDelayInSamples());
		}
	}
	
	public void ProcessHybProtControlModeTallyMsg(HybProtControlModeTallyMsg msg) {
		if((m_machine_panel != null) && (m_machine_panel.GetMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_panel.ControlModeChanged(msg.GetControlModeTally());
		}
	}

	public void ProcessHybProtControlModeCmdMsg(HybProtControlModeCmdMsg msg) {
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.ControlModeChanged(msg.GetControlModeCmd());
		}
	}
	
	public void ProcessHybProtMidiDevIdMsg(HybProtMidiDevIdMsg msg) {
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.MidiDeviceIDChanged(msg.GetMidiDevId());
		}
	}

	public void ProcessHybProtAESRateAlgoMsg(HybProtAESRateAlgoMsg msg) {
	}

	public void ProcessHybProtAESRefMsg(HybProtAESRefMsg msg) {
		if((m_machine_settings_window !=  null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.DigitalInputRefTrackChanged(msg.GetAESRef());
		}
	}

	public void ProcessHybProtRecFileTypeMsg(HybProtRecFileTypeMsg msg) {
		if((m_machine_panel != null) && (m_machine_panel.GetMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_panel.DiskEncodingChanged(msg.GetRecFileType());
		}
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.DiskEncodingChanged(msg.GetRecFileType());
		}
	}

	public void ProcessHybProtRecInSrcMsg(HybProtRecInSrcMsg msg) {
		if((m_machine_panel != null) && (m_machine_panel.GetMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_panel.InputSourceChanged(msg.GetRecInSrc());
		}
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.InputSourceChanged(msg.GetRecInSrc());
		}
	}
	
	public void ProcessHybProtRecMonMsg(HybProtRecMonMsg msg) {
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.AutoInputModeChanged(msg.GetRecMon());
		}
	}
	
	public void ProcessHybProtRecDestrMsg(HybProtRecDestrMsg msg) {
		if((m_machine_panel != null) && (m_machine_panel.GetMachine().GetNetworkID() == msg.GetNetworkId())) {
			// The solo panel gets only the tape-mode flag, while the settings window receives the
			// raw record mode value.
			m_machine_panel.TapeModeChanged(msg.IsTapeMode());
		}
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.RecordModeChanged(msg.GetRecDestr());
		}
	}

	public void ProcessHybProtMeterOpMsg(HybProtMeterOpMsg msg) {
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.MeterRefLevelChanged(msg.GetMeterOp());
		}
	}
	
	public void ProcessHybProtMeterCalMsg(HybProtMeterCalMsg msg) {
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.MeterCalibrateChanged(msg.GetMeterCal());
		}
	}

	public void ProcessHybProtMeterPlayClipMsg(HybProtMeterPlayClipMsg msg) {
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.MeterPlayClipChanged(msg.GetMeterPlayClip());
		}
	}
	
	public void ProcessHybProtToneEnblMsg(HybProtToneEnblMsg msg) {
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.ReferenceToneChanged(msg.GetToneEnbl());
		}
	}
	
	public void ProcessHybProtParaRecModeMsg(HybProtParaRecModeMsg msg) {
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.ParallelTrackArmModeChanged(msg.GetParaRecMode());
		}
	}
	
	public void ProcessHybProtEdFldMsg(HybProtEdFldMsg msg) {
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.EditorEditFieldChanged(msg.GetEdFld());
		}
	}
	
	public void ProcessHybProtEdChaseSrcMsg(HybProtEdChaseSrcMsg msg) {
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.EditorChaseModeChanged(msg.GetEdChaseSrc());
		}
	}
	
	public void ProcessHybProtEdAutoEeMsg(HybProtEdAutoEeMsg msg) {
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.EditorAutoEEModeChanged(msg.GetEdAutoEe());
		}
	}
	
	public void ProcessHybProtEdTrkMappingMsg(HybProtEdTrkMappingMsg msg) {
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.EditorTrackArmModeChanged(msg.GetEdTrkMapping());
		}
	}
	
	public void ProcessHybProtEdDevMsg(HybProtEdDevMsg msg) {
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.EditorDeviceChanged(msg.GetEdDev());
		}
	}
	
	public void ProcessHybProtLoopModeMsg(HybProtLoopModeMsg msg) {
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.LoopModeChanged(msg.GetLoopMode());
		}
	}
	
	public void ProcessHybProtLoopRecModeMsg(HybProtLoopRecModeMsg msg) {
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.LoopRecordModeChanged(msg.GetLoopRecMode());
		}
	}

	public void ProcessHybProtPreRollMsg(HybProtPreRollMsg msg) {
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.PreRollChanged(msg.GetTimeCodeData());
		}
	}

	public void ProcessHybProtPostRollMsg(HybProtPostRollMsg msg) {
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.PostRollChanged(msg.GetTimeCodeData());
		}
	}
	
	public void ProcessHybProtNxtPrvModeMsg(HybProtNxtPrvModeMsg msg) {
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.NextPrevModeChanged(msg.GetNxtPrvMode());
		}
	}
	
	public void ProcessHybProtDailiesModeMsg(HybProtDailiesModeMsg msg) {
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.DailiesModeChanged(msg.GetDailiesMode());
		}
	}

	public void ProcessHybProtFilmTachDirMsg(HybProtFilmTachDirMsg msg) {
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.BiphaseInputChanged(msg.GetFilmTachDir());
		}
	}

	public void ProcessHybProtFilmFrameRateMsg(HybProtFilmFrameRateMsg msg) {
		// The biphase frame rate goes to both the soloed panel and the settings window; the other
		// biphase settings go only to the settings window.
		if((m_machine_panel != null) && (m_machine_panel.GetMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_panel.BiphaseFrameRateChanged(msg.GetFilmFrameRate());
		}
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.BiphaseFrameRateChanged(msg.GetFilmFrameRate());
		}
	}

	public void ProcessHybProtFilmPulseRateMsg(HybProtFilmPulseRateMsg msg) {
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.BiphasePulseRateChanged(msg.GetFilmPulseRate());
		}
	}
	
	public void ProcessHybProtTapeModeProjLenMsg(HybProtTapeModeProjLenMsg msg) {
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.TapeModeLengthChanged(msg.GetTimeCodeData());
		}
	}
	
	public void ProcessHybProtTapeModeStartMsg(HybProtTapeModeStartMsg msg) {
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.TapeModeStartChanged(msg.GetTimeCodeData());
		}
	}
	
	public void ProcessHybProtTapeModeLeaderMsg(HybProtTapeModeLeaderMsg msg) {
	}
	
	public void ProcessHybProtGaplessPunchoutMsg(HybProtGaplessPunchoutMsg msg) {
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.GaplessPunchoutChanged(msg.GetGaplessPunchout());
		}
	}
	
	public void ProcessHybProtRmtMeterSrcMsg(HybProtRmtMeterSrcMsg msg) {
		if((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())) {
			m_machine_settings_window.RemoteMeterSourceChanged(msg.GetRmtMeterSrc());
		}
	}

	public void ProcessHybProtSampClkRefCmdMsg(HybProtSampClkRefCmdMsg msg) {
		if ((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())){
			m_machine_settings_window.SampleReferenceChanged(msg.GetSampClkRefCmd());
		}
	}

	public void ProcessHybProtFrmRefCmdMsg(HybProtFrmRefCmdMsg msg) {
		if ((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())){
			m_machine_settings_window.FrameReferenceChanged(msg.GetFrmRefCmd());
		}
	}

	public void ProcessHybProtVariRateMsg(HybProtVariRateMsg msg) {
		if ((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())){
			m_machine_settings_window.VarispeedRateChanged(msg.GetVarispeedRate());
		}
	}

	public void ProcessHybProtBusSelectCmdMsg(HybProtBusSelectCmdMsg msg) {
		if ((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())){
			m_machine_settings_window.SyncGroupChanged(msg.GetBusSelectCmd());
		}
	}

	public void ProcessHybProtCanBusCmdMsg(HybProtCanBusCmdMsg msg) {
		if ((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())){
			m_machine_settings_window.BusStatRequestChanged(msg.GetCanBusCmd());
		}
	}

	public void ProcessHybProtCanBusTallyMsg(HybProtCanBusTallyMsg msg) {
		if ((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())){
			m_machine_settings_window.BusStatAssignedChanged(msg);
		}
	}

	public void ProcessHybProtCanBusIdCmdMsg(HybProtCanBusIdCmdMsg msg) {
		if ((m_machine_settings_window != null) && (m_machine_settings_window.GetFirstMachine().GetNetworkID() == msg.GetNetworkId())){
			m_machine_settings_window.MachineIDReqChanged(msg.GetCanBusIdCmd());
		}
	}

	public void ProcessHybProtTrkSlipSelMsg(HybProtTrkSlipSelMsg msg) {
	}
	
	/* end HybNetActionInterface Implementation */

	private void SetupImagePreload() {
		// called from ViewNetWindow constructor. generate all the images in advance of first use
		ImagePreloader.SetImagePath("Data/images");
		// The image path and type must be set before any preload call, since each call names an
		// image only by its base name.
		ImagePreloader.SetImageType("jpg");
		// Two-state images get both of their states loaded; PreloadImage is used for images with a
		// single state.
		ImagePreloader.PreloadTwoStateImage("pos_select");
		ImagePreloader.PreloadTwoStateImage("in_out");
		ImagePreloader.PreloadTwoStateImage("hand");
		ImagePreloader.PreloadTwoStateImage("magnify");
		ImagePreloader.PreloadTwoStateImage("online");
		ImagePreloader.PreloadImage("locked");
		ImagePreloader.PreloadTwoStateImage("loop");
		ImagePreloader.PreloadTwoStateImage("rewind");
		ImagePreloader.PreloadTwoStateImage("back");
		ImagePreloader.PreloadTwoStateImage("stop");
		ImagePreloader.PreloadTwoStateImage("play");
		ImagePreloader.PreloadTwoStateImage("ff");
		ImagePreloader.PreloadTwoStateImage("rehearse");
		ImagePreloader.PreloadTwoStateImage("record");
		ImagePreloader.PreloadTwoStateImage("head");
		ImagePreloader.PreloadTwoStateImage("prev");
		ImagePreloader.PreloadTwoStateImage("next");
		ImagePreloader.PreloadTwoStateImage("tail");
		ImagePreloader.PreloadTwoStateImage("open");
		ImagePreloader.PreloadTwoStateImage("slip");
		ImagePreloader.PreloadTwoStateImage("mon");
		ImagePreloader.PreloadTwoStateImage("input");
		ImagePreloader.PreloadTwoStateImage("rec_arm");
		ImagePreloader.PreloadTwoStateImage("edit");
		// Marker images for playhead, in, out and memories 0 to 9 are all single images.
		ImagePreloader.PreloadImage("ph_mark");
		ImagePreloader.PreloadImage("in_mark");
		ImagePreloader.PreloadImage("out_mark");
		ImagePreloader.PreloadImage("m0_mark");
		ImagePreloader.PreloadImage("m1_mark");
		ImagePreloader.PreloadImage("m2_mark");
		ImagePreloader.PreloadImage("m3_mark");
		ImagePreloader.PreloadImage("m4_mark");
		ImagePreloader.PreloadImage("m5_mark");
		ImagePreloader.PreloadImage("m6_mark");
		ImagePreloader.PreloadImage("m7_mark");
		ImagePreloader.PreloadImage("m8_mark");
		ImagePreloader.PreloadImage("m9_mark");
	}

	/**
	 * Only windowClosed is used from WindowListener; the other callbacks are empty.
	 */
	public void windowOpened(WindowEvent e) {
	}

	public void windowClosing(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowActivated(WindowEvent e) {
	}

	public void windowDeactivated(WindowEvent e) {
	}

	/**
	 * Typed-character events are ignored; key handling uses only the pressed and released events.
	 */
	public void keyTyped(KeyEvent e) {
	}

}
