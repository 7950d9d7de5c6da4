/*
 * Button that reports a click to the window's SoloMachine with the index of the machine it was
 * built for; actionPerformed acts only on the fixed "activate" command.
 */
package com.ixtalin.ViewNet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class SoloButton extends JButton implements ActionListener
{
	private ViewNetWindow m_window;
	private int m_machine_index;

	public SoloButton(ViewNetWindow window, int machine_index)
	{
		m_window = window;
		m_machine_index = machine_index;
		addActionListener(this);
		setActionCommand("activate");
		setSize(16, 12);
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().equals("activate"))
			m_window.SoloMachine(m_machine_index);
	}
}
