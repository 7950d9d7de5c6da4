/*
 * Open count for one network id: construction counts as one open, and Open and Close each return
 * the updated count.
 */
package com.ixtalin.ViewNet;

class MachineConnection
{
	private int m_network_id;
	private int m_open_count;
	
	public MachineConnection(int network_id)
	{
		m_network_id = network_id;
		m_open_count = 1;
	}
	
	public int GetNetworkID()
	{
		return m_network_id;
	}
	public int GetOpenCount()
	{
		return m_open_count;
	}
	public int Open()
	{
		m_open_count++;
		
		return m_open_count;
	}
	public int Close()
	{
		m_open_count--;
		
		return m_open_count;
	}
}
