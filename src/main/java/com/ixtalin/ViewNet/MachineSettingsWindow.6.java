package com.ixtalin.ViewNet;
import com.ixtalin.Utility.GUI.ImmediateTextField;
import com.ixtalin.Utility.GUI.ImmediateTextFieldListener;
import com.ixtalin.Utility.GUI.LabelCommandButton;
import com.ixtalin.Utility.GUI.TimeCodeTextFieldListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowListener;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import javax.swing.JComboBox;
import javax.swing.JFrame;

public class MachineSettingsWindow extends JFrame
        implements WindowListener, ActionListener, TimeCodeTextFieldListener, ImmediateTextFieldListener {

    private String m_original = null;
    private boolean m_use_original = true;
    private boolean m_visible = false;

    private MachineSettings m_original_settings;
    private MachineSettings m_current_settings;

    private JComboBox m_sync_groups;
    private JComboBox m_machine_sets;

    private static final int[] c_control_modes;
    private JComboBox m_control_mode_menu;

    private static final int[] c_frame_refs;
    private JComboBox m_frame_ref_menu;

    private static final int[] c_sample_refs;
    private JComboBox m_sample_ref_menu;

    private static final int[] c_timecode_types;
    private JComboBox m_timecode_type_menu;

    private static final int[] c_sample_rates;
    private JComboBox m_sample_rate_menu;
    private int m_samples_per_second;

    private ImmediateTextField m_varispeed_rate_field;

    private static final int[] c_sync_group_settings;
    private JComboBox m_sync_group_setting_menu;

    private static final int[] c_mmr_bus_reqs;
    private JComboBox m_mmr_bus_req_menu;

    private ImmediateTextField m_machine_id_req_field;

    private static final int[] c_lynx_bus_modes;
    private JComboBox m_lynx_bus_mode_menu;

    private ImmediateTextField m_lynx_addr_field;

    private static final int[] c_off_on_values;
    private JComboBox m_lynx_v500_off_on_menu;

    private static final int[] c_record_modes;
    private JComboBox m_record_mode_menu;

    private static final int[] c_all_safe_modes;
    private JComboBox m_all_safe_mode_menu;

    private static final int[] c_loop_modes;
    private JComboBox m_loop_mode_menu;

    private static final int[] c_loop_record_modes;
    private JComboBox m_loop_record_mode_menu;

    private static final int[] c_next_prev_modes;
    private JComboBox m_next_prev_mode_menu;

    private static final int[] c_edit_sync_modes;
    private JComboBox m_edit_sync_mode_menu;

    private JComboBox m_dailies_off_on_menu;

    private JComboBox m_slip_commit_menu;

    private static final int[] c_biphase_frame_rates;
    private JComboBox m_biphase_frame_rate_menu;

    private static final int[] c_biphase_pulse_rates;
    private JComboBox m_biphase_pulse_rate_menu;

    private static final int[] c_biphase_inputs;
    private JComboBox m_biphase_input_menu;

    private static final int[] c_editor_devices;
    private JComboBox m_editor_device_menu;
    private JComboBox m_editor_auto_ee_off_on_menu;
    private JComboBox m_editor_edit_field_menu;

    private static final int[] c_editor_edit_fields;
    private JComboBox m_editor_track_arm_mode_menu;

    private static final int[] c_editor_track_arm_modes;
    private JComboBox m_editor_chase_mode_menu;

    private static final int[] c_editor_chase_modes;
    private JComboBox m_parallel_track_arm_mode_menu;

    private static final int[] c_parallel_track_arm_modes;
    private ImmediateTextField m_midi_device_id_field;

    private static final int[] c_input_sources;
    private JComboBox m_input_source_menu;

    private static final int[] c_auto_input_modes;
    private JComboBox m_auto_input_mode_menu;

    private ImmediateTextField m_crossfade_length_field;

    private ImmediateTextField m_meter_ref_level_field;

    private JComboBox m_meter_calibrate_off_on_menu;

    private JComboBox m_clip_led_off_on_menu;

    private JComboBox m_ref_tone_off_on_menu;

    private JComboBox m_gapless_punchout_off_on_menu;

    private static final int[] c_remote_meter_sources;
    private JComboBox m_remote_meter_source_menu;

    private static final int[] c_dig_in_ref_tracks;
    private JComboBox m_dig_in_ref_track_menu;

    private ImmediateTextField m_dig_in_delay_field;

    private ImmediateTextField m_dig_out_delay_field;

    private static final int[] c_disk_encodings;
    private JComboBox m_disk_encoding_menu;

    private ImmediateTextField m_rec_disk_field;

    private ImmediateTextField m_disk_op_target_field;
    private int m_disk_op_target = 0;

    private ImmediateTextField m_project_name_field;

    private ImmediateTextField m_track_prefix_field;

    private ImmediateTextField m_date_time_field;

    private SimpleDateFormat m_formatter = new SimpleDateFormat("M/d/yy, hh:mm:ss a");

    private JComboBox m_user_settings_menu;

    private LabelCommandButton c_store_button;

    private ImmediateTextField m_machine_name_field;

    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();

        if (command.equals("Revert")) {
            m_current_settings = new MachineSettings(m_original_settings);
            AllSettingsChanged();
        } else if (command.equals("Open")) {
            if (m_current_settings.LoadNamedSettingsWithDialog(this)) {
                AllSettingsChanged();
            }
        } else if (command.equals("Save")) {
            m_current_settings.SaveNamedSettingsWithDialog(this);
        } else if (command.equals("Apply changes")) {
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
            m_sync_groups.setEnabled(false);
            m_machine_sets.setEnabled(false);
            m_use_original = true;
        } else if (command.equals("Sync group:")) {
            m_sync_groups.setEnabled(true);
            m_machine_sets.setEnabled(true);
            m_use_original = false;
        } else if (command.equals("Commit")) {
            int track_num = m_slip_commit_menu.getSelectedIndex() - 1;
            if (track_num == -1)
                track_num = 255;

            SlipCommitMachines(track_num, GetSelectedMachines());
        } else if (command.equals("Cleanup")) {
            CleanupDiskMachines(m_disk_op_target, GetSelectedMachines());
        } else if (command.equals("Store")) {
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

            ReviseApplyChangesButtonState();
        }
    }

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

        int max = 500780000 / m_samples_per_second;
        if (max > 11250) max = 11250;
        if (val < 8750) val = 8750;
        if (val > max) val = max;
        val -= 10000;

        m_current_settings.SetVarispeedRate(val);

        if (fix)
            SetVariRateFieldState(val);
    }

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

        if (fix)
            SetCrossfadeLengthFieldState(m_current_settings.GetCrossfadeLength());
    }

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

}
