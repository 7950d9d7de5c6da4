/*
 * Keeps one row of controls for each displayed machine: a solo button, an online button and a
 * description label, each placed at fixed coordinates so the row lines up with that machine's row
 * in the machines panel. ResetButtons grows or shrinks the three parallel vectors to the machines
 * panel's count. It then recolours the buttons from each machine's connection, online, locked and
 * record state and updates the label text. When something changed, it sets its preferred height so
 * the enclosing scroll pane can scroll it.
 */
package com.ixtalin.ViewNet;

import com.ixtalin.Utility.GUI.TextLabel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

//==============================================================================
class MachineSelectListPanel extends JPanel {

	private ViewNetWindow	m_window;

	/**
	 * Parallel lists indexed by display row; ResetButtons adds to and removes from all three
	 * together, so their lengths stay equal.
	 */
	private Vector			m_solo_buttons		= new Vector();
	private Vector			m_online_buttons	= new Vector();
	private Vector			m_machine_names		= new Vector();

	/**
	 * Bottom edge of the last row, its label's y plus the 20-pixel label height; used as the
	 * preferred height.
	 */
	private int				max_buttons_y		= 0;

	/**
	 * Column layout in pixels: the solo button spans 4 to 20, the online button 24 to 36, and the
	 * label starts at 41.
	 */
	public static final int c_solo_button_x		= 4;
	public static final int c_solo_button_width	= 16;
	public static final int c_online_button_x	= 24;
	public static final int c_online_button_width = 12;
	public static final int c_label_x			= 41;
	public static final int c_buttons_height	= 12;

	public static final Color c_last_selected_color = new Color(0xA0,0xA0,0xA0);
	public static final Color c_online_color = new Color(0xFF,0xBA,0x00);
	public static final Color c_locked_color = new Color(0x00,0xFF,0x00);
	public static final Color c_record_color = new Color(0xFF,0x00,0x00);
	public static final Color c_macro_color = new Color(0x8E,0xA9,0xCC);
	public static final Color c_last_selected_color_macro = new Color(0x4C,0x73,0xA6);





	//---------------------------------------------------------------------
	public MachineSelectListPanel(ViewNetWindow window) {
		m_window = window;

		// With no layout manager, every child is positioned by explicit coordinates in
		// ResetButtons.
		setLayout(null);

		setBackground(ViewNetWindow.background_grey);
	}

	//---------------------------------------------------------------------
	public void ResetButtons() {

		MachinesPanel machines_panel = m_window.GetMachinesPanel();
		Machine last_selected_machine = m_window.GetLastSelectedMachine();

		// Does nothing until the window has a machines panel.
		if (machines_panel != null) {
			int num_machines = machines_panel.GetNumberOfDisplayMachines();
			int num_buttons = m_solo_buttons.size();
			Object object;
			Point p1;
			boolean change_made = false;

			// Remove extraneous buttons
			while (num_buttons > num_machines) {
				object = (SoloButton) m_solo_buttons.elementAt(num_buttons-1);
				m_solo_buttons.removeElementAt(num_buttons-1);
				remove((SoloButton)object);

				object = (OnlineButton) m_online_buttons.elementAt(num_buttons-1);
				m_online_buttons.removeElementAt(num_buttons-1);
				remove((OnlineButton)object);

				object = (TextLabel) m_machine_names.elementAt(num_buttons-1);
				m_machine_names.removeElementAt(num_buttons-1);
				remove((TextLabel)object);

				// With rows left, the height shrinks to the bottom of the new last row; with none
				// it drops to 0.
				if ((--num_buttons) == 0) {
					max_buttons_y = 0;
				} else {
					object = (TextLabel) m_machine_names.elementAt(num_buttons-1);
					p1 = ((TextLabel)object).getLocation();
					max_buttons_y = p1.y + 20;
				}

				change_made = true;
			}

			// Add new buttons
			while (num_buttons < num_machines) {
				// Each new row takes its y from the machines panel for the same index, shifted up
				// by 2, with the buttons 5 below that; for a row position of 62 the label is at
				// 60, the buttons at 65 and the bottom at 80.
				int components_y =
					m_window.GetMachinesPanel().DisplayMachineYPos(num_buttons)-2;
				max_buttons_y = components_y+20;

				JButton button = new SoloButton(m_window,num_buttons);
				button.setLocation(new Point(c_solo_button_x,components_y+5));
				add(button);
				m_solo_buttons.addElement(button);

				button = new OnlineButton(m_window,num_buttons);
				button.setLocation(new Point(c_online_button_x,components_y+5));
				add(button);
				m_online_buttons.addElement(button);

				TextLabel label = new TextLabel(
					"",
					ViewNetWindow.simple_on_mac_font);
				label.setLocation(new Point(c_label_x,components_y));
				label.setSize(new Dimension(200,20));
				add(label);
				m_machine_names.addElement(label);

				num_buttons = num_buttons + 1;
				change_made = true;
			}

			// Update each button next to the machine
			Color color;
			String desc_string;
			for (int i = 0; i < num_buttons; i = i + 1) {
				Machine machine = m_window.GetMachinesPanel().DisplayMachineAt(i);

				// Solo button
				JButton button = (JButton) m_solo_buttons.elementAt(i);
				// Solo button colour is grey when not connected and blue when connected, each in a
				// darker shade for the last selected machine.
				if (!machine.GetConnectionState()) {
					if (machine == last_selected_machine) {
						color = c_last_selected_color;
					} else {
						color = ViewNetWindow.background_grey;
					}
				} else {
					if (machine == last_selected_machine) {
						color = c_last_selected_color_macro;
					} else {
						color = c_macro_color;
					}
				}
				if (button.getBackground()!=color) button.setBackground(color);

				// Online button
				OnlineButton online_button =
					(OnlineButton) m_online_buttons.elementAt(i);
				boolean online = machine.GetOnline();
				// The cases are checked in order, so a machine that is online and locked but not
				// recording gets green; an offline machine is black whatever its other flags.
				if (!online) {
					color = Color.black;
				} else if (!machine.GetLocked()) {
					color = c_online_color;
				} else if (!machine.GetRecord()) {
					color = c_locked_color;
				} else {
					color = c_record_color;
				}
				// setBackground and SetOnline are only called when the colour differs, so
				// unchanged rows are left alone.
				if (online_button.getBackground()!=color) {
					online_button.setBackground(color);
					online_button.SetOnline(online);
				}

				// Label
				desc_string = machine.GetDescriptionTerse();
				TextLabel label = (TextLabel) m_machine_names.elementAt(i);
				if (!desc_string.equals(label.getText())) {
					label.setText(desc_string);
					change_made = true;
				}
			}

			// Colour changes alone do not set change_made; only added or removed rows and new
			// label text do. The preferred height then becomes the bottom of the last row, so the
			// scroll range follows the list.
			if (change_made) {
				repaint();
				Dimension current_size = getSize();
				setPreferredSize(new Dimension(current_size.width,max_buttons_y));
			}
		}
	}
}
