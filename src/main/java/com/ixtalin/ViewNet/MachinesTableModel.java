/*
 * A Swing table model that reads everything from its MachinesPanel. The row count is the panel's
 * display machine count, and each cell comes from GetMachineDisplayData. The column count and
 * column names come from MachinesTable constants.
 */
package com.ixtalin.ViewNet;

import javax.swing.table.AbstractTableModel;

class MachinesTableModel extends AbstractTableModel
{
	private MachinesPanel m_parent;

	public MachinesTableModel(MachinesPanel parent)
	{
		m_parent = parent;
	}

	public int getRowCount()
	{
		return m_parent.GetNumberOfDisplayMachines();
	}

	public int getColumnCount()
	{
		return MachinesTable.c_num_columns;
	}

	public String getColumnName(int column)
	{
		// The column index must be below the length of c_col_name, or the array access throws.
		return MachinesTable.c_col_name[column];
	}

	public Object getValueAt(int row, int column)
	{
		return m_parent.GetMachineDisplayData(row,column);
	}
}
