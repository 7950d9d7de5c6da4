/*
 * A Swing window for managing macros held by a MacroRoster. Two lists show the names of
 * single-machine and multi-machine macros, and buttons import, export, delete, assign to a
 * function key, or play the selected macro. Selecting in one list clears the other and enables the
 * action buttons; changing the function key menu highlights the macro stored for that key in the
 * parent's preferences. A single-machine macro is played either on the machines passed to the
 * constructor or on those picked by the sync group and machine set combo boxes, as resolved by
 * GetSelectedMachines. Multi-machine macros are handed to the parent window. Closing the window
 * notifies the parent through windowClosed.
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
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The frame is its own listener for window, action and list selection events, so every button,
 * radio button and combo box reports to actionPerformed, which dispatches on the action command or
 * the event source.
 */
public class MacroEditWindow extends JFrame
	implements
		WindowListener,
		ActionListener,
		ListSelectionListener
{
	ViewNetWindow m_parent;
	MacroRoster m_macro_roster;
	/**
	 * Machines given at construction; they are the play targets while m_use_originals is true, and
	 * their count decides the original radio button's label and whether it can be enabled.
	 */
	Machine[] m_machines;

	// String constants
		private static final String c_import_macro = "Import";
		/**
		 * These strings are passed to the buttons and later compared with the event's action
		 * command in actionPerformed, so they serve both as labels and as dispatch keys.
		 */
		private static final String c_export_macro = "Export";
		private static final String c_delete_macro = "Delete";
		
		/**
		 * The menu index (0 for F1 through 11 for F12) is used directly as the function key number
		 * when storing and looking up macro names in preferences.
		 */
		private static final String[] c_function_key_strings = {
			"F1", "F2", "F3", "F4", "F5", "F6",
			"F7", "F8", "F9", "F10", "F11", "F12" };
			
		private static final String c_assign_macro = "Assign";
		private static final String c_play_macro = "Play";
		/**
		 * Label of the original-machines radio button, built in the constructor and also matched
		 * as an action command in actionPerformed.
		 */
		private String m_original;
		private static final String c_sync_group_set = "Sync group:";
		private static final String c_all_machines = "All";
		/**
		 * "All" sits at index 0, so subtracting one from the selected index gives -1 for all
		 * machines and 0 to 3 for groups 1 to 4; picking "2" at index 2 yields sync group 1.
		 */
		private static final String[] c_sync_group_strings = {
			c_all_machines, "1", "2", "3", "4" };

	private JList m_single_machines_list;
	private JList m_multi_machines_list;

	private LabelCommandButton m_export_button;
	private LabelCommandButton m_delete_button;
	private JComboBox m_function_key_menu;
	private LabelCommandButton m_assign_button;
	private LabelCommandButton m_play_button;
	private LabelCommandRadioButton m_original_button;
	/**
	 * False when no machines were passed, so valueChanged never re-enables the original radio
	 * button in that case.
	 */
	private boolean m_can_enable_original = true;
	private LabelCommandRadioButton m_sync_set_button;
	private JComboBox m_sync_groups;
	private JComboBox m_machine_sets;
	
	/**
	 * True means Play targets m_machines; false means the sync group and machine set combo boxes
	 * decide. The constructor clears it when the machine array is empty.
	 */
	private boolean m_use_originals = true;

	public MacroEditWindow(
		ViewNetWindow parent,
		MacroRoster roster,
		Machine machines[]
		)
	{
		super("Macros");

		m_parent = parent;
		m_macro_roster = roster;
		m_machines = machines;

		// Setup
			setLocation(20, 20);
			addWindowListener(this);
			setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);


		// Setup content pane and layout
			Container content_pane = getContentPane();
			content_pane.setBackground(ViewNetWindow.background_grey);
			content_pane.setLayout(new GridBagLayout());
			// The grid is seven columns wide; every row below uses widths that add up to seven.
			GridBagConstraints c = new GridBagConstraints();
			c.gridx = 0;
			c.gridy = 0;
			c.gridwidth = 7;
			c.gridheight = 1;
			c.weightx = 1.0;
			c.weighty = 0.0;
			c.fill = GridBagConstraints.BOTH;
			// The bottom inset stays 0 until the sync group row, where it becomes 4 to leave space
			// under the last row.
			c.insets = new Insets(4, 4, 0, 4);


		// Single machine macros

			// Label
				JLabel label = new TextLabel(
					"Single nonspecific machine macros:",
					ViewNetWindow.standard_font);
				content_pane.add(label, c);


			// Scroll pane for flexible list
				c.gridy++;
				// A weighty of 1 lets each list row take up extra height on resize while the label
				// rows keep weighty 0.
				c.weighty = 1.0;
				m_single_machines_list = new JList();
				m_single_machines_list.setSelectionMode(
					ListSelectionModel.SINGLE_SELECTION);
				m_single_machines_list.addListSelectionListener(this);
				m_single_machines_list.setFont(
					ViewNetWindow.simple_on_mac_font);
				SetMacroListContent(
					m_single_machines_list,
					m_macro_roster.GetSingleMachineMacros());
				content_pane.add(
					new JScrollPane(m_single_machines_list), c);


		// Multi machine macros

			// Label
				label = new TextLabel(
					"Multiple specific machine macros:",
					ViewNetWindow.standard_font);
				c.gridy++;
				c.weighty = 0.0;
				content_pane.add(label, c);


			// Scroll pane for flexible macro list
				c.gridy++;
				c.weighty = 1.0;
				m_multi_machines_list = new JList();
				m_multi_machines_list.setSelectionMode(
					ListSelectionModel.SINGLE_SELECTION);
				m_multi_machines_list.addListSelectionListener(this);
				m_multi_machines_list.setFont(
					ViewNetWindow.simple_on_mac_font);
				SetMacroListContent(
					m_multi_machines_list,
					m_macro_roster.GetMultiMachineMacros());
				content_pane.add(
					new JScrollPane(m_multi_machines_list), c);


		// Import, export and delete

			// Import
				LabelCommandButton button = new LabelCommandButton(
					c_import_macro,
					this,
					ViewNetWindow.standard_font);
				c.gridy++;
				// Buttons get weightx 0 so that only the fillers with weightx 1 stretch when the
				// window widens.
				c.weightx = 0.0;
				c.weighty = 0.0;
				c.gridwidth = 1;
				content_pane.add(button, c);


			// Export
				m_export_button = new LabelCommandButton(
					c_export_macro,
					this,
					ViewNetWindow.standard_font);
				c.gridx++;
				c.gridwidth = 2;
				// Export, Delete, Assign and Play start disabled; valueChanged enables them once a
				// macro is selected.
				m_export_button.setEnabled(false);
				content_pane.add(m_export_button, c);


			// Horizontal filler
				JPanel filler = new JPanel();
				c.gridx += 2;
				filler.setBackground(ViewNetWindow.background_grey);
				content_pane.add(filler, c);


			// Horizontal filler
				filler = new JPanel();
				c.gridx += 2;
				c.gridwidth = 1;
				c.weightx = 1.0;
				filler.setBackground(ViewNetWindow.background_grey);
				content_pane.add(filler, c);


			// Delete
				m_delete_button = new LabelCommandButton(
					c_delete_macro,
					this,
					ViewNetWindow.standard_font);
				c.gridx++;
				c.weightx = 0.0;
				m_delete_button.setEnabled(false);
				content_pane.add(m_delete_button, c);


		// Assign

			// Label
				label = new TextLabel(
					"Function key:   ",
					ViewNetWindow.standard_font);
				c.gridx = 0;
				c.gridy++;
				c.gridwidth = 2;
				content_pane.add(label, c);
				
				
			// Function key menu
				m_function_key_menu =
					new JComboBox(c_function_key_strings);
				c.gridx += 2;
				c.gridwidth = 1;
				m_function_key_menu.setFont(
					ViewNetWindow.standard_font);
				// The index is set before the listener is added, so no action event fires here;
				// the constructor instead calls SelectMacroForFunctionKeySelection at the end.
				m_function_key_menu.setSelectedIndex(0);
				m_function_key_menu.addActionListener(this);
				content_pane.add(m_function_key_menu, c);


			// Horizontal filler
				filler = new JPanel();
				c.gridx++;
				c.gridwidth = 2;
				filler.setBackground(ViewNetWindow.background_grey);
				content_pane.add(filler, c);


			// Horizontal filler
				filler = new JPanel();
				c.gridx += 2;
				c.gridwidth = 1;
				c.weightx = 1.0;
				filler.setBackground(ViewNetWindow.background_grey);
				content_pane.add(filler, c);


			// Button
				m_assign_button = new LabelCommandButton(
					c_assign_macro,
					this,
					ViewNetWindow.standard_font);
				c.gridx++;
				c.gridwidth = 1;
				c.weightx = 0.0;
				m_assign_button.setEnabled(false);
				content_pane.add(m_assign_button, c);
				

		// Execute macro

			// Label
				label = new TextLabel(
					"Play to:   ",
					ViewNetWindow.standard_font);
				c.gridx = 0;
				c.gridy++;
				c.gridwidth = 6;
				content_pane.add(label, c);
		
		
			// Button
				m_play_button = new LabelCommandButton(
					c_play_macro,
					this,
					ViewNetWindow.standard_font);
				c.gridx += 6;
				c.gridwidth = 1;
				m_play_button.setEnabled(false);
				content_pane.add(m_play_button, c);


			// Apply to original
				ButtonGroup radio_buttons = new ButtonGroup();

				// With no machines there is nothing to target; one machine shows its name, ident
				// and serial number; several get a generic label.
				if (machines.length == 0)
				{
					m_original = "No machines selected";
				}
				else if (machines.length == 1)
				{
					m_original = new StringBuffer(
						"Original machine (Name:").
						append(
							machines[0].GetMachineName()).
						append(
							"    Ident:").
						append(
							machines[0].GetMachineID()).
						append(
							"    Serial number:").
						append(
							machines[0].GetSerialNumber()).
						append(")").
						toString();
				}
				else
				{
					m_original = "Original selected machines";
				}

				m_original_button = new LabelCommandRadioButton(
					m_original,
					this,
					true,
					ViewNetWindow.standard_font);
				c.gridx = 0;
				c.gridy++;
				c.gridwidth = 7;
				
				if (machines.length == 0)
				{
					m_original_button.setEnabled(false);
					m_can_enable_original = false;
				}

				content_pane.add(m_original_button, c);

				radio_buttons.add(m_original_button);


			// Apply to sync set
				m_sync_set_button = new LabelCommandRadioButton(
					c_sync_group_set,
					this,
					true,
					ViewNetWindow.standard_font);
				c.gridx = 0;
				c.gridy++;
				c.gridwidth = 2;
				c.insets = new Insets(4, 4, 4, 4);
				content_pane.add(m_sync_set_button, c);

				radio_buttons.add(m_sync_set_button);

				// With no machines the sync set radio button is preselected and play falls back to
				// the combo boxes.
				if (machines.length == 0)
				{
					radio_buttons.setSelected(
						m_sync_set_button.getModel(), true);
					m_use_originals = false;
				}


			//	Group.
				m_sync_groups = new JComboBox(c_sync_group_strings);
				c.gridx += 2;
				c.gridwidth = 1;
				m_sync_groups.setFont(ViewNetWindow.standard_font);
				// The parent's selection is shifted by one to skip the "All" slot, so a parent
				// value of -1 selects "All".
				m_sync_groups.setSelectedIndex(
					m_parent.GetSyncGroupSelection() + 1);
				m_sync_groups.addActionListener(this);

				// When original machines exist the original radio button is the initial choice, so
				// the combo boxes start disabled until the sync set button is chosen.
				if (machines.length != 0)
				{
					m_sync_groups.setEnabled(false);
				}

				content_pane.add(m_sync_groups, c);


			// Label
				label = new TextLabel(
					"     Machine set: ",
					ViewNetWindow.standard_font);
				c.gridx++;
				content_pane.add(label, c);


			// Sets
				m_machine_sets = new JComboBox();
				c.gridx++;
				m_machine_sets.setFont(ViewNetWindow.standard_font);
				m_machine_sets.addItem(c_all_machines);
				m_machine_sets.addActionListener(this);

				if (machines.length != 0)
				{
					m_machine_sets.setEnabled(false);
				}
				// The set names must be in place before the parent's machine set index is applied
				// below; otherwise only "All" would exist.
				ReviseMachineSetsList();

				m_machine_sets.setSelectedIndex(
					m_parent.GetMachineSetSelection() + 1);
				content_pane.add(m_machine_sets, c);


			// Horizontal filler
				filler = new JPanel();
				c.gridx++;
				c.gridwidth = 1;
				c.weightx = 1.0;
				filler.setBackground(ViewNetWindow.background_grey);
				content_pane.add(filler, c);
				

		// Finish window
			SelectMacroForFunctionKeySelection();
			pack();
			setVisible(true);
	}


	// GUI event handlers
		public void windowClosed(WindowEvent e)
		{
			// DISPOSE_ON_CLOSE makes closing dispose the frame, which produces this event and
			// tells the parent the window is gone.
			m_parent.MacroEditWindowClosed();
		}

		public void actionPerformed(ActionEvent e)
		{
			String command = e.getActionCommand();

			if (command.equals(c_import_macro))
			{
				if (m_macro_roster.ImportMacroWithDialog(this))
				{
					MacroListChanged();
				}
			}
			else
			if (command.equals(c_export_macro))
			{
				String selection = GetSelectedMacroName();
				if (selection != null)
				{
					m_macro_roster.ExportMacroWithDialog(selection, this);
				}
			}
			else
			if (command.equals(c_delete_macro))
			{
				String selection = GetSelectedMacroName();
				if (selection != null)
				{
					// Clearing both lists first fires valueChanged with no selection, which
					// disables the action buttons before the deleted macro disappears from the
					// lists.
					m_single_machines_list.clearSelection();
					m_multi_machines_list.clearSelection();
					m_macro_roster.DeleteMacroIfPresent(selection, true);
					// Both lists are rebuilt from the roster after the deletion and nothing is
					// reselected.
					SetMacroListContent(
						m_single_machines_list,
						m_macro_roster.GetSingleMachineMacros());
					SetMacroListContent(
						m_multi_machines_list,
						m_macro_roster.GetMultiMachineMacros());
				}
			}
			else
			if (command.equals(c_assign_macro))
			{
				String selection = GetSelectedMacroName();
				if (selection != null)
				{
					// The macro name is stored under the menu's current index, so assigning with
					// F3 selected stores it under key 2.
					m_parent.GetPreferences().SetFunctionKeyMacroName(
						m_function_key_menu.getSelectedIndex(),
						selection);
				}
			}
			else
			if (command.equals(c_play_macro))
			{
				String selection = GetSelectedMacroName();
				if (selection == null)
				{
					return;
				}

				Vector macro = m_macro_roster.LoadMacroByName(selection);
				// A null or empty macro is reported as a load failure and nothing is played.
				if ((macro == null) || (macro.size() == 0))
				{
					ViewNetWindow.ShowError("Macro could not be loaded");
					return;
				}
				
				// Multi-machine macros go to the parent as they are; the radio buttons and combo
				// boxes are ignored, which is why valueChanged disables them for that list.
				if (MacroRoster.IsMultiMachineMacro(macro))
				{
					m_parent.CheckAndExecuteMultiMachineMacro(macro);
				}
				else 
				{
					Machine[] machines = GetSelectedMachines();
					// An empty target set (no originals, or an empty group and set) ends Play
					// silently.
					if ((machines == null) || (machines.length == 0))
					{
						return;
					}
					// Several machines get one ExecuteMacro call with all their network IDs, for
					// example three machines yield a three-element array; a single machine instead
					// gets its own connection opened, used and closed.
					if (machines.length != 1)
					{
						int[] network_ids = new int[machines.length];
						for (int i = 0; i < machines.length; i++)
						{
							network_ids[i] = machines[i].GetNetworkID();
						}
						m_parent.GetHybNet().ExecuteMacro(network_ids, macro);
					}
					else
					{
						int network_id = machines[0].GetNetworkID();
						if (m_parent.OpenConnection(network_id))
						{
							m_parent.GetHybNet().ExecuteMacro(
								network_id, macro, true);
							m_parent.CloseConnection(network_id);
						}
						else
						{
							ViewNetWindow.ShowError(new StringBuffer(
								"Unable to connect to the machine:\n").
								append("   Name: ").
								append(machines[0].GetMachineName()).
								append("\n").
								append("   Ident: ").
								append(machines[0].GetMachineID()).
								append("\n").
								append("   Serial number: ").
								append(machines[0].GetSerialNumber()).
								append("\n").
								append("   Description: ").
								append(machines[0].GetDescriptionTerse()).
								append("\n").
								append("Please try again in a few seconds.").
								toString());
						}
					}
				}
			}
			else
			if (command.equals(m_original))
			{
				// Choosing the original machines locks the combo boxes; choosing the sync set
				// unlocks them, and m_use_originals records the choice for GetSelectedMachines.
				m_sync_groups.setEnabled(false);
				m_machine_sets.setEnabled(false);
				m_use_originals = true;
			}
			else
			if (command.equals(c_sync_group_set))
			{
				m_sync_groups.setEnabled(true);
				m_machine_sets.setEnabled(true);
				m_use_originals = false;
			}
			else
			if (e.getSource() == m_function_key_menu)
			{
				// Reached for combo box events because their action command matches none of the
				// strings above; only the function key menu acts, and events from the other two
				// combo boxes are ignored.
				SelectMacroForFunctionKeySelection();
			}
		}

		/**
		 * The single-machine list is checked first; since valueChanged keeps at most one list
		 * selected, normally only one of the two can return a name.
		 */
		public String GetSelectedMacroName()
		{
			String result = (String)m_single_machines_list.getSelectedValue();
			if (result != null)
			{
				return result;
			}
			result = (String)m_multi_machines_list.getSelectedValue();

			return result;
		}

		/**
		 * Clearing the other list fires this handler again for that list with no selection,
		 * disabling the buttons, so the enabling lines must come after the clear.
		 */
		public void valueChanged(ListSelectionEvent e)
		{
			Object source = e.getSource();

			if (source == m_single_machines_list)
			{
				m_multi_machines_list.clearSelection();
				int selection = m_single_machines_list.getSelectedIndex();
				m_export_button.setEnabled(selection != -1);
				m_delete_button.setEnabled(selection != -1);
				m_assign_button.setEnabled(selection != -1);
				m_play_button.setEnabled(selection != -1);
				// The original button comes back only if machines were supplied, and the combo
				// boxes follow the current radio choice.
				m_original_button.setEnabled(m_can_enable_original);
				m_sync_set_button.setEnabled(true);
				m_sync_groups.setEnabled(!m_use_originals);
				m_machine_sets.setEnabled(!m_use_originals);
			}
			else
			if (source == m_multi_machines_list)
			{
				m_single_machines_list.clearSelection();
				int selection = m_multi_machines_list.getSelectedIndex();
				m_export_button.setEnabled(selection != -1);
				m_delete_button.setEnabled(selection != -1);
				m_assign_button.setEnabled(selection != -1);
				m_play_button.setEnabled(selection != -1);
				// Multi-machine macros choose their own machines, so every targeting control is
				// disabled.
				m_original_button.setEnabled(false);
				m_sync_set_button.setEnabled(false);
				m_sync_groups.setEnabled(false);
				m_machine_sets.setEnabled(false);
			}
		}


	// Helper methods
		public void MacroListChanged()
		{
			//	Preserve.
				String selection = GetSelectedMacroName();

			//	Revise.
				SetMacroListContent(
					m_single_machines_list,
					m_macro_roster.GetSingleMachineMacros());
				// The selected name is saved before rebuilding because SetMacroListContent clears
				// selections; it is then searched for in both lists, and a list that does not
				// contain it ends up with no selection.
				SetMacroListContent(
					m_multi_machines_list,
					m_macro_roster.GetMultiMachineMacros());

			//	Restore.
				SelectMacro(m_multi_machines_list, selection);
				SelectMacro(m_single_machines_list, selection);
		}

		/**
		 * Clearing before replacing the data fires valueChanged with no selection, so the action
		 * buttons are disabled while the new names are installed.
		 */
		private void SetMacroListContent(JList display_list, Vector macro_names)
		{
			display_list.clearSelection();
			display_list.setListData(macro_names);
		}


		/**
		 * Looks up the macro name stored for the selected key; a null name clears both lists, and
		 * a name found in one list is selected there while the other is cleared.
		 */
		private void SelectMacroForFunctionKeySelection()
		{
			//	Obtain key.
				int function_key = m_function_key_menu.getSelectedIndex();
				String macro_name =
					m_parent.GetPreferences().GetFunctionKeyMacroName(
						function_key);

			//	Select macro.
				SelectMacro(m_multi_machines_list, macro_name);
				SelectMacro(m_single_machines_list, macro_name);
		}

		/**
		 * Linear search by equals: i stops at the first match, and i equal to list_size means not
		 * found or a null name. A name at index 2 of 5 breaks with i = 2, and setSelectedValue
		 * with true also scrolls it into view.
		 */
		private void SelectMacro(JList display_list, String macro_name)
		{
			//	Get model.
				ListModel model = display_list.getModel();

			//	Search for macro_name in list.
				int i; 
				int list_size = model.getSize();
				String display_element = null;

				if (macro_name != null)
				{
					for (i = 0; i < list_size; i++)
					{
						display_element = (String)model.getElementAt(i);
						if (macro_name.equals(display_element))
						{
							break;
						}
					}
				}
				else
				{
					i = list_size;
				}

			//	Select macro_name if found; else clear.
				if (i < list_size)
				{
					display_list.setSelectedValue(display_element, true);
				}
				else
				{
					display_list.clearSelection();
				}
		}


		/**
		 * Rebuilds the machine set menu from the preferences while keeping "All" at index 0, and
		 * tries to keep the previously selected set selected; otherwise index 0, "All", is
		 * selected.
		 */
		public void ReviseMachineSetsList()
		{
			//	Obtain current selected item.
				String selected_item = (String)m_machine_sets.getSelectedItem();
				// Moving the selection to index 0 first keeps it on an item that survives the
				// removals; the action event this may fire is ignored by actionPerformed.
				m_machine_sets.setSelectedIndex(0);

			//	Remove all but first item.
				int item_count = m_machine_sets.getItemCount();
				// Items are removed from the end until only "All" is left.
				while (item_count > 1)
				{
					item_count--;
					m_machine_sets.removeItemAt(item_count);
				}

			//	Append new items.
				ViewNetPreferences prefs = m_parent.GetPreferences();
				int num_sets = prefs.GetNumberOfMachineSets();
				int selected_index = 0;
				for (int i = 0; i < num_sets; i++)
				{
					String set_name = prefs.GetMachineSetName(i);
					m_machine_sets.addItem(set_name);
					if (set_name == selected_item)
					{
						selected_index = i + 1;
					}
				}

			//	Reselect.
				m_machine_sets.setSelectedIndex(selected_index);
		}


	/**
	 * Combo box indices are shifted down by one so "All" becomes -1; for example "All" groups with
	 * the second named set (index 2) calls GetMachines(-1, 1).
	 */
	public Machine[] GetSelectedMachines()
	{
		if (m_use_originals)
		{
			return m_machines;
		}

		int sync_group = m_sync_groups.getSelectedIndex() - 1;
		int machine_set = m_machine_sets.getSelectedIndex() - 1;
		return m_parent.GetMachinesPanel().GetMachines(
			sync_group, machine_set);
	}

	// WindowListener methods
		public void windowOpened(WindowEvent e) {}
		/**
		 * Required by WindowListener but left empty; only windowClosed does anything.
		 */
		public void windowClosing(WindowEvent e) {}
		public void windowIconified(WindowEvent e) {}
		public void windowDeiconified(WindowEvent e) {}
		public void windowActivated(WindowEvent e) {}
		public void windowDeactivated(WindowEvent e) {}
}
