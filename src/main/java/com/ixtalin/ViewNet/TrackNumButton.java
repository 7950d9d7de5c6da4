package com.ixtalin.ViewNet;

import com.ixtalin.Utility.GUI.LabelCallButton;

import java.awt.Dimension;
import java.awt.Insets;

/**
 * Wide track-label button. Activating it opens the load dialog for its track.
 */
class TrackNumButton extends LabelCallButton {

	private int m_track_num;
	private MachinePanel m_parent;

	TrackNumButton(String label, int track, int height, MachinePanel parent) {

		/*
		 * call the super
		 */
		super(label, ViewNetWindow.simple_on_mac_font);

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
		Dimension d = new Dimension(138, height);
		// Sizes are locked the same way as the other track buttons, here 138 pixels wide.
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
		 * load the track
		 */
		m_parent.LoadProjectTrackWithDialog(m_track_num);
	}
}
