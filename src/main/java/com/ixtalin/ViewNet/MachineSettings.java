/*
 * Holds one machine's full set of settings, each value paired with a flag that records whether it
 * has arrived. Each setter stores its value, sets the flag and returns AllReceived(), so the
 * caller learns when the last required setting has come in. The machine type given at construction
 * decides which settings matter: for type 1 about a third of them are not required by
 * AllReceived(), not compared by Equals() and not written to or read from settings files. Files
 * are fixed-order binary records written by SaveNamedSettings() and read back by
 * LoadNamedSettings(). SetTimeCodeRates() keeps the timecode-valued settings in step with the
 * machine's rates.
 */
package com.ixtalin.ViewNet;

import com.ixtalin.TimeCode.TimeCode;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Mutable holder whose setters are meant to be called as individual settings arrive; copies made
 * with the copy constructor count as complete.
 */
public class MachineSettings {
	/**
	 * Compile-time constant that is read nowhere in the shown code.
	 */
	private static final boolean debug_settings = false;
	/**
	 * Written as the first int of every saved file; LoadNamedSettings reads that int and discards
	 * it, so a version change here alone does not change how files are read.
	 */
	private static final int c_settings_version = 0;

	// Several settings below are not required, compared or saved for machine type 1
	private int m_machine_type;

	/**
	 * Each setting below is a value plus a _recd flag. The flags start false and become true only
	 * through the matching setter or the copy constructor. LoadNamedSettings changes values but
	 * never touches a flag, so loading a file does not make AllReceived() return true.
	 */
	private int m_control_mode;
	private boolean m_control_mode_recd = false;
	private int m_frame_ref;
	private boolean m_frame_ref_recd = false;
	private int m_sample_ref;
	private boolean m_sample_ref_recd = false;
	private int m_frame_rate;
	private boolean m_frame_rate_recd = false;
	private int m_sample_rate;
	private boolean m_sample_rate_recd = false;
	private int m_varispeed_rate;
	private boolean m_varispeed_rate_recd = false;
	private int m_sync_group;
	private boolean m_sync_group_recd = false;
	private int m_mmr_bus_stat_req;
	private boolean m_mmr_bus_stat_req_recd = false;
	private int m_machine_id;
	private boolean m_machine_id_recd = false;
	private int m_lynx_bus_mode;
	private boolean m_lynx_bus_mode_recd = false;
	private int m_lynx_bus_address;
	private boolean m_lynx_bus_address_recd = false;
	private int m_lynx_v500_mode;
	private boolean m_lynx_v500_mode_recd = false;

	private int m_record_mode;
	private boolean m_record_mode_recd = false;
	private int m_all_safe_mode;
	private boolean m_all_safe_mode_recd = false;
	private int m_loop_mode;
	private boolean m_loop_mode_recd = false;
	private int m_loop_record_mode;
	private boolean m_loop_record_mode_recd = false;
	/**
	 * The four TimeCode fields start null. Equals(), SaveNamedSettings() and LoadNamedSettings()
	 * call into pre-roll and post-roll, and LoadNamedSettings() uses them as templates for the
	 * loaded values, so both must be set before those methods run.
	 */
	private TimeCode m_pre_roll = null;
	private boolean m_pre_roll_recd = false;
	private TimeCode m_post_roll = null;
	private boolean m_post_roll_recd = false;
	private int m_next_prev_mode;
	private boolean m_next_prev_mode_recd = false;
	private int m_edit_sync_mode;
	private boolean m_edit_sync_mode_recd = false;
	/**
	 * The tape-mode start and length can stay null for a type 1 machine, because every method that
	 * reads them checks the machine type or tests for null first.
	 */
	private TimeCode m_tape_mode_start = null;
	private boolean m_tape_mode_start_recd = false;
	private TimeCode m_tape_mode_length = null;
	private boolean m_tape_mode_length_recd = false;
	private int m_dailies_mode;
	private boolean m_dailies_mode_recd = false;

	private int m_biphase_frame_rate;
	private boolean m_biphase_frame_rate_recd = false;
	private int m_biphase_pulse_rate;
	private boolean m_biphase_pulse_rate_recd = false;
	private int m_biphase_input;
	private boolean m_biphase_input_recd = false;

	private int m_editor_device;
	private boolean m_editor_device_recd = false;
	private int m_editor_auto_ee;
	private boolean m_editor_auto_ee_recd = false;
	private int m_editor_edit_field;
	private boolean m_editor_edit_field_recd = false;
	private int m_editor_track_arm_mode;
	private boolean m_editor_track_arm_mode_recd = false;
	private int m_editor_chase_mode;
	private boolean m_editor_chase_mode_recd = false;
	private int m_parallel_track_arm_mode;
	private boolean m_parallel_track_arm_mode_recd = false;
	private int m_midi_device_id;
	private boolean m_midi_device_id_recd = false;

	private int m_input_source;
	private boolean m_input_source_recd = false;
	private int m_auto_input_mode;
	private boolean m_auto_input_mode_recd = false;
	private int m_crossfade_length;
	private boolean m_crossfade_length_recd = false;

	private int m_meter_ref_level;
	private boolean m_meter_ref_level_recd = false;
	private int m_meter_calibrate;
	private boolean m_meter_calibrate_recd = false;
	private int m_clip_led;
	private boolean m_clip_led_recd = false;
	private int m_ref_tone;
	private boolean m_ref_tone_recd = false;
	private int m_gapless_punchout;
	private boolean m_gapless_punchout_recd = false;

	private int m_remote_meter_source;
	private boolean m_remote_meter_source_recd = false;
	private int m_digital_in_ref_track;
	private boolean m_digital_in_ref_track_recd = false;
	private int m_digital_in_delay;
	private boolean m_digital_in_delay_recd = false;
	private int m_digital_out_delay;
	private boolean m_digital_out_delay_recd = false;

	private int m_disk_encoding;
	private boolean m_disk_encoding_recd = false;
	private int m_record_disk;
	private boolean m_record_disk_recd = false;

	/**
	 * The project name, system time and machine name are required for every machine type and are
	 * compared by Equals(), but neither SaveNamedSettings() nor LoadNamedSettings() touches them.
	 */
	private String m_project_name;
	private boolean m_project_name_recd = false;
	private String m_track_prefix;
	private boolean m_track_prefix_recd = false;
	private long m_system_time;
	private boolean m_system_time_recd = false;
	private String m_machine_name;
	private boolean m_machine_name_recd = false;

	/**
	 * Only the type is set, so every flag is false and AllReceived() stays false until each
	 * setting required for this type has been set.
	 */
	public MachineSettings(int machine_type) {
		m_machine_type = machine_type;
	}

	/**
	 * Copies every value and sets every flag to true, so the new object reports AllReceived() as
	 * true whatever the source had received. TimeCodes are rebuilt with new TimeCode(...), so the
	 * copy and the source hold distinct timecode objects and SetTimeCodeRates() on one leaves the
	 * other alone. String values are shared references.
	 */
	public MachineSettings(MachineSettings copy) {
		m_machine_type = copy.m_machine_type;

		m_control_mode = copy.m_control_mode;
		m_control_mode_recd = true;
		m_frame_ref = copy.m_frame_ref;
		m_frame_ref_recd = true;
		m_sample_ref = copy.m_sample_ref;
		m_sample_ref_recd = true;
		m_frame_rate = copy.m_frame_rate;
		m_frame_rate_recd = true;
		m_sample_rate = copy.m_sample_rate;
		m_sample_rate_recd = true;
		m_varispeed_rate = copy.m_varispeed_rate;
		m_varispeed_rate_recd = true;
		m_sync_group = copy.m_sync_group;
		m_sync_group_recd = true;
		m_mmr_bus_stat_req = copy.m_mmr_bus_stat_req;
		m_mmr_bus_stat_req_recd = true;
		m_machine_id = copy.m_machine_id;
		m_machine_id_recd = true;
		m_lynx_bus_mode = copy.m_lynx_bus_mode;
		m_lynx_bus_mode_recd = true;
		m_lynx_bus_address = copy.m_lynx_bus_address;
		m_lynx_bus_address_recd = true;
		m_lynx_v500_mode = copy.m_lynx_v500_mode;
		m_lynx_v500_mode_recd = true;

		m_record_mode = copy.m_record_mode;
		m_record_mode_recd = true;
		m_all_safe_mode = copy.m_all_safe_mode;
		m_all_safe_mode_recd = true;
		m_loop_mode = copy.m_loop_mode;
		m_loop_mode_recd = true;
		m_loop_record_mode = copy.m_loop_record_mode;
		m_loop_record_mode_recd = true;
		// Pre-roll and post-roll are copied without a null check, unlike the tape-mode values
		// further down, so the source must already hold both.
		m_pre_roll = new TimeCode(copy.m_pre_roll);
		m_pre_roll_recd = true;
		m_post_roll = new TimeCode(copy.m_post_roll);
		m_post_roll_recd = true;
		m_next_prev_mode = copy.m_next_prev_mode;
		m_next_prev_mode_recd = true;
		m_edit_sync_mode = copy.m_edit_sync_mode;
		m_edit_sync_mode_recd = true;
		// For copying TimeCodes, inherit their TCT info from the copy source
		if (copy.m_tape_mode_start != null)
			m_tape_mode_start = new TimeCode(copy.m_tape_mode_start);
		// The flag is set even when the source value was null, so a copy of a type 1 source that
		// never received tape-mode values still counts them as received.
		m_tape_mode_start_recd = true;
		if (copy.m_tape_mode_length != null)
			m_tape_mode_length = new TimeCode(copy.m_tape_mode_length);
		m_tape_mode_length_recd = true;
		m_dailies_mode = copy.m_dailies_mode;
		m_dailies_mode_recd = true;

		m_biphase_frame_rate = copy.m_biphase_frame_rate;
		m_biphase_frame_rate_recd = true;
		m_biphase_pulse_rate = copy.m_biphase_pulse_rate;
		m_biphase_pulse_rate_recd = true;
		m_biphase_input = copy.m_biphase_input;
		m_biphase_input_recd = true;

		m_editor_device = copy.m_editor_device;
		m_editor_device_recd = true;
		m_editor_auto_ee = copy.m_editor_auto_ee;
		m_editor_auto_ee_recd = true;
		m_editor_edit_field = copy.m_editor_edit_field;
		m_editor_edit_field_recd = true;
		m_editor_track_arm_mode = copy.m_editor_track_arm_mode;
		m_editor_track_arm_mode_recd = true;
		m_editor_chase_mode = copy.m_editor_chase_mode;
		m_editor_chase_mode_recd = true;
		m_parallel_track_arm_mode = copy.m_parallel_track_arm_mode;
		m_parallel_track_arm_mode_recd = true;
		m_midi_device_id = copy.m_midi_device_id;
		m_midi_device_id_recd = true;

		m_input_source = copy.m_input_source;
		m_input_source_recd = true;
		m_auto_input_mode = copy.m_auto_input_mode;
		m_auto_input_mode_recd = true;
		m_crossfade_length = copy.m_crossfade_length;
		m_crossfade_length_recd = true;

		m_meter_ref_level = copy.m_meter_ref_level;
		m_meter_ref_level_recd = true;
		m_meter_calibrate = copy.m_meter_calibrate;
		m_meter_calibrate_recd = true;
		m_clip_led = copy.m_clip_led;
		m_clip_led_recd = true;
		m_ref_tone = copy.m_ref_tone;
		m_ref_tone_recd = true;
		m_gapless_punchout = copy.m_gapless_punchout;
		m_gapless_punchout_recd = true;

		m_remote_meter_source = copy.m_remote_meter_source;
		m_remote_meter_source_recd = true;
		m_digital_in_ref_track = copy.m_digital_in_ref_track;
		m_digital_in_ref_track_recd = true;
		m_digital_in_delay = copy.m_digital_in_delay;
		m_digital_in_delay_recd = true;
		m_digital_out_delay = copy.m_digital_out_delay;
		m_digital_out_delay_recd = true;

		m_disk_encoding = copy.m_disk_encoding;
		m_disk_encoding_recd = true;
		m_record_disk = copy.m_record_disk;
		m_record_disk_recd = true;

		m_project_name = copy.m_project_name;
		m_project_name_recd = true;
		m_track_prefix = copy.m_track_prefix;
		m_track_prefix_recd = true;
		m_system_time = copy.m_system_time;
		m_system_time_recd = true;
		m_machine_name = copy.m_machine_name;
		m_machine_name_recd = true;
	}

	/**
	 * Returns false at the first flag that is still false, in declaration order. A check paired
	 * with m_machine_type != 1 applies only to machines that are not type 1. For example, with
	 * every flag set except record mode, a type 1 object returns true and a type 0 object returns
	 * false.
	 */
	public boolean AllReceived() {
		// Check if all machine settings have been received
		if (m_control_mode_recd == false)
			return false;
		if (m_frame_ref_recd == false)
			return false;
		if (m_sample_ref_recd == false)
			return false;
		if (m_frame_rate_recd == false)
			return false;
		if (m_sample_rate_recd == false)
			return false;
		if (m_varispeed_rate_recd == false)
			return false;
		if (m_sync_group_recd == false)
			return false;
		if (m_mmr_bus_stat_req_recd == false)
			return false;
		if (m_machine_id_recd == false)
			return false;
		if (m_lynx_bus_mode_recd == false)
			return false;
		if (m_lynx_bus_address_recd == false)
			return false;
		if (m_lynx_v500_mode_recd == false)
			return false;

		// The settings guarded this way are exactly the ones SaveNamedSettings() omits and
		// Equals() ignores for type 1. The record disk is the one exception: it is never saved for
		// any type.
		if ((m_record_mode_recd == false) && (m_machine_type != 1))
			return false;
		if ((m_all_safe_mode_recd == false) && (m_machine_type != 1))
			return false;
		// Loop mode has no machine-type guard, so it is required for all types even though the
		// loop-record mode beside it is not.
		if (m_loop_mode_recd == false)
			return false;
		if ((m_loop_record_mode_recd == false) && (m_machine_type != 1))
			return false;
		if (m_pre_roll_recd == false)
			return false;
		if (m_post_roll_recd == false)
			return false;
		if (m_next_prev_mode_recd == false)
			return false;
		if (m_edit_sync_mode_recd == false)
			return false;
		if ((m_tape_mode_start_recd == false) && (m_machine_type != 1))
			return false;
		if ((m_tape_mode_length_recd == false) && (m_machine_type != 1))
			return false;
		if ((m_dailies_mode_recd == false) && (m_machine_type != 1))
			return false;

		if (m_biphase_frame_rate_recd == false)
			return false;
		if (m_biphase_pulse_rate_recd == false)
			return false;
		if (m_biphase_input_recd == false)
			return false;

		if (m_editor_device_recd == false)
			return false;
		if ((m_editor_auto_ee_recd == false) && (m_machine_type != 1))
			return false;
		if ((m_editor_edit_field_recd == false) && (m_machine_type != 1))
			return false;
		if ((m_editor_track_arm_mode_recd == false) && (m_machine_type != 1))
			return false;
		if (m_editor_chase_mode_recd == false)
			return false;
		if ((m_parallel_track_arm_mode_recd == false) && (m_machine_type != 1))
			return false;
		if (m_midi_device_id_recd == false)
			return false;

		if ((m_input_source_recd == false) && (m_machine_type != 1))
			return false;
		if ((m_auto_input_mode_recd == false) && (m_machine_type != 1))
			return false;
		if (m_crossfade_length_recd == false)
			return false;

		if (m_meter_ref_level_recd == false)
			return false;
		if ((m_meter_calibrate_recd == false) && (m_machine_type != 1))
			return false;
		if (m_clip_led_recd == false)
			return false;
		if (m_ref_tone_recd == false)
			return false;
		if ((m_gapless_punchout_recd == false) && (m_machine_type != 1))
			return false;

		if (m_remote_meter_source_recd == false)
			return false;
		if ((m_digital_in_ref_track_recd == false) && (m_machine_type != 1))
			return false;
		if ((m_digital_in_delay_recd == false) && (m_machine_type != 1))
			return false;
		if (m_digital_out_delay_recd == false)
			return false;

		if ((m_disk_encoding_recd == false) && (m_machine_type != 1))
			return false;
		if ((m_record_disk_recd == false) && (m_machine_type != 1))
			return false;

		if (m_project_name_recd == false)
			return false;
		if (m_track_prefix_recd == false)
			return false;
		if (m_system_time_recd == false)
			return false;
		if (m_machine_name_recd == false)
			return false;

		return true;
	}

	/**
	 * Compares values only. The _recd flags and the machine types are never compared, and the
	 * type-1 skips use this object's type, not the other's. For example, if a is type 1 and b is
	 * type 0 and they differ only in record mode, a.Equals(b) is true and b.Equals(a) is false.
	 */
	public boolean Equals(MachineSettings other) {
		// Compare two machine settings to see if they're equal

		if (m_control_mode != other.m_control_mode)
			return false;
		if (m_frame_ref != other.m_frame_ref)
			return false;
		if (m_sample_ref != other.m_sample_ref)
			return false;
		if (m_frame_rate != other.m_frame_rate)
			return false;
		if (m_sample_rate != other.m_sample_rate)
			return false;
		if (m_varispeed_rate != other.m_varispeed_rate)
			return false;
		if (m_sync_group != other.m_sync_group)
			return false;
		if (m_mmr_bus_stat_req != other.m_mmr_bus_stat_req)
			return false;
		if (m_machine_id != other.m_machine_id)
			return false;
		if (m_lynx_bus_mode != other.m_lynx_bus_mode)
			return false;
		if (m_lynx_bus_address != other.m_lynx_bus_address)
			return false;
		if (m_lynx_v500_mode != other.m_lynx_v500_mode)
			return false;

		// With the condition written value-first, the cheap int comparison runs first and the type
		// decides only whether a difference counts.
		if ((m_record_mode != other.m_record_mode) && (m_machine_type != 1))
			return false;
		if ((m_all_safe_mode != other.m_all_safe_mode) && (m_machine_type != 1))
			return false;
		if (m_loop_mode != other.m_loop_mode)
			return false;
		if ((m_loop_record_mode != other.m_loop_record_mode) && (m_machine_type != 1))
			return false;
		// TimeCodes are compared by GetVal() alone, so two timecodes with the same value but
		// different frame or sample rates count as equal.
		if (m_pre_roll.GetVal() != other.m_pre_roll.GetVal())
			return false;
		if (m_post_roll.GetVal() != other.m_post_roll.GetVal())
			return false;
		if (m_next_prev_mode != other.m_next_prev_mode)
			return false;
		if (m_edit_sync_mode != other.m_edit_sync_mode)
			return false;
		// Here the type test comes first so that && short-circuits: for type 1 the possibly null
		// tape-mode fields are never dereferenced.
		if ((m_machine_type != 1)
			&& (m_tape_mode_start.GetVal() != other.m_tape_mode_start.GetVal()))
		{
			return false;
		}
		if ((m_machine_type != 1)
			&& (m_tape_mode_length.GetVal() != other.m_tape_mode_length.GetVal()))
		{
			return false;
		}
		if ((m_dailies_mode != other.m_dailies_mode) && (m_machine_type != 1))
			return false;

		if (m_biphase_frame_rate != other.m_biphase_frame_rate)
			return false;
		if (m_biphase_pulse_rate != other.m_biphase_pulse_rate)
			return false;
		if (m_biphase_input != other.m_biphase_input)
			return false;

		if (m_editor_device != other.m_editor_device)
			return false;
		if ((m_editor_auto_ee != other.m_editor_auto_ee) && (m_machine_type != 1))
			return false;
		if ((m_editor_edit_field != other.m_editor_edit_field) && (m_machine_type != 1))
			return false;
		if ((m_editor_track_arm_mode != other.m_editor_track_arm_mode) && (m_machine_type != 1))
			return false;
		if (m_editor_chase_mode != other.m_editor_chase_mode)
			return false;
		if ((m_parallel_track_arm_mode != other.m_parallel_track_arm_mode)
			&& (m_machine_type != 1))
		{
			return false;
		}
		if (m_midi_device_id != other.m_midi_device_id)
			return false;

		if ((m_input_source != other.m_input_source) && (m_machine_type != 1))
			return false;
		if ((m_auto_input_mode != other.m_auto_input_mode) && (m_machine_type != 1))
			return false;
		if (m_crossfade_length != other.m_crossfade_length)
			return false;

		if (m_meter_ref_level != other.m_meter_ref_level)
			return false;
		if ((m_meter_calibrate != other.m_meter_calibrate) && (m_machine_type != 1))
			return false;
		if (m_clip_led != other.m_clip_led)
			return false;
		if (m_ref_tone != other.m_ref_tone)
			return false;
		if ((m_gapless_punchout != other.m_gapless_punchout) && (m_machine_type != 1))
			return false;

		if (m_remote_meter_source != other.m_remote_meter_source)
			return false;
		if ((m_digital_in_ref_track != other.m_digital_in_ref_track)
			&& (m_machine_type != 1))
		{
			return false;
		}
		if ((m_digital_in_delay != other.m_digital_in_delay) && (m_machine_type != 1))
			return false;
		if (m_digital_out_delay != other.m_digital_out_delay)
			return false;

		if ((m_disk_encoding != other.m_disk_encoding) && (m_machine_type != 1))
			return false;
		if ((m_record_disk != other.m_record_disk) && (m_machine_type != 1))
			return false;

		// Strings are compared with equals() called on this object's value, so this object's
		// project name, track prefix and machine name must be non-null. A null on the other side
		// only yields false.
		if (m_project_name.equals(other.m_project_name) == false)
			return false;
		if (m_track_prefix.equals(other.m_track_prefix) == false)
			return false;
		// System time is part of equality, so two otherwise identical snapshots taken at different
		// system times are not equal.
		if (m_system_time != other.m_system_time)
			return false;
		if (m_machine_name.equals(other.m_machine_name) == false)
			return false;

		return true;
	}

	/**
	 * Asks the user for a file name and saves to it. A failed save is reported to the user here
	 * and is not returned to the caller.
	 */
	public void SaveNamedSettingsWithDialog(Frame parent) {
		FileDialog dialog = new FileDialog(parent, "Save machine settings as", FileDialog.SAVE);
		// FileDialog is modal, so show() returns only after the user confirms or cancels.
		dialog.show();
		// getFile() is null when the dialog was cancelled, and in that case nothing is written and
		// no error is shown.
		String file_name = dialog.getFile();
		if (file_name != null) {
			// The chosen directory is joined to the file name by plain concatenation, so the path
			// is only as complete as the string getDirectory() returns.
			String directory = dialog.getDirectory();
			if (directory != null)
				file_name = directory + file_name;

			// SaveNamedSettings returns false on any exception, such as a directory that cannot be
			// written, and the user then sees this message.
			if (SaveNamedSettings(file_name) == false)
				ViewNetWindow.ShowError("Unable to save the settings\nto the requested file name.");
		}
	}

	/**
	 * Same dialog flow as the save version, but it returns the outcome instead of showing an
	 * error: false on cancel or on any load failure, true once every value has been read and
	 * applied.
	 */
	public boolean LoadNamedSettingsWithDialog(Frame parent) {
		FileDialog dialog = new FileDialog(parent, "Open machine settings", FileDialog.LOAD);
		dialog.show();
		String file_name = dialog.getFile();
		if (file_name != null) {
			String directory = dialog.getDirectory();
			if (directory != null)
				file_name = directory + file_name;

			// On failure the settings are left as they were, because LoadNamedSettings assigns
			// fields only after the whole file has been read.
			return LoadNamedSettings(file_name);
		}

		return false;
	}

	/**
	 * The layout is an int version, then an int machine type, then the settings in fixed field
	 * order, then the track prefix. Ints take 4 big-endian bytes and timecodes are stored as the
	 * 8-byte double from GetVal(). A type 0 record holds 44 ints and 4 doubles, which is 208 bytes
	 * before the track prefix. Type 1 leaves out 15 ints and 2 doubles, which is 76 bytes, giving
	 * 132.
	 */
	public boolean SaveNamedSettings(String file_name) {
		try {
			// FileOutputStream creates the file or truncates an existing one, so an earlier save
			// at the same path is overwritten even if writing later fails.
			FileOutputStream file = new FileOutputStream(file_name);
			DataOutputStream stream = new DataOutputStream(file);

			// Always version 0. Readers skip this int, so it marks the format without driving how
			// the file is read.
			stream.writeInt(c_settings_version);

			// The reader uses this stored type, not its own, to decide which optional fields are
			// present, so each field below must be guarded by the same type test in both methods.
			stream.writeInt(m_machine_type);

			stream.writeInt(m_control_mode);
			stream.writeInt(m_frame_ref);
			stream.writeInt(m_sample_ref);
			stream.writeInt(m_frame_rate);
			stream.writeInt(m_sample_rate);
			stream.writeInt(m_varispeed_rate);
			stream.writeInt(m_sync_group);
			stream.writeInt(m_mmr_bus_stat_req);
			stream.writeInt(m_machine_id);
			stream.writeInt(m_lynx_bus_mode);
			stream.writeInt(m_lynx_bus_address);
			stream.writeInt(m_lynx_v500_mode);

			// Every guarded write here must stay in the same position and under the same condition
			// as its read in LoadNamedSettings. Adding, removing or reordering one shifts every
			// later field when the file is read back.
			if (m_machine_type != 1)
				stream.writeInt(m_record_mode);
			if (m_machine_type != 1)
				stream.writeInt(m_all_safe_mode);
			stream.writeInt(m_loop_mode);
			if (m_machine_type != 1)
				stream.writeInt(m_loop_record_mode);
			// Only the timecode's numeric value is stored. Its frame and sample rates and its
			// local zero are not saved; on load they come from this object's current timecodes.
			stream.writeDouble(m_pre_roll.GetVal());
			stream.writeDouble(m_post_roll.GetVal());
			stream.writeInt(m_next_prev_mode);
			stream.writeInt(m_edit_sync_mode);
			// The tape-mode values are written only for types other than 1, which is also the only
			// case where Equals() needs them non-null.
			if (m_machine_type != 1)
				stream.writeDouble(m_tape_mode_start.GetVal());
			if (m_machine_type != 1)
				stream.writeDouble(m_tape_mode_length.GetVal());
			if (m_machine_type != 1)
				stream.writeInt(m_dailies_mode);

			stream.writeInt(m_biphase_frame_rate);
			stream.writeInt(m_biphase_pulse_rate);
			stream.writeInt(m_biphase_input);

			stream.writeInt(m_editor_device);
			if (m_machine_type != 1)
				stream.writeInt(m_editor_auto_ee);
			if (m_machine_type != 1)
				stream.writeInt(m_editor_edit_field);
			if (m_machine_type != 1)
				stream.writeInt(m_editor_track_arm_mode);
			stream.writeInt(m_editor_chase_mode);
			if (m_machine_type != 1)
				stream.writeInt(m_parallel_track_arm_mode);
			stream.writeInt(m_midi_device_id);

			if (m_machine_type != 1)
				stream.writeInt(m_input_source);
			if (m_machine_type != 1)
				stream.writeInt(m_auto_input_mode);
			stream.writeInt(m_crossfade_length);

			stream.writeInt(m_meter_ref_level);
			if (m_machine_type != 1)
				stream.writeInt(m_meter_calibrate);
			stream.writeInt(m_clip_led);
			stream.writeInt(m_ref_tone);
			if (m_machine_type != 1)
				stream.writeInt(m_gapless_punchout);

			stream.writeInt(m_remote_meter_source);
			if (m_machine_type != 1)
				stream.writeInt(m_digital_in_ref_track);
			if (m_machine_type != 1)
				stream.writeInt(m_digital_in_delay);
			stream.writeInt(m_digital_out_delay);

			if (m_machine_type != 1)
				stream.writeInt(m_disk_encoding);

			// Record disk, project name, system time and machine name are not saved
			ViewNetWindow.WriteString(m_track_prefix, stream);

			// Any exception raised while opening the file or writing to it, including one from a
			// null timecode, skips this line and leads to the false return below.
			return true;
		}
		catch (Exception e) {}

		// A false return can follow a partial write, in which case the file holds only the fields
		// written before the failure.
		return false;
	}

	/**
	 * Works in two phases. Every field is first read into a local, and only after the last read
	 * succeeds are the locals copied into this object. An unreadable or truncated file therefore
	 * throws before any field changes, and the method returns false with the settings intact.
	 */
	public boolean LoadNamedSettings(String file_name) {
		try {
			// A missing file throws here and the method returns false.
			FileInputStream file = new FileInputStream(file_name);
			DataInputStream stream = new DataInputStream(file);

			// Settings version, not checked
			stream.readInt();

			// Two types now matter. The file's type decides which optional fields exist in the
			// stream, and m_machine_type decides which of them this object keeps.
			int machine_type = stream.readInt();

			int control_mode = stream.readInt();
			int frame_ref = stream.readInt();
			int sample_ref = stream.readInt();
			int frame_rate = stream.readInt();
			int sample_rate = stream.readInt();
			int varispeed_rate = stream.readInt();
			int sync_group = stream.readInt();
			int mmr_bus_stat_req = stream.readInt();
			int machine_id = stream.readInt();
			int lynx_bus_mode = stream.readInt();
			int lynx_bus_address = stream.readInt();
			int lynx_v500_mode = stream.readInt();

			// The 0 is a placeholder for files from type 1 machines. It reaches the field only
			// when both types differ from 1, so a type 1 file never overwrites optional settings
			// with zeros.
			int record_mode = 0;
			if (machine_type != 1)
				record_mode = stream.readInt();
			int all_safe_mode = 0;
			if (machine_type != 1)
				all_safe_mode = stream.readInt();
			int loop_mode = stream.readInt();
			int loop_record_mode = 0;
			if (machine_type != 1)
				loop_record_mode = stream.readInt();
			// The new timecode is copied from the current pre-roll so it keeps this machine's rate
			// information, and only its value comes from the file. A file saved on a machine with
			// different rates is therefore read as a raw value under the current rates.
			TimeCode pre_roll = new TimeCode(m_pre_roll);
			pre_roll.SetVal(stream.readDouble());
			TimeCode post_roll = new TimeCode(m_post_roll);
			post_roll.SetVal(stream.readDouble());
			int next_prev_mode = stream.readInt();
			int edit_sync_mode = stream.readInt();
			// Stays null when the file is from a type 1 machine or this object is type 1, and is
			// assigned to the field only when neither is.
			TimeCode tape_mode_start = null;
			// When the file holds the value but this object is type 1, the double is still read
			// and thrown away, so the stream stays aligned with the next field. Without it, the
			// dailies mode and everything after it would be read 8 bytes out of place.
			if (machine_type != 1) {
				if (m_machine_type != 1) {
					tape_mode_start = new TimeCode(m_tape_mode_start);
					tape_mode_start.SetVal(stream.readDouble());
				}
				else	// Not used by this machine type, skip it
					stream.readDouble();
			}
			TimeCode tape_mode_length = null;
			if (machine_type != 1) {
				if (m_machine_type != 1) {
					tape_mode_length = new TimeCode(m_tape_mode_length);
					tape_mode_length.SetVal(stream.readDouble());
				}
				else	// Not used by this machine type, skip it
					stream.readDouble();
			}
			// From here to the end, the read order mirrors the write order in SaveNamedSettings.
			int dailies_mode = 0;
			if (machine_type != 1)
				dailies_mode = stream.readInt();

			int biphase_frame_rate = stream.readInt();
			int biphase_pulse_rate = stream.readInt();
			int biphase_input = stream.readInt();

			int editor_device = stream.readInt();
			int editor_auto_ee = 0;
			if (machine_type != 1)
				editor_auto_ee = stream.readInt();
			int editor_edit_field = 0;
			if (machine_type != 1)
				editor_edit_field = stream.readInt();
			int editor_track_arm_mode = 0;
			if (machine_type != 1)
				editor_track_arm_mode = stream.readInt();
			int editor_chase_mode = stream.readInt();
			int parallel_track_arm_mode = 0;
			if (machine_type != 1)
				parallel_track_arm_mode = stream.readInt();
			int midi_device_id = stream.readInt();

			int input_source = 0;
			if (machine_type != 1)
				input_source = stream.readInt();
			int auto_input_mode = 0;
			if (machine_type != 1)
				auto_input_mode = stream.readInt();
			int crossfade_length = stream.readInt();

			int meter_ref_level = stream.readInt();
			int meter_calibrate = 0;
			if (machine_type != 1)
				meter_calibrate = stream.readInt();
			int clip_led = stream.readInt();
			int ref_tone = stream.readInt();
			int gapless_punchout = 0;
			if (machine_type != 1)
				gapless_punchout = stream.readInt();

			int remote_meter_source = stream.readInt();
			int digital_in_ref_track = 0;
			if (machine_type != 1)
				digital_in_ref_track = stream.readInt();
			int digital_in_delay = 0;
			if (machine_type != 1)
				digital_in_delay = stream.readInt();
			int digital_out_delay = stream.readInt();

			int disk_encoding = 0;
			if (machine_type != 1)
				disk_encoding = stream.readInt();

			// The counterpart of WriteString in SaveNamedSettings. A file that ends early fails
			// here or earlier and leaves the object unchanged.
			String track_prefix = ViewNetWindow.ReadString(stream);

			// Second phase, reached only after every read has succeeded. The machine type and the
			// _recd flags stay unchanged.
			m_control_mode = control_mode;
			m_frame_ref = frame_ref;
			m_sample_ref = sample_ref;
			m_frame_rate = frame_rate;
			m_sample_rate = sample_rate;
			m_varispeed_rate = varispeed_rate;
			m_sync_group = sync_group;
			m_mmr_bus_stat_req = mmr_bus_stat_req;
			m_machine_id = machine_id;
			m_lynx_bus_mode = lynx_bus_mode;
			m_lynx_bus_address = lynx_bus_address;
			m_lynx_v500_mode = lynx_v500_mode;

			// The value is kept only when both the file and this object are not type 1. For
			// example, a type 0 file loaded into a type 1 object keeps its loop mode but drops its
			// record mode.
			if ((machine_type != 1) && (m_machine_type != 1))
				m_record_mode = record_mode;
			if ((machine_type != 1) && (m_machine_type != 1))
				m_all_safe_mode = all_safe_mode;
			m_loop_mode = loop_mode;
			if ((machine_type != 1) && (m_machine_type != 1))
				m_loop_record_mode = loop_record_mode;
			// Pre-roll and post-roll are replaced with new objects, so a TimeCode obtained earlier
			// through GetPreRoll() or GetPostRoll() no longer belongs to this object.
			m_pre_roll = pre_roll;
			m_post_roll = post_roll;
			m_next_prev_mode = next_prev_mode;
			m_edit_sync_mode = edit_sync_mode;
			if ((machine_type != 1) && (m_machine_type != 1))
				m_tape_mode_start = tape_mode_start;
			if ((machine_type != 1) && (m_machine_type != 1))
				m_tape_mode_length = tape_mode_length;
			if ((machine_type != 1) && (m_machine_type != 1))
				m_dailies_mode = dailies_mode;

			m_biphase_frame_rate = biphase_frame_rate;
			m_biphase_pulse_rate = biphase_pulse_rate;
			m_biphase_input = biphase_input;

			m_editor_device = editor_device;
			if ((machine_type != 1) && (m_machine_type != 1))
				m_editor_auto_ee = editor_auto_ee;
			if ((machine_type != 1) && (m_machine_type != 1))
				m_editor_edit_field = editor_edit_field;
			if ((machine_type != 1) && (m_machine_type != 1))
				m_editor_track_arm_mode = editor_track_arm_mode;
			m_editor_chase_mode = editor_chase_mode;
			if ((machine_type != 1) && (m_machine_type != 1))
				m_parallel_track_arm_mode = parallel_track_arm_mode;
			m_midi_device_id = midi_device_id;

			if ((machine_type != 1) && (m_machine_type != 1))
				m_input_source = input_source;
			if ((machine_type != 1) && (m_machine_type != 1))
				m_auto_input_mode = auto_input_mode;
			m_crossfade_length = crossfade_length;

			m_meter_ref_level = meter_ref_level;
			if ((machine_type != 1) && (m_machine_type != 1))
				m_meter_calibrate = meter_calibrate;
			m_clip_led = clip_led;
			m_ref_tone = ref_tone;
			if ((machine_type != 1) && (m_machine_type != 1))
				m_gapless_punchout = gapless_punchout;

			m_remote_meter_source = remote_meter_source;
			if ((machine_type != 1) && (m_machine_type != 1))
				m_digital_in_ref_track = digital_in_ref_track;
			if ((machine_type != 1) && (m_machine_type != 1))
				m_digital_in_delay = digital_in_delay;
			m_digital_out_delay = digital_out_delay;

			if ((machine_type != 1) && (m_machine_type != 1))
				m_disk_encoding = disk_encoding;

			// The record disk, project name, system time and machine name keep their current
			// values, since the file does not contain them.
			m_track_prefix = track_prefix;

			// Returns true even though the stored settings version was never checked.
			return true;
		}
		catch (Exception e) {}

		// Any exception during reading, such as a missing file or an early end of data, ends up
		// here with no field changed.
		return false;
	}

	/**
	 * Each SetX method follows this pattern: store the value, mark it received, and return whether
	 * every required setting has now arrived. The result stays true on every later call, so a
	 * caller that must act once should act on the first true.
	 */
	public boolean SetControlMode(int mode) {
		m_control_mode = mode;
		m_control_mode_recd = true;
		// The whole flag list is rechecked on each call rather than counted, so setting the same
		// value twice cannot make AllReceived() true too early.
		return AllReceived();
	}

	public int GetControlMode() {
		return m_control_mode;
	}

	public boolean SetFrameReference(int frame_ref) {
		m_frame_ref = frame_ref;
		m_frame_ref_recd = true;
		return AllReceived();
	}

	public int GetFrameReference() {
		return m_frame_ref;
	}

	public boolean SetSampleReference(int sample_ref) {
		m_sample_ref = sample_ref;
		m_sample_ref_recd = true;
		return AllReceived();
	}

	public int GetSampleReference() {
		return m_sample_ref;
	}

	public boolean SetFrameRate(int frame_rate) {
		m_frame_rate = frame_rate;
		m_frame_rate_recd = true;
		return AllReceived();
	}

	public int GetFrameRate() {
		return m_frame_rate;
	}

	public boolean SetSampleRate(int sample_rate) {
		m_sample_rate = sample_rate;
		m_sample_rate_recd = true;
		return AllReceived();
	}

	public int GetSampleRate() {
		return m_sample_rate;
	}

	public boolean SetVarispeedRate(int varispeed_rate) {
		m_varispeed_rate = varispeed_rate;
		m_varispeed_rate_recd = true;
		return AllReceived();
	}

	public int GetVarispeedRate() {
		return m_varispeed_rate;
	}

	public boolean SetSyncGroup(int sync_group) {
		m_sync_group = sync_group;
		m_sync_group_recd = true;
		return AllReceived();
	}

	public int GetSyncGroup() {
		return m_sync_group;
	}

	public boolean SetBusStatRequest(int status) {
		m_mmr_bus_stat_req = status;
		m_mmr_bus_stat_req_recd = true;
		return AllReceived();
	}

	public int GetBusStatRequest() {
		return m_mmr_bus_stat_req;
	}

	public boolean SetMachineID(int machine_id) {
		m_machine_id = machine_id;
		m_machine_id_recd = true;
		return AllReceived();
	}

	public int GetMachineID() {
		return m_machine_id;
	}

	public boolean SetLynxBusMode(int mode) {
		m_lynx_bus_mode = mode;
		m_lynx_bus_mode_recd = true;
		return AllReceived();
	}

	public int GetLynxBusMode() {
		return m_lynx_bus_mode;
	}

	public boolean SetLynxAddress(int address) {
		m_lynx_bus_address = address;
		m_lynx_bus_address_recd = true;
		return AllReceived();
	}

	public int GetLynxAddress() {
		return m_lynx_bus_address;
	}

	public boolean SetLynxV500Mode(int mode) {
		m_lynx_v500_mode = mode;
		m_lynx_v500_mode_recd = true;
		return AllReceived();
	}

	public int GetLynxV500Mode() {
		return m_lynx_v500_mode;
	}

	/**
	 * For a type 1 machine this value is stored and flagged but is not required by AllReceived(),
	 * compared by Equals() or saved.
	 */
	public boolean SetRecordMode(int mode) {
		m_record_mode = mode;
		m_record_mode_recd = true;
		return AllReceived();
	}

	public int GetRecordMode() {
		return m_record_mode;
	}

	public boolean SetAllSafeMode(int mode) {
		m_all_safe_mode = mode;
		m_all_safe_mode_recd = true;
		return AllReceived();
	}

	public int GetAllSafeMode() {
		return m_all_safe_mode;
	}

	public boolean SetLoopMode(int mode) {
		m_loop_mode = mode;
		m_loop_mode_recd = true;
		return AllReceived();
	}

	public int GetLoopMode() {
		return m_loop_mode;
	}

	public boolean SetLoopRecordMode(int mode) {
		m_loop_record_mode = mode;
		m_loop_record_mode_recd = true;
		return AllReceived();
	}

	public int GetLoopRecordMode() {
		return m_loop_record_mode;
	}

	/**
	 * Stores the caller's object itself, not a copy, so later changes made by SetTimeCodeRates()
	 * also show in the caller's TimeCode, and the reverse.
	 */
	public boolean SetPreRoll(TimeCode pre_roll) {
		m_pre_roll = pre_roll;
		m_pre_roll_recd = true;
		return AllReceived();
	}

	/**
	 * Returns the live object, so changes the caller makes to it change this setting directly.
	 */
	public TimeCode GetPreRoll() {
		return m_pre_roll;
	}

	public boolean SetPostRoll(TimeCode post_roll) {
		m_post_roll = post_roll;
		m_post_roll_recd = true;
		return AllReceived();
	}

	public TimeCode GetPostRoll() {
		return m_post_roll;
	}

	/**
	 * Applies the frame rate and samples-per-second to each timecode setting that is not null, and
	 * to the timecode returned by its GetLocalZero(). Null settings are skipped, so this can run
	 * before the timecodes have arrived. The new rates are not saved to file, but they govern how
	 * later loads interpret saved values.
	 */
	public void SetTimeCodeRates(int sample_rate, int frame_rate, double samples_per_second) {
		// Updates the TCT info for the preroll, postroll and tape mode start & length,
		// and their respective local zeros.

		if (m_pre_roll != null) {
			m_pre_roll.SetSamplesPerSec(samples_per_second);
			m_pre_roll.SetFpsTct(frame_rate);
			// The local zero is updated alongside its timecode, so the two share the same rates
			// after this call.
			TimeCode curr_local_zero = m_pre_roll.GetLocalZero();
			curr_local_zero.SetSamplesPerSec(samples_per_second);
			curr_local_zero.SetFpsTct(frame_rate);
		}
		if (m_post_roll != null) {
			m_post_roll.SetSamplesPerSec(samples_per_second);
			m_post_roll.SetFpsTct(frame_rate);
			TimeCode curr_local_zero = m_post_roll.GetLocalZero();
			curr_local_zero.SetSamplesPerSec(samples_per_second);
			curr_local_zero.SetFpsTct(frame_rate);
		}
		// The tape-mode timecodes are often null on type 1 machines, and in that case they are
		// skipped.
		if (m_tape_mode_start != null) {
			m_tape_mode_start.SetSamplesPerSec(samples_per_second);
			m_tape_mode_start.SetFpsTct(frame_rate);
			TimeCode curr_local_zero = m_tape_mode_start.GetLocalZero();
			curr_local_zero.SetSamplesPerSec(samples_per_second);
			curr_local_zero.SetFpsTct(frame_rate);
		}
		if (m_tape_mode_length != null) {
			m_tape_mode_length.SetSamplesPerSec(samples_per_second);
			m_tape_mode_length.SetFpsTct(frame_rate);
			TimeCode curr_local_zero = m_tape_mode_length.GetLocalZero();
			curr_local_zero.SetSamplesPerSec(samples_per_second);
			curr_local_zero.SetFpsTct(frame_rate);
		}
	}

	public boolean SetNextPrevMode(int mode) {
		m_next_prev_mode = mode;
		m_next_prev_mode_recd = true;
		return AllReceived();
	}

	public int GetNextPrevMode() {
		return m_next_prev_mode;
	}

	public boolean SetEditSyncMode(int mode) {
		m_edit_sync_mode = mode;
		m_edit_sync_mode_recd = true;
		return AllReceived();
	}

	public int GetEditSyncMode() {
		return m_edit_sync_mode;
	}

	/**
	 * Stores the reference as given, which may be null. The flag is still set, so a null start
	 * still counts as received.
	 */
	public boolean SetTapeModeStart(TimeCode start) {
		m_tape_mode_start = start;
		m_tape_mode_start_recd = true;
		return AllReceived();
	}

	/**
	 * Can return null for a type 1 machine, or before SetTapeModeStart() has been called.
	 */
	public TimeCode GetTapeModeStart() {
		return m_tape_mode_start;
	}

	public boolean SetTapeModeLength(TimeCode length) {
		m_tape_mode_length = length;
		m_tape_mode_length_recd = true;
		return AllReceived();
	}

	public TimeCode GetTapeModeLength() {
		return m_tape_mode_length;
	}

	public boolean SetDailiesMode(int mode) {
		m_dailies_mode = mode;
		m_dailies_mode_recd = true;
		return AllReceived();
	}

	public int GetDailiesMode() {
		return m_dailies_mode;
	}

	public boolean SetBiphaseFrameRate(int rate) {
		m_biphase_frame_rate = rate;
		m_biphase_frame_rate_recd = true;
		return AllReceived();
	}

	public int GetBiphaseFrameRate() {
		return m_biphase_frame_rate;
	}

	public boolean SetBiphasePulseRate(int rate) {
		m_biphase_pulse_rate = rate;
		m_biphase_pulse_rate_recd = true;
		return AllReceived();
	}

	public int GetBiphasePulseRate() {
		return m_biphase_pulse_rate;
	}

	public boolean SetBiphaseInput(int input) {
		m_biphase_input = input;
		m_biphase_input_recd = true;
		return AllReceived();
	}

	public int GetBiphaseInput() {
		return m_biphase_input;
	}

	public boolean SetEditorDevice(int device) {
		m_editor_device = device;
		m_editor_device_recd = true;
		return AllReceived();
	}

	public int GetEditorDevice() {
		return m_editor_device;
	}

	public boolean SetEditorAutoEEMode(int mode) {
		m_editor_auto_ee = mode;
		m_editor_auto_ee_recd = true;
		return AllReceived();
	}

	public int GetEditorAutoEEMode() {
		return m_editor_auto_ee;
	}

	public boolean SetEditorEditField(int field) {
		m_editor_edit_field = field;
		m_editor_edit_field_recd = true;
		return AllReceived();
	}

	public int GetEditorEditField() {
		return m_editor_edit_field;
	}

	/**
	 * Writes the same field and flag as SetEditorTrackArmMode(), so calling either one satisfies
	 * AllReceived() for the track-arm mode.
	 */
	public boolean SetTrackArmMode(int mode) {
		m_editor_track_arm_mode = mode;
		m_editor_track_arm_mode_recd = true;
		return AllReceived();
	}

	public int GetTrackArmMode() {
		return m_editor_track_arm_mode;
	}

	/**
	 * Has the same effect as SetTrackArmMode().
	 */
	public boolean SetEditorTrackArmMode(int mode) {
		m_editor_track_arm_mode = mode;
		m_editor_track_arm_mode_recd = true;
		return AllReceived();
	}

	public int GetEditorTrackArmMode() {
		return m_editor_track_arm_mode;
	}

	public boolean SetEditorChaseMode(int mode) {
		m_editor_chase_mode = mode;
		m_editor_chase_mode_recd = true;
		return AllReceived();
	}

	public int GetEditorChaseMode() {
		return m_editor_chase_mode;
	}

	public boolean SetParallelTrackArmMode(int mode) {
		m_parallel_track_arm_mode = mode;
		m_parallel_track_arm_mode_recd = true;
		return AllReceived();
	}

	public int GetParallelTrackArmMode() {
		return m_parallel_track_arm_mode;
	}

	public boolean SetMidiDeviceID(int id) {
		m_midi_device_id = id;
		m_midi_device_id_recd = true;
		return AllReceived();
	}

	public int GetMidiDeviceID() {
		return m_midi_device_id;
	}

	public boolean SetInputSource(int source) {
		m_input_source = source;
		m_input_source_recd = true;
		return AllReceived();
	}

	public int GetInputSource() {
		return m_input_source;
	}

	public boolean SetAutoInputMode(int mode) {
		m_auto_input_mode = mode;
		m_auto_input_mode_recd = true;
		return AllReceived();
	}

	public int GetAutoInputMode() {
		return m_auto_input_mode;
	}

	public boolean SetCrossfadeLength(int length) {
		m_crossfade_length = length;
		m_crossfade_length_recd = true;
		return AllReceived();
	}

	public int GetCrossfadeLength() {
		return m_crossfade_length;
	}

	public boolean SetMeterRefLevel(int level) {
		m_meter_ref_level = level;
		m_meter_ref_level_recd = true;
		return AllReceived();
	}

	public int GetMeterRefLevel() {
		return m_meter_ref_level;
	}

	public boolean SetMeterCalibrate(int mode) {
		m_meter_calibrate = mode;
		m_meter_calibrate_recd = true;
		return AllReceived();
	}

	public int GetMeterCalibrate() {
		return m_meter_calibrate;
	}

	/**
	 * Stores its value in the m_clip_led field, which is required for all machine types.
	 */
	public boolean SetMeterPlayClip(int mode) {
		m_clip_led = mode;
		m_clip_led_recd = true;
		return AllReceived();
	}

	public int GetMeterPlayClip() {
		return m_clip_led;
	}

	public boolean SetReferenceTone(int mode) {
		m_ref_tone = mode;
		m_ref_tone_recd = true;
		return AllReceived();
	}

	public int GetReferenceTone() {
		return m_ref_tone;
	}

	public boolean SetGaplessPunchout(int mode) {
		m_gapless_punchout = mode;
		m_gapless_punchout_recd = true;
		return AllReceived();
	}

	public int GetGaplessPunchout() {
		return m_gapless_punchout;
	}

	public boolean SetRemoteMeterSource(int source) {
		m_remote_meter_source = source;
		m_remote_meter_source_recd = true;
		return AllReceived();
	}

	public int GetRemoteMeterSource() {
		return m_remote_meter_source;
	}

	public boolean SetDigitalInputRefTrack(int track) {
		m_digital_in_ref_track = track;
		m_digital_in_ref_track_recd = true;
		return AllReceived();
	}

	public int GetDigitalInputRefTrack() {
		return m_digital_in_ref_track;
	}

	public boolean SetDigitalInputDelay(int delay) {
		m_digital_in_delay = delay;
		m_digital_in_delay_recd = true;
		return AllReceived();
	}

	public int GetDigitalInputDelay() {
		return m_digital_in_delay;
	}

	public boolean SetDigitalOutputDelay(int delay) {
		m_digital_out_delay = delay;
		m_digital_out_delay_recd = true;
		return AllReceived();
	}

	public int GetDigitalOutputDelay() {
		return m_digital_out_delay;
	}

	public boolean SetDiskEncoding(int encoding) {
		m_disk_encoding = encoding;
		m_disk_encoding_recd = true;
		return AllReceived();
	}

	public int GetDiskEncoding() {
		return m_disk_encoding;
	}

	/**
	 * The record disk is required by AllReceived() and compared by Equals() unless the machine is
	 * type 1, but it never appears in saved files.
	 */
	public boolean SetRecordDisk(int disk) {
		m_record_disk = disk;
		m_record_disk_recd = true;
		return AllReceived();
	}

	public int GetRecordDisk() {
		return m_record_disk;
	}

	/**
	 * Equals() calls equals() on this value, so a null name set here breaks comparison from this
	 * side.
	 */
	public boolean SetProjectName(String name) {
		m_project_name = name;
		m_project_name_recd = true;
		return AllReceived();
	}

	public String GetProjectName() {
		return m_project_name;
	}

	public boolean SetTrackPrefix(String name) {
		m_track_prefix = name;
		m_track_prefix_recd = true;
		return AllReceived();
	}

	public String GetTrackPrefix() {
		return m_track_prefix;
	}

	/**
	 * Stored as a long. It is compared in Equals() but not saved, so a loaded settings object
	 * keeps whatever system time it already had.
	 */
	public boolean SetSystemTime(long time) {
		m_system_time = time;
		m_system_time_recd = true;
		return AllReceived();
	}

	public long GetSystemTime() {
		return m_system_time;
	}

	/**
	 * The machine name is required by AllReceived() for all types and compared with equals() in
	 * Equals(), but it is not saved or loaded.
	 */
	public boolean SetMachineName(String name) {
		m_machine_name = name;
		m_machine_name_recd = true;
		return AllReceived();
	}

	public String GetMachineName() {
		return m_machine_name;
	}
}
