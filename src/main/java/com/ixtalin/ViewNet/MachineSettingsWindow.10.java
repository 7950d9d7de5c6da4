package com.ixtalin.ViewNet;
import com.ixtalin.HybNet.HybProtScsiDevMountedMsg;
import com.ixtalin.Utility.GUI.ImmediateTextField;
import com.ixtalin.Utility.GUI.ImmediateTextFieldListener;
import com.ixtalin.Utility.GUI.TextLabel;
import com.ixtalin.Utility.GUI.TimeCodeTextFieldListener;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.JComboBox;
import javax.swing.JFrame;

public class MachineSettingsWindow
	extends
	JFrame
	implements
		WindowListener,
		ActionListener,
		TimeCodeTextFieldListener,
		ImmediateTextFieldListener
{
	private static final int[]			c_off_on_values;

	private JComboBox					m_parallel_track_arm_mode_menu;
	private static final int[]			c_parallel_track_arm_modes;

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

	private ImmediateTextField			m_midi_device_id_field;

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

	private JComboBox				m_input_source_menu;
	private static final int[]		c_input_sources;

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

	private JComboBox				m_auto_input_mode_menu;
	private static final int[]		c_auto_input_modes;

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

	private ImmediateTextField			m_crossfade_length_field;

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
	public void SetCrossfadeLengthFieldState(long length)
	{
		m_crossfade_length_field.setText((((length * 1000L) + (m_samples_per_second / 2)) / m_samples_per_second)
											+ " ms");
	}

	private ImmediateTextField			m_meter_ref_level_field;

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
	public void SetMeterRefLevelFieldState(int level)
	{
		m_meter_ref_level_field.setText("-" + level + " dBFS");
	}

	private JComboBox				m_meter_calibrate_off_on_menu;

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

	private JComboBox				m_clip_led_off_on_menu;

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

	private JComboBox				m_ref_tone_off_on_menu;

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

	private JComboBox				m_gapless_punchout_off_on_menu;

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

	private JComboBox				m_remote_meter_source_menu;
	private static final int[]		c_remote_meter_sources;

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

	private JComboBox				m_dig_in_ref_track_menu;
	private static final int[]		c_dig_in_ref_tracks;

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

	private ImmediateTextField	m_dig_in_delay_field;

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
	public void SetDigitalInputDelayFieldState(int delay)
	{
		if (delay == 0)
			m_dig_in_delay_field.setText("Internal");
		else
			m_dig_in_delay_field
				.setText(delay + " samples");
	}

	private ImmediateTextField	m_dig_out_delay_field;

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

	private JComboBox				m_disk_encoding_menu;
	private static final int[]		c_disk_encodings;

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

	private ImmediateTextField	m_rec_disk_field;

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
	public void SetRecordDiskFieldState(int disk)
	{
		m_rec_disk_field
			.setText(String.valueOf(disk));
	}

	private TextLabel	m_disks_mounted_label;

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

	private ImmediateTextField	m_disk_op_target_field;
	private int							m_disk_op_target					= 0;

	private ImmediateTextField	m_project_name_field;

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
	public void SetProjectNameFieldState(String name)
	{
		m_project_name_field
			.setText(ViewNetWindow.StripTrailingSpaces(name));
	}

	private ImmediateTextField	m_track_prefix_field;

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

	private ImmediateTextField			m_date_time_field;
	private SimpleDateFormat			m_formatter									= new SimpleDateFormat("M/d/yy, hh:mm:ss a");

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

	private TextLabel			m_software_version;

	public void
	SoftwareVersionReceived(String version)
	{
		m_software_version.setText(version);
	}

	private ImmediateTextField	m_machine_name_field;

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

	public void SetMachineNameFieldState(String name)
	{
		m_machine_name_field
			.setText(ViewNetWindow.StripTrailingSpaces(name));
	}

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

	private Machine						m_machine;
	private long						m_last_contact_time;
	private boolean						m_visible									= false;
	private MachineSettings				m_original_settings;
	private MachineSettings				m_current_settings;
	private int							m_samples_per_second;
}
