package com.ixtalin.ViewNet;

import com.ixtalin.Utility.GUI.LabelCallButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

/**
 * Fixed-size "M" button. Activating it toggles monitor selection of its track in the parent panel.
 */
class TrackMonitorButton extends LabelCallButton {

	public static final Color c_select_color = new Color(255, 255, 0);

	private int m_track_num;
	private MachinePanel m_parent;

	TrackMonitorButton(int track, int height, MachinePanel parent) {

		/*
		 * call the super
		 */
		super("M", ViewNetWindow.simple_on_mac_font);

		/*
		 * save the parent
		 */
		m_parent = parent;

		/*
		 * save the track number
		 */
		m_track_num = track;

		/*
		 * set the correct button size
		 */
		Dimension d = new Dimension(27, height);
		// Equal minimum, maximum and preferred sizes stop any layout from stretching or shrinking
		// the button.
		setMinimumSize(d);
		setMaximumSize(d);
		setPreferredSize(d);

		/*
		 * then set the text margin and we're all set
		 */
		setMargin(new Insets(2, 3, 2, 3));
	}

	public void ButtonActivated() {

		/*
		 * toggle select the track
		 */
		m_parent.ToggleMonitorTrackSelect(m_track_num);
	}
}
