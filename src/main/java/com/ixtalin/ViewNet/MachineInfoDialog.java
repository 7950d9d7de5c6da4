/*
 * Shows a modal dialog with a machine's serial number, ident and IP, plus editable fields for its
 * name and its short and long descriptions; the constructor fills the fields and does not return
 * until the dialog is disposed. Closing the dialog, by the OK button or the window's close
 * control, disposes it and triggers windowClosed, which compares the edited text against the
 * values captured at construction. A changed name is passed to SetMachineName on the owner's
 * network object while a connection to that machine is open. Changed descriptions are stored in
 * the preferences under the serial number, and the preferences are then saved.
 */
package com.ixtalin.ViewNet;

import com.ixtalin.Utility.GUI.LabelCommandButton;
import com.ixtalin.Utility.GUI.TextLabel;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.plaf.metal.MetalBorders;

public class MachineInfoDialog extends JDialog
	implements WindowListener, ActionListener {

	private static final String c_ok = "OK";

	private Machine				m_machine;

	private String				m_name;
	private String				m_desc_terse;
	private String				m_desc_verbose;

	private ViewNetPreferences	m_prefs;

	private ViewNetWindow		m_owner;

	private JTextField			m_name_box;
	private JTextField			m_desc_terse_box;
	private JTextArea			m_desc_verbose_box;




	//---------------------------------------------------------------------
	public MachineInfoDialog(Machine machine,
		ViewNetPreferences prefs,
		ViewNetWindow owner) {

		// Passing true makes the dialog modal, so it blocks input to the owner window and show()
		// at the end of the constructor waits until the dialog is disposed.
		super(owner,"Machine information",true);

		m_owner = owner;
		m_machine = machine;

		m_name = machine.GetMachineName();

		m_desc_terse = machine.GetDescriptionTerse();
		if ((m_desc_terse != null) && m_desc_terse.equals(""))
			m_desc_terse = null;

		// The long description is not read from the machine but from the preferences, keyed by
		// serial number.
		m_desc_verbose = prefs.GetMachineDescriptionVerbose(m_machine.GetSerialNumber());
		if ((m_desc_verbose != null) && m_desc_verbose.equals(""))
			m_desc_verbose = null;

		m_prefs = prefs;

		// Layout the window
		Container content_pane = getContentPane();
		content_pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		// Grid plan: labels sit in column 0 with width 1, values span columns 1 and 2, and each
		// row moves gridy down by one; the constraints object is reused, so every field set here
		// carries into later rows until changed.
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 0;
		c.gridy = 0;
		c.insets = new Insets(4,4,0,4);
		TextLabel label = new TextLabel("Serial number:   ",ViewNetWindow.standard_font);
		content_pane.add(label,c);
		c.gridx = c.gridx + 1;
		c.gridwidth = 2;
		label = new TextLabel(String.valueOf(m_machine.GetSerialNumber()),ViewNetWindow.standard_font);
		content_pane.add(label,c);
		c.gridx = 0;
		c.gridy = c.gridy + 1;
		c.gridwidth = 1;
		c.insets = new Insets(2,4,0,4);
		label = new TextLabel("Ident:   ",ViewNetWindow.standard_font);
		content_pane.add(label,c);
		c.gridx = c.gridx + 1;
		c.gridwidth = 2;
		label = new TextLabel(String.valueOf(machine.GetMachineID()),ViewNetWindow.standard_font);
		content_pane.add(label,c);
		c.gridx = 0;
		c.gridy = c.gridy + 1;
		c.gridwidth = 1;
		label = new TextLabel("IP:   ",ViewNetWindow.standard_font);
		content_pane.add(label,c);
		c.gridx = c.gridx + 1;
		c.gridwidth = 2;
		int network_id = machine.GetNetworkID();
		// Unpacks the 32-bit network ID into dotted form, high byte first; for example 0xC0A80105
		// gives 192.168.1.5.
		label = new TextLabel(
			new StringBuffer().append((network_id >> 24)&0xFF).
				append(".").
				append((network_id >> 16)&0xFF).
				append(".").
				append((network_id >> 8)&0xFF).
				append(".").
				append(network_id&0xFF).toString(),
			ViewNetWindow.standard_font);
		content_pane.add(label,c);
		c.gridx = 0;
		c.gridy = c.gridy + 1;
		c.gridwidth = 1;
		c.insets = new Insets(4,4,0,4);
		label = new TextLabel("Name:   ",ViewNetWindow.standard_font);
		content_pane.add(label,c);
		c.gridx = c.gridx + 1;
		// Only the editable fields get horizontal weight, so extra width goes to them and the
		// labels keep their natural width; weightx is reset to 0 before each following label.
		c.weightx = 1.0;
		c.gridwidth = 2;
		// The blank placeholder sets the preferred width that pack() uses; the real name replaces
		// it only after pack(), so the field's width does not depend on the name's length.
		m_name_box = new JTextField("                            ");
		m_name_box.setFont(ViewNetWindow.simple_on_mac_font);
		content_pane.add(m_name_box,c);
		c.gridx = 0;
		c.gridy = c.gridy + 1;
		c.weightx = 0.0;
		c.gridwidth = 1;
		label = new TextLabel("Description (short):   ",ViewNetWindow.standard_font);
		content_pane.add(label,c);
		c.gridx = c.gridx + 1;
		c.weightx = 1.0;
		c.gridwidth = 2;
		m_desc_terse_box = new JTextField("                            ");
		m_desc_terse_box.setFont(ViewNetWindow.simple_on_mac_font);
		content_pane.add(m_desc_terse_box,c);
		c.gridx = 0;
		c.gridy = c.gridy + 1;
		c.weightx = 0.0;
		c.gridwidth = 1;
		c.insets = new Insets(6,4,0,4);
		label = new TextLabel("Description (long):   ",ViewNetWindow.standard_font);
		content_pane.add(label,c);
		c.gridy = c.gridy + 1;
		c.weightx = 1.0;
		// The long description alone gets vertical weight and spans all three columns, so it takes
		// any extra height when the dialog is resized.
		c.weighty = 1.0;
		c.gridwidth = 3;
		c.insets = new Insets(4,4,4,4);
		// Five newlines give the area six lines of preferred height for pack(); as with the
		// fields, its real text is set after pack().
		m_desc_verbose_box = new JTextArea("\n\n\n\n\n");
		m_desc_verbose_box.setFont(ViewNetWindow.simple_on_mac_font);
		m_desc_verbose_box.setBorder(new MetalBorders.Flush3DBorder());
		m_desc_verbose_box.setLineWrap(true);
		m_desc_verbose_box.setWrapStyleWord(true);
		content_pane.add(m_desc_verbose_box,c);
		c.gridy = c.gridy + 1;
		// NONE keeps the OK button at its own size, centred in the three-column row, instead of
		// stretched across it.
		c.fill = GridBagConstraints.NONE;
		content_pane.add(new LabelCommandButton(c_ok,this,ViewNetWindow.standard_font),c);

		pack();

		// setText with a null description clears the box, so absent descriptions show as empty.
		m_name_box.setText(m_name);
		m_desc_terse_box.setText(m_desc_terse);
		m_desc_verbose_box.setText(m_desc_verbose);

		addWindowListener(this);
		// Disposing on close means the title-bar close also reaches windowClosed and saves edits
		// exactly as OK does; neither path discards them.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		show();
	}


	//---------------------------------------------------------------------
	public void windowClosed(WindowEvent e) {
		String new_name = m_name_box.getText();
		String new_desc_terse = m_desc_terse_box.getText();
		String new_desc_verbose = m_desc_verbose_box.getText();

		// Empty descriptions are held as null; the text boxes show them as ""
		String old_desc_terse = (m_desc_terse == null) ? "" : m_desc_terse;
		String old_desc_verbose = (m_desc_verbose == null) ? "" : m_desc_verbose;

		if (!m_name.equals(new_name)) {
			// A name longer than 32 characters is refused with an error and not sent, but the
			// description handling below still runs.
			if (new_name.length() > 32) {
				ViewNetWindow.ShowError("Machine names can't be longer\nthan 32 characters.");
			} else {
				int network_id = m_machine.GetNetworkID();
				// The connection is opened only for this one call and closed right after; if it
				// cannot be opened, the name stays unchanged and the error lists the machine's
				// current details.
				if (m_owner.OpenConnection(network_id)) {
					m_owner.GetHybNet().SetMachineName(network_id,new_name);
					m_owner.CloseConnection(network_id);
				} else {
					ViewNetWindow.ShowError(new StringBuffer(
						"Unable to connect to the machine:\n").
						append("   Name: ").
						append(m_machine.GetMachineName()).append("\n").
						append("   Ident: ").
						append(m_machine.GetMachineID()).append("\n").
						append("   Serial number: ").
						append(m_machine.GetSerialNumber()).append("\n").
						append("   Description: ").
						append(m_machine.GetDescriptionTerse()).append("\n").
						append("Please try again in a few seconds.").toString());
				}
			}
		}

		// Both descriptions are written together if either one changed.
		if (!old_desc_terse.equals(new_desc_terse) || !old_desc_verbose.equals(new_desc_verbose)) {
			m_prefs.SetMachineDescriptions(m_machine.GetSerialNumber(),new_desc_terse,new_desc_verbose);
		}

		// Only a change to the short description notifies the machines panel.
		if (!old_desc_terse.equals(new_desc_terse)) {
			m_owner.GetMachinesPanel().MachineDescriptionChanged(m_machine.GetSerialNumber());
		}

		// Saved on every close, even when nothing changed.
		m_prefs.SaveMainPreferences();
	}
	public void windowActivated(WindowEvent e) {};
	public void windowClosing(WindowEvent e) {};
	public void windowDeactivated(WindowEvent e) {};
	public void windowDeiconified(WindowEvent e) {};
	public void windowIconified(WindowEvent e) {};
	public void windowOpened(WindowEvent e) {};

	//---------------------------------------------------------------------
	public void actionPerformed(ActionEvent e) {
		// Disposing fires windowClosed, which applies the edits.
		if (e.getActionCommand().equals(c_ok)) {
			dispose();
		}
	}
}
