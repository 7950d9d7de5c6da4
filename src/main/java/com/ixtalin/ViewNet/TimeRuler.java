package com.ixtalin.ViewNet;

import com.ixtalin.TimeCode.FeetFramesData;
import com.ixtalin.TimeCode.TimeCodeData;
import com.ixtalin.Utility.GUI.ImagePreloader;
import com.ixtalin.Utility.GUI.ToggleImageButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;
import javax.swing.plaf.metal.MetalBorders;

public class TimeRuler extends JPanel implements MouseMotionListener, MouseListener, ActionListener
{
	public static final String c_open_proj = "open";
	public static final String c_slip = "slip";
	public static final String c_mon = "mon";
	public static final String c_input = "input";
	public static final String c_record_arm = "rec_arm";
	public static final String c_edit = "edit";

	public static final String c_playhead_mark = "ph_mark";
	public static final String c_in_mark = "in_mark";
	public static final String c_out_mark = "out_mark";
	public static final String c_mem0_mark = "m0_mark";
	public static final String c_mem1_mark = "m1_mark";
	public static final String c_mem2_mark = "m2_mark";
	public static final String c_mem3_mark = "m3_mark";
	public static final String c_mem4_mark = "m4_mark";
	public static final String c_mem5_mark = "m5_mark";
	public static final String c_mem6_mark = "m6_mark";
	public static final String c_mem7_mark = "m7_mark";
	public static final String c_mem8_mark = "m8_mark";
	public static final String c_mem9_mark = "m9_mark";

	private static final int c_max_labels = 8;
	private static final int c_min_labels = 4;

	// ruler scale 
	private static final byte c_feet = 0;	
	/**
	 * c_hours shares the value 0 with c_feet. This works because c_hours is only tested in
	 * timecode mode and c_feet only in feet/frames mode.
	 */
	private static final byte c_hours = 0;
	private static final byte c_minutes = 1;
	private static final byte c_seconds = 2;
	private static final byte c_frames = 3;
	private static final byte c_subframes = 4;

	// intervals to choose from when deciding how to label
	private static final int [] c_intervals =
	{ 1, 2, 3, 5, 10, 15, 20, 30, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 50000 };

	// number of tick marks between labels
	private static final byte [] c_divisions =
	{ 4, 4, 3, 5, 5, 3, 4, 3, 5, 4, 4, 5, 4, 4, 5, 4, 4, 5 };

	private MachinePanel m_machine_panel;
	private EDLPanel m_edl_panel;
	
	// current editing mode
	private int m_edit_mode;

	// view information
	private long m_view_start = -1;
	private long m_view_stop = -1;
	private long m_view_start_pix = -1;
	private long m_view_start_minus_some = -1;
	private long m_view_stop_plus_some = -1;
	private long m_view_len_plus_some = 0;

	// sample and frame rate
	private long m_frame_rate_int = 30;
	private long m_samp_rate_int = 48000;

	// type of info on ruler scale 
	private byte m_scale;

	// index of the current label interval in c_intervals
	private int m_lab_int_index;

	// number of labels currently shown
	private int m_num_labels;

	// current labels
	private long [] m_label_pos_pix = new long[c_max_labels];
	private String [] m_labels = new String[c_max_labels];

	// length of subdivision tick marks
	// between labels
	private long [] m_subtick_intervals = new long[5];

	// selection variables
	private long m_start_select_pix = -1;
	private long m_end_select_pix = -1;
	/**
	 * -1 means no press is pending in mode 1 or 3. m_start_select_pix stays -1 until a selection
	 * has actually begun.
	 */
	private long m_selection_start_pix = -1;

	// handle dragging state
	private int m_handle_dragging = -1;
	/**
	 * While a handle is dragged, it is drawn at its stored pixel plus (m_drag_pix -
	 * m_drag_start_pix).
	 */
	private long m_drag_start_pix = -1;
	private long m_drag_pix = -1;
	/**
	 * This is the panel width the cached pixel values were computed for. -1 forces paintComponent
	 * to compute them on first paint.
	 */
	private int m_pix_calc_view_width = -1;

	// transport tracking variables
	private long m_playhead = 0;
	private long m_playhead_pix = -1;
	private long m_in = -1;
	private long m_out = -1;
	private long m_in_pix = -1;
	private long m_out_pix = -1;
	private long[] m_memory;
	private long[] m_memory_pix;
	/**
	 * Pixel values in this class are absolute (sample × m_pix_div_sample), not relative to the
	 * view. Screen x is pixel - m_view_start_pix + 138. For example, a 738 px wide panel has 600
	 * ruler pixels; over a 480000-sample view that is 0.00125 px per sample, so sample 240000 maps
	 * to pixel 300.
	 */
	private double m_pix_div_sample = 1.0d;

	// transport handles' icons
	private Image m_playhead_icon;
	private Image m_in_icon;
	private Image m_out_icon;
	private Image [] m_mem_icon = new Image[10];

	// icon offsets
	private static final int c_playhead_icon_offset = 0;
	private static final int c_in_icon_offset = 0;
	private static final int c_out_icon_offset = 10;
	private static final int c_mem_icon_offset = 5;

	private static final int c_icons_height = 18;

	/**
	 * The buttons are placed by hand with a null layout. Monitor, Input, Record and Edit reuse the
	 * Slip button's width from d. Machine type 3 disables Slip, and type 1 disables Input and
	 * Record.
	 */
	public TimeRuler(MachinePanel machine_panel)
	{
		// set machine panel
		m_machine_panel = machine_panel;

		// set edit mode
		m_edit_mode = m_machine_panel.GetEditMode();
		
		// declare arrays of memories
		m_memory = new long[10];
		m_memory_pix = new long[10];

		// init values
		for(int m = 0; m < 10; m++)
		{
			m_memory[m] = 0;
			m_memory_pix[m] = 0;
		}

		// set layout
		setLayout(null);
		setBackground(ViewNetWindow.background_grey);
		setBorder(new MetalBorders.Flush3DBorder());

		setFont(ViewNetWindow.standard_font);

		// load handle images
		m_playhead_icon = ImagePreloader.GetPreloadedImage(c_playhead_mark).getImage();
		m_in_icon = ImagePreloader.GetPreloadedImage(c_in_mark).getImage();
		m_out_icon = ImagePreloader.GetPreloadedImage(c_out_mark).getImage();

		m_mem_icon[0] = ImagePreloader.GetPreloadedImage(c_mem0_mark).getImage();
		m_mem_icon[1] = ImagePreloader.GetPreloadedImage(c_mem1_mark).getImage();
		m_mem_icon[2] = ImagePreloader.GetPreloadedImage(c_mem2_mark).getImage();
		m_mem_icon[3] = ImagePreloader.GetPreloadedImage(c_mem3_mark).getImage();
		m_mem_icon[4] = ImagePreloader.GetPreloadedImage(c_mem4_mark).getImage();
		m_mem_icon[5] = ImagePreloader.GetPreloadedImage(c_mem5_mark).getImage();
		m_mem_icon[6] = ImagePreloader.GetPreloadedImage(c_mem6_mark).getImage();
		m_mem_icon[7] = ImagePreloader.GetPreloadedImage(c_mem7_mark).getImage();
		m_mem_icon[8] = ImagePreloader.GetPreloadedImage(c_mem8_mark).getImage();
		m_mem_icon[9] = ImagePreloader.GetPreloadedImage(c_mem9_mark).getImage();

		// load button images
		ToggleImageButton button;
		Dimension d;

		// Project/track
		button = new ToggleImageButton(c_open_proj, this, false);
		button.setToolTipText("Load project/track");
		button.addKeyListener(m_machine_panel.GetWindow());
		d = button.getPreferredSize();
		int edit_width = d.width;
		int buttons_height = d.height;
		button.setBounds(0, 0, edit_width, buttons_height);
		add(button);

		// Slip
		button = new ToggleImageButton(c_slip, this, false);
		button.setToolTipText("Slip");
		button.addKeyListener(m_machine_panel.GetWindow());
		d = button.getPreferredSize();
		buttons_height = d.height;
		button.setBounds(edit_width, 0, d.width, buttons_height);
		if(m_machine_panel.GetMachine().GetMachineType() == 3)
			button.setEnabled(false);
		add(button);

		// Monitor
		button = new ToggleImageButton(c_mon, this, false);
		button.setToolTipText("Monitor");
		button.addKeyListener(m_machine_panel.GetWindow());
		button.setBounds(edit_width + d.width * 1, 0, d.width, buttons_height);
		add(button);

		// Input
		button = new ToggleImageButton(c_input, this, false);
		button.setToolTipText("Input");
		button.addKeyListener(m_machine_panel.GetWindow());
		button.setBounds(edit_width + d.width * 2, 0, d.width, buttons_height);
		if(m_machine_panel.GetMachine().GetMachineType() == 1)
			button.setEnabled(false);
		add(button);

		// Record
		button = new ToggleImageButton(c_record_arm, this, false);
		button.setToolTipText("Record");
		button.addKeyListener(m_machine_panel.GetWindow());
		button.setBounds(edit_width + d.width * 3, 0, d.width, buttons_height);
		if(m_machine_panel.GetMachine().GetMachineType() == 1)
			button.setEnabled(false);
		add(button);

		// Edit
		button = new ToggleImageButton(c_edit, this, false);
		button.setToolTipText("Edit");
		button.addKeyListener(m_machine_panel.GetWindow());
		button.setBounds(edit_width + d.width * 4, 0, d.width, buttons_height);
		add(button);

		// determine size
		d = new Dimension(0, buttons_height);
		setPreferredSize(d);
		setMinimumSize(d);
		setMaximumSize(new Dimension(10000, buttons_height));

		// add as mouse listener
		addMouseMotionListener(this);
		addMouseListener(this);
	}

	public void SetEDLPanel(EDLPanel edl_panel)
	{
		m_edl_panel = edl_panel;
	}

	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);

		Dimension current_size = getSize();
		Insets insets = getInsets();
		// the ruler area starts 138 pixels from the left edge
		Rectangle interior = new Rectangle(138, insets.top,
			current_size.width - 138 - 1,
			current_size.height - insets.top - insets.bottom - 1);
		Rectangle bounds = getVisibleRect();

		// The scale is recomputed only when the width changes. EDLViewChanged updates
		// m_pix_calc_view_width itself, so the same width is not reworked here.
		if(m_pix_calc_view_width != current_size.width)
		{
			// pixels per sample in the current view
			m_pix_div_sample = (double)(current_size.width - 138) / (double)(m_view_stop - m_view_start);

			// calc new pixel values for transport handles
			m_view_start_pix = GetPixelFromSample(m_view_start);
			m_playhead_pix = GetPixelFromSample(m_playhead);
			m_in_pix = GetPixelFromSample(m_in);
			m_out_pix = GetPixelFromSample(m_out);

			// indicate we are up to date for now
			m_pix_calc_view_width = current_size.width;

			// recalc the pixel values for memories
			for(int m = 0; m < 10; m++)
				m_memory_pix[m] = GetPixelFromSample(m_memory[m]);

			// reevaluate labels for the new pixel scale
			ReevaluateLabels(false);
		}

		Shape old_clip = g.getClip();
		// The clip keeps ruler marks and handle icons off the buttons to the left of x = 138.
		g.setClip(interior.x, interior.y, interior.width - insets.right,
			bounds.height - interior.y);

		// determine whether to draw labels
		// draw subdivisions if capable
		if(m_num_labels > 0)
		{
			// determine the intervals between subdivision ticks
			byte divisions = 0;
			if(m_num_labels > 1)
			{
				// c_divisions is indexed by the same m_lab_int_index as c_intervals, so the two
				// tables must stay the same length. Its largest entry is 5, which fills at most 4
				// offsets of m_subtick_intervals.
				divisions = c_divisions[m_lab_int_index];
				for(int s = 0; s < divisions - 1; s++)
					m_subtick_intervals[s] = (m_label_pos_pix[m_num_labels - 1] - m_label_pos_pix[0]) * (s + 1) / ((m_num_labels - 1) * divisions);
			}

			int lab_top = interior.y + 1;
			int sub_lab_top = interior.y + interior.height - 5;
			int lab_bottom = interior.y + interior.height - 1;
			int text_baseline = sub_lab_top - 3;

			int label_pix;
			g.setColor(Color.black);
			for(int p = 0; p < m_num_labels; p++)
			{
				// adjust by the viewable x shift
				label_pix = (int)(m_label_pos_pix[p] - m_view_start_pix + 138);
				g.drawLine(label_pix, lab_top, label_pix, lab_bottom);
				g.drawString(m_labels[p], label_pix + 2, text_baseline);
				if(divisions > 1)
				{
					int s;
					for(s = 0; s < divisions - 1; s++)
					{
						label_pix = (int)(m_label_pos_pix[p] + m_subtick_intervals[s] - m_view_start_pix + 138);
						g.drawLine(label_pix, sub_lab_top, label_pix, lab_bottom);
					}
					// Subticks are also drawn backwards before the first label, unless that label
					// is at or left of pixel 0.
					if(p == 0 && m_label_pos_pix[0] > 0)
					{
						for(s = 0; s < divisions - 1; s++)
						{
							label_pix = (int)(m_label_pos_pix[p] - m_subtick_intervals[s] - m_view_start_pix + 138);
							g.drawLine(label_pix, sub_lab_top, label_pix, lab_bottom);
						}
					}
				}
			}
		}

		// view stop pixel value
		long view_stop_pix = m_view_start_pix + current_size.width - 138 - 1;

		// store value in pixels for display location
		long pix;

		// draw memories first so other higher priority go over
		// them
		for(int m = 10 - 1; m >= 0; m--)
		{
			// if not dragging just use current
			if(m_handle_dragging != m)
				pix = m_memory_pix[m];
			else
				pix = (m_memory_pix[m] - m_drag_start_pix) + m_drag_pix;

			// draw in the current location assuming it is in current view
			// and the memory is not empty (0)
			if(pix >= m_view_start_pix - 15 && pix <= view_stop_pix + 15 && m_memory[m] > 0)
			{
				// Memories holding 0 are treated as empty and not drawn. The 15 px margin lets an
				// icon that is partly inside the view still be drawn. Each icon is drawn its
				// offset to the left of the handle pixel, and mousePressed hit-tests the same
				// shifted span.
				int label_pix = (int)(pix - m_view_start_pix + 138) - c_mem_icon_offset;
				g.drawImage(m_mem_icon[m], label_pix, (current_size.height - c_icons_height) - 2, this);
			}
		}

		// out point
		// if not dragging just use current
		if(m_handle_dragging != 37)
			pix = m_out_pix;
		else
			pix = (m_out_pix - m_drag_start_pix) + m_drag_pix;

		// draw in the current location assuming it is in current view
		if(pix >= m_view_start_pix - 15 && pix <= view_stop_pix + 15)
		{
			int label_pix = (int)(pix - m_view_start_pix + 138) - c_out_icon_offset;
			g.drawImage(m_out_icon, label_pix, (current_size.height - c_icons_height) - 2, this);
		}

		// in point
		// if not dragging just use current
		if(m_handle_dragging != 35)
			pix = m_in_pix;
		else
			pix = (m_in_pix - m_drag_start_pix) + m_drag_pix;

		// draw in the current location assuming it is in current view
		if(pix >= m_view_start_pix - 15 && pix <= view_stop_pix + 15)
		{
			int label_pix = (int)(pix - m_view_start_pix + 138) - c_in_icon_offset;
			g.drawImage(m_in_icon, label_pix, (current_size.height - c_icons_height) - 2, this);
		}

		// draw the playhead location last since it should always be
		// on top of all other transport handles
		// if not dragging just use current
		if(m_handle_dragging != 34)
			pix = m_playhead_pix;
		else
			pix = (m_playhead_pix - m_drag_start_pix) + m_drag_pix;

		// draw in the current location assuming it is in current view
		if(pix >= m_view_start_pix - 15 && pix <= view_stop_pix + 15)
		{
			int label_pix = (int)(pix - m_view_start_pix + 138) - c_playhead_icon_offset;
			g.drawImage(m_playhead_icon, label_pix, (current_size.height - c_icons_height) - 2, this);
		}

		// replace the old graphics clip
		g.setClip(old_clip);
	}

	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();
		if(command.equals(c_open_proj))
		{
			m_machine_panel.LoadProjectTrackWithDialog(0);
		}
		else if(command.equals(c_slip))
		{
			m_machine_panel.ToggleAllSlip();
		}
		else if(command.equals(c_mon))
		{
			m_machine_panel.ToggleAllMonitor();
		}
		else if(command.equals(c_input))
		{
			m_machine_panel.ToggleAllInput();
		}
		else if(command.equals(c_record_arm))
		{
			m_machine_panel.ToggleAllRecord();
		}
		else if(command.equals(c_edit))
		{
			m_machine_panel.ToggleAllEdit();
		}
	}

	public void PlayheadChanged(long playhead, long playhead_pix, long view_start, long view_end, long view_start_pix)
	{
		// get our size
		Dimension current_size = getSize();

		// get the width of the icon
		int width = m_playhead_icon.getWidth(this);

		// get position of playhead if it has moved in pixels
		// does not repaint if view has changed; will be repainted
		// anyhow!
		if(playhead_pix != m_playhead_pix && view_start_pix == m_view_start_pix)
		{
			repaint((int)(m_playhead_pix - m_view_start_pix) + 138, 1, width, current_size.height - 2); 
			repaint((int)(playhead_pix - m_view_start_pix) + 138, 1, width, current_size.height - 2); 
		}

		// This must run before m_playhead_pix is overwritten, because it uses the old value.
		// Moving m_drag_start_pix by the playhead's pixel motion keeps the dragged icon where the
		// user put it. It also keeps the release delta relative to the new playhead.
		if(m_handle_dragging == 34)
		{
			// update	
			m_drag_start_pix += (playhead_pix - m_playhead_pix);

			// send update to EDL in case it is visible
			m_edl_panel.SetDragOffset(m_handle_dragging, (int)(m_drag_pix - m_drag_start_pix));
		}

		// update the new values
		m_playhead = playhead;
		// The view test below still compares against the old view fields. They are replaced only
		// after m_drag_pix has been shifted by the scroll distance, which keeps a dragged handle
		// at the same screen x under a mouse that has not moved.
		m_playhead_pix = playhead_pix;

		// if view differs trigger a repaint of the whole panel
		if(view_start != m_view_start || view_end != m_view_stop || view_start_pix != m_view_start_pix)
		{
			// shift the drag position along with the view
			if(m_handle_dragging != -1 && m_view_start_pix != view_start_pix)
			{
				// update	
				m_drag_pix += (view_start_pix - m_view_start_pix);

				// send update to EDL in case it is visible
				m_edl_panel.SetDragOffset(m_handle_dragging, (int)(m_drag_pix - m_drag_start_pix));
			}

			// reassign
			m_view_start = view_start;
			m_view_stop = view_end;
			m_view_start_pix = view_start_pix;

			// reevaluate labels keeping the current interval
			ReevaluateLabels(true);

			// repaint entire thing
			repaint();
		}
	}

	public void InOutChanged(long in, long in_pix, long out, long out_pix)
	{
		// get our size
		Dimension current_size = getSize();

		// get the width of the icon
		int width = m_in_icon.getWidth(this);

		// repaint old and new in point if it has moved in pixels
		m_in = in;
		m_out = out;
		// The in and out samples are stored even when their pixels did not move. The out repaint
		// is shifted by c_out_icon_offset to match where the icon is drawn.
		if(in_pix != m_in_pix)
		{
			repaint((int)(m_in_pix - m_view_start_pix) + 138, 1, width, current_size.height - 2); 
			repaint((int)(in_pix - m_view_start_pix) + 138, 1, width, current_size.height - 2); 
			m_in_pix = in_pix;
		}

		// repaint old and new out point if it has moved in pixels
		if(out_pix != m_out_pix)
		{
			repaint((int)(m_out_pix - m_view_start_pix) - c_out_icon_offset + 138, 1, width, current_size.height - 2); 
			repaint((int)(out_pix - m_view_start_pix) - c_out_icon_offset + 138, 1, width, current_size.height - 2); 
			m_out_pix = out_pix;
		}
	}


	public void EDLViewChanged(long view_start, long view_end)
	{
		// update values
		m_view_start = view_start;
		m_view_stop = view_end;
		Dimension current_size = getSize();
		// Pixels per sample in the current view, using the ruler width right of the buttons.
		m_pix_div_sample = (double)(current_size.width - 138) / (double)(m_view_stop - m_view_start);
		m_view_start_pix = GetPixelFromSample(m_view_start);
		m_playhead_pix = GetPixelFromSample(m_playhead);
		m_in_pix = GetPixelFromSample(m_in);
		m_out_pix = GetPixelFromSample(m_out);

		// update memories
		for(int m = 0; m < 10; m++)
			m_memory_pix[m] = GetPixelFromSample(m_memory[m]);

		m_pix_calc_view_width = current_size.width;

		// reevalate segment count
		ReevaluateLabels(false);

		// repaint entire thing
		repaint();
	}

	/**
	 * Rebuilds the ruler labels for the current view. With lock_interval false it picks the
	 * coarsest unit whose padded span holds at least c_min_labels units (hours, minutes, seconds,
	 * or feet, then frames, then subframes). It then picks the smallest c_intervals entry that
	 * gives fewer than c_max_labels labels. For example, at 48000 Hz a 10 minute view is
	 * 28,800,000 samples, padded to 38,400,000. That is 0 hours but 13 minutes; 13/1 is at least
	 * 8, while 13/2 = 6 is not, so the ruler shows minutes every 2. With lock_interval true, both
	 * the unit and the interval index stay as they are.
	 */
	public void ReevaluateLabels(boolean lock_interval)
	{
		int lab_interval = 1;
		if(lock_interval)
			lab_interval = c_intervals[m_lab_int_index];
		else
			m_lab_int_index = 0;

		// Starting as true when locked skips all unit selection below, so m_scale keeps its
		// previous value.
		boolean selected = lock_interval;

		// pad the view by a sixth on each side
		long view_len = m_view_stop - m_view_start;
		m_view_start_minus_some = m_view_start - (view_len / 6);
		m_view_stop_plus_some = m_view_stop + (view_len / 6);

		m_view_len_plus_some = m_view_stop_plus_some - m_view_start_minus_some;

		if(!m_machine_panel.IsConvTimeCodeFeetFrames())
		{
			if(!selected)
			{
				// convert sample length of boundaries into length in hours
				long span = m_view_len_plus_some / (m_samp_rate_int * 3600);
				if(span >= c_min_labels)
				{
					m_scale = c_hours;
					while(span / lab_interval >= c_max_labels)
					{
						m_lab_int_index++;
						lab_interval = c_intervals[m_lab_int_index];
					}
					selected = true;
				}
			}

			if(!selected)
			{
				// convert sample length of boundaries into length in minutes
				long span = m_view_len_plus_some / (m_samp_rate_int * 60);
				if(span >= c_min_labels)
				{
					m_scale = c_minutes;
					while(span / lab_interval >= c_max_labels)
					{
						m_lab_int_index++;
						lab_interval = c_intervals[m_lab_int_index];
					}
					selected = true;
				}
			}

			if(!selected)
			{
				// convert sample length of boundaries into seconds
				long span = m_view_len_plus_some / m_samp_rate_int;
				if(span >= c_min_labels)
				{
					m_scale = c_seconds;
					while(span / lab_interval >= c_max_labels)
					{
						m_lab_int_index++;
						lab_interval = c_intervals[m_lab_int_index];
					}
					selected = true;
				}
			}
		}
		else
		{
			if(!selected)
			{
				// convert sample length of boundaries into feet
				long span = m_view_len_plus_some / ((m_samp_rate_int / m_frame_rate_int) * 16);
				if(span >= c_min_labels)
				{
					m_scale = c_feet;
					while(span / lab_interval >= c_max_labels)
					{
						m_lab_int_index++;
						lab_interval = c_intervals[m_lab_int_index];
					}
					selected = true;
				}
			}
		}

		if(!selected)
		{
			// convert sample length of boundaries into frames
			long span = m_view_len_plus_some / (m_samp_rate_int / m_frame_rate_int);
			// When subframes are not shown, frames are used even for fewer than c_min_labels
			// frames, so the subframe scale is only reached when GetShowSubframes is true.
			if(span >= c_min_labels || !m_machine_panel.GetShowSubframes())
			{
				m_scale = c_frames;
				while(span / lab_interval >= c_max_labels)
				{
					m_lab_int_index++;
					lab_interval = c_intervals[m_lab_int_index];
				}
				selected = true;
			}
		}

		if(!selected)
		{
			m_scale = c_subframes;

			// convert sample length of boundaries into subframes
			long span = (m_view_len_plus_some * 100) / (m_samp_rate_int / m_frame_rate_int);
			while(span / lab_interval >= c_max_labels)
			{
				m_lab_int_index++;
				lab_interval = c_intervals[m_lab_int_index];
			}
			selected = true;
		}

		m_num_labels = 0;

		long labels_start = m_view_start_minus_some;

		// shouldn't be less than zero
		if(labels_start < 0 && m_view_stop_plus_some >= 0)
			labels_start = 0;

		if(!m_machine_panel.IsConvTimeCodeFeetFrames())
		{
			TimeCodeData tcd_start = m_machine_panel.ConvertToTimeCodeData(labels_start);

			// round up to the next label boundary
			if(m_scale == c_hours)
			{
				if(tcd_start.Min != 0 || tcd_start.Sec != 0 || tcd_start.Frm != 0 || tcd_start.Subf != 0)
				{
					tcd_start.Hrs++;
					tcd_start.Min = 0;
					tcd_start.Sec = 0;
					tcd_start.Frm = 0;
					tcd_start.Subf = 0;
				}
				if(tcd_start.Hrs % lab_interval != 0)
					tcd_start.Hrs += (lab_interval - (tcd_start.Hrs % lab_interval));
			}
			else if(m_scale == c_minutes)
			{
				if(tcd_start.Sec != 0 || tcd_start.Frm != 0 || tcd_start.Subf != 0)
				{
					tcd_start.Min++;
					tcd_start.Sec = 0;
					tcd_start.Frm = 0;
					tcd_start.Subf = 0;
				}
				if(tcd_start.Min % lab_interval != 0)
					tcd_start.Min += (lab_interval - (tcd_start.Min % lab_interval));
			}
			else if(m_scale == c_seconds)
			{
				if(tcd_start.Frm != 0 || tcd_start.Subf != 0)
				{
					tcd_start.Sec++;
					tcd_start.Frm = 0;
					tcd_start.Subf = 0;
				}
				if(tcd_start.Sec % lab_interval != 0)
					tcd_start.Sec += (lab_interval - (tcd_start.Sec % lab_interval));
			}
			else if(m_scale == c_frames)
			{
				if(tcd_start.Subf != 0)
				{
					tcd_start.Frm++;
					tcd_start.Subf = 0;
				}
				if(tcd_start.Frm % lab_interval != 0)
					tcd_start.Frm += (lab_interval - (tcd_start.Frm % lab_interval));
			}
			else if(m_scale == c_subframes)
			{
				if(tcd_start.Subf % lab_interval != 0)
					tcd_start.Subf += (lab_interval - (tcd_start.Subf % lab_interval));
			}


			// At most c_max_labels - 1 labels are produced. Each next label is built from the
			// timecode read back from the machine panel, not from the local copy.
			while(m_num_labels < c_max_labels - 1)
			{
				m_machine_panel.SetConversionTimecode(tcd_start);

				long sample = m_machine_panel.GetConversionTimecodeSampleIndex();
				if(sample > m_view_stop_plus_some)
					return;

				m_label_pos_pix[m_num_labels] = GetPixelFromSample(sample);
				m_labels[m_num_labels] = m_machine_panel.GetConversionTimecodeString();

				m_num_labels++;

				int hours_old = tcd_start.Hrs;

				// now retrieve time stuff for the next round
				tcd_start = m_machine_panel.GetConversionTimecodeData();

				// If the hours read back are lower than the hours set, the timecode rolled over.
				// The label just stored is dropped and labelling stops. The feet branch does the
				// same with Feet.
				if(tcd_start.Hrs < hours_old)
				{
					m_num_labels--;
					break;
				}

				if(m_scale == c_hours)
				{
					tcd_start.Hrs += lab_interval;
				}
				else if(m_scale == c_minutes)
				{
					tcd_start.Min += lab_interval;
				}
				else if(m_scale == c_seconds)
				{
					tcd_start.Sec += lab_interval;
				}
				else if(m_scale == c_frames)
				{
					tcd_start.Frm += lab_interval;
				}
				else if(m_scale == c_subframes)
				{
					tcd_start.Subf += lab_interval;
				}
			}
		}
		else
		{
			FeetFramesData ffd_start = m_machine_panel.ConvertToFeetFramesData(labels_start);

			// round up to the next label boundary
			if(m_scale == c_feet)
			{
				if(ffd_start.Frm != 0 || ffd_start.Subf != 0)
				{
					ffd_start.Feet++;
					ffd_start.Frm = 0;
					ffd_start.Subf = 0;
				}
				if(ffd_start.Feet % lab_interval != 0)
					ffd_start.Feet += (lab_interval - (ffd_start.Feet % lab_interval));
			}
			else if(m_scale == c_frames)
			{
				if(ffd_start.Subf != 0)
				{
					ffd_start.Frm++;
					ffd_start.Subf = 0;
				}
				if(ffd_start.Frm % lab_interval != 0)
					ffd_start.Frm += (lab_interval - (ffd_start.Frm % lab_interval));
			}
			else if(m_scale == c_subframes)
			{
				if(ffd_start.Subf % lab_interval != 0)
					ffd_start.Subf += (lab_interval - (ffd_start.Subf % lab_interval));
			}


			while(m_num_labels < c_max_labels - 1)
			{
				m_machine_panel.SetConversionTimecode(ffd_start);

				long sample = m_machine_panel.GetConversionTimecodeSampleIndex();
				if(sample > m_view_stop_plus_some)
					break;

				m_label_pos_pix[m_num_labels] = GetPixelFromSample(sample);
				m_labels[m_num_labels] = m_machine_panel.GetConversionTimecodeString();

				m_num_labels++;

				long feet_old = ffd_start.Feet;

				// now retrieve time stuff for the next round
				ffd_start = m_machine_panel.GetConversionTimecodeFeetFramesData();

				if(ffd_start.Feet < feet_old)
				{
					m_num_labels--;
					break;
				}

				if(m_scale == c_feet)
				{
					ffd_start.Feet += (long)lab_interval;
				}
				else if(m_scale == c_frames)
				{
					ffd_start.Frm += lab_interval;
				}
				else if(m_scale == c_subframes)
				{
					ffd_start.Subf += lab_interval;
				}
			}
		}
	}

	public void SampleRateChanged(int sample_rate)
	{
		// set sample rate
		switch(sample_rate)
		{
			case 0:
				// 44.056 kHz
				m_samp_rate_int = 44056;
				break;
			case 1:
				// 44.1 kHz
				m_samp_rate_int = 44100;
				break;
			case 2:
				// 44.144 kHz
				m_samp_rate_int = 44144;
				break;
			case 3:
				// 47.952 kHz
				m_samp_rate_int = 47952;
				break;
			case 4:
				// 48 kHz
				m_samp_rate_int = 48000;
				break;
			case 5:
				// 48.048 kHz
				m_samp_rate_int = 48048;
				break;
			case 6:
				// 42.294 kHz
				m_samp_rate_int = 42294;
				break;
			case 7:
				// 42.336 kHz
				m_samp_rate_int = 42336;
				break;
			case 8:
				// 45.938 kHz
				m_samp_rate_int = 45938;
				break;
			case 9:
				// 45.983 kHz
				m_samp_rate_int = 45983;
				break;
			case 10:
				// 46.034 kHz
				m_samp_rate_int = 46034;
				break;
			case 11:
				// 46.080 kHz
				m_samp_rate_int = 46080;
				break;
			case 12:
				// 50 kHz
				m_samp_rate_int = 50000;
				break;
			case 13:
				// 50.050 kHz
				m_samp_rate_int = 50050;
				break;
		}

		// reevalate segment count
		ReevaluateLabels(false);

		// repaint entire thing
		repaint();
	}

	public void FrameRateChanged(int frame_rate)
	{
		// determine frame rate
		switch(frame_rate)
		{
			// 30
			case 0:
			// Codes 0, 1, 4 and 5 all count 30 frames per second. Any other code keeps the
			// previous rate, but the labels are still re-evaluated.
			case 1:
			case 4:
			case 5:
				m_frame_rate_int = 30;
				break;
			case 2:
				// 25
				m_frame_rate_int = 25;
				break;
			case 3:
				// 24
				m_frame_rate_int = 24;
				break;
			default:
				System.out.println("Unknown frame rate");
		}

		// reevalate segment count
		ReevaluateLabels(false);

		// repaint entire thing
		repaint();
	}

	public void MemoryChanged(int register, long value)
	{
		// register must be 0 to 9. A value of 0 marks the memory as empty for drawing.
		m_memory[register] = value;
		m_memory_pix[register] = GetPixelFromSample(value);
		repaint();
	}

	public void SetEditMode(int mode)
	{
		m_edit_mode = mode;
	}

	private long GetSampleFromPixel(long pixel)
	{
		// convert an absolute pixel position into a sample
		return (long)((double)pixel / m_pix_div_sample);
	}

	private long GetPixelFromSample(long sample)
	{
		// convert a sample into an absolute pixel position
		return (long)((double)sample * m_pix_div_sample);
	}

	public void mousePressed(MouseEvent e)
	{
		// this is the pixel location on the panel
		long pos = m_view_start_pix + (e.getX() - 138) + 1;

		// mouse activity dependent on edit mode
		if(m_edit_mode == 3 || m_edit_mode == 1)
		{
			// take note of valid dragging
			m_selection_start_pix = pos;

			if(m_edit_mode == 1)
			{
				m_start_select_pix = m_selection_start_pix;
				m_end_select_pix = m_selection_start_pix;
				m_edl_panel.SetDragSelect(m_start_select_pix, m_end_select_pix);
			}
		}
		else if(m_edit_mode == 0)
		{
			m_machine_panel.SetEntryRegisterPosSelectClick(GetSampleFromPixel(pos));
		}
		else if(m_edit_mode == 2)
		{
			// hit-test bounds of the transport handles
			long handle_begin;
			long handle_end;

			// determine what the user is dragging
			// check playhead
			handle_begin = m_playhead_pix;
			handle_end = handle_begin + m_playhead_icon.getWidth(this) - 1;
			// Hit-test order gives priority to the playhead, then in, then out, then memories 0 to
			// 9. The first match wins. Handle ids are 34 for the playhead, 35 for in, 37 for out
			// and 0 to 9 for memories; -1 means none.
			if(pos >= handle_begin && pos <= handle_end)
			{
				m_handle_dragging = 34;
				m_drag_start_pix = pos; 
				m_drag_pix = pos;
			}

			// check if in
			if(m_handle_dragging == -1)
			{
				handle_begin = m_in_pix;
				handle_end = handle_begin + m_in_icon.getWidth(this) - 1;
				if(pos >= handle_begin && pos <= handle_end)
				{
					m_handle_dragging = 35;
					m_drag_start_pix = pos; 
					m_drag_pix = pos;
				}
			}

			// check if out
			if(m_handle_dragging == -1)
			{
				handle_begin = m_out_pix - c_out_icon_offset;
				handle_end = handle_begin + m_out_icon.getWidth(this) - 1;
				if(pos >= handle_begin && pos <= handle_end)
				{
					m_handle_dragging = 37;
					m_drag_start_pix = pos; 
					m_drag_pix = pos;
				}
			}

			// check if any of the memories
			if(m_handle_dragging == -1)
			{
				for(int m = 0; m < 10; m++)
				{
					handle_begin = m_memory_pix[m] - c_mem_icon_offset;
					handle_end = handle_begin + m_mem_icon[m].getWidth(this) - 1;
					if(pos >= handle_begin && pos <= handle_end)
					{
						m_handle_dragging = m;
						m_drag_start_pix = pos; 
						m_drag_pix = pos;

						// leave the loop and function
						return; 
					}
				}
			}
		}
	}

	public void mouseReleased(MouseEvent e)
	{
		// this is the current pixel of the mouse on the panel
		long point = m_view_start_pix + (e.getX() - 138) + 1;

		// mouse activity dependent on edit mode
		if(m_selection_start_pix != -1)
		{
			if(m_start_select_pix != -1)
			{
				// take note of sign which will indicate
				// what comes first
				long start_select, end_select;
				if(point < m_selection_start_pix)
				{
					start_select = GetSampleFromPixel(point);
					end_select = GetSampleFromPixel(m_selection_start_pix);
				}
				else
				{
					start_select = GetSampleFromPixel(m_selection_start_pix);
					end_select = GetSampleFromPixel(point);
				}

				// A selection that maps to a single sample is ignored, which includes a click
				// without a drag in mode 1.
				if(start_select != end_select)
				{
					if(m_edit_mode == 3)
					{
						// call machine panel to zoom in on this section
						m_machine_panel.ViewSelected(start_select, end_select, true);
					}
					else if(m_edit_mode == 1)
					{
						m_machine_panel.SetInOut(start_select, end_select);
					}
				}

				// reset selection settings
				m_start_select_pix = -1;
				m_end_select_pix = -1;

				// tell the EDLPanel to stop drawing the drag select box
				m_edl_panel.SetDragSelect(m_start_select_pix, m_end_select_pix);

				// force redraw
				repaint();
			}

			else if(m_edit_mode == 3)
			{
				// zoom or unzoom to a particular point
				point = GetSampleFromPixel(point);
				// Shift with Control shows the whole project, Shift alone zooms out, and no
				// modifier zooms in, all about the released sample.
				if(e.isShiftDown())
				{
					if(e.isControlDown())
						m_machine_panel.ViewWholeProject();
					else
						m_machine_panel.ZoomOut(point);
				}
				else
				{
					m_machine_panel.ZoomIn(point);
				}
			}

			// indicate we are not valid draggin
			// for next press
			m_selection_start_pix = -1;
		}

		else if(m_edit_mode == 2)
		{
			if(m_handle_dragging != -1)
			{
				// calculate new sample positions based on the offset		
				long delta = GetSampleFromPixel(point - m_drag_start_pix);
				long new_value;

				// apply the drag delta to the dragged handle
				if(m_handle_dragging == 34)
					new_value = m_playhead + delta;
				else if(m_handle_dragging == 35)
					new_value = m_in + delta;
				else if(m_handle_dragging == 37)
					new_value = m_out + delta;
				else
					new_value = m_memory[m_handle_dragging] + delta;

				// tell machine to store value accordingly
				m_machine_panel.Store(m_handle_dragging, new_value);

				// tell EDL panel we are no longer dragging
				m_edl_panel.SetDragOffset(-1, 0);

				// we're not dragging anymore
				m_handle_dragging = -1;
				m_drag_start_pix = -1;
				m_drag_pix = -1;

				// so redraw ruler 
				repaint();
			}
		}
	}


	public void mouseDragged(MouseEvent e)
	{
		long point = m_view_start_pix + (e.getX() - 138) + 1;

		if(m_selection_start_pix != -1)
		{
			// only start a selection once the mouse has moved
			// at least 2 pixels from the press point
			if(m_start_select_pix != -1 ||
			point <= m_selection_start_pix - 2 ||
			point >= m_selection_start_pix + 2)
			{
				if(point < m_selection_start_pix)
				{
					m_start_select_pix = point;
					m_end_select_pix = m_selection_start_pix;
				}
				else
				{
					m_start_select_pix = m_selection_start_pix;
					m_end_select_pix = point;	
				} 

				// tell EDL panel view of current selection
				m_edl_panel.SetDragSelect(m_start_select_pix, m_end_select_pix);
			}
		}
		else if(m_edit_mode == 2)
		{
			if(m_handle_dragging != -1)
			{
				// get drag offsets from full transport images
				int width = 0;
				int offset = 0;

				// store value in pixels for display location
				long pix = 0;

				if(m_handle_dragging == 34)
				{
					width = m_playhead_icon.getWidth(this);
					offset = c_playhead_icon_offset;

					// use playhead pix
					pix = m_playhead_pix;
				}
				else if(m_handle_dragging == 35)
				{
					width = m_in_icon.getWidth(this);
					offset = c_in_icon_offset;
					pix = m_in_pix;
				}
				else if(m_handle_dragging == 37)
				{
					width = m_out_icon.getWidth(this);
					offset = c_out_icon_offset;
					pix = m_out_pix;
				}
				else if(m_handle_dragging >= 0 && m_handle_dragging <= 9)
				{
					width = m_mem_icon[m_handle_dragging].getWidth(this);
					offset = c_mem_icon_offset;
					pix = m_memory_pix[m_handle_dragging];
				}

				// get our size
				Dimension current_size = getSize();

				// The old icon area is repainted using the previous m_drag_pix, so this must come
				// before m_drag_pix is updated.
				repaint((int)(pix - m_view_start_pix - m_drag_start_pix + m_drag_pix) - offset + 138, current_size.height - c_icons_height - 2,
				width, c_icons_height); 

				repaint((int)(pix - m_view_start_pix - m_drag_start_pix + point) - offset + 138, current_size.height - c_icons_height - 2,
				width, c_icons_height); 

				m_drag_pix = point;

				// send the drag offset to the EDLPanel
				m_edl_panel.SetDragOffset(m_handle_dragging, (int)(m_drag_pix - m_drag_start_pix));
			}
		}
	}

	public void mouseClicked(MouseEvent e)
	{
	}

	public void mouseEntered(MouseEvent e){}
	public void mouseExited(MouseEvent e){}
	public void mouseMoved(MouseEvent e){}
}
