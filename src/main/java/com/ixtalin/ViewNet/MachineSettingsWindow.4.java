package com.ixtalin.ViewNet;
import com.ixtalin.Utility.GUI.ImmediateTextField;
import com.ixtalin.Utility.GUI.ImmediateTextFieldListener;
import com.ixtalin.Utility.GUI.LabelCommandButton;
import com.ixtalin.Utility.GUI.TextLabel;
import com.ixtalin.Utility.GUI.TimeCodeTextFieldListener;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.WindowListener;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class MachineSettingsWindow extends JFrame implements WindowListener, ActionListener, TimeCodeTextFieldListener, ImmediateTextFieldListener
  {
  private Machine m_machine;

  private static final String[] c_off_on_strings;

  // Editor settings

  private JComboBox m_editor_device_menu;
  private String[] m_editor_device_strings = { null, "Sony PCM-7030", "Sony BVU-950" };
  private JComboBox m_editor_auto_ee_off_on_menu;
  private JComboBox m_editor_edit_field_menu;
  private static final String[] c_editor_edit_field_strings;
  private JComboBox m_editor_track_arm_mode_menu;
  private static final String[] c_editor_track_arm_mode_strings;
  private JComboBox m_editor_chase_mode_menu;
  private static final String[] c_editor_chase_mode_strings;
  private JComboBox m_parallel_track_arm_mode_menu;
  private static final String[] c_parallel_track_arm_mode_strings;

  // MIDI Settings

  private ImmediateTextField m_midi_device_id_field;

  // Input/Output settings

  private JComboBox m_input_source_menu;
  private static final String[] c_input_source_strings;
  private JComboBox m_auto_input_mode_menu;
  private static final String[] c_auto_input_mode_strings;
  private ImmediateTextField m_crossfade_length_field;
  private ImmediateTextField m_meter_ref_level_field;
  private JComboBox m_meter_calibrate_off_on_menu;
  private JComboBox m_clip_led_off_on_menu;
  private JComboBox m_ref_tone_off_on_menu;
  private JComboBox m_gapless_punchout_off_on_menu;
  private JComboBox m_remote_meter_source_menu;
  private static final String[] c_remote_meter_source_strings;

  // Digital input/output settings

  private JComboBox m_dig_in_ref_track_menu;
  private static final String[] c_dig_in_ref_track_strings;
  private ImmediateTextField m_dig_in_delay_field;
  private ImmediateTextField m_dig_out_delay_field;

  // Disk setup settings

  private JComboBox m_disk_encoding_menu;
  private static final String[] c_disk_encoding_strings;
  private ImmediateTextField m_rec_disk_field;
  private ImmediateTextField m_disk_op_target_field;
  private TextLabel m_disks_mounted_label;

  // Project setup settings

  private ImmediateTextField m_project_name_field;
  private ImmediateTextField m_track_prefix_field;

  // Margins

  private static final Insets c_menu_textbox_button_insets;
  private static final Insets c_text_label_insets;
  private static final Insets c_text_field_margin;
  private static final Insets c_normal_top_space_insets;
  private static final Insets c_normal_left_top_space_insets;
  private static final Insets c_normal_left_space_insets;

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
    m_disk_op_target_field = new ImmediateTextField("0", this, true, ViewNetWindow.simple_on_mac_font);
    c.gridx++;
    m_disk_op_target_field.setMargin(c_text_field_margin);
    m_disk_op_target_field.addActionListener(this);
    m_disk_op_target_field.setColumns(5);
    panel.add(m_disk_op_target_field, c);

    LabelCommandButton button = new LabelCommandButton("Cleanup", this, ViewNetWindow.standard_font);
    c.gridx++;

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

  }
