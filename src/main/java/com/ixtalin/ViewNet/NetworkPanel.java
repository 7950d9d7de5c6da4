/*
 * Shows the machines panel under a filter bar with two combo boxes, sync group and machine set,
 * and keeps the panel's display criteria in step with them. A change in either combo, and each
 * rebuild of the set list from preferences, passes both selections to SetDisplayCriteria minus
 * one, so index 0 ("All") becomes -1. The getters return the same -1-based values.
 */
package com.ixtalin.ViewNet;

import com.ixtalin.Utility.GUI.TextLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class NetworkPanel extends JPanel implements ActionListener
{
	public static final String c_all_machines = "All";
	
	private ViewNetWindow m_window;
	private MachinesPanel m_machines_panel;

	private static final String[] c_sync_group_strings = {c_all_machines, "1", "2", "3", "4"};
	private JComboBox m_sync_groups, m_machine_sets;

	public NetworkPanel(ViewNetWindow window)
	{
		m_window = window;
	
		setBackground(Color.white);
		setLayout(new BorderLayout());

		JPanel filter_panel = new JPanel();
		filter_panel.setBackground(ViewNetWindow.background_grey);
		filter_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		JLabel label = new TextLabel("  Sync group: ", ViewNetWindow.standard_font);
		filter_panel.add(label);
		m_sync_groups = new JComboBox(c_sync_group_strings);
		m_sync_groups.setFont(ViewNetWindow.standard_font);
		// Making the first selections before registering the listener keeps them from reaching
		// actionPerformed while m_machines_panel is still null.
		m_sync_groups.setSelectedIndex(0);
		m_sync_groups.addActionListener(this);
		filter_panel.add(m_sync_groups);

		label = new TextLabel("     Machine set: ", ViewNetWindow.standard_font);
		filter_panel.add(label);
		m_machine_sets = new JComboBox();
		m_machine_sets.setFont(ViewNetWindow.standard_font);
		m_machine_sets.addItem(c_all_machines);
		m_machine_sets.setSelectedIndex(0);
		m_machine_sets.addActionListener(this);
		filter_panel.add(m_machine_sets);
		add(filter_panel, BorderLayout.NORTH);

		m_machines_panel = new MachinesPanel(window);
		add(m_machines_panel, BorderLayout.CENTER);

		// Called after the machines panel exists, because its selection changes and its closing
		// SetDisplayCriteria call both use that panel.
		ReviseMachineSetsList();
	}

	public void ReviseMachineSetsList()
	{
		String selected_item = (String)m_machine_sets.getSelectedItem();
		// Moving to All first keeps the selection off the entries about to be removed. After the
		// rebuild, a new entry matching the old selection is reselected, else All stays.
		m_machine_sets.setSelectedIndex(0);
		int item_count = m_machine_sets.getItemCount();
		while (item_count > 1)
			m_machine_sets.removeItemAt(--item_count);
		ViewNetPreferences prefs = m_window.GetPreferences();
		int num_sets = prefs.GetNumberOfMachineSets();
		int selected_index = 0;
		for (int i = 0; i < num_sets; i++)
		{
			String set_name = prefs.GetMachineSetName(i);
			m_machine_sets.addItem(set_name);
			if (set_name == selected_item)
				selected_index = i + 1;
		}
		m_machine_sets.setSelectedIndex(selected_index);
		// Criteria are applied again here because the rebuilt list may leave a different set
		// selected.
		m_machines_panel.SetDisplayCriteria(m_sync_groups.getSelectedIndex() - 1,
											m_machine_sets.getSelectedIndex() - 1);
	}

	public MachinesPanel GetMachinesPanel() { return m_machines_panel; }

	public int GetSyncGroupSelection() { return m_sync_groups.getSelectedIndex() - 1; }
	public int GetMachineSetSelection() { return m_machine_sets.getSelectedIndex() - 1; }

	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		if (source == m_sync_groups || source == m_machine_sets)
			m_machines_panel.SetDisplayCriteria(m_sync_groups.getSelectedIndex() - 1,
											    m_machine_sets.getSelectedIndex() - 1);
	}
}
