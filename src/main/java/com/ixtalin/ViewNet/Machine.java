/*
 * Holds the last advertised status of one networked machine, plus local connection and
 * offline-warning flags. UpdateMachineStatus copies in each advertised field that differs, reports
 * whether any changed, and restamps the advertisement time that HasBeenActive checks against a
 * 15-second dropout. The String getters turn numeric type, bus status, sample-rate and frame-rate
 * codes into display text, and unlisted codes fall back to "Unknown".
 */
package com.ixtalin.ViewNet;

public class Machine
{
	/**
	 * Set only by the constructor; no setter or update changes it.
	 */
	private int		m_network_id;		// Network id
	
	private int 	m_machine_id;
	private	int 	m_sync_group;
	private	int 	m_type;				// Machine type
	private int		m_serial_number;	// Serial number
	
	private String	m_machine_name;
	private String  m_description_terse;	// Short model description
	private String  m_project_name;
	private int		m_bus_status;
	private int     m_sample_rate;
	private int     m_frame_rate;
	private String  m_machine_sets_string;
		
	/**
	 * Milliseconds from System.currentTimeMillis, stamped by the constructor and by every
	 * UpdateMachineStatus call.
	 */
	private long	m_last_advertised_time;	
	private boolean m_online;
	private boolean m_locked;
	private boolean m_record;

	/**
	 * Local flags kept by callers; UpdateMachineStatus leaves them alone.
	 */
	private boolean m_connected = false;
	private boolean m_offline_warning = false;
	
	/**
	 * Seconds; HasBeenActive multiplies this by 1000 to compare it with millisecond timestamps.
	 */
	public static final int c_machine_dropout_time = 15;	// seconds
	
	// ------------------------------------------------------------------
	// Constructor
	
	public  Machine(int network_id,
					int machine_type, int serial_number, int machine_id,
					String machine_name,
					int sync_group,
					String project_name,
					int bus_status,
					int sample_rate,
					int frame_rate,
					String machine_sets_string,
					boolean online,
					boolean locked,
					boolean record,
					String description_terse)
	{
		super();
		
		m_network_id = network_id;
		m_machine_id = machine_id;
		m_sync_group = sync_group;
		m_type = machine_type;
		m_serial_number = serial_number;
		m_machine_name = machine_name;
		m_description_terse = description_terse;
		m_project_name = project_name;
		m_bus_status = bus_status;
		m_sample_rate = sample_rate;
		m_frame_rate = frame_rate;
		m_machine_sets_string = machine_sets_string;
		m_online = online;
		m_locked = locked;
		m_record = record;
		
		// Stamping here lets a new machine count as active for the first dropout period.
		SetLastAdvertisedTime();
	}
	
	// ------------------------------------------------------------------
	// Returns true if this machine was updated
	
	boolean UpdateMachineStatus(int machine_id,
								String machine_name,
								int sync_group,
								String project_name,
								int bus_status,
								int sample_rate,
								int frame_rate,
								boolean online,
								boolean locked,
								boolean record)
	{
		// Type, serial number, description and machine sets string are not part of an update; only
		// the fields passed here are compared.
		boolean modified = false;
		
		if(m_machine_id != machine_id)
		{
			m_machine_id = machine_id;
			modified = true;
		}
		
		// equals is called on the stored value, so m_machine_name and m_project_name must be
		// non-null; a null argument compares unequal and is stored.
		if(m_machine_name.equals(machine_name) == false)
		{
			m_machine_name = machine_name;
			modified = true;
		}
		
		if(m_sync_group != sync_group)
		{
			m_sync_group = sync_group;
			modified = true;
		}
		
		if(m_project_name.equals(project_name) == false)
		{
			m_project_name = project_name;
			modified = true;
		}
		
		if(m_bus_status != bus_status)
		{
			m_bus_status = bus_status;
			modified = true;
		}
		if(m_sample_rate != sample_rate)
		{
			m_sample_rate = sample_rate;
			modified = true;
		}
		if(m_frame_rate != frame_rate)
		{
			m_frame_rate = frame_rate;
			modified = true;
		}
		if(m_online != online)
		{
			m_online = online;
			modified = true;
		}
		if(m_locked != locked)
		{
			m_locked = locked;
			modified = true;
		}
		if(m_record != record)
		{
			m_record = record;
			modified = true;
		}
		
		// Restamped even when nothing changed, so an unchanged advertisement still keeps the
		// machine active.
		SetLastAdvertisedTime();
		
		return modified;
	}
	
	// ------------------------------------------------------------------
	
	public void SetMachineID(int machine_id)
	{
		m_machine_id = machine_id;
	}
	public void SetSyncGroup(int sync_group)
	{
		m_sync_group = sync_group;
	}
	public void SetProjectName(String name)
	{
		m_project_name = name;
	}
	public void SetBusStatus(int status)
	{
		m_bus_status = status;
	}
	public void SetSampleRate(int sample_rate)
	{
		m_sample_rate = sample_rate;
	}
	public void SetFrameRate(int frame_rate)
	{
		m_frame_rate = frame_rate;
	}
	
	public void SetMachineSetsString(String string)
	{
		m_machine_sets_string = string;
	}
	public void SetDescriptionTerse(String desc)
	{
		m_description_terse = desc;
	}
	
	public int GetNetworkID()
	{
		return m_network_id;
	}
	
	public int GetMachineID()
	{
		return m_machine_id;
	}
	public int GetSyncGroup()
	{
		return m_sync_group;
	}
	public int GetMachineType()
	{
		return m_type;
	}
	public int GetSerialNumber()
	{
		return m_serial_number;
	}
	public String GetMachineName()
	{
		return m_machine_name;
	}
	public String GetDescriptionTerse()
	{
		return m_description_terse;
	}
	public String GetProjectName()
	{
		return m_project_name;
	}
	public int GetBusStatus()
	{
		return m_bus_status;
	}
	public int GetSampleRate()
	{
		return m_sample_rate;
	}
	public int GetFrameRate()
	{
		return m_frame_rate;
	}
	
	public boolean GetOnline()
	{
		return m_online;
	}
	public boolean GetLocked()
	{
		return m_locked;
	}
	public boolean GetRecord()
	{
		return m_record;
	}
	
	public int GetNumberOfTracks()
	{
		// 8 is the fallback for any type not listed: types 0 and 2 give 8, type 1 gives 16 and
		// type 3 gives 24.
		int	n_tracks = 8;
		
		if(m_type == 0)
		{
			n_tracks = 8;
		}
		else
		if(m_type == 1)
		{
			n_tracks = 16;
		}
		else
		if(m_type == 2)
		{
			n_tracks = 8;
		}
		else
		if(m_type == 3)
		{
			n_tracks = 24;
		}
		
		return n_tracks;
	}
	
	public void SetConnectionState(boolean connected)
	{
		m_connected = connected;
	}
	
	public boolean GetConnectionState()
	{
		return m_connected;
	}
	
	public void SetLastAdvertisedTime()
	{
		m_last_advertised_time = System.currentTimeMillis();
	}
	
	public boolean HasBeenActive()
	{
		// Dropout needs strictly more than 15000 ms: 15000 ms since the last advert still counts
		// as active, while 15001 does not.
		if(System.currentTimeMillis() - m_last_advertised_time >
			(c_machine_dropout_time * 1000))
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	// ------------------------------------------------------------------
	// Methods to format machine info
	
	public String GetSyncGroupString()
	{
		// The stored group is zero-based and shown one-based, so 0 displays as "1".
		String group_string = String.valueOf(m_sync_group+1);
		
		return group_string;
	}
	
	public String GetMachineIDString()
	{
		String id_string = String.valueOf(m_machine_id);
		
		return id_string;
	}
	
	public String GetSerialNumberString()
	{
		String serial_num_string = String.valueOf(m_serial_number);
		
		return serial_num_string;
	}
	
	public String GetTypeString()
	{
		// Types 0 and 2 share one label; types 7, 8, 254 and 255 are checked after the switch, and
		// every other value gives "Unknown".
		switch(m_type)
		{
			case 1:
				return "MMP-16";
			case 0:
				return "MMR-8";
			case 2:
				return "MMR-8";
			case 3:
				return "MDX-24";
				
			default:
				break;
		}
		if(m_type == 7 ||
		   m_type == 8)
		{
			return "ViewNet Client";
		}
		else
		if(m_type == 255)
		{
			return "Unknown client";
		}
		else
		if(m_type == 254)
		{
			return "Unknown server";
		}
		
		return "Unknown";
	}
	
	public String GetBusStatusString()
	{
		// Codes 0, 1 and 2 give Off, Slave and Master; anything else gives Unknown.
		if(m_bus_status == 0)
		{
			return "Off";
		}
		else
		if(m_bus_status == 1)
		{
			return "Slave";
		}
		else
		if(m_bus_status == 2)
		{
			return "Master";
		}
		
		return "Unknown";
	}
	
	public String GetSampleRateString()
	{
		// Codes are not in rate order: code 0 is 44056 and code 6 is 42294, so the rate cannot be
		// derived arithmetically from the code.
		if(m_sample_rate == 6)
		{
			return "42294";
		}
		else
		if(m_sample_rate == 7)
		{
			return "42336";
		}
		else
		if(m_sample_rate == 0)
		{
			return "44056";
		}
		else
		if(m_sample_rate == 1)
		{
			return "44100";
		}
		else
		if(m_sample_rate == 2)
		{
			return "44144";
		}
		else
		if(m_sample_rate == 8)
		{
			return "45938";
		}
		else
		if(m_sample_rate == 9)
		{
			return "45983";
		}
		else
		if(m_sample_rate == 10)
		{
			return "46034";
		}
		else
		if(m_sample_rate == 11)
		{
			return "46080";
		}
		else
		if(m_sample_rate == 3)
		{
			return "47952";
		}
		else
		if(m_sample_rate == 4)
		{
			return "48000";
		}
		else
		if(m_sample_rate == 5)
		{
			return "48048";
		}
		else
		if(m_sample_rate == 12)
		{
			return "50000";
		}
		else
		if(m_sample_rate == 13)
		{
			return "50050";
		}

		return "Unknown";
	}
	
	public String GetFrameRateString()
	{
		// Codes 6 to 13, and anything above 15 or below 0, keep the "Unknown" default.
		String  frame_rate_string = "Unknown";
		
		if(m_frame_rate == 0)
		{
			frame_rate_string = "30ND";
		}
		else
		if(m_frame_rate == 1)
		{
			frame_rate_string = "30DF";
		}
		else
		if(m_frame_rate == 2)
		{
			frame_rate_string = "25";
		}
		else
		if(m_frame_rate == 3)
		{
			frame_rate_string = "24";
		}
		else
		if(m_frame_rate == 4)
		{
			frame_rate_string = "29ND";
		}
		else
		if(m_frame_rate == 5)
		{
			frame_rate_string = "29DF";
		}
		else
		if(m_frame_rate == 14)
		{
			frame_rate_string = "Master";
		}
		else
		if(m_frame_rate == 15)
		{
			frame_rate_string = "Global";
		}
		
		return frame_rate_string;
	}
	
	public String GetMachineSetsString()
	{
		return m_machine_sets_string;
	}
	
	/**
	 * Stored and returned as given; nothing in this class sets it on its own, even when
	 * HasBeenActive turns false.
	 */
	public void SetOfflineWarningState(boolean state)
	{
		m_offline_warning = state;
	}
	public boolean OfflineWarningUp()
	{
		return m_offline_warning;
	}
}
