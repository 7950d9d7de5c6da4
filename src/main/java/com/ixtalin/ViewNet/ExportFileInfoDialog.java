/*
 * Shows a modal dialog that asks for a new name, a one-digit target drive and an export format,
 * then hands the answers back through getters. The constructor builds a GridBagLayout form and
 * calls show(), which for a modal dialog returns only after dispose(), so a caller reads GetName,
 * GetDrive and GetFormat once the constructor returns. actionPerformed handles both buttons, and
 * only OK fills in the results.
 */
package com.ixtalin.ViewNet;

import com.ixtalin.Utility.GUI.LabelCommandButton;
import com.ixtalin.Utility.GUI.TextLabel;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

class ExportFileInfoDialog extends JDialog implements	ActionListener
{										
	// --------------------------------------------------
	// ---------------   PUBLIC   -----------------------
	// --------------------------------------------------
	
	public static final int c_format_protools 	= 0;
	/**
	 * The format constants equal the indices of their labels in c_format_strings, so GetFormat can
	 * be compared with them directly.
	 */
	public static final int c_format_waveframe 	= 1;
	public static final int c_format_omf 		= 2;
	
	// Store to hold dialog info
		
	private String	m_name		= null;
	/**
	 * Set from the drive digit on OK; a rejected digit such as '9' is still stored here, so only
	 * trust it when GetName is not null.
	 */
	private int		m_drive;
	private int    	m_format;
	
	private JTextField m_name_field;
	private JTextField m_target_drive_field;
	private JComboBox m_format_menu;
	
	private static final String[] c_format_strings =
		{"ProTools", "WaveFrame", "OMF"};
		
	/**
	 * actionPerformed compares action commands with these strings, which match the text the
	 * buttons are built with.
	 */
	private static final String c_ok = "OK";
	private static final String c_cancel = "Cancel";
	
	// ----------------------------------------------------------
	// ----------------------------------------------------------
	// ----------------------------------------------------------
	
	public ExportFileInfoDialog(Frame owner, String initial_name)
	{
		super(owner, "Export", true);
		
		setLocation(50, 200);
		Container content_pane = getContentPane();
		content_pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.gridheight = 1;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.fill = GridBagConstraints.BOTH;
		
		TextLabel label = new TextLabel("New name:    ",
										ViewNetWindow.standard_font);
					
		c.gridx = 0; c.gridy = 0; c.gridwidth = 2;
		c.insets = new Insets(4, 4, 0, 4);
		content_pane.add(label, c);
		
		m_name_field = new JTextField();
		c.gridx += 2; 
		c.gridwidth = 3;
		
		if(initial_name != null)
		{
			m_name_field.setText(initial_name);
		}
		m_name_field.setFont(ViewNetWindow.simple_on_mac_font);
		m_name_field.setColumns(20);
		content_pane.add(m_name_field, c);
		
		label = new TextLabel("Target drive:    ",
									ViewNetWindow.standard_font);
		
		c.gridx = 0; c.gridy++;
		c.gridwidth = 2;
		content_pane.add(label, c);
		
		m_target_drive_field = new JTextField();
		c.gridx += 2; 
		c.gridwidth = 1;
		
		m_target_drive_field.setColumns(5);
		
		m_target_drive_field.setFont(ViewNetWindow.simple_on_mac_font);
		content_pane.add(m_target_drive_field, c);
		
		// Now the format menu
				
		label = new TextLabel("Format:    ",
									ViewNetWindow.standard_font);
									
		c.gridx = 0; c.gridy++;
		c.gridwidth = 2;
		content_pane.add(label, c);
		
		m_format_menu = new JComboBox(c_format_strings);
		c.gridx += 2; 
		c.gridwidth = 1;
		m_format_menu.setFont(ViewNetWindow.standard_font);
		m_format_menu.setSelectedIndex(0);
		content_pane.add(m_format_menu, c);
		
		// Now the buttons
		
		LabelCommandButton button = new LabelCommandButton("OK", 
						this, ViewNetWindow.standard_font);
		
		// Button row: OK sits at column 0, a filler with weightx 1.0 at column 3 soaks up spare
		// width, and Cancel sits at column 4, which pushes the two buttons to opposite edges.
		c.gridx = 0; c.gridy++;
		c.gridwidth = 1;
		c.insets = new Insets(4, 4, 4, 4);
		Insets insets_3_4 = new Insets(3, 4, 3, 4);
		button.setMargin(insets_3_4);
		content_pane.add(button, c);
		
		JPanel filler = new JPanel();
		c.gridx += 3;
		c.weightx = 1.0;
		
		filler.setBackground(ViewNetWindow.background_grey);
		content_pane.add(filler, c);
		
		button = new LabelCommandButton("Cancel", 
						this, ViewNetWindow.standard_font);
						
		c.gridx++;
		c.weightx = 0.0;
		
		button.setMargin(insets_3_4);
		content_pane.add(button, c);
		
		pack();
		
		show();
	}

	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();
		
		if(command.equals(c_ok))
		{
			// Extract required values, recording if any values 
			// are not valid.
			m_name = m_name_field.getText();
			
			String target_drive = m_target_drive_field.getText();
			
			if(target_drive != null)
			{
				// Exactly one character is accepted: '3' gives drive 3, while an empty field or
				// '12' is rejected.
				if(target_drive.length() != 1)
				{
					target_drive = null;
				}
				else
				{
					// Subtracting '0' gives a digit's value; a non-digit such as 'A' gives 17 and
					// fails the 0 to 6 range check.
					m_drive = target_drive.charAt(0) - '0';
					
					if(m_drive < 0 || m_drive > 6)
					{
						target_drive = null;
					}
				}				
			}
			
			// A bad drive is reported by nulling the name, so the caller sees the same null as for
			// Cancel.
			if(target_drive == null)
			{
				m_name = null;
			}
			
			m_format = m_format_menu.getSelectedIndex();
			
			dispose();
		}
		else
		if(command.equals(c_cancel))
		{
			dispose();
		}
	}	
	
	/**
	 * Null unless OK was pressed with a valid drive.
	 */
	public String GetName()
	{
		return m_name;
	}
	public int GetDrive()
	{
		return m_drive;
	}
	public int GetFormat()
	{
		return m_format;
	}
}
