package com.ixtalin.ViewNet;

import com.ixtalin.Utility.GUI.BlinkTimer;
import com.ixtalin.Utility.GUI.ThreeStateTextCallButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

/**
 * Three-state "S" button driven by the shared blink timer. Activating it toggles slip selection of
 * its track.
 */
class TrackSlipButton extends ThreeStateTextCallButton {

	/**
	 * Yellow, the same values as TrackMonitorButton's selected color, but private here.
	 */
	private static final Color c_select_color = new Color(255, 255, 0);

	public static final Color c_slip_fg_color = new Color(255, 0, 0);
	public static final Color c_slip_bg_color = new Color(240, 240, 240);

	private int m_track_num;
	private MachinePanel m_parent;

	TrackSlipButton(int track, int height, MachinePanel parent, BlinkTimer timer) {

		/*
		 * call the super
		 */
		super("S", 0, timer, ViewNetWindow.background_grey, c_select_color, ViewNetWindow.simple_on_mac_font);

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
		// Sizes are locked to 27 pixels wide, as in TrackRecordButton.
		setMinimumSize(d);
		setMaximumSize(d);
		setPreferredSize(d);

		/*
		 * then set the text margin and we're all set
		 */
		setMargin(new Insets(2, 1, 2, 1));
	}

	public void ButtonActivated() {

		/*
		 * toggle slip the track
		 */
		m_parent.ToggleSlipTrackSelect(m_track_num);
	}
}
