package com.ixtalin.ViewNet;

import com.ixtalin.TimeCode.TimeCode;
import com.ixtalin.Utility.GUI.ImmediateTextField;
import com.ixtalin.Utility.GUI.ImmediateTextFieldListener;
import com.ixtalin.Utility.GUI.LabelCommandButton;
import com.ixtalin.Utility.GUI.TextLabel;
import com.ixtalin.Utility.GUI.TimeCodeTextField;
import com.ixtalin.Utility.GUI.TimeCodeTextFieldListener;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.WindowListener;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class MachineSettingsWindow extends JFrame implements WindowListener,ActionListener,
															 TimeCodeTextFieldListener,
															 ImmediateTextFieldListener
{
	private ViewNetWindow m_parent;
	private Machine m_machine;

	// Panel 100
	private JComboBox m_sync_group_setting_menu;
	private static final String[] c_sync_group_setting_strings;
	private JComboBox m_mmr_bus_req_menu;
	private static final String[] c_mmr_bus_req_strings;
	private TextLabel m_bus_stat_assigned_label;
	private ImmediateTextField m_machine_id_req_field;
	private TextLabel m_machine_id_assigned_label;
	private JComboBox m_lynx_bus_mode_menu;
	private static final String[] c_lynx_bus_mode_strings;
	private ImmediateTextField m_lynx_addr_field;
	private JComboBox m_lynx_v500_off_on_menu;
	private static final String[] c_off_on_strings;

	// Panel 200
	private JComboBox m_record_mode_menu;
	private static final String[] c_record_mode_strings;
	private JComboBox m_all_safe_mode_menu;
	private static final String[] c_all_safe_mode_strings;
	private JComboBox m_loop_mode_menu;
	private static final String[] c_loop_mode_strings;
	private JComboBox m_loop_record_mode_menu;
	private static final String[] c_loop_record_mode_strings;
	private TimeCode m_conv_timecode;
	private TimeCodeTextField m_pre_roll_field;
	private TimeCodeTextField m_post_roll_field;
	private JComboBox m_next_prev_mode_menu;
	private static final String[] c_next_prev_mode_strings;
	private JComboBox m_edit_sync_mode_menu;
	private static final String[] c_edit_sync_mode_strings;
	private TimeCodeTextField m_tape_mode_start_field;
	private TimeCodeTextField m_tape_mode_length_field;
	private JComboBox m_dailies_off_on_menu;
	private JComboBox m_slip_commit_menu;
	
	// Panel 300
	private JComboBox m_biphase_frame_rate_menu;
	private static final String[] c_biphase_frame_rate_strings;
	private JComboBox m_biphase_pulse_rate_menu;
	private static final String[] c_biphase_pulse_rate_strings;
	private JComboBox m_biphase_input_menu;
	private static final String[] c_biphase_input_strings;

	// Spacing
	private static final Insets c_menu_textbox_button_insets;
	private static final Insets c_text_label_insets;
	private static final Insets c_text_field_margin;
	// Normal space line insets.
	private static final Insets c_normal_top_space_insets;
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
	// Insets with extra space at the left and top.
	private static final Insets c_normal_left_top_space_insets;
	private JPanel CreatePanel200()
	{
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
		m_conv_timecode = new TimeCode();
		
		ViewNetPreferences prefs = m_parent.GetPreferences();
		m_conv_timecode.SetSubfDisplayReq( prefs.GetShowSubframes() );
		m_conv_timecode.SetDisplayMode( prefs.GetShowFeetFrames() ? (byte) 2 : (byte) 1 );
		m_conv_timecode.SetFootageEnabled( prefs.GetShowFeetFrames() );
		m_conv_timecode.SetUserZeroAdj( false );
		m_conv_timecode.SetUser12Hour( false );
		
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
		c.insets = c_menu_textbox_button_insets;
		filler_panel.setBackground( ViewNetWindow.background_grey );
		panel.add( filler_panel, c );
		
		return panel;
	}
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
}
