/*
 * A background thread, started by its own constructor, that tells the window every 15 seconds to
 * check machines; it loops forever and ignores interruptions.
 */
package com.ixtalin.ViewNet;

class MachinesRefreshThread extends Thread
{
	ViewNetWindow m_window;
	
	MachinesRefreshThread(ViewNetWindow window)
	{
		m_window = window;
		start();
	}
	
	public void run()
	{
		while (true)
		{
			try
			{
				sleep(15000);  // check machines every 15 seconds
			} catch (InterruptedException e) {}
			m_window.CheckIfMachinesAreStillOn();
		}
	}
}
