/*
 * Draws a multi-track edit timeline beside a left strip of per-track control buttons. It turns
 * mouse gestures into range selections, in/out points, zooms, and event moves or copies, which are
 * sent through the hybnet manager. The view is held both in samples and in absolute pixels, linked
 * by m_pix_div_sample. EDLViewChanged, or a paint at a new width, recomputes that scale and bumps
 * m_draw_token so each event refreshes its cached pixel values the next time it is used. Moves and
 * nudges queue predicted target events, and EDLChanged with a whole new EDL matches them against
 * the arriving events to rebuild the selection.
 */
package com.ixtalin.ViewNet;

import com.ixtalin.HybNet.HybNetMacroAndTargetManager;
import com.ixtalin.Utility.GUI.BlinkTimer;
import com.ixtalin.Utility.GUI.LabelCallButton;
import com.ixtalin.Utility.GUI.TextLabel;
import com.ixtalin.Utility.GUI.ThreeStateTextCallButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * The panel listens to its own mouse events, which are registered at the end of the constructor.
 * Only press, drag and release do anything; the other listener methods are empty.
 */
public class EDLPanel extends JPanel
		implements MouseMotionListener,
					MouseListener
{
/**
 * Source of the machine, the per-track EDLs, the edit selection array and slips; it also receives
 * in/out settings, register stores and zoom requests from the mouse handlers.
 */
private MachinePanel		m_machine_panel;
/**
 * Ruler kept in step with this panel: in/out, playhead and view changes are forwarded to it after
 * this panel has updated its own fields.
 */
private TimeRuler			m_header;

private HybNetMacroAndTargetManager	m_hybnet;

private int					m_num_tracks;	// Number of tracks (and rows) to display
	
/**
 * Visible time range in samples, -1 until a view is set. The drawable width divided by (stop -
 * start) gives m_pix_div_sample, in both paintComponent and EDLViewChanged.
 */
private long				m_view_start = -1;
private long				m_view_stop = -1;
/**
 * View start in absolute pixels, that is m_view_start times the scale. A panel x is an absolute
 * pixel minus this plus c_buttons_width. Example: at scale 0.01 and view start 50000 this is 500,
 * so absolute pixel 620 is drawn at x 620 - 500 + 138 = 258.
 */
private long				m_view_start_pix = -1;

/**
 * Generation counter for the pixel scale, raised whenever the scale is recomputed. Any event whose
 * cached token differs is given SetPixValues before its pixel values are read.
 */
private int					m_draw_token = 0;
	
private long				m_playhead = 0;
/**
 * Cached absolute pixel of the playhead. PlayheadChanged compares the new value with it to decide
 * whether anything must be redrawn.
 */
private long				m_playhead_pix = -1;
	
/**
 * In and out points in samples, -1 when unset; the two fields below are their absolute pixel
 * copies, refreshed with the scale.
 */
private long				m_in = -1;
private long				m_out = -1;
private long				m_in_pix = -1;
private long				m_out_pix = -1;

// Number of pixels we calculate for per sample. Divide pixels by this
// to get time samples, or multiply time samples by this to get pixels.
private double				m_pix_div_sample = 1.0;			
// The view width value we're currently calculating pixels for.
// Holds as -1 when we have no calculated numbers.
private int					m_pix_calc_view_width = -1;

/**
 * Parallel per-track vectors whose index is the zero-based track number. The constructor fills
 * them in track order and EDLSizeChanged lays them out again; readers cast elements back to the
 * concrete button or label type.
 */
private Vector				m_track_buttons;
private Vector				m_slip_buttons;
private Vector				m_monitor_buttons;
private Vector				m_input_buttons;
private Vector				m_record_buttons;
private Vector				m_select_buttons;
private Vector				m_name_labels;

/**
 * Width of the left control strip: a track number button plus five 22-pixel buttons, so 138 - 5 *
 * 22 = 28 pixels for the number. All timeline drawing starts at this x.
 */
public static final int		c_buttons_width = 138;
private int					m_edl_spacing;			// Height of each row
private int					m_edl_height;			// Height of a full level segment
private int					m_text_offset;			// Offset up from the bottom of the row
													// of the event name text
private int					m_name_height = 0;		// Height of track name area

/**
 * Display toggles read from preferences at construction and changed later by the SetShow methods,
 * each of which repaints.
 */
private boolean				m_show_splice_points;
private boolean				m_show_gains;
private boolean				m_show_mutes;

/**
 * Mouse mode taken from the machine panel. Mode 1 drags an in/out range, mode 3 drags a view range
 * or zooms on a click, mode 2 selects and drags events, and mode 0 sends the clicked sample to the
 * entry register.
 */
private int					m_edit_mode;
/**
 * When true, an event drag switches the hybnet edit sync mode to 0 around the batch of moves and
 * back to 1 after them.
 */
private boolean				m_sync_at_playhead = false;

/**
 * Absolute pixel span of the XOR-highlighted selection band; -1 in the start means no band is
 * drawn. It is set by drags in modes 1 and 3 and by SetDragSelect.
 */
private long				m_start_select_pix = -1;
private long				m_end_select_pix = -1;
	
/**
 * Dead zone in pixels. Drags that stay strictly within this distance of the press point are
 * ignored, and the last hit-test pass widens each event by this much on both sides.
 */
public static final int		c_drag_tolerance = 2;
/**
 * Press position that anchors a range drag in modes 1 and 3; -1 when no range gesture is active.
 */
private long				m_selection_start_pix = -1;
/**
 * Absolute pixel and row where an event drag began. A value of -1 means no drag is armed, either
 * because the press missed every event or because the mode is not 2.
 */
private long				m_start_drag_pix = -1;
/**
 * Pointer pixel and row during an event drag. m_dest_drag_pix stays -1 until the pointer leaves
 * the dead zone, and paintComponent draws the XOR ghosts only once it is set.
 */
private long				m_dest_drag_pix = -1;
private int					m_start_drag_track = -1;
private int					m_dest_drag_track = -1;

/**
 * Selected events. The last element is the event clicked most recently, which the drag and release
 * code reads with lastElement.
 */
private Vector				m_event_select_list = new Vector();
private Vector				m_moving_select_list = new Vector();
/**
 * Predicted post-edit events queued by moves and nudges. Each one is removed once a matching event
 * arrives in a new EDL, and HasPendingNewEDL reports true while any remain.
 */
private Vector				m_move_target_select_list = new Vector();
private long				m_event_grab_offset_pix = -1;
/**
 * True when the press landed on an event that was already selected, so a shift-click released
 * without dragging deselects it.
 */
private boolean				m_previously_selected = false;
	
/**
 * Register whose marker is being dragged: 34 pairs with the playhead, 35 with the in line and 37
 * with the out line, in both paintComponent and SetDragOffset. The pixel offset is applied only at
 * draw time; -1 means no drag.
 */
private int					m_drag_register = -1;
private int					m_drag_register_offset_pix = 0;

private boolean				m_all_edit_tracks_off = true;

private static Color		c_event_color = new Color(128, 128, 128);
private static Color		c_fade_color = new Color(75, 255, 75);
private static Color		c_event_color_sel = new Color(96, 92, 255);
private static Color		c_fade_color_sel = new Color(0, 230, 255);
private static Color		c_event_color_rec = new Color(255, 0, 0);
private static Color		c_event_color_drag = new Color(160, 160, 160);
private static Color		c_select_over_color = new Color(255, 255, 0);
private static Color		c_in_out_color = new Color(220, 220, 255);
private static Color		c_splice_point_color = new Color(180, 180, 209);
private static Color		c_mute_color = new Color(0, 0, 255);
private static Color		c_gain_color = new Color(255, 0, 0);

/**
 * Construct an EDLPanel
 */
public EDLPanel(MachinePanel machine_panel, TimeRuler header, BlinkTimer blink_timer)
{
	m_machine_panel = machine_panel;
	m_edit_mode = m_machine_panel.GetEditMode();
	m_header = header;

	m_header.SetEDLPanel(this);
	
	ViewNetWindow th = m_machine_panel.GetWindow();
	m_hybnet = th.GetHybNet();
	
	ViewNetPreferences prefs = th.GetPreferences();
	m_show_splice_points = prefs.GetShowSplicePoints();
	m_show_gains = prefs.GetShowGains();
	m_show_mutes = prefs.GetShowMutes();
	
	Machine machine = machine_panel.GetMachine();
	m_num_tracks = machine.GetNumberOfTracks();
	
	m_edl_spacing = machine_panel.GetEDLSpacing();
	// Must follow the assignment of m_edl_spacing, since the level height and the text offset are
	// derived from it.
	EvaluateEDLHeightAndTextOffset();
	
	// Add the track name buttons
	m_track_buttons = new Vector(m_num_tracks);
	m_slip_buttons = new Vector(m_num_tracks);
	m_monitor_buttons = new Vector(m_num_tracks);
	m_input_buttons = new Vector(m_num_tracks);
	m_record_buttons = new Vector(m_num_tracks);
	m_select_buttons = new Vector(m_num_tracks);
	m_name_labels = new Vector(m_num_tracks);
	
	LabelCallButton		button;
	ThreeStateTextCallButton	three_button;
	
	// Null layout: every button and label is placed by explicit setBounds, which EDLSizeChanged
	// repeats when the row height changes.
	setLayout(null);
	setBackground(Color.white);
	setFont(ViewNetWindow.simple_on_mac_font);
	
	m_name_height = 0;
	// Rows of 39 pixels or more get a track name strip under the buttons, taking 10/25 of the row.
	// Example: spacing 40 gives a 16-pixel strip and 24-pixel buttons; spacing 38 gives no strip
	// and 38-pixel buttons.
	if (m_edl_spacing >= 39) {
		m_name_height = (m_edl_spacing * 10) / 25;
	}
	int	buttons_height = m_edl_spacing - m_name_height;
	int others_width = 22;
	int track_width = c_buttons_width - (others_width * 5);
	
	// Each row places, left to right, the number, slip, monitor, input, record and edit-select
	// buttons at y = track * spacing, then the name label beneath them. Each button forwards its
	// key events to the window.
	for (int track = 0 ; track < m_num_tracks ; track++) {
		button = new TrackNumButton(String.valueOf(track + 1), track, 
														buttons_height, machine_panel);
		button.setBounds(0, track * m_edl_spacing, track_width, buttons_height);
		button.addKeyListener(m_machine_panel.GetWindow());
		m_track_buttons.addElement(button);
		add(button);
		
		three_button = new TrackSlipButton(track, buttons_height, machine_panel, blink_timer);
		three_button.addKeyListener(m_machine_panel.GetWindow());
		three_button.setBounds(track_width, track * m_edl_spacing, 
												others_width, buttons_height);
		// Slip is disabled for machine type 3, while input and record are disabled for machine
		// type 1.
		if (m_machine_panel.GetMachine().GetMachineType() == 3) {
			three_button.setEnabled(false);
			}
		three_button.setToolTipText("Slip track " + (track + 1));
		m_slip_buttons.addElement(three_button);
		add(three_button);
		
		button = new TrackMonitorButton(track, buttons_height, machine_panel);
		button.addKeyListener(m_machine_panel.GetWindow());
		button.setBounds(track_width + others_width, track * m_edl_spacing,
												others_width, buttons_height);
		button.setToolTipText("Monitor track " + (track + 1));
		m_monitor_buttons.addElement(button);
		add(button);
		
		button = new TrackInputButton(track, buttons_height, machine_panel);
		button.addKeyListener(m_machine_panel.GetWindow());
		button.setBounds(track_width + (others_width * 2), 
												track * m_edl_spacing,
												others_width, buttons_height);
		if (m_machine_panel.GetMachine().GetMachineType() == 1) {
			button.setEnabled(false);
			}
		button.setToolTipText("Input track " + (track + 1));
		m_input_buttons.addElement(button);
		add(button);
		
		three_button = new TrackRecordButton(track, buttons_height, machine_panel, blink_timer);
		three_button.addKeyListener(m_machine_panel.GetWindow());
		three_button.setBounds(track_width + (others_width * 3), 
												track * m_edl_spacing,
												others_width, buttons_height);
		if (m_machine_panel.GetMachine().GetMachineType() == 1) {
			three_button.setEnabled(false);
			}
		three_button.setToolTipText("Record arm track " + (track + 1));
		m_record_buttons.addElement(three_button);
		add(three_button);
		
		button = new TrackEditButton(track, buttons_height, machine_panel);
		button.addKeyListener(m_machine_panel.GetWindow());
		button.setBounds(track_width + (others_width * 4), 
												track * m_edl_spacing,
												others_width, buttons_height);
		button.setToolTipText("Edit select track " + (track + 1));
		m_select_buttons.addElement(button);
		add(button);
		
		TextLabel label = new TextLabel("", ViewNetWindow.simple_on_mac_font);
		label.setBounds(4, track * m_edl_spacing + buttons_height, 
											c_buttons_width - 8, m_name_height - 2);
		m_name_labels.addElement(label);
		// Runs after both the label and the track button are in their vectors, because
		// TrackNameChanged fetches each of them by index.
		TrackNameChanged(track, null);		// This does the label.setText();
		add(label);
		}
	
	SetContentSizeBasedOnEDLSize();
	
	addMouseMotionListener(this);
	addMouseListener(this);
	}

/**
 * paint
 */
protected void paintComponent(Graphics g)
{
	super.paintComponent(g);
	
	Rectangle	bounds;
	Dimension	size;
	
	size = getSize();
	bounds = getVisibleRect();
	
	// Last visible pixel row. Each track row is drawn only if it overlaps bounds.y to
	// bounds_bottom, so a scrolled panel paints only what shows.
	int bounds_bottom = bounds.y + bounds.height - 1;
	
	// The width differs from the one the scale was computed for, or no scale exists yet (-1). The
	// scale and every cached pixel are recomputed and the token is bumped. Example: width 1138 and
	// a 48000-sample view give 1000/48000 pixels per sample.
	if (m_pix_calc_view_width != size.width) {
		m_pix_div_sample = (double)(size.width - c_buttons_width) / (double)(m_view_stop - m_view_start);
		m_view_start_pix = GetPixelFromSample(m_view_start);
		m_playhead_pix = GetPixelFromSample(m_playhead);
		m_in_pix = GetPixelFromSample(m_in);
		m_out_pix = GetPixelFromSample(m_out);
		
		m_pix_calc_view_width = size.width;
		m_draw_token++;
		}
	
	int track_y = 0;
	float edl_height_f = m_edl_height;
	long last_x = 0, cur_x = 0;
	int last_y = 0, cur_y = 0;
	
	boolean	[] edit_sel = m_machine_panel.GetEditSelArray();
	
	// Draw bottom edges
	g.setColor(Color.gray);
	// A row's bottom line spans only the timeline, except on the last row, where it also runs
	// under the buttons. When a name strip exists, a short vertical line at x 136 closes it.
	for (int track = 0 ; track < m_num_tracks ; track++) {
		track_y = (track + 1) * m_edl_spacing - 1;
		if ((track_y + 1 >= bounds.y && track_y - m_name_height + 1 <= bounds_bottom)) {
			// Draw separator under text window
			if (m_name_height > 0) {
				g.drawLine(c_buttons_width - 2, track_y - m_name_height + 1, 
												c_buttons_width - 2, track_y);
				}
			// Draw bottom edge
			if (track < m_num_tracks - 1) {
				g.drawLine(c_buttons_width, track_y + 1, size.width - 1, track_y + 1);
				}
			else {
				g.drawLine(0, track_y + 1, size.width - 1, track_y + 1);
				}
			}
		}
	
	// Paint In/Out background
	long view_stop_pix = m_view_start_pix + size.width - c_buttons_width - 1;
	long in_pix_panel = 0;
	long out_pix_panel = 0;
	// In and out converted to panel x. While register 35 or 37 is dragged, the pending offset is
	// added so the shading follows the pointer before the value is committed.
	in_pix_panel = m_in_pix - m_view_start_pix + c_buttons_width;
	if (m_drag_register == 35) in_pix_panel += m_drag_register_offset_pix;
	out_pix_panel = m_out_pix - m_view_start_pix + c_buttons_width;
	if (m_drag_register == 37) out_pix_panel += m_drag_register_offset_pix;
	
	g.setColor(c_in_out_color);

	int clipped_in = 0;
	int clipped_out = 0;
	
	// Shading is clamped to the timeline: its left edge is no smaller than 138 and its right edge
	// no larger than width - 1.
	if (in_pix_panel < c_buttons_width) {
		clipped_in = c_buttons_width;
		}
	else {
		clipped_in = (int)in_pix_panel;
		}
	if (out_pix_panel > (size.width - 1)) {
		clipped_out = size.width - 1;
		}
	else {
		clipped_out = (int)out_pix_panel;
		}
		
	// Shading fills only edit-selected rows, and only when the in/out range overlaps the timeline
	// and is more than one pixel wide. The fill starts one pixel inside the in line so the lines
	// drawn later stay visible.
	for (int track = 0 ; track < m_num_tracks ; track++) {
		track_y = (track + 1) * m_edl_spacing;
		if ((track_y >= bounds.y && track_y - m_edl_height <= bounds_bottom) &&
				(in_pix_panel < size.width && out_pix_panel >= c_buttons_width && 
					out_pix_panel > in_pix_panel + 1)) {
			if (edit_sel[track]) {
				g.fillRect(clipped_in + 1, track_y - m_edl_spacing + 1, 
											clipped_out - clipped_in - 1, m_edl_spacing - 1);
				}
			}
		}
	// This is just the un-clipped y position of the last track
	if (in_pix_panel < size.width && out_pix_panel >= c_buttons_width && 
				out_pix_panel > in_pix_panel + 1 &&
					track_y < bounds_bottom) {
		// After the loop track_y holds the bottom of the last row, so the shading continues below
		// it to the visible bottom whatever the edit selection.
		g.fillRect(clipped_in + 1, track_y + 1, 
									clipped_out - clipped_in - 1, bounds_bottom - track_y);
		}

	// Clip to the edl area only from here on.
	Shape	original_clip = g.getClip();
	// From here on nothing can paint over the button strip, so events lying partly left of the
	// view are cut at x 138.
	g.setClip(c_buttons_width, bounds.y, bounds.width - c_buttons_width, bounds.height);
	
	EditEvent event;
	EDL edl;
	for (int track = 0 ; track < m_num_tracks ; track++) {
		track_y = (track + 1) * m_edl_spacing;
		if ((track_y >= bounds.y && track_y - m_edl_height <= bounds_bottom)) {
			edl = m_machine_panel.GetEDL(track);
			if (edl != null) {
				int num_events = edl.GetNumEvents();
				for (int event_index = 0 ; event_index < num_events ; event_index++) {
					event = edl.GetEditEvent(event_index);
					// Only events whose span from ramp-up begin to ramp-down end overlaps the view
					// are drawn.
					if (event.GetRampDownEnd() > m_view_start && 
										event.GetRampUpBegin() < m_view_stop) {
						if (event.GetDrawToken() != m_draw_token) {
							event.SetPixValues(m_pix_div_sample, m_draw_token);
							}
						//
						// Shift the pixel positions relative to the view, clamp them
						// to the range -8000 to +8000, then offset them into the panel.
						//
						long begin_ramp_up_pix_l = event.GetRampUpBeginPix() - m_view_start_pix;
						long end_ramp_up_pix_l = begin_ramp_up_pix_l + event.GetRampUpEndOffsetPix();
						long begin_ramp_down_pix_l = begin_ramp_up_pix_l + event.GetRampDownBeginOffsetPix();
						long end_ramp_down_pix_l = begin_ramp_up_pix_l + event.GetRampDownEndOffsetPix();
						
						// Clamping to ±8000 keeps each offset small enough that the int casts
						// below cannot overflow, however far the event lies from the view.
						if (begin_ramp_up_pix_l < -8000) begin_ramp_up_pix_l = -8000;
						if (begin_ramp_up_pix_l > 8000) begin_ramp_up_pix_l = 8000;
						
						if (end_ramp_up_pix_l < -8000) end_ramp_up_pix_l = -8000;
						if (end_ramp_up_pix_l > 8000) end_ramp_up_pix_l = 8000;
						
						if (begin_ramp_down_pix_l < -8000) begin_ramp_down_pix_l = -8000;
						if (begin_ramp_down_pix_l > 8000) begin_ramp_down_pix_l = 8000;
						
						if (end_ramp_down_pix_l < -8000) end_ramp_down_pix_l = -8000;
						if (end_ramp_down_pix_l > 8000) end_ramp_down_pix_l = 8000;
						
						int begin_ramp_up_pix = (int)begin_ramp_up_pix_l + c_buttons_width;
						int end_ramp_up_pix = (int)end_ramp_up_pix_l + c_buttons_width;
						int begin_ramp_down_pix = (int)begin_ramp_down_pix_l + c_buttons_width;
						int end_ramp_down_pix = (int)end_ramp_down_pix_l + c_buttons_width;
						
						// Gains scale the level height up from the row bottom. Gain 1.0 reaches
						// m_edl_height above track_y, while 0 stays on it. Example: height 28 and
						// gain 0.5 give begin_y = track_y - 14.
						int begin_y = track_y - (int)(edl_height_f * event.GetRampUpEndGain());
						int end_y = track_y - (int)(edl_height_f * event.GetRampDownStartGain());

						int begin_ramp_width = 0;
						int end_ramp_width = 0;
						
						// Each ramp present gets a fade strip. Its width is the event span divided
						// by (ramps + 1), capped at 3 and then at the flat body width plus one.
						// Example: a 20-pixel span with both ramps gives 20/3 = 6, capped to 3; a
						// 5-pixel span gives 1.
						if (event.GetRampUpLength() > 0) begin_ramp_width = 1;
						if (event.GetRampDownLength() > 0) end_ramp_width = 1;
						
						int ramp_width = begin_ramp_width + end_ramp_width;
						ramp_width = (end_ramp_down_pix - begin_ramp_up_pix) / (ramp_width + 1);
						if (ramp_width > 3) ramp_width = 3;
						
						if (ramp_width > (begin_ramp_down_pix - end_ramp_up_pix + 1)) {
							ramp_width = (begin_ramp_down_pix - end_ramp_up_pix + 1);
							}
						
						begin_ramp_width = begin_ramp_width * ramp_width;
						end_ramp_width = end_ramp_width * ramp_width;
						
						// Shifting the ramp-up points right and the ramp-down points left by the
						// strip widths frees the columns inside the event where the fade strips
						// are drawn next.
						begin_ramp_up_pix += begin_ramp_width;
						end_ramp_up_pix += begin_ramp_width;
						begin_ramp_down_pix -= end_ramp_width;
						end_ramp_down_pix -= end_ramp_width;
						
						// A flat event, with no ramp slope and equal levels, is drawn as a
						// rectangle; any other event is drawn as a four-point polygon.
						if (begin_ramp_up_pix == end_ramp_up_pix && 
									begin_ramp_down_pix == end_ramp_down_pix &&
												begin_y == end_y) {
							// Fast draw with fillRect.
							if (end_ramp_up_pix <= begin_ramp_down_pix) {
								// Colour priority: the selected colour first, then the normal
								// colour, and the false-tally colour otherwise.
								if (m_event_select_list.contains(event)) {
									g.setColor(c_event_color_sel);
									}
								else if (!event.IsFalseTally()) {
									g.setColor(c_event_color);
									}
								else {	// A red alarm for a false tally report.
									g.setColor(c_event_color_rec);
									}
								g.fillRect(begin_ramp_up_pix, begin_y, 
											(end_ramp_down_pix - begin_ramp_up_pix) + 1, 
											track_y - begin_y);
								}
							if (begin_ramp_width > 0 || end_ramp_width > 0) {
								if (!m_event_select_list.contains(event)) {
									g.setColor(c_fade_color);
									}
								else {
									g.setColor(c_fade_color_sel);
									}
								
								if (begin_ramp_width > 0) {
									g.fillRect(end_ramp_up_pix - begin_ramp_width, begin_y, 
													begin_ramp_width, track_y - begin_y);
									}

								if (end_ramp_width > 0) {
									g.fillRect(begin_ramp_down_pix + 1, end_y, 
												end_ramp_width, track_y - begin_y);
									}
								}
							}
						else {
							if (m_event_select_list.contains(event)) {
								g.setColor(c_event_color_sel);
								}
							else if (!event.IsFalseTally()) {
								g.setColor(c_event_color);
								}
							else {	// A red alarm for a false tally report.
								g.setColor(c_event_color_rec);
								}
							// The body runs from the row bottom at ramp-up begin, up to the
							// ramp-up end level, across to the ramp-down start level, and down to
							// the row bottom. When the shift made the ramps cross, the unshifted
							// corner points are used instead.
							if (end_ramp_up_pix <= begin_ramp_down_pix) {
								Polygon p = new Polygon();
								p.addPoint(begin_ramp_up_pix, track_y);
								p.addPoint(end_ramp_up_pix, begin_y);
								p.addPoint(begin_ramp_down_pix + 1, end_y);
								p.addPoint(end_ramp_down_pix + 1, track_y);
								g.fillPolygon(p);
								}
							else {
								Polygon p = new Polygon();
								p.addPoint(begin_ramp_up_pix - begin_ramp_width, track_y);
								p.addPoint(end_ramp_up_pix - begin_ramp_width, begin_y);
								p.addPoint(begin_ramp_down_pix + end_ramp_width + 1, end_y);
								p.addPoint(end_ramp_down_pix + end_ramp_width + 1, track_y);
								g.fillPolygon(p);
								}
							
							if (begin_ramp_width > 0 || end_ramp_width > 0) {
								int ramp_draw_pix;
								if (!m_event_select_list.contains(event)) {
									g.setColor(c_fade_color);
									}
								else {
									g.setColor(c_fade_color_sel);
									}
									
								// Fades on sloped events are parallel lines stepped outward one
								// pixel at a time, each following the ramp's slope.
								for (ramp_draw_pix = 1 ; ramp_draw_pix <= begin_ramp_width ; ramp_draw_pix++) {
									g.drawLine(begin_ramp_up_pix - ramp_draw_pix, 
															track_y - 1,
															end_ramp_up_pix - ramp_draw_pix, 
															begin_y);
									}
								
								for (ramp_draw_pix = 1 ; ramp_draw_pix <= end_ramp_width ; ramp_draw_pix++) {
									g.drawLine(begin_ramp_down_pix + ramp_draw_pix, 
															end_y,
															end_ramp_down_pix + ramp_draw_pix, 
															track_y - 1);
									}
								}
							}
						
						// Splice lines use unclamped positions and are drawn only when they fall
						// inside the visible timeline.
						if (m_show_splice_points) {
							g.setColor(c_splice_point_color);
							
							// Splice point just before event
							begin_ramp_up_pix_l = event.GetRampUpBeginPix() - m_view_start_pix + c_buttons_width;
							end_ramp_up_pix_l = begin_ramp_up_pix_l + event.GetEventBeginOffsetPix();
							if (end_ramp_up_pix_l >= c_buttons_width && end_ramp_up_pix_l < size.width) {
								int splice_point_pix = (int)end_ramp_up_pix_l;
								g.drawLine(splice_point_pix, track_y - m_edl_height,
													splice_point_pix, track_y - 1);
								}
							// Splice point just after event
							begin_ramp_down_pix_l = begin_ramp_up_pix_l + event.GetEventEndOffsetPix();
							if (begin_ramp_down_pix_l >= c_buttons_width && begin_ramp_down_pix_l < size.width) {
								int splice_point_pix = (int)begin_ramp_down_pix_l;
								g.drawLine(splice_point_pix, track_y - m_edl_height,
													splice_point_pix, track_y - 1);
								}
							}
							
						// The name starts 3 pixels inside the shifted ramp-up end, but never left
						// of x 141, so an event starting off-screen still shows its name.
						end_ramp_up_pix += 3;	// Move text to the right a bit
						if (end_ramp_up_pix < c_buttons_width + 3) end_ramp_up_pix = c_buttons_width + 3;
						
						// Draw the event name, clipped to the event and the visible area
						if ((end_ramp_down_pix - end_ramp_up_pix) > 8) {
							String event_name = event.GetEventName();
							if (event_name != null) {
								Shape	old_clip = g.getClip();
								int		clip_x = end_ramp_up_pix;
								int		clip_width = (end_ramp_down_pix - end_ramp_up_pix) + 1;
								if (clip_x + clip_width > bounds.width) {
									clip_width = bounds.width - clip_x;
									}
								int		clip_y = begin_y;
								if (clip_y < bounds.y) {
									clip_y = bounds.y;
									}
								int		clip_height = track_y - clip_y;
								if (clip_y + clip_height > bounds.y + bounds.height) {
									clip_height = (bounds.y + bounds.height) - clip_y;
									}
								
								if (clip_width > 0 && clip_height > 0) {
									g.setClip(clip_x, clip_y, clip_width, clip_height);
									
									g.setColor(Color.white);
									g.drawString(event_name, end_ramp_up_pix, track_y - m_text_offset);
									
									g.setClip(old_clip);
									}
								}
							}
						}
					}

				// Draw gains
				num_events = edl.GetNumGains();
				// Gains form a polyline with 3x3 markers and need at least two points. Segments
				// entering or leaving the view are interpolated to the view edge. Example: last
				// point at x 90 level 10, current point at x 110 level 30, view start 100, edge
				// level = 10 + (10/20) * 20 = 20.
				if (m_show_gains && num_events > 1) {
					g.setColor(c_gain_color);
					for (int event_index = 0 ; event_index < num_events ; event_index++) {
						cur_x = edl.GetGainPixPosition(event_index, m_pix_div_sample, m_draw_token);
						cur_y = edl.GetGainPixLevel(event_index, m_edl_spacing);
						if (event_index > 0 && last_x <= view_stop_pix &&
															cur_x >= m_view_start_pix) {
							if (last_x < m_view_start_pix && cur_x <= view_stop_pix) {
								int draw_pos_pix = (int)(cur_x - m_view_start_pix) + c_buttons_width;
								last_y = (int)((float)(m_view_start_pix - last_x)/(float)(cur_x - last_x) *
																	(float)(cur_y - last_y)) + last_y;
								g.drawLine(c_buttons_width, track_y - last_y, 
															draw_pos_pix, track_y - cur_y);
								g.fillRect(draw_pos_pix - 1, track_y - cur_y - 1, 3, 3);
								}
							else if (last_x >= m_view_start_pix && cur_x > view_stop_pix) {
								cur_y = (int)((float)(view_stop_pix - last_x)/(float)(cur_x - last_x) *
																	(float)(cur_y - last_y)) + last_y;
								g.drawLine((int)(last_x - m_view_start_pix) + c_buttons_width, 
															track_y - last_y,
															size.width - 1, track_y - cur_y);
								}
							else if (last_x < m_view_start_pix && cur_x > view_stop_pix) {
								// The segment crosses both edges. Its pixels-per-level ratio is
								// computed once, and both edge levels are derived from it.
								float temp_f = (float)(cur_x - last_x)/(float)(cur_y - last_y);
								last_y = (int)((float)(m_view_start_pix - last_x)/temp_f) + last_y;
								cur_y = (int)((float)(view_stop_pix - m_view_start_pix)/temp_f) + last_y;
								g.drawLine(c_buttons_width, track_y - last_y, 
															size.width - 1, track_y - cur_y);
								}
							else {
								int draw_pos_pix = (int)(cur_x - m_view_start_pix) + c_buttons_width;
								g.drawLine((int)(last_x - m_view_start_pix) + c_buttons_width, 
															track_y - last_y,
															draw_pos_pix, track_y - cur_y);
								g.fillRect(draw_pos_pix - 1, track_y - cur_y - 1, 3, 3);
								}
							}
						else {
							// Either this is the first point or the segment lies wholly outside
							// the view, so only a marker is drawn; off-screen markers fall under
							// the clip.
							int draw_pos_pix = (int)(cur_x - m_view_start_pix) + c_buttons_width;
							g.fillRect(draw_pos_pix - 1, track_y - cur_y - 1, 3, 3);
							}
						last_x = cur_x;
						last_y = cur_y;
						}
					}
				
				// Draw mutes
				num_events = edl.GetNumMutes();
				// Mutes are drawn as steps: a horizontal line at the previous level up to the
				// current point, then a vertical jump to the new level when it differs. Mute
				// levels scale by m_edl_height, while gains above scale by m_edl_spacing.
				if (m_show_mutes && num_events > 1) {
					g.setColor(c_mute_color);
					for (int event_index = 0 ; event_index < num_events ; event_index++) {
						cur_x = edl.GetMutePixPosition(event_index, m_pix_div_sample, m_draw_token);
						cur_y = edl.GetMutePixLevel(event_index, m_edl_height);
						if (event_index > 0 && last_x <= view_stop_pix &&
															cur_x >= m_view_start_pix) {
							if (last_x < m_view_start_pix && cur_x <= view_stop_pix) {
								int draw_pos_pix = (int)(cur_x - m_view_start_pix) + c_buttons_width;
								g.drawLine(c_buttons_width, track_y - last_y, 
															draw_pos_pix, track_y - last_y);
								g.fillRect(draw_pos_pix - 1, track_y - last_y - 1, 3, 3);
								}
							else if (last_x >= m_view_start_pix && cur_x > view_stop_pix) {
								g.drawLine((int)(last_x - m_view_start_pix) + c_buttons_width, 
															track_y - last_y,
															size.width - 1, track_y - last_y);
								}
							else if (last_x < m_view_start_pix && cur_x > view_stop_pix) {
								g.drawLine(c_buttons_width, track_y - last_y, 
															size.width - 1, track_y - last_y);
								}
							else {
								int draw_pos_pix = (int)(cur_x - m_view_start_pix) + c_buttons_width;
								g.drawLine((int)(last_x - m_view_start_pix) + c_buttons_width, 
															track_y - last_y,
															draw_pos_pix, track_y - last_y);
								g.fillRect(draw_pos_pix - 1, track_y - last_y - 1, 3, 3);
								}
							if (last_y != cur_y && cur_x <= view_stop_pix) {
								int draw_pos_pix = (int)(cur_x - m_view_start_pix) + c_buttons_width;
								g.drawLine(draw_pos_pix, track_y - last_y, 
															draw_pos_pix, track_y - cur_y);
								g.fillRect(draw_pos_pix - 1, track_y - cur_y - 1, 3, 3);
								}
							}
						else {
							int draw_pos_pix = (int)(cur_x - m_view_start_pix) + c_buttons_width;
							g.fillRect(draw_pos_pix - 1, track_y - cur_y - 1, 3, 3);
							}
						last_x = cur_x;
						last_y = cur_y;
						}
					}
				}
			}
		}
	
	// Draw the moving events (without removing the events that were in the original spot).
	// This is what XOR does.
	if (m_dest_drag_pix != -1) {
		// Ghosts of all selected events shift by the drag's row and pixel deltas. Ghosts landing
		// outside the track range, outside the visible rows or outside the timeline are skipped.
		int track_delta = m_dest_drag_track - m_start_drag_track;
		int num_events = m_event_select_list.size();
		for (int event_index = 0 ; event_index < num_events ; event_index++) {
			event = (EditEvent)m_event_select_list.elementAt(event_index);
			int track = event.GetTrackNum() + track_delta;
			if (track >= 0 && track < m_num_tracks) {
				track_y = (track + 1) * m_edl_spacing;
				if ((track_y >= bounds.y && track_y - m_edl_height <= bounds_bottom)) {
					if (event.GetDrawToken() != m_draw_token) {
						event.SetPixValues(m_pix_div_sample, m_draw_token);
						}
					long begin_ramp_up_pix_l = event.GetRampUpBeginPix() + 
									(m_dest_drag_pix - m_start_drag_pix) - m_view_start_pix;
					long end_ramp_up_pix_l = begin_ramp_up_pix_l + event.GetRampUpEndOffsetPix();
					long begin_ramp_down_pix_l = begin_ramp_up_pix_l + event.GetRampDownBeginOffsetPix();
					long end_ramp_down_pix_l = begin_ramp_up_pix_l + event.GetRampDownEndOffsetPix();
					
					if (begin_ramp_up_pix_l < -8000) begin_ramp_up_pix_l = -8000;
					if (begin_ramp_up_pix_l > 8000) begin_ramp_up_pix_l = 8000;
					
					if (end_ramp_up_pix_l < -8000) end_ramp_up_pix_l = -8000;
					if (end_ramp_up_pix_l > 8000) end_ramp_up_pix_l = 8000;
					
					if (begin_ramp_down_pix_l < -8000) begin_ramp_down_pix_l = -8000;
					if (begin_ramp_down_pix_l > 8000) begin_ramp_down_pix_l = 8000;
					
					if (end_ramp_down_pix_l < -8000) end_ramp_down_pix_l = -8000;
					if (end_ramp_down_pix_l > 8000) end_ramp_down_pix_l = 8000;
					
					int begin_ramp_up_pix = (int)begin_ramp_up_pix_l + c_buttons_width;
					int end_ramp_up_pix = (int)end_ramp_up_pix_l + c_buttons_width;
					int begin_ramp_down_pix = (int)begin_ramp_down_pix_l + c_buttons_width;
					int end_ramp_down_pix = (int)end_ramp_down_pix_l + c_buttons_width;
					
					if (end_ramp_down_pix < c_buttons_width || begin_ramp_up_pix > size.width) {
						continue;	// No drawing for this event
						}
						
					int begin_y = track_y - (int)(edl_height_f * event.GetRampUpEndGain());
					int end_y = track_y - (int)(edl_height_f * event.GetRampDownStartGain());
					
					// XOR with the drag colour over white lets each ghost show over the events
					// beneath it. Paint mode is restored right after every fill.
					g.setXORMode(c_event_color_drag);
					g.setColor(Color.white);
					Polygon p = new Polygon();
					p.addPoint(begin_ramp_up_pix, track_y);
					p.addPoint(end_ramp_up_pix, begin_y);
					p.addPoint(begin_ramp_down_pix + 1, end_y);
					p.addPoint(end_ramp_down_pix + 1, track_y);
					
					g.fillPolygon(p);
					g.setPaintMode();
					}
				}
			}
		}
	
	// Draw selection area, if any
	//
	if (m_start_select_pix != -1) {
		// The band covers the full panel height, drawn in XOR so events stay visible through it.
		int pix_start = (int)(m_start_select_pix - m_view_start_pix) + c_buttons_width;
		int pix_stop = (int)(m_end_select_pix - m_view_start_pix) + c_buttons_width;
		g.setXORMode(c_select_over_color);
		g.setColor(Color.white);
		g.fillRect(pix_start, 0, (pix_stop - pix_start) + 1, size.height);
		g.setPaintMode();
		}
	
	g.setColor(c_in_out_color);
	// Draw the in/out lines on the edit selected tracks
	for (int track = 0 ; track < m_num_tracks ; track++) {
		track_y = (track + 1) * m_edl_spacing;
		if ((track_y >= bounds.y && track_y - m_edl_height <= bounds_bottom)) {
			if (in_pix_panel >= c_buttons_width && 
						in_pix_panel < size.width && edit_sel[track]) {
				g.drawLine((int)in_pix_panel, track_y - m_edl_spacing + 1,
										(int)in_pix_panel, track_y);
				} 
			if (out_pix_panel >= c_buttons_width && 
						out_pix_panel < size.width && edit_sel[track]) {
				g.drawLine((int)out_pix_panel, track_y - m_edl_spacing,
										(int)out_pix_panel, track_y);
				}
			}
		}
	// Extend the in/out lines below the last track.
	if (in_pix_panel >= c_buttons_width && in_pix_panel < size.width) {
		g.drawLine((int)in_pix_panel, track_y + 1,
										(int)in_pix_panel, size.height - 1);
		}
	if (out_pix_panel >= c_buttons_width && out_pix_panel < size.width) {
		g.drawLine((int)out_pix_panel, track_y + 1,
										(int)out_pix_panel, size.height - 1);
		}
	
	// Draw the Playhead line
	if (m_drag_register == 34) {
		m_playhead_pix += m_drag_register_offset_pix;
		}
	
	if (m_playhead_pix >= m_view_start_pix && m_playhead_pix <= view_stop_pix) {
		int draw_pos_pix = (int)(m_playhead_pix - m_view_start_pix) + c_buttons_width;

		g.setColor(ViewNetWindow.dark_green);
		g.drawLine(draw_pos_pix, 0, draw_pos_pix, size.height - 1);
		}

	if (m_drag_register == 34) {
		m_playhead_pix -= m_drag_register_offset_pix;
		}
	
	// Restore the original (non-clipped) GC
	g.setClip(original_clip);
	
	return;
	}

/**
 * Sets the CONTENT SIZE (not viewport size) to match the
 * number of tracks exactly, so we can only scroll UP-DOWN.
 */
public void SetContentSizeBasedOnEDLSize()
{
	Dimension	d;
	
	d = getSize();
	// The current width is kept; only the height is tied to rows times spacing.
	d = new Dimension(d.width, m_edl_spacing * m_num_tracks);
	setPreferredSize(d);
	}

/*
 * Track names are on the TextLabel objects managed in the EDLPanel.
 */
public void TrackNameChanged(int track, String name)
{
	// Track is zero-based and shown as track + 1. A null name clears the label and leaves the
	// tooltip as "Track N: ".
	TextLabel label = (TextLabel)m_name_labels.elementAt(track);
	if (name != null) {
		label.setText(name);
		}
	else {
		label.setText("");
		}
	
	LabelCallButton button = (LabelCallButton)m_track_buttons.elementAt(track);
	if (name != null) {
		button.setToolTipText("Track " + (track + 1) + ": " + name);
		}
	else {
		button.setToolTipText("Track " + (track + 1) + ": ");
		}
	
	}

/**
 * InOutChanged
 */
public void InOutChanged(long in, long out)
{
	Dimension			d = getSize();
	
	m_in = in;
	m_out = out;
	
	long	in_pix = GetPixelFromSample(m_in);
	long	out_pix = GetPixelFromSample(m_out);

	// Only the strip between the old and new in pixel is repainted, inclusive and down the full
	// height. Example: old 300, new 320, view start 100 repaints x 338, width 21.
	if (in_pix != m_in_pix) {
		if (in_pix > m_in_pix) {
			repaint((int)(m_in_pix - m_view_start_pix) + c_buttons_width, 1, 
							(int)(in_pix - m_in_pix)+1, d.height);
			}
		else {
			repaint((int)(in_pix - m_view_start_pix) + c_buttons_width, 1, 
							(int)(m_in_pix - in_pix)+1, d.height);
			}
		
		m_in_pix = in_pix;
		}

	if (out_pix != m_out_pix) {
		if (out_pix > m_out_pix) {
			repaint((int)(m_out_pix - m_view_start_pix) + c_buttons_width, 1, 
							(int)(out_pix - m_out_pix)+1, d.height);
			}
		else {
			repaint((int)(out_pix - m_view_start_pix) + c_buttons_width, 1, 
							(int)(m_out_pix - out_pix)+1, d.height);
			}
		
		m_out_pix = out_pix;
		}
	
	// The ruler receives the updated pixels only after both cached values have been replaced.
	m_header.InOutChanged(m_in, m_in_pix, m_out, m_out_pix);
	
	return;
	}

/**
 * PlayheadChanged
 */
public void PlayheadChanged(long playhead, boolean view_follows_playhead,
														boolean view_pages_with_playhead)
{	
	m_playhead = playhead;
	long old_playhead_pix = m_playhead_pix;
	m_playhead_pix = GetPixelFromSample(m_playhead);
	
	//
	// When following the playhead, the view is placed in pixel values and the
	// time start and stop values are recalculated from those pixel values, so
	// the view stays steady relative to the playhead.
	//
	if (m_playhead_pix != old_playhead_pix) {
		Dimension			d;
		
		d = getSize();
		int width = d.width - c_buttons_width;
		if (view_follows_playhead) {
			// Follow mode pins the playhead one third of the way into the timeline, then derives
			// the sample view from those pixels. Example: a 900-pixel timeline puts the view start
			// 300 pixels before the playhead.
			m_view_start_pix = m_playhead_pix - (width/3);
			
			// Update the other view values based on the pixel positions which we now have
			// fixed by the math above.
			m_view_start = GetSampleFromPixel(m_view_start_pix);
			m_view_stop = GetSampleFromPixel(m_view_start_pix + width - 1);
			repaint();
			}
		else {
			long view_span = 0;
			long view_margin = 0;
			long page_min = 0;
			long page_max = 0;
			if (view_pages_with_playhead) {
				// Paging lets the playhead roam within the view minus a margin of one seventh of
				// the span at each end. Example: a view of 0..70000 gives a margin of 10000 and a
				// free zone of 10000..60000.
				view_span = m_view_stop - m_view_start;	// View span in samples
				view_margin = view_span/7;				// Empty center margin
				page_min = m_view_start + view_margin;
				page_max = m_view_stop - view_margin;
				}
			if (view_pages_with_playhead && (m_playhead < page_min || m_playhead > page_max)) {
				// Direction comes from the pixel motion. Moving forward puts the new view start
				// one margin before the playhead; moving backward puts the view stop one margin
				// after it, keeping the span.
				if (m_playhead_pix > old_playhead_pix) {
					m_view_start = m_playhead - view_margin;
					m_view_stop = m_view_start + view_span;
					}
				else {
					m_view_stop = m_playhead + view_margin;
					m_view_start = m_view_stop - view_span;
					}
				
				// Update the pixel event drawing values to match the new time line coordinates
				m_view_start_pix = GetPixelFromSample(m_view_start);
				repaint();
				}
			else {
				// The view is unchanged, so only the 1-pixel columns at the new and old playhead
				// positions are repainted, each only if it is visible.
				int	height = d.height;
				if (m_playhead_pix >= m_view_start_pix && 
						m_playhead_pix <= m_view_start_pix + width - 1) {
					repaint((int)(m_playhead_pix - m_view_start_pix) + c_buttons_width, 0, 1, height);
					}
				if (old_playhead_pix >= m_view_start_pix && old_playhead_pix <= m_view_start_pix + width - 1) {
					repaint((int)(old_playhead_pix - m_view_start_pix) + c_buttons_width, 0, 1, height);
					}
				}
			}
		
		}
	m_header.PlayheadChanged(m_playhead, m_playhead_pix, m_view_start, m_view_stop, m_view_start_pix);
		
	return;
	}

/**
 * GetViewStart
 */
public long GetViewStart()
{
	return(m_view_start);
	}

/**
 * GetViewStop
 */
public long GetViewStop()
{
	return(m_view_stop);
	}

/**
 * EDLChanged - One of the EDLs changed.
 */
public void EDLChanged(int track_num, EDL edl, boolean whole_new_edl)
{	
	// A whole new EDL replaces this track's selected events with their matches in the new list and
	// resolves pending move targets on this track.
	if (whole_new_edl) {
		CheckListForEventsToSelect(track_num, edl, m_event_select_list, true);
		CheckListForEventsToSelect(track_num, edl, m_move_target_select_list, false);
		}
	
	Dimension			d = getSize();
	// Invalidate ONLY the row in question!
	int track_y = (track_num + 1) * m_edl_spacing;
	
	repaint(0, track_y - m_edl_spacing - 1, d.width, track_y + 1);
	return;
	}

/**
 * CheckListForEventsToSelect
 *
 * Matches the events of the given list that are in this track against the
 * events of the new EDL, and adds the matching new events to the selection.
 * An event matches when its edit point and length are within 22 samples of
 * the old event and it has the same data set name and offset.
 */
public void CheckListForEventsToSelect(int track_num, EDL edl, 
										Vector list, boolean remove_absent_events_in_track)
{
	int	num_events = list.size();
	
	// An empty list returns at once, leaving the selection untouched.
	if (num_events <= 0) return;
	
	Vector old_events = new Vector();
	
	// This loop does both:
	//	1) Make a list of the old events in this track for comparison to new ones
	//	2) Remove them from the list, if asked to.
	for (int event_index = 0 ; event_index < num_events ; event_index++) {
		EditEvent event = (EditEvent)list.elementAt(event_index);
		if (event.GetTrackNum() == track_num) {
			if (remove_absent_events_in_track) {
				// Removing at event_index shifts the next element down, so both the index and the
				// bound are stepped back.
				list.removeElementAt(event_index);
				num_events--;
				event_index--;
				}
			old_events.addElement(event);
			}
		}
	
	// This next loop matches old events to new ones and adds
	// the matches back to the main selection.
	EditEvent old_event;									// Current event in old list to match
	EditEvent event;										// The matching event in the list to match
	int num_old_events = old_events.size();
	num_events = edl.GetNumEvents();
	for (int old_event_index = 0 ; old_event_index < num_old_events ; old_event_index++) {
		old_event = (EditEvent)old_events.elementAt(old_event_index);
		for (int event_index = 0 ; event_index < num_events ; event_index++) {
			event = edl.GetEditEvent(event_index);
			long old_event_start = old_event.GetEditPoint();
			long old_event_len = old_event.GetEventLength();
			long new_event_start = event.GetEditPoint();
			long new_event_len = event.GetEventLength();
			// Edit point and length must each lie strictly within 22 samples; an old start of 1000
			// matches new starts 979 to 1021. There is no break, so every new event in the window
			// is added.
			if (new_event_start > old_event_start - 22 && new_event_start < old_event_start + 22) {
				if (new_event_len > old_event_len - 22 && new_event_len < old_event_len + 22) {
					if (old_event.GetDataSetName().equals(event.GetDataSetName())) {
						if (old_event.GetDataSetOffset() == event.GetDataSetOffset()) {
							// Matches always go to the main selection, whichever list was checked.
							// For the move target list the satisfied target is dropped so
							// HasPendingNewEDL can turn false.
							m_event_select_list.addElement(event);
							if (!remove_absent_events_in_track) {
								list.removeElement(old_event);		// Remove old event after move
								}
							}
						}
					}
				}
			}
		}
	
	return;
	}

/**
 * HasPendingNewEDL
 *
 * Return true if we are waiting for a new EDL to finish the
 * selection of moved events.
 */
public boolean HasPendingNewEDL()
{
	if (m_move_target_select_list.size() > 0) {
		return(true);
		}
	
	return(false);
	}

/**
 * KillEventSelections
 */
public void KillEventSelections()
{
	// Clearing the pending targets as well makes HasPendingNewEDL return false afterwards.
	m_event_select_list.removeAllElements();
	m_moving_select_list.removeAllElements();
	m_move_target_select_list.removeAllElements();
	
	repaint();
	}

/**
 * EDLViewChanged
 */
public void EDLViewChanged(long view_start, long view_stop)
{
	m_view_start = view_start;
	m_view_stop = view_stop;
	
	Dimension			d = getSize();
	
	// These MUST be fixed up before calling repaint()
	m_pix_div_sample = (double)(d.width - c_buttons_width) / (double)(m_view_stop - m_view_start);
	m_view_start_pix = GetPixelFromSample(m_view_start);
	m_playhead_pix = GetPixelFromSample(m_playhead);
	m_in_pix = GetPixelFromSample(m_in);
	m_out_pix = GetPixelFromSample(m_out);
	
	m_pix_calc_view_width = d.width;
	m_draw_token++;
	
	repaint();
	
	m_header.EDLViewChanged(m_view_start, m_view_stop);
	return;
	}

/**
 * EDLSizeChanged
 */
public void EDLSizeChanged()
{
	m_edl_spacing = m_machine_panel.GetEDLSpacing();
	EvaluateEDLHeightAndTextOffset();
	
	m_name_height = 0;
	if (m_edl_spacing >= 39) {
		// Same layout rule as the constructor, with a 10/26 share for the name strip. Example:
		// spacing 52 gives a 20-pixel strip and 32-pixel buttons.
		m_name_height = (m_edl_spacing * 10) / 26;
		}
	int	buttons_height = m_edl_spacing - m_name_height;

	int others_width = 22;
	int track_width = c_buttons_width - (others_width * 5);
	LabelCallButton button;
	ThreeStateTextCallButton slip_button;
	ThreeStateTextCallButton record_button;
	TextLabel label;
	Dimension d_name = new Dimension(c_buttons_width, m_name_height);
	Dimension d_track = new Dimension(track_width, buttons_height);
	Dimension d_others = new Dimension(others_width, buttons_height);

	for (int track = 0 ; track < m_num_tracks ; track++) {
		button = (LabelCallButton)m_track_buttons.elementAt(track);
		button.setMinimumSize(d_track);
		button.setMaximumSize(d_track);
		button.setPreferredSize(d_track);
		button.setBounds(0, track * m_edl_spacing, track_width, buttons_height);
		
		slip_button = (ThreeStateTextCallButton)m_slip_buttons.elementAt(track);
		slip_button.setMinimumSize(d_others);
		slip_button.setMaximumSize(d_others);
		slip_button.setPreferredSize(d_others);
		slip_button.setBounds(track_width, track * m_edl_spacing, 
													others_width, buttons_height);
		
		button = (LabelCallButton)m_monitor_buttons.elementAt(track);
		button.setMinimumSize(d_others);
		button.setMaximumSize(d_others);
		button.setPreferredSize(d_others);
		button.setBounds(track_width + others_width, track * m_edl_spacing,
												others_width, buttons_height);
		
		button = (LabelCallButton)m_input_buttons.elementAt(track);
		button.setMinimumSize(d_others);
		button.setMaximumSize(d_others);
		button.setPreferredSize(d_others);
		button.setBounds(track_width + (others_width * 2), 
												track * m_edl_spacing,
												others_width, buttons_height);
		
		record_button = (ThreeStateTextCallButton)m_record_buttons.elementAt(track);
		record_button.setMinimumSize(d_others);
		record_button.setMaximumSize(d_others);
		record_button.setPreferredSize(d_others);
		record_button.setBounds(track_width + (others_width * 3), 
												track * m_edl_spacing,
												others_width, buttons_height);
		
		button = (LabelCallButton)m_select_buttons.elementAt(track);
		button.setMinimumSize(d_others);
		button.setMaximumSize(d_others);
		button.setPreferredSize(d_others);
		button.setBounds(track_width + (others_width * 4), 
												track * m_edl_spacing,
												others_width, buttons_height);
		
		label = (TextLabel)m_name_labels.elementAt(track);
		label.setMinimumSize(d_name);
		label.setMaximumSize(d_name);
		label.setPreferredSize(d_name);
		label.setBounds(4, track * m_edl_spacing + buttons_height, 
											c_buttons_width - 8, m_name_height - 2);
		}
	
	SetContentSizeBasedOnEDLSize();
	
	repaint();
	}

/**
 * EvaluateEDLHeightAndTextOffset
 */
private void EvaluateEDLHeightAndTextOffset()
{
	// Example: spacing 40 gives a level height of 28 and a text offset of (28 - 10)/2 = 9, capped
	// to 3. Spacing 20 gives a height of 14 and an offset of 2.
	m_edl_height = (int)((float)m_edl_spacing * 0.7079458);
	
	m_text_offset = (m_edl_height - 10)/2;
	
	if (m_text_offset > 3) {
		m_text_offset = 3;
		}
	
	return;
	}

/**
 * GetSampleFromPixel
 */
private long GetSampleFromPixel(long pixel)
{
	// Both conversions truncate toward zero. At 0.01 pixels per sample, sample 12345 gives pixel
	// 123 and pixel 123 gives sample 12300, so a round trip can lose up to one pixel's worth of
	// samples.
	return((long)(pixel / m_pix_div_sample));
	}

/**
 * GetPixelFromSample
 */
private long GetPixelFromSample(long sample)
{
	return((long)(sample * m_pix_div_sample));
	}


	
/**
 * UpdateSlipButtonsState
 *
 * Return a new value for primary_selection.
 * Return will be -1 if the proper state could not be determined. 
 */
public int UpdateSlipButtonsState(int primary_selection, long slip_reg[], 
												boolean slip_sel[])
{
	// If no primary selection was given, look for a selected track
	// whose button is already in the primary state.
	if (primary_selection == -1) {
		// The first selected track whose button already shows state 1 is adopted, so the primary
		// stays put across updates.
		for (int track = 0 ; track < m_num_tracks ; track++) {
			if (slip_sel[track]) {
				ThreeStateTextCallButton slip_button = 
					(ThreeStateTextCallButton)m_slip_buttons.elementAt(track);
				if (slip_button.GetState() == 1) {
					primary_selection = track;
					break;
					}
				}
			}
		}
	
	// Selected tracks get state 1 if primary and 2 otherwise; unselected tracks get 0. With no
	// primary yet, the first selected track becomes primary. The result is -1 only when none was
	// given and no track is selected.
	for (int track = 0 ; track < m_num_tracks ; track++) {
		ThreeStateTextCallButton slip_button = 
				(ThreeStateTextCallButton)m_slip_buttons.elementAt(track);
		
		if (slip_sel[track]) {
			if (primary_selection == -1) {
				primary_selection = track;
				}
			
			if (primary_selection == track) {
				slip_button.SetState(1);
				}
			else {
				slip_button.SetState(2);
				}
			}
		else {
			slip_button.SetState(0);
			}
		
		// A non-zero slip register shows the slip colours and a bold font, independent of the
		// selection state.
		if (slip_reg[track] == 0) {
			slip_button.setForeground(Color.black);
			slip_button.SetOffBackgroundColor(ViewNetWindow.background_grey);
			slip_button.setFont(ViewNetWindow.simple_on_mac_font);
			}
		else {
			slip_button.setForeground(TrackSlipButton.c_slip_fg_color);
			slip_button.SetOffBackgroundColor(TrackSlipButton.c_slip_bg_color);
			slip_button.setFont(ViewNetWindow.simple_on_mac_bold_font);
			}
		}
	
	return(primary_selection);
	}
		
/**
 * SetEditMode
 */
public void SetEditMode(int mode)
{
	m_edit_mode = mode;
	return;
	}

/**
 * SyncAtPlayheadChanged
 */
public void SyncAtPlayheadChanged(boolean sync_at_playhead)
{
	m_sync_at_playhead = sync_at_playhead;
	}
	
/**
 * mousePressed
 */
public void mousePressed(MouseEvent e)
{
	// Absolute timeline pixel under the pointer: the view start pixel plus the x past the button
	// strip, plus one. Example: view start 500 and x 238 give 601.
	long pos = m_view_start_pix + e.getX() - c_buttons_width + 1;
	
	if (m_edit_mode == 3 || m_edit_mode == 1) {
		m_selection_start_pix = pos;
		if (m_edit_mode == 1) {
			m_start_select_pix = m_selection_start_pix;
			m_end_select_pix = m_selection_start_pix;
			repaint();
			}
		}
	else if (m_edit_mode == 2 && !m_machine_panel.HasPendingNewEDLOrEdit()) {
		m_previously_selected = false;
		m_start_drag_pix = pos;
		// Rows are m_edl_spacing tall from y 0, so integer division gives the row.
		m_start_drag_track = e.getY() / m_edl_spacing;
		if (m_start_drag_track < m_num_tracks && m_start_drag_track >= 0) {
			EDL edl = m_machine_panel.GetEDL(m_start_drag_track);
			if (edl == null) {
				// Remove all selections (if Shift is up) and quit
				if (!e.isShiftDown()) {
					m_event_select_list.removeAllElements();
					}
				m_start_drag_pix = -1;
				repaint();
				return;
				}
				
			int num_events = edl.GetNumEvents();
			
			// Find the event whose body was clicked
			EditEvent found_event = null;
			EditEvent event;
			// Hit testing runs in three widening passes, and the first match wins: the event body,
			// then ramp-up begin to body end, then that range widened by 2 each side. Example:
			// ramp begin 1000, body 1010..1200: a press at 1005 hits in pass two; one at 998 hits
			// in pass three.
			for (int event_num = 0 ; event_num < num_events ; event_num++) {
				event = edl.GetEditEvent(event_num);
				// Pass one refreshes stale caches on every event it visits. The later passes run
				// only when pass one visited them all, so their cached pixels are current.
				if (event.GetDrawToken() != m_draw_token) {
					event.SetPixValues(m_pix_div_sample, m_draw_token);
					}
				long ramp_begin = event.GetRampUpBeginPix();
				long start_event = ramp_begin + event.GetEventBeginOffsetPix();
				long stop_event = ramp_begin + event.GetEventEndOffsetPix();
				
				if (m_start_drag_pix >= start_event && m_start_drag_pix <= stop_event) {
					found_event = event;
					break;
					}
				}
			
			// Otherwise look for an event from its ramp begin to its end
			if (found_event == null) {
				long	start_event, stop_event;
				for (int event_num = 0 ; event_num < num_events ; event_num++) {
					event = edl.GetEditEvent(event_num);
					start_event = event.GetRampUpBeginPix();
					stop_event = start_event + event.GetEventEndOffsetPix();
					
					if (m_start_drag_pix >= start_event && m_start_drag_pix <= stop_event) {
						found_event = event;
						break;
						}
					}
				}
			
			// Otherwise allow the drag tolerance on both sides
			if (found_event == null) {
				long	start_event, stop_event;
				for (int event_num = 0 ; event_num < num_events ; event_num++) {
					event = edl.GetEditEvent(event_num);
					start_event = event.GetRampUpBeginPix();
					stop_event = start_event + event.GetEventEndOffsetPix() + c_drag_tolerance;
					start_event -= c_drag_tolerance;
					
					if (m_start_drag_pix >= start_event && m_start_drag_pix <= stop_event) {
						found_event = event;
						break;
						}
					}
				}
			
			
			if (found_event == null) {
				// Remove all selections (if Shift is up) and quit
				if (!e.isShiftDown()) {
					m_event_select_list.removeAllElements();
					}
				
				m_start_drag_pix = -1;
				}
			else {
				if (m_event_select_list.contains(found_event)) {
					// Move the clicked event to the end of the list, where the
					// drag code looks for the grabbed event.
					m_event_select_list.removeElement(found_event);
					m_event_select_list.addElement(found_event);
					m_previously_selected = true;
					}
				else {
					if (!e.isShiftDown()) {
						m_event_select_list.removeAllElements();
						}
					m_event_select_list.addElement(found_event);
					}
				}
			repaint();
			}
		else {
			// Remove all selections (if Shift is up) and quit
			if (!e.isShiftDown()) {
				m_event_select_list.removeAllElements();
				}
			
			m_start_drag_pix = -1;
			repaint();
			}
		}
	else if (m_edit_mode == 0) {
		// In mode 0 the clicked pixel is converted to a sample for the entry register.
		m_machine_panel.SetEntryRegisterPosSelectClick(GetSampleFromPixel(pos));
		}
	}

/**
 * mouseDragged
 */
public void mouseDragged(MouseEvent e)
{	
	long point = m_view_start_pix + e.getX() - c_buttons_width + 1;

	if (m_selection_start_pix != -1) {
		// If we are "within" the start select or end select areas, treat as no move at all
		if (m_start_select_pix == -1 && 
				point > m_selection_start_pix - c_drag_tolerance && 
				point < m_selection_start_pix + c_drag_tolerance) {
			// Until the band exists, movement strictly inside ±2 pixels of the anchor is ignored.
			// Mode 1 sets the band on press, so this applies only to mode 3.
			return;
			}
		
		// The band is kept ordered so its start never exceeds its end, whichever way the pointer
		// moves.
		if (point < m_selection_start_pix) {
			m_start_select_pix = point;
			m_end_select_pix = m_selection_start_pix;
			}
		else {
			m_start_select_pix = m_selection_start_pix;
			m_end_select_pix = point;
			}
		
		repaint();
		}
	else if (m_start_drag_pix != -1) {
		// For event drags the dead zone applies only before the first real move and only while the
		// pointer stays on the starting row.
		m_dest_drag_track = e.getY() / m_edl_spacing;
		// If we are "within" the start drag area and the same track, treat as no move at all
		if (m_dest_drag_pix == -1 && point > m_start_drag_pix - c_drag_tolerance && 
											point < m_start_drag_pix + c_drag_tolerance &&
															m_dest_drag_track == m_start_drag_track) {
			return;
			}
		
		if (m_dest_drag_pix == -1) {
			// First entry here, determine the grab offset: the distance from the
			// ramp begin of the grabbed event to the place where we grabbed it.
			// Note that this may be a negative number.
			m_event_grab_offset_pix = m_start_drag_pix -
					((EditEvent)m_event_select_list.lastElement()).GetRampUpBeginPix();
			}

		// With Alt held the time position stays at the press point, so only the row changes.
		if (!e.isAltDown()) {
			m_dest_drag_pix = point;
			}
		else {
			m_dest_drag_pix = m_start_drag_pix;
			}
		
		repaint();
		}
	}

/**
 * mouseReleased
 */
public void mouseReleased(MouseEvent e)
{
	long point = m_view_start_pix + e.getX() - c_buttons_width + 1;
	long	start_select, end_select;
	
	if (m_selection_start_pix != -1) {
		if (m_start_select_pix != -1) {
			// The sample range is ordered like the band; equal samples mean a plain click, which
			// changes nothing.
			if (point < m_selection_start_pix) {
				start_select = GetSampleFromPixel(point);
				end_select = GetSampleFromPixel(m_selection_start_pix);
				}
			else {
				start_select = GetSampleFromPixel(m_selection_start_pix);
				end_select = GetSampleFromPixel(point);
				}
			
			if (start_select == end_select) {
				// We get this when we just click, so we don't do anything now.
				}
			else if (m_edit_mode == 3) {
				m_machine_panel.ViewSelected(start_select, end_select, true);
				}
			else if (m_edit_mode == 1) {
				m_machine_panel.SetInOut(start_select, end_select);
				}
			
			m_start_select_pix = -1;
			m_end_select_pix = -1;
			repaint();
			}
		else if (m_edit_mode == 3) {
			// A mode 3 click without a band acts on the clicked sample: shift with control shows
			// the whole project, shift alone zooms out, and a plain click zooms in.
			point = GetSampleFromPixel(point);
			if (e.isShiftDown()) {
				// Zoom all the way out when pressing SHIFT-CONTROL
				if (e.isControlDown()) {
					m_machine_panel.ViewWholeProject();
					}
				else {
					m_machine_panel.ZoomOut(point);
					}
				}
			else {
				m_machine_panel.ZoomIn(point);
				}
			}
		
		m_selection_start_pix = -1;
		}
	else if (m_edit_mode == 2 && m_start_drag_pix != -1) {
		// A click without a drag keeps only the clicked event unless shift is held. With shift,
		// clicking an already selected event removes it, since mousePressed moved it to the end of
		// the list.
		if (m_dest_drag_pix == -1) {
			// REMOVE all but the last selection if shift was not pressed.
			if (!e.isShiftDown()) {
				EditEvent event = (EditEvent)m_event_select_list.lastElement();
				m_event_select_list.removeAllElements();
				m_event_select_list.addElement(event);
				}
			else if (m_previously_selected){
				m_event_select_list.removeElementAt(m_event_select_list.size() - 1);
				}
			
			// In/out become the union of the selected events, and the bitmap sets bit n for each
			// track n. Example: track 0 at 1000 length 500 and track 2 at 3000 length 200 give in
			// 1000, out 3200 and bitmap 5. An empty selection sends Long.MAX_VALUE and 0.
			long new_in = 0x7fffffffffffffffl;
			long new_out = 0;
			int track_bitmap = 0;
			long in, out;
			int num_events = m_event_select_list.size();
			for (int event_index = 0 ; event_index < num_events ; event_index++) {
				EditEvent event = (EditEvent)m_event_select_list.elementAt(event_index);
				
				in = event.GetEditPoint();
				out = in + event.GetEventLength();
				
				if (in < new_in) {
					new_in = in;
					}
				if (out > new_out) {
					new_out = out;
					}

				track_bitmap |= 1 << event.GetTrackNum();
				}
			m_machine_panel.SetInOut(new_in, new_out);
			m_machine_panel.SetEditTrackBitmap(track_bitmap);
			}
		else {
			EditEvent			event;
			
			// Row and time deltas are recomputed from the release point. Alt gives a zero time
			// delta, as during the drag, and control copies instead of moving.
			m_dest_drag_track = e.getY() / m_edl_spacing;
			int track_delta = m_dest_drag_track - m_start_drag_track;
			long sample_delta = 0;
			if (!e.isAltDown()) {
				sample_delta = GetSampleFromPixel(point - m_start_drag_pix);
				}

			boolean copy_only = false;
			if (e.isControlDown()) {
				copy_only = true;
				}
			
			//
			// Sort the selected events: by track against the direction of the
			// track move, then by edit point against the direction of the time move.
			//
			int num_events = m_event_select_list.size();
			EditEvent sorted_list[] = new EditEvent[num_events];
			int event_index;
			// Basic sort
			for (event_index = 0 ; event_index < num_events ; event_index++) {
				sorted_list[event_index] = (EditEvent)m_event_select_list.elementAt(event_index);
				}
			event_index = 0;
			// This adjacent-swap sort steps back after each swap. Rows are ordered against the row
			// move, higher rows first for a positive delta. Within a row, edit points run against
			// the time move, later first for a positive delta; a zero time delta keeps the
			// selection order.
			while (event_index < num_events - 1) {
				int order = 0;	// Same
				if (sorted_list[event_index].GetTrackNum() < sorted_list[event_index + 1].GetTrackNum()) {
					order = -1;
					}
				else if (sorted_list[event_index].GetTrackNum() > sorted_list[event_index + 1].GetTrackNum()) {
					order = 1;
					}
				if (order != 0) {
					if ((track_delta > 0 && order == -1) || (track_delta <= 0 && order == 1)) {
						EditEvent temp = sorted_list[event_index];
						sorted_list[event_index] = sorted_list[event_index + 1];
						sorted_list[event_index + 1] = temp;
						// We might have made a shift which will now be out of order ...
						if (event_index > 0) {
							--event_index;
							}
						else {
							++event_index;
							}
						}
					else {
						++event_index;
						}
					continue;
					}
				
				order = 0;
				if (sorted_list[event_index].GetEditPoint() < sorted_list[event_index + 1].GetEditPoint()) {
					order = -1;
					}
				else if (sorted_list[event_index].GetEditPoint() > sorted_list[event_index + 1].GetEditPoint()) {
					order = 1;
					}
				if ((sample_delta > 0 && order == -1) || (sample_delta < 0 && order == 1)) {
					EditEvent temp = sorted_list[event_index];
					sorted_list[event_index] = sorted_list[event_index + 1];
					sorted_list[event_index + 1] = temp;
					// We might have made a shift which will now be out of order ...
					if (event_index > 0) {
						--event_index;
						}
					else {
						++event_index;
						}
					}
				else {
					++event_index;
					}
				}
			
			// Move (or copy) each event in its EDL using clear and paste.
			// Also add the NEW EVENT which results from the move to the
			// move target list, so it gets selected when the new EDL arrives.
			//
			int network_id = m_machine_panel.GetMachine().GetNetworkID();
			// Message wait, sync mode 0 and stopping any multi-machine group bracket the whole
			// batch. They are undone in reverse order after the loop.
			m_hybnet.EnableMessageWait();
			if (m_sync_at_playhead) {
				m_hybnet.SetEditSyncMode(network_id, 0);
				}
			int[] multi_machines = m_hybnet.GetMultiMachine();
			if (multi_machines != null && multi_machines.length > 0) {
				m_hybnet.StopMultiMachine();
				}
			for (event_index = 0 ; event_index < num_events ; event_index++) {
				event = sorted_list[event_index];
				int source_track = event.GetTrackNum();
				int dest_track = source_track + track_delta;
				// Events moved off the existing tracks are cleared only.
				if (dest_track >= 0 && dest_track < m_num_tracks) {
					long source_start = event.GetEditPoint();
					long dest_start = source_start + sample_delta;
					
					if (!copy_only) {
						DoClearPaste(source_start, event.GetEndEditPoint(), source_track, 
																dest_start, dest_track);
						}
					else {
						DoCopyPaste(source_start, event.GetEndEditPoint(), source_track, 
																dest_start, dest_track);
						}

					if (!copy_only) {
						// Here we have to make up the event which will be in the edl at the end of the drag.
						// This should get selected when we get the new EDL.
						EditEvent target = new EditEvent(event);
						// The target takes the unslipped edit point plus the delta and then the
						// destination track's slip, giving where the moved event should appear in
						// the new EDL.
						long unslipped_edit_point = event.GetUnslippedEditPoint();
						target.SetEditPoint((unslipped_edit_point + sample_delta));
						target.SetTrackNum(dest_track);
						target.ApplySlip(m_machine_panel.GetSlip(dest_track));
						AddSelectedEventMoving(target);
						}
					}
				else {
					if (!copy_only) {
						DoClear(event.GetEditPoint(), event.GetEndEditPoint(), 
																	source_track);
						}
					}
				}

			if (multi_machines != null && multi_machines.length > 0) {
				m_hybnet.StartMultiMachine(multi_machines);
				}
			if (m_sync_at_playhead) {
				m_hybnet.SetEditSyncMode(network_id, 1);
				}
			m_hybnet.DisableMessageWait();
			}
		
		// Drag state is cleared after both click and drag releases; the selection list is kept.
		m_start_drag_pix = -1;
		m_dest_drag_pix = -1;
		repaint();
		}
	}

/**
 * mouseMoved
 */
public void mouseMoved(MouseEvent e)
{
	}

/**
 * mouseEntered
 */
public void mouseEntered(MouseEvent e)
{
	}

/**
 * mouseExited
 */
public void mouseExited(MouseEvent e)
{
	}

/**
 * mouseClicked
 */
public void mouseClicked(MouseEvent me)
{
	}

/**
 * CancelDrag
 */
public void CancelDrag()
{
	// Drops the ghosts and disarms the drag without sending any edit; the selection stays.
	m_start_drag_pix = -1;
	m_dest_drag_pix = -1;
	repaint();
	}

/**
 * SetDragSelect
 */
public void SetDragSelect(long start, long end)
{
	// Takes absolute pixels, like those the range drag sets; a start of -1 hides the band.
	m_start_select_pix = start;
	m_end_select_pix = end;
	repaint();
	}

/**
 * DoClearPaste -- Moves a chunk of material with a clear and a paste.
 */
public void DoClearPaste(long source_start, long source_end, int source_track,
																long dest_start, int dest_track)
{
	// EditClear and EditPaste take only the network id, so the exclusive edit track and the range
	// in registers 35 and 37 must be set before them.
	Machine machine = m_machine_panel.GetMachine();
	int network_id = machine.GetNetworkID();
	int		machine_type = machine.GetMachineType();
	
	m_hybnet.SetEditTrackExclusive(network_id, machine_type, source_track);
	m_machine_panel.Store(35, source_start);
	m_machine_panel.Store(37, source_end);
	
	// Clear, with status updates for registers 26 and 27 turned off meanwhile
	m_hybnet.UnRegisterStatusUpdates(network_id, 26);
	m_hybnet.UnRegisterStatusUpdates(network_id, 27);
	
	m_hybnet.EditClear(network_id);
	m_hybnet.RegisterStatusUpdatesQuiet(network_id, 26);
	m_hybnet.RegisterStatusUpdatesQuiet(network_id, 27);
	
	// Paste
	if (source_track != dest_track) {
		// The track and register 35 are sent again only when they differ from the values used for
		// the clear.
		m_hybnet.SetEditTrackExclusive(network_id, machine_type, dest_track);
		}
	
	if (dest_start != source_start) {
		m_machine_panel.Store(35, dest_start);
		}
	
	m_hybnet.EditPaste(network_id);
	return;
	}

/**
 * DoClear -- This deletes a chunk of material that has just been dragged.
 */
public void DoClear(long source_start, long source_end, int source_track)
{
	// Same setup as DoClearPaste but with no paste; it is used for events dragged off the track
	// range.
	Machine machine = m_machine_panel.GetMachine();
	int network_id = machine.GetNetworkID();
	int		machine_type = machine.GetMachineType();
	
	m_hybnet.SetEditTrackExclusive(network_id, machine_type, source_track);
	m_machine_panel.Store(35, source_start);
	m_machine_panel.Store(37, source_end);
	
	// Cut
	// NO REGISTER UPDATES NEEDED HERE
	m_hybnet.EditClear(network_id);
	
	return;
	}

/**
 * DoCopyPaste -- This copies a chunk of material to the destination
 * with a copy and a paste.
 */
public void DoCopyPaste(long source_start, long source_end, int source_track,
																long dest_start, int dest_track)
{
	// Like DoClearPaste, but the source material is copied rather than cleared, and status updates
	// are left untouched.
	Machine machine = m_machine_panel.GetMachine();
	int network_id = machine.GetNetworkID();
	int		machine_type = machine.GetMachineType();
	
	m_hybnet.SetEditTrackExclusive(network_id, machine_type, source_track);
	m_machine_panel.Store(35, source_start);
	m_machine_panel.Store(37, source_end);

	// Copy
	// NO REGISTER UPDATES NEEDED HERE
	m_hybnet.EditCopy(network_id);
	
	// Paste
	if (source_track != dest_track) {
		m_hybnet.SetEditTrackExclusive(network_id, machine_type, dest_track);
		}
	
	if (dest_start != source_start) {
		m_machine_panel.Store(35, dest_start);
		}
	
	m_hybnet.EditPaste(network_id);
	return;
	}

/**
 * Nudge
 *
 * Set the in/out points on each selected event and call the hybnet
 * edit nudge on it. Without selections, the nudge is done at the
 * machine level.
 */
public void Nudge(long offset)
{
	Machine machine = m_machine_panel.GetMachine();
	int network_id = machine.GetNetworkID();
	int		machine_type = machine.GetMachineType();
	int num_events = m_event_select_list.size();
	
	// If no selections, simply do the nudge at the machine level
	if (num_events <= 0) {
		m_hybnet.EditNudge(network_id, m_machine_panel.ConvertToTimeCodeData(offset));
		return;
		}
	
	// Sort so that a nudge forward addresses the events from later to
	// earlier, and a nudge back from earlier to later.
	EditEvent sorted_list[] = new EditEvent[num_events];
	// Basic sort
	int event_index;		// Index in the selection list (now in sorted_list)
	for (event_index = 0 ; event_index < num_events ; event_index++) {
		sorted_list[event_index] = (EditEvent)m_event_select_list.elementAt(event_index);
		}
	event_index = 0;
	// Forward nudges (offset > 0) handle later edit points first; zero or negative offsets handle
	// earlier ones first. Example: events at 100, 300 and 200 with offset 10 are ordered 300, 200,
	// 100.
	while (event_index < num_events - 1) {
		int order = 0;	// Same
		if (sorted_list[event_index].GetEditPoint() < sorted_list[event_index + 1].GetEditPoint()) {
			order = -1;
			}
		else if (sorted_list[event_index].GetEditPoint() > sorted_list[event_index + 1].GetEditPoint()) {
			order = 1;
			}
		if ((offset > 0 && order == -1) || (offset <= 0 && order == 1)) {
			EditEvent temp = sorted_list[event_index];
			sorted_list[event_index] = sorted_list[event_index + 1];
			sorted_list[event_index + 1] = temp;
			// We might have made a shift which will now be out of order ...
			if (event_index > 0) {
				--event_index;
				}
			else {
				++event_index;
				}
			}
		else {
			++event_index;
			}
		}
	
	// Do the moves ...
	m_hybnet.EnableMessageWait();
	for (event_index = 0 ; event_index < num_events ; event_index++) {
		EditEvent event = sorted_list[event_index];
		int track = event.GetTrackNum();
		// Each event sets its own exclusive track and range registers before EditNudge, which
		// takes only the offset.
		m_hybnet.SetEditTrackExclusive(network_id, machine_type, track);
		
		long edit_point = event.GetEditPoint();
		m_machine_panel.Store(35, edit_point);
		m_machine_panel.Store(37, event.GetEndEditPoint());
		
		// The workhorse
		m_hybnet.EditNudge(network_id, m_machine_panel.ConvertToTimeCodeData(offset));
		
		// Make up the event which will be nudged to in our EDL
		EditEvent target = new EditEvent(event);
		long unslipped_edit_point = event.GetUnslippedEditPoint();
		target.SetEditPoint((unslipped_edit_point + offset));
		// Note that the event does NOT change tracks here.
		target.ApplySlip(unslipped_edit_point - edit_point);
		AddSelectedEventMoving(target);
		}
	
	m_hybnet.DisableMessageWait();
	
	repaint();
	}

/**
 * AddSelectedEventMoving
 */
public void AddSelectedEventMoving(EditEvent target)
{
	// The target stays pending until a new EDL arrives and CheckListForEventsToSelect resolves it.
	m_move_target_select_list.addElement(target);
	m_machine_panel.EditOpStarted();
	}

/**
 * SetShowSplicePoints
 */
public void SetShowSplicePoints(boolean show)
{
	m_show_splice_points = show;
	repaint();
	}

/**
 * SetShowGains
 */
public void SetShowGains(boolean show)
{
	m_show_gains = show;
	repaint();
	}
		
/**
 * SetShowMutes
 */
public void SetShowMutes(boolean show)
{
	m_show_mutes = show;
	repaint();
	}

/**
 * EditTracksChanged
 */
public void EditTracksChanged(boolean edit_sel[])
{
	// The repaint is needed because the in/out shading and lines depend on the edit selection.
	m_all_edit_tracks_off = true;
	for (int track = 0 ; track < m_num_tracks ; track++) {
		TrackEditButton button = (TrackEditButton)m_select_buttons.elementAt(track);
		if (edit_sel[track]) {
			button.setBackground(TrackEditButton.c_select_color);
			m_all_edit_tracks_off = false;
			}
		else {
			button.setBackground(ViewNetWindow.background_grey);
			}
		}
	repaint();
	}

/**
 * RecordTracksChanged
 */
public void RecordTracksChanged(boolean sel[], boolean rec[])
{
	for (int track = 0 ; track < m_num_tracks ; track++) {
		TrackRecordButton button = (TrackRecordButton)m_record_buttons.elementAt(track);
		// Armed (rec) takes precedence over selected: state 2, else 1, else 0.
		if (rec[track]) {
			button.SetState(2);
			}
		else if (sel[track]) {
			button.SetState(1);
			}
		else {
			button.SetState(0);
			}
		}
	repaint();
	}

/**
 * InputTracksChanged
 */
public void InputTracksChanged(boolean sel[])
{
	// The array is indexed by track and must hold at least m_num_tracks entries.
	for (int track = 0 ; track < m_num_tracks ; track++) {
		TrackInputButton button = (TrackInputButton)m_input_buttons.elementAt(track);
		if (sel[track]) {
			button.setBackground(TrackInputButton.c_select_color);
			}
		else {
			button.setBackground(ViewNetWindow.background_grey);
			}
		}
	repaint();
	}

/**
 * MonitorTracksChanged
 */
public void MonitorTracksChanged(boolean sel[])
{
	for (int track = 0 ; track < m_num_tracks ; track++) {
		TrackMonitorButton button = (TrackMonitorButton)m_monitor_buttons.elementAt(track);
		if (sel[track]) {
			button.setBackground(TrackMonitorButton.c_select_color);
			}
		else {
			button.setBackground(ViewNetWindow.background_grey);
			}
		}
	repaint();
	}


/**
 * SetDragOffset
 */
public void SetDragOffset(int register, int offset_pix)
{
	long			pos = 0;
	Dimension		d;
	
	// A register of -1 keeps using the current drag register for the position. After the repaint
	// m_drag_register becomes -1, ending the overlay while the old span is still invalidated.
	int pos_fetch_register = register;
	if (pos_fetch_register == -1) {
		pos_fetch_register = m_drag_register;
		}
	
	// Figure out the draw position we are asking for (if known)
	if (pos_fetch_register == 34) {
		pos = m_playhead_pix;
		}
	else if (pos_fetch_register == 35) {
		pos = m_in_pix;
		}
	else if (pos_fetch_register == 37) {
		pos = m_out_pix;
		}
	else if (pos_fetch_register != -1) {
		// Unknown register: stop dragging
		m_drag_register = -1;
		m_drag_register_offset_pix = 0;
		return;
		}
	
	d = getSize();
	
	// Repaints the columns between the old and new offsets, inclusive. Example: in pixel 400, view
	// start 100 and an offset change from 0 to 10 give x = 300 + 0 + 138 = 438, width 11.
	if (offset_pix > m_drag_register_offset_pix) {
		repaint((int)(pos - m_view_start_pix) + m_drag_register_offset_pix + c_buttons_width, 0, 
											offset_pix - m_drag_register_offset_pix + 1, d.height);
		}
	else {
		repaint((int)(pos - m_view_start_pix) + offset_pix + c_buttons_width, 0, 
										m_drag_register_offset_pix - offset_pix + 1, d.height);
		}
	m_drag_register_offset_pix = offset_pix;
	m_drag_register = register;
	return;
	}


}
