package com.ixtalin.ViewNet;

public class EditEvent
{
 public String m_event_name;
 private long m_edit_point;
 private long m_unslipped_edit_point;
 private int m_event_len;
 private int m_ramp_up;
 private int m_ramp_down;
 private int m_ramp_up_end_offset;
 private int m_ramp_down_start_offset;
 /**
  * Starts at -1. Each setter that moves the event in time decrements it, and SetPixValues sets it
  * to the redraw token. After a timing change it has therefore moved away from the value
  * SetPixValues stored.
  */
 private int m_draw_token;
 
 	private long m_ramp_up_begin_pix;
 	private int m_event_begin_pix;
 	private int m_ramp_up_end_offset_pix;
 	private int m_ramp_down_start_offset_pix;
 	private int m_event_end_pix;
 	private int m_ramp_down_end_offset_pix;

 private float m_ramp_up_end_gain;
 private float m_ramp_down_start_gain;
 private boolean m_is_muted;
 private int m_data_set_offset;
 private String m_data_set_name;
 private String m_volume_name;
 private boolean m_is_cued;
 private int m_track_num;
 private boolean m_false_tally;
 
 public EditEvent()
 {
  m_event_name			 	= "";
  m_edit_point 				= 0;
  m_unslipped_edit_point 	= 0;
  m_event_len				= 0;
  m_ramp_up					= 0;
  m_ramp_down				= 0;
  m_ramp_up_end_offset		= 0;
  m_ramp_down_start_offset	= 0;
  m_draw_token				= -1;
  m_ramp_up_end_gain		= 1;
  m_ramp_down_start_gain	= 1;
  m_is_muted 	= false;
  m_data_set_offset 		= 0;
  m_data_set_name			= "";
  m_volume_name				= "";
  m_is_cued		 			= false;
  m_track_num 		 		= 0;
  m_false_tally				= false;
 }
 
 /**
  * The copy takes timing and state but not the pixel values, which stay 0, and its draw token is
  * reset to -1. SetPixValues must run before its pixel getters are used.
  */
 public EditEvent(EditEvent event)
 {
  m_event_name			 	= event.m_event_name;
  m_edit_point 				= event.m_edit_point;
  m_unslipped_edit_point 	= event.m_unslipped_edit_point;
  m_event_len				= event.m_event_len;
  m_ramp_up					= event.m_ramp_up;
  m_ramp_down				= event.m_ramp_down;
  m_ramp_up_end_offset		= event.m_ramp_up_end_offset;
  m_ramp_down_start_offset	= event.m_ramp_down_start_offset;
  m_draw_token				= -1;
  m_ramp_up_end_gain		= event.m_ramp_up_end_gain;
  m_ramp_down_start_gain	= event.m_ramp_down_start_gain;
  m_is_muted 	= event.m_is_muted;
  m_data_set_offset 		= event.m_data_set_offset;
  m_data_set_name			= event.m_data_set_name;
  m_volume_name				= event.m_volume_name;
  m_is_cued		 			= event.m_is_cued;
  m_track_num 		 		= event.m_track_num;
  m_false_tally				= event.m_false_tally;
 }
 
 public final void SetEventName(String nm)	{ m_event_name = nm; }
 
 /**
  * Setting the edit point also resets the unslipped point, dropping any earlier slip. ApplySlip
  * has to be called again to reapply an offset.
  */
 public final void SetEditPoint(long edpt)
 {
  m_edit_point = edpt;
  m_unslipped_edit_point = edpt;
  m_draw_token--;
 }
 
 public final void SetEventLength(int len)	{ m_event_len = len; m_draw_token--; }
 public final void SetRampUpLength(int len)	{ m_ramp_up = len; m_draw_token--; } 
 public final void SetRampDownLength(int len) { m_ramp_down = len; m_draw_token--; }
 public final void SetRampUpEndOffset(int len) { m_ramp_up_end_offset = len; m_draw_token--; }
 public final void SetRampDownStartOffset(int len) { m_ramp_down_start_offset = len; m_draw_token--; }
 public final void SetRampUpEndGain(float n)	{ m_ramp_up_end_gain = n; } // don't need to redraw for this
 public final void SetRampDownStartGain(float n) { m_ramp_down_start_gain = n; } // don't need to redraw for this 
 public final void SetMuted(boolean want_mute) { m_is_muted = want_mute; } // don't need to redraw for this
 /**
  * These setters leave the draw token unchanged.
  */
 public final void SetDataSetOffset(int nm) { m_data_set_offset = nm; }
 public final void SetDataSetName(String nm) { m_data_set_name = nm; }
 public final void SetVolumeName(String nm) { m_volume_name = nm; }
 public final void SetCued(boolean want_cued) { m_is_cued = want_cued; } // don't need to redraw for this 
 public final void SetTrackNum(int num) { m_track_num = num; }
 
 public final void SetFalseTally() { m_false_tally = true; }
 
 public final String GetEventName() { return m_event_name; }
 public final long GetEditPoint() { return m_edit_point; }
 public final long GetUnslippedEditPoint() { return m_unslipped_edit_point; }
 public final int GetEventLength() { return m_event_len; }
 public final int GetRampUpLength() { return m_ramp_up; }
 public final int GetRampDownLength() { return m_ramp_down; }
 public final int GetRampUpEndOffset() { return m_ramp_up_end_offset; }
 public final int GetRampDownStartOffset() { return m_ramp_down_start_offset; }
 
 public final float GetRampUpEndGain() { return m_ramp_up_end_gain; }
 public final float GetRampDownStartGain() { return m_ramp_down_start_gain; }
 public final boolean IsMuted() { return m_is_muted; }
 
 public final int GetDataSetOffset() { return m_data_set_offset; }
 public final String GetDataSetName() { return m_data_set_name; }
 public final String GetVolumeName() { return m_volume_name; }
 public final boolean IsCued() { return m_is_cued; }
 public final int GetDrawToken() { return m_draw_token; }
 public final int GetTrackNum() { return m_track_num; }
 public final boolean IsFalseTally() { return m_false_tally; }
 
 /**
  * With edit point 1000, ramp-up end offset 50 and ramp-up 200, the ramp up begins at 850. With
  * length 500, ramp-down start offset 50 and ramp-down 200, GetRampDownEnd gives 1650 and
  * GetEndEditPoint gives 1500.
  */
 public final long GetRampUpBegin() { return m_edit_point + m_ramp_up_end_offset - m_ramp_up; }
 public final long GetRampDownEnd() { return m_edit_point + m_event_len - m_ramp_down_start_offset + m_ramp_down; }
 public final long GetEndEditPoint() { return m_edit_point + m_event_len; }
 

 	// GetRampUpBeginPix returns the pixel value that corresponds to the beginning
 	// of the ramp up relative to time zero.
 	// NOTE: This could be negative if the event begins in the middle of the
 	// sequence.
 	
 	public final long GetRampUpBeginPix() { return m_ramp_up_begin_pix; }
 	
 	// GetEventBeginOffsetPix returns the value (in units of pixels) relative
    // to the ramp up begin pixel where the event begins.

    public final int GetEventBeginOffsetPix() { return m_event_begin_pix; }

 	// GetRampUpEndOffsetPix returns the value (in units of pixels) relative
    // to the ramp up begin pixel where the ramp up ends.
 	
    public final int GetRampUpEndOffsetPix() { return m_ramp_up_end_offset_pix; }
 
    // GetRampDownBeginOffsetPix returns the value (in units of pixels) relative
    // to the ramp up begin pixel where the ramp down begins.
 	
    public final int GetRampDownBeginOffsetPix() { return m_ramp_down_start_offset_pix; }
    
    // GetEventEndOffsetPix returns the value (in units of pixels) relative
    // to the ramp up begin pixel where the event ends.
    
    public final int GetEventEndOffsetPix() { return m_event_end_pix; }
    
    // GetRampDownEndOffsetPix returns the value (in units of pixels) relative
    // to the ramp up begin pixel where the ramp down ends.
    
    public final int GetRampDownEndOffsetPix() { return m_ramp_down_end_offset_pix; }
    
    // SetPixValues changes the pixel values for all of this event's beginning, end, and
    // ramp points to correspond to the conditions as they are now.
    
    public final void SetPixValues(double pix_div_sample, int redraw_token)
    {
    	
    	// Every result truncates toward zero, and all values after the first are relative to the
    	// ramp-up begin. With pix_div_sample 0.01 and the numbers above, the values come out as
    	// begin 8 (from 8.5), event begin 1 (150 samples), ramp-up end 2, ramp-down end 8 (800
    	// samples), event end 6 (650 samples) and ramp-down start 6.
    	m_ramp_up_begin_pix = (long)((long)(m_edit_point + m_ramp_up_end_offset - m_ramp_up) * pix_div_sample);
    	m_event_begin_pix = (int)((m_ramp_up - m_ramp_up_end_offset) * pix_div_sample);
    	m_ramp_up_end_offset_pix = (int)(m_ramp_up * pix_div_sample);
    	m_ramp_down_end_offset_pix = (int)((m_event_len - m_ramp_up_end_offset + m_ramp_up - m_ramp_down_start_offset + m_ramp_down) * pix_div_sample);
    	m_event_end_pix = (int)((m_event_len - m_ramp_up_end_offset + m_ramp_up) * pix_div_sample);
    	// Derived from the ramp-down end, so the ramp-down width is always exactly
    	// (int)(m_ramp_down * pix_div_sample) pixels, whatever truncation did to the end value.
    	m_ramp_down_start_offset_pix = m_ramp_down_end_offset_pix - (int)(m_ramp_down * pix_div_sample);
    	m_draw_token = redraw_token;
    }
    
    // ApplySlip moves this event's edit point to the unslipped edit point minus the given
    // offset, leaving the unslipped edit point unchanged.
    
    public final void ApplySlip(long ctrl_ltc_offset)
    {
    	// Always measured from the unslipped point, so repeated calls do not accumulate. Unslipped
    	// 1000 with offset 30 gives 970 every time.
    	m_edit_point = m_unslipped_edit_point - ctrl_ltc_offset;
    	m_draw_token--;
    }
}
