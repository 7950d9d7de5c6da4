package com.ixtalin.ViewNet;

import com.ixtalin.HybNet.HybNetMacroAndTargetManager;
import com.ixtalin.Utility.GUI.ImmediateTextField;
import com.ixtalin.Utility.GUI.ImmediateTextFieldListener;
import com.ixtalin.Utility.GUI.TimeCodeTextFieldListener;
import java.awt.event.ActionListener;
import java.awt.event.WindowListener;
import javax.swing.JComboBox;
import javax.swing.JFrame;

public class MachineSettingsWindow extends JFrame implements WindowListener, ActionListener, TimeCodeTextFieldListener, ImmediateTextFieldListener
{
    private ViewNetWindow m_parent;
    private Machine m_machine;
    private HybNetMacroAndTargetManager m_hybnet;
    private boolean m_use_original = true;
    private MachineSettings m_original_settings;
    private MachineSettings m_current_settings;
    
    // Select
    private JComboBox m_sync_groups;
    private JComboBox m_machine_sets;
    
    private ImmediateTextField m_disk_op_target_field;
    private int m_disk_op_target;

    // Global
    private ImmediateTextField m_project_name_field;
    private ImmediateTextField m_track_prefix_field;
    private ImmediateTextField m_machine_name_field;

    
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
            
            m_hybnet.StoreSettings(network_id, user_setting_num);
            
            m_parent.CloseConnection(network_id);
        }
    }
    
    public void RecallUserSettingsMachines(int user_setting_num, Machine[] machines)
    {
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
    
    public boolean SendSettings(boolean send_all, Machine[] machines)
    {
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
                m_hybnet.SetEditorChase(network_id, m_current_settings.GetEditorTrackArmMode());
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
                if (m_current_settings.GetRecordDisk() != m_original_settings.GetRecordDisk())
                {
                    m_hybnet.SetRecordDisk(network_id, 0xFF, m_current_settings.GetRecordDisk(), 0);
                }
            }
            
            // Project Name
            if (!m_current_settings.GetProjectName().equals(m_original_settings.GetProjectName()))
            {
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
                int new_time = m_current_settings.GetSystemTime() + (int)((current_time - start_time) / 1000L);
                m_hybnet.SetSysTime(network_id, new_time);
            }
            
            // Machine Name
            if (i == 0) // Only do this for the first machine
            {
                if (!m_current_settings.GetMachineName().equals(m_original_settings.GetMachineName()))
                {
                    m_hybnet.SetMachineName(network_id, m_current_settings.GetMachineName());
                }
            }
            
            m_parent.CloseConnection(network_id);
        }
        
        // Start up multi-machine again
        m_hybnet.StartMultiMachine(multi_machines);
        
        return all_machines_ok;
    }
}
