package com.ixtalin.ViewNet;

import com.ixtalin.TimeCode.TimeCodeData;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;

public class ViewNetPreferences
{
	/**
	 * This is returned for a missing description, and it is turned back into null when passed to
	 * SetMachineDescriptions.
	 */
	private static final String c_undefined_desc = "Undefined";
	/**
	 * This is written first in every file. Files with a higher version are rejected on load. The
	 * network id, from_server flags and server IP are read only for version 1 or above.
	 */
	private static final int c_preferences_version = 1;

	//----------------------------------------------------------------------------------------
	// Preferences data
	//----------------------------------------------------------------------------------------
	private int m_network_id = 0;							// Network id of the machine that saved the preferences
	private int m_net_delay_compensation;
	private int m_offline_warn;
	// Offline warning mode
	public  static final int c_offline_warn_always = 0;
	public  static final int c_offline_warn_stage = 1;
	public  static final int c_offline_warn_never = 2;
	private boolean m_slave_transport_drives_master;		// Slave transport commands go to master regardless of which transport is selected
	private boolean m_follows_playhead;						// View follows the playhead
	private boolean m_pages_with_playhead;					// View pages with the playhead
	private boolean m_show_subframes;						// Show subframe component of timecode
	private boolean m_show_feet_frames;
	private boolean m_show_splice_points;
	private boolean m_show_gains;							// Display gain faders
	private boolean m_show_mutes;							// Display mutes
	private int m_nudge_hours;
	private int m_nudge_minutes;
	private int m_nudge_seconds;
	private int m_nudge_frames;
	private int m_nudge_subframes;
	private int m_coarse_nudge_hours;
	private int m_coarse_nudge_minutes;
	private int m_coarse_nudge_seconds;
	private int m_coarse_nudge_frames;
	private int m_coarse_nudge_subframes;
	private int m_propogate_edit_tracks;					// Propogation mode for edit tracks
	private int m_propogate_in_out;							// Propogation mode for the global in and out
	// Propogation modes
	public  static final int c_propogate_never = 0;
	public  static final int c_propogate_on_set = 1;
	public  static final int c_propogate_on_edit = 2;
	/**
	 * This index shifts down when an earlier set is deleted, and resets to -1 when its own set is
	 * deleted.
	 */
	private int m_stage_filter;								// Index of the machine set used as stage filter, or -1 for no filter
	private int m_server_ip = 0;							// IP address of the ViewNet Audio server
	private Vector m_machine_sets;							// Vector of MachineSet objects
	private Vector m_machine_descriptions;					// Vector of objects of type MachineDescription
	private String [] m_function_key_macros;

	// Which machine sets are accepted when loading preferences
	private static final int c_no_machine_sets    = 0;		// No machine sets are accepted
	private static final int c_allowed_machine_sets  = 1;		// Only allowed non-server machine sets are accepted
	private static final int c_all_machine_sets   = 2;		// All machine sets and the stage filter are accepted

	/**
	 *  Default class constructor
	 */
	public ViewNetPreferences()
	{
		// Passing true also creates the machine set vector and clears the stage filter.
		SetDefaults(true);
	}

	/*************************************************************************************************************
	*   Function:       SetNetworkId
	*
	*   Description:	Sets the network id of this machine. If no server IP is set yet, the server IP
	*					defaults to the network id with the lowest byte cleared.
	*
	*************************************************************************************************************/
	public void SetNetworkId(int network_id)
	{
		m_network_id = network_id;

		// The server IP is derived only while none is set, so a loaded or explicit server IP is
		// kept. Example: network id 0x0A01020F gives server IP 0x0A010200.
		if (m_server_ip == 0)
			m_server_ip = network_id & 0xffffff00;
	}

	/*************************************************************************************************************
	*   Function:       SetDefaults
	*
	*   Description:   Initializes the preferences data to the default values
	*
	*   Parameters:		startup - true when this is being called to initialize a new object.
	*					          false when being called to implement the Preferences Load Defaults command.
	*************************************************************************************************************/
	public synchronized void SetDefaults (boolean startup)
	{
		m_net_delay_compensation      = 300;
		m_offline_warn                = c_offline_warn_stage;
		m_slave_transport_drives_master = false;
		m_follows_playhead		  = true;
		m_pages_with_playhead	  = false;
		m_show_subframes			  = false;
		m_show_feet_frames		  = false;
		m_show_splice_points		  = false;
		m_show_gains			  = true;
		m_show_mutes			  = true;
		m_nudge_hours			  = 0;
		m_nudge_minutes			  = 0;
		m_nudge_seconds			  = 0;
		m_nudge_frames			  = 1;
		m_nudge_subframes			  = 0;
		m_coarse_nudge_hours	  = 0;
		m_coarse_nudge_minutes	  = 0;
		m_coarse_nudge_seconds	  = 1;
		m_coarse_nudge_frames	  = 0;
		m_coarse_nudge_subframes  = 0;
		m_propogate_edit_tracks	  = c_propogate_never;
		m_propogate_in_out		  = c_propogate_on_edit;

		// Only a new object resets the machine sets and stage filter. The Load Defaults command
		// keeps them.
		if (startup)
		{
			m_machine_sets = new Vector();
			m_stage_filter = -1;
		}

		// Machine descriptions and function key macros are cleared in both cases.
		m_machine_descriptions  = new Vector();
		// There is one entry per function key. Save and load always handle exactly 12.
		m_function_key_macros = new String[12];

		for (int i=0 ; i<12 ; i++)
			m_function_key_macros[i] = null;
	}

	/*************************************************************************************************************
	*   Accessor functions
	*************************************************************************************************************/
	public synchronized int            GetNetDelayCompensation ()         { return m_net_delay_compensation; }
	public synchronized int            GetOfflineWarn ()                  { return m_offline_warn; }
	public synchronized boolean        GetSlaveTransportDrivesMaster ()   { return m_slave_transport_drives_master; }
	public synchronized boolean        GetViewFollowsPlayhead ()          { return m_follows_playhead; }
	public synchronized boolean        GetViewPagesWithPlayhead ()        { return m_pages_with_playhead; }
	public synchronized boolean        GetShowSubframes ()                { return m_show_subframes; }
	public synchronized boolean        GetShowFeetFrames ()               { return m_show_feet_frames; }
	public synchronized boolean        GetShowSplicePoints ()             { return m_show_splice_points; }
	public synchronized boolean        GetShowGains ()                    { return m_show_gains; }
	public synchronized boolean        GetShowMutes ()                    { return m_show_mutes; }
	/**
	 * A new TimeCodeData is built on each call, so changing the result does not touch the stored
	 * nudge fields.
	 */
	public synchronized TimeCodeData   GetNudgeAmount ()                  { return new TimeCodeData( m_nudge_hours, m_nudge_minutes, m_nudge_seconds, m_nudge_frames, m_nudge_subframes, false ); }
	public synchronized TimeCodeData   GetCoarseNudgeAmount ()            { return new TimeCodeData( m_coarse_nudge_hours, m_coarse_nudge_minutes, m_coarse_nudge_seconds, m_coarse_nudge_frames, m_coarse_nudge_subframes, false ); }
	public synchronized int            GetPropogateEditTracks ()          { return m_propogate_edit_tracks; }
	public synchronized int            GetPropogateInOut ()               { return m_propogate_in_out; }
	public synchronized int            GetStageFilter ()                  { return m_stage_filter; }
	public synchronized int			   GetServerIP ()					  { return m_server_ip; }
	/**
	 * This returns the stored vector itself, so callers see and can change the live list outside
	 * this object's lock.
	 */
	public synchronized Vector         GetMachineSets ()				  { return m_machine_sets; }
	public synchronized int			   GetNumberOfMachineSets()			  { return m_machine_sets.size(); }
	public synchronized String		   GetMachineSetName(int set_index)	  { return ((MachineSet)m_machine_sets.elementAt( set_index )).name; }

	/*************************************************************************************************************
	*   Function:       IsMachineInSet
	*
	*   Description:    Determines whether the specified machine is a member of a set
	*
	*   Parameters:		serial_num - serial number of the machine in question
	*					set_index -  -1 for no set (always a member)
	*								 0 to N-1 for a specific machine set
	*
	*	Returns:		true if serial_num is a member of the machine set, or set_index is -1
	**************************************************************************************************************/
	public synchronized boolean IsMachineInSet (int serial_num, int set_index)
	{
		if (set_index == -1)
			return true;
		else
		{
			// Any index other than -1 must be a valid set index, or elementAt throws.
			int [] serial_numbers = ((MachineSet)m_machine_sets.elementAt(set_index)).serial_numbers;
			int num_machines = serial_numbers.length;
			int i;

			for (i=0 ; i<num_machines ; i++)
			{
				if (serial_numbers[i] == serial_num)
					return true;
			}
		}

		return false;
	}

	/*************************************************************************************************************
	*   Function:       IsSetAllowed
	*
	*   Description:    Determines whether the specified machine set is allowed. With no stage filter every
	*					set is allowed, otherwise all of its machines must be in the stage filter set.
	**************************************************************************************************************/
	public synchronized boolean IsSetAllowed (MachineSet set)
	{
		// A set with no machines is always allowed, since the loop finds nothing to reject.
		if (m_stage_filter == -1)
			return true;										// No stage filter, every set is allowed
		else
		{
			int num_machines = set.serial_numbers.length;
			int i;

			for (i=0 ; i<num_machines ; i++)
			{
				if ( ! IsMachineInSet( set.serial_numbers[i], m_stage_filter ))
					return false;								// This machine not in the filter set, not allowed
			}
		}

		return true;
	}

	/*************************************************************************************************************
	*   Function:       GetMachineSetsString
	*
	*   Description:    Returns a string showing all machine sets that the specified machine is a member of.
	*					Sets are separated by commas and spaces.
	**************************************************************************************************************/
	public synchronized String GetMachineSetsString (int serial_num)
	{
		String string = "";
		boolean first = true;
		int num_machine_sets = m_machine_sets.size();
		int set_index;

		for (set_index=0 ; set_index<num_machine_sets ; set_index++)
		{
			if (IsMachineInSet( serial_num, set_index ))
			{
				MachineSet set = (MachineSet)m_machine_sets.elementAt(set_index);

				// The result is an empty string when the machine is in no listed set.
				if (m_stage_filter == -1 || ( ! set.from_server ))		// With a stage filter, list only non-server sets
				{
					if ( ! first ) string += ", ";
					string += set.name;
					first = false;
				}
			}
		}

		return string;
	}

	/*************************************************************************************************************
	*   Mutator functions
	*************************************************************************************************************/
	public synchronized void SetNetDelayCompensation (int compensation)      { m_net_delay_compensation = compensation; }
	public synchronized void SetOfflineWarn (int mode)                       { m_offline_warn = mode; }
	public synchronized void SetSlaveTransportDrivesMaster (boolean drives_master)
																			{ m_slave_transport_drives_master = drives_master; }
	public synchronized void SetViewFollowsPlayhead (boolean follows_playhead)
																			{ m_follows_playhead = follows_playhead; }
	public synchronized void SetViewPagesWithPlayhead (boolean pages_with_playhead)
																			 { m_pages_with_playhead = pages_with_playhead; }
	public synchronized void SetShowSubframes (boolean show_subframes)		 { m_show_subframes = show_subframes; }
	public synchronized void SetShowFeetFrames (boolean show_feet_frames)		 { m_show_feet_frames = show_feet_frames; }
	public synchronized void SetShowSplicePoints (boolean show_splice_points)		 { m_show_splice_points = show_splice_points; }
	public synchronized void SetShowGains (boolean show_gains)				 { m_show_gains = show_gains; }
	public synchronized void SetShowMutes (boolean show_mutes)				 { m_show_mutes = show_mutes; }
	public synchronized void SetNudgeAmount (TimeCodeData tcd)				 { m_nudge_hours = tcd.Hrs; m_nudge_minutes = tcd.Min; m_nudge_seconds = tcd.Sec; m_nudge_frames = tcd.Frm; m_nudge_subframes = tcd.Subf; }
	public synchronized void SetCoarseNudgeAmount (TimeCodeData tcd)		 { m_coarse_nudge_hours = tcd.Hrs; m_coarse_nudge_minutes = tcd.Min; m_coarse_nudge_seconds = tcd.Sec; m_coarse_nudge_frames = tcd.Frm; m_coarse_nudge_subframes = tcd.Subf; }
  	public synchronized void SetPropogateEditTracks (int prop)					 { m_propogate_edit_tracks = prop; }
	public synchronized void SetPropogateInOut (int prop)					 { m_propogate_in_out = prop; }
	/**
	 * This returns false and leaves the filter unchanged for a non-server set. An out-of-range
	 * index throws from elementAt.
	 */
	public synchronized boolean SetStageFilter (int filter)				 {
																			if (filter != -1)
																			{
																				MachineSet set = (MachineSet)m_machine_sets.elementAt( filter );

																				if ( ! set.from_server )		// Only server-defined sets can be used as a filter
																					return false;
																			}
																			m_stage_filter = filter;

																			return true;
																		  }
	public synchronized void SetServerIP (int ip)							 { m_server_ip = ip; }

	/*************************************************************************************************************
	*   Function:       AddMachineSet
	*
	*   Description:	Creates a new machine set object and adds it to the end of the vector, replacing any
	*					non-server set whose name differs only in case and whitespace
	*
	*	Parameters:		set_name - name of the new set
	*					set_serial_numbers - Int array of serial numbers, in the order the machines should be displayed to the user
	*
	*	Returns:		true if a server-defined set of the same name exists. In that case nothing is added.
	**************************************************************************************************************/
	public boolean AddMachineSet (String set_name, int [] set_serial_numbers)
	{
		// Search for any existing machine set with the same name
		boolean existed = false;
		// Names are compared without case or whitespace, so "Stage A" and "stagea" count as the
		// same name.
		String minimal_name = ViewNetWindow.StripToLowercaseNoWhitespace (set_name);
		int num_machine_sets = m_machine_sets.size();
		int set_index;

		for (set_index=0 ; set_index<num_machine_sets ; set_index++)		// Loop thru sets
		{
			MachineSet machine_set = (MachineSet)m_machine_sets.elementAt( set_index );

			// Check for a set with the same name
			if ( minimal_name.equals( ViewNetWindow.StripToLowercaseNoWhitespace (machine_set.name) ))
			{
				// The new set keeps the spelling of the existing set it replaces.
				set_name = machine_set.name;			// Tweak new name to eliminate case and whitespace differences

				// Don't allow a Prefs set to replace a set of the same name that's server defined.
				if ( machine_set.from_server )
					return true;

				// Delete the old set of the same name and adjust the set count
				DeleteMachineSet (set_index);
				// This keeps the loop bound in step with the vector after the removal.
				num_machine_sets--;
			}
		}

		// Sets added here are always non-server and are appended, so the new set has the last
		// index.
		m_machine_sets.addElement( new MachineSet(set_name, set_serial_numbers, false) );

		return existed;
	}

	/*************************************************************************************************************
	*   Function:       DeleteMachineSet
	*
	*   Description:	Deletes the specified machine set from the vector and adjusts the stage filter. If the
	*					deleted set was the stage filter, the filter is cleared. Server-defined sets are not
	*					deleted; a message is shown instead.
	*
	*	Parameters:		set_index - 0 until (number of machine sets - 1)
	**************************************************************************************************************/
	public void DeleteMachineSet (int set_index)
	{
		// Server sets are checked first, so this method can never remove one.
		boolean from_server = (((MachineSet)m_machine_sets.elementAt( set_index )).from_server);

		if (from_server)
			ViewNetWindow.ShowInfo ("Delete machine set", "That machine set was received from the\nViewNet Audio server and can't be deleted.");
		else
		{
			m_machine_sets.removeElementAt( set_index );

			// Example: with the filter at 3, deleting set 1 moves the filter to 2, which is the
			// same set.
			if (m_stage_filter == set_index)
			{
				m_stage_filter = -1;
			}
			else if (m_stage_filter > set_index)
				m_stage_filter--;
		}
	}

	/*************************************************************************************************************
	*   Function:       DeleteNonServerSets
	*
	*   Description:    Deletes any machine sets not from the server.
	**************************************************************************************************************/
	public synchronized void DeleteNonServerSets ()
	{
		int set_index;

		// Walking backwards means a removal never shifts the index of a set not yet visited.
		for (set_index = m_machine_sets.size()-1   ; set_index >= 0   ; set_index--)
		{
			MachineSet machine_set = (MachineSet)m_machine_sets.elementAt (set_index);

			if ( ! machine_set.from_server )
			{
				// This is a locally created set, not from the server.
				m_machine_sets.removeElementAt (set_index);

				// Adjust stage filter index to account for this deletion
				if (m_stage_filter == set_index)
				{
					// We're deleting the machine set we were using as stage filter, so clear the filter.
					m_stage_filter = -1;
				}
				else if (m_stage_filter > set_index)
					m_stage_filter--;			// Adjust filter index for the deleted set.
			}
		}
	}

	/*************************************************************************************************************
	*   Function:       UpdateMachineSetsFromServer
	*
	*   Description:	Replaces the set of server-defined machine sets if they differ from the current ones.
	*
	*	Parameters:		machine_sets = a Vector of objects of type MachineSet from the server.
	*									The vector is stored, not copied.
	*
	*	Returns:		true if an update was made, false if m_machine_sets was already accurate before the call
	**************************************************************************************************************/
	public synchronized boolean UpdateMachineSetsFromServer(Vector machine_sets)
	{
		// The sets match only when every stored server set has a server set of the same name, the
		// same length and the same serial numbers, and the two server set counts are equal. Order
		// within a set is ignored, so reordering machines alone does not cause an update.
		int num_new_server_machine_sets = machine_sets.size();
		int num_old_server_machine_sets = 0;
		boolean sets_match = true;
		int num_old_machine_sets = m_machine_sets.size();
		int old_set_index, new_set_index;

		// Compare the server-defined sets that we already have
		for (old_set_index=0  ;  old_set_index<num_old_machine_sets  &&  sets_match  ;  old_set_index++)
		{
			MachineSet old_set = (MachineSet)m_machine_sets.elementAt( old_set_index );

			if (old_set.from_server)
			{
				num_old_server_machine_sets++;
				boolean name_match_found = false;

				for (new_set_index=0  ;  new_set_index<num_new_server_machine_sets  &&  ! name_match_found  ;  new_set_index++)
				{
					MachineSet new_set = (MachineSet)machine_sets.elementAt( new_set_index );

					// For each old set, search for a new set defined by the server that has the same name
					if (new_set.name.equals( old_set.name ))
					{
						name_match_found = true;

						if (new_set.serial_numbers.length != old_set.serial_numbers.length)
							sets_match = false;					// Machine set length is the first thing to compare
						else
						{
							// Compare each serial number in the old set with the machines in the new set, looking for a match
							for (int old_sn_index=0  ;  old_sn_index<old_set.serial_numbers.length  &&  sets_match  ;  old_sn_index++)
							{
								// Try the same position first before searching the whole new set
								boolean sn_match_found = (old_set.serial_numbers[ old_sn_index ] == new_set.serial_numbers[ old_sn_index ]);

								for (int new_sn_index=0  ;  new_sn_index<new_set.serial_numbers.length  &&  ! sn_match_found  ;  new_sn_index++)
								{
									if (old_set.serial_numbers[ old_sn_index ] == new_set.serial_numbers[ new_sn_index ])
										sn_match_found = true;
								}

								if ( ! sn_match_found )
									sets_match = false;
							}
						}
					}
				}

				if ( ! name_match_found )
					sets_match = false;						// This old set was not found on the server - we need to update!
			}
		}

		// Compare the number of server-defined machine sets
		if (num_new_server_machine_sets != num_old_server_machine_sets)
		{
			sets_match = false;
		}
		// If we get here and haven't set sets_match to false yet, we're already up to date
		if (sets_match)
			return false;

		// The server's vector itself becomes m_machine_sets, so later changes to either are
		// shared.
		ReplaceServerSets (machine_sets);

		return true;
	}

	/*************************************************************************************************************
	*   Function:       ReplaceServerSets
	*
	*   Description:	Replaces m_machine_sets with the supplied server-defined sets, keeps the stage filter
	*					by name if that set still exists, then adds the allowed non-server sets from the
	*					old vector.
	*
	*	Parameters:		machine_sets = a Vector of objects of type MachineSet from the server.
	*									The vector is stored, not copied.
	**************************************************************************************************************/
	public synchronized void ReplaceServerSets (Vector machine_sets)
	{
		String old_stage_filter_name = null;

		// Save name of previous stage filter so we can find it again after we swap machine set Vectors
		if (m_stage_filter != -1)
		{
			// The filter is saved by name because indices in the new vector need not match the old
			// ones.
			old_stage_filter_name = ((MachineSet)m_machine_sets.elementAt( m_stage_filter )).name;
		}

		Vector old_machine_sets = m_machine_sets;

		m_machine_sets = machine_sets;

		int set_index;
		int num_machine_sets;

		// Clear the filter until the old filter set is found by name
		m_stage_filter = -1;

		num_machine_sets = m_machine_sets.size();

		if (old_stage_filter_name != null)
		{
			for (set_index=0 ; set_index<num_machine_sets ; set_index++)
			{
				MachineSet set = (MachineSet)m_machine_sets.elementAt( set_index );

				if (set.name.equals( old_stage_filter_name ))
				{
					m_stage_filter = set_index;
					break;
				}
			}
		}

		// This runs after the stage filter has been settled, so IsSetAllowed tests against the new
		// filter. Kept local sets end up after all the server sets.
		AddAllowedNonserverSets (old_machine_sets);
	}

	/*************************************************************************************************************
	*   Function:       AddAllowedNonserverSets
	*
	*   Description:	Adds the non-server sets from the supplied vector that are allowed by the stage filter
	*					to the end of m_machine_sets. Does NOT check for duplicate names.
	*
	*	Parameters:		machine_sets = a Vector of objects of type MachineSet. The sets are added, not copied.
	**************************************************************************************************************/
	public synchronized void AddAllowedNonserverSets (Vector machine_sets)
	{
		int num_machine_sets = machine_sets.size();
		int set_index;

		for (set_index=0 ; set_index<num_machine_sets ; set_index++)
		{
			MachineSet set = (MachineSet)machine_sets.elementAt( set_index );

			if (( ! set.from_server )  &&  IsSetAllowed( set ))
				m_machine_sets.addElement( set );
		}
	}

	/*************************************************************************************************************
	*   Function:       SaveMainPreferences
	*
	*   Description:   Saves ViewNet preferences to "Data/prefs data", creating the Data directory
	*					if needed. Returns false if unsuccessful.
	*************************************************************************************************************/
	public synchronized boolean SaveMainPreferences ()
	{
		// make the data directory
		File directory = new File("Data");
		// The result of mkdir is ignored. If the directory already exists, the save still
		// proceeds.
		directory.mkdir();

		return SaveNamedPreferences( "Data/prefs data" );
	}

	/*************************************************************************************************************
	*   Function:       LoadMainPreferences
	*
	*   Description:   Loads ViewNet preferences from "Data/prefs data". Returns false if unsuccessful.
	*************************************************************************************************************/
	public synchronized boolean LoadMainPreferences ()
	{
		boolean success;

		success = LoadNamedPreferences( "Data/prefs data", true );

		return success;
	}

	/*************************************************************************************************************
	*   Function:       SaveNamedPreferences
	*
	*   Description:   Saves the data to a file. Returns false if unsuccessful.
	*************************************************************************************************************/
	public synchronized boolean SaveNamedPreferences (String file_name)
		{
		try
		{
			int set, num_sets, set_length, desc, num_desc, key;
			MachineSet machine_set;
			MachineDescription mach_desc;
			int i;

			// Opening with FileOutputStream replaces the contents of an existing file.
			FileOutputStream file = new FileOutputStream (file_name);
			DataOutputStream stream = new DataOutputStream (file);
																						// Preference file format version
			stream.writeInt( c_preferences_version );
			// The master preferences flag is always written as false. A file saved here therefore
			// loads through LoadNamedPreferences with main_prefs false as non-master preferences.
			stream.writeBoolean( false );

			// This write order is the file format and must match the read order in
			// LoadNamedPreferences field for field.
			stream.writeInt( m_network_id );
			stream.writeInt( m_net_delay_compensation );
			stream.writeInt( m_offline_warn );
			stream.writeBoolean( m_slave_transport_drives_master );
			stream.writeBoolean( m_follows_playhead );
			stream.writeBoolean( m_pages_with_playhead );
			stream.writeBoolean( m_show_subframes );
			stream.writeBoolean( m_show_feet_frames );
			stream.writeBoolean( m_show_splice_points );
			stream.writeBoolean( m_show_gains );
			stream.writeBoolean( m_show_mutes );
			stream.writeInt( m_nudge_hours );
			stream.writeInt( m_nudge_minutes );
			stream.writeInt( m_nudge_seconds );
			stream.writeInt( m_nudge_frames );
			stream.writeInt( m_nudge_subframes );
			stream.writeInt( m_coarse_nudge_hours );
			stream.writeInt( m_coarse_nudge_minutes );
			stream.writeInt( m_coarse_nudge_seconds );
			stream.writeInt( m_coarse_nudge_frames );
			stream.writeInt( m_coarse_nudge_subframes );
			stream.writeInt( m_propogate_edit_tracks );
			stream.writeInt( m_propogate_in_out );
			stream.writeInt( m_stage_filter );
			stream.writeInt( m_server_ip );

			num_sets = m_machine_sets.size();
			stream.writeInt( num_sets );

			for (set=0 ; set<num_sets ; set++)
			{
				machine_set = (MachineSet)m_machine_sets.elementAt( set );
				set_length = machine_set.serial_numbers.length;
				ViewNetWindow.WriteString (machine_set.name, stream);
				stream.writeBoolean( machine_set.from_server );
				stream.writeInt( set_length );

				for (i=0 ; i<set_length ; i++)
					stream.writeInt( machine_set.serial_numbers[i] );
			}

			num_desc = m_machine_descriptions.size();
			stream.writeInt( num_desc );

			for (desc=0 ; desc<num_desc ; desc++)
			{
				mach_desc = (MachineDescription)m_machine_descriptions.elementAt( desc );
				stream.writeInt( mach_desc.serial_number );
				ViewNetWindow.WriteString (mach_desc.terse, stream);
				ViewNetWindow.WriteString (mach_desc.verbose, stream);
			}

			// Exactly 12 macro names are always written, matching the 12 read on load.
			for (key=0 ; key<12 ; key++)
				ViewNetWindow.WriteString (m_function_key_macros[key], stream);

			return true;
		}
		catch (Exception e)
		{
			// Any exception returns false, and the file may be left partly written.
			return false;
		}
	}

	/*************************************************************************************************************
	*   Function:       LoadNamedPreferences
	*
	*   Description:   Load ViewNet preferences from a named file.
	*
	*
	*	Parameters:		file_name = path of the preferences file
	*					main_prefs = true to load the main preferences, including all machine sets and the
	*									server IP. false loads the net delay compensation only if the file
	*									was saved by this machine, and accepts all machine sets only from
	*									master preferences.
	*
	*	Returns:		true if successful, false if unsuccessful
	*************************************************************************************************************/
	public boolean LoadNamedPreferences (String file_name, boolean main_prefs)
	{
		// Every value is read into a local first, and fields are assigned only after the whole
		// file has been read. A short or bad file therefore fails before any current preference is
		// changed.
		int preferences_version;
		boolean master_prefs;
		int network_id = 0;
		int net_delay_compensation;
		int offline_warn;
		boolean slave_transport_drives_master;
		boolean follows_playhead;
		boolean pages_with_playhead;
		boolean show_subframes;
		boolean show_feet_frames;
		boolean show_splice_points;
		boolean show_gains;
		boolean show_mutes;
		int nudge_hours;
		int nudge_minutes;
		int nudge_seconds;
		int nudge_frames;
		int nudge_subframes;
		int	coarse_nudge_hours;
		int coarse_nudge_minutes;
		int coarse_nudge_seconds;
		int coarse_nudge_frames;
		int	coarse_nudge_subframes;
		int propogate_edit_tracks;
		int propogate_in_out;
		int stage_filter;
		int server_ip;
		Vector machine_sets;
		Vector machine_descriptions;
		String [] function_key_macros;
		int accept_machine_sets;
		int set, num_sets, set_length, desc, num_desc, key;
		String set_name;
		int [] set_serial_nums;
		MachineDescription mach_desc;
		boolean from_server;
		int i;

		try
		{
			FileInputStream file = new FileInputStream (file_name);
			DataInputStream stream = new DataInputStream (file);

			preferences_version = stream.readInt();					// Load the version ID of the file

			// A newer file is rejected before anything else is read.
			if (preferences_version > c_preferences_version )
				return false;

			master_prefs = stream.readBoolean();					// Whether the file holds master preferences

			// Version 0 files have no network id, so network_id stays 0.
			if (preferences_version >= 1)
				network_id = stream.readInt();

			net_delay_compensation = stream.readInt();
			offline_warn = stream.readInt();
			slave_transport_drives_master = stream.readBoolean();
			follows_playhead = stream.readBoolean();
			pages_with_playhead = stream.readBoolean();
			show_subframes = stream.readBoolean();
			show_feet_frames = stream.readBoolean();
			show_splice_points = stream.readBoolean();
			show_gains = stream.readBoolean();
			show_mutes = stream.readBoolean();
			nudge_hours = stream.readInt();
			nudge_minutes = stream.readInt();
			nudge_seconds = stream.readInt();
			nudge_frames = stream.readInt();
			nudge_subframes = stream.readInt();
			coarse_nudge_hours = stream.readInt();
			coarse_nudge_minutes = stream.readInt();
			coarse_nudge_seconds = stream.readInt();
			coarse_nudge_frames = stream.readInt();
			coarse_nudge_subframes = stream.readInt();
			propogate_edit_tracks = stream.readInt();
			propogate_in_out = stream.readInt();
			stage_filter = stream.readInt();
			server_ip = m_server_ip;								// Keep the current server IP for older file versions

			if (preferences_version >= 1)
				server_ip = stream.readInt();

			num_sets = stream.readInt();
			machine_sets = new Vector();

			for (set=0 ; set<num_sets ; set++)
			{
				set_name = ViewNetWindow.ReadString (stream);
				from_server = false;

				if (preferences_version >= 1)
					from_server = stream.readBoolean();

				set_length = stream.readInt();

				// This caps the allocation a corrupt length could cause. An oversized set fails
				// the whole load.
				if (set_length > 4000)
						return false;

				set_serial_nums = new int[ set_length ];

				for (i=0 ; i<set_length ; i++)
					set_serial_nums[i] = stream.readInt();

				machine_sets.addElement( new MachineSet(set_name, set_serial_nums, from_server) );
			}

			num_desc = stream.readInt();
			machine_descriptions = new Vector();

			for (desc=0 ; desc<num_desc ; desc++)
			{
				mach_desc = new MachineDescription();
				mach_desc.serial_number = stream.readInt();
				mach_desc.terse = ViewNetWindow.ReadString (stream);
				mach_desc.verbose = ViewNetWindow.ReadString (stream);
				machine_descriptions.addElement( mach_desc );
			}

			function_key_macros = new String [12];

			for (key=0 ; key<12 ; key++)
				function_key_macros[key] = ViewNetWindow.ReadString (stream);

																						// Determine what we're going to accept from the file
			accept_machine_sets = 0;

			if (main_prefs)															// Main preferences import all machine sets
				accept_machine_sets = c_all_machine_sets;

			else
			{
				if (master_prefs)															// Master preferences import all machine sets
					accept_machine_sets = c_all_machine_sets;

				else
					accept_machine_sets = c_allowed_machine_sets;
			}

			// Unpack the values from the temporary variables
			m_offline_warn                  = offline_warn;
			m_slave_transport_drives_master = slave_transport_drives_master;
			m_follows_playhead              = follows_playhead;
			m_pages_with_playhead           = pages_with_playhead;
			m_show_subframes                = show_subframes;
			m_show_feet_frames              = show_feet_frames;
			m_show_splice_points            = show_splice_points;
			m_show_gains                    = show_gains;
			m_show_mutes                    = show_mutes;
			m_nudge_hours				    = nudge_hours;
			m_nudge_minutes				    = nudge_minutes;
			m_nudge_seconds				    = nudge_seconds;
			m_nudge_frames				    = nudge_frames;
			m_nudge_subframes			    = nudge_subframes;
			m_coarse_nudge_hours		    = coarse_nudge_hours;
			m_coarse_nudge_minutes		    = coarse_nudge_minutes;
			m_coarse_nudge_seconds		    = coarse_nudge_seconds;
			m_coarse_nudge_frames		    = coarse_nudge_frames;
			m_coarse_nudge_subframes		= coarse_nudge_subframes;
			m_propogate_edit_tracks         = propogate_edit_tracks;
			m_propogate_in_out              = propogate_in_out;
			m_machine_descriptions          = machine_descriptions;
			m_function_key_macros 		    = function_key_macros;

			// Based on file version and whether file was made by this machine, actually apply the loaded net delay compensation
			if (main_prefs  ||  ((preferences_version >= 1)  &&  (network_id == m_network_id)))
				m_net_delay_compensation = net_delay_compensation;

			// Only the main preferences set the server's IP address; otherwise the current one is kept.
			if (main_prefs)
				m_server_ip = server_ip;

			// The file's vector replaces all machine sets, and the stage filter index is taken as
			// saved in the file.
			if (accept_machine_sets == c_all_machine_sets)
			{
				m_machine_sets = machine_sets;
				m_stage_filter = stage_filter;
			}
			else if (accept_machine_sets == c_allowed_machine_sets)
			{
				// Here the current local sets are dropped and the server sets are kept. The file's
				// non-server sets that pass the current stage filter are then added. The file's
				// server sets and stage filter are ignored.
				DeleteNonServerSets();
				AddAllowedNonserverSets (machine_sets);
			}
		}
		catch (Exception e)
		{
			// Any exception, including end of file on a truncated file, returns false.
			return false;
		}

		return true;
	}

	/*************************************************************************************************************
	*   Function:       SaveNamedPreferencesWithDialog
	*
	*   Description:   Saves ViewNet preferences to a file chosen in a save dialog.
	*************************************************************************************************************/
	public void SaveNamedPreferencesWithDialog(Frame parent)
	{
		FileDialog dialog = new FileDialog( parent, "Save preferences as", FileDialog.SAVE );

		// FileDialog is modal, so show returns only after the user closes the dialog.
		dialog.show();

		String file_name = dialog.getFile();

		if (file_name != null)						// != null indicates the user didn't press Cancel
		{
			String directory = dialog.getDirectory();

			if (directory != null)					// Prepend the directory when one was given
				file_name = directory + file_name;

			if ( ! SaveNamedPreferences( file_name ))
				ViewNetWindow.ShowError( "Unable to save the preferences\nto the requested file name." );
		}
	}

	/*************************************************************************************************************
	*   Function:       LoadNamedPreferencesWithDialog
	*
	*   Description:   Load ViewNet preferences from a user selected file.
	*
	*	Returns:		true if successful, false if unsuccessful
	*************************************************************************************************************/
	public boolean LoadNamedPreferencesWithDialog(Frame parent)
	{
		FileDialog dialog = new FileDialog( parent, "Open preferences", FileDialog.LOAD );

		dialog.show();

		String file_name = dialog.getFile();

		if (file_name != null)						// != null indicates the user didn't press Cancel
		{
			String directory = dialog.getDirectory();

			if (directory != null)					// Prepend the directory when one was given
				file_name = directory + file_name;

			// This loads as non-main preferences. The net delay compensation applies only if the
			// file came from this network id, and the server IP is kept.
			return LoadNamedPreferences( file_name, false );
		}
		else
			return false;
	}

	/*************************************************************************************************************
	*   Function:       GetMachineDescriptionVerbose
	*
	*   Description:   Returns the verbose machine description string.
	**************************************************************************************************************/
	public synchronized String GetMachineDescriptionVerbose (int serial_number)
	{
		int num_desc = m_machine_descriptions.size();
		int desc;

		for (desc=0 ; desc<num_desc ; desc++)
		{
			MachineDescription mach_desc = (MachineDescription)m_machine_descriptions.elementAt( desc );

			if (mach_desc.serial_number == serial_number)
			{
				// Only the first entry for a serial number is used. A null description there gives
				// "Undefined" without searching further.
				if (mach_desc.verbose != null)
					return mach_desc.verbose;
				else
					break;
			}
		}

		return c_undefined_desc;		// No saved description for that machine
	}

	/*************************************************************************************************************
	*   Function:       GetMachineDescriptionTerse
	*
	*   Description:   Returns the terse machine description string.
	**************************************************************************************************************/
	public synchronized String GetMachineDescriptionTerse(int serial_number)
	{
		int num_desc = m_machine_descriptions.size();
		int desc;

		for (desc=0 ; desc<num_desc ; desc++)
		{
			MachineDescription mach_desc = (MachineDescription)m_machine_descriptions.elementAt( desc );

			if (mach_desc.serial_number == serial_number)
			{
				if (mach_desc.terse != null)
					return mach_desc.terse;
				else
					break;
			}
		}

		return c_undefined_desc;		// No saved description for that machine
	}

	/*************************************************************************************************************
	*   Function:       SetMachineDescriptions
	*
	*   Description:   Sets the terse and verbose machine descriptions
	**************************************************************************************************************/
	public synchronized void SetMachineDescriptions(int serial_number, String terse, String verbose)
	{
		// terse and verbose must not be null. Storing "" or "Undefined" as null makes the getters
		// return "Undefined".
		if (terse.equals("")  ||  terse.equals( c_undefined_desc ))
			terse = null;		// Store as null for the undefined case

		if (verbose.equals("")  ||  verbose.equals( c_undefined_desc ))
			verbose = null;		// Store as null for the undefined case

		int num_desc = m_machine_descriptions.size();
		int desc;

		for (desc=0 ; desc<num_desc ; desc++)
		{
			MachineDescription mach_desc = (MachineDescription)m_machine_descriptions.elementAt( desc );

			// The first entry with this serial number is updated in place, so adding through this
			// method keeps one entry per machine.
			if (mach_desc.serial_number == serial_number)
			{
				mach_desc.terse = terse;
				mach_desc.verbose = verbose;

				return;
			}
		}

		MachineDescription mach_desc = new MachineDescription();
		mach_desc.serial_number = serial_number;
		mach_desc.terse = terse;
		mach_desc.verbose = verbose;

		m_machine_descriptions.addElement( mach_desc );
	}

	/*************************************************************************************************************
	*   Function:       SetFunctionKeyMacroName
	*
	*   Description:   Sets the macro name for a function key
	**************************************************************************************************************/
	public synchronized void SetFunctionKeyMacroName(int function_key, String macro_name)
	{
		// function_key must be 0 to 11, or the array access throws.
		m_function_key_macros[function_key] = macro_name;
	}

	/*************************************************************************************************************
	*   Function:       GetFunctionKeyMacroName
	*
	*   Description:   Gets the macro name for a function key
	**************************************************************************************************************/
	public synchronized String GetFunctionKeyMacroName(int function_key)
	{
		return m_function_key_macros[function_key];
	}
}
