/*
 * Wraps the machine selection list in a scroll pane that always shows a vertical bar and never a
 * horizontal one. It keeps its vertical position matched to the machines panel: each viewport
 * change copies this pane's y offset onto the machines panel's viewport and leaves that panel's x
 * offset alone.
 */
package com.ixtalin.ViewNet;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

//==============================================================================
public class MachineSelectPanel extends JScrollPane
	implements ChangeListener {

	ViewNetWindow				m_window;

	private JViewport			m_viewport;
	private MachineSelectListPanel	m_child;


	//---------------------------------------------------------------------
	public MachineSelectPanel(ViewNetWindow window) {
		m_window = window;

		m_viewport = getViewport();
		m_viewport.addChangeListener(this);

		m_child = new MachineSelectListPanel(window);
		setViewportView(m_child);

		setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
	}

	//---------------------------------------------------------------------
	// Adds the column header sized to the list and returns the vertical scroll bar width
	public int CompleteSetupKludge() {
		// Reads the list's current size, so the widths are only useful once the list has been laid
		// out. The header gets the same width, and the list's preferred height is reset to 0 until
		// ResetButtons sets it. Returns the scroll bar's current width.
		Dimension content_size = m_child.getSize();
		MachineSelectHeader header = new MachineSelectHeader(content_size.width, m_window.GetHeaderHeight());
		setColumnHeaderView(header);
		m_child.setPreferredSize(new Dimension(content_size.width,0));
		return getVerticalScrollBar().getSize().width;
	}

	//---------------------------------------------------------------------
	public void stateChanged(ChangeEvent e) {
		UpdateMachinesPanelScrollerPos();
	}

	//---------------------------------------------------------------------
	public void UpdateMachinesPanelScrollerPos() {
		Point p_this = m_viewport.getViewPosition();
		JViewport machines_panel_vp = m_window.GetMachinesPanel().getViewport();
		Point p_other = machines_panel_vp.getViewPosition();
		// Skips the update when the offsets already match.
		if (p_this.y != p_other.y) {
			machines_panel_vp.setViewPosition(new Point(p_other.x,p_this.y));
		}
	}

	//---------------------------------------------------------------------
	public void ResetButtons() {
		m_child.ResetButtons();
	}

}
