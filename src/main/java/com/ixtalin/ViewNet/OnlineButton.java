/*
 * Button for one machine that asks the window to change that machine's online state. It passes the
 * machine index, whether Shift was held, and the flag last set through SetOnline. What happens
 * with those values is decided by the window, not by this button.
 */
package com.ixtalin.ViewNet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;

class OnlineButton extends JButton implements ActionListener, MouseListener
{
	private ViewNetWindow m_window;
	private int m_machine_index;
	private boolean m_shift_down = false;

	private boolean m_online = false;
	
	public OnlineButton(ViewNetWindow window, int machine_index)
	{
		m_window = window;
		m_machine_index = machine_index;
		addActionListener(this);
		addMouseListener(this);
		setActionCommand("activate");
		setSize(12, 12);
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().equals("activate"))
			m_window.SetMachineOnline(m_machine_index, m_shift_down, m_online);
	}

	public void mousePressed(MouseEvent e)
	{
		// Shift is sampled on press because the action event comes later, on release, and
		// actionPerformed passes the flag on to SetMachineOnline.
		m_shift_down = e.isShiftDown();
	}
	
	public void mouseReleased(MouseEvent e) { }
	public void mouseClicked(MouseEvent e) { }
	public void mouseEntered(MouseEvent e) { }
	public void mouseExited(MouseEvent e) { }

	public void SetOnline(boolean online)
	{
		m_online = online;
	}
}
