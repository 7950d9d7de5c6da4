/*
 * Presents the ViewNet preferences in a Swing frame and keeps three things in step: the on-screen
 * controls, the shared ViewNetPreferences object and the parent ViewNetWindow. The constructor
 * builds a five-column GridBagLayout, seeds every control from the preferences and registers this
 * object as the listener for all of them. Most handlers write the new value into the preferences,
 * push it to the parent and then save the main preferences. The machine-sets list and the
 * stage-filter menu are always rebuilt together, and the menu's first item is reserved for "All".
 * Revert and Open refresh the controls and push every setting to the parent through
 * AllPreferencesChanged.
 */
package com.ixtalin.ViewNet;

import com.ixtalin.TimeCode.TimeCode;
import com.ixtalin.TimeCode.TimeCodeData;
import com.ixtalin.Utility.GUI.LabelCommandButton;
import com.ixtalin.Utility.GUI.TextLabel;
import com.ixtalin.Utility.GUI.TimeCodeTextField;
import com.ixtalin.Utility.GUI.TimeCodeTextFieldListener;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** The preferences window for ViewNet.  Every change made here is
    written to the preferences and passed on to the parent window. */

public class ViewNetPreferencesWindow extends JFrame implements WindowListener,
									ChangeListener,
									TimeCodeTextFieldListener,
									ActionListener,
									ListSelectionListener
{


// Warning preference menu items
    private final static String c_offline_warn_strings[] = {
	"Always", "Stage", "Never" };

    /**
     * The selected index of each propagation menu is stored directly as the preference value, so
     * the order of these strings must match what the preferences expect; both propagation menus
     * share this list.
     */
    private final static String c_propogate_strings[] = {
	"Never", "On modify", "On edit operation" };

// Item on the stage filter menu meaning that all machines will be staged
    private final static String c_all_machines = "All";

    /**
     * Used both as the delete button's label and as the action command that actionPerformed
     * matches against; changing the text changes both.
     */
    private final static String c_delete_sets = "Delete";

    /**
     * Revert, Open and Save are also told apart in actionPerformed by these exact strings.
     */
    private final static String c_revert = "Revert";
    private final static String c_open   = "Open";
    private final static String c_save   = "Save";


// The preferences; we'll load all changes to this right away
    private ViewNetPreferences m_prefs;

    /**
     * Receives every change made here, along with the notice that this window has closed.
     */
    private ViewNetWindow m_parent;

// Net delay compensation slider
    private JSlider m_net_delay_slider;

// Menu pertaining to warning for machine offline
    private JComboBox m_offline_warn_menu;

// Nudge field labels and option field
    private TimeCode m_timecode;
    /**
     * Both nudge fields are built with the single m_timecode object, so they share its display
     * settings for parsing and formatting.
     */
    private TimeCodeTextField m_nudge;
    private TimeCodeTextField m_coarse_nudge;

// Multi-machine behavior options
    private JComboBox m_propogate_edit_tracks_menu;
    /**
     * Uses the same string list and index-as-value rule as the edit-tracks menu.
     */
    private JComboBox m_propogate_in_out_menu;

// ViewNet server's IP address
    private JTextField m_server_ip_field;

// Machine staging options
    private JComboBox m_stage_filter_menu;

// Delete button...
    private JButton m_delete_button;

// List of machine sets
    private JList m_sets_list;


    /**
     * Lays out rows top to bottom by advancing c.gridy, and reuses one GridBagConstraints
     * throughout, so every field set for one row carries into the next unless it is reset.
     */
    public ViewNetPreferencesWindow (ViewNetWindow parent,
				     ViewNetPreferences prefs) {

	super ("Preferences");
	m_parent = parent;
	m_prefs = prefs;

	setLocation (20,20);
	addWindowListener (this);

	// Disposing on close is what makes windowClosed fire, which is where the parent is told the
	// window has gone.
	setDefaultCloseOperation (WindowConstants.DISPOSE_ON_CLOSE);

	JLabel label;

	Container content_pane = getContentPane();
	content_pane.setBackground (ViewNetWindow.background_grey);
	content_pane.setLayout (new GridBagLayout());


	GridBagConstraints c = new GridBagConstraints();

	// The grid is five columns wide; labels take the left columns and controls the right ones,
	// with gridx and gridwidth adjusted for each cell.
	c.gridx = 0;
	c.gridy = 0;
	c.gridwidth = 2;
	c.gridheight = 1;
	c.weightx = 1.0;
	c.weighty = 0.0;
	c.fill = GridBagConstraints.BOTH;
	c.insets = new Insets(4,4,0,4);

	label = new TextLabel ("Net delay compensation:",
			       ViewNetWindow.standard_font);
	content_pane.add (label, c);
	c.gridx += 2;
	c.gridwidth = 3;
	c.insets = new Insets(4,4,0,0);
	// The slider runs from 0 to 750 and starts at the stored compensation value, which must lie in
	// that range for the thumb to show it.
	m_net_delay_slider = new JSlider (JSlider.HORIZONTAL,
					  0, 750,
					  m_prefs.GetNetDelayCompensation());
	SetSliderSize (m_net_delay_slider, 220);
	m_net_delay_slider.addChangeListener (this);
	content_pane.add (m_net_delay_slider, c);

	// This row sits under the slider and labels its two ends: "none" at the minimum and "advance
	// playhead" at the right-hand end.
	c.gridy++;
	c.gridwidth = 2;
	c.insets = new Insets(0,10,4,4);

	label = new TextLabel ("none", ViewNetWindow.standard_font);
	content_pane.add (label, c);
	c.gridx += 2;
	c.gridwidth = 1;
	c.insets = new Insets(0,4,4,7);

	label = new TextLabel ("advance playhead",
			       ViewNetWindow.standard_font);
	label.setHorizontalAlignment (SwingConstants.RIGHT);
	content_pane.add (label, c);


	c.gridx = 0;
	c.gridy++;
	c.insets = new Insets(4,4,0,4);

	label = new TextLabel ("Machine offline warning:",
			       ViewNetWindow.standard_font);
	content_pane.add (label, c);
	c.gridx += 3;
	c.gridwidth = 2;
	m_offline_warn_menu = new JComboBox (c_offline_warn_strings);
	m_offline_warn_menu.setFont (ViewNetWindow.standard_font);
	// Assumes the stored value is a valid index into c_offline_warn_strings, from 0 to 2.
	m_offline_warn_menu.setSelectedIndex (m_prefs.GetOfflineWarn());
	m_offline_warn_menu.addActionListener (this);
	content_pane.add (m_offline_warn_menu, c);


// The nudge amount is shown in feet-frames or in timecode, depending on
// the preferences

	c.gridx = 0;
	c.gridy++;
	c.gridwidth = 3;

	label = new TextLabel ("Nudge amount:",
			       ViewNetWindow.standard_font);
	content_pane.add (label, c);
	c.gridx += 3;
	c.gridwidth = 2;
	// The display mode and footage flag both follow the feet-frames preference, and the subframe
	// flag follows its own preference.
	m_timecode = new TimeCode();
	m_timecode.Set (m_prefs.GetNudgeAmount());
	m_timecode.SetSubfDisplayReq (m_prefs.GetShowSubframes());
	m_timecode.SetDisplayMode (m_prefs.GetShowFeetFrames() ?
				   (byte) 2 :
				   (byte) 1);
	m_timecode.SetFootageEnabled (m_prefs.GetShowFeetFrames());
	m_timecode.SetUserZeroAdj (false);
	m_timecode.SetUser12Hour (false);
	// The field starts from the sample index computed by m_timecode, so the timecode's display
	// settings must be configured before this call.
	m_nudge = new TimeCodeTextField (m_timecode.GetSampleIndex(), this,
					 m_timecode, true,
					 ViewNetWindow.simple_on_mac_font);
	content_pane.add (m_nudge, c);

	c.gridx = 0;
	c.gridy++;
	c.gridwidth = 3;

	label = new TextLabel ("Coarse nudge amount:",
			       ViewNetWindow.standard_font);
	content_pane.add (label, c);
	c.gridx += 3;
	c.gridwidth = 2;
	// Reusing m_timecode just resets its value; the coarse field gets its own starting sample
	// index but the same formatting object.
	m_timecode.Set (m_prefs.GetCoarseNudgeAmount());
	m_coarse_nudge = new TimeCodeTextField (m_timecode.GetSampleIndex(), this,
						m_timecode, true,
						ViewNetWindow.simple_on_mac_font);
	content_pane.add (m_coarse_nudge, c);



	c.gridx = 0;
	c.gridy++;
	c.gridwidth = 5;

	label = new TextLabel ("Multi-machine behavior:",
			       ViewNetWindow.standard_font);
	content_pane.add (label, c);


	c.gridy++;
	c.gridwidth = 3;

	label = new TextLabel ("   Propogate edit tracks:",
			       ViewNetWindow.standard_font);
	content_pane.add (label, c);
	c.gridx += 3;
	c.gridwidth = 2;
	m_propogate_edit_tracks_menu = new JComboBox (c_propogate_strings);
	m_propogate_edit_tracks_menu.setFont (ViewNetWindow.standard_font);
	m_propogate_edit_tracks_menu.setSelectedIndex
	    (m_prefs.GetPropogateEditTracks());
	m_propogate_edit_tracks_menu.addActionListener (this);
	content_pane.add (m_propogate_edit_tracks_menu, c);



	c.gridx = 0;
	c.gridy++;
	c.gridwidth = 3;

	label = new TextLabel ("   Propogate in/out:",
			       ViewNetWindow.standard_font);
	content_pane.add (label, c);
	c.gridx += 3;
	c.gridwidth = 2;
	m_propogate_in_out_menu = new JComboBox (c_propogate_strings);
	m_propogate_in_out_menu.setFont (ViewNetWindow.standard_font);
	m_propogate_in_out_menu.setSelectedIndex
	    (m_prefs.GetPropogateInOut());
	m_propogate_in_out_menu.addActionListener (this);
	content_pane.add (m_propogate_in_out_menu, c);


	c.gridx = 0;
	c.gridy++;
	c.gridwidth = 3;

	label = new TextLabel ("Machine sets server IP:",
			       ViewNetWindow.standard_font);
	content_pane.add (label, c);

	c.gridx += 3;
	c.gridwidth = 2;

	m_server_ip_field = new JTextField();
	m_server_ip_field.setFont (ViewNetWindow.simple_on_mac_font);
	m_server_ip_field.setMargin (new Insets (2,4,2,4));
	m_server_ip_field.addActionListener (this);

	// The stored server address is an int packed four octets high-to-low, and it is formatted into
	// the field right away.
	SetServerIPField (m_prefs.GetServerIP());
	content_pane.add (m_server_ip_field, c);


	c.gridx = 0;
	c.gridy++;
	c.gridwidth = 3;
	label =
	    new TextLabel ("Stage machines:",
			   ViewNetWindow.standard_font);
	content_pane.add (label, c);

// This will show all the machine sets; the selected one becomes the
// stage filter

	m_stage_filter_menu = new JComboBox();
	// Item 0 is always "All"; each later item n is machine set n-1, so the stored stage filter is
	// the menu index minus one, and -1 means all machines.
	m_stage_filter_menu.addItem (c_all_machines);

	c.gridx += 3;
	c.gridwidth = 2;

	m_stage_filter_menu.setFont (ViewNetWindow.standard_font);
	m_stage_filter_menu.addActionListener (this);
	content_pane.add (m_stage_filter_menu, c);


	c.gridx = 0;
	c.gridwidth = 4;
	c.gridy++;

	label =
	    new TextLabel ("Machine sets:",
			   ViewNetWindow.standard_font);
	content_pane.add (label, c);

// This command button will delete all selected machine sets from the menu
	c.gridx += 4;
	c.gridwidth = 1;

	m_delete_button = new LabelCommandButton (c_delete_sets, this,
						  ViewNetWindow.standard_font);
	// Enabled by valueChanged only while at least one machine set is selected.
	m_delete_button.setEnabled (false);
	content_pane.add (m_delete_button, c);


	c.gridx = 0;
	c.gridy++;
	c.gridwidth = 5;
	c.weightx = 1.0;
	c.weighty = 1.0;

	m_sets_list = new JList();
	m_sets_list.addListSelectionListener (this);
	m_sets_list.setFont (ViewNetWindow.simple_on_mac_font);
	// Must run after m_stage_filter_menu exists, because it fills both the list and the menu.
	SetMachineSetsListContent();
	content_pane.add (new JScrollPane (m_sets_list), c);


	c.gridy++;
	c.gridwidth = 1;
	c.weighty = 0;
	c.insets = new Insets (4,4,4,4);

	JButton button = new LabelCommandButton (c_revert, this,
						 ViewNetWindow.standard_font);
	content_pane.add (button, c);
	c.gridx++;

	// Two empty panels take up columns 1 and 2, so Revert stays at the left while Open and Save
	// sit at the right.
	JPanel filler = new JPanel();
	content_pane.add (filler, c);
	c.gridx++;

	filler = new JPanel();
	content_pane.add (filler, c);
	c.gridx++;

	button = new LabelCommandButton (c_open, this,
					 ViewNetWindow.standard_font);
	content_pane.add (button, c);
	c.gridx++;

	button = new LabelCommandButton (c_save, this,
					 ViewNetWindow.standard_font);
	content_pane.add (button, c);

	// pack sizes the frame from the components' preferred sizes, which includes the slider's fixed
	// preferred width.
	pack();
	setVisible (true);

    }

//----------------------------------------------------------------------

//----------------------------------------------------------------------
// Sets the size of a JSlider:

    public void SetSliderSize (JSlider slider, int width) {

	// Width is fixed at all three size limits while height ranges from 0 to a very large number,
	// so the layout can stretch the slider vertically but keeps its width.
	Dimension d;

	d = new Dimension (width, 0);
	slider.setMinimumSize (d);

	d = new Dimension (width, 16);
	slider.setPreferredSize (d);

	d = new Dimension (width, 1000000);
	slider.setMaximumSize (d);
    }

//----------------------------------------------------------------------
// Sets the text field for the server IP address:

    public void SetServerIPField (int network_id) {
	// Renders a packed int as a fixed-width dotted address with three zero-padded digits per
	// octet.
	int ip_byte_index;
	int ip_byte_value;
	// Fifteen characters hold four three-digit groups and three dots; the dots sit at positions 3,
	// 7 and 11.
	char server_ip[] = new char[15];

	server_ip[3] = '.';
	server_ip[7] = '.';
	server_ip[11] = '.';

	for (ip_byte_index = 0; ip_byte_index <= 3; ip_byte_index++) {
	    ip_byte_value = (network_id >> (8*(3-ip_byte_index))) & 255;
	    server_ip[ip_byte_index*4] =
		(char)((ip_byte_value/100) + (int)'0');
	    server_ip[ip_byte_index*4+1] =
		(char)(((ip_byte_value%100)/10) + (int)'0');
	    server_ip[ip_byte_index*4+2] =
		(char)((ip_byte_value%10) + (int)'0');
	}

	m_server_ip_field.setText (new String (server_ip));
    }

//----------------------------------------------------------------------
// The window was closed, so we will tell our parent and then forget
// about it.

    public void windowClosed (WindowEvent e) {
	// Fires after dispose, which the DISPOSE_ON_CLOSE setting triggers when the user closes the
	// window.
	m_parent.PreferencesWindowClosed();
	return;
    }

//----------------------------------------------------------------------
// The net delay compensation slider was dragged; change the parent.

    public void stateChanged (ChangeEvent e) {
	Object source = e.getSource();

	if (source == m_net_delay_slider) {
	    int value = m_net_delay_slider.getValue();
	    // The value goes into the preferences and to the parent, but this handler does not save
	    // the main preferences.
	    m_prefs.SetNetDelayCompensation (value);
	    m_parent.SetNetDelayCompensation (value);
	}
    }

//----------------------------------------------------------------------
// We have modified the nudge amount.

    public void TimeCodeTextFieldTimeCodeEntered (TimeCodeTextField source,
						  long sample_index) {
	TimeCodeData tcd;

	if (source == m_nudge) {

	    // Converts with the shared m_timecode, so the result follows its current display settings
	    // rather than the field's.
	    tcd = m_timecode.ToTimeCodeData (sample_index);
	    m_prefs.SetNudgeAmount (tcd);
	    m_parent.SetNudgeAmount (tcd);
	    m_prefs.SaveMainPreferences();

	} else if (source == m_coarse_nudge) {

	    tcd = m_timecode.ToTimeCodeData (sample_index);
	    m_prefs.SetCoarseNudgeAmount (tcd);
	    m_parent.SetCoarseNudgeAmount (tcd);
	    m_prefs.SaveMainPreferences();

	}
    }

//----------------------------------------------------------------------
// Sets the content of the machine sets JList:

    public void SetMachineSetsListContent() {
	// Rebuilds the machine-sets list and the stage-filter menu from the preferences, keeping the
	// menu's leading "All" item.
	m_sets_list.clearSelection();

	Vector sets_list = new Vector();
	String set_name;
	int i;
	// The filter is read before the menu is touched, because the selection changes below can reach
	// actionPerformed and overwrite the stored filter.
	int stage_filter = m_prefs.GetStageFilter();

	m_stage_filter_menu.setSelectedIndex (0);

	int item_count = m_stage_filter_menu.getItemCount();
	// Removes items from the end back to index 1, so "All" at index 0 is the only item left.
	while (item_count > 1) {
	    item_count--;
	    m_stage_filter_menu.removeItemAt (item_count);
	}

	int num_sets = m_prefs.GetNumberOfMachineSets();
	for (i = 0; i < num_sets; i++) {
	    set_name = m_prefs.GetMachineSetName (i);
	    sets_list.addElement (set_name);
	    m_stage_filter_menu.addItem (set_name);
	}
	m_sets_list.setListData (sets_list);

	// Maps the filter back to a menu index. For example, a filter of -1 selects "All", and a
	// filter of 0 selects the first set.
	m_stage_filter_menu.setSelectedIndex (stage_filter + 1);
    }

//----------------------------------------------------------------------
// Some action has been signaled by one of our buttons

    public void actionPerformed (ActionEvent e) {

	// Buttons are matched by their label text first; the combo boxes and the text field are then
	// matched by source identity.
	String command = e.getActionCommand();

	if (command.equals (c_delete_sets)) {	// Deleted machine set(s)

	    // An empty selection gives a zero-length array, and in that case no set is deleted.
	    int selection[] = m_sets_list.getSelectedIndices();
	    if (selection != null) {

// Sort the array in ascending value order so that we will descend in index order.
// If we increase index order, then the set names will get shuffled down and the
// rest of the deletes will be applied to different machine sets than intended.

		int i;
		// An exchange sort: after a swap at position i > 0 it steps back one pair so the moved
		// value can keep sinking. For example, [3,1,2] becomes [1,3,2] and then [1,2,3].
		for (i = 0; i < selection.length - 1; i++) {
		    if (selection[i+1] < selection[i]) {
			int temp = selection[i];
			selection[i] = selection[i + 1];
			selection[i + 1] = temp;
			if (i > 0) i -= 2;	// Go back: inc next lp
		    }
		}

// Now loop through and delete from the highest valued index on down
		for (i = selection.length - 1; i >= 0; i--) {
		    // Deleting from the highest index down keeps the lower indices valid while each
		    // earlier set is removed.
		    m_prefs.DeleteMachineSet (selection[i]);
		}

		// The list is rebuilt before the parent is told, so the menu matches the preferences by
		// then.
		SetMachineSetsListContent();
		m_parent.MachineSetsChanged();
		m_prefs.SaveMainPreferences();
	    }

	} else if (command.equals (c_revert)) {

	    // After resetting to defaults, the controls and the parent are refreshed before the result
	    // is saved as the main preferences.
	    m_prefs.SetDefaults (false);
	    AllPreferencesChanged();
	    m_prefs.SaveMainPreferences();

	} else if (command.equals (c_open)) {

	    // Only a successful load refreshes and saves; if the dialog is cancelled or fails, nothing
	    // changes.
	    if (m_prefs.LoadNamedPreferencesWithDialog (this)) {
		AllPreferencesChanged();
		m_prefs.SaveMainPreferences();
	    }

	} else if (command.equals (c_save)) {

	    // Writes a named copy only, and the main preferences are left as they are.
	    m_prefs.SaveNamedPreferencesWithDialog (this);

	} else {

	    Object source = e.getSource();

	    if (source == m_offline_warn_menu) {

		m_prefs.SetOfflineWarn (m_offline_warn_menu.getSelectedIndex());
		m_prefs.SaveMainPreferences();

	    } else if (source == m_propogate_edit_tracks_menu) {

		m_prefs.SetPropogateEditTracks
		    (m_propogate_edit_tracks_menu.getSelectedIndex());
		m_prefs.SaveMainPreferences();

	    } else if (source == m_propogate_in_out_menu) {

		m_prefs.SetPropogateInOut
		    (m_propogate_in_out_menu.getSelectedIndex());
		m_prefs.SaveMainPreferences();

	    } else if (source == m_stage_filter_menu) {

		// The menu index minus one is the filter. If the preferences reject it, the menu is put
		// back to the stored filter and the user is told why.
		if (!m_prefs.SetStageFilter
		    (m_stage_filter_menu.getSelectedIndex() - 1)) {
		    m_stage_filter_menu.setSelectedIndex (m_prefs.GetStageFilter() + 1);
		    ViewNetWindow.ShowInfo ("Stage filter selection",
					    "Only machine sets which were defined by\n" +
					    "the system administrator can be selected\n" +
					    "as the stage filter.");
		}

		// The parent is notified and the preferences are saved even when the choice was rejected.
		m_parent.MachineSetsChanged();
		m_prefs.SaveMainPreferences();

	    } else if (source == m_server_ip_field) {

		// Pressing Enter in the field fires this action; the text is parsed, then stored, then
		// shown again in normalized form.
		ProcessNewServerIP (m_server_ip_field.getText());

	    }
	}
    }

//----------------------------------------------------------------------
// User has entered new server IP, tell preferences and fix:

    public void ProcessNewServerIP (String text) {

// We'll change everything into numbers
	int i;
	// Parses a dotted address leniently: characters other than digits and dots are skipped.
	int byte_index;
	int byte_value;
	int ip;
	char ip_text_arr[] = text.toCharArray();

	byte_index = 0;
	byte_value = 0;
	// Empty text never enters the loop, so the address stays 0.
	ip = 0;

	for (i = 0; i < ip_text_arr.length; i++) {
	    if (ip_text_arr[i] >= '0' && ip_text_arr[i] <= '9')
		byte_value = byte_value*10 + (int)(ip_text_arr[i] - '0');

	    if (ip_text_arr[i] == '.' || i == ip_text_arr.length - 1) {
		if (byte_value > 255)
		    byte_value = 255;
		ip |= (byte_value << (8 * (3 - byte_index)));
		byte_index++;
		byte_value = 0;
	    }
	}

// Set the preferences
	m_prefs.SetServerIP (ip);

// Fix the message
	SetServerIPField (ip);

// Let ViewNetWindow know
	m_parent.ServerIPChanged (ip);

// Save the preferences, of course
	m_prefs.SaveMainPreferences();
    }

//----------------------------------------------------------------------
// Some selection has changed:

    public void valueChanged (ListSelectionEvent e) {
	Object source = e.getSource();

	if (source == m_sets_list) {		// If nothing is selected, disable delete

	    int selection[] = m_sets_list.getSelectedIndices();
	    // The delete button is enabled only while at least one set is selected.
	    m_delete_button.setEnabled (selection != null && selection.length > 0);

	}
    }

//----------------------------------------------------------------------
// If all preferences have been changed...

    public void AllPreferencesChanged() {

// Set things in this window:

	m_net_delay_slider.setValue
	    (m_prefs.GetNetDelayCompensation());
	// Each control is set back from the preferences; updates to the combo boxes can fire
	// actionPerformed, which stores the same value again.
	m_offline_warn_menu.setSelectedIndex
	    (m_prefs.GetOfflineWarn());

	// m_timecode is set and then formatted right away for each field in turn, because its single
	// value is overwritten by the next Set.
	m_timecode.Set (m_prefs.GetNudgeAmount());
	m_nudge.setText (m_timecode.toString());

	m_timecode.Set (m_prefs.GetCoarseNudgeAmount());
	m_coarse_nudge.setText (m_timecode.toString());

	m_propogate_edit_tracks_menu.setSelectedIndex
	    (m_prefs.GetPropogateEditTracks());
	m_propogate_in_out_menu.setSelectedIndex
	    (m_prefs.GetPropogateInOut());

	// Rebuilding the sets also restores the stage-filter selection from the preferences.
	SetMachineSetsListContent();

// Now tell the parent!

	m_parent.SetNetDelayCompensation (m_prefs.GetNetDelayCompensation());
	// This setting has no control in this window but is still pushed to the parent along with the
	// others.
	m_parent.SetSlaveTransportDrivesMaster (m_prefs.GetSlaveTransportDrivesMaster());
	m_parent.SetNudgeAmount (m_prefs.GetNudgeAmount());
	m_parent.SetCoarseNudgeAmount (m_prefs.GetCoarseNudgeAmount());

	m_parent.MachineSetsChanged();
	m_parent.ViewMenuPrefsChanged();
	m_parent.MachineDescriptionsChanged();
    }

// These methods are part of the window listener interface

    public void windowOpened (WindowEvent e) { return; }
    /**
     * Closing needs no work here, because DISPOSE_ON_CLOSE handles it and windowClosed tells the
     * parent.
     */
    public void windowClosing (WindowEvent e) { return; }
    public void windowIconified (WindowEvent e) { return; }
    public void windowDeiconified (WindowEvent e) { return; }
    public void windowActivated (WindowEvent e) { return; }
    public void windowDeactivated (WindowEvent e) { return; }

}
