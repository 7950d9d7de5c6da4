/*
 * Frame around a TimeCodeCalculatorPanel, started from a given timecode template or a new
 * TimeCode. The subframe and feet-and-frames options are read from the parent's preferences once,
 * at construction, so later preference changes do not reach this panel. RateChanged and
 * LocalZeroChanged pass new rates and a new local zero to the panel. windowClosed tells the parent
 * through TimecodeCalcWindowClosed.
 */
package com.ixtalin.ViewNet;

import com.ixtalin.TimeCode.TimeCode;
import com.ixtalin.TimeCode.TimeCodeData;
import com.ixtalin.Utility.GUI.TimeCodeCalculatorPanel;

import java.awt.Container;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;

public class TimeCodeCalculatorWindow extends JFrame implements WindowListener
{
	ViewNetWindow m_parent;
	TimeCodeCalculatorPanel m_calc_panel;

	public TimeCodeCalculatorWindow(ViewNetWindow parent)
	{
		this(parent, new TimeCode());
	}
	
	public TimeCodeCalculatorWindow(ViewNetWindow parent, TimeCode conv_timecode_template)
	{
		super("Timecode calculator");
		m_parent = parent;

		setLocation(20, 20);
		addWindowListener(this);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		Container content_pane = getContentPane();
		content_pane.setBackground(ViewNetWindow.background_grey);
		m_calc_panel = new TimeCodeCalculatorPanel(conv_timecode_template,
												   parent.GetPreferences().GetShowSubframes(),
												   parent.GetPreferences().GetShowFeetFrames());
		content_pane.add(m_calc_panel);

		// Finishing touches:
		pack();
		setVisible(true);
	}

	public void RateChanged(double samples_per_second, int frame_rate)
	{
		m_calc_panel.ChangeRates(samples_per_second, frame_rate);
	}

	public void LocalZeroChanged(TimeCodeData local_zero_data)
	{
		m_calc_panel.ChangeLocalZero(local_zero_data);
	}
		
	/**
	 * With DISPOSE_ON_CLOSE, closing the frame disposes it, which raises windowClosed and so sends
	 * this notice to the parent.
	 */
	public void windowClosed(WindowEvent e) { m_parent.TimecodeCalcWindowClosed(); }
	public void windowOpened(WindowEvent e) { }
	public void windowClosing(WindowEvent e) { }
	public void windowIconified(WindowEvent e) { }
	public void windowDeiconified(WindowEvent e) { }
	public void windowActivated(WindowEvent e) { }
	public void windowDeactivated(WindowEvent e) { }
}
