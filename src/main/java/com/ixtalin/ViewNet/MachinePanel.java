/*
 * Displays and controls one networked machine: its transport and mode buttons, timecode registers,
 * per-track selections, and a scrolling, zoomable view of each track's edit decision list. The
 * constructor builds the GUI and opens a connection that registers for status and EDL updates.
 * After that, state flows in through callbacks such as PlayheadChanged, InChanged, EDLChanged and
 * TranTallyChanged, which refresh the copied machine fields and the child panels. Button, key,
 * slider and entry-field handlers turn user input into HybNet messages, and many commands stop
 * multi-machine around a single send and restart it with the same machine list. Sample indexes are
 * the internal unit, and one shared TimeCode converts them to and from text and TimeCodeData, so
 * code that flips its user-zero or 12-hour flag for one conversion sets it back afterwards. Nudge
 * and duplicate edits are queued while an earlier edit's EDL or in/out result is still pending,
 * and EditOpCompleted replays them.
 */
package com.ixtalin.ViewNet;

import com.ixtalin.HybNet.HybNetMacroAndTargetManager;
import com.ixtalin.HybNet.HybProtTranTallyMsg;
import com.ixtalin.HybNet.HybProtTrkCueMonMsg;
import com.ixtalin.HybNet.HybProtTrkInputMonMsg;
import com.ixtalin.HybNet.HybProtTrkNextPrevMsg;
import com.ixtalin.HybNet.HybProtTrkRecRdyMsg;
import com.ixtalin.HybNet.HybProtTrkRecStatMsg;
import com.ixtalin.HybNet.HybProtTrkSlipOfstMsg;
import com.ixtalin.TimeCode.FeetFramesData;
import com.ixtalin.TimeCode.TimeCode;
import com.ixtalin.TimeCode.TimeCodeData;
import com.ixtalin.Utility.GUI.BlinkTimer;
import com.ixtalin.Utility.GUI.ImagePreloader;
import com.ixtalin.Utility.GUI.LabelCommandButton;
import com.ixtalin.Utility.GUI.NoKeySlider;
import com.ixtalin.Utility.GUI.TextLabel;
import com.ixtalin.Utility.GUI.ThreeStateImageButton;
import com.ixtalin.Utility.GUI.ThreeStateTextButton;
import com.ixtalin.Utility.GUI.TimeCodeTextField;
import com.ixtalin.Utility.GUI.TimeCodeTextFieldListener;
import com.ixtalin.Utility.GUI.ToggleImageButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.metal.MetalBorders;

/**
 * Acts as its own listener for buttons, sliders, the entry register field, focus, the horizontal
 * scroll bar and viewport resizes. Each handler picks its branch by comparing the event source or
 * the action command string, so any new control must use a command string distinct from all
 * existing ones.
 */
public class MachinePanel extends JPanel implements ActionListener,ChangeListener,
													TimeCodeTextFieldListener,FocusListener,AdjustmentListener,ComponentListener
{
	// constants with public access
	public static final int c_edit_timeout = 5;					// seconds
	/**
	 * Divides the view span to get the margin at each edge used for paging; with a 700000-sample
	 * view, the view pages once the playhead comes within 100000 samples of either edge.
	 */
	public static final int c_page_shift_divisor = 7;
	/**
	 * Divides the view span to get the horizontal scroll bar's unit increment, so one arrow click
	 * moves about one fourteenth of the visible range.
	 */
	public static final int c_scroll_step_divisor = 14;

	// constants
	private static final int c_scroll_bar_max = 1000000000;
	/**
	 * Float copy of the scroll bar range, used so the proportional arithmetic is done in floating
	 * point rather than as integer division of longs.
	 */
	private static final float c_scroll_bar_max_float = 1E9F;
	/**
	 * In SetEDLZoom the zoom pivot snaps to the playhead when the two are within one 150th of the
	 * old view length; for a 300000-sample view that tolerance is 2000 samples.
	 */
	private static final int c_zoom_play_tolerance = 150;

	// static values
	public static final String c_undo =				"Undo";
	public static final String c_redo =				"Redo";
	public static final String c_cut =				"Cut";
	public static final String c_copy =				"Copy";
	public static final String c_clear =			"Clear";
	public static final String c_paste =			"Paste";
	public static final String c_paste_left =		"Paste left";
	public static final String c_paste_at_out =		"Paste at out";
	public static final String c_paste_at_playhead ="Paste at playhead";
	public static final String c_insert =			"Insert";
	public static final String c_open =				"Open";
	public static final String c_split =			"Split";
	public static final String c_duplicate =		"Duplicate";
	public static final String c_nudge_left =		"Nudge left";
	public static final String c_nudge_right =		"Nudge right";
	public static final String c_coarse_nudge_left ="Coarse nudge left";
	public static final String c_coarse_nudge_right ="Coarse nudge right";
	public static final String c_select_all =		"Select all in edit tracks";
	
	// miscellaneous PT commands
	public static final String c_local_cut =		"Event local cut";
	public static final String c_left_cut =			"Left cut";
	public static final String c_local_left_cut =	"Event local left cut";
	public static final String c_discard =			"Discard";
	public static final String c_move_to_playhead =	"Move to playhead";
	public static final String c_sync_paste =		"Sync paste";
	public static final String c_sync_insert =		"Sync insert";
	

	/**
	 * Labels and commands for the register buttons; the same strings appear in m_register_labels
	 * so the entry label can show which register is selected.
	 */
	private static final String c_current_select = "Current";
	private static final String c_capture_current = "Capt";
	private static final String c_in_select = "In";
	private static final String c_out_in_delta = "Out>In";
	private static final String c_out_select = "Out";
	private static final String c_in_out_delta = "In>Out";
	private static final String c_timecode_read = "TC read";
	private static final String c_free = "Free";
	private static final String c_store_register = "Sto";
	private static final String c_locate_register = "Loc";
	private static final String c_clear_register = "Clr";
	private static final String c_offset_register = "Offset";
	private static final String c_lynx_sync_register = "Lynx sync";
	private static final String c_time_offset_register = "Time";
	/**
	 * Static, and filled by each constructor with the digits 0 to 9; the memory buttons,
	 * actionPerformed and the digit keys all look up memory registers through these strings.
	 */
	private static String[] m_memory_register_labels = new String[10];

	/**
	 * Commands of the image buttons; c_locked is also the key passed to ImagePreloader for the
	 * locked variant of the online image.
	 */
	public static final String c_pos_select = "pos_select";
	public static final String c_in_out = "in_out";
	public static final String c_hand = "hand";
	public static final String c_magnify = "magnify";
	public static final String c_online = "online";
	public static final String c_locked = "locked";
	public static final String c_loop = "loop";
	public static final String c_rew = "rewind";
	public static final String c_back = "back";
	public static final String c_stop = "stop";
	public static final String c_play = "play";
	public static final String c_ff = "ff";
	public static final String c_reh = "rehearse";
	public static final String c_rec = "record";
	public static final String c_head = "head";
	public static final String c_prev = "prev";
	public static final String c_next = "next";
	public static final String c_tail = "tail";
	
	/**
	 * Entry label text indexed by register id, so its order must stay in step with the c_reg_id
	 * constants: ten memory entries at 0 to 9, twenty-four slip entries at 10 to 33 (Slip1 is
	 * track 0), then the named registers from 34 to 43.
	 */
	private static String[] m_register_labels = new String[]
	{ "Mem0","Mem1","Mem2","Mem3","Mem4","Mem5","Mem6","Mem7","Mem8","Mem9",
	  "Slip1","Slip2","Slip3","Slip4","Slip5","Slip6","Slip7","Slip8","Slip9","Slip10","Slip11","Slip12",
	  "Slip13","Slip14","Slip15","Slip16","Slip17","Slip18","Slip19","Slip20","Slip21","Slip22","Slip23","Slip24",
	  c_current_select, c_in_select, c_out_in_delta, c_out_select, c_in_out_delta,
	  c_timecode_read, c_free, c_offset_register, c_lynx_sync_register, c_time_offset_register
	};
	
	/**
	 * Register ids. GetRegisterValue and Store classify an id by these ranges, so ids up to 9 are
	 * memory registers and ids up to 33 are per-track slip offsets.
	 */
	public static final int c_reg_id_none = -1;
	public static final int c_reg_id_mem_min = 0;
	public static final int c_reg_id_mem_max = 9;
	/**
	 * A slip register id minus c_reg_id_slip_min gives the track index into m_slip and m_slip_sel,
	 * so id 12 refers to track 2.
	 */
	public static final int c_reg_id_slip_min = 10;
	public static final int c_reg_id_slip_max = 33;
	/**
	 * Ids above the slip range name single registers. Both delta ids read as out minus in; they
	 * differ only in which end a typed value moves.
	 */
	public static final int c_reg_id_current = 34;
	public static final int c_reg_id_in = 35;
	public static final int c_reg_id_out_in_delta = 36;
	public static final int c_reg_id_out = 37;
	public static final int c_reg_id_in_out_delta = 38;
	public static final int c_reg_id_tc_read = 39;
	public static final int c_reg_id_free = 40;
	public static final int c_reg_id_offset = 41;
	public static final int c_reg_id_lynx = 42;
	public static final int c_reg_id_local_zero = 43;

	
	// edit modes
	public static final int c_pos_select_mode = 0;
	public static final int c_in_out_mode = 1;
	public static final int c_hand_mode = 2;
	public static final int c_magnify_mode = 3;
	public static final int c_first_edit_mode = c_pos_select_mode;
	public static final int c_last_edit_mode = c_magnify_mode;


	private static final int c_sliders_width = 100;
	private static final int c_pair_sliders_height = 16;
	/**
	 * Register buttons show the lighter colour while their value is zero and the darker one
	 * otherwise; the change handlers repaint only when a value crosses to or from zero.
	 */
	private static final Color c_register_color = new Color(220,220,255);
	private static final Color c_register_color_nonzero = new Color(190,190,220);
	/**
	 * Highlight for the capture and store buttons while they are armed.
	 */
	private static final Color c_cap_sto_color = new Color(255,255,0);
	/**
	 * Zoom slider value v sets the divisor to 1.15 to the power v, and the view spans the project
	 * length over that divisor. The initial 20 gives about 16.37, the minimum -10 about 0.25 (a
	 * view four times the project), and 100 about 1.17 million.
	 */
	private static final int c_edl_zoom_init = 20;
	private static final int c_edl_zoom_min = -10;
	private static final int c_edl_zoom_max = 100;
	private static final float c_edl_zoom_factor = 1.15f;
	/**
	 * Bounds for the EDL height slider; the value is the per-track row height in pixels, also used
	 * for the initial split-pane divider.
	 */
	public static final int c_min_edl_spacing = 13;
	public static final int c_max_edl_spacing = 60;


	// class constants
	private static final int c_blink_delay = 400;
	
	// machine
	private Machine m_machine;
	
	// window
	private ViewNetWindow m_window;
	
	// hybnet
	private HybNetMacroAndTargetManager m_hybnet;
	
	// conversion timecode for user display
	private TimeCode m_conv_timecode = new TimeCode();
	
	// gui
	private JLabel m_machine_label;
	private JLabel m_project_label;
	private JPanel m_multi_warn_box;
	private JLabel m_multi_warn_text;
	private JLabel m_playhead_display;
	private LabelCommandButton m_playhead_button;
	private JLabel m_in_display;
	private LabelCommandButton m_in_button;
	private JLabel m_out_display;
	private LabelCommandButton m_out_button;
	private TimeCodeTextField m_entry_register;
	private TextLabel m_entry_label;
	/**
	 * Register shown in the entry field, one of the c_reg_id values; it indexes m_register_labels
	 * and decides where typed values, Clr and the ctrl nudge keys go.
	 */
	private int m_entry_reg_id = c_reg_id_current;	// register displayed on entry panel
	/**
	 * Set by the focus events; keeps the digit keys from selecting memory registers while the user
	 * types into the entry field.
	 */
	private boolean m_entry_reg_has_focus = false;
	private ThreeStateTextButton m_capture_button;
	private ThreeStateTextButton m_store_button;
	private LabelCommandButton m_offset_button;
	private LabelCommandButton m_lynx_sync_button;
	private LabelCommandButton m_local_zero_button;
	private LabelCommandButton[] m_memory_button = new LabelCommandButton[10];
	private JScrollPane m_edl_scroll_pane;
	private TimeRuler m_edl_panel_header;
	private EDLPanel m_edl_panel;
	private JScrollBar m_v_edl_scroll_bar;
	private JScrollBar m_h_edl_scroll_bar;
	private ToggleImageButton m_hand_button;
	private ToggleImageButton m_in_out_button;
	private ToggleImageButton m_pos_select_button;
	private ToggleImageButton m_magnify_button;
	private WholeEDLPanel m_whole_edl_panel;
	private NoKeySlider m_edl_zoom;
	/**
	 * Project length divided by visible span; SetEDLZoom derives the view from it, and
	 * UpdateZoomSlider derives it from the view.
	 */
	private float m_edl_zoom_divisor;
	private NoKeySlider m_edl_spacing;
	/**
	 * Per-track row height in pixels, read by others through GetEDLSpacing and changed through
	 * SetEDLSpacing.
	 */
	private int m_edl_spacing_value;
	private TextLabel m_sync_group_label;
	private TextLabel m_bus_status_label;
	private TextLabel m_local_status_label;
	private TextLabel m_input_source_label;
	private TextLabel m_sample_rate_label;
	private TextLabel m_frame_rate_label;
	private TextLabel m_disk_encoding_label;
	private TextLabel m_tape_mode_label;
	private ToggleImageAndWatchShiftButton m_online_button;
	/**
	 * Mirrors the tally's locked flag, so the online button's activated image is swapped only when
	 * the flag changes.
	 */
	private boolean m_locked = false;
	private ImageIcon m_online_act_image;
	private ImageIcon m_locked_image;
	private ToggleImageButton m_loop_button;
	private ToggleImageButton m_rew_button;
	private ToggleImageButton m_back_button;
	private ToggleImageButton m_stop_button;
	private ToggleImageButton m_play_button;
	private ToggleImageButton m_ff_button;
	private ThreeStateImageButton m_reh_button;
	private ThreeStateImageButton m_rec_button;
	private NoKeySlider m_shuttle;
	/**
	 * Set when a nonzero shuttle speed is sent; TranTallyChanged uses it to return the slider to
	 * zero once the machine reports that shuttling has ended.
	 */
	private boolean m_shuttle_on;
	
	// copied data
	private EDL[] m_edl;
	/**
	 * Marks which tracks have delivered an EDL since construction or LoadingNewProject; while any
	 * is false, EDLChanged treats arrivals as startup and repositions the view.
	 */
	private boolean[] m_edl_received;
	/**
	 * Visible range in sample indexes shared by the EDL panel, the whole-EDL panel and the scroll
	 * bar; ViewSelected keeps it at least 100 samples wide.
	 */
	private long m_view_start;
	private long m_view_stop;
	private boolean m_view_follows_playhead;
	private boolean m_view_pages_with_playhead;
	/**
	 * Value frozen by capture (the playhead) or store (the entry field text), written into the
	 * next register button pressed.
	 */
	private long m_capture_store_value = 0;

	// copied machine data
	private long m_playhead = 0;
	/**
	 * Earliest event start and latest event end across all tracks, recomputed by ReassessHeadTail.
	 */
	private long m_head = 0;
	private long m_tail = 0;
	
	private long m_in = 0;
	private long m_out = 0;
	private long m_tc_read = 0;
	private long m_free = 0;
	private long m_offset = 0;
	private long m_lynx = 0;
	private long m_local_zero = 0;
	private long[] m_memory = new long[10];
	/**
	 * Per-track arrays, sized by the machine's track count in the constructor; slip values are in
	 * sample indexes.
	 */
	private long[] m_slip;	// == length of track count
	private boolean[] m_slip_sel; // == length of track count
	private boolean[] m_monitor_sel; // == length of track count
	private boolean[] m_input_sel; // == length of track count
	private boolean[] m_edit_sel; // == length of track count
	private boolean[] m_record_enabled; // == length of track count
	private boolean m_any_record_ready_on = false;
	/**
	 * Last reported record state per track; RecordTracksChanged compares against it to detect
	 * tracks starting or stopping recording.
	 */
	private boolean[] m_record; // == length of track count (used to infer transitions)
	private boolean m_any_record_on = false;
	/**
	 * Per-track placeholder event that grows with the playhead while recording; it is dropped once
	 * a real EDL for the track arrives.
	 */
	private EditEvent[] m_record_fake_events;
	/**
	 * Crossfade length in samples used when shaping fake record events; treated as zero in tape
	 * mode.
	 */
	private int m_crossfade = 0;
	
	// blinking
	private BlinkTimer m_blink_timer = new BlinkTimer(c_blink_delay);
	
	// frame rates
	private int m_frame_rate = 0;
	private int m_sample_rate = 4;
	
	// locate target, used to snap the displayed value once the locate arrives
	private long m_locate_samp_a;
	private int m_locating_samp_a = -1;
	
	// registers receiving status updates
	private boolean m_receiving_tc_read = false;
	private boolean m_receiving_free = false;
	
	// delay compensation
	private int m_delay_comp = 0;
	private int m_current_delay_comp = 0;
	private long m_uncompensated_playhead = 0;
	private int m_samples_per_second = 0;
	
	// used for delay compensation
	private boolean m_is_stop = false;
	private boolean m_is_play = false;
	private int m_play_state_multiplier = 0;
	private int m_velocity = 0;
	
	// edit mode
	private int m_edit_mode = c_pos_select_mode;

	private boolean m_shift_down = false;
	private boolean m_slave_transport_drives_master;

	// nudge amounts in sample index units
	private long m_nudge_amount;
	private long m_coarse_nudge_amount;
	
	// control mode
	private int m_control_mode = 0;

	// input source
	private int m_input_source = 0;

	// disk encoding
	private int m_disk_encoding = 0;
	
	// tape mode
	private boolean m_tape_mode = false;

	// handling of pending edits
	private Vector m_edits_waiting_for_edl = new Vector();
	/**
	 * Expected in and out after a duplicate, or -1; each is cleared when InChanged or OutChanged
	 * reports the matching value.
	 */
	private long m_pending_in = -1;
	private long m_pending_out = -1;
	/**
	 * Millisecond timestamps for the edit timeout, -1 when no edit run is being tracked.
	 */
	private long m_first_edit_op_start_time = -1;
	private long m_last_edit_op_complete_time = -1;
	
	// changing zoom to avoid events fighting over the control
	private boolean m_changing_zoom = false;
	private boolean m_changing_shuttle = false;
	private boolean m_changing_edl_scroll_bar = false;
	/**
	 * Scroll range last used by UpdateHorizontalScrollBar; adjustmentValueChanged needs the same
	 * range to map the bar value back to a sample position.
	 */
	private long m_scroll_start;
	private long m_scroll_stop;
	
	// debug - prevent same key event being called repeatedly
	KeyEvent m_last_key_event = null;
	
	
	
	
	
public MachinePanel(ViewNetWindow window,Machine machine) throws ConnRefusedException
{
	// save machine reference
	m_machine = machine;
	
	// save zoom spacing
	int num_tracks = machine.GetNumberOfTracks();
	// Row height depends on track count so the tracks fit: up to 8 tracks get 47 pixels, up to 16
	// get 20, and more get the 13-pixel minimum.
	if (num_tracks <= 8)
		m_edl_spacing_value = 47;
	else if (num_tracks <= 16)
		m_edl_spacing_value = 20;
	else
		m_edl_spacing_value = c_min_edl_spacing;
	// Initial split position is rows times row height plus 46 pixels; 8 tracks at 47 give 422.
	int initial_divider_loc = m_edl_spacing_value * num_tracks + 46;

	// prep data
	m_edl = new EDL[num_tracks];
	m_edl_received = new boolean[num_tracks];
	for (int i=0;i<num_tracks;i++)
	{
		m_edl[i] = null;
		m_edl_received[i] = false;
	}
	
	// save window reference
	m_window = window;
	
	// save the hybnet reference
	m_hybnet = window.GetHybNet();
	
	// open a connection
	if (OpenConnection() == false)
		throw new ConnRefusedException();
	
	// get preferences
	ViewNetPreferences prefs = window.GetPreferences();

	// init conversion timecode from preferences
	m_conv_timecode.SetSubfDisplayReq(prefs.GetShowSubframes());
	// Display mode 2 goes with feet/frames and 1 without, the same mapping SetShowFeetFrames uses
	// later.
	m_conv_timecode.SetDisplayMode(prefs.GetShowFeetFrames() ? (byte) 2 : (byte) 1);
	m_conv_timecode.SetFootageEnabled(prefs.GetShowFeetFrames());
	// User-zero adjustment is on by default; code that needs absolute values turns it off briefly
	// and restores it.
	m_conv_timecode.SetUserZeroAdj(true);
	m_conv_timecode.SetUser12Hour(false);

	// get the local zero value
	TimeCode curr_local_zero = m_conv_timecode.GetLocalZero();
	curr_local_zero.Set(0L);

	
	// init simple values
	m_view_follows_playhead = prefs.GetViewFollowsPlayhead();
	m_view_pages_with_playhead = prefs.GetViewPagesWithPlayhead();
	m_slave_transport_drives_master = prefs.GetSlaveTransportDrivesMaster();
	m_delay_comp = prefs.GetNetDelayCompensation();
	
	// init arrays
	m_slip = new long[num_tracks];
	m_slip_sel = new boolean[num_tracks];
	m_monitor_sel = new boolean[num_tracks];
	m_input_sel = new boolean[num_tracks];
	m_edit_sel = new boolean[num_tracks];
	m_record_enabled = new boolean[num_tracks];
	m_record = new boolean[num_tracks];
	m_record_fake_events = new EditEvent[num_tracks];
	for (int i=0;i<num_tracks;i++)
	{
		m_slip[i] = 0;
		m_slip_sel[i] = false;
		m_monitor_sel[i] = false;
		m_input_sel[i] = false;
		m_edit_sel[i] = false;
		m_record_enabled[i] = false;
		m_record[i] = false;
		m_record_fake_events[i] = null;
	}
	for (int i=c_reg_id_mem_min;i<=c_reg_id_mem_max;i++)
		m_memory[i] = 0;
	
	// nudge amounts
	m_nudge_amount = ConvertToSampleIndex(prefs.GetNudgeAmount());
	m_coarse_nudge_amount = ConvertToSampleIndex(prefs.GetCoarseNudgeAmount());
	
	// build the gui
	Insets insets_3_4 = new Insets(3,4,3,4);
	Insets insets_2_4 = new Insets(2,4,2,4);
	
	// The panel is a single column of five rows: edit buttons, registers, the split EDL views,
	// zoom and status, and transport.
	setLayout(new GridBagLayout());
	GridBagConstraints c = new GridBagConstraints();
	c.gridx = 0;
	c.gridwidth = 1;
	c.gridheight = 1;
	c.weightx = 1;
	c.weighty = 0;
	c.fill = GridBagConstraints.BOTH;
	JPanel buttons_panel = new JPanel();
	JPanel sub_panel;
	JButton button;
	
	//
	// top
	//
	c.gridy = 0;
	buttons_panel.setLayout(new BorderLayout());
	buttons_panel.setBackground(ViewNetWindow.background_grey);
	
		sub_panel = new JPanel();
		sub_panel.setLayout(new BorderLayout());
		sub_panel.setBackground(ViewNetWindow.background_grey);
		// Text is filled in by UpdateMachineIDNameProject right after both labels exist.
		m_machine_label = new TextLabel("",ViewNetWindow.standard_font);	// init text later
		sub_panel.add(m_machine_label,BorderLayout.NORTH);
		m_project_label = new TextLabel("",ViewNetWindow.standard_font);	// init text later
		sub_panel.add(m_project_label,BorderLayout.CENTER);
		UpdateMachineIDNameProject();
		buttons_panel.add(sub_panel,BorderLayout.CENTER);


		sub_panel = new JPanel();
			sub_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
			sub_panel.setBackground(ViewNetWindow.background_grey);

			// Red box with black text while multi-machine is active, grey otherwise;
			// SetMultiMachineState repaints it later with the same colours.
			m_multi_warn_box = new JPanel();
			boolean multi_machine = m_window.IsMultiMachineActive();
			m_multi_warn_box.setBackground(multi_machine ? Color.red : ViewNetWindow.background_grey);
			m_multi_warn_box.setBorder(new MetalBorders.Flush3DBorder());
			
			FlowLayout layout = new FlowLayout();
			layout.setHgap(6);
			layout.setVgap(4);
			m_multi_warn_box.setLayout(layout);
			
			m_multi_warn_text = new JLabel("Multi-machine");
			m_multi_warn_text.setForeground(multi_machine ? Color.black : ViewNetWindow.light_grey);
			m_multi_warn_text.setFont(ViewNetWindow.standard_font);
			m_multi_warn_box.add(m_multi_warn_text);
			
			sub_panel.add(m_multi_warn_box);
			
			// These labels are spelled like c_cut through c_redo, the command strings that
			// actionPerformed checks.
			button = new LabelCommandButton("Cut",this,ViewNetWindow.standard_font);
			button.setMargin(insets_3_4);
			sub_panel.add(button);
			button = new LabelCommandButton("Copy",this,ViewNetWindow.standard_font);
			button.setMargin(insets_3_4);
			sub_panel.add(button);
			button = new LabelCommandButton("Clear",this,ViewNetWindow.standard_font);
			button.setMargin(insets_3_4);
			sub_panel.add(button);
			button = new LabelCommandButton("Paste",this,ViewNetWindow.standard_font);
			button.setMargin(insets_3_4);
			sub_panel.add(button);
			button = new LabelCommandButton("Insert",this,ViewNetWindow.standard_font);
			button.setMargin(insets_3_4);
			sub_panel.add(button);
			button = new LabelCommandButton("Open",this,ViewNetWindow.standard_font);
			button.setMargin(insets_3_4);
			sub_panel.add(button);
			button = new LabelCommandButton("Undo",this,ViewNetWindow.standard_font);
			button.setMargin(insets_3_4);
			sub_panel.add(button);
			button = new LabelCommandButton("Redo",this,ViewNetWindow.standard_font);
			button.setMargin(insets_3_4);
			sub_panel.add(button);
		buttons_panel.add(sub_panel,BorderLayout.EAST);
	add(buttons_panel,c);
	
	
	//
	// panel of registers
	//
	int i;
	buttons_panel = new JPanel();
	c.gridy = 1;
	buttons_panel.setLayout(new GridBagLayout());
	buttons_panel.setBackground(ViewNetWindow.background_grey);
	

	GridBagConstraints c2 = new GridBagConstraints();
	c2.gridx = 0;
	c2.gridy = 0;
	c2.weightx = 0;
	c2.gridwidth = 1;
	c2.gridheight = 1;
	c2.weightx = 0;
	c2.weighty = 0;
	// The large right inset separates the playhead, in, out and entry columns.
	c2.insets = new Insets(2,2,3,22);
	c2.fill = GridBagConstraints.BOTH;
	
	// play position
	sub_panel = new JPanel();
		sub_panel.setBackground(Color.black);
		sub_panel.setBorder(new MetalBorders.Flush3DBorder());
		layout = new FlowLayout();
		layout.setHgap(4);
		layout.setVgap(0);
		sub_panel.setLayout(layout);
		// NOTE: need to set default text for size
		m_playhead_display = new JLabel("00:00:00:00.00");
		m_playhead_display.setForeground(ViewNetWindow.light_green);
		m_playhead_display.setFont(ViewNetWindow.current_timecode_big_font);
		

		
		sub_panel.add(m_playhead_display);
	buttons_panel.add(sub_panel,c2);
	sub_panel = new JPanel();
		sub_panel.setLayout(new BorderLayout());
		sub_panel.setBackground(ViewNetWindow.background_grey);
		c2.gridy = 1;
		m_playhead_button = new LabelCommandButton(c_current_select,this,ViewNetWindow.standard_font);
		m_playhead_button.setMargin(insets_2_4);
		m_playhead_button.setBackground(c_register_color);
	sub_panel.add(m_playhead_button,BorderLayout.WEST);
	// Capture arms on the first press and stores the playhead into the next register button
	// pressed; capture and store disarm each other in actionPerformed.
	m_capture_button = new ThreeStateTextButton(c_capture_current,this,0,
									   m_blink_timer,ViewNetWindow.background_grey,c_cap_sto_color,ViewNetWindow.standard_font);
		m_capture_button.setMargin(insets_2_4);
	sub_panel.add(m_capture_button,BorderLayout.EAST);
	buttons_panel.add(sub_panel,c2);

	// in
	m_in_display = new JLabel("00:00:00:00.00");
	c2.gridx++;
	c2.gridy = 0;
	m_in_display.setForeground(Color.black);
	m_in_display.setFont(ViewNetWindow.timecode_big_font);
	buttons_panel.add(m_in_display,c2);
	sub_panel = new JPanel();
	sub_panel.setLayout(new BorderLayout());
	sub_panel.setBackground(ViewNetWindow.background_grey);
	c2.gridy = 1;
	m_in_button = new LabelCommandButton(c_in_select,this,ViewNetWindow.standard_font);
		m_in_button.setBackground(c_register_color);
		m_in_button.setMargin(insets_2_4);
		sub_panel.add(m_in_button,BorderLayout.WEST);
	button = new LabelCommandButton(c_out_in_delta,this,ViewNetWindow.standard_font);
		button.setMargin(insets_2_4);
		sub_panel.add(button,BorderLayout.EAST);
	buttons_panel.add(sub_panel,c2);
	
	// out
	m_out_display = new JLabel("00:00:00:00.00");
	c2.gridx++;
	c2.gridy = 0;
	m_out_display.setForeground(Color.black);
	m_out_display.setFont(ViewNetWindow.timecode_big_font);
	buttons_panel.add(m_out_display,c2);
	sub_panel = new JPanel();
	sub_panel.setLayout(new BorderLayout());
	sub_panel.setBackground(ViewNetWindow.background_grey);
	c2.gridy = 1;
	m_out_button = new LabelCommandButton(c_out_select,this,ViewNetWindow.standard_font);
		m_out_button.setBackground(c_register_color);
		m_out_button.setMargin(insets_2_4);
		sub_panel.add(m_out_button,BorderLayout.WEST);
	button = new LabelCommandButton(c_in_out_delta,this,ViewNetWindow.standard_font);
		button.setMargin(insets_2_4);
		sub_panel.add(button,BorderLayout.EAST);
	buttons_panel.add(sub_panel,c2);
	
	// entry register
	// wrap the entry register and its label in a panel so it can use border layout
	sub_panel = new JPanel();
	sub_panel.setLayout(new BorderLayout());
	sub_panel.setBackground(ViewNetWindow.background_grey);
	c2.gridx++;
	c2.gridy = 0;
	// Entry field showing the selected register and accepting typed timecode; entered values come
	// back through TimeCodeTextFieldTimeCodeEntered.
	m_entry_register = new TimeCodeTextField(0L,this,m_conv_timecode,false,ViewNetWindow.timecode_big_font);
	m_entry_register.addFocusListener(this);
	sub_panel.add(m_entry_register,BorderLayout.WEST);
	m_entry_label = new TextLabel(c_timecode_read,ViewNetWindow.standard_font);
	m_entry_label.setHorizontalAlignment(TextLabel.RIGHT);
	sub_panel.add(m_entry_label,BorderLayout.CENTER);
	
	buttons_panel.add(sub_panel,c2);
	sub_panel = new JPanel();
		sub_panel.setLayout(new GridBagLayout());
		sub_panel.setBackground(ViewNetWindow.background_grey);
		c2.gridy = 1;
		button = new LabelCommandButton(c_timecode_read,this,ViewNetWindow.standard_font);
			button.setMargin(insets_2_4);
			GridBagConstraints c3 = new GridBagConstraints();
			c3.gridx = 0;
			c3.gridy = 0;
			c3.weightx = 0;
			c3.gridwidth = 1;
			c3.gridheight = 1;
			c3.weightx = 0;
			c3.weighty = 0;
			c3.insets = new Insets(0,0,0,0);
			c3.fill = GridBagConstraints.BOTH;
			sub_panel.add(button,c3);
		button = new LabelCommandButton(c_free,this,ViewNetWindow.standard_font);
			button.setMargin(insets_2_4);
			c3.gridx++;
			c3.insets = new Insets(0,0,0,15);
			c3.fill = GridBagConstraints.BOTH;
			sub_panel.add(button,c3);
		m_store_button = new ThreeStateTextButton(c_store_register,this,0,
										 m_blink_timer,ViewNetWindow.background_grey,c_cap_sto_color,ViewNetWindow.standard_font);
			m_store_button.setMargin(insets_2_4);
			c3.gridx++;
			c3.insets = new Insets(0,0,0,0);
			sub_panel.add(m_store_button,c3);
		button = new LabelCommandButton(c_locate_register,this,ViewNetWindow.standard_font);
			button.setMargin(insets_2_4);
			c3.gridx++;
			sub_panel.add(button,c3);
		button = new LabelCommandButton(c_clear_register,this,ViewNetWindow.standard_font);
			button.setMargin(insets_2_4);
			c3.gridx++;
			sub_panel.add(button,c3);
		buttons_panel.add(sub_panel,c2);
		
		
	// show the initial entry register
	SetEntryRegisterVisualState();

	
	// spacer
	sub_panel = new JPanel();
		sub_panel.setBackground(ViewNetWindow.background_grey);
		c2.gridx++;
		c2.gridy = 0;
		c2.gridheight = 2;
		// The only column with weight, so it absorbs spare width and pushes the offset and memory
		// buttons to the right edge.
		c2.weightx = 1;
		buttons_panel.add(sub_panel,c2);
	
	// offset
	sub_panel = new JPanel();
	sub_panel.setLayout(new BoxLayout(sub_panel,BoxLayout.X_AXIS));
	sub_panel.setBackground(ViewNetWindow.background_grey);
	c2.gridx++;
	c2.gridy = 0;
	c2.gridheight = 1;
	c2.insets = new Insets(2,2,3,5);
	c2.weightx = 0;
	m_offset_button = new LabelCommandButton(c_offset_register,this,ViewNetWindow.standard_font);
		m_offset_button.setBackground(c_register_color);
		m_offset_button.setMargin(insets_2_4);
	sub_panel.add(m_offset_button);
	// lynx sync
	m_lynx_sync_button = new LabelCommandButton(c_lynx_sync_register,this,ViewNetWindow.standard_font);
		m_lynx_sync_button.setBackground(c_register_color);
		m_lynx_sync_button.setMargin(insets_2_4);
	sub_panel.add(m_lynx_sync_button);
	// zero
	m_local_zero_button = new LabelCommandButton(c_time_offset_register,this,ViewNetWindow.standard_font);
		m_local_zero_button.setBackground(c_register_color);
		m_local_zero_button.setMargin(insets_2_4);
		// Machine type 3 gets no local zero control.
		if (m_machine.GetMachineType() == 3)
		{
			// no local zero for this machine type
			m_local_zero_button.setEnabled(false);
		}
	sub_panel.add(m_local_zero_button);

	buttons_panel.add(sub_panel,c2);
	sub_panel = new JPanel();
		sub_panel.setLayout(new BoxLayout(sub_panel,BoxLayout.X_AXIS));
		sub_panel.setBackground(ViewNetWindow.background_grey);
		c2.gridy = 1;
		// Each memory button's label, and the command actionPerformed matches, is its digit, built
		// by appending the int to an empty string.
		for (i=0;i<10;i++)
		{
			m_memory_register_labels[i] = new String();
			m_memory_register_labels[i] += i;
			m_memory_button[i] = new LabelCommandButton(m_memory_register_labels[i],this,ViewNetWindow.standard_font);
			m_memory_button[i].setBackground(c_register_color);
			m_memory_button[i].setMargin(new Insets(2,2,2,2));
			sub_panel.add(m_memory_button[i]);
		}
	buttons_panel.add(sub_panel,c2);
	
	add(buttons_panel,c);
	
	
	//
	// upper edl panel
	//
	JSplitPane split_pane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,true);
	c.gridy = 2;
	c.weighty = 1;
	split_pane.setOneTouchExpandable(true);
	

	// create scroll panel top half
	sub_panel = new JPanel();
	sub_panel.setLayout(new BorderLayout());
	

	// create buttons panel - laid out with null layout so that
	// the buttons stack at fixed positions
	buttons_panel = new JPanel();
	// Null layout: the four edit-mode buttons are stacked by hand at multiples of the first
	// button's preferred height.
	buttons_panel.setLayout(null);
	m_pos_select_button = new ToggleImageButton(c_pos_select,this,true);
	m_pos_select_button.addKeyListener(m_window);
	Dimension d = m_pos_select_button.getPreferredSize();
	int buttons_width = d.width;
	m_pos_select_button.setBounds(0,0,d.width,d.height);
	buttons_panel.add(m_pos_select_button);

	m_in_out_button = new ToggleImageButton(c_in_out,this,false);
	m_in_out_button.addKeyListener(m_window);
	m_in_out_button.setBounds(0,d.height,d.width,d.height);
	buttons_panel.add(m_in_out_button);
	
	m_hand_button = new ToggleImageButton(c_hand,this,false);
	m_hand_button.addKeyListener(m_window);
	m_hand_button.setBounds(0,d.height*2,d.width,d.height);
	buttons_panel.add(m_hand_button);
	
	m_magnify_button = new ToggleImageButton(c_magnify,this,false);
	m_magnify_button.addKeyListener(m_window);
	m_magnify_button.setBounds(0,d.height*3,d.width,d.height);
	buttons_panel.add(m_magnify_button);
	// Minimum height 0 lets the split pane shrink the upper half; a copy with height 10000 becomes
	// the preferred and maximum size, so BorderLayout gives the button column the full height.
	d.height = 0;
	buttons_panel.setMinimumSize(d);
	d = new Dimension(d);
	d.height = 10000;
	buttons_panel.setPreferredSize(d);
	buttons_panel.setMaximumSize(d);
	sub_panel.add(buttons_panel,BorderLayout.EAST);
	
	// create actual scroll panel
	m_edl_scroll_pane = new JScrollPane();
	// No built-in horizontal bar. Horizontal scrolling is the separate m_h_edl_scroll_bar mapped
	// onto sample positions, while vertical scrolling through tracks uses the viewport's own bar.
	m_edl_scroll_pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	m_edl_scroll_pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
	m_v_edl_scroll_bar = m_edl_scroll_pane.getVerticalScrollBar();
	// Resizing or showing the scroll pane recalculates the vertical block increment.
	m_edl_scroll_pane.addComponentListener(this);
	m_edl_panel_header = new TimeRuler(this);
	m_edl_scroll_pane.setColumnHeaderView(m_edl_panel_header);
	m_edl_panel = new EDLPanel(this,m_edl_panel_header,m_blink_timer);
	m_edl_scroll_pane.setViewportView(m_edl_panel);
	sub_panel.add(m_edl_scroll_pane);
	
	
	// create horizontal scroll bar within a panel to space it properly
	JPanel slider_panel = new JPanel();
	slider_panel.setBackground(ViewNetWindow.background_grey);
	slider_panel.setLayout(new BorderLayout());
	JPanel filler = new JPanel();
	filler.setBackground(ViewNetWindow.background_grey);
	// A 137-pixel left filler and a right filler as wide as the mode buttons plus a scroll bar
	// line the horizontal bar up with the EDL viewport above it.
	d = new Dimension(137,0);
	filler.setMinimumSize(d);
	filler.setPreferredSize(d);
	filler.setMaximumSize(new Dimension(138,100));
	slider_panel.add(filler,BorderLayout.WEST);
	// Value, extent and range are replaced by UpdateHorizontalScrollBar once the view is known.
	m_h_edl_scroll_bar = new JScrollBar(JScrollBar.HORIZONTAL,0,0,0,c_scroll_bar_max);
	m_h_edl_scroll_bar.addAdjustmentListener(this);
	slider_panel.add(m_h_edl_scroll_bar);

	// spacer on the right
	filler = new JPanel();
	filler.setBackground(ViewNetWindow.background_grey);
	d = new Dimension(buttons_width+window.scroll_bar_width,0);
	filler.setMinimumSize(d);
	filler.setPreferredSize(d);
	filler.setMaximumSize(new Dimension(buttons_width+window.scroll_bar_width,100));
	slider_panel.add(filler,BorderLayout.EAST);

	sub_panel.add(slider_panel,BorderLayout.SOUTH);
	split_pane.setTopComponent(sub_panel);
	
	
	// create lower edl panel
	m_whole_edl_panel = new WholeEDLPanel(machine,this);
	split_pane.setBottomComponent(m_whole_edl_panel);
	
	// The divider is set only after both halves are in place.
	split_pane.setDividerLocation(initial_divider_loc);
		
	add(split_pane,c);
	
	//
	// zoom panel
	//
	sub_panel = new JPanel();
	c.gridy = 3;
	c.weighty = 0;
	sub_panel.setLayout(new GridBagLayout());
	sub_panel.setBackground(ViewNetWindow.background_grey);
	JLabel label = new TextLabel("Zoom:",ViewNetWindow.simple_on_mac_font);
	c2.gridx = 0;
	c2.gridy = 0;
	c2.gridwidth = 1;
	c2.gridheight = 1;
	c2.weightx = 0;
	c2.weighty = 0;
	c2.insets = new Insets(2,5,2,0);
	c2.fill = GridBagConstraints.BOTH;
	sub_panel.add(label,c2);
	label = new TextLabel("EDL height:",ViewNetWindow.simple_on_mac_font);
	c2.gridy = 1;
	sub_panel.add(label,c2);
	m_edl_zoom = new NoKeySlider(JSlider.HORIZONTAL,c_edl_zoom_min,c_edl_zoom_max,c_edl_zoom_init);
	// The divisor is initialised to match the slider's starting value, so GetEDLZoom agrees with
	// the slider before any change.
	m_edl_zoom_divisor = (float)Math.pow(c_edl_zoom_factor,c_edl_zoom_init);
	SetSliderSize(m_edl_zoom,c_sliders_width,c_pair_sliders_height);
	m_edl_zoom.setMajorTickSpacing(50);
	m_edl_zoom.setMinorTickSpacing(10);
	m_edl_zoom.setPaintTicks(true);
	c2.gridx++;
	c2.gridy = 0;
	c2.insets = new Insets(2,5,0,0);
	m_edl_zoom.addChangeListener(this);
	sub_panel.add(m_edl_zoom,c2);
	m_edl_spacing = new NoKeySlider(JSlider.HORIZONTAL,c_min_edl_spacing,c_max_edl_spacing,m_edl_spacing_value);
	SetSliderSize(m_edl_spacing,c_sliders_width,c_pair_sliders_height);
	// No major ticks; minor ticks every 2 pixels of row height.
	m_edl_spacing.setMajorTickSpacing(0);
	m_edl_spacing.setMinorTickSpacing(2);
	m_edl_spacing.setPaintTicks(true);
	c2.gridy = 1;
	m_edl_spacing.addChangeListener(this);
	sub_panel.add(m_edl_spacing,c2);

	Insets label_insets = new Insets(2,15,2,0);
	Insets value_insets = new Insets(2,5,2,0);
	
	label = new TextLabel("Sync group:",ViewNetWindow.simple_on_mac_font);
	c2.gridx++;
	c2.gridy = 0;
	c2.insets = label_insets;
	sub_panel.add(label,c2);
	label = new TextLabel("Bus status:",ViewNetWindow.simple_on_mac_font);
	c2.gridy = 1;
	sub_panel.add(label,c2);
	m_sync_group_label = new TextLabel("",ViewNetWindow.simple_on_mac_font);
	c2.gridx++;
	c2.gridy = 0;
	c2.weightx = 1;
	c2.insets = value_insets;
	sub_panel.add(m_sync_group_label,c2);
	m_bus_status_label = new TextLabel("",ViewNetWindow.simple_on_mac_font);
	c2.gridy = 1;
	sub_panel.add(m_bus_status_label,c2);
	
	label = new TextLabel("Sample rate:",ViewNetWindow.simple_on_mac_font);
	c2.gridx++;
	c2.gridy = 0;
	c2.weightx = 0;
	c2.insets = label_insets;
	sub_panel.add(label,c2);
	label = new TextLabel("Timecode type:",ViewNetWindow.simple_on_mac_font);
	c2.gridy = 1;
	sub_panel.add(label,c2);
	m_sample_rate_label = new TextLabel("",ViewNetWindow.simple_on_mac_font);
	c2.gridx++;
	c2.gridy = 0;
	c2.weightx = 1;
	c2.insets = value_insets;
	sub_panel.add(m_sample_rate_label,c2);
	m_frame_rate_label = new TextLabel("",ViewNetWindow.simple_on_mac_font);
	c2.gridy = 1;
	sub_panel.add(m_frame_rate_label,c2);

	label = new TextLabel("Control mode:",ViewNetWindow.simple_on_mac_font);
	c2.gridx++;
	c2.gridy = 0;
	c2.weightx = 0;
	c2.insets = label_insets;
	sub_panel.add(label,c2);
	// Machine type 1 omits the input source, disk encoding and record mode rows; their label
	// objects are still created so UpdateStatusLabels can set text on them unconditionally.
	if (m_machine.GetMachineType() != 1)
	{
		// input-source label
		label = new TextLabel("Input source:",ViewNetWindow.simple_on_mac_font);
		c2.gridy = 1;
		sub_panel.add(label,c2);
	}
	m_local_status_label = new TextLabel("",ViewNetWindow.simple_on_mac_font);
	c2.gridx++;
	c2.gridy = 0;
	c2.weightx = 1;
	// For type 1 the control-mode value is the last column, so it gets a right margin.
	if (m_machine.GetMachineType() != 1)
	{
		// more labels follow
		c2.insets = value_insets;
	}
	else
	{
		// last label for panel, so add white space to end
		c2.insets = new Insets(2,5,2,8);
	}
	sub_panel.add(m_local_status_label,c2);
	m_input_source_label = new TextLabel("",ViewNetWindow.simple_on_mac_font);
	if (m_machine.GetMachineType() != 1)
	{
		c2.gridy = 1;
		sub_panel.add(m_input_source_label,c2);
	}

	if (m_machine.GetMachineType() != 1)
	{
		// disk encoding and record mode labels
		label = new TextLabel("Disk encoding:",ViewNetWindow.simple_on_mac_font);
		c2.gridx++;
		c2.gridy = 0;
		c2.weightx = 0;
		c2.insets = label_insets;
		sub_panel.add(label,c2);
		label = new TextLabel("Record mode:",ViewNetWindow.simple_on_mac_font);
		c2.gridy = 1;
		sub_panel.add(label,c2);
	}
	m_disk_encoding_label = new TextLabel("",ViewNetWindow.simple_on_mac_font);
	if (m_machine.GetMachineType() != 1)
	{
		c2.gridx++;
		c2.gridy = 0;
		// last label for panel, so add white space to end
		c2.insets = new Insets(2,5,2,8);
		sub_panel.add(m_disk_encoding_label,c2);
	}
	m_tape_mode_label = new TextLabel("",ViewNetWindow.simple_on_mac_font);
	if (m_machine.GetMachineType() != 1)
	{
		c2.gridy = 1;
		sub_panel.add(m_tape_mode_label,c2);
	}
		
	// now get real initial values
	UpdateStatusLabels();

	
	//
	// buttons panel
	//
	add(sub_panel,c);
	buttons_panel = new JPanel();
		c.gridy = 4;
		buttons_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		buttons_panel.setBackground(ViewNetWindow.background_grey);
			// Initial state comes from the machine; the button records whether shift was held when
			// pressed, which actionPerformed passes on to ToggleOnline.
			m_online_button = new ToggleImageAndWatchShiftButton(c_online,this,m_machine.GetOnline());
			// Both online images are kept so TranTallyChanged can swap the activated image between
			// them when the lock state changes.
			m_online_act_image = m_online_button.GetActivatedImage();
			m_locked_image = ImagePreloader.GetPreloadedImage(c_locked);
			buttons_panel.add(m_online_button);
			buttons_panel.add(new JPanel());
			m_loop_button = new ToggleImageButton(c_loop,this,false);
			buttons_panel.add(m_loop_button);
			buttons_panel.add(new JPanel());
			m_rew_button = new ToggleImageButton(c_rew,this,false);
			buttons_panel.add(m_rew_button);
			m_back_button = new ToggleImageButton(c_back,this,false);
			buttons_panel.add(m_back_button);
			m_stop_button = new ToggleImageButton(c_stop,this,false);
			buttons_panel.add(m_stop_button);
			m_play_button = new ToggleImageButton(c_play,this,false);
			buttons_panel.add(m_play_button);
			m_ff_button = new ToggleImageButton(c_ff,this,false);
			buttons_panel.add(m_ff_button);
			// Rehearse and record are three-state: 0 off, 1 armed by the user, 2 set from the
			// transport tally; both are disabled on machine type 1.
			m_reh_button = new ThreeStateImageButton(c_reh,this,0,m_blink_timer);
			buttons_panel.add(m_reh_button);
			if (m_machine.GetMachineType() == 1)
				m_reh_button.setEnabled(false);
			m_rec_button = new ThreeStateImageButton(c_rec,this,0,m_blink_timer);
			buttons_panel.add(m_rec_button);
			if (m_machine.GetMachineType() == 1)
				m_rec_button.setEnabled(false);
			buttons_panel.add(new JPanel());
			button = new ToggleImageButton(c_head,this,false);
			buttons_panel.add(button);
			button = new ToggleImageButton(c_prev,this,false);
			buttons_panel.add(button);
			button = new ToggleImageButton(c_next,this,false);
			buttons_panel.add(button);
			button = new ToggleImageButton(c_tail,this,false);
			buttons_panel.add(button);
			
			label = new TextLabel("     Shuttle:",ViewNetWindow.simple_on_mac_font);
			buttons_panel.add(label);
			// Shuttle slider runs from -150 to 150; stateChanged divides by 100 to send speeds
			// from -1.5 to 1.5, matching the tick labels.
			m_shuttle = new NoKeySlider(JSlider.HORIZONTAL,-150,150,0);
			SetSliderSize(m_shuttle,c_sliders_width+69,c_pair_sliders_height+29);
			m_shuttle.setMajorTickSpacing(50);
			m_shuttle.setMinorTickSpacing(25);
			m_shuttle.setPaintTicks(true);
			Hashtable labels = new Hashtable(3);
			labels.put(new Integer(-150),new TextLabel("-1.5",ViewNetWindow.shuttle_label_font));
			labels.put(new Integer(-100),new TextLabel("-1",ViewNetWindow.shuttle_label_font));
			labels.put(new Integer(-50),new TextLabel("-.5",ViewNetWindow.shuttle_label_font));
			labels.put(new Integer(0),new TextLabel("0",ViewNetWindow.shuttle_label_font));
			labels.put(new Integer(50),new TextLabel(".5",ViewNetWindow.shuttle_label_font));
			labels.put(new Integer(100),new TextLabel("1",ViewNetWindow.shuttle_label_font));
			labels.put(new Integer(150),new TextLabel("1.5",ViewNetWindow.shuttle_label_font));
			m_shuttle.setLabelTable(labels);
			m_shuttle.setPaintLabels(true);
			m_shuttle.addChangeListener(this);
			buttons_panel.add(m_shuttle);
			
	add(buttons_panel,c);
	
	// init pointer
	UpdatePointer();

}




public void SetMultiMachineState(boolean multi_machine)
{
	// Uses the same colours the constructor chose for the active and inactive warning box.
	m_multi_warn_box.setBackground(multi_machine ? Color.red : ViewNetWindow.background_grey);
	m_multi_warn_text.setForeground(multi_machine ? Color.black : ViewNetWindow.light_grey);
}



private void SetEntryRegisterVisualState()
{
	if (m_entry_reg_id == c_reg_id_tc_read &&								// if tc read visible
		m_receiving_tc_read == false)										// but not registered yet
	{
		// Status stream 3 is subscribed only while the timecode-read register is shown; the flag
		// keeps register and unregister calls paired.
		m_hybnet.RegisterStatusUpdates(m_machine.GetNetworkID(),3);	// register
		m_receiving_tc_read = true;
	}
	if (m_entry_reg_id != c_reg_id_tc_read &&								// if not tc read visible
		m_receiving_tc_read)												// but registered
	{
		m_hybnet.UnRegisterStatusUpdates(m_machine.GetNetworkID(),3);
		m_receiving_tc_read = false;
	}

	
		if (m_entry_reg_id == c_reg_id_free &&								// if avail rec time visible
		m_receiving_free == false)											// but not registered yet
	{
		// Same pairing for status stream 22 and the free register.
		m_hybnet.RegisterStatusUpdates(m_machine.GetNetworkID(),22);	// register
		m_receiving_free = true;
	}
	if (m_entry_reg_id != c_reg_id_free &&									// if not avail rec time visible
		m_receiving_free)													// but registered
	{
		m_hybnet.UnRegisterStatusUpdates(m_machine.GetNetworkID(),22);
		m_receiving_free = false;
	}

	
	m_entry_label.setText(m_register_labels[m_entry_reg_id]);

	// to get the offset value
	if (m_entry_reg_id == c_reg_id_local_zero || m_entry_reg_id == c_reg_id_free)
	{
		// Local zero and free are formatted without user-zero adjustment, as absolute values; the
		// flag is restored right after formatting.
		m_conv_timecode.SetUserZeroAdj(false);
	}

	m_entry_register.setText(ConvertToString(GetCurrentEntryRegisterValue(false)));

	if (m_entry_reg_id == c_reg_id_local_zero || m_entry_reg_id == c_reg_id_free)
	{
		m_conv_timecode.SetUserZeroAdj(true);
	}
}




private void SetSliderSize(JSlider slider,int width,int height)
{
	Dimension d;
	// Width and minimum height are fixed, while the maximum height of 1000000 lets the layout
	// stretch the slider vertically.
	d = new Dimension(width,height);
	slider.setMinimumSize(d);
	d = new Dimension(width,height);
	slider.setPreferredSize(d);
	d = new Dimension(width,1000000);
	slider.setMaximumSize(d);
}



public void ControlModeChanged(int control_mode)
{
	// Each of these status setters stores the code and then rebuilds every status label, not only
	// the one that changed.
	m_control_mode = control_mode;
	UpdateStatusLabels();
}


public void InputSourceChanged(int input_source)
{
	m_input_source = input_source;
	UpdateStatusLabels();
}


public void DiskEncodingChanged(int disk_encoding)
{
	m_disk_encoding = disk_encoding;
	UpdateStatusLabels();
}


public void TapeModeChanged(boolean tape_mode)
{
	m_tape_mode = tape_mode;
	UpdateStatusLabels();
}




public void UpdateStatusLabels()
{
	// Machine-owned strings come straight from Machine; the four locally stored codes go through
	// the string helpers below.
	m_sync_group_label.setText(m_machine.GetSyncGroupString());
	m_bus_status_label.setText(m_machine.GetBusStatusString());
	m_local_status_label.setText(GetControlModeString());
	m_input_source_label.setText(GetInputSourceString());
	m_sample_rate_label.setText(m_machine.GetSampleRateString());
	m_frame_rate_label.setText(m_machine.GetFrameRateString());
	m_disk_encoding_label.setText(GetDiskEncodingString());
	m_tape_mode_label.setText(GetTapeModeString());
}



public String GetControlModeString()
{
	// Code 3 has no case and, like any other unlisted code, shows Unknown.
	switch (m_control_mode)
	{
		case 0:
			return "Local/MMR";
		case 1:
			return "Timecode chase";
		case 2:
			return "Biphase chase";
		case 4:
			return "Serial tran";
		case 5:
			return "Editor";
		case 6:
			return "Varispeed";
		default:
			return "Unknown";
	}
}


public String GetInputSourceString()
{
	switch (m_input_source)
	{
		case 0:
			return "Analog";
		case 1:
			return "Digital";
		case 2:
			return "Rate converter";
		default:
			return "Unknown";
	}
}


public String GetDiskEncodingString()
{
	// Maps disk encoding codes 0 to 3 to their format names; any other code shows Unknown.
	switch (m_disk_encoding)
	{
		case 0:
			return "Waveframe 16-bit";
		case 1:
			return "Waveframe 24-bit";
		case 2:
			return "Protools 16-bit";
		case 3:
			return "Protools 24-bit";
		default:
			return "Unknown";
	}
}


public String GetTapeModeString()
{
	if (m_tape_mode)
		return "Tape mode";
	else
		return "Nondestructive";
}



public void actionPerformed(ActionEvent e)
{
	// Dispatches on the action command: edit-mode, online, loop, transport and
	// capture/store/locate commands first, with everything else falling to the register and edit
	// branch at the end.
	String command = e.getActionCommand();
	int network_id = m_machine.GetNetworkID();
	int[] multi_machines = null;

	if (command.equals(c_magnify))
	{
		SelectCurrentEditButton(c_magnify_mode);
	}

	else if (command.equals(c_hand))
	{
		SelectCurrentEditButton(c_hand_mode);
	}

	else if (command.equals(c_in_out))
	{
		SelectCurrentEditButton(c_in_out_mode);
	}

	else if (command.equals(c_pos_select))
	{
		SelectCurrentEditButton(c_pos_select_mode);
	}

	else if (command.equals(c_online))
	{
		ToggleOnline(m_online_button.WasShiftDownAtButtonPress());
	}

	else if (command.equals(c_loop))
	{
		// Loop state is local; it is sent as the loop flag of later play, reverse play, record and
		// rehearse commands.
		m_loop_button.ToggleState();
	}

	else if (command.equals(c_rew))
	{
		// Transport pattern: read the multi-machine list, stop multi-machine if the list is
		// non-empty, send the command for this machine, then restart multi-machine with the saved
		// list.
		multi_machines = m_hybnet.GetMultiMachine();
		if (multi_machines != null && multi_machines.length > 0) m_hybnet.StopMultiMachine();
			m_hybnet.Rewind(network_id);
		if (multi_machines != null && multi_machines.length > 0) m_hybnet.StartMultiMachine(multi_machines);
	}

	else if (command.equals(c_back))
	{
		multi_machines = m_hybnet.GetMultiMachine();
		if (multi_machines != null && multi_machines.length > 0) m_hybnet.StopMultiMachine();
			m_hybnet.ReversePlay(network_id,m_loop_button.GetState());
		if (multi_machines != null && multi_machines.length > 0) m_hybnet.StartMultiMachine(multi_machines);
		// Checks the view against the playhead right away when following or paging is on.
		if (m_view_follows_playhead || m_view_pages_with_playhead)
			UpdateViewBounds();
	}

	else if (command.equals(c_stop))
	{
		multi_machines = m_hybnet.GetMultiMachine();
		if (multi_machines != null && multi_machines.length > 0) m_hybnet.StopMultiMachine();
			m_hybnet.Stop(network_id);
		if (multi_machines != null && multi_machines.length > 0) m_hybnet.StartMultiMachine(multi_machines);

		// support for modes buttons
		if (m_reh_button.GetState() != 0) m_reh_button.SetState(0);
		if (m_rec_button.GetState() != 0) m_rec_button.SetState(0);
	}

	else if (command.equals(c_play))
	{
		multi_machines = m_hybnet.GetMultiMachine();
		if (multi_machines != null && multi_machines.length > 0) m_hybnet.StopMultiMachine();
			m_hybnet.Play(network_id,m_loop_button.GetState());

			// An armed record (state 1) takes priority over an armed rehearse and is sent right
			// after play, inside the same multi-machine bracket.
			if (m_rec_button.GetState() == 1)
			{
				m_hybnet.Record(network_id,m_loop_button.GetState());
			}
			else if (m_reh_button.GetState() == 1)
			{
				m_hybnet.Rehearse(network_id,m_loop_button.GetState());
			}
		if (multi_machines != null && multi_machines.length > 0) m_hybnet.StartMultiMachine(multi_machines);

		if (m_view_follows_playhead || m_view_pages_with_playhead)
			UpdateViewBounds();
	}

	else if (command.equals(c_ff))
	{
		multi_machines = m_hybnet.GetMultiMachine();
		if (multi_machines != null && multi_machines.length > 0) m_hybnet.StopMultiMachine();
			m_hybnet.FastForward(network_id);
		if (multi_machines != null && multi_machines.length > 0) m_hybnet.StartMultiMachine(multi_machines);
	}

	else if (command.equals(c_reh))
	{
		// Rehearse cancels an armed record. While playing it switches to rehearse at once; while
		// stopped with loop on it starts play and rehearse; otherwise it toggles between off and
		// armed, leaving state 2 unchanged.
		if (m_rec_button.GetState() == 1) m_rec_button.SetState(0);
		if (m_play_button.GetState())
		{
			multi_machines = m_hybnet.GetMultiMachine();
			if (multi_machines != null && multi_machines.length > 0) m_hybnet.StopMultiMachine();
				m_hybnet.RehearseIfPlay(network_id);
			if (multi_machines != null && multi_machines.length > 0) m_hybnet.StartMultiMachine(multi_machines);
		}
		else
		{
			if (m_loop_button.GetState())
			{
				multi_machines = m_hybnet.GetMultiMachine();
				if (multi_machines != null && multi_machines.length > 0) m_hybnet.StopMultiMachine();
					m_hybnet.Play(network_id,true);
					m_hybnet.Rehearse(network_id,true);
				if (multi_machines != null && multi_machines.length > 0) m_hybnet.StartMultiMachine(multi_machines);
			}
			else
			{
				// toggle state
				if (m_reh_button.GetState() == 0) m_reh_button.SetState(1);
				else if (m_reh_button.GetState() == 1) m_reh_button.SetState(0);
			}
		}
	}

	else if (command.equals(c_rec))
	{
		// Mirror of the rehearse branch with the roles of record and rehearse swapped.
		if (m_reh_button.GetState() == 1) m_reh_button.SetState(0);
		if (m_play_button.GetState())
		{
			multi_machines = m_hybnet.GetMultiMachine();
			if (multi_machines != null && multi_machines.length > 0) m_hybnet.StopMultiMachine();
				m_hybnet.RecordIfPlay(network_id);
			if (multi_machines != null && multi_machines.length > 0) m_hybnet.StartMultiMachine(multi_machines);
		}
		else
		{
			if (m_loop_button.GetState())
			{
				multi_machines = m_hybnet.GetMultiMachine();
				if (multi_machines != null && multi_machines.length > 0) m_hybnet.StopMultiMachine();
					m_hybnet.Play(network_id,true);
					m_hybnet.Record(network_id,true);
				if (multi_machines != null && multi_machines.length > 0) m_hybnet.StartMultiMachine(multi_machines);
			}
			else
			{
				// toggle state
				if (m_rec_button.GetState() == 0) m_rec_button.SetState(1);
				else if (m_rec_button.GetState() == 1) m_rec_button.SetState(0);
			}
		}
	}

	else if (command.equals(c_head))
	{
		// locate to the head
		Store(c_reg_id_current,m_head);
	}

	else if (command.equals(c_tail))
	{
		// locate to the tail
		Store(c_reg_id_current,m_tail);
	}

	else if (command.equals(c_prev))
	{
		// locate to the previous edit
		Store(c_reg_id_current,FindPrevEdit(m_playhead));
	}

	else if (command.equals(c_next))
	{
		// locate to the next edit
		Store(c_reg_id_current,FindNextEdit(m_playhead));
	}

	else if (command.equals(c_capture_current))
	{
		// Pressing capture arms it and freezes the playhead value; pressing again disarms it.
		// Arming either capture or store disarms the other.
		if (m_capture_button.GetState() == 0) // up
		{
			m_capture_button.SetState(1);
			m_capture_store_value = m_playhead;
		}
		else
		{
			m_capture_button.SetState(0);
		}
		if (m_store_button.GetState() == 1) m_store_button.SetState(0);
	}

	else if (command.equals(c_store_register))
	{
		if (m_store_button.GetState() == 0) // up
		{
			m_store_button.SetState(1);
			// Store freezes the value parsed from the entry field text, so whatever is typed
			// there, entered or not, is what gets stored.
			m_capture_store_value = GetCurrentEntryRegisterValue(true);
		}
		else
		{
			m_store_button.SetState(0);
		}
		if (m_capture_button.GetState() == 1) m_capture_button.SetState(0);
	}

	else if (command.equals(c_locate_register))
	{
		if (m_store_button.GetState() == 1) m_store_button.SetState(0);
		if (m_capture_button.GetState() == 1) m_capture_button.SetState(0);
		// Locate disarms capture and store, then locates to the value parsed from the entry field.
		Store(c_reg_id_current,GetCurrentEntryRegisterValue(true));
	} 
	
	else
	{
		// Register buttons: find the register id for the command, or, for memory buttons, the
		// digit's index.
		boolean register_selected = false;
		int new_register = 0;
		// check if register was selected
		if (command.equals(c_current_select))
		{
			new_register = c_reg_id_current;
			register_selected = true;
		}
		else if (command.equals(c_in_select))
		{
			new_register = c_reg_id_in;
			register_selected = true;
		}
		else if (command.equals(c_out_select))
		{
			new_register = c_reg_id_out;
			register_selected = true;
		}
		else if (command.equals(c_offset_register))
		{
			new_register = c_reg_id_offset;
			register_selected = true;
		}
		else if (command.equals(c_lynx_sync_register))
		{
			new_register = c_reg_id_lynx;
			register_selected = true;
		}
		else if (command.equals(c_time_offset_register))
		{
			new_register = c_reg_id_local_zero;
			register_selected = true;
		}
		else
		{
			// check for memory register
			for (int i=0;i<10;i++)
			{
				if (command.equals(m_memory_register_labels[i]))
				{
					new_register = i;
					register_selected = true;
					break;
				}
			}
		}

		if (register_selected)
		{
			// An armed capture or store writes its frozen value into the chosen register before
			// selecting it, then disarms.
			if (m_capture_button.GetState() == 1) // set down
			{
				m_capture_button.SetState(0);
				Store(new_register,m_capture_store_value);
			}
			if (m_store_button.GetState() == 1) // set down
			{
				m_store_button.SetState(0);
				Store(new_register,m_capture_store_value);
			}
			// Leaving a slip register clears every slip track selection before switching.
			if (m_entry_reg_id >= c_reg_id_slip_min && m_entry_reg_id <= c_reg_id_slip_max)
				ClearSlipSelection();
			m_entry_reg_id = new_register;
			SetEntryRegisterVisualState();
		}
		else if (command.equals(c_in_out_delta))
		{
			// Delta and reader registers are only selected, so an armed capture or store is
			// dropped rather than written into them.
			if (m_capture_button.GetState() == 1) // set down
				m_capture_button.SetState(0);
			if (m_store_button.GetState() == 1) // set down
				m_store_button.SetState(0);
			if (m_entry_reg_id >= c_reg_id_slip_min && m_entry_reg_id <= c_reg_id_slip_max)
				ClearSlipSelection();
			m_entry_reg_id = c_reg_id_in_out_delta;
			SetEntryRegisterVisualState();
		}
		else if (command.equals(c_out_in_delta))
		{
			if (m_capture_button.GetState() == 1) // set down
				m_capture_button.SetState(0);
			if (m_store_button.GetState() == 1) // set down
				m_store_button.SetState(0);
			if (m_entry_reg_id >= c_reg_id_slip_min && m_entry_reg_id <= c_reg_id_slip_max)
				ClearSlipSelection();
			m_entry_reg_id = c_reg_id_out_in_delta;
			SetEntryRegisterVisualState();
		}
		else if (command.equals(c_timecode_read))
		{
			if (m_capture_button.GetState() == 1) // set down
				m_capture_button.SetState(0);
			if (m_store_button.GetState() == 1) // set down
				m_store_button.SetState(0);
			if (m_entry_reg_id >= c_reg_id_slip_min && m_entry_reg_id <= c_reg_id_slip_max)
				ClearSlipSelection();
			m_entry_reg_id = c_reg_id_tc_read;
			SetEntryRegisterVisualState();
		}
		else if (command.equals(c_free))
		{
			if (m_capture_button.GetState() == 1) // set down
				m_capture_button.SetState(0);
			if (m_store_button.GetState() == 1) // set down
				m_store_button.SetState(0);
			if (m_entry_reg_id >= c_reg_id_slip_min && m_entry_reg_id <= c_reg_id_slip_max)
				ClearSlipSelection();
			m_entry_reg_id = c_reg_id_free;
			SetEntryRegisterVisualState();
		}
		else if (command.equals(c_clear_register))
		{
			if (m_capture_button.GetState() == 1) // set down
				m_capture_button.SetState(0);
			if (m_store_button.GetState() == 1) // set down
				m_store_button.SetState(0);
			// Clr writes zero into the selected register through Store, which sends nothing for
			// ids that have no destination, such as the deltas and readers.
			Store(m_entry_reg_id,0L);
		}
		else if (command.equals(c_cut))
		{
			// Edit commands first run AboutToDoEdit, so in/out and edit tracks reach the other
			// multi-machine machines when the preferences ask for it.
			AboutToDoEdit();
			m_hybnet.EditCut(network_id);
		}
		else if (command.equals(c_copy))
		{
			AboutToDoEdit();
			m_hybnet.EditCopy(network_id);
		}
		else if (command.equals(c_clear))
		{
			AboutToDoEdit();
			m_hybnet.EditClear(network_id);
		}
		else if (command.equals(c_paste))
		{
			AboutToDoEdit();
			m_hybnet.EditPaste(network_id);
		}
		else if (command.equals(c_paste_at_out))
		{
			PasteAtOut();
		}
		else if (command.equals(c_paste_left))
		{
			// Paste left is sent without the multi-machine preparation.
			m_hybnet.EditPasteLeft(network_id);
		}
		else if (command.equals(c_paste_at_playhead))
		{
			PasteAtPlayhead();
		}
		else if (command.equals(c_duplicate))
		{
			DuplicateInOut(true);
		}
		else if (command.equals(c_insert))
		{
			AboutToDoEdit();
			m_hybnet.EditInsert(network_id);
		}
		else if (command.equals(c_open))
		{
			AboutToDoEdit();
			m_hybnet.EditOpen(network_id);
		}
		else if (command.equals(c_undo))
		{
			m_hybnet.EditUndo(network_id);
		}
		else if (command.equals(c_redo))
		{
			m_hybnet.EditRedo(network_id);
		}
		else if (command.equals(c_split))
		{
			// Split depends on the playhead, so the playhead and, when allowed, the edit tracks
			// are pushed first; nothing is pushed unless the transport is stopped.
			AboutToDoEditWithPlayhead(true);
			m_hybnet.EditSplit(network_id);
		}
		else if (command.equals(c_nudge_left))
		{
			NudgeLeft(true);
		}
		else if (command.equals(c_nudge_right))
		{
			NudgeRight(true);
		}
		else if (command.equals(c_coarse_nudge_left))
		{
			CoarseNudgeLeft(true);
		}
		else if (command.equals(c_coarse_nudge_right))
		{
			CoarseNudgeRight(true);
		}
		else if (command.equals(c_local_cut))
		{
			AboutToDoEdit();
			m_hybnet.EditLocalCut(network_id);
		}
		else if (command.equals(c_left_cut))
		{
			AboutToDoEdit();
			m_hybnet.EditLeftCut(network_id);
		}
		else if (command.equals(c_local_left_cut))
		{
			AboutToDoEdit();
			m_hybnet.EditLeftLocalCut(network_id);
		}
		else if (command.equals(c_discard))
		{
			AboutToDoEdit();
			m_hybnet.EditDiscard(network_id);
		}
		else if (command.equals(c_move_to_playhead))
		{
			AboutToDoEdit();
			// These playhead-based edits push in/out and tracks, then the playhead, without
			// sending the edit-track bitmap a second time.
			AboutToDoEditWithPlayhead(false);
			m_hybnet.EditMoveToNow(network_id);
		}
		else if (command.equals(c_sync_paste))
		{
			AboutToDoEdit();
			AboutToDoEditWithPlayhead(false);
			m_hybnet.EditSyncPaste(network_id);
		}
		else if (command.equals(c_sync_insert))
		{
			AboutToDoEdit();
			AboutToDoEditWithPlayhead(false);
			m_hybnet.EditSyncInsert(network_id);
		}
		
		else if (command.equals(c_select_all))
		{
			// Select all sets in to the earliest event start and out to the latest event end over
			// the edit-selected tracks, or over all tracks when none is selected.
			Store(c_reg_id_in,FindHeadForEditSelTracks());
			Store(c_reg_id_out,FindTailForEditSelTracks());
		}
	}
}






public void ToggleOnline(boolean norecalc)
{
	int network_id = m_machine.GetNetworkID();
	int[] multi_machines = m_hybnet.GetMultiMachine();
	// Without multi-machine a toggle is sent; with it, the explicit opposite of this button's
	// state is sent instead. norecalc comes from the shift state at the button press or key press.
	if (multi_machines == null || multi_machines.length == 0)
	{
		m_hybnet.ToggleOnline(network_id,norecalc,true);
	}
	else
	{
		m_hybnet.SetOnline(network_id,!m_online_button.GetState(),norecalc,true);
	}
}




public void AboutToDoEdit()
{
	// with multi-machine active, send in/out points and edit tracks to the other machines first
	int[] multi_machines = m_hybnet.GetMultiMachine();
	// Only with multi-machine active. A preference value of 2 for each setting enables pushing
	// in/out and the edit-track bitmap before the edit command.
	if (multi_machines != null && multi_machines.length != 0)
	{
		// send in and out points to other machines
		if (m_window.GetPreferences().GetPropogateInOut() == 2)
		{
			m_hybnet.SetInPoint(m_machine.GetNetworkID(),m_in);
			m_hybnet.SetOutPoint(m_machine.GetNetworkID(),m_out);
		}
		
		// calculate bitmap of selected tracks
		if (m_window.GetPreferences().GetPropogateEditTracks() == 2)
		{
			int num_tracks = m_machine.GetNumberOfTracks();
			long track_bitmap = 0;
			// Bit i of the bitmap is set for each edit-selected track i; tracks 0 and 2 selected
			// give 5.
			for (int i=0;i<num_tracks;i++)
			{
				if (m_edit_sel[i])
					track_bitmap |= (1<<i);
			}
			
			// send message to other machines
			m_hybnet.SetEditTrackBitmap(m_machine.GetNetworkID(),m_machine.GetMachineType(),track_bitmap);
		}
	}
}




public void AboutToDoEditWithPlayhead(boolean can_propogate_edit_tracks)
{
	// if we're playing we don't want to propogate
	if (m_is_stop == false)
		return;
	
	
	// Reached only when the tally reports stop or locate. The playhead is re-stored to the current
	// register, which sends a locate, and the edit-track bitmap is sent only when the caller
	// allows it.
	int[] multi_machines = m_hybnet.GetMultiMachine();
	if (multi_machines != null && multi_machines.length != 0)
	{
		// send playhead to other machines
		if (m_window.GetPreferences().GetPropogateInOut() == 2) Store(c_reg_id_current,m_playhead);
		
		if (can_propogate_edit_tracks == true)
		{
			// calculate bitmap of selected tracks
			if (m_window.GetPreferences().GetPropogateEditTracks() == 2)
			{
				int num_tracks = m_machine.GetNumberOfTracks();
				long track_bitmap = 0;
				for (int i=0;i<num_tracks;i++)
				{
					if (m_edit_sel[i])
						track_bitmap |= (1<<i);
				}
				
				// send message to other machines
				m_hybnet.SetEditTrackBitmap(m_machine.GetNetworkID(),m_machine.GetMachineType(),track_bitmap);
			}
		}
	}
}




//
// EDL 'PENDING' MODE
//



// queue a command until the pending EDL or edit has arrived
public void AddEditWaitForNewEDL(String command)
{
	// Commands are queued as their command strings; EditOpCompleted recognises only the nudge and
	// duplicate strings when replaying.
	m_edits_waiting_for_edl.addElement(command);
}







//
// EDIT MODE BUTTONS SELECT, ETC.
//

private void SelectCurrentEditButton(int mode)
{
	// unselect the old one
	SetEditButtonVisualState(m_edit_mode,false);
	
	// set the new mode
	m_edit_mode = mode;
	
	// select the new one
	SetEditButtonVisualState(mode,true);
	
	// dispatch the edit notification
	m_edl_panel.SetEditMode(mode);
	// The old button is released, the mode stored, the new button pressed, and both the EDL panel
	// and its ruler told, before the cursor is refreshed to match.
	m_edl_panel_header.SetEditMode(mode);

	// update cursor on all panes
	UpdatePointer();
}





public void UpdatePointer()
{
	int cursor_type = Cursor.DEFAULT_CURSOR;
	// Crosshair for position select, in/out and magnify; hand mode keeps the default cursor. The
	// EDL panel and its ruler get the same cursor.
	if (m_edit_mode == c_pos_select_mode || m_edit_mode == c_in_out_mode)
	{
		cursor_type = Cursor.CROSSHAIR_CURSOR;
	}
	if (m_edit_mode == c_magnify_mode)
	{
		if (m_shift_down)
			cursor_type = Cursor.CROSSHAIR_CURSOR;
		else
			cursor_type = Cursor.CROSSHAIR_CURSOR;
	}

	// update cursor on all panes
	m_edl_panel.setCursor(new Cursor(cursor_type));
	m_edl_panel_header.setCursor(new Cursor(cursor_type));
}




public void NudgeLeft(boolean user_command)
{
	// A user nudge is queued while an earlier edit's result is still pending; replays from
	// EditOpCompleted pass false and go straight to the panel.
	if (user_command && HasPendingNewEDLOrEdit())
	{
		AddEditWaitForNewEDL(c_nudge_left);
	}
	else
	{
		// The negated step moves left; the EDL panel performs the nudge itself.
		m_edl_panel.Nudge(-m_nudge_amount);
	}
}



public void NudgeRight(boolean user_command)
{
	if (user_command && HasPendingNewEDLOrEdit())
	{
		AddEditWaitForNewEDL(c_nudge_right);
	}
	else
	{
		m_edl_panel.Nudge(m_nudge_amount);
	}
}



public void CoarseNudgeLeft(boolean user_command)
{
	// Same queue-or-run rule as NudgeLeft, with the coarse step.
	if (user_command && HasPendingNewEDLOrEdit())
	{
		AddEditWaitForNewEDL(c_coarse_nudge_left);
	}
	else
	{
		m_edl_panel.Nudge(-m_coarse_nudge_amount);
	}
}



public void CoarseNudgeRight(boolean user_command)
{
	if (user_command && HasPendingNewEDLOrEdit())
	{
		AddEditWaitForNewEDL(c_coarse_nudge_right);
	}
	else
	{
		m_edl_panel.Nudge(m_coarse_nudge_amount);
	}
}




public void PasteAtOut()
{
	int network_id = m_machine.GetNetworkID();
	// Paste is sent after the in point is moved to the out point; both messages go out between
	// EnableMessageWait and DisableMessageWait.
	m_hybnet.EnableMessageWait();
	Store(c_reg_id_in,m_out);
	m_hybnet.EditPaste(network_id);
	m_hybnet.DisableMessageWait();
}



public void PasteAtPlayhead()
{
	int network_id = m_machine.GetNetworkID();
	m_hybnet.EnableMessageWait();
	// Same sequence, with the playhead as the new in point.
	Store(c_reg_id_in,m_playhead);
	m_hybnet.EditPaste(network_id);
	m_hybnet.DisableMessageWait();
}



public void DuplicateInOut(boolean user_command)
{
	if (user_command && HasPendingNewEDLOrEdit())
	{
		AddEditWaitForNewEDL(c_duplicate);
	}
	else
	{
		// Only a non-empty range, with in before out, is duplicated.
		if (m_in < m_out)
		{
			// emulate duplicate using commands
			int network_id = m_machine.GetNetworkID();
			// Duplicate is built from copy, move in to out, then paste, sent between
			// EnableMessageWait and DisableMessageWait.
			m_hybnet.EnableMessageWait();
			m_hybnet.EditCopy(network_id);
			Store(c_reg_id_in,m_out);
			m_hybnet.EditPaste(network_id);
			// Afterwards the expected in is the old out and the expected out one range length
			// later: in 1000 and out 1500 expect 1500 and 2000, and further queued edits wait
			// until both arrive.
			m_hybnet.DisableMessageWait();
			
			// set pending state
			SetPendingNewInOut(m_out,m_out+(m_out-m_in));

			// note the operation and wait for the resulting edl, new in and out
			EditOpStarted();
		}
	}
}




public int GetEditMode()
{
	return m_edit_mode;
}




private void SetEditButtonVisualState(int button_mode,boolean button_state)
{
	// Mode values other than the four edit modes change no button.
	if (button_mode == c_magnify_mode)
	{
		m_magnify_button.SetState(button_state);
	}
	else if (button_mode == c_hand_mode)
	{
		m_hand_button.SetState(button_state);
	}
	else if (button_mode == c_in_out_mode)
	{
		m_in_out_button.SetState(button_state);
	}
	else if (button_mode == c_pos_select_mode)
	{
		m_pos_select_button.SetState(button_state);
	}
}


public void ClearSlipSelection()
{
	// Clears every track's slip selection and redraws the slip buttons with no primary track (-1).
	int num_tracks = m_machine.GetNumberOfTracks();
	for (int i=0;i<num_tracks;i++)
		m_slip_sel[i] = false;
	m_edl_panel.UpdateSlipButtonsState(-1,m_slip,m_slip_sel);
}


//
// CONVERSION FUNCTIONS
//

// get the timecode value of whatever the entry register is displaying
public long GetCurrentEntryRegisterValue(boolean update_from_text)
{
	// With update_from_text the field text is parsed without user-zero adjustment. In feet/frames
	// mode the local zero is then added, except for the local zero and free registers, so text
	// 48000 samples past zero with local zero 96000 yields 144000.
	if (update_from_text)
	{
		// use the text field to get the sample index for the current entry register selection
		// timecode in the text field must be converted into the zeroed timeline if possible
		m_conv_timecode.SetUserZeroAdj(false);
		m_conv_timecode.Set(m_entry_register.getText());
		m_conv_timecode.SetUserZeroAdj(true);
		if (m_conv_timecode.GetFootageEnabled() && m_entry_reg_id != c_reg_id_local_zero &&
		  m_entry_reg_id != c_reg_id_free)
		{
			return m_conv_timecode.GetSampleIndex()+m_local_zero;
		}
		else
		{
			return m_conv_timecode.GetSampleIndex();
		}
	}
	else
	{
		// get the value from the current register
		return GetRegisterValue(m_entry_reg_id);
	}
}



public long GetRegisterValue(int register)
{
	// Classifies by range: ids up to 9 index memory, up to 33 index slip by track, and the rest
	// map to named fields. Both delta ids return out minus in, and ids with no case return 0.
	if (register <= c_reg_id_mem_max)
	{
		return m_memory[register];
	}
	else if (register <= c_reg_id_slip_max)
	{
		return m_slip[register-c_reg_id_slip_min];
	}
	else
	{
		switch (register)
		{
			case c_reg_id_current:
				return m_playhead;
			case c_reg_id_in:
				return m_in;
			case c_reg_id_out_in_delta:
			case c_reg_id_in_out_delta:
				return m_out - m_in;
			case c_reg_id_out:
				return m_out;
			case c_reg_id_tc_read:
				return m_tc_read;
			case c_reg_id_free:
				return m_free;
			case c_reg_id_offset:
				return m_offset;
			case c_reg_id_lynx:
				return m_lynx;
			case c_reg_id_local_zero:
				return m_local_zero;
			default:
				return 0;
		}
	}
}



public void Store(int destination,long value)
{
	int[] multi_machines = null;
	boolean propogate = true;
	
	// handle in and out specially for multi-machines
	if (destination == c_reg_id_in)
	{
		// In and out go out directly as sample indexes. With multi-machine active and the in/out
		// propagation preference other than 1, multi-machine is stopped around the send and
		// restarted with the saved list.
		multi_machines = m_hybnet.GetMultiMachine();
		if (multi_machines != null && multi_machines.length > 0) {
			propogate = (m_window.GetPreferences().GetPropogateInOut() == 1);
			if (!propogate) m_hybnet.StopMultiMachine(); }
		m_hybnet.SetInPoint(m_machine.GetNetworkID(),value);
		if (!propogate && multi_machines != null && multi_machines.length > 0) m_hybnet.StartMultiMachine(multi_machines);
	}
	else if (destination == c_reg_id_out)
	{
		multi_machines = m_hybnet.GetMultiMachine();
		if (multi_machines != null && multi_machines.length > 0) {
			propogate = (m_window.GetPreferences().GetPropogateInOut() == 1);
			if (!propogate) m_hybnet.StopMultiMachine(); }
		m_hybnet.SetOutPoint(m_machine.GetNetworkID(),value);
		if (!propogate && multi_machines != null && multi_machines.length > 0) m_hybnet.StartMultiMachine(multi_machines);
	}
	else	// not in-out reg
	{
		// track where locates are going, so we can adjust gui feedback
		if (destination == c_reg_id_current ||
			destination >=c_reg_id_mem_min &&
			destination <=c_reg_id_mem_max)
		{
			// Locates and memory stores remember their target, so PlayheadChanged and
			// MemoryChanged can show the exact value when the reply is within 22 samples.
			m_locate_samp_a = value;
			m_locating_samp_a = destination;
		}

		// convert and send to server
		Store(destination,ConvertToTimeCodeData(value));
	}
}





public void Store(int destination,TimeCodeData tcd)
{
	int network_id = m_machine.GetNetworkID();
	if (destination >= c_reg_id_mem_min && destination <= c_reg_id_mem_max)	// mem
	{
		// Memory registers carry their id as the timecode index; slip offsets carry the track
		// number.
		tcd.SetTimeCodeIndex(destination);
		m_hybnet.SetMemoryRegister(network_id,tcd);
	}
	else if (destination >= c_reg_id_slip_min && destination <= c_reg_id_slip_max)	// slip
	{
		tcd.SetTimeCodeIndex(destination - c_reg_id_slip_min);
		m_hybnet.SetSlipOffset(network_id,tcd);
	}
	else
	{
		// Current becomes a locate, and in and out are converted back to sample indexes. Deltas,
		// timecode read and free have no case here and send nothing.
		switch (destination)
		{
			case c_reg_id_current:			// current
				m_hybnet.Locate(network_id,tcd);
				break;
			case c_reg_id_in:				// in
				m_hybnet.SetInPoint(network_id,ConvertToSampleIndex(tcd));
				break;
			case c_reg_id_out:				// out
				m_hybnet.SetOutPoint(network_id,ConvertToSampleIndex(tcd));
				break;
			case c_reg_id_offset:			// offset
				m_hybnet.SetOffsetRegister(network_id,tcd);
				break;
			case c_reg_id_lynx:				// sync
				m_hybnet.SetLynxRegister(network_id,tcd);
				break;
			case c_reg_id_local_zero:		// local zero
				m_hybnet.SetTimeRegister(network_id,tcd);
				break;
		}
	}
}



// IN and OUT are set together as a pair
public void SetInOut(long in,long out)
{
	// Updates local in/out and their button colours at once, then sends both; the in and out
	// displays are left for InChanged and OutChanged to refresh.
	if (in != m_in && (in == 0 || m_in == 0))
	{
		Color c;
		if (in == 0)
			c = c_register_color;
		else
			c = c_register_color_nonzero;
		m_in_button.setBackground(c);
	}
	m_in = in;
	if (out != m_out && (out == 0 || m_out == 0))
	{
		Color c;
		if (out == 0)
			c = c_register_color;
		else
			c = c_register_color_nonzero;
		m_out_button.setBackground(c);
	}
	m_out = out;
	Store(c_reg_id_in,in);
	Store(c_reg_id_out,out);
}



// apply the entered position to the current entry register position
public void SetEntryRegisterValue(long value) 
{
	// Writes to whatever register the entry field shows, including slip ids, which Store sends as
	// slip offsets.
	Store(m_entry_reg_id,value);
}


// sets the entry register value, but only for memory, current, in and out registers
public void SetEntryRegisterPosSelectClick(long value)
{
	// Clicks in position-select mode write only memory, current, in or out; with any other
	// register shown, a click changes nothing.
	if ((m_entry_reg_id >= c_reg_id_mem_min &&
		 m_entry_reg_id <= c_reg_id_mem_max) ||
		 m_entry_reg_id == c_reg_id_current ||
		 m_entry_reg_id == c_reg_id_in ||
		 m_entry_reg_id == c_reg_id_out)
		Store(m_entry_reg_id,value);
}


public void SetEditTrackExclusive(int track)
{
	// tell app to select the track exclusive
	m_hybnet.SetEditTrackExclusive(m_machine.GetNetworkID(),m_machine.GetMachineType(),track);
}



public void SetEditTrackBitmap(long bitmap)
{
	// tell app to set up the tracks according to the bitmap
	m_hybnet.SetEditTrackBitmap(m_machine.GetNetworkID(),m_machine.GetMachineType(),bitmap);
}






// used by pane only
public void ToggleSlipTrackSelect(int track_num)
{
	// toggle slip track select
	m_slip_sel[track_num] = !m_slip_sel[track_num];
	// update buttons state
	int result = m_edl_panel.UpdateSlipButtonsState(m_slip_sel[track_num]?track_num:-1,m_slip,m_slip_sel);
	// Slip selection is local only. The panel returns the primary selected track or -1, and the
	// entry register follows it: track 3 selects register 13, and none falls back to current.
	if (result > -1	)
		m_entry_reg_id = result+c_reg_id_slip_min;
	else
		m_entry_reg_id = c_reg_id_current;
	SetEntryRegisterVisualState();
}




public void ToggleMonitorTrackSelect(int track)
{
	// send message to app to toggle the track
	int[] multi_machines = m_hybnet.GetMultiMachine();
	if (multi_machines == null || multi_machines.length == 0)
	{
		// Without multi-machine a toggle is sent; with it, the explicit opposite of the mirrored
		// monitor state is sent instead.
		m_hybnet.ToggleMonitorTrackSelect(m_machine.GetNetworkID(),track);
	}
	else
	{
		m_hybnet.SetMonitorTrackSelect(m_machine.GetNetworkID(),track,!m_monitor_sel[track]);
	}
}



public void ToggleInputTrackSelect(int track)
{
	// send message to app to toggle the track
	int[] multi_machines = m_hybnet.GetMultiMachine();
	if (multi_machines == null || multi_machines.length == 0)
	{
		// Same toggle-or-explicit pattern, using the mirrored input state.
		m_hybnet.ToggleInputTrackSelect(m_machine.GetNetworkID(),track);
	}
	else
	{
		m_hybnet.SetInputTrackSelect(m_machine.GetNetworkID(),track,!m_input_sel[track]);
	}
}



public void ToggleRecordTrackSelect(int track)
{
	// send message to app to toggle the track
	int[] multi_machines = m_hybnet.GetMultiMachine();
	if (multi_machines == null || multi_machines.length == 0)
	{
		// Same toggle-or-explicit pattern, using the mirrored record-enable state.
		m_hybnet.ToggleRecordTrackSelect(m_machine.GetNetworkID(),track);
	}
	else
	{
		m_hybnet.SetRecordTrackSelect(m_machine.GetNetworkID(),track,!m_record_enabled[track]);
	}
}




public void ToggleEditTrackSelect(int track)
{
	int[] multi_machines = m_hybnet.GetMultiMachine();
	boolean propogate = true;
	// send message to app to toggle the track
	if (multi_machines == null || multi_machines.length == 0)
	{
		m_hybnet.ToggleEditTrackSelect(m_machine.GetNetworkID(),track);
	}
	else
	{
		// With multi-machine, propagation preference 1 sends the explicit new state; any other
		// value stops multi-machine, sends a plain toggle and restarts it with the saved list
		// afterwards.
		propogate = (m_window.GetPreferences().GetPropogateInOut() == 1);
		
		if (!propogate)
		{
			// temporarily shut down the multi-machine
			m_hybnet.StopMultiMachine();
			m_hybnet.ToggleEditTrackSelect(m_machine.GetNetworkID(),track);
		}
		else
		{
			// send the explicit new state of the track
			m_hybnet.SetEditTrack(m_machine.GetNetworkID(),track,!m_edit_sel[track]);
		}
	}
	if (!propogate && multi_machines != null && multi_machines.length > 0) m_hybnet.StartMultiMachine(multi_machines);
}




public void ToggleAllSlip()
{
	int num_tracks = m_machine.GetNumberOfTracks();
	int num_on = 0;
	for (int i=0;i<num_tracks;i++)
	{
		if (m_slip_sel[i] == true)
			num_on++;
	}

	// Turns all on when fewer than half are on, else all off: with 8 tracks, 3 on turns all on
	// while 4 on turns all off; integer division means 7 tracks need fewer than 3 on.
	boolean turn_all_on = num_on < num_tracks/2;
	int primary_selection = -1;
	if (turn_all_on)
	{
		// The primary track is the slip register already shown, or track 0; when turning
		// everything off there is none.
		if (m_entry_reg_id >= c_reg_id_slip_min && m_entry_reg_id <= c_reg_id_slip_max)
			primary_selection = m_entry_reg_id-c_reg_id_slip_min;
		else
			primary_selection = 0;
	}
	else
	{
		primary_selection = -1;
	}

	for (int i=0;i<num_tracks;i++)
	{
		if (((m_slip_sel[i] == true) && (turn_all_on == false)) ||
			((m_slip_sel[i] == false) && (turn_all_on == true)))
		{
			// Only tracks whose state changes are flipped, and the slip buttons are redrawn after
			// each flip.
			m_slip_sel[i] = ! m_slip_sel[i];
			// update buttons state
			m_edl_panel.UpdateSlipButtonsState(primary_selection,m_slip,m_slip_sel);
		}
	}

	// The entry register follows the primary slip track, or returns to current.
	if (primary_selection > -1)
	{
		m_entry_reg_id = c_reg_id_slip_min+primary_selection;
	}
	else
	{
		m_entry_reg_id = c_reg_id_current;
	}
	
	SetEntryRegisterVisualState();
}



public void ToggleAllMonitor()
{
	int num_tracks = m_machine.GetNumberOfTracks();
	int num_on = 0;
	long track_bitmap = 0;
	for (int i=0;i<num_tracks;i++)
	{
		// Builds a mask with one bit per track; the same half rule as ToggleAllSlip decides
		// between sending the full mask and 0. Unlike the slip version, local state is left for
		// MonitorTracksChanged to update.
		track_bitmap |= (1<<i);
		if (m_monitor_sel[i] == true)
			num_on++;
	}

	boolean turn_all_on = num_on < num_tracks/2;
	if (!turn_all_on)
	{
		track_bitmap = 0;
	}
	
	m_hybnet.SetMonitorTrackBitmap(m_machine.GetNetworkID(),m_machine.GetMachineType(),track_bitmap);
}




public void ToggleAllInput()
{
	int num_tracks = m_machine.GetNumberOfTracks();
	int num_on = 0;
	long track_bitmap = 0;
	for (int i=0;i<num_tracks;i++)
	{
		// Same half rule and full mask as ToggleAllMonitor, for input tracks.
		track_bitmap |= (1<<i);
		if (m_input_sel[i] == true)
			num_on++;
	}

	boolean turn_all_on = num_on < num_tracks/2;
	if (!turn_all_on)
	{
		track_bitmap = 0;
	}
	
	m_hybnet.SetInputTrackBitmap(m_machine.GetNetworkID(),m_machine.GetMachineType(),track_bitmap);
}



public void ToggleAllRecord()
{
	int num_tracks = m_machine.GetNumberOfTracks();
	int num_on = 0;
	long track_bitmap = 0;
	for (int i=0;i<num_tracks;i++)
	{
		// Same half rule and full mask as ToggleAllMonitor, for record-enabled tracks.
		track_bitmap |= (1<<i);
		if (m_record_enabled[i] == true)
			num_on++;
	}

	boolean turn_all_on = num_on < num_tracks/2;
	if (!turn_all_on)
	{
		track_bitmap = 0;
	}
	
	m_hybnet.SetRecordTrackBitmap(m_machine.GetNetworkID(),m_machine.GetMachineType(),track_bitmap);
}




public void ToggleAllEdit()
{
	int num_tracks = m_machine.GetNumberOfTracks();
	int num_on = 0;
	long track_bitmap = 0;
	for (int i=0;i<num_tracks;i++)
	{
		track_bitmap |= (1<<i);
		if (m_edit_sel[i] == true)
			num_on++;
	}

	boolean turn_all_on = num_on < num_tracks/2;
	if (!turn_all_on)
	{
		track_bitmap = 0;
	}
	
	// Edit tracks add the multi-machine handling of ToggleEditTrackSelect: unless the propagation
	// preference is 1, the bitmap is sent with multi-machine stopped and then restarted.
	boolean propogate = true;

	// if multi-machine, shut it down
	int[] multi_machines = m_hybnet.GetMultiMachine();
	if (multi_machines != null && multi_machines.length > 0) {
		propogate = (m_window.GetPreferences().GetPropogateInOut() == 1);
		if (!propogate) m_hybnet.StopMultiMachine(); }

	// set track bitmap
	m_hybnet.SetEditTrackBitmap(m_machine.GetNetworkID(),m_machine.GetMachineType(),track_bitmap);
	
	// start multi-machine again
	if (multi_machines != null && multi_machines.length > 0 && !propogate) m_hybnet.StartMultiMachine(multi_machines);
}







//
// ZOOM AND VIEW SLIDER HANDLING
//


public void stateChanged(ChangeEvent e)
{
	Object source = e.getSource();
	if (source == m_edl_zoom)
	{
		// Ignored while UpdateZoomSlider moves the slider itself; otherwise slider value v becomes
		// divisor 1.15 to the power v.
		if (m_changing_zoom == false)
		{
			SetEDLZoom((float)Math.pow(c_edl_zoom_factor,m_edl_zoom.getValue()));
		}
	}
	else if (source == m_edl_spacing)
	{
		// Spacing changes pass straight through; SetEDLSpacing ignores unchanged values.
		SetEDLSpacing(m_edl_spacing.getValue());
	}
	else if (source == m_shuttle)
	{
		// Ignored while TranTallyChanged returns the slider to 0. Slider 75 sends shuttle 0.75,
		// and 0 sends stop instead of a zero-speed shuttle.
		if (!m_changing_shuttle)
		{
			float value = (((float)m_shuttle.getValue())/100.0f);
			if (value != 0)
			{
				m_hybnet.Shuttle(m_machine.GetNetworkID(),value);
				m_shuttle_on = true;
			}
			else
			{
				m_hybnet.Stop(m_machine.GetNetworkID());
			}
		}
	}
}




public float GetEDLZoom()
{
	return m_edl_zoom_divisor;
}



public int GetEDLSpacing()
{
	return m_edl_spacing_value;
}



public void SetEDLSpacing(int spacing)
{
	// On a change, the EDL panel recomputes its size and the scroll pane is revalidated so the
	// vertical scroll range follows.
	if (spacing != m_edl_spacing_value)
	{
		m_edl_spacing_value = spacing;
		m_edl_panel.EDLSizeChanged();
		m_edl_scroll_pane.validate();
	}
}













//
// CONNECTION CONTROL
//


// open a connection and register for updates from this machine
private boolean OpenConnection()
{
	// open a new connection
	int network_id = m_machine.GetNetworkID();
	// The window opens the connection first; only on success are the status streams, edit status
	// and EDL updates for all tracks requested, with one stream registered quietly.
	if (m_window.OpenConnection(network_id))
	{
		// register for update info
		m_hybnet.RegisterStatusUpdates(network_id,87);
		m_hybnet.RegisterStatusUpdates(network_id,142);
		m_hybnet.RegisterStatusUpdates(network_id,30);
		m_hybnet.RegisterStatusUpdates(network_id,2);
		m_hybnet.RegisterStatusUpdates(network_id,26);
		m_hybnet.RegisterStatusUpdates(network_id,27);
		m_hybnet.RegisterStatusUpdates(network_id,4);
		m_hybnet.RegisterStatusUpdates(network_id,6);
		m_hybnet.RegisterStatusUpdates(network_id,21);
		m_hybnet.RegisterStatusUpdates(network_id,9);
		m_hybnet.RegisterStatusUpdates(network_id,50);
		m_hybnet.RegisterStatusUpdates(network_id,44);
		m_hybnet.RegisterStatusUpdates(network_id,43);
		m_hybnet.RegisterStatusUpdates(network_id,45);
		m_hybnet.RegisterStatusUpdates(network_id,47);
		m_hybnet.RegisterStatusUpdates(network_id,7);
		m_hybnet.RegisterStatusUpdates(network_id,127);
		m_hybnet.RegisterStatusUpdates(network_id,80);
		m_hybnet.RegisterStatusUpdates(network_id,124);
		m_hybnet.RegisterStatusUpdates(network_id,125);
		m_hybnet.RegisterStatusUpdates(network_id,126);
		m_hybnet.RegisterStatusUpdates(network_id,72);
		m_hybnet.RegisterStatusUpdatesQuiet(network_id,74);

		// mark for edit status update
		m_hybnet.RegisterForEditStatus(network_id);
		
		// register for edl updates on all tracks
		m_hybnet.RequestEDLUpdates(network_id,-1L);

		return true;
	}
	return false;
}


// close and un-register for updates from this machine
public void CloseConnection()
{
	// unregister update info
	int network_id = m_machine.GetNetworkID();
	// Unregisters status streams and EDL updates before the window closes the connection.
	m_hybnet.UnRegisterStatusUpdates(network_id,2);
	m_hybnet.UnRegisterStatusUpdates(network_id,26);
	m_hybnet.UnRegisterStatusUpdates(network_id,27);
	m_hybnet.UnRegisterStatusUpdates(network_id,4);
	m_hybnet.UnRegisterStatusUpdates(network_id,6);
	m_hybnet.UnRegisterStatusUpdates(network_id,9);
	m_hybnet.UnRegisterStatusUpdates(network_id,50);
	m_hybnet.UnRegisterStatusUpdates(network_id,44);
	m_hybnet.UnRegisterStatusUpdates(network_id,43);
	m_hybnet.UnRegisterStatusUpdates(network_id,45);
	m_hybnet.UnRegisterStatusUpdates(network_id,47);
	m_hybnet.UnRegisterStatusUpdates(network_id,7);
	m_hybnet.UnRegisterStatusUpdates(network_id,80);
		
	// unregister for edl updates
	m_hybnet.StopEDLUpdates(network_id);
	
	// close the connection
	m_window.CloseConnection(network_id);
}





//
// INFO GETTERS
//


public Machine GetMachine()
{
	return m_machine;
}



public void SetEDLZoom(float value)
{
	// prevent repeat calls for same value
	if (value != m_edl_zoom_divisor)
	{
		// Equal values return early, so repeated slider events with the same value do nothing.
		m_edl_zoom_divisor = value;
		// zoom around the first third of the view, or the playhead if it is close to it
		long old_edl_len = m_view_stop - m_view_start;
		// Zoom pivots on the point one third into the old view, or on the playhead when it is
		// within 1/150 of the view length; a view from 0 to 300000 pivots at 100000, or at a
		// playhead of 101000.
		long center = m_view_start + old_edl_len/3;
		long play_tolerance = old_edl_len / c_zoom_play_tolerance;
		if (center >= m_playhead-play_tolerance && center <= m_playhead+play_tolerance)
			center = m_playhead;
		long edl_len = m_tail-m_head;
		// The new span is project length over the divisor, at least 10 samples, placed with the
		// pivot one third in; a 1000000-sample project with divisor 4 gives 250000, starting 83333
		// before the pivot.
		long view_span = (long)((float)edl_len/m_edl_zoom_divisor);
		if (view_span < 10)
			view_span = 10;
		m_view_start = center - view_span/3;
		m_view_stop = m_view_start + view_span;
		// Both EDL panels and the scroll bar get the new view; the zoom slider is not updated
		// here.
		m_edl_panel.EDLViewChanged(m_view_start,m_view_stop);
		m_whole_edl_panel.EDLViewChanged(m_head,m_tail,m_view_start,m_view_stop);
		UpdateHorizontalScrollBar();
	}
}


public void LoadingNewProject()
{
	int num_tracks = m_machine.GetNumberOfTracks();
	// mark all the edl's as no longer received;
	for (int i=0;i<num_tracks;i++)
	{
		// Marking every track unreceived makes the next EDLs count as startup ones, so the view is
		// refitted to the new project.
		m_edl_received[i] = false;
	}
}



public void EDLChanged(int track_num,EDL edl,boolean event_content_only)
{
	boolean is_startup_edl = false;

	// this is a startup EDL if not all EDLs have been received yet
	int num_tracks = m_machine.GetNumberOfTracks();
	// Startup status is decided before this track is marked received, so the last missing track
	// still counts as startup and triggers the view fit.
	for (int i=0;i<num_tracks;i++)
	{
		if (m_edl_received[i] == false)
		{
			is_startup_edl = true;
			break;
		}
	}
	
	// mark this track as received
	m_edl_received[track_num] = true;
	
	// apply the slip
	if (edl != null)
		edl.ApplySlip(m_slip[track_num]);
	
	// save the copy
	m_edl[track_num] = edl;

	// remove fake record event because this is a real update
	m_record_fake_events[track_num] = null;
	
	// The incoming copy has the track slip applied and replaces any fake record event. Track names
	// are forwarded only for full updates; content-only calls, such as from SlipChanged, keep the
	// name, and a null EDL shows an empty one.
	if (event_content_only == false)
	{
		// mirror any changes in the track name down
		if (edl != null)
			m_edl_panel.TrackNameChanged(track_num,edl.GetTrackName());
		else
			m_edl_panel.TrackNameChanged(track_num,"");
	}
	
	// update head and tail
	ReassessHeadTail();
	
	// update the edl panel
	m_edl_panel.EDLChanged(track_num,edl,true);
	
	// update the whole edl panel
	m_whole_edl_panel.EDLChanged(track_num);
	
	// handle freeing up to process new edit operations
	EditOpCompleted();
	
	// On startup the view is fitted. When following, a playhead in the first third shows from
	// before it to the tail, otherwise from the head to three times the playhead's distance; head
	// 0, tail 900 and playhead 100 give -300 to 900, then 1/65 margins give -318 to 918.
	if (is_startup_edl)
	{
		long start_view;
		long stop_view;
		long project_len = m_tail - m_head;
		if (m_view_follows_playhead)
		{
			if (m_playhead < m_head+project_len/3)
			{
				// playhead in the first third of the project: include playhead and tail
				start_view = m_playhead - (m_tail - m_playhead)/2;
				stop_view = m_tail;
			}
			else
			{
				// playhead later in the project
				long len = (m_playhead - m_head)*3;
				start_view = m_head;
				stop_view = m_head + len;
			}
			// add some white space to the view scale
			long view_margin = (stop_view-start_view)/65;
			start_view -= view_margin;
			stop_view += view_margin;
		}
		else	// view does not follow playhead
		{
			// Without following, the whole project plus 1/65 margins is shown. With paging on and
			// the playhead outside the inner page, the view is refitted: before the page it runs
			// from before the playhead to the tail, after it from the head to twice the playhead's
			// distance.
			long view_margin = (m_tail-m_head)/65;
			start_view = m_head - view_margin;
			stop_view = m_tail + view_margin;

			if (m_view_pages_with_playhead)
			{
				view_margin = (stop_view-start_view)/c_page_shift_divisor;
				long page_min = start_view + view_margin;
				long page_max = stop_view - view_margin;
				if (m_playhead < page_min || m_playhead > page_max)
				{
					if (m_playhead < page_min)
					{
						// include playhead and tail
						start_view = m_playhead - (m_tail - m_playhead)/2;
						stop_view = m_tail;
					}
					else
					{
						// playhead later in the project
						long len = (m_playhead - m_head)*2;
						start_view = m_head;
						stop_view = m_head + len;
					}
					// add some white space to the view scale
					view_margin = (stop_view-start_view)/65;
					start_view -= view_margin;
					stop_view += view_margin;
				}
			}
		}
		// ViewSelected is called without user_action, so a startup fit does not cancel following
		// or paging.
		if (start_view != m_view_start || stop_view != m_view_stop)
			ViewSelected(start_view,stop_view,false);
	}
}




// clear waiting edits, event selections and pending in/out
public void KillEventSelections()
{
	// clear all the waiting edits
	m_edits_waiting_for_edl.removeAllElements();
	
	// clear selected events in all tracks
	m_edl_panel.KillEventSelections();
	
	// clear pending in and out as well
	m_pending_in = -1;
	// With the queue and pending in/out cleared, HasPendingNewEDLOrEdit reports nothing pending
	// unless the panel still waits on an EDL.
	m_pending_out = -1;
}



public boolean HasPendingNewEDLOrEdit()
{
	// Pending means queued commands, an expected in or out, or an EDL the panel is waiting for.
	// When pending and timed out the window is told, but the answer is still true, so callers keep
	// queuing.
	if (m_edits_waiting_for_edl.size() > 0 ||
		m_pending_in != -1 ||
		m_pending_out != -1 ||
		m_edl_panel.HasPendingNewEDL())
	{
		if (HasEditOpTimedOut())
		{
			// handle edit timeout
			m_window.PendingEDLTimeout();
		}

		return true;
	}
	else
	{
		// With nothing pending both timestamps reset, so the next edit run starts a fresh timeout.
		m_first_edit_op_start_time = -1;
		m_last_edit_op_complete_time = -1;
		return false;
	}
}



public void EditOpStarted()
{
	// Records only the first start of a run of edits; completions move
	// m_last_edit_op_complete_time instead.
	if (m_first_edit_op_start_time == -1)
	{
		m_first_edit_op_start_time = System.currentTimeMillis();
	}
}



public void EditOpCompleted()
{
	// Each EDL arrival or matching in/out counts as progress and restarts the completion clock.
	m_last_edit_op_complete_time = System.currentTimeMillis();

	// Evaluate whether to do another pending edit or not yet
	if (HasPendingNewEDLOrInOut() == false)
	{
		// start the next edit if one is queued up
		if (m_edits_waiting_for_edl.size() > 0)
		{
			// The command queue is not part of the check above, so one queued command is taken and
			// replayed with user_command false, which runs it instead of queuing it again; a
			// replayed duplicate sets new pending values and holds back the rest.
			String command = (String)m_edits_waiting_for_edl.elementAt(0);
			m_edits_waiting_for_edl.removeElementAt(0);
			if (command.equals(c_nudge_left))
			{
				NudgeLeft(false);
			}
			else if (command.equals(c_nudge_right))
			{
				NudgeRight(false);
			}
			else if (command.equals(c_coarse_nudge_left))
			{
				CoarseNudgeLeft(false);
			}
			else if (command.equals(c_coarse_nudge_right))
			{
				CoarseNudgeRight(false);
			}
			else if (command.equals(c_duplicate))
			{
				DuplicateInOut(false);
			}
		}
	}
}



public boolean HasEditOpTimedOut()
{
	long current_time = System.currentTimeMillis();
	// Timed out only when both the first start and the last completion are more than 5000 ms old;
	// a -1 timestamp counts as long past.
	return current_time > m_first_edit_op_start_time + c_edit_timeout*1000 &&
		   current_time > m_last_edit_op_complete_time + c_edit_timeout*1000;
}



public boolean HasPendingNewEDLOrInOut()
{
	// Same test as HasPendingNewEDLOrEdit without the command queue and without timeout handling.
	return	m_pending_in != -1 ||
			m_pending_out != -1 ||
			m_edl_panel.HasPendingNewEDL();
}



public void SetPendingNewInOut(long in,long out)
{
	m_pending_in = in;
	m_pending_out = out;
}



public void ReassessHeadTail()
{
	// Minimum event start and maximum event stop over tracks with events; null and empty tracks
	// are skipped.
	long new_head = Long.MAX_VALUE;
	long new_tail = 0;

	int num_tracks = m_machine.GetNumberOfTracks();

	// loop through all tracks to find the extremes
	for (int i=0;i<num_tracks;i++)
	{
		// protect against tracks being blank (during project open, for instance)
		if (m_edl[i] != null && m_edl[i].GetNumEvents() > 0)
		{
			// ask for the head and tail times	
			long start_time = m_edl[i].GetStartTime();
			long stop_time = m_edl[i].GetStopTime();
			
			// compare with the current head and tail
			if (start_time < new_head) new_head = start_time;
			if (stop_time >new_tail) new_tail = stop_time;
		}
	}
	
	// special case no events
	if (new_head == Long.MAX_VALUE && new_tail == 0)
	{
		// With no events anywhere, the head is 0 and the tail comes from setting the shared
		// conversion timecode to -11, which overwrites its current value.
		new_head = 0;
		m_conv_timecode.Set(-11L);
		new_tail = m_conv_timecode.GetSampleIndex();
		m_conv_timecode.SetUser12Hour(false);
	}
	
	// Only a real change repaints the whole-EDL panel and the scroll bar.
	if (m_head != new_head || m_tail != new_tail)
	{
		// update the info
		m_head = new_head;
		m_tail = new_tail;
		
		m_whole_edl_panel.EDLViewChanged(m_head,m_tail,m_view_start,m_view_stop);
		
		UpdateHorizontalScrollBar();
	}
}




public void RateChanged(int sample_rate,int frame_rate,double samples_per_second)
{
	// The conversion timecode and its local zero are retuned first, because every display refresh
	// and nudge conversion later in this method depends on them.
	m_samples_per_second = (int)samples_per_second;

	// update sample rate in conversion helper
	m_conv_timecode.SetSamplesPerSec(samples_per_second);
	
	// update frame rate in conversion helper
	m_conv_timecode.SetFpsTct(frame_rate);

	// update local zero view
	TimeCode curr_local_zero = m_conv_timecode.GetLocalZero();
	curr_local_zero.SetSamplesPerSec(samples_per_second);
	curr_local_zero.SetFpsTct(frame_rate);

	m_edl_panel_header.SampleRateChanged(sample_rate);
	
	// redraw all places that use samples
	m_playhead_display.setText(ConvertToString(m_playhead));
	m_in_display.setText(ConvertToString(m_in));
	m_out_display.setText(ConvertToString(m_out));
	
	// update the entry register display
	SetEntryRegisterVisualState();

	// update head and tail as part of sanity check
	ReassessHeadTail();

	// update broadcast info
	BroadcastInfoChanged();

	// update nudge amounts
	m_nudge_amount = ConvertToSampleIndex(m_window.GetPreferences().GetNudgeAmount());
	m_coarse_nudge_amount = ConvertToSampleIndex(m_window.GetPreferences().GetCoarseNudgeAmount());
}



public void BiphaseFrameRateChanged(int frame_rate)
{
	// update film frame rate in conversion helper
	m_conv_timecode.SetFilmFpsTct(frame_rate);

	// update local zero view
	TimeCode curr_local_zero = m_conv_timecode.GetLocalZero();
	// Film frame rate is set on both the conversion timecode and its local zero before the
	// displays and nudge amounts are recomputed.
	curr_local_zero.SetFilmFpsTct(frame_rate);

	// update ruler display rate
	m_edl_panel_header.FrameRateChanged(frame_rate);

	// redraw all places that use samples
	m_playhead_display.setText(ConvertToString(m_playhead));
	m_in_display.setText(ConvertToString(m_in));
	m_out_display.setText(ConvertToString(m_out));

	// update the entry register display
	SetEntryRegisterVisualState();
	
	// update head and tail as part of sanity check
	ReassessHeadTail();
	
	// update nudge amounts
	m_nudge_amount = ConvertToSampleIndex(m_window.GetPreferences().GetNudgeAmount());
	m_coarse_nudge_amount = ConvertToSampleIndex(m_window.GetPreferences().GetCoarseNudgeAmount());
}



public void PlayheadChanged(TimeCodeData playhead)
{
	// Converts the reported timecode, honouring its negative flag, then takes the sample-index
	// path.
	PlayheadChanged(ConvertToSampleIndex(playhead));
}



public void PlayheadChanged(long playhead)
{
	// update playhead value display
	m_uncompensated_playhead = playhead;
	// The raw value is kept so AdjustCurrentNetDelayCompensation can recompute later; the shown
	// playhead is raw plus the current compensation.
	playhead += m_current_delay_comp;
	
	if (playhead != m_playhead &&
		(playhead == 0 || m_playhead == 0))
	{
		Color c;
		if (playhead == 0)
			c = c_register_color;
		else
			c = c_register_color_nonzero;

		m_playhead_button.setBackground(c);
	}
	// Next, a reply within 22 samples either side of a pending locate is shown as the exact target
	// and ends the pending locate: target 48000 and reply 48010 show 48000.
	m_playhead = playhead;
	
	// if the playhead arrived close to a pending locate target, show the exact target
	if (	m_locating_samp_a == c_reg_id_current &&
			m_playhead > m_locate_samp_a - 22 &&
			m_playhead < m_locate_samp_a + 22)
	{
		m_locating_samp_a = -1;
		m_playhead = m_locate_samp_a;
	}
	
	String text = ConvertToString(m_playhead);
	m_playhead_display.setText(text);
	// The entry field mirrors the playhead only while the current register is shown.
	if (m_entry_reg_id == c_reg_id_current)
	{
		m_entry_register.setText(text);
	}
	
	// tell panel that playhead has changed; it may adjust the view when following the playhead
	m_edl_panel.PlayheadChanged(m_playhead,m_view_follows_playhead,m_view_pages_with_playhead);
	
	// if follow playhead is active, or page with on, move range
	if (m_view_follows_playhead || m_view_pages_with_playhead)
	{
		// The EDL panel may move its own view when following or paging, so the view is read back
		// from it and the scroll bar updated only if it changed.
		long old_view_start = m_view_start;
		long old_view_stop = m_view_stop;
		m_view_start = m_edl_panel.GetViewStart();
		m_view_stop = m_edl_panel.GetViewStop();
		if (m_view_start != old_view_start || m_view_stop != old_view_stop)
		{
			UpdateHorizontalScrollBar();
		}
	}
	
	m_whole_edl_panel.PlayheadChanged(m_playhead,m_view_start,m_view_stop);

	// update the record fake events to keep up with the playhead
	// this must be done after the playhead is set
	int num_tracks = m_machine.GetNumberOfTracks();
	// Recording tracks grow their fake event to the new playhead, or get one inserted if none
	// exists; this has to use the already-updated m_playhead.
	for (int i=0;i<num_tracks;i++)
	{
		if (m_record[i])
		{
			if (m_record_fake_events[i] != null)
			{
				// make the existing fake event get longer
				ExpandRecordFakeEvent(i,m_playhead,m_record_fake_events[i]);									
				ReassessHeadTail();
				m_edl_panel.EDLChanged(i,m_edl[i],false);
				m_whole_edl_panel.EDLChanged(i);
			}
			else
			{
				// insert a new fake event into the specified edl for this change
				m_record_fake_events[i] = InsertRecordFakeEvent(i,m_playhead);
			}
		}
	}
}




public void TranTallyChanged(HybProtTranTallyMsg msg)
{
	// Swaps the online button's activated image between locked and normal only when the lock flag
	// changes.
	boolean locked = msg.IsLocked();
	if (locked != m_locked)
	{
		m_locked = locked;
		if (m_locked)
			m_online_button.SetActivatedImage(m_locked_image);
		else
			m_online_button.SetActivatedImage(m_online_act_image);
	}

	m_online_button.SetState(msg.IsOnline());
	m_loop_button.SetState(msg.IsLoop());
	
	// adjust transport button states
	m_is_stop = msg.IsStop() || msg.IsLocate();
	m_stop_button.SetState(m_is_stop || msg.IsVelocityZeroToPlay());
	
	m_is_play = msg.IsPlay();
	m_play_button.SetState(m_is_play || ((msg.IsVelocityZeroToPlay() || msg.IsVelocityPlay() || msg.IsVelocityPlayToMax()) && !msg.IsVelocityReverse()));

	m_back_button.SetState(msg.IsReversePlay() || ((msg.IsVelocityZeroToPlay() || msg.IsVelocityPlay() || msg.IsVelocityPlayToMax()) && msg.IsVelocityReverse()));

	m_ff_button.SetState(msg.IsFastForward() || ((msg.IsVelocityPlayToMax() || msg.IsVelocityMax()) && !msg.IsVelocityReverse()));

	m_rew_button.SetState(msg.IsRewind() || ((msg.IsVelocityPlayToMax() || msg.IsVelocityMax()) && msg.IsVelocityReverse()));
	
	// adjust mode buttons states
	if (msg.IsRehearse())
	{
		// Rehearse shows state 2 when any track is record-armed, else 1; once the tally drops
		// rehearse only state 2 is reset, so a user-armed state 1 survives.
		if (m_any_record_ready_on)
			m_reh_button.SetState(2);
		else
			m_reh_button.SetState(1);
	}
	else
	{
		if (m_reh_button.GetState() == 2) m_reh_button.SetState(0);
	}
	if (msg.IsRecord())
	{
		// Record likewise shows 2 when any track is recording.
		if (m_any_record_on)
			m_rec_button.SetState(2);
		else
			m_rec_button.SetState(1);
	}
	else
	{
		if (m_rec_button.GetState() == 2) m_rec_button.SetState(0);
	}
	
	// reset shuttle once shuttling has ended
	if (m_shuttle_on && !msg.IsShuttle())
	{
		// Returns the shuttle slider to 0 under the guard, so stateChanged does not send a stop.
		m_shuttle_on = false;
		m_changing_shuttle = true;
		m_shuttle.setValue(0);
		m_changing_shuttle = false;
	}
	
	// set velocity compensation
	int velocity = 0;
	// Velocity is +1024 or -1024 when the tally reports play or a velocity at or above play,
	// otherwise 0; with the stop multiplier it drives delay compensation, recomputed only when
	// either changes.
	if (msg.IsVelocityPlayToMax() || msg.IsVelocityPlay() || msg.IsPlay())
	{
		if (msg.IsVelocityReverse() == false)
			velocity = 1024;
		else
			velocity = -1024;
	}
	int play_state_multiplier = m_is_stop ? 0 : 1;
	if (play_state_multiplier != m_play_state_multiplier || velocity != m_velocity)
	{
		m_play_state_multiplier = play_state_multiplier;
		VelocityChanged(velocity);
	}
}



public void SetNetDelayCompensation(int comp)
{
	// Stores the preference and applies it at once; while stopped, the multiplier keeps the offset
	// at zero.
	m_delay_comp = comp;
	// adjust live playhead to new value (only if playing, not if stopped)
	AdjustCurrentNetDelayCompensation();
}



public void VelocityChanged(int velocity)
{
	// The stored velocity feeds the compensation formula below.
	m_velocity = velocity;
	AdjustCurrentNetDelayCompensation();
}



public void AdjustCurrentNetDelayCompensation()
{
	// if rate of delay compensation changed, adjust it now
	long current_delay_comp = (long)(m_delay_comp * m_samples_per_second) * (m_velocity * m_play_state_multiplier) / 1048576;
	
	// The offset is delay times samples per second times velocity times multiplier over 1048576:
	// delay 10 at 48000 with velocity 1024 gives 468, reverse play gives -468, stopped gives 0. A
	// change reapplies the last raw playhead.
	if ((int)current_delay_comp != m_current_delay_comp)
	{
		m_current_delay_comp = (int)current_delay_comp;
		PlayheadChanged(m_uncompensated_playhead);
	}
}




public void InChanged(long in)
{
	// The In button is recoloured only when crossing zero; the entry field mirrors the value when
	// In or either delta register is shown.
	if (in != m_in && (in == 0 || m_in == 0))
	{
		Color c;
		if (in == 0)
			c = c_register_color;
		else
			c = c_register_color_nonzero;
		m_in_button.setBackground(c);
	}
	m_in = in;
	String text = ConvertToString(m_in);
	m_in_display.setText(text);
	if (m_entry_reg_id == c_reg_id_in)
	{
		m_entry_register.setText(text);
	}
	else if (m_entry_reg_id == c_reg_id_in_out_delta || m_entry_reg_id == c_reg_id_out_in_delta)
	{
		m_entry_register.setText(ConvertToString(m_out-m_in));
	}
	// The EDL panel gets both points. An in equal to the duplicate's expected value ends that wait
	// and lets EditOpCompleted replay the next queued edit.
	m_edl_panel.InOutChanged(m_in,m_out);
	
	// clear pending state
	if (in == m_pending_in)
	{
		m_pending_in = -1;
		EditOpCompleted();
	}
}



public void OutChanged(long out)
{
	// Mirror of InChanged for the out point, including the pending-out check.
	if (out != m_out && (out == 0 || m_out == 0))
	{
		Color c;
		if (out == 0)
			c = c_register_color;
		else
			c = c_register_color_nonzero;
		m_out_button.setBackground(c);
	}
	m_out = out;
	String text = ConvertToString(m_out);
	m_out_display.setText(text);
	if (m_entry_reg_id == c_reg_id_out)
	{
		m_entry_register.setText(text);
	}
	else if (m_entry_reg_id == c_reg_id_in_out_delta || m_entry_reg_id == c_reg_id_out_in_delta)
	{
		m_entry_register.setText(ConvertToString(m_out-m_in));
	}
	m_edl_panel.InOutChanged(m_in,m_out);
	
	// clear pending state
	if (out == m_pending_out)
	{
		m_pending_out = -1;
		EditOpCompleted();
	}
}



public void OffsetChanged(TimeCodeData offset)
{
	// Converted through the shared timecode; the button is recoloured only on crossing zero, and
	// the field is updated only while the offset register is shown.
	m_conv_timecode.Set(offset);
	long offset_val = m_conv_timecode.GetSampleIndex();
	
	if (offset_val != m_offset &&
		(offset_val == 0 || m_offset == 0))
	{
		Color c;
		if (offset_val == 0)
			c = c_register_color;
		else
			c = c_register_color_nonzero;
		m_offset_button.setBackground(c);
	}

	m_offset = offset_val;
	if (m_entry_reg_id == c_reg_id_offset)
	{
		m_entry_register.setText(ConvertToString(m_offset));
	}
}



public void LynxSyncChanged(TimeCodeData lynx)
{
	// Same pattern as OffsetChanged, for the c_reg_id_lynx register.
	m_conv_timecode.Set(lynx);
	long lynx_sync_val = m_conv_timecode.GetSampleIndex();
	
	if (lynx_sync_val != m_lynx &&
		(lynx_sync_val == 0 || m_lynx == 0))
	{
		Color c;
		if (lynx_sync_val == 0)
			c = c_register_color;
		else
			c = c_register_color_nonzero;
		m_lynx_sync_button.setBackground(c);
	}

	m_lynx = lynx_sync_val;
	if (m_entry_reg_id == c_reg_id_lynx)
	{
		m_entry_register.setText(ConvertToString(m_lynx));
	}
}



public void LocalZeroChanged(TimeCodeData local_zero)
{
	// Same pattern as OffsetChanged, for the local zero register.
	m_conv_timecode.Set(local_zero);
	long local_zero_val = m_conv_timecode.GetSampleIndex();
	
	if (local_zero_val != m_local_zero &&
		(local_zero_val == 0 || m_local_zero == 0))
	{
		Color c;
		if (local_zero_val == 0)
			c = c_register_color;
		else
			c = c_register_color_nonzero;
		m_local_zero_button.setBackground(c);

	}
	
	m_local_zero = local_zero_val;
	
	// update the conversion timecode to use this local zero
	TimeCode curr_local_zero = m_conv_timecode.GetLocalZero();
	// The conversion timecode's local zero moves to the new value, so everything formatted
	// relative to it is refreshed: playhead, in, out, entry field and both EDL views.
	curr_local_zero.Set(m_local_zero);
	
	// refresh everything displayed relative to the local zero
	m_playhead_display.setText(ConvertToString(m_playhead));
	m_in_display.setText(ConvertToString(m_in));
	m_out_display.setText(ConvertToString(m_out));
	SetEntryRegisterVisualState();
	m_edl_panel.EDLViewChanged(m_view_start,m_view_stop);
	m_whole_edl_panel.EDLViewChanged(m_head,m_tail,m_view_start,m_view_stop);
}



public void MemoryChanged(int register,TimeCodeData time)
{
	// Same 22-sample snap as PlayheadChanged, keyed on the memory id that the last store targeted.
	m_conv_timecode.Set(time);
	long mem_value = m_conv_timecode.GetSampleIndex();
	
	// if the value arrived close to a pending store target, show the exact target
	if (		m_locating_samp_a == register &&
		mem_value > m_locate_samp_a - 22 &&
		mem_value < m_locate_samp_a + 22)
	{
		m_locating_samp_a = -1;
		mem_value = m_locate_samp_a;
	}
	
	
	if (mem_value != m_memory[register] &&
		(mem_value == 0 || m_memory[register] == 0))
	{
		Color c;
		if (mem_value == 0)
			c = c_register_color;
		else
			c = c_register_color_nonzero;

		m_memory_button[register].setBackground(c);
	}

	m_memory[register] = mem_value;

	// The entry field mirrors only when this memory register is shown; the ruler header gets the
	// value in every case.
	if (m_entry_reg_id == register)
		m_entry_register.setText(ConvertToString(m_memory[register]));
	// tell edl panel header in case it needs to use the data to update its display
	m_edl_panel_header.MemoryChanged(register,m_memory[register]);
}



public void TCReaderChanged(TimeCodeData time)
{
	m_conv_timecode.Set(time);
	// Stores the reader value; the entry field shows it only while the timecode-read register is
	// selected.
	m_tc_read = m_conv_timecode.GetSampleIndex();
	if (m_entry_reg_id == c_reg_id_tc_read)
		m_entry_register.setText(ConvertToString(m_tc_read));
}


public void AvailRecTimeChanged(TimeCodeData time)
{
	m_conv_timecode.Set(time);
	m_free = m_conv_timecode.GetSampleIndex();
	if (m_entry_reg_id == c_reg_id_free)
	{
		// Free time is shown without user-zero adjustment, as in SetEntryRegisterVisualState.
		m_conv_timecode.SetUserZeroAdj(false);
		m_entry_register.setText(ConvertToString(m_free));
		m_conv_timecode.SetUserZeroAdj(true);
	}
}



public void EditTracksChanged(HybProtTrkNextPrevMsg msg)
{
	// mirror edit track selection
	int num_tracks = m_machine.GetNumberOfTracks();
	// Mirrors the message's per-track flags, then lets the EDL panel and the window menus react.
	for (int i=0;i<num_tracks;i++)
		m_edit_sel[i] = msg.IsTrackActive(i);
	m_edl_panel.EditTracksChanged(m_edit_sel);
	m_window.SetMenusMachineOrNetworkPanel();
}



public void UnloadTracks()
{
	// Sends one unload per edit-selected track.
	int num_tracks = m_machine.GetNumberOfTracks();
	for (int i=0;i<num_tracks;i++)
	{
		// unload selected track
		if (m_edit_sel[i])
			m_hybnet.UnloadTrack(m_machine.GetNetworkID(),i);
	}
}




//
// RECORD MODE CHANGES
//


public void RecordTracksArmedChanged(HybProtTrkRecRdyMsg msg)
{
	// mirror record enable state
	int num_tracks = m_machine.GetNumberOfTracks();
	// m_any_record_ready_on drives state 2 of the rehearse button in TranTallyChanged.
	m_any_record_ready_on = false;
	for (int i=0;i<num_tracks;i++)
	{
		m_record_enabled[i] = msg.IsTrackActive(i);
		if (m_record_enabled[i])
			m_any_record_ready_on = true;
	}
	m_edl_panel.RecordTracksChanged(m_record_enabled,m_record);
}



public void RecordTracksChanged(HybProtTrkRecStatMsg msg)
{
	// mirror record on state
	int num_tracks = m_machine.GetNumberOfTracks();
	// Per track, a false-to-true transition inserts a fake record event at the playhead, and
	// true-to-false drops the reference; either change recomputes head and tail and redraws the
	// track.
	m_any_record_on = false;
	for (int i=0;i<num_tracks;i++)
	{
		boolean record = msg.IsTrackActive(i);
		if (record && ! m_record[i])
		{
			m_record_fake_events[i] = InsertRecordFakeEvent(i,m_playhead);
		}
		else if (! record && m_record[i])
		{
			m_record_fake_events[i] = null;
		}
		if (record != m_record[i])
		{
			ReassessHeadTail();
			m_edl_panel.EDLChanged(i,m_edl[i],false);
			m_whole_edl_panel.EDLChanged(i);
		}
		m_record[i] = record;
		if (m_record[i])
			m_any_record_on = true;
	}
	m_edl_panel.RecordTracksChanged(m_record_enabled,m_record);
	// Once any track records, an armed record button (1) is promoted to 2.
	if (m_any_record_on && m_rec_button.GetState() == 1)
		m_rec_button.SetState(2);
}




public EditEvent InsertRecordFakeEvent(int track,long position)
{
	// Tape mode uses no crossfade.
	int crossfade = m_crossfade;
	if (m_tape_mode)
		crossfade = 0;
	EDL edl = m_edl[track];
	// With no EDL yet there is no fake event; the slot stays null, so PlayheadChanged tries to
	// insert one again on later updates.
	if (edl == null) return null;
	int num_events = edl.GetNumEvents();
	EditEvent event = null;
	long slip = m_slip[track];

	// find out if we append, prepend, or split an event
	
	boolean in_event = false;
	long event_begin = 0;
	long event_end = 0;
	int event_index;
	// Finds the first event the position falls in, counting the crossfade before its start, or the
	// first event starting after it; the loop index is then the insert slot. The early break
	// relies on events being in ascending order.
	for (event_index=0;event_index<num_events;event_index++)
	{
		event = edl.GetEditEvent(event_index);
		event_begin = event.GetEditPoint();
		event_end = event.GetEndEditPoint();
		if (position > event_begin-crossfade && position < event_end)
		{
			in_event = true;
			break;
		}
		if (position <= event_begin-crossfade)
		{
			break;
		}
	}

	EditEvent fake_event = null;
	// Four cases, with crossfade 100 and an event from 1000 to 5000: at 500 a short fake is
	// inserted in front; at 950 the fake starts there and the event moves to 1050; at 3000 the
	// event is split around the fake; at 4900, within two crossfades of the end, the event is
	// trimmed to 4900 with the fake after it.
	if (!in_event)
	{
		// A fake event starts crossfade long with both ramps crossfade long and offset by half a
		// crossfade, and is flagged with SetFalseTally; PlayheadChanged lengthens it through
		// ExpandRecordFakeEvent.
		fake_event = new EditEvent();
		fake_event.SetEditPoint(position + slip);
		fake_event.SetEventLength(crossfade);
		fake_event.SetRampUpLength(crossfade);
		fake_event.SetRampUpEndOffset(crossfade/2);
		fake_event.SetRampDownLength(crossfade);
		fake_event.SetRampDownStartOffset(crossfade/2);
		fake_event.ApplySlip(slip);
		fake_event.SetFalseTally(); // protect from copies
		edl.InsertEvent(fake_event,event_index);
	}
	else if (position < event_begin+crossfade)
	{
		fake_event = new EditEvent();
		fake_event.SetEditPoint(position + slip);
		fake_event.SetEventLength(crossfade);
		fake_event.SetRampUpLength(crossfade);
		fake_event.SetRampUpEndOffset(crossfade/2);
		fake_event.SetRampDownLength(crossfade);
		fake_event.SetRampDownStartOffset(crossfade/2);
		fake_event.ApplySlip(slip);
		fake_event.SetFalseTally(); // protect from copies
		edl.InsertEvent(fake_event,event_index);

		// change existing event to start after the crossfade
		event.SetEditPoint(position + crossfade + slip);
		event.SetEventLength((int)(event_end - (position + crossfade)));
		event.SetRampUpLength(crossfade);
		event.SetRampUpEndOffset(crossfade/2);
		event.ApplySlip(slip);
	}
	// split existing event into three parts
	else if (position < event_end-crossfade*2)
	{
		// existing event should be split into two halves
		int ramp_up_offset = event.GetRampUpEndOffset();
		int ramp_down_length = event.GetRampDownLength();
		int ramp_down_offset = event.GetRampDownStartOffset();
		String name = event.GetEventName();
		float start_gain = event.GetRampUpEndGain();
		float end_gain = event.GetRampDownStartGain();

		// The first half keeps its start and ends at the position; if the position falls inside
		// its ramp-up, the ramp is cut short and its end gain scaled by the fraction of the ramp
		// kept.
		event.SetEventLength((int)(position - event_begin));
		if (position < event_begin + ramp_up_offset)
		{
			int ramp_up_length = event.GetRampUpLength();
			long ramp_up_begin = event_begin+(ramp_up_offset-ramp_up_length);
			event.SetRampUpLength((int)(position-ramp_up_begin));
			event.SetRampUpEndOffset((int)(position-event_begin));
			event.SetRampUpEndGain(start_gain*((float)(position-ramp_up_begin)/ramp_up_length));
		}
		event.SetRampDownLength(crossfade);
		event.SetRampDownStartOffset(crossfade/2);
		event.ApplySlip(slip);

		// insert new record fake event
		fake_event = new EditEvent();
		fake_event.SetEditPoint(position + slip);
		fake_event.SetEventLength(crossfade);
		fake_event.SetRampUpLength(crossfade);
		fake_event.SetRampUpEndOffset(crossfade/2);
		fake_event.SetRampDownLength(crossfade);
		fake_event.SetRampDownStartOffset(crossfade/2);
		fake_event.ApplySlip(slip);
		fake_event.SetFalseTally(); // protect from copies
		edl.InsertEvent(fake_event,event_index+1);

		// insert cloned second splice
		event = new EditEvent();
		event.SetEventName(name);
		event.SetEditPoint(position + crossfade + slip);
		event.SetEventLength((int)(event_end - (position + crossfade)));
		event.SetRampUpLength(crossfade);
		event.SetRampUpEndOffset(crossfade/2);
		if (position > event_end - ramp_down_offset - crossfade)
		{
			long ramp_up_end = event_end + (ramp_down_length-ramp_down_offset);
			event.SetRampDownLength((int)(ramp_up_end-(position+crossfade)));
			event.SetRampDownStartOffset((int)(event_end-(position+crossfade)));
			event.SetRampUpEndGain(end_gain);
			event.SetRampDownStartGain(end_gain);
		}
		else
		{
			event.SetRampDownLength(ramp_down_length);
			event.SetRampDownStartOffset(ramp_down_offset);
			event.SetRampUpEndGain(start_gain);
			event.SetRampDownStartGain(end_gain);
		}
		event.ApplySlip(slip);
		edl.InsertEvent(event,event_index+2);
	}
	// trim existing event and insert fake event after it
	else
	{
		// Near the end there is no room for a second half, so the event is only trimmed and faded
		// out, and the fake goes after it.
		event.SetEventLength((int)(position - event_begin));
		event.SetRampDownLength(crossfade);
		event.SetRampDownStartOffset(crossfade/2);
		event.ApplySlip(slip);

		fake_event = new EditEvent();
		fake_event.SetEditPoint(position + slip);
		fake_event.SetEventLength(crossfade);
		fake_event.SetRampUpLength(crossfade);
		fake_event.SetRampUpEndOffset(crossfade/2);
		fake_event.SetRampDownLength(crossfade);
		fake_event.SetRampDownStartOffset(crossfade/2);
		fake_event.ApplySlip(slip);
		fake_event.SetFalseTally(); // protect from copies
		edl.InsertEvent(fake_event,event_index+1);
	}

	return fake_event;
}



public void ExpandRecordFakeEvent(int track,long position,EditEvent event)
{
	int crossfade = m_crossfade;
	if (m_tape_mode)
		crossfade = 0;
	
	// The caller passes the fake event already held in this track's EDL.
	EDL edl = m_edl[track];
	int num_events = edl.GetNumEvents();
	int event_index = edl.GetEventIndex(event);
	long slip = m_slip[track];

	// The fake event grows to reach the position.
	event.SetEventLength((int)(position - event.GetEditPoint()));

	event_index++;	// now for remaining events beyond the fake event
	for (;event_index<num_events;event_index++)
	{
		event = edl.GetEditEvent(event_index);
		// Later events ending less than a crossfade after the position are removed and the index
		// stepped back; the first event starting at or after the position stops the scan; one in
		// between has its start trimmed to the position with a fresh ramp-up.
		if (position > event.GetEndEditPoint() - crossfade)
		{
			// this event must be deleted
			edl.RemoveEvent(event_index);
			event_index--;
			num_events--;
		}
		else if (position <= event.GetEditPoint())
		{
			// nothing more to adjust
			return;
		}
		else	// overlapping event - trim its start
		{
			long event_end = event.GetEndEditPoint();
			event.SetEventLength((int)(event_end-position));
			event.SetEditPoint(position + slip);
			event.SetRampUpLength(crossfade);
			event.SetRampUpEndOffset(crossfade/2);
			int ramp_down_length = event.GetRampDownLength();
			int ramp_down_offset = event.GetRampDownStartOffset();
			// When the trimmed event's ramp-down would begin before half a crossfade past its new
			// start, the ramp-down is reshaped to begin there while keeping its end point.
			if (event_end-ramp_down_offset < position+crossfade/2)
			{
				// this event is tiny compared to crossfade
				long true_end = event_end-ramp_down_offset+ramp_down_length;
				event.SetRampDownLength((int)(true_end-(position+crossfade/2)));
				event.SetRampDownStartOffset((int)(event_end-(position+crossfade/2)));
			}
			event.ApplySlip(slip);
		}
	}
}




//
// VIEW PANE TRACK SELECT CHANGES
//


public void InputTracksChanged(HybProtTrkInputMonMsg msg)
{
	// Mirrors the per-track input flags and passes them to the EDL panel.
	int num_tracks = m_machine.GetNumberOfTracks();
	for (int i=0;i<num_tracks;i++)
		m_input_sel[i] = msg.IsTrackActive(i);
	m_edl_panel.InputTracksChanged(m_input_sel);
}



public void MonitorTracksChanged(HybProtTrkCueMonMsg msg)
{
	// Mirrors the per-track monitor flags and passes them to the EDL panel.
	int num_tracks = m_machine.GetNumberOfTracks();
	for (int i=0;i<num_tracks;i++)
		m_monitor_sel[i] = msg.IsTrackActive(i);
	m_edl_panel.MonitorTracksChanged(m_monitor_sel);
}



public void SlipChanged(HybProtTrkSlipOfstMsg msg)
{
	// The message index is the track; the new slip is stored before the EDL is reprocessed, so
	// EDLChanged applies the new value as a content-only change.
	int track = msg.GetTimeCodeIndex();
	m_slip[track] = ConvertToSampleIndex(msg.GetTimeCodeData());
	
	// reapply the slip to the edl
	if (m_edl[track] != null)
		EDLChanged(track,m_edl[track],true);
	
	// update buttons state
	int result = m_edl_panel.UpdateSlipButtonsState(
		(m_entry_reg_id >= c_reg_id_slip_min && m_entry_reg_id <= c_reg_id_slip_max ?
		m_entry_reg_id-c_reg_id_slip_min :
		-1),
		m_slip,
		m_slip_sel);
	// The slip buttons are redrawn keeping the shown slip register as primary, and the returned
	// primary or -1 decides the entry register as in ToggleSlipTrackSelect.
	if (result > -1	)
		m_entry_reg_id = result+c_reg_id_slip_min;
	else
		m_entry_reg_id = c_reg_id_current;
	SetEntryRegisterVisualState();
}





public void UpdateMachineIDNameProject()
{
	// Rebuilds both header labels from the machine's current id, name and project.
	m_machine_label.setText(
		new StringBuffer(" Machine ident ")
			.append(m_machine.GetMachineID())
			.append(": ")
			.append(m_machine.GetMachineName())
			.toString());
	m_project_label.setText(new StringBuffer(" Project: ").append(m_machine.GetProjectName()).toString());
}




public void BroadcastInfoChanged()
{
	// change everything that appears on the broadcast info line
	UpdateMachineIDNameProject();
	UpdateStatusLabels();
}



public void CrossfadeChanged(int samples)
{
	// Affects only fake record events created or grown afterwards.
	m_crossfade = samples;
}












public long FindPrevEdit(long from_pos)
{
	// Starting from from_pos means the position itself is returned when no earlier edit is found.
	long ret_val = from_pos;
	
	int num_tracks = m_machine.GetNumberOfTracks();
	
	// figure out if ANY edit tracks are ON yet - if there are NONE, use all of them
	boolean none_selected = true;
	// No edit-selected tracks means all tracks are searched.
	for (int i=0;i<num_tracks;i++)
	{
		if (m_edit_sel[i])
		{
			none_selected = false;
			break;
		}
	}
	
	for (int i=0;i<num_tracks;i++)
	{
		// protect against tracks being blank (during project open, for instance)
		EDL edl = m_edl[i];
		if (edl != null &&
			(none_selected || m_edit_sel[i]))
		{
			int num_events = edl.GetNumEvents();
			for (int j=0;j<num_events;j++)
			{
				EditEvent event = edl.GetEditEvent(j);
				long event_time = event.GetEditPoint();	
				// An edit counts only if it is more than 22 samples before from_pos, and ret_val
				// == from_pos marks nothing found yet. A track's scan stops at its first event not
				// that early. From 10000 with edits at 2000, 6000 and 9990, the result is 6000.
				if (event_time < from_pos-22 &&
					(event_time > ret_val || ret_val == from_pos))
				{
					ret_val = event_time;
				}
				if (event_time > from_pos-22.0f)
					j = num_events-1;
			}
		}
	}

	// see if there was an in before the current time
	if (m_in > ret_val && m_in < from_pos-22)
		ret_val = m_in;
		
	return ret_val;
}




public long FindNextEdit(long from_pos)
{
	long ret_val = from_pos;
	
	int num_tracks = m_machine.GetNumberOfTracks();

	// figure out if ANY edit tracks are ON yet - if there are NONE, use all of them
	boolean none_selected = true;
	for (int i=0;i<num_tracks;i++)
	{
		if (m_edit_sel[i])
		{
			none_selected = false;
			break;
		}
	}

	// find the next edit
	for (int i=0;i<num_tracks;i++)
	{
		// protect against tracks being blank (during project open, for instance)
		EDL edl = m_edl[i];
		if (edl != null &&
			(none_selected || m_edit_sel[i]))
		{
			int num_events = edl.GetNumEvents();
			for (int j=0;j<num_events;j++)
			{
				EditEvent event = edl.GetEditEvent(j);
				long event_time = event.GetEditPoint();	
				// Takes the earliest edit more than 22 samples after from_pos; each track's scan
				// stops at its first such event, since in ascending order later ones are further
				// away. From 10000 with edits at 10010 and 15000, the result is 15000.
				if (event_time > from_pos+22 &&
					(event_time < ret_val || ret_val == from_pos))
				{
					ret_val = event_time;
				}
				if (event_time > from_pos+22)
					j = num_events-1;
			}
		}
	}

	// see if there was an in after the current time
	if (m_in < ret_val && m_in > from_pos+22)
		ret_val = m_in;
		
	return ret_val;
}




public long FindNextEditEnd(long from_pos)
{
	long ret_val = from_pos;
	
	int num_tracks = m_machine.GetNumberOfTracks();
	
	// figure out if ANY edit tracks are ON yet - if there are NONE, use all of them
	boolean none_selected = true;
	for (int i=0;i<num_tracks;i++)
	{
		if (m_edit_sel[i])
		{
			none_selected = false;
			break;
		}
	}
	
	for (int i=0;i<num_tracks;i++)
	{
		// protect against tracks being blank (during project open, for instance)
		EDL edl = m_edl[i];
		if (edl != null &&
			(none_selected || m_edit_sel[i]))
		{
			// get the edit events
			int num_events = edl.GetNumEvents();
			for (int j=0;j<num_events;j++)
			{
				EditEvent event = edl.GetEditEvent(j);
				// Same search over event end points; shift-period uses it to move the out point.
				long event_time = event.GetEndEditPoint();	
				if (event_time > from_pos+22 &&
					(event_time < ret_val || ret_val == from_pos))
				{
					ret_val = event_time;
				}
				if (event_time > from_pos+22)
					j = num_events-1;
			}
		}
	}

	return ret_val;
}




public long FindHeadForEditSelTracks()
{
	int num_tracks = m_machine.GetNumberOfTracks();
	
	// figure out if ANY edit tracks are ON yet - if there are NONE, use all of them
	boolean none_selected = true;
	for (int i=0;i<num_tracks;i++)
	{
		if (m_edit_sel[i])
		{
			none_selected = false;
			break;
		}
	}
	
	// find the earliest event start
	long ret_val = Long.MAX_VALUE;
	for (int i=0;i<num_tracks;i++)
	{
		// protect against tracks being blank (during project open, for instance)
		EDL edl = m_edl[i];
		if (edl != null &&
			(none_selected || m_edit_sel[i]))
		{
			// only the first event of the track is needed
			int num_events = edl.GetNumEvents();
			if (num_events > 0)
			{
				// Only each track's first event is read, relying on time order; with no events the
				// result stays Long.MAX_VALUE.
				EditEvent event = edl.GetEditEvent(0);
				long event_time = event.GetEditPoint();	
				if (event_time < ret_val)
				{
					// this is the new lowest
					ret_val = event_time;
				}
			}
		}
	}
		
	return ret_val;
}




public long FindTailForEditSelTracks()
{
	int num_tracks = m_machine.GetNumberOfTracks();
	
	// figure out if ANY edit tracks are ON yet - if there are NONE, use all of them
	boolean none_selected = true;
	for (int i=0;i<num_tracks;i++)
	{
		if (m_edit_sel[i])
		{
			none_selected = false;
			break;
		}
	}
	
	// find the latest event end
	long ret_val = 0;
	for (int i=0;i<num_tracks;i++)
	{
		// protect against tracks being blank (during project open, for instance)
		EDL edl = m_edl[i];
		if (edl != null &&
			(none_selected || m_edit_sel[i]))
		{
			// only the last event of the track is needed
			int num_events = edl.GetNumEvents();
			if (num_events > 0)
			{
				// Only each track's last event end is read; with no events the result stays 0.
				EditEvent event = edl.GetEditEvent(num_events-1);
				long event_time = event.GetEndEditPoint();	
				if (event_time > ret_val)
				{
					// this is the new highest
					ret_val = event_time;
				}
			}
		}
	}
		
	return ret_val;
}




//
// DEAL WITH SNAPPING THE VIEW IN RESPONSE TO THE PLAY HEAD MOVING OUT OF VIEW
//


private void UpdateViewBounds()
{
	long view_span = m_view_stop - m_view_start;

	// Acts when the view is narrower than 10 samples or following or paging is on. Paging leaves
	// the view alone while the playhead is inside the inner page; otherwise the view keeps its
	// span and moves so the playhead sits one third in.
	if (view_span < 10 || m_view_follows_playhead || m_view_pages_with_playhead)
	{
		if (view_span < 10)
			view_span = 10;
	
		if (	// handle playhead page
			m_view_pages_with_playhead &&
			!(m_playhead < m_view_start+view_span/c_page_shift_divisor ||		// and still in page
			  m_playhead > m_view_stop-view_span/c_page_shift_divisor))
		{
			// stay with page as-is because playhead is in acceptable margins
			return;
		}
		else
		{
			// move the view so the playhead is a third of the way in
			long edl_len = m_tail - m_head;
			m_view_start = m_playhead-view_span/3;
			m_view_stop = m_view_start + view_span;

			m_edl_panel.EDLViewChanged(m_view_start,m_view_stop);
			m_whole_edl_panel.EDLViewChanged(m_head,m_tail,m_view_start,m_view_stop);

			UpdateHorizontalScrollBar();
		}
	}
}






//
// DEAL WITH VIEW STUFF HANDLED BY WHOLE EDL SELECTION CLICKS OR SCROLL BARS
//



public void ViewSelected(long start_select,long end_select,boolean user_action)
{
	// enforce limits on the view
	if (start_select < -6000000000L)
		start_select = -6000000000L;
	// The view is clamped to start no earlier than -6000000000 and end no later than 12000000000
	// samples, and widened to at least 100 samples.
	if (end_select > 12000000000L)
		end_select = 12000000000L;
	if (end_select < start_select+100)
		end_select = start_select + 100;

	// save the new scope
	m_view_start = start_select;
	m_view_stop = end_select;

	m_edl_panel.EDLViewChanged(m_view_start,m_view_stop);
	m_whole_edl_panel.EDLViewChanged(m_head,m_tail,m_view_start,m_view_stop);

	// update scroll bar and zoom slider
	UpdateHorizontalScrollBar();
	// Unlike SetEDLZoom, this also recomputes the zoom slider, because the span may have changed
	// by any factor.
	UpdateZoomSlider();
	
	// Only user actions can cancel following or paging, through UserMovedView.
	if (user_action)
		UserMovedView();
}



public void ViewWholeProject()
{
	// view the whole project with a small margin
	long start_whole_view =
		m_head - (m_tail-m_head)/65;
	long stop_whole_view =
		m_tail + (m_tail-m_head)/65;
	
	// The project plus 1/65 margins, marked as a user action; head 0 and tail 6500 give -100 to
	// 6600.
	ViewSelected(start_whole_view,stop_whole_view,true);
}



public void MoveViewTo(long point)
{
	long view_len = m_view_stop - m_view_start;
	// Keeps the span and puts the point one third in; a 900-sample view moved to 1000 becomes 700
	// to 1600.
	ViewSelected(point-view_len/3,point+view_len/3*2,true);
}



public void ZoomIn()
{
	// Zoom without a point pivots one third into the current view.
	long point = m_view_start + (m_view_stop - m_view_start)/3;
	Zoom(true,point);
}


public void ZoomOut()
{
	long point = m_view_start + (m_view_stop - m_view_start)/3;
	Zoom(false,point);
}


public void ZoomIn(long point)
{
	Zoom(true,point);
}


public void ZoomOut(long point)
{
	Zoom(false,point);
}


public void Zoom(boolean zoom_in,long point)
{
	long view_len = m_view_stop - m_view_start;
	// Each step divides or multiplies the span by 3 with the point one third in; view 0 to 900
	// zoomed in at 300 becomes 200 to 500.
	view_len = zoom_in ? view_len/3 : view_len*3;
	ViewSelected(point-view_len/3,point+view_len/3*2,true);
}




public void UpdateHorizontalScrollBar()
{
	// this function updates the position and size of the horizontal scroll bar
	// based on values in - view_start, view_stop, head, and tail
	
	long margin = (m_tail - m_head)/65;
	// The scroll range is the project plus 1/65 margins, widened to include the view where it
	// extends further.
	m_scroll_start = m_head-margin;
	if (m_view_start < m_scroll_start) m_scroll_start = m_view_start;
	m_scroll_stop = m_tail+margin;
	if (m_view_stop > m_scroll_stop) m_scroll_stop = m_view_stop;
	float scroll_span = m_scroll_stop - m_scroll_start;
	
	// Position, extent and unit step are fractions of that range scaled to 1e9; if the range works
	// out to 0 to 1000000 and the view is 250000 to 500000, the value and extent are both
	// 250000000. Extent and step are at least 1.
	int view_pos = (int)(((m_view_start - m_scroll_start)/scroll_span)*c_scroll_bar_max_float);
	int view_size = (int)(((m_view_stop - m_view_start)/scroll_span)*c_scroll_bar_max_float);
	if (view_size < 1) view_size = 1;

	int scroll_step_samp = (int)((((m_view_stop - m_view_start)/c_scroll_step_divisor)/scroll_span)*c_scroll_bar_max_float);
	if (scroll_step_samp < 1) scroll_step_samp = 1;
	
	
	// guard against event storm
	m_changing_edl_scroll_bar = true;

	// setValues fires adjustment events; the guard set just before stops adjustmentValueChanged
	// from treating them as a user scroll.
	m_h_edl_scroll_bar.setValues(view_pos,view_size,0,c_scroll_bar_max);
	m_h_edl_scroll_bar.setUnitIncrement(scroll_step_samp);
	// The page step equals the visible extent.
	m_h_edl_scroll_bar.setBlockIncrement(view_size);

	// guard against event storm
	m_changing_edl_scroll_bar = false;

}



public void UpdateZoomSlider()
{
	long view_span = m_view_stop - m_view_start;
	long edl_len = m_tail - m_head;
	// Inverse of the slider mapping: the divisor is project length over view span, and the slider
	// value is log base 1.15 of it, truncated and clamped to -10..100; a 1000000-sample project in
	// a 50000-sample view gives divisor 20 and value 21.
	m_edl_zoom_divisor = (float)edl_len / view_span;
	int value = (int)(Math.log(m_edl_zoom_divisor)/Math.log(c_edl_zoom_factor));
	
	if (value < c_edl_zoom_min) value = c_edl_zoom_min;
	if (value > c_edl_zoom_max) value = c_edl_zoom_max;
	
	// The guard stops stateChanged from feeding this value back into SetEDLZoom.
	m_changing_zoom = true;
	m_edl_zoom.setValue(value);
	m_changing_zoom = false;
}



public void UserMovedView()
{
	// undo follow playhead
	if (m_view_follows_playhead && !m_is_stop)
	{
		// Moving the view while the transport runs turns following off and unticks its menu item;
		// while stopped, following stays on.
		m_view_follows_playhead = false;
		m_window.m_menu_view_follows_playhead.setState(false);
	}
	
	// check for page becoming invalid
	if (m_view_pages_with_playhead)
	{
		long view_span = m_view_stop - m_view_start;
		long parts_of_view = view_span/c_page_shift_divisor;
		long page_margin = m_view_start + parts_of_view;
		long view_max = m_view_stop - parts_of_view;
		// Paging is cancelled only while moving, and only if the playhead now lies outside the
		// inner page of the new view; with a 700-sample view starting at 0, that is before 100 or
		// after 600.
		if (!m_is_stop &&						// if we're moving and
			( m_playhead < page_margin ||				// playhead is before the page region
			  m_playhead > view_max))					// or after it
		{
			// disable view page motion
			m_view_pages_with_playhead = false;
			m_window.m_menu_view_pages_with_playhead.setState(false);
		}
	}
}




public void adjustmentValueChanged(AdjustmentEvent e)
{
	// only care about horizontal scroll bar
	if (e.getSource() == m_h_edl_scroll_bar)
	{
		// User scrolls map the bar value back into the range saved by UpdateHorizontalScrollBar;
		// the view keeps its length and starts at the mapped position, so value 500000000 over a
		// range of 0 to 1000000 starts it at 500000.
		if (m_changing_edl_scroll_bar == false)
		{
			long margin = (m_tail - m_head)/65;
			float scroll_span = m_scroll_stop - m_scroll_start;

			long position = m_scroll_start + (long)(m_h_edl_scroll_bar.getValue()/c_scroll_bar_max_float*scroll_span);
			m_view_stop = position + (m_view_stop - m_view_start);
			m_view_start = position;
	
			m_edl_panel.EDLViewChanged(m_view_start,m_view_stop);
			m_whole_edl_panel.EDLViewChanged(m_head,m_tail,m_view_start,m_view_stop);
		
			// The scroll bar is not recomputed here, so its saved range stays in use;
			// UserMovedView may cancel following or paging.
			UserMovedView();
		}
	}
}





public void componentResized(ComponentEvent e)
{
	// Resizing and showing the scroll pane both recompute the vertical page step.
	UpdateVerticalScrollBar();
}



public void componentMoved(ComponentEvent e)
{
}



public void componentShown(ComponentEvent e)
{
	UpdateVerticalScrollBar();
}



public void componentHidden(ComponentEvent e)
{
}




public void UpdateVerticalScrollBar()
{
	// set the view scroll bar incrementers based on the visible rect of the panel
	m_v_edl_scroll_bar.setUnitIncrement(12);
	// Unit step is 12 pixels; a page step is the visible height of the EDL panel.
	m_v_edl_scroll_bar.setBlockIncrement(m_edl_panel.getVisibleRect().height);
}



public ViewNetWindow GetWindow()
{
	return m_window;
}



public void SetViewFollowsPlayhead(boolean follow)
{
	m_view_follows_playhead = follow;
	// Following and paging are exclusive: enabling one clears the other and checks the view
	// against the playhead at once.
	if (follow)
	{
		m_view_pages_with_playhead = false;
		// snap view on now
		UpdateViewBounds();
	}
}



public void SetViewPagesWithPlayhead(boolean page)
{
	m_view_pages_with_playhead = page;
	// Mirror of SetViewFollowsPlayhead for paging.
	if (page)
	{
		m_view_follows_playhead = false;
		// snap view on now
		UpdateViewBounds();
	}
}



public void SetShowSubframes(boolean show)
{
	// After the display setting changes, every formatted value is rebuilt: the three large
	// displays, the entry field (local zero and free without user-zero adjustment) and both EDL
	// views.
	m_conv_timecode.SetSubfDisplayReq(show);
	m_playhead_display.setText(ConvertToString(m_playhead));
	m_in_display.setText(ConvertToString(m_in));
	m_out_display.setText(ConvertToString(m_out));
	
	// update entry register
	if (m_entry_reg_id == c_reg_id_local_zero || m_entry_reg_id == c_reg_id_free)
	{
		m_conv_timecode.SetUserZeroAdj(false);
	}

	m_entry_register.setText(ConvertToString(GetCurrentEntryRegisterValue(false)));

	if (m_entry_reg_id == c_reg_id_local_zero || m_entry_reg_id == c_reg_id_free)
	{
		m_conv_timecode.SetUserZeroAdj(true);
	}

	// refresh view
	m_edl_panel.EDLViewChanged(m_view_start,m_view_stop);
	m_whole_edl_panel.EDLViewChanged(m_head,m_tail,m_view_start,m_view_stop);
}



public void SetShowFeetFrames(boolean show)
{
	// Same mode mapping as the constructor; toggling footage also changes whether typed and read
	// entry values are offset by the local zero.
	m_conv_timecode.SetDisplayMode(show ? (byte) 2 : (byte) 1);
	m_conv_timecode.SetFootageEnabled(show);
	m_playhead_display.setText(ConvertToString(m_playhead));
	m_in_display.setText(ConvertToString(m_in));
	m_out_display.setText(ConvertToString(m_out));
	
	// update entry register
	if (m_entry_reg_id == c_reg_id_local_zero || m_entry_reg_id == c_reg_id_free)
	{
		m_conv_timecode.SetUserZeroAdj(false);
	}

	m_entry_register.setText(ConvertToString(GetCurrentEntryRegisterValue(false)));

	if (m_entry_reg_id == c_reg_id_local_zero || m_entry_reg_id == c_reg_id_free)
	{
		m_conv_timecode.SetUserZeroAdj(true);
	}

	// refresh view
	m_edl_panel.EDLViewChanged(m_view_start,m_view_stop);
	m_whole_edl_panel.EDLViewChanged(m_head,m_tail,m_view_start,m_view_stop);
}



public boolean GetShowSubframes()
{
	return m_conv_timecode.GetSubfDisplayReq();
}



public void SetShowSplicePoints(boolean show)
{
	m_edl_panel.SetShowSplicePoints(show);
}



public void SetShowGains(boolean show)
{
	m_edl_panel.SetShowGains(show);
}



public void SetShowMutes(boolean show)
{
	m_edl_panel.SetShowMutes(show);
}



public void SetSlaveTransportDrivesMaster(boolean drives_master)
{
	m_slave_transport_drives_master = drives_master;
}



public void SetNudgeAmount(TimeCodeData tcd)
{
	// Converted with the current rates; RateChanged recomputes both steps from the preferences
	// rather than from this value.
	m_nudge_amount = ConvertToSampleIndex(tcd);
}


public void SetCoarseNudgeAmount(TimeCodeData tcd)
{
	m_coarse_nudge_amount = ConvertToSampleIndex(tcd);
}




//
// MENU ACTION CALL RELAYS
//


public void NewProject(String new_name)
{
	m_hybnet.SetProjectName(m_machine.GetNetworkID(),new_name);
}


public void LoadProjectTrackWithDialog(int track_index)
{
	m_window.LoadProjectTrackOrUtilitiesDialog(m_machine,track_index,
		false,
		true);
}




//
// KEY HANDLING
//

public void keyPressed(KeyEvent e)
{
	// ignore the same key event being passed in again
	int network_id = m_machine.GetNetworkID();
	// A KeyEvent object already seen by either key handler is ignored.
	if (e == m_last_key_event)
		return;	
	m_last_key_event = e;

	// Shift only tracks a flag for the pointer. Z zooms in, shift-Z zooms out, and ctrl-shift-Z
	// shows the whole project.
	int key_code = e.getKeyCode();
	
	// 188, 190, 189, 187, 219 and 221 are alternate codes for , . - = [ ]
	if (key_code == KeyEvent.VK_SHIFT)
	{
		m_shift_down = true;
		UpdatePointer();
	}
	else if ( key_code == KeyEvent.VK_Z )
	{
		if (e.isShiftDown())
		{
			if (e.isControlDown())
				ViewWholeProject();
			else
				ZoomOut();
		}
		else if (!e.isControlDown())
		{
			ZoomIn();
		}
	}
	else if ( key_code == KeyEvent.VK_L )
	{
		// Ctrl-L toggles loop; shift-L without ctrl locates to the entry field's value.
		if (!e.isControlDown())
		{
			if (e.isShiftDown())
				actionPerformed(new ActionEvent(this,0,c_locate_register));
		}
		else
		{
			m_loop_button.ToggleState();
		}
	}
	else if ( key_code == KeyEvent.VK_J )
	{
		if (e.isControlDown())
		{
			// Ctrl-J toggles online, passing shift on as norecalc like the shifted button press.
			ToggleOnline(e.isShiftDown());
		}
	}
	else if ( key_code == KeyEvent.VK_COMMA || key_code == 188 )
	{
		// Comma locates to the previous edit, and shift-comma moves the in point to the edit
		// before it; period does the same forward, moving the out point to the next event end.
		if (!e.isShiftDown())
		{
			Store(c_reg_id_current,FindPrevEdit(m_playhead));
		}
		else if (!e.isControlDown())
		{
			Store(c_reg_id_in,FindPrevEdit(m_in));
		}
	}
	else if ( key_code == KeyEvent.VK_PERIOD || key_code == 190 )
	{
		if (!e.isShiftDown())
		{
			Store(c_reg_id_current,FindNextEdit(m_playhead));
		}
		else if (!e.isControlDown())
		{
			Store(c_reg_id_out,FindNextEditEnd(m_out));
		}
	}
	else if ( key_code == KeyEvent.VK_SUBTRACT || key_code == 189 )
	{
		// ignore while typing in the entry register
		if (m_entry_register.hasFocus())
			return;
		// Minus and plus nudge, with shift for the coarse step; with ctrl they instead step the
		// selected register's stored value by the nudge amount. Both are ignored while the entry
		// field has focus.
		if (!e.isControlDown())
		{
			if (!e.isShiftDown())
				NudgeLeft(true);
			else
				CoarseNudgeLeft(true);
		}
		else if (!e.isShiftDown())
		{
			Store(m_entry_reg_id,GetCurrentEntryRegisterValue(false)-m_nudge_amount);
		}
		else
		{
			Store(m_entry_reg_id,GetCurrentEntryRegisterValue(false)-m_coarse_nudge_amount);
		}
	}
	else if ( key_code == KeyEvent.VK_ADD || key_code == 187 || key_code == KeyEvent.VK_EQUALS )
	{
		// ignore while typing in the entry register
		if (m_entry_register.hasFocus())
			return;
		if (!e.isControlDown())
		{
			if (!e.isShiftDown())
				NudgeRight(true);
			else
				CoarseNudgeRight(true);
		}
		else if (!e.isShiftDown())
		{
			Store(m_entry_reg_id,GetCurrentEntryRegisterValue(false)+m_nudge_amount);
		}
		else
		{
			Store(m_entry_reg_id,GetCurrentEntryRegisterValue(false)+m_coarse_nudge_amount);
		}
	}
	else if ( key_code == KeyEvent.VK_OPEN_BRACKET || key_code == 219 )
	{
		// Bracket keys move the view to in or out; with shift, to the head or tail of the
		// edit-selected tracks; with ctrl-shift, they set in or out there instead.
		if (!e.isShiftDown())
		{
			MoveViewTo(m_in);
		}
		else if (!e.isControlDown())
		{
			MoveViewTo(FindHeadForEditSelTracks());
		}
		else
		{
			Store(c_reg_id_in,FindHeadForEditSelTracks());
		}
	}
	else if ( key_code == KeyEvent.VK_CLOSE_BRACKET || key_code == 221 )
	{
		if (!e.isShiftDown())
		{
			MoveViewTo(m_out);
		}
		else if (!e.isControlDown())
		{
			MoveViewTo(FindTailForEditSelTracks());
		}
		else
		{
			Store(c_reg_id_out,FindTailForEditSelTracks());
		}
	}
	else if ( key_code == KeyEvent.VK_ESCAPE )
	{
		m_edl_panel.CancelDrag();
	}
	else if ( key_code == KeyEvent.VK_RIGHT )
	{
		if (!e.isControlDown())
		{
			// Right arrow plays, and ctrl-right also records, starting play first unless already
			// playing. The arrow transport keys send without the multi-machine bracket and disarm
			// only state-1 rehearse and record, where the stop button resets any nonzero state.
			m_hybnet.Play(network_id,m_loop_button.GetState());
		}
		else
		{
			if (!m_is_play)
				m_hybnet.Play(network_id,m_loop_button.GetState());
			m_hybnet.Record(network_id,m_loop_button.GetState());
		}
		if (m_view_follows_playhead || m_view_pages_with_playhead)
			UpdateViewBounds();
		if (m_reh_button.GetState() == 1) m_reh_button.SetState(0);
		if (m_rec_button.GetState() == 1) m_rec_button.SetState(0);
	}
	else if ( key_code == KeyEvent.VK_DOWN )
	{
		m_hybnet.Stop(network_id);
		if (m_reh_button.GetState() == 1) m_reh_button.SetState(0);
		if (m_rec_button.GetState() == 1) m_rec_button.SetState(0);
	}
	else if ( key_code == KeyEvent.VK_LEFT )
	{
		m_hybnet.ReversePlay(network_id,m_loop_button.GetState());
		if (m_view_follows_playhead || m_view_pages_with_playhead)
			UpdateViewBounds();
		if (m_reh_button.GetState() == 1) m_reh_button.SetState(0);
		if (m_rec_button.GetState() == 1) m_rec_button.SetState(0);
	}
	else if ( key_code == KeyEvent.VK_UP && !e.isControlDown())
	{
		actionPerformed(new ActionEvent(this,0,c_capture_current));
	}
	else if ( key_code == KeyEvent.VK_S && !e.isControlDown())
	{
		actionPerformed(new ActionEvent(this,0,c_store_register));
	}
	else if ( key_code == KeyEvent.VK_L && !e.isControlDown() )
	{
		actionPerformed(new ActionEvent(this,0,c_locate_register));
	}
	else if ( key_code == KeyEvent.VK_C && !e.isControlDown() )
	{
		actionPerformed(new ActionEvent(this,0,c_current_select));
	}
	else if ( key_code == KeyEvent.VK_I && !e.isControlDown() )
	{
		actionPerformed(new ActionEvent(this,0,c_in_select));
	}
	else if ( key_code == KeyEvent.VK_O && !e.isControlDown() )
	{
		actionPerformed(new ActionEvent(this,0,c_out_select));
	}
	else if ( key_code >= KeyEvent.VK_0 && key_code <= KeyEvent.VK_9 && !e.isControlDown() && !m_entry_reg_has_focus)
	{
		// Digit keys select memory registers by looking up the digit's label, except with ctrl or
		// while the entry field has focus.
		actionPerformed(new ActionEvent(this,0,m_memory_register_labels[key_code-KeyEvent.VK_0]));
	}
	else if ( key_code >= KeyEvent.VK_F1 && key_code <= KeyEvent.VK_F12 )
	{
		// Function keys are passed on to the window.
		m_window.keyPressed(e);
	}
	else if ( key_code == KeyEvent.VK_BACK_QUOTE )
	{
		// Back quote cycles the edit modes in order, wrapping after magnify.
		if (m_edit_mode == c_last_edit_mode)
			SelectCurrentEditButton(c_first_edit_mode);
		else
			SelectCurrentEditButton(m_edit_mode+1);
	}
	else if ( key_code == KeyEvent.VK_BACK_SPACE || key_code == KeyEvent.VK_DELETE)
	{
		// Backspace and delete perform Clear with the usual multi-machine preparation.
		AboutToDoEdit();
		m_hybnet.EditClear(network_id);
	}
}



public void keyReleased(KeyEvent e)
{
	// ignore the same key event being passed in again
	if (e == m_last_key_event)
		return;
	// Shares m_last_key_event with keyPressed; releasing shift clears the flag and refreshes the
	// pointer.
	m_last_key_event = e;

	int key_code = e.getKeyCode();
	
	if (key_code == KeyEvent.VK_SHIFT)
	{
		m_shift_down = false;
		UpdatePointer();
	}
}




// detect when the register gets focus
public void focusGained(FocusEvent e)
{
	// Only focus changes of the entry field matter; the flag gates the digit keys.
	if (e.getSource() == m_entry_register)
		m_entry_reg_has_focus = true;
}


public void focusLost(FocusEvent e)
{
	if (e.getSource() == m_entry_register)
		m_entry_reg_has_focus = false;
}




//
// ACCESSORS
//


public EDL GetEDL(int track_num)
{
	return m_edl[track_num];
}






public boolean[] GetEditSelArray()
{
	// Returns the live array, so callers see later EditTracksChanged updates.
	return m_edit_sel;
}


public boolean AnyEditTracksSelected()
{
	int num_tracks = m_machine.GetNumberOfTracks();
	for (int i=0;i<num_tracks;i++)
	{
		if (m_edit_sel[i])
			return true;
	}
	return false;
}


public long GetPlayHead()
{
	return m_playhead;
}




public long[] GetMemory()
{
	// Returns the live memory array, indexed by memory register id.
	return m_memory;
}



public long GetSlip(int track_num)
{
	return m_slip[track_num];
}
					






//
// CALLBACK FROM ENTRY REGISTER BEING USED (TimeCodeTextFieldListener)
//

public void TimeCodeTextFieldTimeCodeEntered(TimeCodeTextField source,long sample_index)
{
	// With a slip register shown, the entered value becomes that track's new slip, and the same
	// change is applied to every selected slip track: track 2 at slip 100 entered as 150 adds 50
	// to each.
	if (	m_entry_reg_id >= c_reg_id_slip_min &&
			m_entry_reg_id <= c_reg_id_slip_max)							// if slip group entered
	{
		int track = m_entry_reg_id-c_reg_id_slip_min;
		long delta = sample_index - m_slip[track];
		for (track=0;track<m_machine.GetNumberOfTracks();track++)
			if (m_slip_sel[track])
				Store(c_reg_id_slip_min+track,m_slip[track]+delta);
	}
	else
	{
		if (m_entry_reg_id == c_reg_id_local_zero)
		{	// only accept a local zero below half of the 24 hour value,
			// otherwise restore the display
			m_conv_timecode.Set(sample_index);
			// A local zero is accepted only if its timecode value is below half of the 24-hour
			// value; otherwise the entry field is redrawn with the current value.
			if (m_conv_timecode.GetVal() < m_conv_timecode.Get24HrsVal()/2.0)
				Store(m_entry_reg_id,sample_index);
			else
				SetEntryRegisterVisualState();
		}
		else if (m_entry_reg_id == c_reg_id_in_out_delta)
		{
			// Delta registers move one end: In>Out sets out to in plus the entry, and Out>In sets
			// in to out minus it; in 1000 with In>Out entered as 500 sets out to 1500.
			Store(c_reg_id_out,m_in+sample_index);
		}
		else if (m_entry_reg_id == c_reg_id_out_in_delta)
		{
			Store(c_reg_id_in,m_out-sample_index);
		}
		else
		{
			// In feet/frames mode the typed value is relative to the local zero, which is added
			// back before storing.
			if (!m_conv_timecode.GetFootageEnabled())
				Store(m_entry_reg_id,sample_index);
			else
				Store(m_entry_reg_id,sample_index+m_local_zero);
		}
	}
	
	// move focus to prevent double-stores or cancels
	m_entry_register.transferFocus();
}







//
// CONVERSION CODE
//


public TimeCode GetConversionTimecode()
{
	return m_conv_timecode;
}



public TimeCode ConvertToTimeCode(long sample_index)
{
	// Works on a copy of the conversion timecode, so the shared one is left unchanged; negative
	// indexes get the 12-hour flag on the copy.
	TimeCode tc = new TimeCode(m_conv_timecode);
	tc.SetUser12Hour(sample_index < 0);
	tc.Set(sample_index);
	return tc;
}



public TimeCodeData ConvertToTimeCodeData(long sample_index)
{
	// The 12-hour flag is set for negative indexes and cleared again after the conversion.
	m_conv_timecode.SetUser12Hour(sample_index < 0);
	TimeCodeData tcd = m_conv_timecode.ToTimeCodeData(sample_index);
	if (sample_index < 0)
		m_conv_timecode.SetUser12Hour(false);
		
	return tcd;
}








public FeetFramesData ConvertToFeetFramesData(long sample_index)
{
	// Values before the local zero are converted with the 12-hour flag, which is cleared
	// afterwards; this also overwrites the shared value.
	boolean user12hour = sample_index < m_conv_timecode.GetLocalZero().GetSampleIndex();
	m_conv_timecode.SetUser12Hour(user12hour);
	m_conv_timecode.Set(sample_index);
	FeetFramesData ffd = m_conv_timecode.ToFeetFramesData();
	if (user12hour)
		m_conv_timecode.SetUser12Hour(false);
		
	return ffd;
}





public long ConvertToSampleIndex(TimeCode tc)
{
	// Copies tc's value and 12-hour flag into the shared timecode, reads the sample index with
	// negatives respected, then clears the flag again.
	m_conv_timecode.Set(tc.ToTimeCodeData());
	boolean user12hour = tc.GetUser12Hour();
	m_conv_timecode.SetUser12Hour(user12hour);
	long value = m_conv_timecode.GetSampleIndexRespectNegative();
	if (user12hour)
		m_conv_timecode.SetUser12Hour(false);
		
	return value;
}



public long ConvertToSampleIndex(TimeCodeData tcd)
{
	m_conv_timecode.Set(tcd);
	// The message's Neg flag selects the 12-hour reading; the flag is reset afterwards.
	m_conv_timecode.SetUser12Hour(tcd.Neg);
	long value = m_conv_timecode.GetSampleIndexRespectNegative();
	if (tcd.Neg)
		m_conv_timecode.SetUser12Hour(false);
		
	return value;
}




public String ConvertToString(long sample_index)
{
	// The 12-hour flag is used for negative indexes, and in feet/frames mode with user-zero
	// adjustment for values before the local zero; it is cleared after formatting.
	boolean user12hour = sample_index < 0 ||
						m_conv_timecode.GetFootageEnabled() &&
						m_conv_timecode.GetUserZeroAdj() &&
						sample_index < m_conv_timecode.GetLocalZero().GetSampleIndex();
	m_conv_timecode.Set(sample_index);
	m_conv_timecode.SetUser12Hour(user12hour);
	String result = m_conv_timecode.toString();
	if (user12hour)
		m_conv_timecode.SetUser12Hour(false);
	
	return result;
}




public void SetConversionTimecode(long sample_index)
{
	// These setters and the getters below share one TimeCode with every conversion in this panel,
	// so a Set and the Get that follows must not be separated by another conversion.
	m_conv_timecode.Set(sample_index);
}



public void SetConversionTimecode(TimeCodeData tcd)
{
	m_conv_timecode.Set(tcd);
}



public void SetConversionTimecode(FeetFramesData ffd)
{
	m_conv_timecode.Set(ffd);
}



public long GetConversionTimecodeSampleIndex()
{
	return m_conv_timecode.GetSampleIndex();
}



public String GetConversionTimecodeString()
{
	return m_conv_timecode.toString();
}



public TimeCodeData GetConversionTimecodeData()
{
	return m_conv_timecode.ToTimeCodeData();
}



public FeetFramesData GetConversionTimecodeFeetFramesData()
{
	return m_conv_timecode.ToFeetFramesData();
}



public boolean IsConvTimeCodeFeetFrames()
{
	return m_conv_timecode.GetFootageEnabled();
}



}
