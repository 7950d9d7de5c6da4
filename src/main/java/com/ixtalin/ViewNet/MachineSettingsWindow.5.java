package com.ixtalin.ViewNet;

import com.ixtalin.HybNet.HybNetMacroAndTargetManager;
import com.ixtalin.Utility.GUI.ImmediateTextField;
import com.ixtalin.Utility.GUI.ImmediateTextFieldListener;
import com.ixtalin.Utility.GUI.LabelCommandButton;
import com.ixtalin.Utility.GUI.TextLabel;
import com.ixtalin.Utility.GUI.TimeCodeTextFieldListener;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class MachineSettingsWindow extends JFrame 
		implements WindowListener, ActionListener, TimeCodeTextFieldListener,
			   ImmediateTextFieldListener
{
	private ViewNetWindow m_parent;

	// window state
	private Machine m_machine;
	private HybNetMacroAndTargetManager m_hybnet;
	private long m_last_contact_time;

	// while the window is visible it never times out
	private boolean m_visible = false;

	// sections
	private JComboBox m_machine_sets;

	private ImmediateTextField m_date_time_field;

	private TextLabel m_software_version;

	// user setting store and recall
	private JComboBox m_user_settings_menu;
	private static final String[] c_user_settings_strings;
	private LabelCommandButton c_store_button;

	// machine name
	private ImmediateTextField m_machine_name_field;

	private static final Insets c_menu_textbox_button_insets;

	private static final Insets c_text_label_insets;
	private static final Insets c_text_field_margin;

	private static final Insets c_normal_top_space_insets;
	private static final Insets c_normal_left_top_space_insets;

	private static final Insets c_normal_left_space_insets;

	// ---------------------------------------------
	// panel with date, version, user settings and
	// machine name
	// ---------------------------------------------

	private JPanel CreatePanel900()
	{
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
	
		return System.currentTimeMillis() - m_last_contact_time > 20000; // 20 seconds
	}

	// ----------------------------------------
	// Window Listener for closing the window
	// -----------------------------------------

	public void windowClosed (WindowEvent e) 
	{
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
}
