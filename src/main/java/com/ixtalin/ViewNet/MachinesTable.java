/*
 * A table of machines whose model is built from the owning MachinesPanel. The panel calls the
 * notification methods with positions in its displayed list, which fire the matching model events;
 * insertions, removals and full refreshes also clear the selection. Selection changes are passed
 * back to the panel so it can report whether any row is selected.
 */
package com.ixtalin.ViewNet;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableColumnModel;

class MachinesTable extends JTable
{
	MachinesTableModel m_model;
    /**
     * The constructor loop reads c_column_widths up to this count, so both arrays must have at
     * least this many entries.
     */
    public static final int c_num_columns = 10; //-- note, for this to take effect, the length of the arrays below must be increased!
    public static final String[] c_col_name = {"Name","Ident","Serial number","Type","Project","Sync group","Bus status","Sample rate","Frame rate","Machine sets"};
    public static final int[] c_column_widths = {100,40,91,52,150,73,71,79,73,99};
    private MachinesPanel m_parent;

	public MachinesTable(MachinesPanel parent)
	{
		super(new MachinesTableModel(parent));
		m_parent = parent;
		m_model = (MachinesTableModel)getModel();
		setFont(ViewNetWindow.simple_on_mac_font);
		TableColumnModel column_model = getColumnModel();
		for (int column_index = 0; column_index < c_num_columns; column_index++)	
            column_model.getColumn(column_index).setPreferredWidth(c_column_widths[column_index]);
	}
	
	public void MachineaddElemented(int pos)
	{
		m_model.fireTableRowsInserted(pos,pos);
		// Clearing the selection here keeps the selected indices from pointing at the wrong rows
		// after the insertion.
		clearSelection();
	}
	
	public void MachineRemoved(int pos)
	{
		m_model.fireTableRowsDeleted(pos,pos);
		clearSelection();
	}

	public void TableStructureMayHaveChanged()
	{
		m_model.fireTableDataChanged();
		clearSelection();
	}
	
	public void MachineModified(int pos)
	{
		m_model.fireTableRowsUpdated(pos,pos);
	}
	
	public void MachinesModified(int first,int last)
	{
		m_model.fireTableRowsUpdated(first,last);
	}

	/**
	 * Overrides JTable's selection listener: the default handling runs first, then the panel is
	 * told whether any row is still selected.
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		super.valueChanged(e);
		m_parent.SelectionChanged(getSelectedRowCount() > 0);
	}

}
