package com.ixtalin.ViewNet;
import com.ixtalin.TimeCode.TimeCode;
import com.ixtalin.TimeCode.TimeCodeData;
import com.ixtalin.Utility.GUI.ImmediateTextField;
import com.ixtalin.Utility.GUI.ImmediateTextFieldListener;
import com.ixtalin.Utility.GUI.TimeCodeTextField;
import com.ixtalin.Utility.GUI.TimeCodeTextFieldListener;
import java.awt.event.ActionListener;
import java.awt.event.WindowListener;
import javax.swing.JComboBox;
import javax.swing.JFrame;

public class MachineSettingsWindow extends JFrame implements WindowListener, ActionListener, TimeCodeTextFieldListener, ImmediateTextFieldListener {
    private Machine m_machine;
    private long m_last_contact_time;
    
    private boolean m_visible = false;
    
    private MachineSettings m_original_settings;
    private MachineSettings m_current_settings;
    
    private static final int[] c_mmr_bus_reqs;
    
    private ImmediateTextField m_lynx_addr_field;
    
    private JComboBox m_lynx_v500_off_on_menu;
    private static final int[] c_off_on_values;
    
    private JComboBox m_record_mode_menu;
    private static final int[] c_record_modes;
    
    private JComboBox m_all_safe_mode_menu;
    private static final int[] c_all_safe_modes;
    
    private JComboBox m_loop_mode_menu;
    private static final int[] c_loop_modes;
    
    private JComboBox m_loop_record_mode_menu;
    private static final int[] c_loop_record_modes;
    
    private TimeCode m_conv_timecode;
    
    private TimeCodeTextField m_pre_roll_field;
    private TimeCodeTextField m_post_roll_field;
    
    private JComboBox m_next_prev_mode_menu;
    private static final int[] c_next_prev_modes;
    
    private JComboBox m_edit_sync_mode_menu;
    private static final int[] c_edit_sync_modes;
    
    private TimeCodeTextField m_tape_mode_start_field;
    
    private TimeCodeTextField m_tape_mode_length_field;
    
    private JComboBox m_dailies_off_on_menu;
    
    private JComboBox m_biphase_pulse_rate_menu;
    private static final int[] c_biphase_pulse_rates;
    
    private JComboBox m_biphase_input_menu;
    private static final int[] c_biphase_inputs;
    
    private JComboBox m_editor_device_menu;
    private static final int[] c_editor_devices;
    
    private JComboBox m_editor_auto_ee_off_on_menu;
    
    private JComboBox m_editor_edit_field_menu;
    private static final int[] c_editor_edit_fields;
    
    private JComboBox m_editor_track_arm_mode_menu;
    private static final int[] c_editor_track_arm_modes;
    
    private JComboBox m_editor_chase_mode_menu;
    private static final int[] c_editor_chase_modes;
    
    
    
    public void SetLynxAddressFieldState(int address) {
        m_lynx_addr_field.setText(String.valueOf(address));
    }

    
    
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

    public void SetAllSafeModeMenuState(int mode) {
        for (int i = 0; i < c_all_safe_modes.length; i++) {
            if (c_all_safe_modes[i] == mode) {
                m_all_safe_mode_menu.setSelectedIndex(i);
                break;
            }
        }
    }
    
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
    
    public void SetPreRollFieldState(TimeCode pre_roll) {
        m_pre_roll_field.setText(pre_roll.toString());
    }
    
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
    
    public void SetTapeModeStartFieldState(TimeCode start) {
        start.SetUserZeroAdj(true);
        
        if (start.GetSampleIndex() < start.GetLocalZero().GetSampleIndex() && start.GetFootageEnabled()) {
            // A footage time before the local zero is shown in 12-hour form while the text is set
            start.SetUser12Hour(true);
        }
        
        m_tape_mode_start_field.setText(start.toString());
        start.SetUser12Hour(false);
    }
    
    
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
    
    public void SetTapeModeLengthFieldState(TimeCode length) {
        m_tape_mode_length_field.setText(length.toString());
    }
    
    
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
    
    
}
