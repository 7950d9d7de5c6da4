/*
 * Small "I" button for one track of a MachinePanel; activating it toggles that track's input
 * selection through ToggleInputTrackSelect. Minimum, maximum and preferred sizes are all 27 pixels
 * wide by the given height, so layouts that respect them keep it fixed.
 */
package com.ixtalin.ViewNet;

import com.ixtalin.Utility.GUI.LabelCallButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

class TrackInputButton extends LabelCallButton
{
	public static final Color c_select_color = new Color(255, 255, 0);

	private int m_track_num;
	private MachinePanel m_parent;
	
	TrackInputButton(int track, int height, MachinePanel parent)
	{
		super("I", ViewNetWindow.simple_on_mac_font);
		m_parent = parent;
		m_track_num = track;
		Dimension d = new Dimension(27, height);
		setMinimumSize(d);
		setMaximumSize(d);
		setPreferredSize(d);
		setMargin(new Insets(2, 3, 2, 3));
	}

	public void ButtonActivated()
	{
		m_parent.ToggleInputTrackSelect(m_track_num);
	}
}
