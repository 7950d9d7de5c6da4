/*
 * Builds a settings window for one networked machine and keeps it in step with that machine over
 * HybNet. The constructor opens a connection, registers for status updates and lays out ten tabbed
 * panels. The machine's reports then arrive through the many ...Changed methods, which fill
 * m_original_settings; when one of its setters returns true, LastSettingReceived shows the window
 * with an editable copy in m_current_settings. Edits from menus, text fields and timecode fields
 * go only into that copy, and the Apply buttons send the differing or all values to the chosen
 * machines through SendSettings. Closing the window unregisters the updates, closes the connection
 * and informs the parent window.
 */
package com.ixtalin.ViewNet;

import com.ixtalin.HybNet.HybNetMacroAndTargetManager;
import com.ixtalin.HybNet.HybProtCanBusTallyMsg;
import com.ixtalin.HybNet.HybProtScsiDevMountedMsg;
import com.ixtalin.TimeCode.TimeCode;
import com.ixtalin.TimeCode.TimeCodeData;
import com.ixtalin.Utility.GUI.ImmediateTextField;
import com.ixtalin.Utility.GUI.ImmediateTextFieldListener;
import com.ixtalin.Utility.GUI.LabelCommandButton;
import com.ixtalin.Utility.GUI.LabelCommandRadioButton;
import com.ixtalin.Utility.GUI.TextLabel;
import com.ixtalin.Utility.GUI.TimeCodeTextField;
import com.ixtalin.Utility.GUI.TimeCodeTextFieldListener;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Acts as its own listener for window, action, timecode-field and immediate-text events. Every
 * control built here reports back into actionPerformed, TimeCodeTextFieldTimeCodeEntered or
 * ImmediateTextEntered, which tell controls apart by comparing the event source with the fields
 * below.
 */
public class MachineSettingsWindow extends JFrame implements WindowListener, ActionListener, TimeCodeTextFieldListener, ImmediateTextFieldListener
{

    /**
     * Holds the same text as the second radio button's label and as the command that
     * actionPerformed tests for that button. The code writes the literal at both places, so all
     * three must agree.
     */
    private static final String c_sync_group_set = "Sync group:";

    /**
     * Label of the first radio button, built in the constructor from the machine's name, ident and
     * serial number. actionPerformed compares the incoming command with this exact string, so it
     * must be set before the button exists and must not change afterwards.
     */
    private String m_original = null;

    
    // Top level GUI components and strings
    private static final String c_revert = "Revert";
    /**
     * Like c_revert above, these texts match the literals passed to the LabelCommandButton
     * constructors and tested in actionPerformed. Commands are recognised purely by text, so
     * renaming a button needs the same change at both places.
     */
    private static final String c_open = "Open";
    private static final String c_save = "Save";
    private static final String c_apply_changes = "Apply changes";
    private static final String c_apply = "Apply all";
    private static final String c_all_machines = "All";
    /**
     * Entries of the target sync group selector beside the radio buttons. Index 0 is All, so
     * GetSelectedMachines subtracts one and passes -1 for All and 0 to 3 for groups 1 to 4, while
     * the constructor adds one to the parent's stored selection.
     */
    private static final String[] c_sync_group_strings =
    {
        c_all_machines, "1", "2",
        "3", "4"
    };

    // Timeout on this window
    public static final int c_settings_timeout = 20;

    /**
     * Owner window that supplies the HybNet manager, preferences, the machine list and the
     * connection open and close calls. It is told when this window closes or when a machine
     * refuses a connection.
     */
    private ViewNetWindow m_parent;
    /**
     * The machine this window was opened for. Its type decides which rows are built and which
     * updates are registered, and it is the single target while the original-machine radio button
     * is chosen.
     */
    private Machine m_machine;
    /**
     * Shared HybNet manager taken from the parent in OpenConnection; every register, unregister
     * and Set... call goes through it.
     */
    private HybNetMacroAndTargetManager m_hybnet;
    /**
     * True while the original-machine radio button is chosen; GetSelectedMachines then returns
     * only m_machine instead of asking the parent for a sync group and machine set.
     */
    private boolean m_use_original = true;
    /**
     * Time in milliseconds of the last status report; most ...Changed handlers refresh it, and
     * HasTimedOut measures from it while the window is still hidden.
     */
    private long m_last_contact_time;
    /**
     * Becomes true once, in LastSettingReceived, the first time a setter of m_original_settings
     * returns true. Until then actionPerformed ignores control events and the ...Changed handlers
     * write only into m_original_settings.
     */
    private boolean m_visible = false;
    /**
     * Values as last reported by the machine, or as last applied successfully; the comparison base
     * for Apply changes and for the Apply button state.
     */
    private MachineSettings m_original_settings;
    /**
     * Edited copy shown in the controls. It stays null until LastSettingReceived copies
     * m_original_settings, which is why the per-control branch of actionPerformed runs only when
     * m_visible is true.
     */
    private MachineSettings m_current_settings;

    /**
     * Selector for the target sync group, enabled only while the Sync group radio button is
     * chosen.
     */
    private JComboBox m_sync_groups;
    /**
     * Selector for the target machine set; item 0 is always All and ReviseMachineSetsList rebuilds
     * the items after it from preferences.
     */
    private JComboBox m_machine_sets;

    /**
     * Enabled only while m_current_settings differs from m_original_settings, as kept by
     * ReviseApplyChangesButtonState; it starts disabled because nothing has been edited yet.
     */
    private LabelCommandButton m_apply_changes_button;

    // GUI components and strings for controlmode
    private JComboBox m_control_mode_menu;
    /**
     * Menu texts paired by index with c_control_modes below; the menu shows the texts and the
     * settings hold the codes.
     */
    private static final String[] c_control_mode_strings =
    {
        "Local/MMR", "Timecode chase",
        "Biphase chase", "Serial tran",
        "Editor", "Varispeed"
    };

    /**
     * Code for each control-mode menu entry. Code 3 has no entry, so menu index 3 sends 4 and
     * index 5 sends 6, and a reported code 3 leaves the menu selection unchanged in
     * SetControlModeMenuState.
     */
    private static final int[] c_control_modes =
    {
        0, 1, 2,
        4,
        5, 6
    };

    // GUI components and strings for Frame Reference
    private JComboBox m_frame_ref_menu;
    private static final String[] c_frame_ref_strings =
    {
        "Automatic", "Video"
    };
    /**
     * Only codes 0 and 1 exist here; FrameReferenceChanged turns any other reported value into 0
     * before storing it.
     */
    private static final int[] c_frame_refs =
    {
        0, 1
    };

    // GUI components and strings for Sample Reference
    private JComboBox m_sample_ref_menu;
    private static final String[] c_sample_ref_strings =
    {
        "Automatic", "AES/EBU input",
        "Ext wordclock"
    };
    private static final int[] c_sample_refs =
    {
        0, 1, 2
    };

    // GUI components and stings for Timecode Type
    private JComboBox m_timecode_type_menu;
    private static final String[] c_timecode_type_strings =
    {
        "30ND", "30DF", "25/25",
        "24/24", "29ND", "29DF"
    };
    /**
     * Timecode type codes equal the menu indices; the same codes go to SetFrameRate and come back
     * through FrameRateChanged.
     */
    private static final int[] c_timecode_types =
    {
        0, 1, 2,
        3, 4, 5
    };

    // GUI components and strings for Sample Rate
    private JComboBox m_sample_rate_menu;
    /**
     * Integer samples per second from the last RateChanged, 0 before then. It converts crossfade
     * lengths between milliseconds and samples and sets the upper varispeed bound.
     */
    private int m_samples_per_second = 0;
    private static final String[] c_sample_rate_strings =
    {
        "42294 (44x23/25)",
        "42336 (44x24/25)",
        "44056 (44100-)",
        "44100",
        "44144 (44100+)",
        "45938 (44x25/24)",
        "45983 (44x25/23)",
        "46034 (48x23/25)",
        "46080 (48x24/25",
        "47952 (48000-)",
        "48000",
        "48048 (48000+)",
        "50000 (48x25/24)",
        "50050 (48x25/23)"
    };
    /**
     * Sample-rate codes are listed in menu order, not code order, so the menu can run by
     * frequency. Index 3 (44100) sends code 1 and index 10 (48000) sends code 4;
     * SetSampleRateMenuState searches this array to turn a reported code back into an index.
     */
    private static final int[] c_sample_rates =
    {
        6,
        7,
        0,
        1,
        2,
        8,
        9,
        10,
        11,
        3,
        4,
        5,
        12,
        13
    };

    /**
     * Shows the varispeed rate as a percentage; text typed here is parsed by ProcessNewVariSpeed
     * and rewritten by SetVariRateFieldState.
     */
    private ImmediateTextField m_varispeed_rate_field;

    // GUI strings for Sync Group Setting
    private JComboBox m_sync_group_setting_menu;
    private static final String[] c_sync_group_setting_strings =
    {
        "1", "2",
        "3", "4"
    };
    /**
     * Sync-group codes are zero based while the menu reads 1 to 4, so the menu index and the code
     * are the same number.
     */
    private static final int[] c_sync_group_settings =
    {
        0, 1, 2,
        3
    };

    // GUI components and strings for MMR Bus Request and ID Assigned
    private JComboBox m_mmr_bus_req_menu;
    private static final String[] c_mmr_bus_req_strings =
    {
        "Off", "Slave", "Master"
    };
    private static final int[] c_mmr_bus_reqs =
    {
        0, 1, 2
    };
    /**
     * Read-only text set by BusStatAssignedChanged to Master, Slave or Off; it is not part of the
     * settings.
     */
    private TextLabel m_bus_stat_assigned_label;
    /**
     * Ident request, entered and shown one based; ProcessNewMachineID stores one less and uses 127
     * for Auto assign.
     */
    private ImmediateTextField m_machine_id_req_field;
    /**
     * Read-only ident reported through CanBusChanged, shown one based or as Auto assign.
     */
    private TextLabel m_machine_id_assigned_label;

    // GUI components and strings for Lynx Bus Mode and Lynx Address
    private JComboBox m_lynx_bus_mode_menu;
    private static final String[] c_lynx_bus_mode_strings =
    {
        "Off", "Slave", "Master"
    };
    private static final int[] c_lynx_bus_modes =
    {
        0, 1, 2
    };
    /**
     * Lynx address entry, shown and stored without any offset and limited to 127 by
     * ProcessNewLynxAddress.
     */
    private ImmediateTextField m_lynx_addr_field;

    // GUI components and strings for V500 Off/On
    private JComboBox m_lynx_v500_off_on_menu;
    private static final String[] c_off_on_strings =
    {
        "Off", "On"
    };
    /**
     * Codes shared by every Off/On menu in the window: Off is index 0 with code 0, On is index 1
     * with code 1.
     */
    private static final int[] c_off_on_values =
    {
        0, 1
    };

    // GUI components and strings for Playlist Record Mode
    private JComboBox m_record_mode_menu;
    private static final String[] c_record_mode_strings =
    {
        "Non-destructive", "Tape mode"
    };
    /**
     * Record-mode codes skip 1, so Tape mode at index 1 sends code 2.
     */
    private static final int[] c_record_modes =
    {
        0, 2
    };

    // GUI components and strings for Playlist All Safe Mode
    private JComboBox m_all_safe_mode_menu;
    private static final String[] c_all_safe_mode_strings =
    {
        "On", "Off"
    };
    /**
     * All-safe codes are 20 and 21 rather than 0 and 1, with On listed first, so the menu index is
     * never sent directly.
     */
    private static final int[] c_all_safe_modes =
    {
        20, 21
    };

    // GUI components and strings for Loop Mode
    private JComboBox m_loop_mode_menu;
    private static final String[] c_loop_mode_strings =
    {
        "Play repeatedly", "Play once and cue", "Play once and stop"
    };
    private static final int[] c_loop_modes =
    {
        0, 1, 2
    };

    // GUI components and strings for Loop Record Mode
    private JComboBox m_loop_record_mode_menu;
    private static final String[] c_loop_record_mode_strings =
    {
        "Repeat record", "Record once only", "Repeat with unload"
    };
    private static final int[] c_loop_record_modes =
    {
        0, 1, 2
    };

    // GUI components for pre-roll and post-roll
    private TimeCode m_conv_timecode;
    /**
     * Pre-roll, post-roll and both tape-mode fields are built in CreatePanel200 around the one
     * m_conv_timecode object. Its rates and display options, set there and in RateChanged and
     * BiphaseFrameRateChanged, therefore apply to all four fields.
     */
    private TimeCodeTextField m_pre_roll_field;
    private TimeCodeTextField m_post_roll_field;

    // GUI components and strings for Next/Prev Mode
    private JComboBox m_next_prev_mode_menu;
    private static final String[] c_next_prev_mode_strings =
    {
        "Event", "Cue"
    };
    private static final int[] c_next_prev_modes =
    {
        0, 1
    };

    // GUI components and strings for Edit Sync Mode
    private JComboBox m_edit_sync_mode_menu;
    private static final String[] c_edit_sync_mode_strings =
    {
        "Inpoint", "Playhead"
    };
    private static final int[] c_edit_sync_modes =
    {
        0, 1
    };

    // GUI components for Tape Mode Start and Tape Mode Length
    private TimeCodeTextField m_tape_mode_start_field;
    private TimeCodeTextField m_tape_mode_length_field;

    // GUI components for Dailies Off and On
    private JComboBox m_dailies_off_on_menu;

    // GUI components and strings for Slip Commit
    private JComboBox m_slip_commit_menu;
    /**
     * Command text of the Commit button in the slip-commit row, matched by text in
     * actionPerformed.
     */
    private static final String c_slip_commit = "Commit";

    // GUI components and strings for Biphase Frame Rate
    private JComboBox m_biphase_frame_rate_menu;
    private static final String[] c_biphase_frame_rate_strings =
    {
        "30 fps", "25 fps", "24 fps"
    };
    /**
     * Biphase frame-rate codes skip 1: 30 fps is 0, 25 fps is 2 and 24 fps is 3.
     */
    private static final int[] c_biphase_frame_rates =
    {
        0, 2, 3
    };

    // GUI components and strings for Biphase Pulse Rate
    private JComboBox m_biphase_pulse_rate_menu;
    private static final String[] c_biphase_pulse_rate_strings =
    {
        "2 ppf", "4 ppf",
        "10 ppf", "20 ppf",
        "25 ppf", "50 ppf",
        "100 ppf"
    };
    private static final int[] c_biphase_pulse_rates =
    {
        0, 1, 2,
        3, 4,
        5, 6
    };

    // GUI components and strings for Biphase Input
    private JComboBox m_biphase_input_menu;
    private static final String[] c_biphase_input_strings =
    {
        "Biphase", "Tach and dir",
        "Tach and inverse dir"
    };
    private static final int[] c_biphase_inputs =
    {
        0, 1, 2
    };

    // GUI components and strings for Editor Device
    private JComboBox m_editor_device_menu;
    /**
     * An instance array, not static, because CreatePanel400 fills entry 0 with a name chosen by
     * machine type before the menu is built; the null placeholder is replaced in every branch of
     * that switch.
     */
    private String[] m_editor_device_strings =
    {
        null, "Sony PCM-7030", "Sony BVU-950"
    };
    private static final int[] c_editor_devices =
    {
        0, 1, 2
    };

    // GUI components and strings for Auto Editor Mode
    private JComboBox m_editor_auto_ee_off_on_menu;

    // GUI components and strings for Editor Edit Field
    private JComboBox m_editor_edit_field_menu;
    private static final String[] c_editor_edit_field_strings =
    {
        "Auto", "Field 1", "Field 2"
    };
    private static final int[] c_editor_edit_fields =
    {
        0, 1, 2
    };

    // GUI components and strings for Editor Track Arm Mode
    private JComboBox m_editor_track_arm_mode_menu;
    private static final String[] c_editor_track_arm_mode_strings =
    {
        "Digital audio", "Analog A1-A4", "Local",
        "Local [A1 enabled]", "Local [A2 enabled]", "Local [A3 enabled]",
        "Local [A4 enabled]"
    };
    /**
     * Editor track-arm codes skip 3, so the fourth entry sends 4 and the last sends 7.
     */
    private static final int[] c_editor_track_arm_modes =
    {
        0, 1, 2,
        4, 5, 6,
        7
    };

    // GUI components and strings for Editor Chase Mode
    private JComboBox m_editor_chase_mode_menu;
    private static final String[] c_editor_chase_mode_strings =
    {
        "Disabled", "Timecode", "Biphase"
    };
    private static final int[] c_editor_chase_modes =
    {
        0, 1, 2
    };

    // GUI components and strings for Parallel Track Arm Mode
    private JComboBox m_parallel_track_arm_mode_menu;
    private static final String[] c_parallel_track_arm_mode_strings =
    {
        "Pulse (toggle)", "Pulse with auto-record",
        "Hold", "Hold with auto-record", "Pulse in and out"
    };
    private static final int[] c_parallel_track_arm_modes =
    {
        0, 1, 2,
        3, 4
    };

    // GUI components for MIDI device ID
    private ImmediateTextField m_midi_device_id_field;

    // GUI components and strings for Input Source
    private JComboBox m_input_source_menu;
    private static final String[] c_input_source_strings =
    {
        "Analog", "Digital",
        "Rate converter"
    };
    private static final int[] c_input_sources =
    {
        0, 1, 2
    };


    // GUI components and strings for Auto Input Mode
    private JComboBox m_auto_input_mode_menu;
    private static final String[] c_auto_input_mode_strings =
    {
        "Record only", "Record or non-play",
        "Record or record-ready"
    };
    private static final int[] c_auto_input_modes =
    {
        0, 1, 2
    };

    // GUI components for crossfade length
    private ImmediateTextField m_crossfade_length_field;

    // GUI components for meter reference level
    private ImmediateTextField m_meter_ref_level_field;

    // GUI components for Meter Calibrate Off and On
    private JComboBox m_meter_calibrate_off_on_menu;

    // GUI components for Clip LED Off and On
    private JComboBox m_clip_led_off_on_menu;

    // GUI components for Reference Tone Off and On
    private JComboBox m_ref_tone_off_on_menu;

    // GUI components for Gapless Punchout Off and On
    private JComboBox m_gapless_punchout_off_on_menu;

    // GUI components and strings for Remote Meter Source
    private JComboBox m_remote_meter_source_menu;
    private static final String[] c_remote_meter_source_strings =
    {
        "MMR bus", "Local"
    };
    private static final int[] c_remote_meter_sources =
    {
        0, 1
    };

    // GUI components for Digital Input Reference Track
    private JComboBox m_dig_in_ref_track_menu;
    private static final String[] c_dig_in_ref_track_strings =
    {
        "1", "3", "5", "7"
    };
    /**
     * Reference-track codes equal the odd track numbers shown, not the menu indices.
     */
    private static final int[] c_dig_in_ref_tracks =
    {
        1, 3, 5, 7
    };

    // GUI components for Digital Input Delay
    private ImmediateTextField m_dig_in_delay_field;

    // GUI components for Digital Output Delay
    private ImmediateTextField m_dig_out_delay_field;

    // GUI components for Disk Encoding
    private JComboBox m_disk_encoding_menu;
    private static final String[] c_disk_encoding_strings =
    {
        "WaveFrame 16-bit", "WaveFrame 24-bit",
        "ProTools 16-bit", "ProTools 24-bit"
    };
    private static final int[] c_disk_encodings =
    {
        0, 1, 2,
        3
    };

    // GUI components for Disk Operations
    private ImmediateTextField m_rec_disk_field;
    private ImmediateTextField m_disk_op_target_field;
    /**
     * Target of the Cleanup button, kept between 0 and 6 by ProcessNewDiskOpTarget and moved to a
     * mounted device by SCSIDevMountedChanged. It lives only in this window and is never part of
     * the settings.
     */
    private int m_disk_op_target = 0;
    private static final String c_cleanup = "Cleanup";
    /**
     * Read-only list of mounted device numbers written by SCSIDevMountedChanged.
     */
    private TextLabel m_disks_mounted_label;

    // GUI components and strings for Project Name
    private ImmediateTextField m_project_name_field;

    // GUI components and strings for Track Prefix
    private ImmediateTextField m_track_prefix_field;

    // GUI components and strings for Date and Time
    private ImmediateTextField m_date_time_field;
    /**
     * One pattern serves both directions: SystemTimeChanged formats seconds into the date field
     * with it and actionPerformed parses the field back, so the displayed text stays parseable by
     * the same pattern.
     */
    private SimpleDateFormat m_formatter = new SimpleDateFormat("M/d/yy, hh:mm:ss a");

    private TextLabel m_software_version;

    // GUI components for Current User Settings and Store Current Settings
    private JComboBox m_user_settings_menu;
    /**
     * Ten stored slots followed by Previous and Default. Store is enabled only for the first ten,
     * and Recall maps index 10 to 254 and index 11 to 255.
     */
    private static final String[] c_user_settings_strings =
    {
        "User 1", "User 2", "User 3", "User 4", "User 5",
        "User 6", "User 7", "User 8", "User 9", "User 10",
        "Previous", "Default"
    };
    /**
     * Store button, disabled by actionPerformed whenever Previous or Default is chosen in the user
     * settings menu.
     */
    private LabelCommandButton c_store_button;
    private static final String c_store = "Store";
    private static final String c_recall = "Recall";

    // GUI components and strings for Machine Name
    private ImmediateTextField m_machine_name_field;

    // Cosmetic constants for this window
    private static final Insets c_menu_textbox_button_insets = new Insets(4, 4, 0, 4);
    private static final Insets c_text_label_insets = new Insets(9, 4, 4, 4);
    private static final Insets c_text_field_margin = new Insets(2, 4, 2, 4);
    /**
     * The two top-space insets open a gap above a row that starts a new group; the left-space ones
     * separate a command button from the control beside it.
     */
    private static final Insets c_normal_top_space_insets = new Insets(36, 4, 0, 4);
    private static final Insets c_normal_left_top_space_insets = new Insets(36, 36, 0, 4);
    private static final Insets c_normal_left_space_insets = new Insets(4, 36, 0, 4);


    /**
     * The settings object and the status registrations come first, then the window listener,
     * panels and buttons. If the parent refuses the connection, ConnRefusedException leaves before
     * any GUI is built. The window is only packed here, not shown; it becomes visible in
     * LastSettingReceived.
     */
    public MachineSettingsWindow(Machine machine, ViewNetWindow parent) throws ConnRefusedException{
        super("Machine settings");
        m_machine = machine;
        m_parent = parent;
        // Starts the timeout clock now so HasTimedOut measures from the opening of the window.
        m_last_contact_time = System.currentTimeMillis();
        // Built before OpenConnection so any status handler already has an object to write into;
        // it is created for the machine's type.
        m_original_settings = new MachineSettings(m_machine.GetMachineType());
        
        OpenConnection();
        
        setLocation(20, 20);
        // Listens to itself so windowClosed can undo the registrations made by OpenConnection.
        addWindowListener(this);
        
        // Closing the window disposes of it.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        // Set up main window panel
        Container content_pane = getContentPane();
        content_pane.setBackground(ViewNetWindow.background_grey);
        content_pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();

        // Section headings 000 to 400 fill rows 0 to 4 in columns 0 to 2; headings 500 to 900
        // reuse rows 0 to 4 in columns 3 and 4, giving two columns of five.
        TextLabel label = new TextLabel("000: Basic Setup", ViewNetWindow.standard_font);
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 3;
        c.gridheight = 1;
        c.weightx = 0;
        c.weighty = 0;
        c.fill = GridBagConstraints.BOTH;
        c.insets = c_menu_textbox_button_insets;
        content_pane.add(label, c);

        label = new TextLabel("100: Bus Control", ViewNetWindow.standard_font);
        c.gridy++;
        content_pane.add(label, c);

        label = new TextLabel("200: Transport", ViewNetWindow.standard_font);
        c.gridy++;
        content_pane.add(label, c);

        label = new TextLabel("300: Biphase", ViewNetWindow.standard_font);
        c.gridy++;
        content_pane.add(label, c);

        label = new TextLabel("400: Remote", ViewNetWindow.standard_font);
        c.gridy++;
        content_pane.add(label, c);

        label = new TextLabel("500: Audio", ViewNetWindow.standard_font);
        c.gridx = 3;
        c.gridy = 0;
        c.gridwidth = 2;
        content_pane.add(label, c);

        label = new TextLabel("600: Digital I/O", ViewNetWindow.standard_font);
        c.gridy++;
        content_pane.add(label, c);

        label = new TextLabel("700: Disk", ViewNetWindow.standard_font);
        c.gridy++;
        content_pane.add(label, c);

        label = new TextLabel("800: Tracks/Project", ViewNetWindow.standard_font);
        c.gridy++;
        content_pane.add(label, c);

        label = new TextLabel("900: System", ViewNetWindow.standard_font);
        c.gridy++;
        content_pane.add(label, c);

        // Below the headings the tabbed pane spans all five columns and takes every extra pixel
        // through weight 1 in both directions.
        c.gridx = 0;
        c.gridy++;
        c.gridwidth = 5;
        c.weightx = 1.0;
        c.weighty = 1.0;
        // Panels are built in the order shown; CreatePanel200 creates m_conv_timecode, which
        // RateChanged and the timecode handlers later use.
        JTabbedPane tabbed_pane = new JTabbedPane();
        tabbed_pane.addTab("000", CreatePanel000());
        tabbed_pane.addTab("100", CreatePanel100());
        tabbed_pane.addTab("200", CreatePanel200());
        tabbed_pane.addTab("300", CreatePanel300());
        tabbed_pane.addTab("400", CreatePanel400());
        tabbed_pane.addTab("500", CreatePanel500());
        tabbed_pane.addTab("600", CreatePanel600());
        tabbed_pane.addTab("700", CreatePanel700());
        tabbed_pane.addTab("800", CreatePanel800());
        tabbed_pane.addTab("900", CreatePanel900());

        content_pane.add(tabbed_pane, c);

        JPanel sub_panel = new JPanel();
        c.gridy++;
        c.weightx = 0.0;
        c.weighty = 0.0;
        sub_panel.setBackground(ViewNetWindow.background_grey);
        sub_panel.setLayout(new GridBagLayout());
        GridBagConstraints c2 = new GridBagConstraints();
        label = new TextLabel("Applies to:",
            ViewNetWindow.standard_font);
        c2.gridx = 0;
        c2.gridy = 0;
        c2.gridwidth = 1;
        c2.gridheight = 1;
        c2.weightx = 1;
        c2.weighty = 0;
        c2.fill = GridBagConstraints.BOTH;
        c2.insets = new Insets(0, 0, 0, 4);
        sub_panel.add(label, c2);

        // Apply changes sends only edited settings and Apply all sends every setting; both are
        // handled in actionPerformed.
        m_apply_changes_button = new LabelCommandButton("Apply changes", this, ViewNetWindow.standard_font);
        c2.gridx++;
        c2.weightx = 0.0;
        c2.insets = new Insets(0, 4, 0, 4);
        m_apply_changes_button.setEnabled(false);
        sub_panel.add(m_apply_changes_button, c2);

        LabelCommandButton button = new LabelCommandButton("Apply all", this, ViewNetWindow.standard_font);
        c2.gridx++;
        c2.insets = new Insets(0, 4, 0, 0);
        sub_panel.add(button, c2);

        content_pane.add(sub_panel, c);


        // Now set up panels for applying changes.
        
        ButtonGroup radio_buttons = new ButtonGroup();
        
        // Combines name, ident and serial number into one label, and actionPerformed recognises
        // this button by the whole string.
        m_original = new StringBuffer("Original machine (Name:")
        	.append(m_machine.GetMachineName()).append("    Ident:")
        	.append(m_machine.GetMachineID()).append("    Serial number:")
        	.append(m_machine.GetSerialNumber()).append(")").toString();
        LabelCommandRadioButton radio_button = new LabelCommandRadioButton(
        		m_original, this, true, ViewNetWindow.standard_font);
        c.gridy++;
        content_pane.add(radio_button, c);
        radio_buttons.add(radio_button);
        
        // Second choice, targeting machines by sync group and machine set; its text is the command
        // actionPerformed tests for.
        radio_button = new LabelCommandRadioButton("Sync group:", this, true, ViewNetWindow.standard_font);
        c.gridy++;
        c.gridwidth = 1;
        content_pane.add(radio_button, c);
        radio_buttons.add(radio_button);
        
        m_sync_groups = new JComboBox(c_sync_group_strings);
        c.gridx++;
        m_sync_groups.setFont(ViewNetWindow.standard_font);
        // Adds one because index 0 is All; the parent's selection is stored without that entry,
        // the reverse of the subtraction in GetSelectedMachines.
        m_sync_groups.setSelectedIndex(m_parent.GetSyncGroupSelection() + 1);
        m_sync_groups.addActionListener(this);
        // Both selectors start disabled to match the original-machine choice; actionPerformed
        // enables them when Sync group is chosen.
        m_sync_groups.setEnabled(false);
        content_pane.add(m_sync_groups, c);

        label = new TextLabel("     Machine set: ", ViewNetWindow.standard_font);
        c.gridx++;
        content_pane.add(label, c);
        m_machine_sets = new JComboBox();
        c.gridx++;
        m_machine_sets.setFont(ViewNetWindow.standard_font);
        // All is added first because ReviseMachineSetsList keeps item 0 and replaces only the
        // items after it.
        m_machine_sets.addItem("All");
        m_machine_sets.addActionListener(this);
        m_machine_sets.setEnabled(false);
        ReviseMachineSetsList();
        // Same one-entry offset as the sync group selector, since index 0 is All.
        m_machine_sets.setSelectedIndex(m_parent.GetMachineSetSelection() + 1);
        content_pane.add(
            m_machine_sets, c);

        sub_panel = new JPanel();
        c.gridx = 0;
        c.gridy++;
        c.gridwidth = 5;
        c.insets = new Insets(4, 4, 4, 4);
        sub_panel.setBackground(ViewNetWindow.background_grey);
        sub_panel.setLayout(new GridBagLayout());
        JPanel filler_panel = new JPanel();
        c2.gridx = 0;
        c2.gridy = 0;
        c2.weightx = 1;
        c2.insets = new Insets(0, 0, 0, 4);
        filler_panel.setBackground(ViewNetWindow.background_grey);
        sub_panel.add(filler_panel, c2);

        button = new LabelCommandButton("Revert", this, ViewNetWindow.standard_font);
        c2.gridx++;
        c2.weightx = 0.0;
        sub_panel.add(button, c2);

        button = new LabelCommandButton("Open", this, ViewNetWindow.standard_font);
        c2.gridx++;
        c2.insets = new Insets(0, 4, 0, 4);
        sub_panel.add(button, c2);

        button = new LabelCommandButton("Save", this, ViewNetWindow.standard_font);
        c2.gridx++;
        c2.insets = new Insets(0, 4, 0, 0);
        sub_panel.add(button, c2);

        content_pane.add(sub_panel, c);

        // Seeds the machine name field and the original settings with the name already known
        // locally, before any report from the machine.
        MachineNameChanged(m_machine.GetMachineName());

        // Sizes the window to its contents; it stays hidden until LastSettingReceived.
        pack();
    }

    /**
     * Takes the HybNet manager from the parent, asks the parent to open a connection for this
     * machine's network id and throws ConnRefusedException if that fails, then registers for each
     * status update this window handles. Several registrations are skipped for machine type 1, the
     * same type for which matching rows are left out of the panels and the handlers return early.
     */
    private void OpenConnection() throws ConnRefusedException {
        m_hybnet = m_parent.GetHybNet();

        int network_id = m_machine.GetNetworkID();
        int machine_type = m_machine.GetMachineType();

        // Register for status updates; some items are skipped for machine type 1.
        if (!m_parent.OpenConnection(network_id)) throw new ConnRefusedException();
        // Registration starts only after the connection has been opened.
        if (machine_type != 1){
        	m_hybnet.RegisterStatusUpdates(network_id, 126);
        }
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 30);
        }
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 130);
        }
        m_hybnet.RegisterStatusUpdates(network_id, 131);
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 125);
        }
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 58);
        }
        m_hybnet.RegisterStatusUpdates(network_id, 184);
        m_hybnet.RegisterStatusUpdates(network_id, 68);
        m_hybnet.RegisterStatusUpdates(network_id, 75);
        m_hybnet.RegisterStatusUpdates(network_id, 194);
        m_hybnet.RegisterStatusUpdates(network_id, 81);
        m_hybnet.RegisterStatusUpdates(network_id, 83);
        m_hybnet.RegisterStatusUpdates(network_id, 85);
        m_hybnet.RegisterStatusUpdates(network_id, 86);
        m_hybnet.RegisterStatusUpdates(network_id, 87);
        m_hybnet.RegisterStatusUpdates(network_id, 90);
        m_hybnet.RegisterStatusUpdates(network_id, 195);
        m_hybnet.RegisterStatusUpdates(network_id, 154);
        m_hybnet.RegisterStatusUpdates(network_id, 95);
        m_hybnet.RegisterStatusUpdates(network_id, 96);
        m_hybnet.RegisterStatusUpdates(network_id, 153);
        m_hybnet.RegisterStatusUpdates(network_id, 91);
        m_hybnet.RegisterStatusUpdates(network_id, 93);
        m_hybnet.RegisterStatusUpdates(network_id, 94);
        m_hybnet.RegisterStatusUpdates(network_id, 106);
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 107);
        }
        m_hybnet.RegisterStatusUpdates(network_id, 13);
        m_hybnet.RegisterStatusUpdates(network_id, 14);
        m_hybnet.RegisterStatusUpdates(network_id, 109);
        m_hybnet.RegisterStatusUpdates(network_id, 72);
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 190);
        }
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 21);
        }
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 23);
        }
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 145);
        }
        m_hybnet.RegisterStatusUpdates(network_id, 142);
        m_hybnet.RegisterStatusUpdates(network_id, 143);
        m_hybnet.RegisterStatusUpdates(network_id, 141);
        m_hybnet.RegisterStatusUpdates(network_id, 156);
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 160);
        }
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 155);
        }
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 157);
        }
        m_hybnet.RegisterStatusUpdates(network_id, 159);
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 150);
        }
        m_hybnet.RegisterStatusUpdates(network_id, 135);
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 124);
        }
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 123);
        }
        m_hybnet.RegisterStatusUpdates(network_id, 127);
        m_hybnet.RegisterStatusUpdates(network_id, 129);
        m_hybnet.RegisterStatusUpdates(network_id, 186);
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 128);
        }
        m_hybnet.RegisterStatusUpdates(network_id, 144);
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 98);
        }
        if (machine_type != 1){
            m_hybnet.RegisterStatusUpdates(network_id, 102);
        }
        m_hybnet.RegisterStatusUpdates(network_id, 103);
        m_hybnet.RegisterStatusUpdates(network_id, 67);
        // This one code is registered through RegisterStatusUpdatesQuiet; every other code here
        // uses RegisterStatusUpdates.
        m_hybnet.RegisterStatusUpdatesQuiet(network_id, 74);
        m_hybnet.RegisterStatusUpdates(network_id, 73);
    }

    /** Construct frame "000: Basic Setup" */
    private JPanel CreatePanel000(){
        // Every panel follows this layout: labels in column 0, controls in column 1, one row per
        // setting, and a filler panel one column right of and one row below the last control with
        // weight 1, so spare space gathers at the bottom right and the rows stay packed at the top
        // left.
        JPanel panel = new JPanel();
        panel.setBackground(ViewNetWindow.background_grey);
        panel.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();

        // Control mode
        TextLabel label = new TextLabel("Control mode:    ",
            ViewNetWindow.standard_font);
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0;
        c.weighty = 0;
        c.fill = GridBagConstraints.BOTH;
        c.insets = c_menu_textbox_button_insets;
        panel.add(label, c);

        m_control_mode_menu =
            new JComboBox(c_control_mode_strings);
        c.gridx++;
        m_control_mode_menu.setFont(ViewNetWindow.standard_font);
        // Index 0 is only a placeholder until the machine reports its value; the listener is
        // attached after this call, so setup raises no action event.
        m_control_mode_menu.setSelectedIndex(0);
        m_control_mode_menu.addActionListener(this);
        panel.add(m_control_mode_menu, c);

        // Frame reference
        label = new TextLabel("Frame reference:    ",
            ViewNetWindow.standard_font);
        c.gridx = 0;
        c.gridy++;
        panel.add(label, c);

        m_frame_ref_menu =
            new JComboBox(c_frame_ref_strings);
        c.gridx++;
        m_frame_ref_menu.setFont(ViewNetWindow.standard_font);
        m_frame_ref_menu.setSelectedIndex(0);
        m_frame_ref_menu.addActionListener(this);
        panel.add(m_frame_ref_menu, c);

        // Sample reference
        label = new TextLabel("Sample reference:    ",
            ViewNetWindow.standard_font);
        c.gridx = 0;
        c.gridy++;
        panel.add(label, c);

        m_sample_ref_menu =
            new JComboBox(c_sample_ref_strings);
        c.gridx++;
        m_sample_ref_menu.setFont(ViewNetWindow.standard_font);
        m_sample_ref_menu.setSelectedIndex(0);
        m_sample_ref_menu.addActionListener(this);
        panel.add(m_sample_ref_menu, c);

        // Timecode type
        label = new TextLabel("Timecode type:    ",
            ViewNetWindow.standard_font);
        c.gridx = 0;
        c.gridy++;
        panel.add(label, c);

        m_timecode_type_menu =
            new JComboBox(c_timecode_type_strings);
        c.gridx++;
        m_timecode_type_menu.setFont(ViewNetWindow.standard_font);
        m_timecode_type_menu.setSelectedIndex(0);
        m_timecode_type_menu.addActionListener(this);
        panel.add(m_timecode_type_menu, c);

        // Sample rate
        label = new TextLabel("Sample rate:    ",
            ViewNetWindow.standard_font);
        c.gridx = 0;
        c.gridy++;
        panel.add(label, c);

        m_sample_rate_menu =
            new JComboBox(c_sample_rate_strings);
        c.gridx++;
        m_sample_rate_menu.setFont(ViewNetWindow.standard_font);
        m_sample_rate_menu.setSelectedIndex(0);
        m_sample_rate_menu.addActionListener(this);
        panel.add(m_sample_rate_menu, c);

        // Varispeed rate

        label = new TextLabel("Varispeed rate:    ",
            ViewNetWindow.standard_font);
        c.gridx = 0;
        c.gridy++;
        panel.add(label, c);

        // Entered text reaches ProcessNewVariSpeed two ways: through actionPerformed with fix
        // true, which rewrites the field, and through ImmediateTextEntered with fix false.
        m_varispeed_rate_field = new ImmediateTextField(this, false, ViewNetWindow.simple_on_mac_font);
        c.gridx++;
        m_varispeed_rate_field.setMargin(c_text_field_margin);
        m_varispeed_rate_field.addActionListener(this);
        panel.add(m_varispeed_rate_field, c);

        // The filler goes to column 2 and the row after the varispeed field.
        JPanel filler_panel = new JPanel();
        c.gridx++;
        c.gridy++;
        c.weightx = 1;
        c.weighty = 1;
        filler_panel.setBackground(ViewNetWindow.background_grey);
        panel.add(filler_panel, c);
        return(panel);
    }
	/**
	 * Bus control panel, the same for every machine type: sync group, bus request and assignment,
	 * ident request and assignment, and the Lynx bus settings.
	 */
	private JPanel CreatePanel100()
	{
		// The panel.
		JPanel panel = new JPanel();
		panel.setBackground( ViewNetWindow.background_grey );
		panel.setLayout( new GridBagLayout() );
		GridBagConstraints c = new GridBagConstraints();
		
		// Sync group.
		TextLabel label = new TextLabel( "Sync group:    ", ViewNetWindow.standard_font );
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0;
		c.weighty = 0;
		c.fill = GridBagConstraints.BOTH;
		c.insets = c_menu_textbox_button_insets;
		panel.add( label, c );
		
		// Menu index and code coincide for sync groups, 0 to 3 shown as 1 to 4.
		m_sync_group_setting_menu = new JComboBox( c_sync_group_setting_strings );
		c.gridx++;
		m_sync_group_setting_menu.setFont( ViewNetWindow.standard_font );
		m_sync_group_setting_menu.setSelectedIndex( 0 );
		m_sync_group_setting_menu.addActionListener( this );
		panel.add( m_sync_group_setting_menu, c );
		
		// MMR bus request.
		label = new TextLabel( "MMR bus request:    ", ViewNetWindow.standard_font );
		c.gridx = 0;
		c.gridy++;
		panel.add( label, c );
		
		m_mmr_bus_req_menu = new JComboBox( c_mmr_bus_req_strings );
		c.gridx++;
		m_mmr_bus_req_menu.setFont( ViewNetWindow.standard_font );
		m_mmr_bus_req_menu.setSelectedIndex( 0 );
		m_mmr_bus_req_menu.addActionListener( this );
		panel.add( m_mmr_bus_req_menu, c );
		
		// MMR bus assigned.
		label = new TextLabel( "MMR bus assigned:    ", ViewNetWindow.standard_font );
		c.gridx = 0;
		c.gridy++;
		// Rows holding a read-only TextLabel use the taller c_text_label_insets so their text
		// lines up with the neighbouring controls; the next row switches back.
		c.insets = c_text_label_insets;
		panel.add( label, c );
		
		m_bus_stat_assigned_label = new TextLabel( "", ViewNetWindow.standard_font );
		c.gridx++;
		panel.add( m_bus_stat_assigned_label, c );
		
		// Machine ID request.
		label = new TextLabel( "Ident request:    ", ViewNetWindow.standard_font );
		c.gridx = 0;
		c.gridy++;
		c.insets = c_menu_textbox_button_insets;
		panel.add( label, c );
		
		// Text here is one based; ProcessNewMachineID subtracts one before storing.
		m_machine_id_req_field = new ImmediateTextField( this, false, ViewNetWindow.simple_on_mac_font );
		c.gridx++;
		m_machine_id_req_field.setMargin( c_text_field_margin );
		m_machine_id_req_field.addActionListener( this );
		m_machine_id_req_field.setColumns( 8 );
		panel.add( m_machine_id_req_field, c );
		
		// Machine ID assigned.
		label = new TextLabel( "Ident assigned:    ", ViewNetWindow.standard_font );
		c.gridx = 0;
		c.gridy++;
		c.insets = c_text_label_insets;
		panel.add( label, c );
		
		m_machine_id_assigned_label = new TextLabel( "", ViewNetWindow.standard_font );
		c.gridx++;
		panel.add( m_machine_id_assigned_label, c );
		
		// Lynx bus mode.
		label = new TextLabel( "Lynx bus:    ", ViewNetWindow.standard_font );
		c.gridx = 0;
		c.gridy++;
		c.insets = c_menu_textbox_button_insets;
		panel.add( label, c );
		
		m_lynx_bus_mode_menu = new JComboBox( c_lynx_bus_mode_strings );
		c.gridx++;
		m_lynx_bus_mode_menu.setFont( ViewNetWindow.standard_font );
		m_lynx_bus_mode_menu.setSelectedIndex( 0 );
		m_lynx_bus_mode_menu.addActionListener( this );
		panel.add( m_lynx_bus_mode_menu, c );
		
		// Lynx bus address.
		label = new TextLabel( "Lynx bus address:    ", ViewNetWindow.standard_font );
		c.gridx = 0;
		c.gridy++;
		panel.add( label, c );
		
		m_lynx_addr_field = new ImmediateTextField( this, false, ViewNetWindow.simple_on_mac_font );
		c.gridx++;
		m_lynx_addr_field.setMargin( c_text_field_margin );
		m_lynx_addr_field.addActionListener( this );
		panel.add( m_lynx_addr_field, c );
		
		// Lynx bus V500 mode.
		label = new TextLabel( "Lynx bus V500 mode:    ", ViewNetWindow.standard_font );
		c.gridx = 0;
		c.gridy++;
		panel.add( label, c );
		
		m_lynx_v500_off_on_menu = new JComboBox( c_off_on_strings );
		c.gridx++;
		m_lynx_v500_off_on_menu.setFont( ViewNetWindow.standard_font );
		m_lynx_v500_off_on_menu.setSelectedIndex( 0 );
		m_lynx_v500_off_on_menu.addActionListener( this );
		panel.add( m_lynx_v500_off_on_menu, c );
		
		// Filler panel for spacing.
		JPanel filler_panel = new JPanel();
		
		c.gridx++;
		c.gridy++;
		c.weightx = 1.0;
		c.weighty = 1.0;
		filler_panel.setBackground( ViewNetWindow.background_grey );
		panel.add( filler_panel, c );
		
		return panel;
	}
	private JPanel CreatePanel200()
	{
		// Several rows in this panel are left out for machine type 1 and the slip-commit row for
		// type 3, yet every control is still constructed. Code elsewhere can therefore read and
		// set all these fields without null checks, whatever the machine type.
		JPanel panel = new JPanel();
		panel.setBackground( ViewNetWindow.background_grey );
		panel.setLayout( new GridBagLayout() );
		GridBagConstraints c = new GridBagConstraints();
		
		// Record mode.
		TextLabel label = new TextLabel( "Record mode:    ", ViewNetWindow.standard_font );
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0;
		c.weighty = 0;
		c.fill = GridBagConstraints.BOTH;
		c.insets = c_menu_textbox_button_insets;
		// only add record mode option to machines other than type 1
		if( m_machine.GetMachineType() != 1 )
		{
			panel.add( label, c );
		}
		
		// Created even for type 1 so actionPerformed and the ...MenuState setters can refer to it;
		// it is only added to the panel for other types.
		m_record_mode_menu = new JComboBox( c_record_mode_strings );
		if( m_machine.GetMachineType() != 1 )
		{
			m_record_mode_menu.setFont( ViewNetWindow.standard_font );
			m_record_mode_menu.setSelectedIndex( 0 );
			m_record_mode_menu.addActionListener( this );
			c.gridx++;
			panel.add( m_record_mode_menu, c );
		}

		// only add all safe option to machines other than type 1
		if( m_machine.GetMachineType() != 1 )
		{
			label = new TextLabel( "All safe:    ", ViewNetWindow.standard_font );
			c.gridx = 0;
			c.gridy++;
			panel.add( label, c );
		}

		m_all_safe_mode_menu = new JComboBox( c_all_safe_mode_strings );
		if( m_machine.GetMachineType() != 1 )
		{
			c.gridx++;
			m_all_safe_mode_menu.setFont( ViewNetWindow.standard_font );
			m_all_safe_mode_menu.setSelectedIndex( 0 );
			m_all_safe_mode_menu.addActionListener( this );
			panel.add( m_all_safe_mode_menu, c );
		}

		// Loop mode.
		label = new TextLabel( "Loop mode:    ", ViewNetWindow.standard_font );
		// start a new row only if rows were added above
		if( m_machine.GetMachineType() != 1 )
		{
			// For type 1 nothing was added above, so the loop-mode label takes row 0 column 0 and
			// its menu column 1 of the same row.
			c.gridx = 0;
			c.gridy++;
		}
		panel.add( label, c );
		
		m_loop_mode_menu = new JComboBox( c_loop_mode_strings );
		c.gridx++;
		m_loop_mode_menu.setFont( ViewNetWindow.standard_font );
		m_loop_mode_menu.setSelectedIndex( 0 );
		m_loop_mode_menu.addActionListener( this );
		panel.add( m_loop_mode_menu, c );

		// Loop record mode.
		label = new TextLabel( "Loop record:    ", ViewNetWindow.standard_font );
		// only add loop record to machines other than type 1
		if( m_machine.GetMachineType() != 1 )
		{
			c.gridx = 0;
			c.gridy++;
			panel.add( label, c );
		}
		m_loop_record_mode_menu = new JComboBox( c_loop_record_mode_strings );
		if( m_machine.GetMachineType() != 1 )
		{
			c.gridx++;
			m_loop_record_mode_menu.setFont( ViewNetWindow.standard_font );
			m_loop_record_mode_menu.setSelectedIndex( 0 );
			m_loop_record_mode_menu.addActionListener( this );
			panel.add( m_loop_record_mode_menu, c );
		}
		
		// Pre roll.
		label = new TextLabel( "Pre-roll:    ", ViewNetWindow.standard_font );
		c.gridx = 0;
		c.gridy++;
		panel.add( label, c );
		// The conversion timecode takes its display options from the viewer preferences: display
		// mode 2 with footage enabled when feet and frames are shown, otherwise mode 1, with
		// user-zero adjustment and 12-hour display off.
		m_conv_timecode = new TimeCode();
		
		ViewNetPreferences prefs = m_parent.GetPreferences();
		m_conv_timecode.SetSubfDisplayReq( prefs.GetShowSubframes() );
		m_conv_timecode.SetDisplayMode( prefs.GetShowFeetFrames() ? (byte) 2 : (byte) 1 );
		m_conv_timecode.SetFootageEnabled( prefs.GetShowFeetFrames() );
		m_conv_timecode.SetUserZeroAdj( false );
		m_conv_timecode.SetUser12Hour( false );
		
		// Starts at sample index 0 and shares m_conv_timecode with the other three timecode
		// fields; entries come back through TimeCodeTextFieldTimeCodeEntered.
		m_pre_roll_field = new TimeCodeTextField( 0L, this, m_conv_timecode, true, ViewNetWindow.simple_on_mac_font );
		c.gridx++;
		panel.add( m_pre_roll_field, c );
		
		// Post roll.
		label = new TextLabel( "Post-roll:    ", ViewNetWindow.standard_font );
		c.gridx = 0;
		c.gridy++;
		panel.add( label, c );
		
		m_post_roll_field = new TimeCodeTextField( 0L, this, m_conv_timecode, true, ViewNetWindow.simple_on_mac_font );
		c.gridx++;
		panel.add( m_post_roll_field, c );
		
		// Next/prev mode.
		label = new TextLabel( "Next/prev mode:    ", ViewNetWindow.standard_font );
		c.gridx = 0;
		c.gridy++;
		panel.add( label, c );
		
		
		m_next_prev_mode_menu = new JComboBox( c_next_prev_mode_strings );
		c.gridx++;
		m_next_prev_mode_menu.setFont( ViewNetWindow.standard_font );
		m_next_prev_mode_menu.setSelectedIndex( 0 );
		m_next_prev_mode_menu.addActionListener( this );
		panel.add( m_next_prev_mode_menu, c );
		
		// Edit sync mode.
		label = new TextLabel( "Edit sync mode:    ", ViewNetWindow.standard_font );
		c.gridx = 0;
		c.gridy++;
		panel.add( label, c );
		
		
		m_edit_sync_mode_menu = new JComboBox( c_edit_sync_mode_strings );
		c.gridx++;
		m_edit_sync_mode_menu.setFont( ViewNetWindow.standard_font );
		m_edit_sync_mode_menu.setSelectedIndex( 0 );
		m_edit_sync_mode_menu.addActionListener( this );
		panel.add( m_edit_sync_mode_menu, c );
		
		// Tape mode play start time.
		// only add tape mode start for machines other than type 1
		if( m_machine.GetMachineType() != 1 )
		{
			label = new TextLabel( "Tape mode start:    ", ViewNetWindow.standard_font );
			c.gridx = 0;
			c.gridy++;
			panel.add( label, c );
		}
		
		// Built for every type so TimeCodeTextFieldTimeCodeEntered and SetTapeModeStartFieldState
		// always have a field to work on.
		m_tape_mode_start_field = new TimeCodeTextField( 0L, this, m_conv_timecode, true, ViewNetWindow.simple_on_mac_font );
		if( m_machine.GetMachineType() != 1 )
		{
			c.gridx++;
			panel.add( m_tape_mode_start_field, c );
		}
		
		// Tape mode play length.
		// only add tape mode length for machines other than type 1
		if( m_machine.GetMachineType() != 1 )
		{		
			label = new TextLabel( "Tape mode length:    ", ViewNetWindow.standard_font );
			c.gridx = 0;
			c.gridy++;
			panel.add( label, c );
		}
		
		m_tape_mode_length_field = new TimeCodeTextField( 0L, this, m_conv_timecode, true, ViewNetWindow.simple_on_mac_font );
		if( m_machine.GetMachineType() != 1 )
		{
			c.gridx++;
			panel.add( m_tape_mode_length_field, c );
		}

		// Dailies mode.
		// only add dailies mode for machines other than type 1
		if( m_machine.GetMachineType() != 1 )
		{					
			label = new TextLabel( "Dailies mode:    ", ViewNetWindow.standard_font );
			c.gridx = 0;
			c.gridy++;
			panel.add( label, c );
		}
		
		m_dailies_off_on_menu = new JComboBox( c_off_on_strings );
		if( m_machine.GetMachineType() != 1 )
		{					
			c.gridx++;
			m_dailies_off_on_menu.setFont( ViewNetWindow.standard_font );
			m_dailies_off_on_menu.setSelectedIndex( 0 );
			m_dailies_off_on_menu.addActionListener( this );
			panel.add( m_dailies_off_on_menu, c );
		}
		// Slip commit.
		// only add slip commit for machines other than type 3
		if( m_machine.GetMachineType() != 3 )
		{
			label = new TextLabel( "Slip commit:    ", ViewNetWindow.standard_font );
			c.gridx = 0;
			c.gridy++;
			// extra space above this line
			c.insets = c_normal_top_space_insets;
			panel.add( label, c );
		}

		// The slip-commit menu holds All tracks at index 0 and Track i at index i; actionPerformed
		// maps index 0 to 255 and Track i to i - 1. With 8 tracks the menu has 9 entries and Track
		// 3 sends 2; with 0 tracks only All tracks remains.
		int num_tracks = m_machine.GetNumberOfTracks();
		String[] slip_commit_strings = new String[ num_tracks+1 ];
		slip_commit_strings[ 0 ] = "All tracks";
		for( int i=1; i<=num_tracks; i++ )
			slip_commit_strings[ i ] = new StringBuffer( "Track " ).append( i ).toString();
		
		m_slip_commit_menu = new JComboBox( slip_commit_strings );
		if( m_machine.GetMachineType() != 3 )
		{
			c.gridx++;
			m_slip_commit_menu.setFont( ViewNetWindow.standard_font );
			m_slip_commit_menu.setSelectedIndex( 0 );
			m_slip_commit_menu.addActionListener( this );
			panel.add( m_slip_commit_menu, c );
			// The Commit button sits to the right of the menu in the same row, with extra left
			// space.
			LabelCommandButton button = new LabelCommandButton( "Commit", this, ViewNetWindow.standard_font );
			c.gridx++;
			// extra space left of this button
			c.insets = c_normal_left_top_space_insets;
			panel.add( button, c );
		}
		
		// Filler panel for spacing.
		JPanel filler_panel = new JPanel();
		
		c.gridx++;
		c.gridy++;
		c.weightx = 1.0;
		c.weighty = 1.0;
		// Insets are reset because the slip-commit row switched them to the top- and left-space
		// variants.
		c.insets = c_menu_textbox_button_insets;
		filler_panel.setBackground( ViewNetWindow.background_grey );
		panel.add( filler_panel, c );
		
		return panel;
	}
	/**
	 * Biphase panel, the same for every machine type.
	 */
	private JPanel CreatePanel300()
	{
		// The panel.
		JPanel panel = new JPanel();
		panel.setBackground( ViewNetWindow.background_grey );
		panel.setLayout( new GridBagLayout() );
		GridBagConstraints c = new GridBagConstraints();
		
		// Biphase frame rate.
		TextLabel label = new TextLabel( "Biphase frame rate:    ", ViewNetWindow.standard_font );
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0;
		c.weighty = 0;
		c.fill = GridBagConstraints.BOTH;
		c.insets = c_menu_textbox_button_insets;
		panel.add( label, c );
		
		// Biphase frame rate, pulse rate and input menus are each wired to actionPerformed and
		// start at index 0 until reported.
		m_biphase_frame_rate_menu = new JComboBox( c_biphase_frame_rate_strings );
		m_biphase_frame_rate_menu.setFont( ViewNetWindow.standard_font );
		m_biphase_frame_rate_menu.setSelectedIndex( 0 );
		m_biphase_frame_rate_menu.addActionListener( this );
		c.gridx++;
		panel.add( m_biphase_frame_rate_menu, c );
		
		// Biphase pulse rate.
		label = new TextLabel( "Biphase pulse rate:    ", ViewNetWindow.standard_font );
		c.gridx = 0;
		c.gridy++;
		panel.add( label, c );
		
		m_biphase_pulse_rate_menu = new JComboBox( c_biphase_pulse_rate_strings );
		m_biphase_pulse_rate_menu.setFont( ViewNetWindow.standard_font );
		m_biphase_pulse_rate_menu.setSelectedIndex( 0 );
		m_biphase_pulse_rate_menu.addActionListener( this );
		c.gridx++;
		panel.add( m_biphase_pulse_rate_menu, c );
		
		// Biphase input.
		label = new TextLabel( "Biphase input:    ", ViewNetWindow.standard_font );
		c.gridx = 0;
		c.gridy++;
		panel.add( label, c );
		
		m_biphase_input_menu = new JComboBox( c_biphase_input_strings );
		m_biphase_input_menu.setFont( ViewNetWindow.standard_font );
		m_biphase_input_menu.setSelectedIndex( 0 );
		m_biphase_input_menu.addActionListener( this );
		c.gridx++;
		panel.add( m_biphase_input_menu, c );
		
		// Filler panel for spacing.
		JPanel filler_panel = new JPanel();
		
		c.gridx++;
		c.gridy++;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.insets = c_menu_textbox_button_insets;
		filler_panel.setBackground( ViewNetWindow.background_grey );
		panel.add( filler_panel, c );
		
		return panel;
	}

  /**
   * Fills the remote-control panel. The first editor device entry names the machine itself and
   * depends on its type: types -2 and 0 share one name, types 1 and 3 each have their own, and any
   * other type gets Self.
   */
  private JPanel CreatePanel400()
    {
    JPanel panel = new JPanel();
    panel.setBackground(ViewNetWindow.background_grey);
    panel.setLayout(new GridBagLayout());

    GridBagConstraints c = new GridBagConstraints();

    TextLabel label = new TextLabel("Editor device:    ", ViewNetWindow.standard_font);
    c.gridx = 0;
    c.gridy = 0;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.fill = GridBagConstraints.BOTH;
    c.insets = c_menu_textbox_button_insets;
    panel.add(label, c);

    // Add the system identification string into the Editor Device menu string array

    switch (m_machine.GetMachineType())
      {
      case -2:
      case 0:
        m_editor_device_strings[0] = "Tascam MMR-8";
        break;
      case 1:
        m_editor_device_strings[0] = "Tascam MMP-16";
        break;
      case 3:
        m_editor_device_strings[0] = "Tascam MDX";
        break;
      default:
        m_editor_device_strings[0] = "Self";
        break;
      }

    // The array entry must be set before this line, since the combo box takes its items from the
    // array when it is built.
    m_editor_device_menu = new JComboBox(m_editor_device_strings);
    m_editor_device_menu.setFont(ViewNetWindow.standard_font);
    m_editor_device_menu.setSelectedIndex(0);
    m_editor_device_menu.addActionListener(this);
    c.gridx++;
    panel.add(m_editor_device_menu, c);

    if (m_machine.GetMachineType() != 1)
      {
      label = new TextLabel("Editor auto EE:    ", ViewNetWindow.standard_font);
      c.gridx = 0;
      c.gridy++;
      panel.add(label, c);
      }

    m_editor_auto_ee_off_on_menu = new JComboBox(c_off_on_strings);

    if (m_machine.GetMachineType() != 1)
      {
      m_editor_auto_ee_off_on_menu.setFont(ViewNetWindow.standard_font);
      m_editor_auto_ee_off_on_menu.setSelectedIndex(0);
      m_editor_auto_ee_off_on_menu.addActionListener(this);
      c.gridx++;
      panel.add(m_editor_auto_ee_off_on_menu, c);
      }

    if (m_machine.GetMachineType() != 1)
      {
      label = new TextLabel("Editor edit field:    ", ViewNetWindow.standard_font);
      c.gridx = 0;
      c.gridy++;
      panel.add(label, c);
      }

    m_editor_edit_field_menu = new JComboBox(c_editor_edit_field_strings);

    if (m_machine.GetMachineType() != 1)
      {
      m_editor_edit_field_menu.setFont(ViewNetWindow.standard_font);
      m_editor_edit_field_menu.setSelectedIndex(0);
      m_editor_edit_field_menu.addActionListener(this);
      c.gridx++;
      panel.add(m_editor_edit_field_menu, c);
      }

    if (m_machine.GetMachineType() != 1)
      {
      label = new TextLabel("Editor track arm:    ", ViewNetWindow.standard_font);
      c.gridx = 0;
      c.gridy++;
      panel.add(label, c);
      }

    m_editor_track_arm_mode_menu = new JComboBox(c_editor_track_arm_mode_strings);

    if (m_machine.GetMachineType() != 1)
      {
      m_editor_track_arm_mode_menu.setFont(ViewNetWindow.standard_font);
      m_editor_track_arm_mode_menu.setSelectedIndex(0);
      m_editor_track_arm_mode_menu.addActionListener(this);
      c.gridx++;
      panel.add(m_editor_track_arm_mode_menu, c);
      }

    // Editor chase and MIDI device ID are shown for every type; the rows between them depend on
    // the type.
    label = new TextLabel("Editor chase:    ", ViewNetWindow.standard_font);
    c.gridx = 0;
    c.gridy++;
    panel.add(label, c);

    m_editor_chase_mode_menu = new JComboBox(c_editor_chase_mode_strings);

    m_editor_chase_mode_menu.setFont(ViewNetWindow.standard_font);
    m_editor_chase_mode_menu.setSelectedIndex(0);
    m_editor_chase_mode_menu.addActionListener(this);
    c.gridx++;
    panel.add(m_editor_chase_mode_menu, c);

    if (m_machine.GetMachineType() != 1)
      {
      label = new TextLabel("Parallel track arm:    ", ViewNetWindow.standard_font);
      c.gridx = 0;
      c.gridy++;
      panel.add(label, c);
      }

    m_parallel_track_arm_mode_menu = new JComboBox(c_parallel_track_arm_mode_strings);

    if (m_machine.GetMachineType() != 1)
      {
      m_parallel_track_arm_mode_menu.setFont(ViewNetWindow.standard_font);
      m_parallel_track_arm_mode_menu.setSelectedIndex(0);
      m_parallel_track_arm_mode_menu.addActionListener(this);
      c.gridx++;
      panel.add(m_parallel_track_arm_mode_menu, c);
      }

    label = new TextLabel("MIDI device ID:    ", ViewNetWindow.standard_font);
    c.gridx = 0;
    c.gridy++;
    panel.add(label, c);
    // The MIDI device ID is entered one based and stored zero based by ProcessNewMidiDeviceID.
    m_midi_device_id_field = new ImmediateTextField(this, false, ViewNetWindow.simple_on_mac_font);
    c.gridx++;
    m_midi_device_id_field.setMargin(c_text_field_margin);
    m_midi_device_id_field.addActionListener(this);
    panel.add(m_midi_device_id_field, c);

    JPanel filler_panel = new JPanel();
    c.gridx++;
    c.gridy++;
    c.weightx = 1.0;
    c.weighty = 1.0;
    c.insets = c_menu_textbox_button_insets;
    filler_panel.setBackground(ViewNetWindow.background_grey);
    panel.add(filler_panel, c);

    return(panel);
    }

  private JPanel CreatePanel500()
    {
    // Audio panel. For type 1 only crossfade, meter reference level, clip LED, reference tone and
    // remote meter source appear, and crossfade then becomes row 0.
    JPanel panel = new JPanel();
    panel.setBackground(ViewNetWindow.background_grey);
    panel.setLayout(new GridBagLayout());

    GridBagConstraints c = new GridBagConstraints();

    TextLabel label = new TextLabel("Input source:    ", ViewNetWindow.standard_font);
    c.gridx = 0;
    c.gridy = 0;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.fill = GridBagConstraints.BOTH;
    c.insets = c_menu_textbox_button_insets;

    if (m_machine.GetMachineType() != 1)
      panel.add(label, c);

    m_input_source_menu = new JComboBox(c_input_source_strings);

    if (m_machine.GetMachineType() != 1)
      {
      m_input_source_menu.setFont(ViewNetWindow.standard_font);
      m_input_source_menu.setSelectedIndex(0);
      m_input_source_menu.addActionListener(this);
      c.gridx++;
      panel.add(m_input_source_menu, c);
      }

    if (m_machine.GetMachineType() != 1)
      {
      label = new TextLabel("Auto input:    ", ViewNetWindow.standard_font);
      c.gridx = 0;
      c.gridy++;
      panel.add(label, c);
      }

    m_auto_input_mode_menu = new JComboBox(c_auto_input_mode_strings);

    if (m_machine.GetMachineType() != 1)
      {
      m_auto_input_mode_menu.setFont(ViewNetWindow.standard_font);
      m_auto_input_mode_menu.setSelectedIndex(0);
      m_auto_input_mode_menu.addActionListener(this);
      c.gridx++;
      panel.add(m_auto_input_mode_menu, c);
      }

    label = new TextLabel("Crossfade:    ", ViewNetWindow.standard_font);

    // A new row is started only when the input rows above were added; for type 1 the crossfade
    // label stays at row 0 column 0.
    if (m_machine.GetMachineType() != 1)
      {
      c.gridx = 0;
      c.gridy++;
      }

    panel.add(label, c);
    m_crossfade_length_field = new ImmediateTextField(this, false, ViewNetWindow.simple_on_mac_font);
    c.gridx++;
    m_crossfade_length_field.setMargin(c_text_field_margin);
    m_crossfade_length_field.addActionListener(this);
    panel.add(m_crossfade_length_field, c);

    label = new TextLabel("Meter reference level:    ", ViewNetWindow.standard_font);
    c.gridx = 0;
    c.gridy++;
    panel.add(label, c);
    // Shows the level as -N dBFS; ProcessNewMeterRefLevel reads only the digits back, so the minus
    // sign and the unit do not affect parsing.
    m_meter_ref_level_field = new ImmediateTextField(this, false, ViewNetWindow.simple_on_mac_font);
    c.gridx++;
    m_meter_ref_level_field.setMargin(c_text_field_margin);
    m_meter_ref_level_field.addActionListener(this);
    panel.add(m_meter_ref_level_field, c);

    if (m_machine.GetMachineType() != 1)
      {
      label = new TextLabel("Meter calibrate:    ", ViewNetWindow.standard_font);
      c.gridx = 0;
      c.gridy++;
      panel.add(label, c);
      }

    m_meter_calibrate_off_on_menu = new JComboBox(c_off_on_strings);

    if (m_machine.GetMachineType() != 1)
      {
      m_meter_calibrate_off_on_menu.setFont(ViewNetWindow.standard_font);
      m_meter_calibrate_off_on_menu.setSelectedIndex(0);
      m_meter_calibrate_off_on_menu.addActionListener(this);
      c.gridx++;
      panel.add(m_meter_calibrate_off_on_menu, c);
      }

    label = new TextLabel("Clip LED on play:    ", ViewNetWindow.standard_font);
    c.gridx = 0;
    c.gridy++;
    panel.add(label, c);

    m_clip_led_off_on_menu = new JComboBox(c_off_on_strings);

    m_clip_led_off_on_menu.setFont(ViewNetWindow.standard_font);
    m_clip_led_off_on_menu.setSelectedIndex(0);
    m_clip_led_off_on_menu.addActionListener(this);
    c.gridx++;
    panel.add(m_clip_led_off_on_menu, c);

    label = new TextLabel("Reference tone:    ", ViewNetWindow.standard_font);
    c.gridx = 0;
    c.gridy++;
    panel.add(label, c);

    m_ref_tone_off_on_menu = new JComboBox(c_off_on_strings);

    m_ref_tone_off_on_menu.setFont(ViewNetWindow.standard_font);
    m_ref_tone_off_on_menu.setSelectedIndex(0);
    m_ref_tone_off_on_menu.addActionListener(this);
    c.gridx++;
    panel.add(m_ref_tone_off_on_menu, c);

    if (m_machine.GetMachineType() != 1)
      {
      label = new TextLabel("Gapless punchout:    ", ViewNetWindow.standard_font);
      c.gridx = 0;
      c.gridy++;
      panel.add(label, c);
      }

    m_gapless_punchout_off_on_menu = new JComboBox(c_off_on_strings);

    if (m_machine.GetMachineType() != 1)
      {
      m_gapless_punchout_off_on_menu.setFont(ViewNetWindow.standard_font);
      m_gapless_punchout_off_on_menu.setSelectedIndex(0);
      m_gapless_punchout_off_on_menu.addActionListener(this);
      c.gridx++;
      panel.add(m_gapless_punchout_off_on_menu, c);
      }

    label = new TextLabel("Remote meter source:    ", ViewNetWindow.standard_font);
    c.gridx = 0;
    c.gridy++;
    panel.add(label, c);

    m_remote_meter_source_menu = new JComboBox(c_remote_meter_source_strings);

    m_remote_meter_source_menu.setFont(ViewNetWindow.standard_font);
    m_remote_meter_source_menu.setSelectedIndex(0);
    m_remote_meter_source_menu.addActionListener(this);
    c.gridx++;
    panel.add(m_remote_meter_source_menu, c);

    JPanel filler_panel = new JPanel();
    c.gridx++;
    c.gridy++;
    c.weightx = 1.0;
    c.weighty = 1.0;
    c.insets = c_menu_textbox_button_insets;
    filler_panel.setBackground(ViewNetWindow.background_grey);
    panel.add(filler_panel, c);

    return(panel);
    }

  private JPanel CreatePanel600()
    {
    // Digital I/O panel; for type 1 only the output delay row appears, and it takes row 0 by the
    // same rule as the crossfade row in the audio panel.
    JPanel panel = new JPanel();
    panel.setBackground(ViewNetWindow.background_grey);
    panel.setLayout(new GridBagLayout());

    GridBagConstraints c = new GridBagConstraints();

    TextLabel label = new TextLabel("Digital input ref. track:    ", ViewNetWindow.standard_font);
    c.gridx = 0;
    c.gridy = 0;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.fill = GridBagConstraints.BOTH;
    c.insets = c_menu_textbox_button_insets;

    if (m_machine.GetMachineType() != 1)
      panel.add(label, c);

    m_dig_in_ref_track_menu = new JComboBox(c_dig_in_ref_track_strings);

    if (m_machine.GetMachineType() != 1)
      {
      m_dig_in_ref_track_menu.setFont(ViewNetWindow.standard_font);
      m_dig_in_ref_track_menu.setSelectedIndex(0);
      m_dig_in_ref_track_menu.addActionListener(this);
      c.gridx++;
      panel.add(m_dig_in_ref_track_menu, c);
      }

    if (m_machine.GetMachineType() != 1)
      {
      label = new TextLabel("Digital input delay:    ", ViewNetWindow.standard_font);
      c.gridx = 0;
      c.gridy++;
      panel.add(label, c);
      }

    // The delay fields show 0 as Internal and other values as N samples; the digit-only parsing
    // reads Internal back as 0.
    m_dig_in_delay_field = new ImmediateTextField(this, false, ViewNetWindow.simple_on_mac_font);

    if (m_machine.GetMachineType() != 1)
      {
      c.gridx++;
      m_dig_in_delay_field.setMargin(c_text_field_margin);
      m_dig_in_delay_field.addActionListener(this);
      m_dig_in_delay_field.setColumns(9);
      panel.add(m_dig_in_delay_field, c);
      }

    label = new TextLabel("Digital output delay:    ", ViewNetWindow.standard_font);

    if (m_machine.GetMachineType() != 1)
      {
      c.gridx = 0;
      c.gridy++;
      }

    panel.add(label, c);
    m_dig_out_delay_field = new ImmediateTextField(this, false, ViewNetWindow.simple_on_mac_font);
    c.gridx++;
    m_dig_out_delay_field.setMargin(c_text_field_margin);
    m_dig_out_delay_field.addActionListener(this);
    m_dig_out_delay_field.setColumns(9);
    panel.add(m_dig_out_delay_field, c);

    JPanel filler_panel = new JPanel();
    c.gridx++;
    c.gridy++;
    c.weightx = 1.0;
    c.weighty = 1.0;
    c.insets = c_menu_textbox_button_insets;
    filler_panel.setBackground(ViewNetWindow.background_grey);
    panel.add(filler_panel, c);

    return(panel);
    }

  private JPanel CreatePanel700()
    {
    // Disk panel: the encoding and record disk rows exist only for types other than 1, while the
    // target disk with its Cleanup button and the mounted-disk list are shown for every type.
    JPanel panel = new JPanel();
    panel.setBackground(ViewNetWindow.background_grey);
    panel.setLayout(new GridBagLayout());

    GridBagConstraints c = new GridBagConstraints();

    TextLabel label = new TextLabel("Disk encoding:    ", ViewNetWindow.standard_font);
    c.gridx = 0;
    c.gridy = 0;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.fill = GridBagConstraints.BOTH;
    c.insets = c_menu_textbox_button_insets;

    if (m_machine.GetMachineType() != 1)
      panel.add(label, c);

    m_disk_encoding_menu = new JComboBox(c_disk_encoding_strings);

    if (m_machine.GetMachineType() != 1)
      {
      m_disk_encoding_menu.setFont(ViewNetWindow.standard_font);
      m_disk_encoding_menu.setSelectedIndex(0);
      m_disk_encoding_menu.addActionListener(this);
      c.gridx++;
      panel.add(m_disk_encoding_menu, c);
      }

    if (m_machine.GetMachineType() != 1)
      {
      label = new TextLabel("Record disk SCSI ID:    ", ViewNetWindow.standard_font);
      c.gridx = 0;
      c.gridy++;
      panel.add(label, c);
      }

    m_rec_disk_field = new ImmediateTextField(this, false, ViewNetWindow.simple_on_mac_font);

    if (m_machine.GetMachineType() != 1)
      {
      c.gridx++;
      m_rec_disk_field.setMargin(c_text_field_margin);
      m_rec_disk_field.addActionListener(this);
      panel.add(m_rec_disk_field, c);
      }

    label = new TextLabel("Target disk:    ", ViewNetWindow.standard_font);

    if (m_machine.GetMachineType() != 1)
      {
      c.gridx = 0;
      c.gridy++;
      c.insets = c_normal_top_space_insets;
      }

    panel.add(label, c);
    // Starts with the text 0 to match the initial m_disk_op_target.
    m_disk_op_target_field = new ImmediateTextField("0", this, true, ViewNetWindow.simple_on_mac_font);
    c.gridx++;
    m_disk_op_target_field.setMargin(c_text_field_margin);
    m_disk_op_target_field.addActionListener(this);
    m_disk_op_target_field.setColumns(5);
    panel.add(m_disk_op_target_field, c);

    LabelCommandButton button = new LabelCommandButton("Cleanup", this, ViewNetWindow.standard_font);
    c.gridx++;

    // With the type-dependent rows present the target row starts a new group and gets space above
    // and left of the button; for type 1 it is the first row, so only the left space is used.
    if (m_machine.GetMachineType() != 1)
      c.insets = c_normal_left_top_space_insets;
    else
      c.insets = c_normal_left_space_insets;

    panel.add(button, c);

    label = new TextLabel("Disks mounted:    ", ViewNetWindow.standard_font);
    c.gridx = 0;
    c.gridy++;
    c.insets = c_text_label_insets;
    panel.add(label, c);

    m_disks_mounted_label = new TextLabel("", ViewNetWindow.standard_font);
    c.gridx++;
    panel.add(m_disks_mounted_label, c);

    JPanel filler_panel = new JPanel();
    // Skips two columns so the filler sits right of the Cleanup button's column, in column 3.
    c.gridx += 2;
    c.gridy++;
    c.weightx = 1.0;
    c.weighty = 1.0;
    c.insets = c_menu_textbox_button_insets;
    filler_panel.setBackground(ViewNetWindow.background_grey);
    panel.add(filler_panel, c);

    return(panel);
    }

  private JPanel CreatePanel800()
    {
    // Tracks/project panel. The limits of 31 and 7 characters come from ProcessNewProjectName and
    // ProcessNewTrackPrefix, not from the fields' column widths.
    JPanel panel = new JPanel();
    panel.setBackground(ViewNetWindow.background_grey);
    panel.setLayout(new GridBagLayout());

    GridBagConstraints c = new GridBagConstraints();

    TextLabel label = new TextLabel("Project name:    ", ViewNetWindow.standard_font);
    c.gridx = 0;
    c.gridy = 0;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.fill = GridBagConstraints.BOTH;
    c.insets = c_menu_textbox_button_insets;
    panel.add(label, c);
    m_project_name_field = new ImmediateTextField(this, true, ViewNetWindow.simple_on_mac_font);
    c.gridx++;
    m_project_name_field.setColumns(12);
    m_project_name_field.setMargin(c_text_field_margin);
    m_project_name_field.addActionListener(this);
    panel.add(m_project_name_field, c);

    label = new TextLabel("Track prefix:    ", ViewNetWindow.standard_font);
    c.gridx = 0;
    c.gridy++;
    panel.add(label, c);
    m_track_prefix_field = new ImmediateTextField(this, true, ViewNetWindow.simple_on_mac_font);
    c.gridx++;
    m_track_prefix_field.setColumns(7);
    m_track_prefix_field.setMargin(c_text_field_margin);
    m_track_prefix_field.addActionListener(this);
    panel.add(m_track_prefix_field, c);

    JPanel filler_panel = new JPanel();
    c.gridx++;
    c.gridy++;
    c.weightx = 1.0;
    c.weighty = 1.0;
    c.insets = c_menu_textbox_button_insets;
    filler_panel.setBackground(ViewNetWindow.background_grey);
    panel.add(filler_panel, c);

    return(panel);
    }

	// ---------------------------------------------
	// panel with date, version, user settings and
	// machine name
	// ---------------------------------------------

	private JPanel CreatePanel900()
	{
		// System panel: date and time, software version, user-setting store and recall, and
		// machine name.
		JPanel panel = new JPanel();

		panel.setBackground(ViewNetWindow.background_grey);

		panel.setLayout(new GridBagLayout());
 
		GridBagConstraints c = new GridBagConstraints();

		// to begin with, date and time stuff
		
		TextLabel label = new TextLabel("Date and time:    ", ViewNetWindow.standard_font);

		c.gridx = 0;
		c.gridy = 0;

		c.gridwidth = 1;
		c.gridheight = 1;

		c.weightx = 0.0;
		c.weighty = 0.0;
		c.fill = GridBagConstraints.BOTH;

		c.insets = c_menu_textbox_button_insets;

		panel.add(label, c);

		// The date field's text follows m_formatter's pattern; text that does not parse is ignored
		// in actionPerformed.
		m_date_time_field = new ImmediateTextField(this, true, ViewNetWindow.simple_on_mac_font);

		c.gridx++;

		m_date_time_field.setColumns(13);

		m_date_time_field.setMargin(c_text_field_margin);

		m_date_time_field.addActionListener(this);

		panel.add(m_date_time_field, c);
	
		// software version 

		label = new TextLabel("Software version:    ", ViewNetWindow.standard_font);

		c.gridx = 0;
		c.gridy++;

		c.insets = c_text_label_insets;

		panel.add(label, c);

		// Shows Unknown until SoftwareVersionReceived supplies the text.
		m_software_version = new TextLabel("Unknown", ViewNetWindow.standard_font);

		c.gridx++;

		panel.add(m_software_version, c);

		// user settings store and recall

		label = new TextLabel("Store user settings:    ", ViewNetWindow.standard_font);

		c.gridx = 0;
		c.gridy++;

		c.insets = c_normal_top_space_insets;

		panel.add(label, c);

		m_user_settings_menu = new JComboBox(c_user_settings_strings);

		m_user_settings_menu.setFont(ViewNetWindow.standard_font);

		m_user_settings_menu.setSelectedIndex(0);

		m_user_settings_menu.addActionListener(this);

		c.gridx++;

		panel.add(m_user_settings_menu, c);

		c_store_button = new LabelCommandButton("Store", this, ViewNetWindow.standard_font);
	
		c.gridx++;

		c.insets = c_normal_left_top_space_insets;

		panel.add(c_store_button, c);

		// The Recall button keeps the Store button's column, since gridx is not reset, and goes
		// one row lower.
		LabelCommandButton button = new LabelCommandButton("Recall", this, ViewNetWindow.standard_font);
		
		c.gridy++;

		c.insets = c_normal_left_space_insets;

		panel.add(button, c);

		// now machine name stuff

		label = new TextLabel("Machine name:    ", ViewNetWindow.standard_font);

		c.gridx = 0;
		c.gridy++;

		c.insets = c_menu_textbox_button_insets;

		panel.add(label, c);

		// text box
		m_machine_name_field = new ImmediateTextField(this, true, ViewNetWindow.simple_on_mac_font);

		c.gridx++;

		m_machine_name_field.setColumns(13);

		m_machine_name_field.setMargin(c_text_field_margin);

		m_machine_name_field.addActionListener(this);

		panel.add(m_machine_name_field, c);

		JPanel filler_panel = new JPanel();

		// Store and Recall occupy column 2, so the filler starts in column 3.
		c.gridx += 2;
		c.gridy++;

		c.weightx = 1;
		c.weighty = 1;

		c.insets = c_menu_textbox_button_insets;

		filler_panel.setBackground(ViewNetWindow.background_grey);

		panel.add(filler_panel, c);	


		return panel;
	}

	// public access

	public Machine GetFirstMachine()
	{
		// Returns the machine the window was opened for, even when the Sync group choice targets
		// more machines.
		return m_machine;
	}

	// -----------------------------------------
	// HasTimedOut() for ViewNetWindow to call
	// -----------------------------------------

	public boolean HasTimedOut()
	{
		// a visible window never times out
		if (m_visible)
		{
			return false;
		}
	
		// Counts only while hidden: with the last contact 25000 ms ago this returns true, with
		// 15000 ms ago false. The same limit appears in seconds as c_settings_timeout.
		return System.currentTimeMillis() - m_last_contact_time > 20000; // 20 seconds
	}

	// ----------------------------------------
	// Window Listener for closing the window
	// -----------------------------------------

	public void windowClosed (WindowEvent e) 
	{
		// Tears down in three steps: unregister this machine's status updates, close the HybNet
		// connection opened by OpenConnection, then let the parent forget this window.
		int network_id = m_machine.GetNetworkID();

		m_hybnet.UnRegisterStatusUpdates(network_id, 130);
		m_hybnet.UnRegisterStatusUpdates(network_id, 131);
		m_hybnet.UnRegisterStatusUpdates(network_id, 57);
		m_hybnet.UnRegisterStatusUpdates(network_id, 184);
		m_hybnet.UnRegisterStatusUpdates(network_id, 68);
		m_hybnet.UnRegisterStatusUpdates(network_id, 75);
		m_hybnet.UnRegisterStatusUpdates(network_id, 194);
		m_hybnet.UnRegisterStatusUpdates(network_id, 81);
		m_hybnet.UnRegisterStatusUpdates(network_id, 83);
		m_hybnet.UnRegisterStatusUpdates(network_id, 85);
		m_hybnet.UnRegisterStatusUpdates(network_id, 86);
		m_hybnet.UnRegisterStatusUpdates(network_id, 90);
		m_hybnet.UnRegisterStatusUpdates(network_id, 195);
		m_hybnet.UnRegisterStatusUpdates(network_id, 154);
		m_hybnet.UnRegisterStatusUpdates(network_id, 95);
		m_hybnet.UnRegisterStatusUpdates(network_id, 96);
		m_hybnet.UnRegisterStatusUpdates(network_id, 153);
		m_hybnet.UnRegisterStatusUpdates(network_id, 91);
		m_hybnet.UnRegisterStatusUpdates(network_id, 93);
		m_hybnet.UnRegisterStatusUpdates(network_id, 94);
		m_hybnet.UnRegisterStatusUpdates(network_id, 106);
		m_hybnet.UnRegisterStatusUpdates(network_id, 107);
		m_hybnet.UnRegisterStatusUpdates(network_id, 13);
		m_hybnet.UnRegisterStatusUpdates(network_id, 14);
		m_hybnet.UnRegisterStatusUpdates(network_id, 109);
		m_hybnet.UnRegisterStatusUpdates(network_id, 190);
		m_hybnet.UnRegisterStatusUpdates(network_id, 23);
		m_hybnet.UnRegisterStatusUpdates(network_id, 145);
		m_hybnet.UnRegisterStatusUpdates(network_id, 142);
		m_hybnet.UnRegisterStatusUpdates(network_id, 143);
		m_hybnet.UnRegisterStatusUpdates(network_id, 141);
		m_hybnet.UnRegisterStatusUpdates(network_id, 156);
		m_hybnet.UnRegisterStatusUpdates(network_id, 160);
		m_hybnet.UnRegisterStatusUpdates(network_id, 155);
		m_hybnet.UnRegisterStatusUpdates(network_id, 157);
		m_hybnet.UnRegisterStatusUpdates(network_id, 159);
		m_hybnet.UnRegisterStatusUpdates(network_id, 150);
		m_hybnet.UnRegisterStatusUpdates(network_id, 135);
		m_hybnet.UnRegisterStatusUpdates(network_id, 123);
		m_hybnet.UnRegisterStatusUpdates(network_id, 129);
		m_hybnet.UnRegisterStatusUpdates(network_id, 186);
		m_hybnet.UnRegisterStatusUpdates(network_id, 128);
		m_hybnet.UnRegisterStatusUpdates(network_id, 144);
		m_hybnet.UnRegisterStatusUpdates(network_id, 98);
		m_hybnet.UnRegisterStatusUpdates(network_id, 102);
		m_hybnet.UnRegisterStatusUpdates(network_id, 103);
		m_hybnet.UnRegisterStatusUpdates(network_id, 67);
		m_hybnet.UnRegisterStatusUpdates(network_id, 73);

		// also the HybNet connection can now be closed
		m_parent.CloseConnection(network_id);

		// tell the parent window this one has closed
		m_parent.SettingsWindowClosed();
	}

	// ------------------------------------------
	// rebuild the machine sets menu from the
	// preferences
	// ------------------------------------------

	public void ReviseMachineSetsList()
	{
		// if there is one selected now, remember its name so we can restore it
		String selected_item = (String) m_machine_sets.getSelectedItem();

		// deselect so it can be removed
		m_machine_sets.setSelectedIndex(0);

		// remove all others, counting item count down instead of removing at
		// element 1
		int item_count = m_machine_sets.getItemCount();
		// Removes from the end down to index 1; with four items it removes indices 3, 2 and 1,
		// leaving only All.
		while (item_count > 1) // keep the first item
		{
			// note the name doesn't even matter, just clear all the extras
			item_count--;
			m_machine_sets.removeItemAt(item_count);
		}

		// now add all the machine sets in current order
		ViewNetPreferences prefs = m_parent.GetPreferences();

		int num_sets = prefs.GetNumberOfMachineSets();

		String set_name;
	
		// Stays 0, which is All, when the earlier selection is no longer among the sets, so a
		// deleted set falls back to All.
		int selected_index = 0;

		for (int i=0;i<num_sets;i++)
		{
			set_name = prefs.GetMachineSetName(i);

			m_machine_sets.addItem(set_name);

			if (set_name == selected_item) // enough if identical pointers
			{
				selected_index = i + 1; // include the first item
			}
		}

		// reselect that which was selected
		m_machine_sets.setSelectedIndex(selected_index);
	}

    /**
     * Button commands are matched by text first and run at any time. Otherwise the event is
     * treated as a control change, handled only after the window has been shown: the firing
     * control is found by identity, its menu index is turned into a code or its text parsed, the
     * result goes into m_current_settings, and the Apply button is revised.
     */
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();

        if (command.equals("Revert")) {
            // Revert discards edits by copying the reported values back and redrawing every
            // control.
            m_current_settings = new MachineSettings(m_original_settings);
            AllSettingsChanged();
        } else if (command.equals("Open")) {
            // Controls are redrawn only when the load reports success, so a cancelled dialog
            // leaves the edits as they were.
            if (m_current_settings.LoadNamedSettingsWithDialog(this)) {
                AllSettingsChanged();
            }
        } else if (command.equals("Save")) {
            m_current_settings.SaveNamedSettingsWithDialog(this);
        } else if (command.equals("Apply changes")) {
            // On success the applied values become the new comparison base, which disables Apply
            // changes; if any machine refused its connection the old base is kept and the edits
            // stay pending.
            if (SendSettings(false, GetSelectedMachines())) {
                m_original_settings = new MachineSettings(m_current_settings);
                ReviseApplyChangesButtonState();
            }
        } else if (command.equals("Apply all")) {
            if (SendSettings(true, GetSelectedMachines())) {
                m_original_settings = new MachineSettings(m_current_settings);
                ReviseApplyChangesButtonState();
            }
        } else if (command.equals(m_original)) {
            // Original machine chosen: target only m_machine and lock the group and set selectors.
            m_sync_groups.setEnabled(false);
            m_machine_sets.setEnabled(false);
            m_use_original = true;
        } else if (command.equals("Sync group:")) {
            m_sync_groups.setEnabled(true);
            m_machine_sets.setEnabled(true);
            m_use_original = false;
        } else if (command.equals("Commit")) {
            // Index 0, All tracks, gives -1 and is sent as 255; Track i gives i - 1.
            int track_num = m_slip_commit_menu.getSelectedIndex() - 1;
            if (track_num == -1)
                track_num = 255;

            SlipCommitMachines(track_num, GetSelectedMachines());
        } else if (command.equals("Cleanup")) {
            // Uses the target kept by ProcessNewDiskOpTarget, not the field text directly.
            CleanupDiskMachines(m_disk_op_target, GetSelectedMachines());
        } else if (command.equals("Store")) {
            // The menu index is sent as the slot number; actionPerformed disables Store whenever
            // index 10 or 11 is chosen.
            StoreUserSettingsMachines(m_user_settings_menu.getSelectedIndex(),
                    GetSelectedMachines());
        } else if (command.equals("Recall")) {
            // Menu entries past the stored slots map to special setting numbers
            int user_setting = m_user_settings_menu.getSelectedIndex();
            if (user_setting == 10)
                user_setting = 254;
            else if (user_setting == 11)
                user_setting = 255;

            RecallUserSettingsMachines(user_setting, GetSelectedMachines());
        } else if (m_visible) {
            Object source = e.getSource();

            if (source == m_control_mode_menu)
                m_current_settings.SetControlMode(c_control_modes[m_control_mode_menu.getSelectedIndex()]);
            else if (source == m_frame_ref_menu)
                m_current_settings.SetFrameReference(c_frame_refs[m_frame_ref_menu.getSelectedIndex()]);
            else if (source == m_sample_ref_menu)
                m_current_settings.SetSampleReference(c_sample_refs[m_sample_ref_menu.getSelectedIndex()]);
            else if (source == m_timecode_type_menu)
                m_current_settings.SetFrameRate(c_timecode_types[m_timecode_type_menu.getSelectedIndex()]);
            else if (source == m_sample_rate_menu)
                m_current_settings.SetSampleRate(c_sample_rates[m_sample_rate_menu.getSelectedIndex()]);
            else if (source == m_varispeed_rate_field)
                ProcessNewVariSpeed(m_varispeed_rate_field.getText(), true);
            else if (source == m_sync_group_setting_menu)
                m_current_settings.SetSyncGroup(c_sync_group_settings[m_sync_group_setting_menu.getSelectedIndex()]);
            else if (source == m_mmr_bus_req_menu)
                m_current_settings.SetBusStatRequest(c_mmr_bus_reqs[m_mmr_bus_req_menu.getSelectedIndex()]);
            else if (source == m_machine_id_req_field)
                ProcessNewMachineID(m_machine_id_req_field.getText(), true);
            else if (source == m_lynx_bus_mode_menu)
                m_current_settings.SetLynxBusMode(c_lynx_bus_modes[m_lynx_bus_mode_menu.getSelectedIndex()]);
            else if (source == m_lynx_addr_field)
                ProcessNewLynxAddress(m_lynx_addr_field.getText(), true);
            else if (source == m_lynx_v500_off_on_menu)
                m_current_settings.SetLynxV500Mode(c_off_on_values[m_lynx_v500_off_on_menu.getSelectedIndex()]);
            else if (source == m_record_mode_menu)
                m_current_settings.SetRecordMode(c_record_modes[m_record_mode_menu.getSelectedIndex()]);
            else if (source == m_all_safe_mode_menu)
                m_current_settings.SetAllSafeMode(c_all_safe_modes[m_all_safe_mode_menu.getSelectedIndex()]);
            else if (source == m_loop_mode_menu)
                m_current_settings.SetLoopMode(c_loop_modes[m_loop_mode_menu.getSelectedIndex()]);
            else if (source == m_loop_record_mode_menu)
                m_current_settings.SetLoopRecordMode(c_loop_record_modes[m_loop_record_mode_menu.getSelectedIndex()]);
            else if (source == m_next_prev_mode_menu)
                m_current_settings.SetNextPrevMode(c_next_prev_modes[m_next_prev_mode_menu.getSelectedIndex()]);
            else if (source == m_edit_sync_mode_menu)
                m_current_settings.SetEditSyncMode(c_edit_sync_modes[m_edit_sync_mode_menu.getSelectedIndex()]);
            else if (source == m_dailies_off_on_menu)
                m_current_settings.SetDailiesMode(c_off_on_values[m_dailies_off_on_menu.getSelectedIndex()]);
            else if (source == m_biphase_frame_rate_menu)
                m_current_settings.SetBiphaseFrameRate(c_biphase_frame_rates[m_biphase_frame_rate_menu.getSelectedIndex()]);
            else if (source == m_biphase_pulse_rate_menu)
                m_current_settings.SetBiphasePulseRate(c_biphase_pulse_rates[m_biphase_pulse_rate_menu.getSelectedIndex()]);
            else if (source == m_biphase_input_menu)
                m_current_settings.SetBiphaseInput(c_biphase_inputs[m_biphase_input_menu.getSelectedIndex()]);
            else if (source == m_editor_device_menu)
                m_current_settings.SetEditorDevice(c_editor_devices[m_editor_device_menu.getSelectedIndex()]);
            else if (source == m_editor_auto_ee_off_on_menu)
                m_current_settings.SetEditorAutoEEMode(c_off_on_values[m_editor_auto_ee_off_on_menu.getSelectedIndex()]);
            else if (source == m_editor_edit_field_menu)
                m_current_settings.SetEditorEditField(c_editor_edit_fields[m_editor_edit_field_menu.getSelectedIndex()]);
            else if (source == m_editor_track_arm_mode_menu)
                m_current_settings.SetEditorTrackArmMode(c_editor_track_arm_modes[m_editor_track_arm_mode_menu.getSelectedIndex()]);
            else if (source == m_editor_chase_mode_menu)
                m_current_settings.SetEditorChaseMode(c_editor_chase_modes[m_editor_chase_mode_menu.getSelectedIndex()]);
            else if (source == m_parallel_track_arm_mode_menu)
                m_current_settings.SetParallelTrackArmMode(c_parallel_track_arm_modes[m_parallel_track_arm_mode_menu.getSelectedIndex()]);
            else if (source == m_midi_device_id_field)
                ProcessNewMidiDeviceID(m_midi_device_id_field.getText(), true);
            else if (source == m_input_source_menu)
                m_current_settings.SetInputSource(c_input_sources[m_input_source_menu.getSelectedIndex()]);
            else if (source == m_auto_input_mode_menu)
                m_current_settings.SetAutoInputMode(c_auto_input_modes[m_auto_input_mode_menu.getSelectedIndex()]);
            else if (source == m_crossfade_length_field)
                ProcessNewCrossfadeLength(m_crossfade_length_field.getText(), true);
            else if (source == m_meter_ref_level_field)
                ProcessNewMeterRefLevel(m_meter_ref_level_field.getText(), true);
            else if (source == m_meter_calibrate_off_on_menu)
                m_current_settings.SetMeterCalibrate(c_off_on_values[m_meter_calibrate_off_on_menu.getSelectedIndex()]);
            else if (source == m_clip_led_off_on_menu)
                m_current_settings.SetMeterPlayClip(c_off_on_values[m_clip_led_off_on_menu.getSelectedIndex()]);
            else if (source == m_ref_tone_off_on_menu)
                m_current_settings.SetReferenceTone(c_off_on_values[m_ref_tone_off_on_menu.getSelectedIndex()]);
            else if (source == m_gapless_punchout_off_on_menu)
                m_current_settings.SetGaplessPunchout(c_off_on_values[m_gapless_punchout_off_on_menu.getSelectedIndex()]);
            else if (source == m_remote_meter_source_menu)
                m_current_settings.SetRemoteMeterSource(c_remote_meter_sources[m_remote_meter_source_menu.getSelectedIndex()]);
            else if (source == m_dig_in_ref_track_menu)
                m_current_settings.SetDigitalInputRefTrack(c_dig_in_ref_tracks[m_dig_in_ref_track_menu.getSelectedIndex()]);
            else if (source == m_dig_in_delay_field)
                ProcessNewDigInDelay(m_dig_in_delay_field.getText(), true);
            else if (source == m_dig_out_delay_field)
                ProcessNewDigOutDelay(m_dig_out_delay_field.getText(), true);
            else if (source == m_disk_encoding_menu)
                m_current_settings.SetDiskEncoding(c_disk_encodings[m_disk_encoding_menu.getSelectedIndex()]);
            else if (source == m_rec_disk_field)
                ProcessNewRecordDisk(m_rec_disk_field.getText(), true);
            else if (source == m_disk_op_target_field)
                ProcessNewDiskOpTarget(m_disk_op_target_field.getText());
            else if (source == m_project_name_field)
                ProcessNewProjectName(m_project_name_field.getText());
            else if (source == m_track_prefix_field)
                ProcessNewTrackPrefix(m_track_prefix_field.getText());
            else if (source == m_date_time_field) {
                // SimpleDateFormat.parse with a ParsePosition returns null when the text is not a
                // date, and the NullPointerException from getTime is caught, so the time setting
                // keeps its value. A valid date is stored in whole seconds, its milliseconds
                // divided by 1000.
                try {
                    m_current_settings.SetSystemTime((int) (m_formatter.parse(m_date_time_field.getText(),
                            new ParsePosition(0)).getTime() / 1000));
                } catch (NullPointerException except) // not a date
                {
                }
            } else if (source == m_machine_name_field)
                ProcessNewMachineName(m_machine_name_field.getText());
            else if (source == m_user_settings_menu)
                c_store_button.setEnabled(m_user_settings_menu.getSelectedIndex() < 10);

            // Runs after every control event so the Apply changes button reflects the latest edit.
            ReviseApplyChangesButtonState();
        }
    }

    /**
     * Routes immediate text from the numeric fields to the same ProcessNew... methods as
     * actionPerformed, but with fix false so the field keeps the text as entered instead of being
     * rewritten from the stored value. The string fields and the disk target reach their handlers
     * only through actionPerformed.
     */
    public void ImmediateTextEntered(ImmediateTextField source, String new_text) {
        if (source == m_varispeed_rate_field)
            ProcessNewVariSpeed(new_text, false);
        else if (source == m_machine_id_req_field)
            ProcessNewMachineID(new_text, false);
        else if (source == m_lynx_addr_field)
            ProcessNewLynxAddress(new_text, false);
        else if (source == m_midi_device_id_field)
            ProcessNewMidiDeviceID(new_text, false);
        else if (source == m_crossfade_length_field)
            ProcessNewCrossfadeLength(new_text, false);
        else if (source == m_meter_ref_level_field)
            ProcessNewMeterRefLevel(new_text, false);
        else if (source == m_dig_in_delay_field)
            ProcessNewDigInDelay(new_text, false);
        else if (source == m_dig_out_delay_field)
            ProcessNewDigOutDelay(new_text, false);
        else if (source == m_rec_disk_field)
            ProcessNewRecordDisk(new_text, false);

        ReviseApplyChangesButtonState();
    }

    /**
     * Parses the text into hundredths of a percent. Each digit before the point multiplies the
     * total by ten and adds the digit times 100; the first digit after it adds the digit times 10
     * and the second the digit times 1, and later digits add nothing because the multiplier has
     * reached 0. For 98.5% this gives 900, 9800, then 9850; spaces and % are skipped.
     */
    public void ProcessNewVariSpeed(String text, boolean fix) {
        char[] text_arr = text.toCharArray();

        // The rate is parsed in hundredths of a percent (100% == 10000)
        int multiplier = -1;
        int val = 0;
        for (int i = 0; i < text_arr.length; ++i) {
            if (text_arr[i] >= '0' && text_arr[i] <= '9') {
                if (multiplier == -1)
                    val = (val * 10) + ((text_arr[i] - '0') * 100);
                else {
                    val += ((text_arr[i] - '0') * multiplier);
                    multiplier /= 10;
                }
            } else if (text_arr[i] == '.') {
                // A second decimal point, like any other unexpected character, makes the value -1,
                // which the lower clamp turns into 8750.
                if (multiplier != -1) {
                    val = -1;
                    break;
                }
                multiplier = 10;
            } else if (text_arr[i] != '%' && text_arr[i] != ' ') {
                val = -1;
                break;
            }
        }

        // Upper bound from the sample rate, capped at 11250: at 48000 samples per second 500780000
        // / 48000 gives 10432, at 44100 it gives 11355, which the cap reduces to 11250.
        int max = 500780000 / m_samples_per_second;
        if (max > 11250) max = 11250;
        // Empty or invalid text ends at 8750. After subtracting 10000 the stored rate is an offset
        // from 100 percent, so 98.5% is stored as -150 and the minimum as -1250.
        if (val < 8750) val = 8750;
        if (val > max) val = max;
        val -= 10000;

        m_current_settings.SetVarispeedRate(val);

        // With fix true the field is rewritten in canonical form; -150 is shown again as 98.50%.
        if (fix)
            SetVariRateFieldState(val);
    }

    /**
     * Collects every digit in the text and ignores everything else, so Auto assign yields 0. The
     * number is one based on screen, so it is decremented, and a result below 0 or above 99
     * becomes 127, which SetMachineIDReqFieldState shows as Auto assign. For example 12 stores 11,
     * 101 stores 127, and an empty field stores 127.
     */
    public void ProcessNewMachineID(String text, boolean fix) {
        char[] text_arr = text.toCharArray();

        int value = 0;
        for (int i = 0; i < text_arr.length; i++) {
            if (text_arr[i] >= '0' && text_arr[i] <= '9')
                value = (value * 10) + (text_arr[i] - '0');
        }

        if (--value > 99 || value < 0)
            value = 127;

        m_current_settings.SetMachineID(value);

        if (fix)
            SetMachineIDReqFieldState(value);
    }

    /**
     * Same digit collection as ProcessNewMachineID but without an offset; values above 127 become
     * 127 and an empty field gives 0.
     */
    public void ProcessNewLynxAddress(String text, boolean fix) {
        char[] text_arr = text.toCharArray();

        int value = 0;
        for (int i = 0; i < text_arr.length; i++) {
            if (text_arr[i] >= '0' && text_arr[i] <= '9')
                value = (value * 10) + (text_arr[i] - '0');
        }

        if (value > 127)
            value = 127;

        m_current_settings.SetLynxAddress(value);

        if (fix)
            SetLynxAddressFieldState(value);
    }

    /**
     * Entered one based: 17 stores 16, 200 stores 126, which is shown as 127, and 0 or an empty
     * field stores 0, shown as 1.
     */
    public void ProcessNewMidiDeviceID(String text, boolean fix) {
        char[] text_arr = text.toCharArray();

        int value = 0;
        for (int i = 0; i < text_arr.length; i++) {
            if (text_arr[i] >= '0' && text_arr[i] <= '9')
                value = (value * 10) + (text_arr[i] - '0');
        }

        if (--value > 126)
            value = 126;
        if (value < 0)
            value = 0;

        m_current_settings.SetMidiDeviceID(value);

        if (fix)
            SetMidiDeviceIDFieldState(value);
    }

    /**
     * Treats the digits as milliseconds, capped at 100, and stores samples at the current rate: 10
     * ms at 48000 samples per second stores 480. The ms suffix written by
     * SetCrossfadeLengthFieldState is skipped when the text is parsed again.
     */
    public void ProcessNewCrossfadeLength(String text, boolean fix) {
        char[] text_arr = text.toCharArray();

        int value = 0;
        for (int i = 0; i < text_arr.length; i++) {
            if (text_arr[i] >= '0' && text_arr[i] <= '9')
                value = (value * 10) + (text_arr[i] - '0');
        }

        if (value > 100)
            value = 100;

        m_current_settings.SetCrossfadeLength(value * m_samples_per_second / 1000);

        // The field is redrawn from the stored sample count, so the milliseconds shown are rounded
        // back from samples instead of echoing the typed text.
        if (fix)
            SetCrossfadeLengthFieldState(m_current_settings.GetCrossfadeLength());
    }

    /**
     * Digits only, clamped to 15..24: -18 dBFS reads as 18, and an empty field gives 15.
     */
    public void ProcessNewMeterRefLevel(String text, boolean fix) {
        char[] text_arr = text.toCharArray();

        int value = 0;
        for (int i = 0; i < text_arr.length; i++) {
            if (text_arr[i] >= '0' && text_arr[i] <= '9')
                value = (value * 10) + (text_arr[i] - '0');
        }

        if (value < 15) value = 15;
        if (value > 24) value = 24;

        m_current_settings.SetMeterRefLevel(value);

        if (fix)
            SetMeterRefLevelFieldState(value);
    }

    /**
     * Delay in samples, capped at 255; Internal or an empty field parses as 0, which the field
     * shows as Internal again.
     */
    public void ProcessNewDigInDelay(String text, boolean fix) {
        char[] text_arr = text.toCharArray();

        int value = 0;
        for (int i = 0; i < text_arr.length; i++) {
            if (text_arr[i] >= '0' && text_arr[i] <= '9')
                value = (value * 10) + (text_arr[i] - '0');
        }

        if (value > 255)
            value = 255;

        m_current_settings.SetDigitalInputDelay(value);

        if (fix)
            SetDigitalInputDelayFieldState(value);
    }

    /**
     * Same parsing and limit as the input delay.
     */
    public void ProcessNewDigOutDelay(String text, boolean fix) {
        char[] text_arr = text.toCharArray();

        int value = 0;
        for (int i = 0; i < text_arr.length; i++) {
            if (text_arr[i] >= '0' && text_arr[i] <= '9')
                value = (value * 10) + (text_arr[i] - '0');
        }

        if (value > 255)
            value = 255;

        m_current_settings.SetDigitalOutputDelay(value);

        if (fix)
            SetDigitalOutputDelayFieldState(value);
    }

    /**
     * Values above 6 are replaced by 0 rather than clamped to 6, so typing 7 stores 0.
     */
    public void ProcessNewRecordDisk(String text, boolean fix) {
        char[] text_arr = text.toCharArray();

        int value = 0;
        for (int i = 0; i < text_arr.length; i++) {
            if (text_arr[i] >= '0' && text_arr[i] <= '9')
                value = (value * 10) + (text_arr[i] - '0');
        }

        if (value > 6)
            value = 0;

        m_current_settings.SetRecordDisk(value);

        if (fix)
            SetRecordDiskFieldState(value);
    }

    
    /**
     * Checks the Cleanup target without touching the settings: a value above 6 is rejected by
     * writing the previous target back into the field, while 0 to 6 becomes the new target and the
     * field keeps its text.
     */
    public void ProcessNewDiskOpTarget(String new_text)
    {
        char[] chars = new_text.toCharArray();
        int i;
        int candidate = 0;
        for (i = 0; i < chars.length; i++)
        {
            if (chars[i] >= '0' && chars[i] <= '9')
            {
                candidate = (candidate * 10) + (chars[i] - '0');
            }
        }
        
        if (candidate > 6)
        {
            m_disk_op_target_field.setText(String.valueOf(m_disk_op_target));
        }
        else
        {
            m_disk_op_target = candidate;
        }
    }
    
    /**
     * A name longer than 31 characters is refused by restoring the field from the current setting
     * with trailing spaces removed. Anything shorter is padded to 31 characters, the width
     * ProjectNameChanged stores, so equals comparisons with the reported name line up.
     */
    public void ProcessNewProjectName(String new_text)
    {
        if (new_text.length() > 31)
        {
            m_project_name_field.setText(ViewNetWindow.StripTrailingSpaces(m_current_settings.GetProjectName()));
        }
        else
        {
            m_current_settings.SetProjectName(ViewNetWindow.PadWithSpaces(new_text, 31));
        }
    }
    
    /**
     * Same scheme as the project name, with a width of 7.
     */
    public void ProcessNewTrackPrefix(String new_text)
    {
        if (new_text.length() > 7)
        {
            m_track_prefix_field.setText(ViewNetWindow.StripTrailingSpaces(m_current_settings.GetTrackPrefix()));
        }
        else
        {
            m_current_settings.SetTrackPrefix(ViewNetWindow.PadWithSpaces(new_text, 7));
        }
    }
    
    /**
     * Up to 32 characters, stored with trailing spaces stripped and no padding, as in
     * MachineNameChanged; a longer name puts the current one back into the field.
     */
    public void ProcessNewMachineName(String new_text)
    {
        if (new_text.length() > 32)
        {
            m_machine_name_field.setText(m_current_settings.GetMachineName());
        }
        else
        {
            m_current_settings.SetMachineName(ViewNetWindow.StripTrailingSpaces(new_text));
        }
    }
    
        
    /**
     * Chooses the machines a command goes to: only m_machine while the original-machine button is
     * chosen, otherwise the parent's list for the chosen sync group and machine set, each passed
     * as -1 for All or a zero-based index.
     */
    public Machine[] GetSelectedMachines()
    {
        if (m_use_original) // Only the machine this window was opened for
        {
            Machine[] one_machine = new Machine[1];
            one_machine[0] = m_machine;
            return one_machine;
        }

        // Get our indices
        int sync_group_index = m_sync_groups.getSelectedIndex() - 1;
        int machine_set_index = m_machine_sets.getSelectedIndex() - 1;

        return m_parent.GetMachinesPanel().GetMachines(sync_group_index, machine_set_index);
    }
    
    // Slip/Commit commands
    public void SlipCommitMachines(int slip_offset, Machine[] machines)
    {
        // This method and the three after it share one loop: open a connection per machine, report
        // a refusal to the parent and move on, send one command, then close the connection. The
        // value passed here comes from actionPerformed as 255 for all tracks or a zero-based track
        // number.
        int i;
        for (i = 0; i < machines.length; i++)
        {
            Machine machine = machines[i];
            int network_id = machine.GetNetworkID();
            if (!m_parent.OpenConnection(network_id))
            {
                m_parent.SettingsWindowConnectionRefused(machine);
                continue;
            }
            
            m_hybnet.SetSlipCommit(network_id, slip_offset);
            
            m_parent.CloseConnection(network_id);
        }
    }
    
    // Disk operations
    public void CleanupDiskMachines(int num_to_keep, Machine[] machines)
    {
        int i;
        for (i = 0; i < machines.length; i++)
        {
            Machine machine = machines[i];
            int network_id = machine.GetNetworkID();
            if (!m_parent.OpenConnection(network_id))
            {
                m_parent.SettingsWindowConnectionRefused(machine);
                continue;
            }
            
            // num_to_keep receives m_disk_op_target from the Cleanup command.
            m_hybnet.DiskCleanup(network_id, num_to_keep, 0);
            
            m_parent.CloseConnection(network_id);
        }
    }
    
    // Functions for dealing with stored settings
    public void StoreUserSettingsMachines(int user_setting_num, Machine[] machines)
    {
        int i;
        for (i = 0; i < machines.length; i++)
        {
            Machine machine = machines[i];
            int network_id = machine.GetNetworkID();
            if (!m_parent.OpenConnection(network_id))
            {
                m_parent.SettingsWindowConnectionRefused(machine);
                continue;
            }
            
            // user_setting_num is the menu index of the chosen slot.
            m_hybnet.StoreSettings(network_id, user_setting_num);
            
            m_parent.CloseConnection(network_id);
        }
    }
    
    public void RecallUserSettingsMachines(int user_setting_num, Machine[] machines)
    {
        // Before recalling, any unapplied edits are dropped by copying the reported values back
        // into m_current_settings and redrawing the controls.
        int i;
        
        // Reset the current settings to the original ones
        m_current_settings = new MachineSettings(m_original_settings);
        AllSettingsChanged();

        for (i = 0; i < machines.length; i++)
        {
            Machine machine = machines[i];
            int network_id = machine.GetNetworkID();
            if (!m_parent.OpenConnection(network_id))
            {
                m_parent.SettingsWindowConnectionRefused(machine);
                continue;
            }
            
            m_hybnet.RecallSettings(machine.GetNetworkID(), user_setting_num);
            
            m_parent.CloseConnection(network_id);
        }
    }
    
    /**
     * Sends settings to each machine in turn while multi-machine operation is paused: the active
     * multi-machine list is captured and stopped first and restarted with the same list at the
     * end. For each machine whose connection opens, a setting is sent when send_all is true or the
     * edited value differs from the reported one; settings hidden for type 1 are sent only when
     * neither m_machine nor the target is type 1.
     */
    public boolean SendSettings(boolean send_all, Machine[] machines)
    {
        // Reference point for the system time: each machine's time is advanced by the whole
        // seconds elapsed since this moment.
        final long start_time = System.currentTimeMillis();
        boolean all_machines_ok = true;
        
        int master_machine_type = m_machine.GetMachineType();
        
        // Stop multi-machine
        int[] multi_machines = m_hybnet.GetMultiMachine();
        m_hybnet.StopMultiMachine();
        
        int i;
        for (i = 0; i < machines.length; i++)
        {
            Machine machine = machines[i];
            int network_id = machine.GetNetworkID();
            int machine_type = machine.GetMachineType();
            
            if (!m_parent.OpenConnection(network_id))
            {
                // Report the refused machine and go on with the next one
                all_machines_ok = false;
                m_parent.SettingsWindowConnectionRefused(machine);
                continue;
            }
            
            // Control Mode
            if (send_all || m_current_settings.GetControlMode() != 
                    m_original_settings.GetControlMode())
            {
                m_hybnet.SetControlMode(network_id, m_current_settings.GetControlMode());
            }
            
            // Frame Reference
            if (send_all || m_current_settings.GetFrameReference() != 
                    m_original_settings.GetFrameReference())
            {
                m_hybnet.SetFrameRef(network_id, m_current_settings.GetFrameReference());
            }
            
            // Sample Reference
            if (send_all || m_current_settings.GetSampleReference() != 
                    m_original_settings.GetSampleReference())
            {
                m_hybnet.SetSampleRef(network_id, m_current_settings.GetSampleReference());
            }
            
            // Frame Rate
            if (send_all || m_current_settings.GetFrameRate() != 
                    m_original_settings.GetFrameRate())
            {
                m_hybnet.SetFrameRate(network_id, m_current_settings.GetFrameRate());
            }
            
            // Sample Rate
            if (send_all || m_current_settings.GetSampleRate() != 
                    m_original_settings.GetSampleRate())
            {
                m_hybnet.SetSampleRate(network_id, m_current_settings.GetSampleRate());
            }
            
            // Varispeed
            if (send_all || m_current_settings.GetVarispeedRate() != 
                    m_original_settings.GetVarispeedRate())
            {
                m_hybnet.SetVarispeedRate(network_id, m_current_settings.GetVarispeedRate());
            }
            
            // Sync Group
            if (send_all || m_current_settings.GetSyncGroup() != 
                    m_original_settings.GetSyncGroup())
            {
                m_hybnet.SetSyncGroup(network_id, m_current_settings.GetSyncGroup());
            }
            
            // Bus Status Request
            if (send_all || m_current_settings.GetBusStatRequest() != 
                    m_original_settings.GetBusStatRequest())
            {
                m_hybnet.SetMMRBusRequest(network_id, m_current_settings.GetBusStatRequest());
            }
            
            // Machine ID
            if (send_all || m_current_settings.GetMachineID() != 
                    m_original_settings.GetMachineID())
            {
                m_hybnet.SetIdentRequest(network_id, m_current_settings.GetMachineID());
            }
            
            // Lynx Bus Mode
            if (send_all || m_current_settings.GetLynxBusMode() != 
                    m_original_settings.GetLynxBusMode())
            {
                m_hybnet.SetLynxBus(network_id, m_current_settings.GetLynxBusMode());
            }
            
            // Lynx Address
            if (send_all || m_current_settings.GetLynxAddress() != 
                    m_original_settings.GetLynxAddress())
            {
                m_hybnet.SetLynxAddress(network_id, m_current_settings.GetLynxAddress());
            }
            
            // Lynx V500 Mode
            if (send_all || m_current_settings.GetLynxV500Mode() != 
                    m_original_settings.GetLynxV500Mode())
            {
                m_hybnet.SetLynxV500Mode(network_id, m_current_settings.GetLynxV500Mode());
            }
            
            // Record Mode
            if (master_machine_type != 1 && machine_type != 1)
            {
                if (send_all || m_current_settings.GetRecordMode() != 
                        m_original_settings.GetRecordMode())
                {
                    m_hybnet.SetRecordMode(network_id, m_current_settings.GetRecordMode());
                }
            }
            
            // All-Safe Mode
            if (master_machine_type != 1 && machine_type != 1)
            {
                if (send_all || m_current_settings.GetAllSafeMode() != 
                        m_original_settings.GetAllSafeMode())
                {
                    m_hybnet.SetAllSafe(network_id, m_current_settings.GetAllSafeMode());
                }
            }
            
            // Loop Mode
            if (send_all || m_current_settings.GetLoopMode() != 
                    m_original_settings.GetLoopMode())
            {
                m_hybnet.SetLoopMode(network_id, m_current_settings.GetLoopMode());
            }
            
            // Loop Record Mode
            if (master_machine_type != 1 && machine_type != 1)
            {
                if (send_all || m_current_settings.GetLoopRecordMode() !=
                        m_original_settings.GetLoopRecordMode())
                {
                    m_hybnet.SetLoopRecord(network_id, m_current_settings.GetLoopRecordMode());
                }
            }
            
            // Pre-Roll
            if (send_all || m_current_settings.GetPreRoll().GetVal() !=
                    m_original_settings.GetPreRoll().GetVal())
            {
                // Timecodes are compared by GetVal and sent as TimeCodeData.
                m_hybnet.SetPreRoll(network_id, m_current_settings.GetPreRoll().ToTimeCodeData());
            }
            
            // Post-Roll
            if (send_all || m_current_settings.GetPostRoll().GetVal() !=
                    m_original_settings.GetPostRoll().GetVal())
            {
                m_hybnet.SetPostRoll(network_id, m_current_settings.GetPostRoll().ToTimeCodeData());
            }
            
            // Next-Previous Mode
            if (send_all || m_current_settings.GetNextPrevMode() !=
                    m_original_settings.GetNextPrevMode())
            {
                m_hybnet.SetNextPrevMode(network_id, m_current_settings.GetNextPrevMode());
            }
            
            // Edit Sync Mode
            if (send_all || m_current_settings.GetEditSyncMode() !=
                    m_original_settings.GetEditSyncMode())
            {
                m_hybnet.SetEditSyncMode(network_id, m_current_settings.GetEditSyncMode());
            }
            
            // Tape Mode Start
            if (master_machine_type != 1 && machine_type != 1)
            {
                if (send_all || m_current_settings.GetTapeModeStart().GetVal() !=
                        m_original_settings.GetTapeModeStart().GetVal())
                {
                    m_hybnet.SetTapeModeStart(network_id, m_current_settings.GetTapeModeStart().ToTimeCodeData());
                }
            }
            
            // Tape Mode Length
            if (master_machine_type != 1 && machine_type != 1)
            {
                if (send_all || m_current_settings.GetTapeModeLength().GetVal() !=
                        m_original_settings.GetTapeModeLength().GetVal())
                {
                    m_hybnet.SetTapeModeLength(network_id, m_current_settings.GetTapeModeLength().ToTimeCodeData());
                }
            }
            
            // Dailies Mode
            if (master_machine_type != 1 && machine_type != 1)
            {
                if (send_all || m_current_settings.GetDailiesMode() != 
                        m_original_settings.GetDailiesMode())
                {
                    m_hybnet.SetDailiesMode(network_id, m_current_settings.GetDailiesMode());
                }
            }
            
            // Biphase Timecode Frame Rate
            if (send_all || m_current_settings.GetBiphaseFrameRate() != 
                    m_original_settings.GetBiphaseFrameRate())
            {
                m_hybnet.SetBiphFrameRate(network_id, m_current_settings.GetBiphaseFrameRate());
            }
            
            // Biphase Pulse Rate
            if (send_all || m_current_settings.GetBiphasePulseRate() != 
                    m_original_settings.GetBiphasePulseRate())
            {
                m_hybnet.SetBiphPulseRate(network_id, m_current_settings.GetBiphasePulseRate());
            }
            
            // Biphase Input
            if (send_all || m_current_settings.GetBiphaseInput() != 
                    m_original_settings.GetBiphaseInput())
            {
                m_hybnet.SetBiphaseInput(network_id, m_current_settings.GetBiphaseInput());
            }
            
            // Editor Device
            if (send_all || m_current_settings.GetEditorDevice() != 
                    m_original_settings.GetEditorDevice())
            {
                m_hybnet.SetEditorDevice(network_id, m_current_settings.GetEditorDevice());
            }
            
            // Editor Auto EE Mode
            if (master_machine_type != 1 && machine_type != 1)
            {
                if (send_all || m_current_settings.GetEditorAutoEEMode() != 
                        m_original_settings.GetEditorAutoEEMode())
                {
                    m_hybnet.SetEditorAutoEE(network_id, m_current_settings.GetEditorAutoEEMode());
                }
            }
            
            // Editor Edit Field
            if (master_machine_type != 1 && machine_type != 1)
            {
                if (send_all || m_current_settings.GetEditorEditField() != 
                        m_original_settings.GetEditorEditField())
                {
                    m_hybnet.SetEditorEditFld(network_id, m_current_settings.GetEditorEditField());
                }
            }
            
            // Track-Arm Mode
            if (master_machine_type != 1 && machine_type != 1)
            {
                if (send_all || m_current_settings.GetTrackArmMode() != 
                        m_original_settings.GetTrackArmMode())
                {
                    m_hybnet.SetEditorTrkArm(network_id, m_current_settings.GetTrackArmMode());
                }
            }
            
            // Editor Track-Arm Mode
            if (send_all || m_current_settings.GetEditorTrackArmMode() != 
                    m_original_settings.GetEditorTrackArmMode())
            {
                m_hybnet.SetEditorTrkArm(network_id, m_current_settings.GetEditorTrackArmMode());
            }
            
            // Editor Chase Mode
            if (send_all || m_current_settings.GetEditorChaseMode() != 
                    m_original_settings.GetEditorChaseMode())
            {
                m_hybnet.SetEditorChase(network_id, m_current_settings.GetEditorChaseMode());
            }
            
            // Parallel Track-Arm Mode
            if (master_machine_type != 1 && machine_type != 1)
            {
                if (send_all || m_current_settings.GetParallelTrackArmMode() != 
                        m_original_settings.GetParallelTrackArmMode())
                {
                    m_hybnet.SetParallelTrkArm(network_id, m_current_settings.GetParallelTrackArmMode());
                }
            }
            
            // Midi Device ID
            if (send_all || m_current_settings.GetMidiDeviceID() != 
                    m_original_settings.GetMidiDeviceID())
            {
                m_hybnet.SetMidiDeviceId(network_id, m_current_settings.GetMidiDeviceID());
            }
            
            // Input Source
            if (master_machine_type != 1 && machine_type != 1)
            {
                if (send_all || m_current_settings.GetInputSource() != 
                        m_original_settings.GetInputSource())
                {
                    m_hybnet.SetInputSource(network_id, m_current_settings.GetInputSource());
                }
            }
            
            // Auto-Input Mode
            if (master_machine_type != 1 && machine_type != 1)
            {
                if (send_all || m_current_settings.GetAutoInputMode() != 
                        m_original_settings.GetAutoInputMode())
                {
                    m_hybnet.SetAutoInput(network_id, m_current_settings.GetAutoInputMode());
                }
            }
            
            // Crossfade Length
            if (send_all || m_current_settings.GetCrossfadeLength() != 
                    m_original_settings.GetCrossfadeLength())
            {
                m_hybnet.SetCrossfade(network_id, m_current_settings.GetCrossfadeLength());
            }
            
            // Meter Reference Level
            if (send_all || m_current_settings.GetMeterRefLevel() != 
                    m_original_settings.GetMeterRefLevel())
            {
                m_hybnet.SetMeterRefLevel(network_id, m_current_settings.GetMeterRefLevel());
            }
            
            // Meter Calibrate
            if (master_machine_type != 1 && machine_type != 1)
            {
                if (send_all || m_current_settings.GetMeterCalibrate() != 
                        m_original_settings.GetMeterCalibrate())
                {
                    m_hybnet.SetMeterCalibrate(network_id, m_current_settings.GetMeterCalibrate());
                }
            }
            
            // Meter Play Clip
            if (send_all || m_current_settings.GetMeterPlayClip() != 
                    m_original_settings.GetMeterPlayClip())
            {
                m_hybnet.SetClipLEDOnPlay(network_id, m_current_settings.GetMeterPlayClip());
            }
            
            // Reference Tone
            if (send_all || m_current_settings.GetReferenceTone() != 
                    m_original_settings.GetReferenceTone())
            {
                m_hybnet.SetReferenceTone(network_id, m_current_settings.GetReferenceTone());
            }
            
            // Gapless Punchout
            if (master_machine_type != 1 && machine_type != 1)
            {
                if (send_all || m_current_settings.GetGaplessPunchout() != 
                        m_original_settings.GetGaplessPunchout())
                {
                    m_hybnet.SetGaplessPunchout(network_id, m_current_settings.GetGaplessPunchout());
                }
            }
            
            // Remote Meter Source
            if (send_all || m_current_settings.GetRemoteMeterSource() != 
                    m_original_settings.GetRemoteMeterSource())
            {
                m_hybnet.SetRmtMeterSrc(network_id, m_current_settings.GetRemoteMeterSource());
            }
            
            // Digital Reference Track
            if (master_machine_type != 1 && machine_type != 1)
            {
                if (send_all || m_current_settings.GetDigitalInputRefTrack() != 
                        m_original_settings.GetDigitalInputRefTrack())
                {
                    m_hybnet.SetDigInRefTrack(network_id, m_current_settings.GetDigitalInputRefTrack());
                }
            }
            
            // Digital Input Delay
            if (master_machine_type != 1 && machine_type != 1)
            {
                if (send_all || m_current_settings.GetDigitalInputDelay() != 
                        m_original_settings.GetDigitalInputDelay())
                {
                    m_hybnet.SetDigInDelay(network_id, 0xFF, m_current_settings.GetDigitalInputDelay());
                }
            }
            
            // Digital Output Delay
            if (send_all || m_current_settings.GetDigitalOutputDelay() != 
                    m_original_settings.GetDigitalOutputDelay())
            {
                m_hybnet.SetDigOutDelay(network_id, 0xFF, m_current_settings.GetDigitalOutputDelay());
            }
            
            // Disk Encoding
            if (master_machine_type != 1 && machine_type != 1)
            {
                if (send_all || m_current_settings.GetDiskEncoding() != 
                        m_original_settings.GetDiskEncoding())
                {
                    m_hybnet.SetDiskEncoding(network_id, m_current_settings.GetDiskEncoding());
                }
            }
            
            // Disk Record
            if (master_machine_type != 1 && machine_type != 1)
            {
                // Record disk has no send_all clause, so it is sent only when changed, even for
                // Apply all.
                if (m_current_settings.GetRecordDisk() != m_original_settings.GetRecordDisk())
                {
                    m_hybnet.SetRecordDisk(network_id, 0xFF, m_current_settings.GetRecordDisk(), 0);
                }
            }
            
            // Project Name
            if (!m_current_settings.GetProjectName().equals(m_original_settings.GetProjectName()))
            {
                // The project name is likewise sent only when it differs from the reported name,
                // whatever send_all says.
                m_hybnet.SetProjectName(network_id, m_current_settings.GetProjectName());
                
            }
            
            // Track Prefix
            if (send_all || !m_current_settings.GetTrackPrefix().equals(m_original_settings.GetTrackPrefix()))
            {
                m_hybnet.SetTrackNamePrefix(network_id, m_current_settings.GetTrackPrefix());
            }
            
            // System Time
            long current_time = System.currentTimeMillis();
            if (send_all || m_current_settings.GetSystemTime() != m_original_settings.GetSystemTime())
            {
                // Adds the seconds spent so far in this loop, so later machines get a
                // correspondingly later time: a machine reached 2500 ms after start_time gets the
                // stored time plus 2.
                long new_time = m_current_settings.GetSystemTime() + (int)((current_time - start_time) / 1000L);
                m_hybnet.SetSysTime(network_id, new_time);
            }
            
            // Machine Name
            if (i == 0) // Only do this for the first machine
            {
                // Only the first machine in the array gets the new name; with the original-machine
                // choice that is m_machine.
                if (!m_current_settings.GetMachineName().equals(m_original_settings.GetMachineName()))
                {
                    m_hybnet.SetMachineName(network_id, m_current_settings.GetMachineName());
                }
            }
            
            // Each connection opened in this loop is closed before the next machine; refused ones
            // were skipped earlier with continue.
            m_parent.CloseConnection(network_id);
        }
        
        // Start up multi-machine again
        m_hybnet.StartMultiMachine(multi_machines);
        
        // False if any machine refused its connection, which makes actionPerformed keep the old
        // comparison base.
        return all_machines_ok;
    }
   

   /**
    * Redraws every control from m_current_settings through the matching Set...State method,
    * skipping the rows not built for type 1, then revises the Apply button; Revert, Open and
    * Recall call it after replacing the whole settings object. setSelectedIndex on a JComboBox
    * also raises an action event, so while visible the menus write the same codes straight back
    * into m_current_settings.
    */
   public void AllSettingsChanged()
   {
      int machine_type = m_machine.GetMachineType();
   
      this.SetControlModeMenuState(m_current_settings.GetControlMode());
      
      this.SetFrameReferenceMenuState(m_current_settings.GetFrameReference());
      this.SetSampleReferenceMenuState(m_current_settings.GetSampleReference());
      
      this.SetFrameRateMenuState(m_current_settings.GetFrameRate());
      this.SetSampleRateMenuState(m_current_settings.GetSampleRate());
      this.SetVariRateFieldState(m_current_settings.GetVarispeedRate());
      
      this.SetSyncGroupMenuState(m_current_settings.GetSyncGroup());
      
      this.SetMMRBusRequestMenuState(m_current_settings.GetBusStatRequest());
      this.SetMachineIDReqFieldState(m_current_settings.GetMachineID());
      
      this.SetLynxBusMenuState(m_current_settings.GetLynxBusMode());
      this.SetLynxAddressFieldState(m_current_settings.GetLynxAddress());
      this.SetLynxV500ModeMenuState(m_current_settings.GetLynxV500Mode());
      
      if (machine_type != 1)
      {
         this.SetRecordModeMenuState(m_current_settings.GetRecordMode());
      }
      
      if (machine_type != 1)
      {
         this.SetAllSafeModeMenuState(m_current_settings.GetAllSafeMode());
      }
      
      this.SetLoopModeMenuState(m_current_settings.GetLoopMode());
      
      if (machine_type != 1)
      {
         this.SetLoopRecordModeMenuState(m_current_settings.GetLoopRecordMode());
      }
      
      this.SetPreRollFieldState(m_current_settings.GetPreRoll());
      this.SetPostRollFieldState(m_current_settings.GetPostRoll());
      
      this.SetNextPrevModeMenuState(m_current_settings.GetNextPrevMode());
      this.SetEditSyncModeMenuState(m_current_settings.GetEditSyncMode());
      
      if (machine_type != 1)
      {
         this.SetTapeModeStartFieldState(m_current_settings.GetTapeModeStart());
      }
      
      if (machine_type != 1)
      {
         this.SetTapeModeLengthFieldState(m_current_settings.GetTapeModeLength());
      }
      
      if (machine_type != 1)
      {
         this.SetDailiesModeMenuState(m_current_settings.GetDailiesMode());
      }
      
      this.SetBiphaseFrameRateMenuState(m_current_settings.GetBiphaseFrameRate());
      this.SetBiphasePulseRateMenuState(m_current_settings.GetBiphasePulseRate());
      this.SetBiphaseInputMenuState(m_current_settings.GetBiphaseInput());
      
      this.SetEditorDeviceMenuState(m_current_settings.GetEditorDevice());
      
      if (machine_type != 1)
      {
         this.SetEditorAutoEEModeMenuState(m_current_settings.GetEditorAutoEEMode());
      }
      
      if (machine_type != 1)
      {
         this.SetEditorEditFieldMenuState(m_current_settings.GetEditorEditField());
      }
      
      if (machine_type != 1)
      {
         this.SetEditorTrackArmModeMenuState(m_current_settings.GetEditorTrackArmMode());
      }
      
      this.SetEditorChaseModeMenuState(m_current_settings.GetEditorChaseMode());
      
      if (machine_type != 1)
      {
         this.SetParallelTrackArmModeMenuState(m_current_settings.GetParallelTrackArmMode());
      }
      
      this.SetMidiDeviceIDFieldState(m_current_settings.GetMidiDeviceID());
      
      if (machine_type != 1)
      {
         this.SetInputSourceMenuState(m_current_settings.GetInputSource());
      }
      
      if (machine_type != 1)
      {
         this.SetAutoInputModeMenuState(m_current_settings.GetAutoInputMode());
      }
      
      this.SetCrossfadeLengthFieldState(m_current_settings.GetCrossfadeLength());
      this.SetMeterRefLevelFieldState(m_current_settings.GetMeterRefLevel());
      
      if (machine_type != 1)
      {
         this.SetMeterCalibrateMenuState(m_current_settings.GetMeterCalibrate());
      }
      
      this.SetMeterPlayClipMenuState(m_current_settings.GetMeterPlayClip());
      this.SetReferenceToneMenuState(m_current_settings.GetReferenceTone());
      
      if (machine_type != 1)
      {
         this.SetGaplessPunchoutMenuState(m_current_settings.GetGaplessPunchout());
      }
      
      this.SetRemoteMeterSourceMenuState(m_current_settings.GetRemoteMeterSource());
      
      
      if (machine_type != 1)
      {
         this.SetDigitalInputRefTrackMenuState(
                                             m_current_settings.GetDigitalInputRefTrack());
      }
      
      if (machine_type != 1)
      {
         this.SetDigitalInputDelayFieldState(m_current_settings.GetDigitalInputDelay());
      }
   
      this.SetDigitalOutputDelayFieldState(m_current_settings.GetDigitalOutputDelay());
      
      if (machine_type != 1)
      {
         this.SetDiskEncodingMenuState(m_current_settings.GetDiskEncoding());
      }
      
      if (machine_type != 1)
      {
         this.SetRecordDiskFieldState(m_current_settings.GetRecordDisk());
      }
      
   
      this.SetProjectNameFieldState(m_current_settings.GetProjectName());
      this.SetTrackPrefixFieldState(m_current_settings.GetTrackPrefix());
      
      this.ReviseApplyChangesButtonState();
   }


   public void TimeCodeTextFieldTimeCodeEntered(TimeCodeTextField source,
                                                long sample_index)
   {
      // Starts from a copy of the shared conversion timecode so the stored value keeps its rates
      // and display options.
      TimeCode new_timecode = new TimeCode(m_conv_timecode);

      if ((source == m_tape_mode_start_field)
       && (m_conv_timecode.GetFootageEnabled()))
      {
         // With footage shown, tape-mode start is entered relative to the local zero, so its
         // sample index is added: with the local zero at 1000 samples an entry of 500 stores 1500.
         new_timecode.Set(sample_index + m_conv_timecode.GetLocalZero().GetSampleIndex());
      }
      else
      {
         new_timecode.Set(sample_index);
      }

      if (source == m_pre_roll_field)
         m_current_settings.SetPreRoll(new_timecode);

      else if (source == m_post_roll_field)
         m_current_settings.SetPostRoll(new_timecode);

      else if (source == m_tape_mode_start_field)
         m_current_settings.SetTapeModeStart(new_timecode);

      else if (source == m_tape_mode_length_field)
         m_current_settings.SetTapeModeLength(new_timecode);

      this.ReviseApplyChangesButtonState();
   }

   public void ReviseApplyChangesButtonState()
   {
      // MachineSettings.Equals decides; with nothing edited the button stays off.
      m_apply_changes_button.setEnabled
              (!m_current_settings.Equals(m_original_settings));
   }
   
   
   /**
    * Runs once, and later calls return at once. m_current_settings is copied before setVisible and
    * m_visible is set only afterwards, so handlers running in between still treat the window as
    * hidden.
    */
   private final void LastSettingReceived()
   {
      if (m_visible) return;
      
      m_current_settings = new MachineSettings(m_original_settings);
      setVisible(true);
      
      m_visible = true;
   }
   

   /**
    * Every ...Changed handler below follows this pattern. user_changed_setting is true only when
    * the window is visible, AllReceived is true and the user's edit already differs from the
    * previously reported value; it is computed before the new report is stored. The report always
    * updates m_original_settings, but the control and m_current_settings follow it only when the
    * user has not edited that setting, so pending edits survive incoming reports. A true result
    * from the setter calls LastSettingReceived, and the contact time is refreshed.
    */
   public void ControlModeChanged (int mode)
   {
      boolean user_changed_setting = false;
      if (m_visible)
      {
         if (m_original_settings.AllReceived())
         {
            if (m_original_settings.GetControlMode()
             != m_current_settings.GetControlMode())
            {
               user_changed_setting = true;
            }
         }
      }
      
      boolean all_set = m_original_settings.SetControlMode(mode);
      if (!user_changed_setting)
      {
         this.SetControlModeMenuState(mode);
         if (m_visible)
            m_current_settings.SetControlMode(mode);
      }
      
      if (all_set)
         this.LastSettingReceived();
      
      m_last_contact_time = System.currentTimeMillis();
   }
   
   /**
    * Finds the menu entry whose code matches; a code missing from the table, such as 3, leaves the
    * current selection as it is.
    */
   public void SetControlModeMenuState (int state)
   {
      for (int i=0; i<c_control_modes.length; ++i)
      {
         if (c_control_modes[i] == state)
         {
            m_control_mode_menu.setSelectedIndex(i);
            break;
         }
      }
   }

   public void FrameReferenceChanged (int frame_ref)
   {
      boolean user_changed_setting = false;
      if (m_visible)
      {
         if (m_original_settings.AllReceived())
         {
            if (m_original_settings.GetFrameReference()
             != m_current_settings.GetFrameReference())
            {
               user_changed_setting = true;
            }
         }
      }
   
      // Only 0 and 1 have menu entries, so any other reported frame reference is recorded and
      // shown as 0.
      if ((frame_ref != 0) && (frame_ref != 1)) frame_ref = 0;

      boolean all_set = m_original_settings.SetFrameReference(frame_ref);
      if (!user_changed_setting)
      {
         this.SetFrameReferenceMenuState(frame_ref);
         if (m_visible)
            m_current_settings.SetFrameReference(frame_ref);
      }
      
      if (all_set)
         this.LastSettingReceived();
      
      m_last_contact_time = System.currentTimeMillis();
   }
   
   public void SetFrameReferenceMenuState (int frame_ref)
   {
      for (int i=0; i<c_frame_refs.length; ++i)
      {
         if (c_frame_refs[i] == frame_ref)
         {
            m_frame_ref_menu.setSelectedIndex(i);
            break;
         }
      }
   }
   
   public void SampleReferenceChanged (int sample_ref)
   {
      boolean user_changed_setting = false;
      if (m_visible)
      {
         if (m_original_settings.AllReceived())
         {
            if (m_original_settings.GetSampleReference()
             != m_current_settings.GetSampleReference())
            {
               user_changed_setting = true;
            }
         }
      }
   
      boolean all_set = m_original_settings.SetSampleReference(sample_ref);
      if (!user_changed_setting)
      {
         this.SetSampleReferenceMenuState(sample_ref);
         if (m_visible)
            m_current_settings.SetSampleReference(sample_ref);
      }
      
      if (all_set)
         this.LastSettingReceived();
      
      m_last_contact_time = System.currentTimeMillis();
   }
   
   public void SetSampleReferenceMenuState (int sample_ref)
   {
      for (int i=0; i<c_sample_refs.length; ++i)
      {
         if (c_sample_refs[i] == sample_ref)
         {
            m_sample_ref_menu.setSelectedIndex(i);
            break;
         }
      }
   }
   
   /**
    * Unlike the other handlers this skips the user_changed_setting test and never calls
    * LastSettingReceived. It first moves the shared conversion timecode and its local zero to the
    * new rates, so timecodes decoded afterwards use them, then records the rates in both settings
    * objects and redraws the crossfade field, whose milliseconds depend on the sample rate.
    */
   public void RateChanged (int sample_rate,
                            int frame_rate,
                            double samples_per_second
   )
   {
      // Truncated to whole samples per second for the integer crossfade and varispeed arithmetic.
      m_samples_per_second = (int)samples_per_second;
      
      
      // Set the frame rate and other info of m_conv_timecode
      m_conv_timecode.SetSamplesPerSec(samples_per_second);
      m_conv_timecode.SetFpsTct(frame_rate);
      
      TimeCode curr_local_zero = m_conv_timecode.GetLocalZero();
      curr_local_zero.SetSamplesPerSec(samples_per_second);
      curr_local_zero.SetFpsTct(frame_rate);
      
      
      m_original_settings.SetTimeCodeRates(sample_rate, frame_rate,
                                                        samples_per_second);
      
      if (m_visible)
      {
         m_current_settings.SetTimeCodeRates(sample_rate, frame_rate,
                                                        samples_per_second);
         
         
         this.SetCrossfadeLengthFieldState(m_current_settings.GetCrossfadeLength());
         
         // Clamp the varispeed rate to what the new sample rate allows
         int max_varispeed = 500780000 / m_samples_per_second;
         if (max_varispeed > 11250) max_varispeed = 11250;
         max_varispeed -= 10000;
         
         // Same bound as ProcessNewVariSpeed, expressed as an offset: at 48000 samples per second
         // the limit is 10432 - 10000 = 432, so a current rate of 1000 is shown as 104.32%, while
         // the stored value is not changed here.
         int varispeed = m_current_settings.GetVarispeedRate();
         if (varispeed > max_varispeed) varispeed = max_varispeed;
         
         this.SetVariRateFieldState(varispeed);
      }
      else
      {
         // While hidden the field is drawn from the reported value, since m_current_settings does
         // not exist yet.
         this.SetCrossfadeLengthFieldState(m_original_settings.GetCrossfadeLength());
      }

      
      m_last_contact_time = System.currentTimeMillis();
   }

   /**
    * Records only the frame-rate code; the conversion timecode's rates are updated by RateChanged
    * instead.
    */
   public void FrameRateChanged (int frame_rate)
   {
      boolean user_changed_setting = false;
      if (m_visible)
      {
         if (m_original_settings.AllReceived())
         {
            if (m_original_settings.GetFrameRate()
             != m_current_settings.GetFrameRate())
            {
               user_changed_setting = true;
            }
         }
      }
   
      boolean all_set = m_original_settings.SetFrameRate(frame_rate);
      if (!user_changed_setting)
      {
         this.SetFrameRateMenuState(frame_rate);
         if (m_visible)
            m_current_settings.SetFrameRate(frame_rate);
      }
      
      if (all_set)
         this.LastSettingReceived();
      
      m_last_contact_time = System.currentTimeMillis();
   }
   
   public void SetFrameRateMenuState (int frame_rate)
   {
      for (int i=0; i<c_timecode_types.length; ++i)
      {
         if (c_timecode_types[i] == frame_rate)
         {
            m_timecode_type_menu.setSelectedIndex(i);
            break;
         }
      }
   }
   
   /**
    * Records only the sample-rate code; m_samples_per_second and the conversion timecode change in
    * RateChanged.
    */
   public void SampleRateChanged (int sample_rate)
   {
      boolean user_changed_setting = false;
      if (m_visible)
      {
         if (m_original_settings.AllReceived())
         {
            if (m_original_settings.GetSampleRate()
             != m_current_settings.GetSampleRate())
            {
               user_changed_setting = true;
            }
         }
      }
   
      boolean all_set = m_original_settings.SetSampleRate(sample_rate);
      if (!user_changed_setting)
      {
         this.SetSampleRateMenuState(sample_rate);
         if (m_visible)
            m_current_settings.SetSampleRate(sample_rate);
      }
      
      if (all_set)
         this.LastSettingReceived();
      
      m_last_contact_time = System.currentTimeMillis();
   }
   
   public void SetSampleRateMenuState (int sample_rate)
   {
      for (int i=0; i<c_sample_rates.length; ++i)
      {
         if (c_sample_rates[i] == sample_rate)
         {
            m_sample_rate_menu.setSelectedIndex(i);
            break;
         }
      }
   }
   
   public void BiphaseFrameRateChanged (int frame_rate)
   {
      // The film frame rate goes into the conversion timecode and its local zero before the
      // setting is stored, so the footage display of later timecodes uses it.
      m_conv_timecode.SetFilmFpsTct(frame_rate);
      
      TimeCode curr_local_zero = m_conv_timecode.GetLocalZero();
      curr_local_zero.SetFilmFpsTct(frame_rate);
      
      
      boolean user_changed_setting = false;
      if (m_visible)
      {
         if (m_original_settings.AllReceived())
         {
            if (m_original_settings.GetBiphaseFrameRate()
             != m_current_settings.GetBiphaseFrameRate())
            {
               user_changed_setting = true;
            }
         }
      }
   
      boolean all_set = m_original_settings.SetBiphaseFrameRate(frame_rate);
      if (!user_changed_setting)
      {
         this.SetBiphaseFrameRateMenuState(frame_rate);
         if (m_visible)
            m_current_settings.SetBiphaseFrameRate(frame_rate);
      }
      
      if (all_set)
         this.LastSettingReceived();
      
      m_last_contact_time = System.currentTimeMillis();
   }
   
   public void SetBiphaseFrameRateMenuState (int rate)
   {
      for (int i=0; i<c_biphase_frame_rates.length; ++i)
      {
         if (c_biphase_frame_rates[i] == rate)
         {
            m_biphase_frame_rate_menu.setSelectedIndex(i);
            break;
         }
      }
   }
   
   /**
    * The reported rate is stored and shown as received, without the clamping that
    * ProcessNewVariSpeed applies to typed text.
    */
   public void VarispeedRateChanged (int vari_rate)
   {
      boolean user_changed_setting = false;
      if (m_visible)
      {
         if (m_original_settings.AllReceived())
         {
            if (m_original_settings.GetVarispeedRate()
             != m_current_settings.GetVarispeedRate())
            {
               user_changed_setting = true;
            }
         }
      }
   
      boolean all_set = m_original_settings.SetVarispeedRate(vari_rate);
      if (!user_changed_setting)
      {
         this.SetVariRateFieldState(vari_rate);
         if (m_visible)
            m_current_settings.SetVarispeedRate(vari_rate);
      }
      
      if (all_set)
         this.LastSettingReceived();
      
      m_last_contact_time = System.currentTimeMillis();
   }
   
   /**
    * Formats an offset from 100 percent in hundredths: 10000 is added back, then a leading 1 for
    * 100% and above, the tens and units of the percentage, a point and two decimals. -150 gives
    * 9850 and the text 98.50%; 1250 gives 11250 and 112.50%; values under 10% are shown without a
    * tens digit.
    */
   public void SetVariRateFieldState (int vari_rate)
   {
      vari_rate += 10000;
      
      String vari_rate_string = new String();
      
      if (vari_rate >= 10000)
         vari_rate_string += '1';
      if (vari_rate >= 1000)
         vari_rate_string += (vari_rate / 1000) % 10;
      vari_rate_string += (vari_rate / 100) % 10;
   
      vari_rate_string += '.';
   
      vari_rate_string += (vari_rate / 10) % 10;
      vari_rate_string += vari_rate % 10;
      vari_rate_string += '%';
      
      m_varispeed_rate_field.setText(vari_rate_string);
   }
   
   public void SyncGroupChanged (int sync_group)
   {
      boolean user_changed_setting = false;
      if (m_visible)
      {
         if (m_original_settings.AllReceived())
         {
            if (m_original_settings.GetSyncGroup()
             != m_current_settings.GetSyncGroup())
            {
               user_changed_setting = true;
            }
         }
      }
   
      boolean all_set = m_original_settings.SetSyncGroup(sync_group);
      if (!user_changed_setting)
      {
         this.SetSyncGroupMenuState(sync_group);
         if (m_visible)
            m_current_settings.SetSyncGroup(sync_group);
      }
      
      if (all_set)
         this.LastSettingReceived();
      
      m_last_contact_time = System.currentTimeMillis();
   }
   
   public void SetSyncGroupMenuState (int sync_group)
   {
      for (int i=0; i<c_sync_group_settings.length; ++i)
      {
         if (c_sync_group_settings[i] == sync_group)
         {
            m_sync_group_setting_menu.setSelectedIndex(i);
            break;
         }
      }
   }
   
   /**
    * Display only: shows the assigned ident one based, or Auto assign for 127, without touching
    * the settings, though it still refreshes the contact time.
    */
   public void CanBusChanged (int machine_id)
   {
      if (machine_id != 127)
      {
         m_machine_id_assigned_label.setText(String.valueOf(machine_id + 1));
      }
      else
      {
         m_machine_id_assigned_label.setText("Auto assign");
      }
   
      m_last_contact_time = System.currentTimeMillis();
   }
   
   public void BusStatRequestChanged (int status)
   {
      boolean user_changed_setting = false;
      if (m_visible)
      {
         if (m_original_settings.AllReceived())
         {
            if (m_original_settings.GetBusStatRequest()
             != m_current_settings.GetBusStatRequest())
            {
               user_changed_setting = true;
            }
         }
      }
   
      boolean all_set = m_original_settings.SetBusStatRequest(status);
      if (!user_changed_setting)
      {
         this.SetMMRBusRequestMenuState(status);
         if (m_visible)
            m_current_settings.SetBusStatRequest(status);
      }
      
      if (all_set)
         this.LastSettingReceived();
      
      m_last_contact_time = System.currentTimeMillis();
   }
   
   public void SetMMRBusRequestMenuState (int status)
   {
      for (int i=0; i<c_mmr_bus_reqs.length; ++i)
      {
         if (c_mmr_bus_reqs[i] == status)
         {
            m_mmr_bus_req_menu.setSelectedIndex(i);
            break;
         }
      }
   }
   
   /**
    * Display only and, unlike most handlers, it does not refresh the contact time.
    */
   public void BusStatAssignedChanged (HybProtCanBusTallyMsg msg)
   {
      if (msg.IsBusMaster())
         m_bus_stat_assigned_label.setText("Master");
      
      else if (msg.IsBusSlave())
         m_bus_stat_assigned_label.setText("Slave");
      
      else
         m_bus_stat_assigned_label.setText("Off");
   }
   
   /**
    * The reported ident is stored as received, zero based, with 127 standing for Auto assign as
    * SetMachineIDReqFieldState shows it.
    */
   public void MachineIDReqChanged (int machine_id)
   {
      boolean user_changed_setting = false;
      if (m_visible)
      {
         if (m_original_settings.AllReceived())
         {
            if (m_original_settings.GetMachineID()
             != m_current_settings.GetMachineID())
            {
               user_changed_setting = true;
            }
         }
      }
   
      boolean all_set = m_original_settings.SetMachineID(machine_id);
      if (!user_changed_setting)
      {
         this.SetMachineIDReqFieldState(machine_id);
         if (m_visible)
            m_current_settings.SetMachineID(machine_id);
      }
      
      if (all_set)
         this.LastSettingReceived();
      
      m_last_contact_time = System.currentTimeMillis();
   }
   
   /**
    * The inverse of ProcessNewMachineID: 127 is shown as Auto assign and any other ident one
    * based, so 11 is shown as 12.
    */
   public void SetMachineIDReqFieldState (int machine_id)
   {
      if (machine_id != 127)
      {
         m_machine_id_req_field.setText(String.valueOf(machine_id + 1));
      }
      else
      {
         m_machine_id_req_field.setText("Auto assign");
      }
   }
   
   
   public void LynxBusModeChanged (int status)
   {
      boolean user_changed_setting = false;
      if (m_visible)
      {
         if (m_original_settings.AllReceived())
         {
            if (m_original_settings.GetLynxBusMode()
             != m_current_settings.GetLynxBusMode())
            {
               user_changed_setting = true;
            }
         }
      }
   
      boolean all_set = m_original_settings.SetLynxBusMode(status);
      if (!user_changed_setting)
      {
         this.SetLynxBusMenuState(status);
         if (m_visible)
            m_current_settings.SetLynxBusMode(status);
      }
      
      if (all_set)
         this.LastSettingReceived();
      
      m_last_contact_time = System.currentTimeMillis();
   }
   
   public void SetLynxBusMenuState (int status)
   {
      for (int i=0; i<c_lynx_bus_modes.length; ++i)
      {
         if (c_lynx_bus_modes[i] == status)
         {
            m_lynx_bus_mode_menu.setSelectedIndex(i);
            break;
         }
      }
   }
   
   public void LynxAddressChanged (int address)
   {
      boolean user_changed_setting = false;
      if (m_visible)
      {
         if (m_original_settings.AllReceived())
         {
            if (m_original_settings.GetLynxAddress()
             != m_current_settings.GetLynxAddress())
            {
               user_changed_setting = true;
            }
         }
      }
   
      boolean all_set = m_original_settings.SetLynxAddress(address);
      if (!user_changed_setting)
      {
         this.SetLynxAddressFieldState(address);
         if (m_visible)
            m_current_settings.SetLynxAddress(address);
      }
      
      if (all_set)
         this.LastSettingReceived();
      
      m_last_contact_time = System.currentTimeMillis();
   }
    
    
    
    /**
     * Lynx addresses are shown as stored, with no offset.
     */
    public void SetLynxAddressFieldState(int address) {
        m_lynx_addr_field.setText(String.valueOf(address));
    }

    
    
    /**
     * Same pattern as ControlModeChanged, with the visibility and comparison tests joined in one
     * condition.
     */
    public void LynxBusV500ModeChanged(int mode) {
        boolean user_changed_setting = false;
        if (m_visible && m_original_settings.AllReceived() && (m_original_settings.GetLynxV500Mode() != m_current_settings.GetLynxV500Mode())) {
            user_changed_setting = true;
        }
        
        boolean all_set = m_original_settings.SetLynxV500Mode(mode);
        
        if (!user_changed_setting) {
            SetLynxV500ModeMenuState(mode);
            if (m_visible) {
                m_current_settings.SetLynxV500Mode(mode);
            }
        }
        
        if (all_set) {
            LastSettingReceived();
        }
        
        m_last_contact_time = System.currentTimeMillis();
    }
    
    public void SetLynxV500ModeMenuState(int mode) {
        for (int i = 0; i < c_off_on_values.length; i++) {
            if (c_off_on_values[i] == mode) {
                m_lynx_v500_off_on_menu.setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * For type 1 the report is dropped before anything is stored and the contact time is not
     * refreshed, matching the row CreatePanel200 leaves out; the other handlers below that test
     * for type 1 follow the same rule.
     */
    public void RecordModeChanged(int mode) {
        if (m_machine.GetMachineType() == 1) {
            return;
        }
        
        boolean user_changed_setting = false;
        if (m_visible && m_original_settings.AllReceived() && (m_original_settings.GetRecordMode() != m_current_settings.GetRecordMode())) {
            user_changed_setting = true;
        }
        
        boolean all_set = m_original_settings.SetRecordMode(mode);
        
        if (!user_changed_setting) {
            SetRecordModeMenuState(mode);
            if (m_visible) {
                m_current_settings.SetRecordMode(mode);
            }
        }
        
        if (all_set) {
            LastSettingReceived();
        }
        
        m_last_contact_time = System.currentTimeMillis();
    }

    /**
     * Code 2 selects Tape mode; any code other than 0 and 2 leaves the menu unchanged.
     */
    public void SetRecordModeMenuState(int mode) {
        for (int i = 0; i < c_record_modes.length; i++) {
            if (c_record_modes[i] == mode) {
                m_record_mode_menu.setSelectedIndex(i);
                break;
            }
        }
    }

    public void AllSafeModeChanged(int mode) {
        if (m_machine.GetMachineType() == 1) {
            return;
        }
        
        boolean user_changed_setting = false;
        if (m_visible && m_original_settings.AllReceived() && (m_original_settings.GetAllSafeMode() != m_current_settings.GetAllSafeMode())) {
            user_changed_setting = true;
        }
        
        boolean all_set = m_original_settings.SetAllSafeMode(mode);
        
        if (!user_changed_setting) {
            SetAllSafeModeMenuState(mode);
            if (m_visible) {
                m_current_settings.SetAllSafeMode(mode);
            }
        }
        
        if (all_set) {
            LastSettingReceived();
        }
        
        m_last_contact_time = System.currentTimeMillis();
    }

    /**
     * Looks up codes 20 and 21; any other code leaves the selection alone.
     */
    public void SetAllSafeModeMenuState(int mode) {
        for (int i = 0; i < c_all_safe_modes.length; i++) {
            if (c_all_safe_modes[i] == mode) {
                m_all_safe_mode_menu.setSelectedIndex(i);
                break;
            }
        }
    }
    
    /**
     * Loop mode is handled for every machine type, so there is no type-1 return here.
     */
    public void LoopModeChanged(int mode) {
        boolean user_changed_setting = false;
        if (m_visible && m_original_settings.AllReceived() && (m_original_settings.GetLoopMode() != m_current_settings.GetLoopMode())) {
            user_changed_setting = true;
        }
        
        boolean all_set = m_original_settings.SetLoopMode(mode);
        
        if (!user_changed_setting) {
            SetLoopModeMenuState(mode);
            if (m_visible) {
                m_current_settings.SetLoopMode(mode);
            }
        }
        
        if (all_set) {
            LastSettingReceived();
        }
        
        m_last_contact_time = System.currentTimeMillis();
    }

    public void SetLoopModeMenuState(int mode) {
        for (int i = 0; i < c_loop_modes.length; i++) {
            if (c_loop_modes[i] == mode) {
                m_loop_mode_menu.setSelectedIndex(i);
                break;
            }
        }
    }
    
    public void LoopRecordModeChanged(int mode) {
        if (m_machine.GetMachineType() == 1) {
            return;
        }
        
        boolean user_changed_setting = false;
        if (m_visible && m_original_settings.AllReceived() && (m_original_settings.GetLoopRecordMode() != m_current_settings.GetLoopRecordMode())) {
            user_changed_setting = true;
        }
        
        boolean all_set = m_original_settings.SetLoopRecordMode(mode);
        
        if (!user_changed_setting) {
            SetLoopRecordModeMenuState(mode);
            if (m_visible) {
                m_current_settings.SetLoopRecordMode(mode);
            }
        }
        
        if (all_set) {
            LastSettingReceived();
        }
        
        m_last_contact_time = System.currentTimeMillis();
    }

    public void SetLoopRecordModeMenuState(int mode) {
        for (int i = 0; i < c_loop_record_modes.length; i++) {
            if (c_loop_record_modes[i] == mode) {
                m_loop_record_mode_menu.setSelectedIndex(i);
                break;
            }
        }
    }
    
    /**
     * Decodes the report through the shared conversion timecode, then stores separate TimeCode
     * objects built from it in each settings object, so neither holds m_conv_timecode itself.
     */
    public void PreRollChanged(TimeCodeData pre_roll) {
        boolean user_changed_setting = false;
        if (m_visible && m_original_settings.AllReceived() && (m_original_settings.GetPreRoll().GetVal() != m_current_settings.GetPreRoll().GetVal())) {
            user_changed_setting = true;
        }
        
        m_conv_timecode.Set(pre_roll);
        boolean all_set = m_original_settings.SetPreRoll(new TimeCode(m_conv_timecode));
        
        if (!user_changed_setting) {
            SetPreRollFieldState(m_conv_timecode);
            if (m_visible) {
                m_current_settings.SetPreRoll(new TimeCode(m_conv_timecode));
            }
        }
        
        if (all_set) {
            LastSettingReceived();
        }
        
        m_last_contact_time = System.currentTimeMillis();
    }
    
    /**
     * The text comes from TimeCode.toString, so it follows the display options set on the
     * conversion timecode in CreatePanel200.
     */
    public void SetPreRollFieldState(TimeCode pre_roll) {
        m_pre_roll_field.setText(pre_roll.toString());
    }
    
    /**
     * Same decoding route as PreRollChanged.
     */
    public void PostRollChanged(TimeCodeData post_roll) {
        boolean user_changed_setting = false;
        if (m_visible && m_original_settings.AllReceived() && (m_original_settings.GetPostRoll().GetVal() != m_current_settings.GetPostRoll().GetVal())) {
            user_changed_setting = true;
        }
        
        m_conv_timecode.Set(post_roll);
        boolean all_set = m_original_settings.SetPostRoll(new TimeCode(m_conv_timecode));
        
        if (!user_changed_setting) {
            SetPostRollFieldState(m_conv_timecode);
            if (m_visible) {
                m_current_settings.SetPostRoll(new TimeCode(m_conv_timecode));
            }
        }
        
        if (all_set) {
            LastSettingReceived();
        }
        
        m_last_contact_time = System.currentTimeMillis();
    }
    
    public void SetPostRollFieldState(TimeCode post_roll) {
        m_post_roll_field.setText(post_roll.toString());
    }
    
    public void NextPrevModeChanged(int mode) {
        boolean user_changed_setting = false;
        if (m_visible && m_original_settings.AllReceived() && (m_original_settings.GetNextPrevMode() != m_current_settings.GetNextPrevMode())) {
            user_changed_setting = true;
        }
        
        boolean all_set = m_original_settings.SetNextPrevMode(mode);
        
        if (!user_changed_setting) {
            SetNextPrevModeMenuState(mode);
            if (m_visible) {
                m_current_settings.SetNextPrevMode(mode);
            }
        }
        
        if (all_set) {
            LastSettingReceived();
        }
        
        m_last_contact_time = System.currentTimeMillis();
    }

    public void SetNextPrevModeMenuState(int mode) {
        for (int i = 0; i < c_next_prev_modes.length; i++) {
            if (c_next_prev_modes[i] == mode) {
                m_next_prev_mode_menu.setSelectedIndex(i);
                break;
            }
        }
    }
    
    
    public void EditSyncModeChanged(int mode) {
        boolean user_changed_setting = false;
        if (m_visible && m_original_settings.AllReceived() && (m_original_settings.GetEditSyncMode() != m_current_settings.GetEditSyncMode())) {
            user_changed_setting = true;
        }
        
        boolean all_set = m_original_settings.SetEditSyncMode(mode);
        
        if (!user_changed_setting) {
            SetEditSyncModeMenuState(mode);
            if (m_visible) {
                m_current_settings.SetEditSyncMode(mode);
            }
        }
        
        if (all_set) {
            LastSettingReceived();
        }
        
        m_last_contact_time = System.currentTimeMillis();
    }

    public void SetEditSyncModeMenuState(int mode) {
        for (int i = 0; i < c_edit_sync_modes.length; i++) {
            if (c_edit_sync_modes[i] == mode) {
                m_edit_sync_mode_menu.setSelectedIndex(i);
                break;
            }
        }
    }
    
    
    /**
     * Same route as PreRollChanged; one TimeCode built here goes to m_original_settings and is
     * also the object drawn into the field, and m_current_settings gets a second one.
     */
    public void TapeModeStartChanged(TimeCodeData start) {
        if (m_machine.GetMachineType() == 1) {
            return;
        }
        
        boolean user_changed_setting = false;
        if (m_visible && m_original_settings.AllReceived() && (m_original_settings.GetTapeModeStart().GetVal() != m_current_settings.GetTapeModeStart().GetVal())) {
            user_changed_setting = true;
        }
        
        m_conv_timecode.Set(start);
        TimeCode new_timecode = new TimeCode(m_conv_timecode);
        boolean all_set = m_original_settings.SetTapeModeStart(new_timecode);
        
        if (!user_changed_setting) {
            SetTapeModeStartFieldState(new_timecode);
            if (m_visible) {
                m_current_settings.SetTapeModeStart(new TimeCode(m_conv_timecode));
            }
        }
        
        if (all_set) {
            LastSettingReceived();
        }
        
        m_last_contact_time = System.currentTimeMillis();
    }
    
    /**
     * Turns on user-zero adjustment on the TimeCode passed in and leaves it on; the 12-hour flag,
     * in contrast, is cleared again right after the text is set.
     */
    public void SetTapeModeStartFieldState(TimeCode start) {
        start.SetUserZeroAdj(true);
        
        if (start.GetSampleIndex() < start.GetLocalZero().GetSampleIndex() && start.GetFootageEnabled()) {
            // A footage time before the local zero is shown in 12-hour form while the text is set
            start.SetUser12Hour(true);
        }
        
        m_tape_mode_start_field.setText(start.toString());
        start.SetUser12Hour(false);
    }
    
    
    /**
     * Updates the local zero in three places: the conversion timecode, the tape-mode start held by
     * m_original_settings and, when visible, the one held by m_current_settings. It then redraws
     * the tape-mode field from the current copy when visible and from the original otherwise, and
     * neither stores a setting of its own nor refreshes the contact time.
     */
    public void LocalZeroChanged(TimeCodeData local_zero) {
        if (m_machine.GetMachineType() == 1) {
            return;
        }
        
        boolean user_changed_setting = false;
        
        TimeCode curr_local_zero = m_conv_timecode.GetLocalZero();
        curr_local_zero.Set(local_zero);
        
        TimeCode m_curr_tape_mode_timecode = m_original_settings.GetTapeModeStart();
        
        m_curr_tape_mode_timecode.GetLocalZero().CopyVal(curr_local_zero);
        if (m_visible) {
            m_curr_tape_mode_timecode = m_current_settings.GetTapeModeStart();
            m_curr_tape_mode_timecode.GetLocalZero().CopyVal(curr_local_zero);
        }
        
        SetTapeModeStartFieldState(m_curr_tape_mode_timecode);
    }
    
    
    /**
     * Same decoding route as PreRollChanged, skipped for type 1 like the tape-mode rows.
     */
    public void TapeModeLengthChanged(TimeCodeData length) {
        if (m_machine.GetMachineType() == 1) {
            return;
        }
        
        boolean user_changed_setting = false;
        if (m_visible && m_original_settings.AllReceived() && (m_original_settings.GetTapeModeLength().GetVal() != m_current_settings.GetTapeModeLength().GetVal())) {
            user_changed_setting = true;
        }
        
        m_conv_timecode.Set(length);
        boolean all_set = m_original_settings.SetTapeModeLength(new TimeCode(m_conv_timecode));
        
        if (!user_changed_setting) {
            SetTapeModeLengthFieldState(m_conv_timecode);
            if (m_visible) {
                m_current_settings.SetTapeModeLength(new TimeCode(m_conv_timecode));
            }
        }
        
        if (all_set) {
            LastSettingReceived();
        }
        
        m_last_contact_time = System.currentTimeMillis();
    }
    
    /**
     * No local-zero handling here, unlike SetTapeModeStartFieldState.
     */
    public void SetTapeModeLengthFieldState(TimeCode length) {
        m_tape_mode_length_field.setText(length.toString());
    }
    
    
    /**
     * Dailies mode shares the Off/On codes and is dropped for type 1.
     */
    public void DailiesModeChanged(int mode) {
        if (m_machine.GetMachineType() == 1) {
            return;
        }
        
        boolean user_changed_setting = false;
        if (m_visible && m_original_settings.AllReceived() && (m_original_settings.GetDailiesMode() != m_current_settings.GetDailiesMode())) {
            user_changed_setting = true;
        }
        
        boolean all_set = m_original_settings.SetDailiesMode(mode);
        
        if (!user_changed_setting) {
            SetDailiesModeMenuState(mode);
            if (m_visible) {
                m_current_settings.SetDailiesMode(mode);
            }
        }
        
        if (all_set) {
            LastSettingReceived();
        }
        
        m_last_contact_time = System.currentTimeMillis();
    }
    
    public void SetDailiesModeMenuState(int mode) {
        for (int i = 0; i < c_off_on_values.length; i++) {
            if (c_off_on_values[i] == mode) {
                m_dailies_off_on_menu.setSelectedIndex(i);
                break;
            }
        }
    }
    
    
    /**
     * Pulse-rate codes equal the menu indices 0 to 6.
     */
    public void BiphasePulseRateChanged(int rate) {
        boolean user_changed_setting = false;
        if (m_visible && m_original_settings.AllReceived() && (m_original_settings.GetBiphasePulseRate() != m_current_settings.GetBiphasePulseRate())) {
            user_changed_setting = true;
        }
        
        boolean all_set = m_original_settings.SetBiphasePulseRate(rate);
        
        if (!user_changed_setting) {
            SetBiphasePulseRateMenuState(rate);
            if (m_visible) {
                m_current_settings.SetBiphasePulseRate(rate);
            }
        }
        
        if (all_set) {
            LastSettingReceived();
        }
        
        m_last_contact_time = System.currentTimeMillis();
    }
    
    public void SetBiphasePulseRateMenuState(int rate) {
        for (int i = 0; i < c_biphase_pulse_rates.length; i++) {
            if (c_biphase_pulse_rates[i] == rate) {
                m_biphase_pulse_rate_menu.setSelectedIndex(i);
                break;
            }
        }
    }
    
    
    /**
     * Biphase input codes equal the menu indices 0 to 2.
     */
    public void BiphaseInputChanged(int input) {
        boolean user_changed_setting = false;
        if (m_visible && m_original_settings.AllReceived() && (m_original_settings.GetBiphaseInput() != m_current_settings.GetBiphaseInput())) {
            user_changed_setting = true;
        }
        
        boolean all_set = m_original_settings.SetBiphaseInput(input);
        
        if (!user_changed_setting) {
            SetBiphaseInputMenuState(input);
            if (m_visible) {
                m_current_settings.SetBiphaseInput(input);
            }
        }
        
        if (all_set) {
            LastSettingReceived();
        }
        
        m_last_contact_time = System.currentTimeMillis();
    }
    
    public void SetBiphaseInputMenuState(int input) {
        for (int i = 0; i < c_biphase_inputs.length; i++) {
            if (c_biphase_inputs[i] == input) {
                m_biphase_input_menu.setSelectedIndex(i);
                break;
            }
        }
    }
    
    
    /**
     * Editor device reports are handled for every type; codes 0 to 2 equal the menu indices, entry
     * 0 being the machine's own name.
     */
    public void EditorDeviceChanged(int device) {
        boolean user_changed_setting = false;
        if (m_visible && m_original_settings.AllReceived() && (m_original_settings.GetEditorDevice() != m_current_settings.GetEditorDevice())) {
            user_changed_setting = true;
        }
        
        boolean all_set = m_original_settings.SetEditorDevice(device);
        
        if (!user_changed_setting) {
            SetEditorDeviceMenuState(device);
            if (m_visible) {
                m_current_settings.SetEditorDevice(device);
            }
        }
        
        if (all_set) {
            LastSettingReceived();
        }
        
        m_last_contact_time = System.currentTimeMillis();
    }
    
    public void SetEditorDeviceMenuState(int device) {
        for (int i = 0; i < c_editor_devices.length; i++) {
            if (c_editor_devices[i] == device) {
                m_editor_device_menu.setSelectedIndex(i);
                break;
            }
        }
    }
    
    
    /**
     * Dropped for type 1 like the editor auto EE row.
     */
    public void EditorAutoEEModeChanged(int mode) {
        if (m_machine.GetMachineType() == 1) {
            return;
        }
        
        boolean user_changed_setting = false;
        if (m_visible && m_original_settings.AllReceived() && (m_original_settings.GetEditorAutoEEMode() != m_current_settings.GetEditorAutoEEMode())) {
            user_changed_setting = true;
        }
        
        boolean all_set = m_original_settings.SetEditorAutoEEMode(mode);
        
        if (!user_changed_setting) {
            SetEditorAutoEEModeMenuState(mode);
            if (m_visible) {
                m_current_settings.SetEditorAutoEEMode(mode);
            }
        }
        
        if (all_set) {
            LastSettingReceived();
        }
        
        m_last_contact_time = System.currentTimeMillis();
    }
    
    public void SetEditorAutoEEModeMenuState(int mode) {
        for (int i = 0; i < c_off_on_values.length; i++) {
            if (c_off_on_values[i] == mode) {
                m_editor_auto_ee_off_on_menu.setSelectedIndex(i);
                break;
            }
        }
    }
    
    
    /**
     * Dropped for type 1 like the editor edit field row.
     */
    public void EditorEditFieldChanged(int field) {
        if (m_machine.GetMachineType() == 1) {
            return;
        }
        
        boolean user_changed_setting = false;
        if (m_visible && m_original_settings.AllReceived() && (m_original_settings.GetEditorEditField() != m_current_settings.GetEditorEditField())) {
            user_changed_setting = true;
        }
        
        boolean all_set = m_original_settings.SetEditorEditField(field);
        
        if (!user_changed_setting) {
            SetEditorEditFieldMenuState(field);
            if (m_visible) {
                m_current_settings.SetEditorEditField(field);
            }
        }
        
        if (all_set) {
            LastSettingReceived();
        }
        
        m_last_contact_time = System.currentTimeMillis();
    }
    
    public void SetEditorEditFieldMenuState(int field) {
        for (int i = 0; i < c_editor_edit_fields.length; i++) {
            if (c_editor_edit_fields[i] == field) {
                m_editor_edit_field_menu.setSelectedIndex(i);
                break;
            }
        }
    }
    
    
    /**
     * Dropped for type 1; the menu codes skip 3 as noted at c_editor_track_arm_modes.
     */
    public void EditorTrackArmModeChanged(int mode) {
        if (m_machine.GetMachineType() == 1) {
            return;
        }
        
        boolean user_changed_setting = false;
        if (m_visible && m_original_settings.AllReceived() && (m_original_settings.GetEditorTrackArmMode() != m_current_settings.GetEditorTrackArmMode())) {
            user_changed_setting = true;
        }
        
        boolean all_set = m_original_settings.SetEditorTrackArmMode(mode);
        
        if (!user_changed_setting) {
            SetEditorTrackArmModeMenuState(mode);
            if (m_visible) {
                m_current_settings.SetEditorTrackArmMode(mode);
            }
        }
        
        if (all_set) {
            LastSettingReceived();
        }
        
        m_last_contact_time = System.currentTimeMillis();
    }
    
    public void SetEditorTrackArmModeMenuState(int mode) {
        for (int i = 0; i < c_editor_track_arm_modes.length; i++) {
            if (c_editor_track_arm_modes[i] == mode) {
                m_editor_track_arm_mode_menu.setSelectedIndex(i);
                break;
            }
        }
    }
    
    
    /**
     * Editor chase is handled for every type.
     */
    public void EditorChaseModeChanged(int mode) {
        boolean user_changed_setting = false;
        if (m_visible && m_original_settings.AllReceived() && (m_original_settings.GetEditorChaseMode() != m_current_settings.GetEditorChaseMode())) {
            user_changed_setting = true;
        }
        
        boolean all_set = m_original_settings.SetEditorChaseMode(mode);
        
        if (!user_changed_setting) {
            SetEditorChaseModeMenuState(mode);
            if (m_visible) {
                m_current_settings.SetEditorChaseMode(mode);
            }
        }
        
        if (all_set) {
            LastSettingReceived();
        }
        
        m_last_contact_time = System.currentTimeMillis();
    }
    
    public void SetEditorChaseModeMenuState(int mode) {
        for (int i = 0; i < c_editor_chase_modes.length; i++) {
            if (c_editor_chase_modes[i] == mode) {
                m_editor_chase_mode_menu.setSelectedIndex(i);
                break;
            }
        }
    }

	/**
	 * Dropped for type 1 like the parallel track arm row.
	 */
	public void ParallelTrackArmModeChanged(int mode)
	{
		if (m_machine.GetMachineType() == 1)
			return;
		boolean user_changed_setting = false;
		if (m_visible &&
			m_original_settings.AllReceived() &&
			m_original_settings.GetParallelTrackArmMode() != m_current_settings.GetParallelTrackArmMode())
			user_changed_setting = true;
		boolean all_set =
			m_original_settings.SetParallelTrackArmMode(mode);
		if (!user_changed_setting)
		{
			SetParallelTrackArmModeMenuState(mode);
			if (m_visible)
				m_current_settings.SetParallelTrackArmMode(mode);
		}
		if (all_set)
			LastSettingReceived();
		m_last_contact_time = System.currentTimeMillis();
	}
	public void SetParallelTrackArmModeMenuState(int mode)
	{
		for (int i = 0; i < c_parallel_track_arm_modes.length; ++i)
		{
			if (c_parallel_track_arm_modes[i] == mode)
			{
				m_parallel_track_arm_mode_menu
					.setSelectedIndex(i);
				break;
			}
		}
	}

	/**
	 * The reported ID is stored zero based and shown one higher by SetMidiDeviceIDFieldState.
	 */
	public void MidiDeviceIDChanged(int id)
	{
		boolean user_changed_setting = false;
		if (m_visible &&
			m_original_settings.AllReceived() &&
			m_original_settings.GetMidiDeviceID() != m_current_settings.GetMidiDeviceID())
			user_changed_setting = true;
		boolean all_set =
			m_original_settings.SetMidiDeviceID(id);
		if (!user_changed_setting)
		{
			SetMidiDeviceIDFieldState(id);
			if (m_visible)
				m_current_settings.SetMidiDeviceID(id);
		}
		if (all_set)
			LastSettingReceived();
		m_last_contact_time = System.currentTimeMillis();
	}

	public void SetMidiDeviceIDFieldState(int id)
	{
		//	Change range 0..15 to 1..16.
		m_midi_device_id_field.setText(String.valueOf(id + 1));
	}

	/**
	 * Dropped for type 1 like the input source row.
	 */
	public void InputSourceChanged(int source)
	{
		if (m_machine.GetMachineType() == 1)
			return;
		boolean user_changed_setting = false;
		if (m_visible &&
			m_original_settings.AllReceived() &&
			m_original_settings.GetInputSource() != m_current_settings.GetInputSource())
			user_changed_setting = true;
		boolean all_set =
			m_original_settings.SetInputSource(source);
		if (!user_changed_setting)
		{
			SetInputSourceMenuState(source);
			if (m_visible)
				m_current_settings.SetInputSource(source);
		}
		if (all_set)
			LastSettingReceived();
		m_last_contact_time = System.currentTimeMillis();
	}
	public void SetInputSourceMenuState(int input_source)
	{
		for (int i = 0; i < c_input_sources.length; ++i)
		{
			if (c_input_sources[i] == input_source)
			{
				m_input_source_menu.setSelectedIndex(i);
				break;
			}
		}
	}

	/**
	 * Dropped for type 1 like the auto input row.
	 */
	public void AutoInputModeChanged(int mode)
	{
		if (m_machine.GetMachineType() == 1)
			return;
		boolean user_changed_setting = false;
		if (m_visible &&
			m_original_settings.AllReceived() &&
			m_original_settings.GetAutoInputMode() != m_current_settings.GetAutoInputMode())
			user_changed_setting = true;
		boolean all_set =
			m_original_settings.SetAutoInputMode(mode);
		if (!user_changed_setting)
		{
			SetAutoInputModeMenuState(mode);
			if (m_visible)
				m_current_settings.SetAutoInputMode(mode);
		}
		if (all_set)
			LastSettingReceived();
		m_last_contact_time = System.currentTimeMillis();
	}
	public void SetAutoInputModeMenuState(int mode)
	{
		for (int i = 0; i < c_auto_input_modes.length; ++i)
		{
			if (c_auto_input_modes[i] == mode)
			{
				m_auto_input_mode_menu.setSelectedIndex(i);
				break;
			}
		}
	}

	/**
	 * The crossfade length arrives in samples and is stored in samples; only the field shows
	 * milliseconds.
	 */
	public void CrossfadeLengthChanged(int length)
	{
		boolean user_changed_setting = false;
		if (m_visible &&
			m_original_settings.AllReceived() &&
			m_original_settings.GetCrossfadeLength() != m_current_settings.GetCrossfadeLength())
			user_changed_setting = true;
		boolean all_set =
			m_original_settings.SetCrossfadeLength(length);
		if (!user_changed_setting)
		{
			SetCrossfadeLengthFieldState(length);
			if (m_visible)
				m_current_settings.SetCrossfadeLength(length);
		}
		if (all_set)
			LastSettingReceived();
		m_last_contact_time = System.currentTimeMillis();
	}
	/**
	 * Rounds samples to the nearest millisecond by adding half the sample rate before dividing:
	 * 504 samples at 48000 give (504000 + 24000) / 48000 = 11 ms, while 480 give 10 ms.
	 */
	public void SetCrossfadeLengthFieldState(long length)
	{
		m_crossfade_length_field.setText((((length * 1000L) + (m_samples_per_second / 2)) / m_samples_per_second)
											+ " ms");
	}

	public void MeterRefLevelChanged(int level)
	{
		boolean user_changed_setting = false;
		if (m_visible &&
			m_original_settings.AllReceived() &&
			m_original_settings.GetMeterRefLevel() != m_current_settings.GetMeterRefLevel())
			user_changed_setting = true;
		boolean all_set =
			m_original_settings.SetMeterRefLevel(level);
		if (!user_changed_setting)
		{
			SetMeterRefLevelFieldState(level);
			if (m_visible)
				m_current_settings.SetMeterRefLevel(level);
		}
		if (all_set)
			LastSettingReceived();
		m_last_contact_time = System.currentTimeMillis();
	}
	/**
	 * The level is stored as a positive number and displayed with a minus sign in front.
	 */
	public void SetMeterRefLevelFieldState(int level)
	{
		m_meter_ref_level_field.setText("-" + level + " dBFS");
	}

	/**
	 * Dropped for type 1 like the meter calibrate row.
	 */
	public void MeterCalibrateChanged(int mode)
	{
		if (m_machine.GetMachineType() == 1)
			return;
		boolean user_changed_setting = false;
		if (m_visible &&
			m_original_settings.AllReceived() &&
			m_original_settings.GetMeterCalibrate() != m_current_settings.GetMeterCalibrate())
			user_changed_setting = true;
		boolean all_set =
			m_original_settings.SetMeterCalibrate(mode);
		if (!user_changed_setting)
		{
			SetMeterCalibrateMenuState(mode);
			if (m_visible)
				m_current_settings.SetMeterCalibrate(mode);
		}
		if (all_set)
			LastSettingReceived();
		m_last_contact_time = System.currentTimeMillis();
	}
	public void SetMeterCalibrateMenuState(int mode)
	{
		for (int i = 0; i < c_off_on_values.length; ++i)
		{
			if (c_off_on_values[i] == mode)
			{
				m_meter_calibrate_off_on_menu
					.setSelectedIndex(i);
				break;
			}
		}
	}

	/**
	 * Clip LED on play is handled for every type and uses the Off/On codes.
	 */
	public void MeterPlayClipChanged(int mode)
	{
		boolean user_changed_setting = false;
		if (m_visible &&
			m_original_settings.AllReceived() &&
			m_original_settings.GetMeterPlayClip() != m_current_settings.GetMeterPlayClip())
			user_changed_setting = true;
		boolean all_set =
			m_original_settings.SetMeterPlayClip(mode);
		if (!user_changed_setting)
		{
			SetMeterPlayClipMenuState(mode);
			if (m_visible)
				m_current_settings.SetMeterPlayClip(mode);
		}
		if (all_set)
			LastSettingReceived();
		m_last_contact_time = System.currentTimeMillis();
	}

	public void SetMeterPlayClipMenuState(int mode)
	{
		for (int i = 0; i < c_off_on_values.length; ++i)
		{
			if (c_off_on_values[i] == mode)
			{
				m_clip_led_off_on_menu
					.setSelectedIndex(i);
				break;
			}
		}
	}

	/**
	 * Reference tone is handled for every type and uses the Off/On codes.
	 */
	public void ReferenceToneChanged(int mode)
	{
		boolean user_changed_setting = false;
		if (m_visible &&
			m_original_settings.AllReceived() &&
			m_original_settings.GetReferenceTone() != m_current_settings.GetReferenceTone())
			user_changed_setting = true;
		boolean all_set =
			m_original_settings.SetReferenceTone(mode);
		if (!user_changed_setting)
		{
			SetReferenceToneMenuState(mode);
			if (m_visible)
				m_current_settings.SetReferenceTone(mode);
		}
		if (all_set)
			LastSettingReceived();
		m_last_contact_time = System.currentTimeMillis();
	}
	public void SetReferenceToneMenuState(int mode)
	{
		for (int i = 0; i < c_off_on_values.length; ++i)
		{
			if (c_off_on_values[i] == mode)
			{
				m_ref_tone_off_on_menu.setSelectedIndex(i);
				break;
			}
		}
	}

	/**
	 * Dropped for type 1 like the gapless punchout row.
	 */
	public void GaplessPunchoutChanged(int mode)
	{
		if (m_machine.GetMachineType() == 1)
			return;
		boolean user_changed_setting = false;
		if (m_visible &&
			m_original_settings.AllReceived() &&
			m_original_settings.GetGaplessPunchout() != m_current_settings.GetGaplessPunchout())
			user_changed_setting = true;
		boolean all_set =
			m_original_settings.SetGaplessPunchout(mode);
		if (!user_changed_setting)
		{
			SetGaplessPunchoutMenuState(mode);
			if (m_visible)
				m_current_settings.SetGaplessPunchout(mode);
		}
		if (all_set)
			LastSettingReceived();
		m_last_contact_time = System.currentTimeMillis();
	}
	public void SetGaplessPunchoutMenuState(int mode)
	{
		for (int i = 0; i < c_off_on_values.length; ++i)
		{
			if (c_off_on_values[i] == mode)
			{
				m_gapless_punchout_off_on_menu
					.setSelectedIndex(i);
				break;
			}
		}
	}

	/**
	 * Remote meter source is handled for every type, with codes equal to the menu indices.
	 */
	public void RemoteMeterSourceChanged(int source)
	{
		boolean user_changed_setting = false;
		if (m_visible &&
			m_original_settings.AllReceived() &&
			m_original_settings.GetRemoteMeterSource() != m_current_settings.GetRemoteMeterSource())
			user_changed_setting = true;
		boolean all_set =
			m_original_settings.SetRemoteMeterSource(source);
		if (!user_changed_setting)
		{
			SetRemoteMeterSourceMenuState(source);
			if (m_visible)
				m_current_settings.SetRemoteMeterSource(source);
		}
		if (all_set)
			LastSettingReceived();
		m_last_contact_time = System.currentTimeMillis();
	}
	public void SetRemoteMeterSourceMenuState(int source)
	{
		for (int i = 0; i < c_remote_meter_sources.length; ++i)
		{
			if (c_remote_meter_sources[i] == source)
			{
				m_remote_meter_source_menu
					.setSelectedIndex(i);
				break;
			}
		}
	}

	/**
	 * Dropped for type 1; a reported track must be 1, 3, 5 or 7 to select an entry.
	 */
	public void DigitalInputRefTrackChanged(int track)
	{
		if (m_machine.GetMachineType() == 1)
			return;
		boolean user_changed_setting = false;
		if (m_visible &&
			m_original_settings.AllReceived() &&
			m_original_settings.GetDigitalInputRefTrack() != m_current_settings.GetDigitalInputRefTrack())
			user_changed_setting = true;
		boolean all_set =
			m_original_settings.SetDigitalInputRefTrack(track);
		if (!user_changed_setting)
		{
			SetDigitalInputRefTrackMenuState(track);
			if (m_visible)
				m_current_settings.SetDigitalInputRefTrack(track);
		}
		if (all_set)
			LastSettingReceived();
		m_last_contact_time = System.currentTimeMillis();
	}
	public void SetDigitalInputRefTrackMenuState(int track)
	{
		for (int i = 0; i < c_dig_in_ref_tracks.length; ++i)
		{
			if (c_dig_in_ref_tracks[i] == track)
			{
				m_dig_in_ref_track_menu.setSelectedIndex(i);
				break;
			}
		}
	}

	/**
	 * Dropped for type 1 like the digital input delay row.
	 */
	public void DigitalInputDelayChanged(int delay)
	{
		if (m_machine.GetMachineType() == 1)
			return;
		boolean user_changed_setting = false;
		if (m_visible &&
			m_original_settings.AllReceived() &&
			m_original_settings.GetDigitalInputDelay() != m_current_settings.GetDigitalInputDelay())
			user_changed_setting = true;
		boolean all_set =
			m_original_settings.SetDigitalInputDelay(delay);
		if (!user_changed_setting)
		{
			SetDigitalInputDelayFieldState(delay);
			if (m_visible)
				m_current_settings.SetDigitalInputDelay(delay);
		}
		if (all_set)
			LastSettingReceived();
		m_last_contact_time = System.currentTimeMillis();
	}
	/**
	 * 0 is shown as Internal, anything else as a sample count.
	 */
	public void SetDigitalInputDelayFieldState(int delay)
	{
		if (delay == 0)
			m_dig_in_delay_field.setText("Internal");
		else
			m_dig_in_delay_field
				.setText(delay + " samples");
	}

	/**
	 * The output delay is handled for every type.
	 */
	public void DigitalOutputDelayChanged(int delay)
	{
		boolean user_changed_setting = false;
		if (m_visible &&
			m_original_settings.AllReceived() &&
			m_original_settings.GetDigitalOutputDelay() != m_current_settings.GetDigitalOutputDelay())
			user_changed_setting = true;
		boolean all_set =
			m_original_settings.SetDigitalOutputDelay(delay);
		if (!user_changed_setting)
		{
			SetDigitalOutputDelayFieldState(delay);
			if (m_visible)
				m_current_settings.SetDigitalOutputDelay(delay);
		}
		if (all_set)
			LastSettingReceived();
		m_last_contact_time = System.currentTimeMillis();
	}
	public void SetDigitalOutputDelayFieldState(int delay)
	{
		if (delay == 0)
			m_dig_out_delay_field
				.setText("Internal");
		else
			m_dig_out_delay_field
				.setText(delay + " samples");
	}

	/**
	 * Dropped for type 1 like the disk encoding row.
	 */
	public void DiskEncodingChanged(int encoding)
	{
		if (m_machine.GetMachineType() == 1)
			return;
		boolean user_changed_setting = false;
		if (m_visible &&
			m_original_settings.AllReceived() &&
			m_original_settings.GetDiskEncoding() != m_current_settings.GetDiskEncoding())
			user_changed_setting = true;
		boolean all_set =
			m_original_settings.SetDiskEncoding(encoding);
		if (!user_changed_setting)
		{
			SetDiskEncodingMenuState(encoding);
			if (m_visible)
				m_current_settings.SetDiskEncoding(encoding);
		}
		if (all_set)
			LastSettingReceived();
		m_last_contact_time = System.currentTimeMillis();
	}
	public void SetDiskEncodingMenuState(int encoding)
	{
		for (int i = 0; i < c_disk_encodings.length; ++i)
		{
			if (c_disk_encodings[i] == encoding)
			{
				m_disk_encoding_menu.setSelectedIndex(i);
				break;
			}
		}
	}

	/**
	 * Dropped for type 1 like the record disk row.
	 */
	public void RecordDiskChanged(int disk)
	{
		if (m_machine.GetMachineType() == 1)
			return;
		boolean user_changed_setting = false;
		if (m_visible &&
			m_original_settings.AllReceived() &&
			m_original_settings.GetRecordDisk() != m_current_settings.GetRecordDisk())
			user_changed_setting = true;
		boolean all_set =
			m_original_settings.SetRecordDisk(disk);
		if (!user_changed_setting)
		{
			SetRecordDiskFieldState(disk);
			if (m_visible)
				m_current_settings.SetRecordDisk(disk);
		}
		if (all_set)
			LastSettingReceived();
		m_last_contact_time = System.currentTimeMillis();
	}
	/**
	 * Shown as the plain device number that ProcessNewRecordDisk reads back.
	 */
	public void SetRecordDiskFieldState(int disk)
	{
		m_rec_disk_field
			.setText(String.valueOf(disk));
	}

	/**
	 * Lists the device numbers 0 to 6 that the message marks as set, separated by commas, or
	 * <NONE> when none is; devices 2 and 5 give 2,5. If the Cleanup target is not among them and
	 * at least one is set, the target moves to the lowest set device, here 2. Settings and contact
	 * time are left alone.
	 */
	public void SCSIDevMountedChanged(HybProtScsiDevMountedMsg msg)
	{
		int first_dev_found = -1;
		String devs = "";
		for (int i = 0; i <= 6; ++i)
		{
			if (msg.IsDeviceSet(i))
			{
				if (first_dev_found != -1)
					devs += ",";
				devs += i;
				if (first_dev_found == -1)
					first_dev_found = i;
			}
		}
		if (devs.equals(""))
			devs = "<NONE>";
		m_disks_mounted_label.setText(devs);
		//	If currently set target disk is not one of the
		// mounted ones, change it.
		if (first_dev_found != -1 && !msg.IsDeviceSet(m_disk_op_target))
		{
			m_disk_op_target = first_dev_found;
			m_disk_op_target_field
				.setText(String.valueOf(m_disk_op_target));
		}
	}

	/**
	 * Reports longer than 31 characters are logged and dropped. Accepted names are padded to 31
	 * before both the comparison and the store, the same width ProcessNewProjectName uses, so an
	 * unedited name compares equal.
	 */
	public void ProjectNameChanged(String name)
	{
		if (name.length() > 31)
		{
			System.out
				.println("Project name too long: " + name.length() + " characters");
			return;
		}
		name = ViewNetWindow.PadWithSpaces(name, 31);
		boolean user_changed_setting = false;
		if (m_visible &&
			m_original_settings.AllReceived() &&
			!m_original_settings.GetProjectName().equals(m_current_settings.GetProjectName()))
			user_changed_setting = true;
		boolean all_set =
			m_original_settings.SetProjectName(name);
		if (!user_changed_setting)
		{
			SetProjectNameFieldState(name);
			if (m_visible)
				m_current_settings.SetProjectName(name);
		}
		if (all_set)
			LastSettingReceived();
		m_last_contact_time = System.currentTimeMillis();
	}
	/**
	 * Trailing padding is removed for display.
	 */
	public void SetProjectNameFieldState(String name)
	{
		m_project_name_field
			.setText(ViewNetWindow.StripTrailingSpaces(name));
	}

	/**
	 * Same scheme as ProjectNameChanged, with a width of 7.
	 */
	public void TrackPrefixChanged(String name)
	{
		if (name.length() > 7)
		{
			System.out.println("Track prefix too long");
			return;
		}
		name = ViewNetWindow.PadWithSpaces(name, 7);
		boolean user_changed_setting = false;
		if (m_visible &&
			m_original_settings.AllReceived() &&
			!m_original_settings.GetTrackPrefix().equals(m_current_settings.GetTrackPrefix()))
			user_changed_setting = true;
		boolean all_set =
			m_original_settings.SetTrackPrefix(name);
		if (!user_changed_setting)
		{
			SetTrackPrefixFieldState(name);
			if (m_visible)
				m_current_settings.SetTrackPrefix(name);
		}
		if (all_set)
			LastSettingReceived();
		m_last_contact_time = System.currentTimeMillis();
	}

	public void SetTrackPrefixFieldState(String name)
	{
		m_track_prefix_field
			.setText(ViewNetWindow.StripTrailingSpaces(name));
	}

	/**
	 * The time arrives in seconds and is multiplied by 1000 for Date; when the user has not edited
	 * it, the field is redrawn through m_formatter, the same pattern actionPerformed parses.
	 */
	public void SystemTimeChanged(long time)
	{
		boolean user_changed_setting = false;
		if (m_visible &&
			m_original_settings.AllReceived() &&
			m_original_settings.GetSystemTime() != m_current_settings.GetSystemTime())
			user_changed_setting = true;
		boolean all_set =
			m_original_settings.SetSystemTime(time);
		if (!user_changed_setting)
		{
			Date time_as_date = new Date(time * 1000L);
			m_date_time_field.setText(m_formatter
				.format(time_as_date));
			if (m_visible)
				m_current_settings.SetSystemTime(time);
		}
		if (all_set)
			LastSettingReceived();
		m_last_contact_time = System.currentTimeMillis();
	}

	/**
	 * Display only; the version is not part of the settings and does not refresh the contact time.
	 */
	public void
	SoftwareVersionReceived(String version)
	{
		m_software_version.setText(version);
	}

	/**
	 * Trailing spaces are stripped before the 32-character check, so padding does not count
	 * against the limit, and the name is stored unpadded. The constructor also calls this with the
	 * name already known for the machine, before any report arrives.
	 */
	public void MachineNameChanged(String name)
	{
		name = ViewNetWindow.StripTrailingSpaces(name);
		if (name.length() > 32)
		{
			System.out.println("Machine name too long");
			return;
		}
		boolean user_changed_setting = false;
		if (m_visible &&
			m_original_settings.AllReceived() &&
			!m_original_settings.GetMachineName().equals(m_current_settings.GetMachineName()))
			user_changed_setting = true;
		boolean all_set =
			m_original_settings.SetMachineName(name);
		if (!user_changed_setting)
		{
			SetMachineNameFieldState(name);
			if (m_visible)
				m_current_settings.SetMachineName(name);
		}
		if (all_set)
			LastSettingReceived();
		m_last_contact_time = System.currentTimeMillis();
	}

	/**
	 * Strips again, so padded names from any caller display without trailing spaces.
	 */
	public void SetMachineNameFieldState(String name)
	{
		m_machine_name_field
			.setText(ViewNetWindow.StripTrailingSpaces(name));
	}

	/**
	 * Of the window events only windowClosed does any work; the remaining callbacks are empty
	 * bodies that WindowListener requires.
	 */
	public void windowOpened(WindowEvent e)
	{}
	public void windowClosing(WindowEvent e)
	{}
	public void windowIconified(WindowEvent e)
	{}
	public void windowDeiconified(WindowEvent e)
	{}
	public void windowActivated(WindowEvent e)
	{}
	public void windowDeactivated(WindowEvent e)
	{}
}
