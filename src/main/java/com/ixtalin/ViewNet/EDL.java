package com.ixtalin.ViewNet;

import java.util.Vector;

/////////////////////////////////////////////////////////////////////////
////////  Class:     EDL
////////  Package:   com.ixtalin.ViewNet
/////////////////////////////////////////////////////////////////////////
////////
////////  Holds complete EDL information
////////
/////////////////////////////////////////////////////////////////////////


public class EDL {
	
	
	/**
	 * After RemoveEvent the event array can be longer than m_num_events; only the first
	 * m_num_events entries count. Gain and mute lists are fixed after construction.
	 */
	private String m_track_name;
	private long m_start_time;
	private int m_num_events;
	private EditEvent[] m_event_list;
	
	private int m_num_gains;
	private GainEvent[] m_gain_list;
	
	private int m_num_mutes;
	private GainEvent[] m_mute_list;

	/////////////////////////////////////////////////////////////////////
   	////////  Method:   constructor
   	////////  Class:    EDL
   	////////  Purpose:  Constructs and EDL object.  If "events" is null,
	////////            then track name is set to "*Blank*" and event list
	////////            is set to length zero
	////////////////////////////////////////////////////////////////////


	public EDL (	String track_name,
								long start_time,
								Vector events,
								Vector gains,
								Vector mutes) {
		
		// A null or empty event list replaces whatever track name was passed with "*Blank*".
		if((events==null) || (events.size()==0)){
			track_name = "*Blank*";
		}

		m_track_name = track_name;
		// Used only when there are no events; otherwise start and stop come from the first and
		// last events.
		m_start_time = start_time;
		
		if(events == null){
			m_num_events = 0;
		}
		else{
			m_num_events = events.size();
		}
		// The array holds the same event objects as the vector, in vector order, so ApplySlip
		// moves objects the caller may still hold.
		m_event_list = new EditEvent[m_num_events];
		for(int i=0; i<m_num_events; i++){
			// Every element must be an EditEvent, or the cast throws ClassCastException.
			m_event_list[i] = (EditEvent)events.elementAt(i);
		}
		
		if(gains == null){
			m_num_gains = 0;
		}
		else{
			m_num_gains = gains.size();
		}
		m_gain_list = new GainEvent[m_num_gains];
		for(int i=0; i<m_num_gains; i++){
			m_gain_list[i] = (GainEvent)gains.elementAt(i);
		}

		if(mutes == null){
			m_num_mutes = 0;
		}
		else{
			m_num_mutes = mutes.size();
		}
		m_mute_list = new GainEvent[m_num_mutes];
		for(int i=0; i<m_num_mutes; i++){
			// Mutes are stored as GainEvent objects, like gains.
			m_mute_list[i] = (GainEvent)mutes.elementAt(i);
		}
	}


	/////////////////////////////////////////////////////////////////////
   	////////  Method:   GetTrackName
   	////////  Class:    EDL
   	////////  Purpose:  returns the track name
	////////////////////////////////////////////////////////////////////
		   
	public final String GetTrackName(){
		return m_track_name;
	}


	/////////////////////////////////////////////////////////////////////
   	////////  Method:   GetNumEvents
   	////////  Class:    EDL
   	////////  Purpose:  Return the number of events
	////////////////////////////////////////////////////////////////////

	
	public final int GetNumEvents(){
		return m_num_events;
	}


	/////////////////////////////////////////////////////////////////////
   	////////  Method:   GetEditEvent
   	////////  Class:    EDL
   	////////  Purpose:  Return the indicated event
	////////////////////////////////////////////////////////////////////

	
	public final EditEvent GetEditEvent(int index){
		return m_event_list[index];
	}

	
	/////////////////////////////////////////////////////////////////////
   	////////  Method:   GetStartTime
   	////////  Class:    EDL
   	////////  Purpose:  Return the start time
	////////////////////////////////////////////////////////////////////

	public long GetStartTime(){
		// Start is where the first event's ramp up begins: edit point + ramp-up end offset −
		// ramp-up length, e.g. 1000 + 200 − 150 = 1050.
		if(m_num_events>0){
			EditEvent event = m_event_list[0];
			long start_time =	event.GetEditPoint() +
												event.GetRampUpEndOffset() -
												event.GetRampUpLength();
			return start_time;
		}
		// With no events, start and stop both equal m_start_time, giving zero length.
		return m_start_time;
	}


	/////////////////////////////////////////////////////////////////////
   	////////  Method:   GetStopTime
   	////////  Class:    EDL
   	////////  Purpose:  Return the stop time
	////////////////////////////////////////////////////////////////////

	public long GetStopTime(){
		if(m_num_events>0){
			// Stop is where the last event's ramp down ends: edit point + length − ramp-down start
			// offset + ramp-down length, e.g. 1000 + 5000 − 300 + 100 = 5800.
			EditEvent event = m_event_list[m_num_events-1];
			return event.GetEditPoint() + event.GetEventLength()
				- event.GetRampDownStartOffset()
				+ event.GetRampDownLength();
		}
		return m_start_time;
	}


	/////////////////////////////////////////////////////////////////////
   	////////  Method:   ApplySlip
   	////////  Class:    EDL
   	////////  Purpose:  Applies the indicated slip to all of the events
	////////////////////////////////////////////////////////////////////

	public final void ApplySlip(long new_slip){
		// Each event is changed in place; gains and mutes are not moved.
		for(int i=0; i<m_num_events; i++){
			m_event_list[i].ApplySlip(new_slip);
		}
	}


	/////////////////////////////////////////////////////////////////////
   	////////  Method:   GetEventIndex
   	////////  Class:    EDL
   	////////  Purpose:  Return the index for the indicated edit event
	////////            returns -1 if it was not found
	////////////////////////////////////////////////////////////////////

	public final int GetEventIndex(EditEvent event){
		for(int i=0; i<m_num_events; i++){
			// Compares references, not equals, so only the very same object is found.
			if(m_event_list[i]==event){
				return i;
			}
		}
		return -1;
	}


	/////////////////////////////////////////////////////////////////////
   	////////  Method:   InsertEvent
   	////////  Class:    EDL
   	////////  Purpose:  add a new event into a list at the indicated index
	////////////////////////////////////////////////////////////////////

	public void InsertEvent(EditEvent event, int index){
		
		// index must be from 0 to m_num_events; outside that the store below throws. The new array
		// is exactly one longer than the count.
		EditEvent[] new_event_list = new EditEvent[m_num_events+1];

		for(int i=0; i<index; i++){
			new_event_list[i] = m_event_list[i];
		}
		new_event_list[index] = event;
		// Entries from index onward shift one slot right.
		for(int i=index+1; i<m_num_events+1; i++){
			new_event_list[i] = m_event_list[i-1];
		}

		m_event_list = new_event_list;
		m_num_events++;
	}


	/////////////////////////////////////////////////////////////////////
   	////////  Method:   RemoveEvent
   	////////  Class:    EDL
   	////////  Purpose:  remove the indicated event
	////////////////////////////////////////////////////////////////////

	public void RemoveEvent(int index){
		// Shifts later entries left in place; the array is not shrunk, only the count drops.
		for(int i=index; i<m_num_events-1; i++){
			m_event_list[i] = m_event_list[i+1];
		}
		m_num_events--;
	}


	/////////////////////////////////////////////////////////////////////
   	////////  Method:   GetNumGains
   	////////  Class:    EDL
   	////////  Purpose:  Return the number of gain events
	////////////////////////////////////////////////////////////////////

	public final int GetNumGains(){
		return m_num_gains;
	}


	/////////////////////////////////////////////////////////////////////
   	////////  Method:   GetGainPosition
   	////////  Class:    EDL
   	////////  Purpose:  Return the indexed gain position
	////////////////////////////////////////////////////////////////////

	public final long GetGainPosition(int index){
		return m_gain_list[index].GetPosition();
	}


	/////////////////////////////////////////////////////////////////////
   	////////  Method:   GetGainLevel
   	////////  Class:    EDL
   	////////  Purpose:  Return the indexed gain level
	////////////////////////////////////////////////////////////////////

	public final float GetGainLevel(int index){
		return m_gain_list[index].GetLevel();
	}


	/////////////////////////////////////////////////////////////////////
   	////////  Method:   GetGainPixPosition
   	////////  Class:    EDL
   	////////  Purpose:  Return the indexed gain position in pixels
	////////            using the supplied data
	////////////////////////////////////////////////////////////////////

	public final long GetGainPixPosition(	int index,
																			double pix_div_sample,
																			int token){
		// token is passed through to GainEvent unchanged.
		return m_gain_list[index].GetPixPosition(pix_div_sample, token);
	}


	/////////////////////////////////////////////////////////////////////
   	////////  Method:   GetGainPixLevel
   	////////  Class:    EDL
   	////////  Purpose:  Return the indexed gain level in pixels
	////////            using the supplied data
	////////////////////////////////////////////////////////////////////

	public final int GetGainPixLevel(int index, int edl_height){
		return m_gain_list[index].GetPixLevel(edl_height);
	}


	/////////////////////////////////////////////////////////////////////
   	////////  Method:   GetNumMutes
   	////////  Class:    EDL
   	////////  Purpose:  Return the number of mute events
	////////////////////////////////////////////////////////////////////

	public final int GetNumMutes(){
		return m_num_mutes;
	}


	/////////////////////////////////////////////////////////////////////
   	////////  Method:   GetMutePosition
   	////////  Class:    EDL
   	////////  Purpose:  Return the indexed mute position
	////////////////////////////////////////////////////////////////////

	public final long GetMutePosition(int index){
		return m_mute_list[index].GetPosition();
	}


	/////////////////////////////////////////////////////////////////////
   	////////  Method:   GetMuteLevel
   	////////  Class:    EDL
   	////////  Purpose:  Return the indexed mute level
	////////////////////////////////////////////////////////////////////

	public final float GetMuteLevel(int index){
		return m_mute_list[index].GetLevel();
	}


	/////////////////////////////////////////////////////////////////////
   	////////  Method:   GetMutePixPosition
   	////////  Class:    EDL
   	////////  Purpose:  Return the indexed mute position in pixels
	////////            using the supplied data
	////////////////////////////////////////////////////////////////////

	public final long GetMutePixPosition(	int index,
																				double pix_div_sample,
																				int token){
		return m_mute_list[index].GetPixPosition(pix_div_sample, token);
	}


	/////////////////////////////////////////////////////////////////////
   	////////  Method:   GetMutePixLevel
   	////////  Class:    EDL
   	////////  Purpose:  Return the indexed mute level in pixels
	////////            using the supplied data
	////////////////////////////////////////////////////////////////////

	public final int GetMutePixLevel(int index, int edl_height){
		return m_mute_list[index].GetPixLevel(edl_height);
	}


}
