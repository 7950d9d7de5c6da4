/*
 * Draws a compact strip showing every track's edit list across the whole edit span plus a margin,
 * with overlays for the currently viewed range, a drag selection, the playhead, and head and tail
 * time labels. EDLViewChanged sets the span that every sample-to-pixel mapping divides by. Until
 * it runs, the default bounds make paintComponent draw only the bevel border. PlayheadChanged
 * repaints only the columns that changed. Mouse press and drag build a selection in sample units,
 * and release hands the ordered range to the machine panel's ViewSelected. Each mapping is (sample
 * - whole start) * avail_width / (whole stop - whole start), offset by the one-pixel border.
 */
package com.ixtalin.ViewNet;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

public class WholeEDLPanel extends JPanel implements MouseMotionListener, MouseListener {
    Machine m_machine;
    MachinePanel m_machine_panel;

    public static final int c_edl_height = 4;
    public static final int c_edl_spacing = 3;

    // margin added on each side of the whole view, as a fraction of the EDL length
    public static final int c_extra_view_divisor = 65;

    private int m_number_of_tracks;
    private long m_start_select = -1;
    private long m_end_select = -1;
    private long m_selection_start_point = -1;
    private long m_view_start = -1;
    private long m_view_stop = -1;
    /**
     * A start above the stop marks the span as unset, and paintComponent returns after drawing the
     * border.
     */
    private long m_whole_view_start = Long.MAX_VALUE;
    private long m_whole_view_stop = 0;
    private long m_true_head;
    private long m_true_tail;
    private String m_start_text;
    private String m_stop_text;
    /**
     * -1 means the head and tail labels must be rebuilt on the next paint; EDLViewChanged resets
     * it.
     */
    private int m_stop_text_width = -1;
    private long m_playhead = 0;
    /**
     * Column where the playhead was last placed, kept so PlayheadChanged can repaint the old
     * column and erase the line.
     */
    private int m_playhead_pix = 0;

    static Color c_event_color = new Color(128, 128, 128);
    static Color c_fade_color = new Color(75, 255, 75);
    static Color c_select_over_color = new Color(255, 255, 0);
    static Color c_view_over_color = new Color(220, 220, 255);

    public WholeEDLPanel(Machine machine,
						 MachinePanel machine_panel) {
		m_machine = machine;
		m_machine_panel = machine_panel;
		setBackground(Color.white);
		m_number_of_tracks = machine.GetNumberOfTracks();
		// One bar per track, a gap above each bar and below the last, plus 2 for the border; for
		// example, 2 tracks give 4*2 + 3*3 + 2 = 19.
		int height = c_edl_height * m_number_of_tracks + c_edl_spacing * (m_number_of_tracks + 1) + 2;
		setMinimumSize(new Dimension(0, 0));
		setPreferredSize(new Dimension(0, height));
		setMaximumSize(new Dimension(100000, height));
		addMouseMotionListener(this);
		addMouseListener(this);
    }

    public void PlayheadChanged(long playhead,
								long view_start,
								long view_stop) {
		Dimension d = getSize();
		int avail_width = d.width - 2;
		m_playhead = playhead;
		int	playhead_pix_old = m_playhead_pix;
		// The +1 skips the left border; for example, span 0..1000 at width 202 (avail 200) puts
		// sample 500 at 500*200/1000 + 1 = 101.
		m_playhead_pix = (int) (((m_playhead - m_whole_view_start) * avail_width) / (m_whole_view_stop - m_whole_view_start)) + 1;
		if(m_playhead_pix != playhead_pix_old) {
			// Repainting both one-pixel columns erases the old line and draws the new one.
			repaint(new Rectangle(playhead_pix_old, 0, 1, d.height));
			repaint(new Rectangle(m_playhead_pix, 0, 1, d.height));
		}

		if(view_start != m_view_start || view_stop != m_view_stop) {
			// Repaint the union of the old and new view ranges so both the uncovered and the newly
			// covered areas redraw.
			long min_start = m_view_start;
			if(view_start < min_start) {			
				min_start = view_start;
			}
			long max_stop = m_view_stop;
			if(view_stop > max_stop) {			
				max_stop = view_stop;
			}
			
			int start_pix = (int)(((min_start - m_whole_view_start) * avail_width) / (m_whole_view_stop - m_whole_view_start)) + 1;	
			int stop_pix = (int)(((max_stop - m_whole_view_start) * avail_width) / (m_whole_view_stop - m_whole_view_start)) + 1;
					
			m_view_start = view_start;
			m_view_stop = view_stop;
			repaint(new Rectangle(start_pix, 0, stop_pix - start_pix + 1, d.height));
		}
    }
    
    public void EDLViewChanged(long head,
							   long tail,
							   long view_start,
							   long view_stop) {
    	
    	// Pads each end by 1/65 of the length; for example, head 0 and tail 6500 give a whole view
    	// of -100..6600.
    	m_whole_view_start = head - ((tail - head) / c_extra_view_divisor);
    	m_whole_view_stop = tail + ((tail - head) / c_extra_view_divisor);
		m_true_head = head;
    	m_true_tail = tail;
    	// Forces the labels to be reformatted from the new head and tail.
    	m_stop_text_width = -1;
		m_view_start = view_start;
		m_view_stop = view_stop;
    	repaint();
    }

    protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Dimension d = getSize();

		int avail_width = d.width - 2;
		int edl_y;

		g.setColor(ViewNetWindow.light_grey);
		g.drawLine(0, 0, d.width - 1, 0);
		g.drawLine(0, 1, 0, d.height - 2);
		g.setColor(ViewNetWindow.dark_grey);
		g.drawLine(1, d.height - 1, d.width - 1, d.height - 1);
		g.drawLine(d.width - 1, 0, d.width - 1, d.height - 2);

		if(m_whole_view_start >= m_whole_view_stop) {
			return;
		}

		// The view highlight is drawn only where it overlaps the whole span, clamped to its edges.
		if(m_view_start <= m_whole_view_stop && m_view_stop >= m_whole_view_start) {
			long samp_start = m_view_start;
			if(samp_start < m_whole_view_start) {
				samp_start = m_whole_view_start;
			}
			long samp_stop = m_view_stop;
			if(samp_stop > m_whole_view_stop) {
				samp_stop = m_whole_view_stop;
			}
			
			int pix_start = (int)(((samp_start - m_whole_view_start) * avail_width) / (m_whole_view_stop - m_whole_view_start));
			int	pix_stop = (int)(((samp_stop - m_whole_view_start) * avail_width) / (m_whole_view_stop - m_whole_view_start));
			g.setColor(c_view_over_color);
			g.fillRect(1 + pix_start, 1, pix_stop - pix_start + 1, d.height - 2);
		}

		if(m_start_select != -1 && m_start_select <= m_whole_view_stop && m_end_select >= m_whole_view_start) {
			long samp_start = m_start_select;
			if(samp_start < m_whole_view_start) {
				samp_start = m_whole_view_start;
			}
			long samp_stop = m_end_select;
			if(samp_stop > m_whole_view_stop) {
				samp_stop = m_whole_view_stop;
			}
			
			int pix_start = (int)(((samp_start - m_whole_view_start) * avail_width) / (m_whole_view_stop - m_whole_view_start));
			int	pix_stop = (int)(((samp_stop - m_whole_view_start) * avail_width) / (m_whole_view_stop - m_whole_view_start));
			// In XOR mode, drawing white turns white pixels into the select colour and shifts
			// others, such as the view highlight, to a different colour, so the selection stays
			// visible over both.
			g.setXORMode(c_select_over_color);
			g.setColor(Color.white);
			g.fillRect(1 + pix_start, 1, pix_stop - pix_start + 1, d.height - 2);
			g.setPaintMode();
		}

		EDL edl;
		EditEvent event;
		int num_events;
		
		for(int track = 0; track < m_number_of_tracks; ++track) {
			// 4 is the border plus the first gap; for example, track 2 starts at 4 + 2*7 = 18.
			edl_y = 4 + track * (c_edl_height + c_edl_spacing);
			edl = m_machine_panel.GetEDL(track);

			// draw the edl
			if(edl != null) {
				num_events = edl.GetNumEvents();
				for(int event_index = 0; event_index < num_events; ++event_index) {
					event = edl.GetEditEvent(event_index);
					int ramp_up_length = event.GetRampUpLength();
					int ramp_down_length = event.GetRampDownLength();
					
					long edit_point = event.GetEditPoint();
					// The drawn extent includes the fades, reaching back from the ramp-up end and
					// forward past the ramp-down start by their lengths.
					long event_begin = edit_point + event.GetRampUpEndOffset() - ramp_up_length;
					long event_end = (edit_point + event.GetEventLength() - event.GetRampDownStartOffset() + ramp_down_length);
					int pix_start = (int)(((event_begin - m_whole_view_start) * avail_width) / (m_whole_view_stop - m_whole_view_start));
					int	pix_stop = (int)(((event_end - m_whole_view_start) * avail_width) / (m_whole_view_stop - m_whole_view_start));
					int ramp_up_length_pix = 0;
					int ramp_down_length_pix = 0;
					if(ramp_up_length > 0) {
						ramp_up_length_pix = 1;
					}
					if(ramp_down_length > 0) {
						ramp_down_length_pix = 1;
					}
					int ramp_width = ramp_up_length_pix + ramp_down_length_pix;
					// The event's pixel span is split into (ramps + 1) parts, and each fade takes
					// one part, capped at 3 pixels; for example, 20 pixels with both ramps gives
					// 20/3 = 6, capped to 3, while 4 pixels gives 1 each.
					ramp_width = (pix_stop - pix_start) / (ramp_width + 1);
					if(ramp_width > 3) {
						ramp_width = 3;
					}
					ramp_up_length_pix *= ramp_width;
					ramp_down_length_pix *= ramp_width;

					if(ramp_up_length_pix > 0) {
						g.setColor(c_fade_color);
						g.fillRect(1 + pix_start, edl_y, ramp_up_length_pix, c_edl_height);
						pix_start += ramp_up_length_pix;
					}
					if(ramp_down_length_pix > 0) {
						g.setColor(c_fade_color);
						g.fillRect(1 + pix_stop + 1 - ramp_down_length_pix, edl_y, ramp_down_length_pix, c_edl_height);
						pix_stop -= ramp_down_length_pix;
					}
					// The body is drawn only if pixels remain after the fade ends are taken off.
					if(pix_stop >= pix_start) {
						g.setColor(c_event_color);
						g.fillRect(1 + pix_start, edl_y, pix_stop - pix_start + 1, c_edl_height);
						}
				}
			}
		}

        // Outside the span, the line goes to -1 (off the left edge) or avail_width + 1 (the right
        // border column).
        if (m_playhead < m_whole_view_start) {
            m_playhead_pix = -1;
        } else if (m_playhead > m_whole_view_stop) {
            m_playhead_pix = avail_width + 1;
        } else {
            m_playhead_pix = (int) (((m_playhead - m_whole_view_start) * avail_width) / (m_whole_view_stop - m_whole_view_start)) + 1;
        }
        g.setColor(ViewNetWindow.dark_green);
        g.drawLine(m_playhead_pix, 0, m_playhead_pix, d.height - 1);

		g.setColor(Color.black);
		
		// The labels are cached until EDLViewChanged. The reserved right-label width is a fixed
		// estimate, 90 with subframes and 72 without, rather than a measured one.
		if(m_stop_text_width == -1) {
			m_start_text = m_machine_panel.ConvertToString(m_true_head);
			m_stop_text = m_machine_panel.ConvertToString(m_true_tail);

			if(m_machine_panel.GetShowSubframes()) {
				m_stop_text_width = 90;
			} else {
				m_stop_text_width = 72;
			}
		}
		
		g.drawString(m_start_text, 3, d.height - 3);
		g.drawString(m_stop_text, d.width - 3 - m_stop_text_width, d.height - 3);
    }

    public void EDLChanged(int track_num) {
	Dimension current_size = getSize();
	// Same y formula as paintComponent, so only that track's bar row is repainted.
	int edl_y = 4 + track_num * (c_edl_height + c_edl_spacing);

	repaint(0, edl_y, current_size.width, c_edl_height);
    }

    private long GetSampleFromPixel(int x) {
		Dimension d = getSize();
		int avail_width = d.width - 2;
		// Inverse of the sample mapping; for example, span -100..6600 with avail 200 maps x = 101
		// to 100*6700/200 - 100 = 3250.
		return (x - 1) * (m_whole_view_stop - m_whole_view_start) / avail_width + m_whole_view_start;
    }

	public void mousePressed(MouseEvent e) {
		// A press starts a zero-width selection at the pressed sample.
		m_selection_start_point = GetSampleFromPixel(e.getX());
		m_start_select = m_selection_start_point;
		m_end_select = m_selection_start_point;	
		repaint();
    }

    public void mouseDragged(MouseEvent e) {
		// -1 means no press is in progress.
		if(m_selection_start_point != -1) {
			long point = GetSampleFromPixel(e.getX());
			if(point < m_selection_start_point) {
				m_start_select = point;
				m_end_select = m_selection_start_point;
			} else {
				m_start_select = m_selection_start_point;
				m_end_select = point;
			}
			repaint();
		}
    }
    
    public void mouseReleased(MouseEvent e) {
    	long start_select;
    	long end_select;
		if(m_selection_start_point != -1) {
			long point = GetSampleFromPixel(e.getX());
			// Orders the ends so ViewSelected always receives start <= end, whichever way the drag
			// went.
			if(point < m_selection_start_point) {
				start_select = point;
				end_select = m_selection_start_point;
			} else {				
				start_select = m_selection_start_point;
				end_select = point;
			}
			// The local highlight state is cleared before the hand-off; this method requests no
			// repaint itself.
			m_start_select = -1;
			m_end_select = -1;
			m_selection_start_point = -1;
			m_machine_panel.ViewSelected(start_select, end_select, true);
		}
    }

    public void mouseMoved(MouseEvent e) {
    }
    
    public void mouseClicked(MouseEvent e) {
    }
    
    public void mouseEntered(MouseEvent e) {
    }
    
    public void mouseExited(MouseEvent e) {
    }

}
