/*
 * Lets the user choose the machines for multi-machine mode: either the machines passed in, or
 * those matching a sync group and machine set picked in two combo boxes. actionPerformed tells the
 * two radio buttons apart by comparing the action command with their label strings. It then
 * switches m_use_originals and enables or disables the combos. Start gathers the choice through
 * GetSelectedMachines, passes their network ids to the parent's StartMultiMachine and disposes the
 * frame. windowClosed then reports the closing to the parent. In both combos index 0 is "All", so
 * index minus one gives -1 for no filter.
 */
package com.ixtalin.ViewNet;

import com.ixtalin.Utility.GUI.LabelCommandButton;
import com.ixtalin.Utility.GUI.LabelCommandRadioButton;
import com.ixtalin.Utility.GUI.TextLabel;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class MultiMachinesWindow extends JFrame implements WindowListener, ActionListener
{
	ViewNetWindow m_parent;
	Machine[] m_machines;

	/**
	 * Label of the first radio button; actionPerformed also compares the action command with it,
	 * so it has to stay as set here.
	 */
	private String m_original;

	private static final String c_sync_group_set = "Sync group:",
								c_all_machines = "All";
	private static final String[] c_sync_group_strings = {c_all_machines, "1", "2", "3", "4"};

	private static final String c_start = "Start";

	private LabelCommandRadioButton m_original_button;
	private boolean m_can_enable_original = true;
	private LabelCommandRadioButton m_sync_set_button;
	private JComboBox m_sync_groups, m_machine_sets;

	/**
	 * True while the passed-in machines are the target. It is cleared only when there are none or
	 * the sync-group button is chosen.
	 */
	private boolean m_use_originals = true;

	public MultiMachinesWindow(ViewNetWindow parent, Machine[] machines)
	{
		super("Multi-machine mode");
		m_parent = parent;
		m_machines = machines;

		setLocation(20, 20);
		addWindowListener(this);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		Container content_pane = getContentPane();
		content_pane.setBackground(ViewNetWindow.background_grey);
		content_pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		// Top label:
		TextLabel label = new TextLabel("Send actions to:   ", ViewNetWindow.standard_font);
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 6;
		c.gridheight = 1;
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(4, 4, 4, 0);
		content_pane.add(label, c);

		ButtonGroup radio_buttons = new ButtonGroup();
		// Second row, first column:
		if (machines == null || machines.length == 0)
			m_original = "No machines selected";
		else if (machines.length == 1)
			m_original = "Original machine (Name:" + machines[0].GetMachineName() + "    Ident:" +
						 machines[0].GetMachineID() + "    Serial number:" +
						 machines[0].GetSerialNumber() + ")";
		else
			m_original = "Original selected machines";
		m_original_button = new LabelCommandRadioButton(m_original, this, true, ViewNetWindow.standard_font);
		// gridwidth is still 6 from the top label, so this button spans the whole row.
		c.gridx = 0;
		c.gridy++;
		// Without machines the originals option cannot apply. The button is disabled, and further
		// down the sync-group button is selected and m_use_originals cleared, which leaves both
		// combos enabled.
		if (machines == null || machines.length == 0)
		{
			m_original_button.setEnabled(false);
			m_can_enable_original = false;
		}
		content_pane.add(m_original_button, c);
		radio_buttons.add(m_original_button);

		// Third row, first column:
		m_sync_set_button = new LabelCommandRadioButton(c_sync_group_set, this, true,
														ViewNetWindow.standard_font);
		c.gridx = 0;
		c.gridy++;
		c.gridwidth = 2;
		c.weightx = 0.0;
		content_pane.add(m_sync_set_button, c);
		radio_buttons.add(m_sync_set_button);
		if (machines == null || machines.length == 0)
		{
			radio_buttons.setSelected(m_sync_set_button.getModel(), true);
			m_use_originals = false;
		}
		// Sync group choice:
		m_sync_groups = new JComboBox(c_sync_group_strings);
		c.gridx += 2;
		c.gridwidth = 1;
		m_sync_groups.setFont(ViewNetWindow.standard_font);
		// The parent's sync group uses -1 for All, so one is added to get the combo index. For
		// example -1 selects index 0 ("All") and 0 selects index 1 ("1").
		m_sync_groups.setSelectedIndex(parent.GetSyncGroupSelection() + 1);
		m_sync_groups.addActionListener(this);
		if (m_use_originals)
			m_sync_groups.setEnabled(false);
		content_pane.add(m_sync_groups, c);
		// "Machine set:" text:
		label = new TextLabel("     Machine set: ", ViewNetWindow.standard_font);
		c.gridx++;
		content_pane.add(label, c);
		// Machine sets choice:
		m_machine_sets = new JComboBox();
		c.gridx++;
		m_machine_sets.setFont(ViewNetWindow.standard_font);
		m_machine_sets.addItem(c_all_machines);
		m_machine_sets.addActionListener(this);
		if (m_use_originals)
			m_machine_sets.setEnabled(false);
		// The set names are loaded before the parent's machine set selection is applied, because
		// that index counts the names after the leading All.
		ReviseMachineSetsList();
		m_machine_sets.setSelectedIndex(parent.GetMachineSetSelection() + 1);
		content_pane.add(m_machine_sets, c);

		// Filler to take up slack:
		JPanel filler = new JPanel();
		// This weighted empty panel takes up spare width, so the controls stay packed to the left.
		c.gridx++;
		c.weightx = 1.0;
		filler.setBackground(ViewNetWindow.background_grey);
		content_pane.add(filler, c);

		// Filler row:
		filler = new JPanel();
		c.gridx = 0;
		c.gridy++;
		c.gridwidth = 5;
		c.weightx = 1.0;
		filler.setBackground(ViewNetWindow.background_grey);
		content_pane.add(filler, c);

		// Last row, last column:
		LabelCommandButton button = new LabelCommandButton(c_start, this, ViewNetWindow.standard_font);
		// The start button goes in column 5, after a filler spanning columns 0 to 4, so it sits at
		// the lower right.
		c.gridx += 5;
		c.gridwidth = 1;
		c.weightx = 0.0;
		content_pane.add(button, c);

		pack();
		setVisible(true);
	}

	public void windowClosed(WindowEvent e) { m_parent.MultiMachinesWindowClosed(); }

	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();
		if (command.equals(c_start))
		{
			Machine[] machines = GetSelectedMachines();
			// Nothing starts when no machines match, and the window stays open.
			if (machines == null || machines.length == 0)
				return;
			// Start the multi-machine window running:
			int[] network_ids = new int[machines.length];
			for (int i = 0; i < machines.length; i++)
				network_ids[i] = machines[i].GetNetworkID();
			m_parent.StartMultiMachine(network_ids);
			dispose();
			return;
		}
		// Combo-box changes also reach this listener but match neither label, so only the radio
		// buttons change the mode.
		if (command.equals(m_original))
		{
			m_sync_groups.setEnabled(false);
			m_machine_sets.setEnabled(false);
			m_use_originals = true;
		}
		else if (command.equals(c_sync_group_set))
		{
			m_sync_groups.setEnabled(true);
			m_machine_sets.setEnabled(true);
			m_use_originals = false;
		}
	}

	public void windowOpened(WindowEvent e) { }
	public void windowClosing(WindowEvent e) { }
	public void windowIconified(WindowEvent e) { }
	public void windowDeiconified(WindowEvent e) { }
	public void windowActivated(WindowEvent e) { }
	public void windowDeactivated(WindowEvent e) { }

	public void ReviseMachineSetsList()
	{
		String selected_item = (String)m_machine_sets.getSelectedItem();
		// Selecting All first keeps the selection off the entries about to be removed. After the
		// rebuild, a new entry matching the old selection is reselected; otherwise All stays
		// selected.
		m_machine_sets.setSelectedIndex(0);
		int item_count = m_machine_sets.getItemCount();
		while (item_count > 1)
			m_machine_sets.removeItemAt(--item_count);
		ViewNetPreferences prefs = m_parent.GetPreferences();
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
	}

	public Machine[] GetSelectedMachines()
	{
		if (m_use_originals)
			return m_machines;
		// Both indices drop by one so that All becomes -1. They are passed in that form to the
		// machines panel's GetMachines.
		int sync_group = m_sync_groups.getSelectedIndex() - 1;
		int machine_set = m_machine_sets.getSelectedIndex() - 1;
		return m_parent.GetMachinesPanel().GetMachines(sync_group, machine_set);
	}
}
