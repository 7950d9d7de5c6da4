/*
 * Records the Shift state at each mouse press, so an action listener can call
 * WasShiftDownAtButtonPress. Swing fires a button's action on release, which comes after the press
 * has been recorded.
 */
package com.ixtalin.ViewNet;

import com.ixtalin.Utility.GUI.ToggleImageButton;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// A ToggleImageButton that remembers whether Shift was down when it was pressed.
class ToggleImageAndWatchShiftButton extends ToggleImageButton
{
	private boolean m_shift_down = false;

	public ToggleImageAndWatchShiftButton(String base_image_name, ActionListener listener, boolean state)
	{
		super(base_image_name,listener,state);
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e)
			{
				// Activating the button by keyboard does not change this, so the value left by the
				// last mouse press remains; it is false before any press.
				m_shift_down = e.isShiftDown();
			}
		});
	}

	public boolean WasShiftDownAtButtonPress()
	{
		return m_shift_down;
	}
}
