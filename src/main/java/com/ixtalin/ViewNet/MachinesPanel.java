/*
 * Keeps every known machine and the subset that passes the current filters, and shows that subset
 * in a MachinesTable with both scroll bars turned off. Both lists stay sorted by DisplayOrder, and
 * each table row index is the same as a position in the displayed list. Adding, removing, changing
 * descriptions or changing filters updates the lists, tells the table which rows changed, and
 * resets the window's machine-select buttons. The sync group and machine set set by
 * SetDisplayCriteria, together with the stage filter from preferences, decide what
 * MeetsDisplayCriteria lets through. Other methods look up machines, return the selected rows, or
 * give filtered arrays.
 */
package com.ixtalin.ViewNet;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JViewport;

public class MachinesPanel extends JScrollPane 
{
	private MachinesTable m_table;
	/**
	 * Every known machine, kept in DisplayOrder by sorted insertion.
	 */
	private Vector m_machines = new Vector();
	/**
	 * Machines passing MeetsDisplayCriteria, in the same order; element i backs table row i.
	 */
	private Vector m_display_machines = new Vector();
	private ViewNetWindow m_window;
	private JViewport m_viewport;
	/**
	 * -1 turns off filtering by sync group; m_machine_set uses -1 the same way.
	 */
	private int m_sync_group = -1;
	private int m_machine_set = -1;
	
	public MachinesPanel(ViewNetWindow window)
	{
		m_window = window;
		m_table = new MachinesTable(this);
		setViewportView(m_table);
		m_viewport = getViewport();
		// With both scroll bars off, the view is moved only through setChildPosition.
		setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_NEVER);
		setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_NEVER);
	}
	
	public Point getChildPosition()
	{
		return m_viewport.getViewPosition();
	}
	
	public void setChildPosition(Point p)
	{
		m_viewport.setViewPosition(p);
	}
	
	public int GetNumberOfDisplayMachines()
	{
		return m_display_machines.size();
	}
	
	public int GetNumberOfMachines()
	{
		return m_machines.size();
	}
	
	/**
	 * Columns 0 to 9 follow the same order as MachinesTable.c_col_name; any other column returns
	 * the text "Invalid column".
	 */
	public Object GetMachineDisplayData(int display_machine_index,int column)
	{
		Machine machine = DisplayMachineAt(display_machine_index);
		if (column == 0)
			return machine.GetMachineName();
		if (column == 1)
			return machine.GetMachineIDString();
		if (column == 2)
			return machine.GetSerialNumberString();
		if (column == 3)
			return machine.GetTypeString();
		if (column == 4)
			return machine.GetProjectName();
		if (column == 5)
			return machine.GetSyncGroupString();
		if (column == 6)
			return machine.GetBusStatusString();
		if (column == 7)
			return machine.GetSampleRateString();
        if (column == 8)
        	return machine.GetFrameRateString();
        if (column == 9)
        	return machine.GetMachineSetsString();
		return "Invalid column";
	}
	
	public void AddMachine(Machine machine)
	{
		int pos = 0;
		int num_machines = m_machines.size();
		// Skips past every machine ordered at or before the new one, so a tie is inserted after
		// the existing equals: with orders A,B,B,C, a new B lands at position 3.
		while (pos < num_machines && DisplayOrder(MachineAt(pos),machine) <= 0)
			pos++;
		m_machines.insertElementAt(machine,pos);
		if (MeetsDisplayCriteria(machine))
		{
			pos = 0;
			num_machines = m_display_machines.size();
			while (pos < num_machines && DisplayOrder(DisplayMachineAt(pos),machine) <= 0)
				pos++;
			m_display_machines.insertElementAt(machine,pos);
			// Only visible machines create a table row event, and it uses the display position,
			// not the position in m_machines.
			m_table.MachineaddElemented(pos);
			m_window.GetMachineSelectPanel().ResetButtons();
		}
	}
	
	/**
	 * Sorts case-insensitively by machine-sets string, then by terse description, then by machine
	 * ID; a negative result puts machine_a first.
	 */
	public int DisplayOrder(Machine machine_a,Machine machine_b)
	{
		int compare = ViewNetWindow.CompareStringsIgnoreCase(machine_a.GetMachineSetsString(),machine_b.GetMachineSetsString());
		if (compare != 0)
			return compare;		
		compare = ViewNetWindow.CompareStringsIgnoreCase(machine_a.GetDescriptionTerse(),machine_b.GetDescriptionTerse());
		if (compare != 0)
			return compare;		
		return machine_a.GetMachineID() - machine_b.GetMachineID();
	}
	
	public void MachineDescriptionsChanged()
	{
		int num_machines = m_machines.size();
		for (int i = 0; i < num_machines; i++)
		{
			Machine machine = (Machine)m_machines.elementAt(i);
			// Reloads every machine's terse description from preferences by serial number, then
			// refreshes all displayed rows at once.
			machine.SetDescriptionTerse(m_window.GetPreferences().GetMachineDescriptionTerse(machine.GetSerialNumber()));
		}
		m_table.MachinesModified(0,m_display_machines.size() - 1);
		m_window.GetMachineSelectPanel().ResetButtons();
	}
	
	public void MachineDescriptionChanged(int serial_number)
	{
		int num_machines = m_machines.size();
		// The loop does not stop at the first match, so every machine with this serial number is
		// updated.
		for (int i = 0; i < num_machines; i++)
		{
			Machine machine = (Machine)m_machines.elementAt(i);
			if (machine.GetSerialNumber() == serial_number)
			{
				machine.SetDescriptionTerse(m_window.GetPreferences().GetMachineDescriptionTerse(serial_number));
		        int disp_index = m_display_machines.indexOf(machine);
		        if (disp_index != -1)
		        {
			        m_table.MachineModified(disp_index);
					m_window.GetMachineSelectPanel().ResetButtons();				
		        }
			}
		}
	}
	
	public void SetDisplayCriteria(int sync_group, int machine_set)
	{
		// The fields must be set first, because MeetsDisplayCriteria below reads them.
		m_sync_group = sync_group;
		m_machine_set = machine_set;
	    boolean modified = false;
		int num_machines = m_machines.size();
		for (int i = 0; i < num_machines; i++)
		{
			Machine machine = (Machine)m_machines.elementAt(i);
			if (MeetsDisplayCriteria(machine))
			{
				if (!m_display_machines.contains(machine))
				{
				    //-- it should be in the vector, add it at the right place
					int pos = 0;
					int num_display_machines = m_display_machines.size();
					while (pos < num_display_machines && DisplayOrder(DisplayMachineAt(pos),machine) <= 0)
						pos++;
					m_display_machines.insertElementAt(machine,pos);
					modified = true;
				}
			}
			else
			{
				//-- it should not be in the vector, take it out if it's there
				 int pos = m_display_machines.indexOf(machine);
				 m_display_machines.removeElement(machine);
				 if (pos != -1)
					 modified = true;
 			}
		}
		// Changes from many machines are sent as one full-table refresh, which also clears the
		// selection.
		if (modified)
		{
			m_table.TableStructureMayHaveChanged();
			m_window.GetMachineSelectPanel().ResetButtons();
		}
	}

	public boolean MeetsDisplayCriteria(Machine machine)
	{
		ViewNetPreferences prefs = m_window.GetPreferences();
		int stage_filter = prefs.GetStageFilter();
		// A machine is hidden if it fails any active test; the stage filter is checked as one more
		// machine-set membership.
		if ((m_sync_group != -1 && machine.GetSyncGroup() != m_sync_group) || (m_machine_set != -1 && !prefs.IsMachineInSet(machine.GetSerialNumber(), m_machine_set)) || (stage_filter != -1 && !prefs.IsMachineInSet(machine.GetSerialNumber(), stage_filter)))
			return false;
		return true;
	}
	
	public void ReviseMachineSetsStrings()
	{
		ViewNetPreferences prefs = m_window.GetPreferences();
		int num_machines = m_machines.size();
		for (int i = 0; i < num_machines; i++)
		{
			Machine machine = (Machine)m_machines.elementAt(i);
			// Refreshes only the visible rows; sort order is not recomputed here.
			machine.SetMachineSetsString(prefs.GetMachineSetsString(machine.GetSerialNumber()));
		}
		m_table.MachinesModified(0,m_display_machines.size() - 1);
	}
	
	public void AddedToWindow()
	{
		m_table.TableStructureMayHaveChanged();
	}
	
	public Machine DisplayMachineAt(int pos)
	{
		return (Machine)m_display_machines.elementAt(pos);
	}
	
	public Machine MachineAt(int pos)
	{
		return (Machine)m_machines.elementAt(pos);
	}
	
	/**
	 * Linear search that returns the first match, or null if no machine has this serial number.
	 */
	public Machine FindMachineSerialNumber(int serial_number)
	{
		int num_machines = m_machines.size();
		for (int i = 0; i < num_machines; i++)
		{
			Machine machine = (Machine)m_machines.elementAt(i);
			if (machine.GetSerialNumber() == serial_number)
				return machine;
		}
		return null;
	}
	
	public Machine FindMachineNetworkID(int network_id)
	{
		int num_machines = m_machines.size();
		for (int i = 0; i < num_machines; i++)
		{
			Machine machine = (Machine)m_machines.elementAt(i);
			if (machine.GetNetworkID() == network_id)
				return machine;
		}
		return null;
	}
	
	public void RemoveMachine(Machine machine)
	{
		m_machines.removeElement(machine);
		// The display index must be taken before removal, since it is the table row to delete.
		int pos = m_display_machines.indexOf(machine);
		m_display_machines.removeElement(machine);
		if (pos != -1)
		{
			m_table.MachineRemoved(pos);
			m_window.GetMachineSelectPanel().ResetButtons();
		}
	}
	
	public int DisplayMachineYPos(int display_machine_index)
	{
		// Top pixel of that row in table coordinates, used for alignment.
		Rectangle pos = m_table.getCellRect(display_machine_index,0,false);   
		return pos.y;
	}
	
	void MachineModified(Machine machine)
	{
        int index = m_display_machines.indexOf(machine);
        if (index != -1)
        {
	        m_table.MachineModified(index);
			m_window.GetMachineSelectPanel().ResetButtons();
        }
    }
	
	public boolean CheckIfMachinesAreStillOn()
	{
		boolean machine_removed = false;
		int num_machines = m_machines.size();
		for (int i = 0; i < num_machines; i++)
		{
			Machine machine = MachineAt(i);
			if (!machine.HasBeenActive())
			{
				// RemoveMachine shifts later elements down, so i and num_machines are decremented
				// to look at the element that moved into slot i.
				RemoveMachine(machine);
				num_machines--;
				i--;
				machine_removed = true;
			}
		}
		return machine_removed;
	}
	
	public boolean Contains(Machine machine)
	{
		return m_machines.contains(machine);
	}
	
	public void SelectionChanged(boolean any_selected)
	{
		m_window.SelectionChanged(any_selected);
	}
	
    public Machine[] GetSelectedMachines()
    {
    	// Selected row indices are positions in m_display_machines.
    	int sel_indices[] = m_table.getSelectedRows();
    	if (sel_indices == null)
    		return null;
    	int num_sel = sel_indices.length;
    	// An empty selection returns null, not an empty array.
    	if (num_sel == 0)
    		return null;
    	Machine sel_machines[] = new Machine[num_sel];
    	for (int index = 0; index < num_sel; index++)
    		sel_machines[index] = DisplayMachineAt(sel_indices[index]);
    	return sel_machines;
    }
	
    public int[] GetSelectedMachineSerialNumbers()
    {
    	int sel_indices[] = m_table.getSelectedRows();
    	if (sel_indices == null)
    		return null;
    	int num_sel = sel_indices.length;
    	if (num_sel == 0)
    		return null;
    	int sel_machines[] = new int[num_sel];
    	for (int index = 0; index < num_sel; index++)
    		sel_machines[index] = DisplayMachineAt(sel_indices[index]).GetSerialNumber();
    	return sel_machines;
    }
    
    /**
     * Applies the same tests as MeetsDisplayCriteria, but uses the given sync group and set
     * instead of the panel's own; -1 means any.
     */
    public Machine[] GetMachines(int sync_group,int machine_set)
    {
        int num_machines = m_machines.size();
        int num_selected_machines = 0;
		ViewNetPreferences prefs = m_window.GetPreferences();
		int stage_filter = prefs.GetStageFilter();
        int i;
        // The first pass counts matches to size the array; the second pass fills it in m_machines
        // order.
        for (i = 0; i < num_machines; i++)
        {
            Machine machine = (Machine)m_machines.elementAt(i);
            if ((sync_group == -1 || machine.GetSyncGroup() == sync_group) && (machine_set == -1 || prefs.IsMachineInSet(machine.GetSerialNumber(), machine_set)) && (stage_filter == -1 || prefs.IsMachineInSet(machine.GetSerialNumber(), stage_filter)))
                num_selected_machines++;
        }
		Machine[] machines = new Machine[num_selected_machines];
		int selected_machine_index = 0;
		for (i = 0; i < num_machines; i++)
		{
			Machine machine = (Machine)m_machines.elementAt(i);
	        if ((sync_group == -1 || machine.GetSyncGroup() == sync_group) && (machine_set == -1 || prefs.IsMachineInSet(machine.GetSerialNumber(), machine_set)) && (stage_filter == -1 || prefs.IsMachineInSet(machine.GetSerialNumber(), stage_filter)))
	        {
				machines[selected_machine_index] = machine;
				selected_machine_index++;
	        }
		}
		return machines;
    }
}
