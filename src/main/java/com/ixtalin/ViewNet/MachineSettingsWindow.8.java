package com.ixtalin.ViewNet;
import com.ixtalin.HybNet.HybProtCanBusTallyMsg;
import com.ixtalin.TimeCode.TimeCode;
import com.ixtalin.Utility.GUI.ImmediateTextField;
import com.ixtalin.Utility.GUI.ImmediateTextFieldListener;
import com.ixtalin.Utility.GUI.LabelCommandButton;
import com.ixtalin.Utility.GUI.TextLabel;
import com.ixtalin.Utility.GUI.TimeCodeTextField;
import com.ixtalin.Utility.GUI.TimeCodeTextFieldListener;
import java.awt.event.ActionListener;
import java.awt.event.WindowListener;
import javax.swing.JComboBox;
import javax.swing.JFrame;

public class MachineSettingsWindow extends JFrame implements
   WindowListener,
   ActionListener,
   TimeCodeTextFieldListener,
   ImmediateTextFieldListener
{
   private Machine m_machine;
   private long m_last_contact_time;
   
   
   private boolean m_visible = false;
   
   private MachineSettings m_original_settings;
   private MachineSettings m_current_settings;
   
   
   private LabelCommandButton m_apply_changes_button;
   
   private JComboBox m_control_mode_menu;
   private static final int[] c_control_modes;
   
   
   private JComboBox m_frame_ref_menu;
   private static final int[] c_frame_refs;
   
   
   private JComboBox m_sample_ref_menu;
   private static final int[] c_sample_refs;
   
   
   private JComboBox m_timecode_type_menu;
   private static final int[] c_timecode_types;
   
   private JComboBox m_sample_rate_menu;
   private int m_samples_per_second;
   private static final int[] c_sample_rates;
   
   private ImmediateTextField m_varispeed_rate_field;
   
   
   private JComboBox m_sync_group_setting_menu;
   private static final int[] c_sync_group_settings;
   
   
   private JComboBox m_mmr_bus_req_menu;
   private static final int[] c_mmr_bus_reqs;
   private TextLabel m_bus_stat_assigned_label;
   private ImmediateTextField m_machine_id_req_field;
   private TextLabel m_machine_id_assigned_label;
   
   
   private JComboBox m_lynx_bus_mode_menu;
   private static final int[] c_lynx_bus_modes;
   
   
   
   private TimeCode m_conv_timecode;
   
   
   private TimeCodeTextField m_pre_roll_field;
   private TimeCodeTextField m_post_roll_field;
   
   
   private TimeCodeTextField m_tape_mode_start_field;
   private TimeCodeTextField m_tape_mode_length_field;
   
   
   private JComboBox m_biphase_frame_rate_menu;
   private static final int[] c_biphase_frame_rates;
   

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
      TimeCode new_timecode = new TimeCode(m_conv_timecode);

      if ((source == m_tape_mode_start_field)
       && (m_conv_timecode.GetFootageEnabled()))
      {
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
      m_apply_changes_button.setEnabled
              (!m_current_settings.Equals(m_original_settings));
   }
   
   
   private final void LastSettingReceived()
   {
      if (m_visible) return;
      
      m_current_settings = new MachineSettings(m_original_settings);
      setVisible(true);
      
      m_visible = true;
   }
   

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
   
   public void RateChanged (int sample_rate,
                            int frame_rate,
                            double samples_per_second
   )
   {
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
         
         int varispeed = m_current_settings.GetVarispeedRate();
         if (varispeed > max_varispeed) varispeed = max_varispeed;
         
         this.SetVariRateFieldState(varispeed);
      }
      else
      {
         this.SetCrossfadeLengthFieldState(m_original_settings.GetCrossfadeLength());
      }

      
      m_last_contact_time = System.currentTimeMillis();
   }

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
   
   public void BusStatAssignedChanged (HybProtCanBusTallyMsg msg)
   {
      if (msg.IsBusMaster())
         m_bus_stat_assigned_label.setText("Master");
      
      else if (msg.IsBusSlave())
         m_bus_stat_assigned_label.setText("Slave");
      
      else
         m_bus_stat_assigned_label.setText("Off");
   }
   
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
}
