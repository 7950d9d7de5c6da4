package com.ixtalin.ViewNet;

import com.ixtalin.HybNet.HybNetMacroAndTargetManager;
import com.ixtalin.TimeCode.TimeCode;
import com.ixtalin.Utility.GUI.ImmediateTextField;
import com.ixtalin.Utility.GUI.ImmediateTextFieldListener;
import com.ixtalin.Utility.GUI.LabelCommandButton;
import com.ixtalin.Utility.GUI.TextLabel;
import com.ixtalin.Utility.GUI.TimeCodeTextField;
import com.ixtalin.Utility.GUI.TimeCodeTextFieldListener;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.WindowListener;
import java.text.SimpleDateFormat;
import javax.swing.JComboBox;
import javax.swing.JFrame;

public class MachineSettingsWindow extends JFrame implements WindowListener, ActionListener, TimeCodeTextFieldListener, ImmediateTextFieldListener
{

    private static final String c_sync_group_set = "Sync group:";

    private String m_original = null;

    
    // Top level GUI components and strings
    private static final String c_revert = "Revert";
    private static final String c_open = "Open";
    private static final String c_save = "Save";
    private static final String c_apply_changes = "Apply changes";
    private static final String c_apply = "Apply all";
    private static final String c_all_machines = "All";
    private static final String[] c_sync_group_strings =
    {
        c_all_machines, "1", "2",
        "3", "4"
    };

    // Timeout on this window
    public static final int c_settings_timeout = 20;

    private ViewNetWindow m_parent;
    private Machine m_machine;
    private HybNetMacroAndTargetManager m_hybnet;
    private boolean m_use_original = true;
    private long m_last_contact_time;
    private boolean m_visible = false;
    private MachineSettings m_original_settings;
    private MachineSettings m_current_settings;

    private JComboBox m_sync_groups;
    private JComboBox m_machine_sets;

    private LabelCommandButton m_apply_changes_button;

    // GUI components and strings for controlmode
    private JComboBox m_control_mode_menu;
    private static final String[] c_control_mode_strings =
    {
        "Local/MMR", "Timecode chase",
        "Biphase chase", "Serial tran",
        "Editor", "Varispeed"
    };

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
    private static final int[] c_timecode_types =
    {
        0, 1, 2,
        3, 4, 5
    };

    // GUI components and strings for Sample Rate
    private JComboBox m_sample_rate_menu;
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

    private ImmediateTextField m_varispeed_rate_field;

    // GUI strings for Sync Group Setting
    private JComboBox m_sync_group_setting_menu;
    private static final String[] c_sync_group_setting_strings =
    {
        "1", "2",
        "3", "4"
    };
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
    private TextLabel m_bus_stat_assigned_label;
    private ImmediateTextField m_machine_id_req_field;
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
    private ImmediateTextField m_lynx_addr_field;

    // GUI components and strings for V500 Off/On
    private JComboBox m_lynx_v500_off_on_menu;
    private static final String[] c_off_on_strings =
    {
        "Off", "On"
    };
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
    private static final String c_slip_commit = "Commit";

    // GUI components and strings for Biphase Frame Rate
    private JComboBox m_biphase_frame_rate_menu;
    private static final String[] c_biphase_frame_rate_strings =
    {
        "30 fps", "25 fps", "24 fps"
    };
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
    private int m_disk_op_target = 0;
    private static final String c_cleanup = "Cleanup";
    private TextLabel m_disks_mounted_label;

    // GUI components and strings for Project Name
    private ImmediateTextField m_project_name_field;

    // GUI components and strings for Track Prefix
    private ImmediateTextField m_track_prefix_field;

    // GUI components and strings for Date and Time
    private ImmediateTextField m_date_time_field;
    private SimpleDateFormat m_formatter = new SimpleDateFormat("M/d/yy, hh:mm:ss a");

    private TextLabel m_software_version;

    // GUI components for Current User Settings and Store Current Settings
    private JComboBox m_user_settings_menu;
    private static final String[] c_user_settings_strings =
    {
        "User 1", "User 2", "User 3", "User 4", "User 5",
        "User 6", "User 7", "User 8", "User 9", "User 10",
        "Previous", "Default"
    };
    private LabelCommandButton c_store_button;
    private static final String c_store = "Store";
    private static final String c_recall = "Recall";

    // GUI components and strings for Machine Name
    private ImmediateTextField m_machine_name_field;

    // Cosmetic constants for this window
    private static final Insets c_menu_textbox_button_insets = new Insets(4, 4, 0, 4);
    private static final Insets c_text_label_insets = new Insets(9, 4, 4, 4);
    private static final Insets c_text_field_margin = new Insets(2, 4, 2, 4);
    private static final Insets c_normal_top_space_insets = new Insets(36, 4, 0, 4);
    private static final Insets c_normal_left_top_space_insets = new Insets(36, 36, 0, 4);
    private static final Insets c_normal_left_space_insets = new Insets(4, 36, 0, 4);

}
