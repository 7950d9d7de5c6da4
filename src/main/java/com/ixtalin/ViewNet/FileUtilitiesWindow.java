/*
 * Shows the project and track list of one networked machine, in one of two modes: loading a
 * selection to a chosen track, or file utilities (rename, backup, export, tape mode convert,
 * delete) with a disk status line and an abort button. The constructor opens the machine
 * connection and registers for updates through the HybNet manager, and windowClosed reverses this.
 * TrackQueryListChanged replaces m_current_list, while AddTrackQueryList and DeleteTrackQueryList
 * merge into it; FixDisplayTree then updates the JTree model node by node instead of rebuilding
 * it. The window is packed and shown only when the first list arrives, and HasTimedOut lets the
 * owner detect that this never happened. Each button action sends one command for the first leaf
 * found under the selected tree node.
 */
package com.ixtalin.ViewNet;

import com.ixtalin.HybNet.HybNetMacroAndTargetManager;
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

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class FileUtilitiesWindow
extends JFrame
	implements
			WindowListener,
			ActionListener,
			TreeSelectionListener
{	
	
/**
 * Given in seconds; HasTimedOut multiplies it by 1000 to compare it with the millisecond clock.
 */
public static final int	c_edl_list_timeout			= 10;

/**
 * Milliseconds from System.currentTimeMillis at construction, used only by HasTimedOut.
 */
private long						m_creation_time;
private ViewNetWindow				m_parent;
/**
 * True for the file utilities layout and commands, false for the load layout with its track
 * chooser.
 */
private boolean						m_utilities;
private HybNetMacroAndTargetManager	m_hybnet;
/**
 * Set only in load mode, and it stays 0 otherwise; LoadAllPossibleLeaves stops when the next track
 * index reaches it.
 */
private int							m_num_tracks_machine;
private Machine						m_machine;
/**
 * Set by DiskStatusChanged from the operation code and quoted in the abort confirmation prompt.
 */
private String						m_current_operation		= "";

/**
 * Created only in utilities mode.
 */
private TextLabel			m_disk_status_label;

/**
 * Hidden root; every child node below it holds a TrackList as its user object, which
 * actionPerformed and FixDisplayTree cast back.
 */
private DefaultMutableTreeNode	m_tree_root_node;
private DefaultTreeModel		m_model;
private JTree					m_tree_panel;
/**
 * The merged list that the tree mirrors; it stays null until the first list arrives, and the add
 * and delete calls merge into it.
 */
private TrackList				m_current_list;

private JComboBox		m_tracks;

/**
 * Set once, when the first list makes the window visible; HasTimedOut counts only windows not yet
 * shown.
 */
private boolean						m_visible					= false;

/**
 * Each label constant also serves as the action command that actionPerformed compares against.
 */
private static final String			c_abort						= "Abort";
private LabelCommandButton			m_abort_button;
private static final String			c_load						= "Load";
private LabelCommandButton			m_load_button;
private static final String			c_rename					= "Rename";
private LabelCommandButton			m_rename_button;
private static final String			c_backup					= "Backup";
private LabelCommandButton			m_backup_button;
private static final String			c_export					= "Export";
private LabelCommandButton			m_export_button;
private static final String			c_tmc						= "Tape mode convert";
private LabelCommandButton			m_tmc_button;
private static final String			c_delete					= "Delete";
private LabelCommandButton			m_delete_button;

/**
 * Mount and Unmount are handled in actionPerformed without needing a tree selection.
 */
private static final String			c_mount						= "Mount";
private static final String			c_unmount					= "Unmount";

public FileUtilitiesWindow
(
Machine			machine,
int				track_number,
ViewNetWindow	parent,
boolean			utilities
)
	throws ConnRefusedException
{
	super(utilities ? "File utilities" : "Load project/track");

	setLocation(20, 20);

	int	network_id = machine.GetNetworkID();

	m_parent = parent;
	m_machine = machine;
	m_utilities = utilities;

	m_creation_time = System.currentTimeMillis();


	// Registrations happen only after the connection is accepted; if it is refused, the
	// constructor throws before registering anything.
	m_hybnet = m_parent.GetHybNet();

	if (!m_parent.OpenConnection(network_id))
		throw new ConnRefusedException();

	// Registered only in utilities mode, matching windowClosed, which unregisters it under the
	// same condition.
	if (m_utilities)
		m_hybnet.RegisterStatusUpdates(network_id, 56);

	m_hybnet.RequestTrkQryInfoUpdates(network_id);

	m_hybnet.RegisterStatusUpdatesQuiet(network_id, 74);


	Container				content_pane = getContentPane();

	GridBagLayout			layout = new GridBagLayout();
	GridBagConstraints		c = new GridBagConstraints();

	content_pane.setLayout(layout);

	// The grid has seven columns: header labels span two and their values span five.
	c.gridwidth = 2;
	c.gridheight = 1;

	c.weightx = 0.0d;
	c.weighty = 0.0d;

	c.fill = GridBagConstraints.BOTH;

	addWindowListener(this);

	content_pane.setBackground(ViewNetWindow.background_grey);

	setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);


	TextLabel	label = new TextLabel("Machine name:", ViewNetWindow.standard_font);

	c.gridx = 0;
	c.gridy = 0;
	c.insets = new Insets(4, 4, 0, 12);

	content_pane.add(label, c);

	label = new TextLabel(String.valueOf(machine.GetMachineName()), ViewNetWindow.standard_font);

	c.gridx += 2;
	c.gridwidth = 5;

	content_pane.add(label, c);

	label = new TextLabel("Ident:", ViewNetWindow.standard_font);

	c.gridx = 0;
	c.gridy++;
	c.gridwidth = 2;

	content_pane.add(label, c);

	label = new TextLabel(String.valueOf(machine.GetMachineID()), ViewNetWindow.standard_font);

	c.gridx += 2;
	c.gridwidth = 5;

	content_pane.add(label, c);

	label = new TextLabel("Serial number:", ViewNetWindow.standard_font);

	c.gridx = 0;
	c.gridy++;
	c.gridwidth = 2;

	// In load mode the serial number row is the last header row, so it gets a bottom inset.
	if (!m_utilities)
		c.insets = new Insets(4, 4, 4, 12);

	content_pane.add(label, c);

	label = new TextLabel(String.valueOf(machine.GetSerialNumber()), ViewNetWindow.standard_font);

	c.gridx += 2;
	c.gridwidth = 5;

	content_pane.add(label, c);


	Insets	insets_3_4 = new Insets(3, 4, 3, 4);


	if (m_utilities)
	{
		label = new TextLabel("Disk status:", ViewNetWindow.standard_font);

		c.gridx = 0;
		c.gridy++;
		c.gridwidth = 2;
		c.insets = new Insets(4, 4, 4, 12);

		content_pane.add(label, c);

		m_disk_status_label = new TextLabel("No backups active", ViewNetWindow.standard_font);

		c.gridx += 2;
		c.gridwidth = 4;
		c.insets = new Insets(4, 4, 4, 4);

		content_pane.add(m_disk_status_label, c);

		m_abort_button = new LabelCommandButton(c_abort, this, ViewNetWindow.standard_font);

		c.gridx += 4;
		c.gridwidth = 1;

		m_abort_button.setEnabled(false);

		m_abort_button.setMargin(insets_3_4);

		content_pane.add(m_abort_button, c);
	}


	m_tree_root_node = new DefaultMutableTreeNode("root");

	m_model = new DefaultTreeModel(m_tree_root_node);

	m_tree_panel = new JTree(m_model);

	c.gridx = 0;
	c.gridy++;
	c.gridwidth = 7;
	c.weightx = 1.0;
	c.weighty = 1.0;
	c.insets = new Insets(4, 4, 0, 4);

	// With the root hidden, projects appear as the top-level entries.
	m_tree_panel.setRootVisible(false);

	m_tree_panel.addTreeSelectionListener(this);

	// Single selection lets actionPerformed act on exactly one path.
	m_tree_panel.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

	m_tree_panel.setFont(ViewNetWindow.simple_on_mac_font);

	JScrollPane	list_scroll_pane = new JScrollPane(m_tree_panel);

	content_pane.add(list_scroll_pane, c);


	c.gridy++;
	c.gridwidth = 1;
	c.weightx = 0.0;
	c.weighty = 0.0;

	// Load mode adds only the track chooser and the Load button, then returns; the code after this
	// block builds the utilities buttons.
	if (!m_utilities)
	{
		label = new TextLabel("To track:", ViewNetWindow.standard_font);

		c.insets = new Insets(4, 4, 4, 4);

		content_pane.add(label, c);

		m_num_tracks_machine = machine.GetNumberOfTracks();

		c.gridx++;

		// The combo shows "1" to "N", so a selected index is the zero-based track number sent to
		// LoadTrack.
		String[]	track_strings = new String[m_num_tracks_machine];

		for (int i = 0 ; i < m_num_tracks_machine ; i++)
			track_strings[i] = new StringBuffer(new String()).append(i + 1).toString();

		m_tracks = new JComboBox(track_strings);

		m_tracks.setFont(ViewNetWindow.standard_font);
		// track_number must be a valid zero-based index into the combo, or -1 for no selection;
		// JComboBox rejects other values.
		m_tracks.setSelectedIndex(track_number);
		m_tracks.addActionListener(this);

		content_pane.add(m_tracks, c);

		JPanel filler = new JPanel();

		c.gridx++;
		c.gridwidth = 4;
		c.weightx = 1.0;

		filler.setBackground(ViewNetWindow.background_grey);

		content_pane.add(filler, c);

		m_load_button = new LabelCommandButton(c_load, this, ViewNetWindow.standard_font);

		c.gridx += 4;
		c.gridwidth = 1;
		c.weightx = 0.0;
		c.insets = new Insets(4, 20, 4, 4);

		// Stays disabled until valueChanged sees a selection.
		m_load_button.setEnabled(false);

		m_load_button.setMargin(insets_3_4);

		content_pane.add(m_load_button, c);
		return;
	}

	// The utilities button row: Rename, Backup and Export, then fillers, then Delete, with Tape
	// mode convert on the next row.
	m_rename_button = new LabelCommandButton(c_rename, this, ViewNetWindow.standard_font);

	m_rename_button.setEnabled(false);

	m_rename_button.setMargin(insets_3_4);

	content_pane.add(m_rename_button, c);

	m_backup_button = new LabelCommandButton(c_backup, this, ViewNetWindow.standard_font);

	c.gridx++;
	c.gridwidth = 2;

	m_backup_button.setEnabled(false);

	m_backup_button.setMargin(insets_3_4);

	content_pane.add(m_backup_button, c);

	m_export_button = new LabelCommandButton(c_export, this, ViewNetWindow.standard_font);

	c.gridx += 2;
	c.gridwidth = 1;

	m_export_button.setEnabled(false);

	m_export_button.setMargin(insets_3_4);

	content_pane.add(m_export_button, c);

	JPanel filler = new JPanel();

	c.gridx++;
	c.weightx = 1.0;

	filler.setBackground(ViewNetWindow.background_grey);

	content_pane.add(filler, c);

	filler = new JPanel();

	c.gridx++;
	c.weightx = 0.0;

	filler.setBackground(ViewNetWindow.background_grey);

	content_pane.add(filler, c);

	m_delete_button = new LabelCommandButton(c_delete, this, ViewNetWindow.standard_font);

	c.gridx++;
	c.weightx = 0.0;

	m_delete_button.setEnabled(false);

	m_delete_button.setMargin(insets_3_4);

	content_pane.add(m_delete_button, c);

	m_tmc_button = new LabelCommandButton(c_tmc, this, ViewNetWindow.standard_font);

	c.gridy++;
	c.gridx = 0;
	c.gridwidth = 3;
	c.insets = new Insets(4, 4, 4, 4);

	m_tmc_button.setEnabled(false);

	m_tmc_button.setMargin(insets_3_4);

	content_pane.add(m_tmc_button, c);

	filler = new JPanel();

	c.gridx += 3;
	c.gridwidth = 4;

	filler.setBackground(ViewNetWindow.background_grey);

	content_pane.add(filler, c);
}
	

public Machine GetMachine()
{
	return m_machine;
}

public boolean IsUtilities()
{
	return m_utilities;
}
	

/**
 * Updates the disk status text from an operation code and progress value; code 255 means idle, and
 * codes 0, 1, 2 to 4, and 5 select the backup, tape convert, export and rename labels.
 */
public void DiskStatusChanged
(
int		command,
int		percent
)
{
	String	string = "No backups active";

	boolean	backup_active = command != 255;

	try
	{
		m_abort_button.setEnabled(backup_active);
	}
	catch (NullPointerException npe)
	{
		m_abort_button.setEnabled(backup_active);
	}

	if (backup_active)
	{
		if (command == 0)
		{
			string = "Backup ";

			m_current_operation = "backup";
		}
		else if (command == 1)
		{
			string = "Tape convert ";

			m_current_operation = "tape mode convert";
		}
		else if (command >= 2 && command <= 4)
		{
			string = "Export ";

			m_current_operation = "export";
		}
		else if (command == 5)
		{
			string = "Rename ";

			m_current_operation = "rename";
		}

		// percent is given in hundredths, shown with two decimals
		string = new StringBuffer(string).append(percent / 100).toString();	
		string = new StringBuffer(string).append('.').toString();
		// Appends the tenths digit and then the hundredths digit; for percent 1234 this gives
		// "12", ".", "3", "4", which reads 12.34%.
		string = new StringBuffer(string).append(percent / 10 % 10).toString();
		string = new StringBuffer(string).append(percent % 10).toString();
		string = new StringBuffer(string).append('%').toString();
	}

	m_disk_status_label.setText(string);
}

/**
 * True only when more than ten seconds have passed since construction and no list has made the
 * window visible yet; for example, 10001 ms after creation with no list received.
 */
public boolean HasTimedOut()
{
	return System.currentTimeMillis() - m_creation_time > c_edl_list_timeout * 1000l
		&& !m_visible;
}

/**
 * Replaces the whole tree with the given list; null leaves the tree empty and clears
 * m_current_list.
 */
public void TrackQueryListChanged
(
TrackList	list
)
{
	m_tree_root_node.removeAllChildren();

	if (list != null)
		AddChildrenToTree(list, m_tree_root_node);

	m_current_list = list;

	// A single structure-change event on the root makes the JTree reload every node under it.
	m_model.nodeStructureChanged(m_tree_root_node);

	// The first list triggers the one pack and show, so the window appears at a size that fits its
	// content.
	if (!m_visible)
	{
		pack();
		setVisible(true);

		m_visible = true;
	}
}

/**
 * Recursively mirrors each TrackList child as a tree node under tree_node, keeping the list's
 * child order.
 */
private void AddChildrenToTree
(
TrackList				list,
DefaultMutableTreeNode	tree_node
)
{
int						child_index;
int						num_children = list.GetChildLeafCount();
TrackList					child_list;
DefaultMutableTreeNode	child_tree;

for
(
child_index = 0;
child_index < num_children;
child_index++
)
{
	child_list = list.GetChildLeafAt(child_index);
	child_tree = new DefaultMutableTreeNode(child_list);

	if (child_list.GetChildLeafCount() > 0)
		AddChildrenToTree(child_list, child_tree);

	tree_node.add(child_tree);
}
}

/**
 * Merges an incremental list into the current one; if there is no current list yet, it behaves as
 * a full replacement.
 */
public void AddTrackQueryList
(
TrackList	list
)
{
	if (m_current_list == null)
	{
		TrackQueryListChanged(list);
		return;
	}

	SearchAndAddNewChildren(list, m_current_list);

	// Only the changed nodes are reported to the model, so expansion and selection of untouched
	// nodes remain in place.
	FixDisplayTree(m_current_list, m_tree_root_node);
}

/**
 * For each source child, finds the first destination child with the same leaf name; if neither has
 * a final leaf string, it recurses into them, and if no name matches, it passes the source child
 * to AddChildLeaf.
 */
private void SearchAndAddNewChildren
(
TrackList	source_list,
TrackList	dest_list
)
{
int			source_index;
int			num_children_to_add = source_list.GetChildLeafCount();
int			dest_index;
int			num_children_to_search;
TrackList		child_list_to_add;
TrackList		child_list_to_check;
String		add_name;

for
(
source_index = 0;
source_index < num_children_to_add;
source_index++
)
{
	child_list_to_add = source_list.GetChildLeafAt(source_index);

	add_name = child_list_to_add.GetLeafName();

	// Recomputed for each source child, so children appended earlier in this loop are searched
	// too, and a repeated name in the source is added only once.
	num_children_to_search = dest_list.GetChildLeafCount();

	for
	(
	dest_index = 0;
	dest_index < num_children_to_search;
	dest_index++
	)
	{
		child_list_to_check = dest_list.GetChildLeafAt(dest_index);

		if (!add_name.equals(child_list_to_check.GetLeafName()))
			continue;

		// A name match where either side has a final leaf string is treated as already present, so
		// nothing is added or recursed into.
		if
		(
		child_list_to_check.GetFinalLeafString() == null
			&&
		child_list_to_add.GetFinalLeafString() == null
		)
			SearchAndAddNewChildren(child_list_to_add, child_list_to_check);

		break;
	}

	// The inner loop ran to the end only when no child had the same name.
	if (dest_index == num_children_to_search)
		dest_list.AddChildLeaf(child_list_to_add);
}
}

/**
 * Removes the entries named by list from the current list, then prunes emptied folders and updates
 * the tree; it does nothing before the first list arrives.
 */
public void DeleteTrackQueryList
(
TrackList	list
)
{
	if (m_current_list == null)
		return;

	SearchAndDeleteChildren(list, m_current_list);
	// Pruning runs after the deletions so that folders emptied by them are also removed.
	RemoveEmptyLeaves(m_current_list);

	FixDisplayTree(m_current_list, m_tree_root_node);
}

/**
 * Mirrors SearchAndAddNewChildren for removal: only the first child with a matching name is
 * considered, children without final leaf strings are recursed into, and a child is removed only
 * when both final leaf strings exist and are byte-equal.
 */
private void SearchAndDeleteChildren
(
TrackList	source_list,
TrackList	dest_list
)
{
int			source_index;
int			num_children_to_delete = source_list.GetChildLeafCount();
int			dest_index;
int			num_children_to_search;
TrackList		child_list_to_delete;
TrackList		child_list_to_check;
String		add_name;
byte[]	delete_final_leaf_string;
byte[]	check_final_leaf_string;

for
(
source_index = 0;
source_index < num_children_to_delete;
source_index++
)
{
	child_list_to_delete = source_list.GetChildLeafAt(source_index);

	add_name = child_list_to_delete.GetLeafName();

	num_children_to_search = dest_list.GetChildLeafCount();

	for
	(
	dest_index = 0;
	dest_index < num_children_to_search;
	dest_index++
	)
	{
		child_list_to_check = dest_list.GetChildLeafAt(dest_index);

		if (!add_name.equals(child_list_to_check.GetLeafName()))
			continue;

		delete_final_leaf_string = child_list_to_delete.GetFinalLeafString();
		check_final_leaf_string = child_list_to_check.GetFinalLeafString();

		if
		(
		delete_final_leaf_string == null
			&&
		check_final_leaf_string == null
		)
		{
			SearchAndDeleteChildren(child_list_to_delete, child_list_to_check);
			break;
		}
		
		// A name match with different or one-sided final leaf strings is left alone.
		if
		(
		delete_final_leaf_string != null
			&&
		check_final_leaf_string != null
			&&
		BytesMatch(delete_final_leaf_string, check_final_leaf_string)
		)
			dest_list.RemoveChildLeafAt(dest_index);

		break;
	}
}
}

/**
 * Removes, bottom-up, every child that has neither a final leaf string nor children.
 */
private void RemoveEmptyLeaves
(
TrackList	list
)
{
int			leaf_index;
int			num_children_to_search = list.GetChildLeafCount();
TrackList	child_list;

// The recursion runs first, so a folder whose only children were empty folders is itself empty by
// the second loop and is removed in the same call.
for
(
leaf_index = 0;
leaf_index < num_children_to_search;
leaf_index++
)
{
	RemoveEmptyLeaves(list.GetChildLeafAt(leaf_index));
}
// Walking backwards keeps the indices that are still unvisited valid after RemoveChildLeafAt
// shifts later entries down.
for
(
leaf_index = num_children_to_search - 1;
leaf_index >= 0;
leaf_index--
)
{
	child_list = list.GetChildLeafAt(leaf_index);

	if
	(
	child_list.GetFinalLeafString() == null
		&&
	child_list.GetChildLeafCount() == 0
	)
		list.RemoveChildLeafAt(leaf_index);
}
}

/**
 * Brings the tree node's children in line with list's children in two passes: it removes nodes
 * whose TrackList is no longer a child and recurses into the rest, then inserts nodes for list
 * children that have no node yet.
 */
private void FixDisplayTree
(
TrackList					list,
DefaultMutableTreeNode	tree
)
{
// One-element arrays reused for each model notification, since each event reports a single child.
int[]					index_array = new int[1];
Object[]				object_array = new Object[1];
int						tree_index;
int						num_tree_nodes;
int						list_index;
int						num_list_nodes;
DefaultMutableTreeNode	tree_child;
TrackList					list_child;

num_tree_nodes = tree.getChildCount();

// drop tree nodes whose list entry has gone, recurse into the rest
for
(
tree_index = num_tree_nodes - 1;
tree_index >= 0;
tree_index--
)
{
	tree_child = (DefaultMutableTreeNode)tree.getChildAt(tree_index);

	list_index = list.IndexOfChild((TrackList)(tree_child.getUserObject()));

	if (list_index == -1)
	{
		tree.remove(tree_index);

		index_array[0] = tree_index;
		object_array[0] = tree_child;

		// The index reported is the one the node had before removal, as DefaultTreeModel expects.
		m_model.nodesWereRemoved(tree, index_array, object_array);
	}
	else
		FixDisplayTree
		(
		list.GetChildLeafAt(list_index),
		tree_child
		);
}

num_list_nodes = list.GetChildLeafCount();

// insert tree nodes for list entries that are not shown yet
for
(
list_index = 0;
list_index < num_list_nodes;
list_index++
)
{
	list_child = list.GetChildLeafAt(list_index);

	num_tree_nodes = tree.getChildCount();

	for
	(
	tree_index = 0;
	tree_index < num_tree_nodes;
	tree_index++
	)
	{
		tree_child = (DefaultMutableTreeNode)tree.getChildAt(tree_index);

		// Matched by reference, so a TrackList attached by SearchAndAddNewChildren counts as new
		// even if an equal-named node exists.
		if (list_child == (TrackList)(tree_child.getUserObject()))
			break;
	}

	if (tree_index == num_tree_nodes)
	{
		tree_child = new DefaultMutableTreeNode(list_child);

		if (list_child.GetChildLeafCount() > 0)
			AddChildrenToTree(list_child, tree_child);

		// Inserting at the list index places the new node where it sits in the list; for example,
		// with list [A, B, C] and tree [A, C], B is not found and goes in at index 1.
		tree.insert(tree_child, list_index);

		index_array[0] = list_index;

		m_model.nodesWereInserted(tree, index_array);
	}
}
}

/**
 * Compares two non-null byte arrays by length and then element by element; the caller checks for
 * null first.
 */
private boolean BytesMatch
(
byte[]	a,
byte[]	b
)
{
	if (a.length != b.length)
		return false;

	for (int i = 0 ; i < a.length ; i++)
		if (a[i] != b[i])
			return false;

	return true;
}
	


public void windowActivated(WindowEvent e) {}
	

/**
 * With DISPOSE_ON_CLOSE this runs after disposal; it stops the track query updates, drops the
 * utilities status registration, closes the connection and tells the parent the window is gone.
 */
public void windowClosed
(
WindowEvent	e
)
{
	int	network_id = m_machine.GetNetworkID();

	m_hybnet.StopTrkQryInfoUpdates(network_id);

	if (m_utilities)
		m_hybnet.UnRegisterStatusUpdates(network_id, 56);

	m_parent.CloseConnection(network_id);

	m_parent.FileUtilitiesWindowClosed();
}
	

public void windowClosing
(
WindowEvent	e
)
{

}
	

public void windowDeactivated(WindowEvent e) {}
	

public void windowDeiconified(WindowEvent e) {}
	

public void windowIconified(WindowEvent e) {}
	

public void windowOpened(WindowEvent e) {}
	

/**
 * Enables the command buttons exactly while a tree node is selected; in load mode only the Load
 * button exists.
 */
public void valueChanged
(
TreeSelectionEvent	e
)
{
	boolean	highest_selected = m_tree_panel.getSelectionCount() > 0;

	if (!m_utilities)
	{
		try
		{
			m_load_button.setEnabled(highest_selected);
		}
		catch (NullPointerException npe)
		{
			m_load_button.setEnabled(highest_selected);
		}

		return;
	}

	try
	{
		m_rename_button.setEnabled(highest_selected);
	}
	catch (NullPointerException npe)
	{
		m_rename_button.setEnabled(highest_selected);
	}
	try
	{
		m_backup_button.setEnabled(highest_selected);
	}
	catch (NullPointerException npe)
	{
		m_backup_button.setEnabled(highest_selected);
	}
	try
	{
		m_export_button.setEnabled(highest_selected);
	}
	catch (NullPointerException npe)
	{
		m_export_button.setEnabled(highest_selected);
	}
	try
	{
		m_tmc_button.setEnabled(highest_selected);
	}
	catch (NullPointerException npe)
	{
		m_tmc_button.setEnabled(highest_selected);
	}
	try
	{
		m_delete_button.setEnabled(highest_selected);
	}
	catch (NullPointerException npe)
	{
		m_delete_button.setEnabled(highest_selected);
	}
}
	

/**
 * Abort, Mount and Unmount act without a selection; every other command needs a selected node,
 * gathers its parameters, and then sends one command for the first leaf under that node.
 */
public void actionPerformed
(
ActionEvent	e
)
{
	int			network_id = m_machine.GetNetworkID();
	String		command = e.getActionCommand();

	if (command.equals(c_abort))
	{
		// JOptionPane returns 0 for YES_OPTION, so only Yes sends the abort.
		if
		(
		JOptionPane.showConfirmDialog
		(
		this,
		new StringBuffer("Really abort ").append(m_current_operation).append("?").toString(),
		"Abort",
		JOptionPane.YES_NO_OPTION
		) == 0
		)
			m_hybnet.AbortBackups(network_id);
	}
	else if (command.equals(c_mount))
		m_hybnet.MountVolumes(network_id);
	else if (command.equals(c_unmount))
	{
		if
		(
		JOptionPane.showConfirmDialog
		(
		this,
		"Really unmount volumes?",
		"Unmount",
		JOptionPane.YES_NO_OPTION
		) == 0
		)
			m_hybnet.UnmountVolumes(network_id);
	}
	else
	{
		TreePath	path = m_tree_panel.getSelectionPath();

		// A command that needs a selection does nothing when none is selected.
		if (path == null)
			return;

		TrackList	list = (TrackList)((DefaultMutableTreeNode)path.getLastPathComponent())
												.getUserObject();

		// The depth of the selected node, sent with every command and used to word the delete
		// prompt.
		int			selection_menu_depth = list.GetDepth();


	boolean	load = false;
	boolean	rename = false;
	boolean	backup = false;
	boolean	export = false;
	boolean	tmc = false;
	boolean	delete = false;

	String	new_name = null;
	int		target_drive = 0;
	int		target_format = 0;

	ExportFileInfoDialog	export_file_info_dialog = null;

	if (command.equals(c_load))
		load = true;
	else if (command.equals(c_rename))
	{
		// Repeats the prompt until the name is 40 characters or fewer; Cancel or an empty entry
		// ends the loop with no rename.
		for (;;)
		{
			new_name = JOptionPane.showInputDialog(this, "Enter new file name:", "Rename",
				                                   JOptionPane.PLAIN_MESSAGE);
			if (new_name != null)
			{
				if (new_name.equals(""))
					new_name = null;
				else if (new_name.length() > 40)
				{
					ViewNetWindow.ShowError("File names can only be\n40 characters long");
				}
			}

			if (new_name == null || new_name.length() <= 40)
				break;
		}
		if (new_name != null)
			rename = true;
	}
	else if (command.equals(c_backup))
	{
		new_name = JOptionPane.showInputDialog(this, "Target drive:", "Backup",
																 JOptionPane.PLAIN_MESSAGE);
		if (new_name != null)
		{
			if (new_name.length() != 1)
				new_name = null;
			else
			{
				// Only a single digit from 0 to 6 is accepted: "3" gives drive 3, while "7" or "a"
				// (49 after subtracting '0') cancel the backup without a message.
				target_drive = new_name.charAt(0) - '0';

				if (target_drive < 0 || target_drive > 6)
					new_name = null;
			}
		}

		if (new_name != null)
			backup = true;
	}
	else if (command.equals(c_export))
	{
		for (;;)
		{
			// After the first pass the dialog is reopened with the previous, too-long name, so it
			// can be edited.
			export_file_info_dialog = new ExportFileInfoDialog(this, new_name);

			new_name = export_file_info_dialog.GetName();

			if (new_name != null)
			{
				if (new_name.equals(""))
					new_name = null;
				else if (new_name.length() > 40)
				{
					ViewNetWindow.ShowError("File names can only be\n40 characters long");
				}
			}

			if (new_name == null || new_name.length() <= 40)
				break;
		}

		if (new_name != null)
		{
			export = true;

			// Read only when a name was accepted; format codes 0, 1 and 2 each choose one of three
			// export calls below.
			target_drive = export_file_info_dialog.GetDrive();
			target_format = export_file_info_dialog.GetFormat();
		}
	}
	else if (command.equals(c_tmc))
	{
	// Same single-digit drive rule as Backup, with 0 to 6 accepted.
	new_name = JOptionPane.showInputDialog(this, "Target drive:", "Tape mode convert",
														 JOptionPane.PLAIN_MESSAGE);
	if (new_name != null)
	{
		if (new_name.length() != 1)
			new_name = null;
		else
		{
			target_drive = new_name.charAt(0) - '0';

			if (target_drive < 0 || target_drive > 6)
				new_name = null;
		}
	}

	if (new_name != null)
	tmc = true;

	}
	else if (command.equals(c_delete))
	{
		// Depth 0 means a project is selected, which changes only the wording of the prompt.
		if
		(
		JOptionPane.showConfirmDialog
		(
		this,
		selection_menu_depth == 0 ? "Really delete project?" : "Really delete track(s)?",
		"Delete",
		JOptionPane.YES_NO_OPTION
		) == 0
		)
			delete = true;
	}

	// Reached when the user cancelled or gave invalid input, so nothing is sent.
	if (!load && !rename && !backup && !export && !tmc && !delete)
		return;

	int				track_num = 0;
	int				total_menu_depth;

	if (load)
		track_num = m_tracks.getSelectedIndex();

	// loading to any track but the first fills consecutive tracks with all leaves
	if (load && track_num != 0)
	{
		LoadAllPossibleLeaves(list, track_num);
		return;
	}

	boolean	action_performed = false;

	// A selection without a final leaf string is a folder, and for a load it is sent with track
	// number 255.
	if (list.GetFinalLeafString() == null) 
		track_num = 255;


	// descend through first children until a leaf with a final name is found
	while (!action_performed	&& list != null)
	{
		byte[]	final_leaf_name = list.GetFinalLeafString();

	// Folders step into their first child; the loop also ends if GetChildLeafAt returns null.
	if (final_leaf_name == null)
	{
		list = list.GetChildLeafAt(0);
		continue;
	}

	// The depth sent is one more than the depth of the leaf that was found.
	total_menu_depth = list.GetDepth() + 1;

	if (load)
	{	
		// The machine panel is warned only when it shows this same machine, judged by network ID.
		if (selection_menu_depth != total_menu_depth)
		{
			MachinePanel	machine_panel = m_parent.GetMachinePanel();

			if (machine_panel != null)
			{
				if (machine_panel.GetMachine().GetNetworkID() == m_machine.GetNetworkID())
				{
					machine_panel.LoadingNewProject();
				}
			}
		}
				
		m_hybnet.LoadTrack(network_id, track_num, selection_menu_depth, total_menu_depth, final_leaf_name);
	}
	else if (rename)
		m_hybnet.Rename(network_id, final_leaf_name, selection_menu_depth, new_name);
	else if (backup)
		m_hybnet.Backup(network_id, target_drive, 0, final_leaf_name, selection_menu_depth);
	else if (export)
	{
		// Any other format code sends nothing, although the loop still ends.
		if (target_format == 0)
			m_hybnet.ProToolsExport(network_id, target_drive, 0, final_leaf_name,
										 selection_menu_depth, new_name);
		else if (target_format == 1)
			m_hybnet.WaveFrameExport(network_id, target_drive, 0, final_leaf_name,
										 selection_menu_depth, new_name);
		else if (target_format == 2)
			m_hybnet.OMFExport(network_id, target_drive, 0, final_leaf_name,
										 selection_menu_depth, new_name);
	}
	else if (tmc)
		m_hybnet.TapeModeConvert(network_id, target_drive, 0, final_leaf_name,
									 selection_menu_depth);
	else if (delete)
		m_hybnet.DeleteTrackFile(network_id, selection_menu_depth, total_menu_depth, final_leaf_name);

	// Ends the descent after exactly one command has been sent.
	action_performed = true;

	}
	}
}

/**
 * Walks the list depth-first and loads each leaf with a final leaf string to the next track,
 * returning the next unused track index; for example, on an 8-track machine starting at index 5
 * with five leaves, three are loaded to 5, 6 and 7 and the method returns 8.
 */
public int LoadAllPossibleLeaves
(
TrackList	list,
int			track_num
)
{
	byte[]	final_leaf_name = list.GetFinalLeafString();

	if (final_leaf_name != null)
	{
		// The selection depth and the total depth are both the leaf's own depth here.
		m_hybnet.LoadTrack(m_machine.GetNetworkID(), track_num, list.GetDepth(), list.GetDepth(), final_leaf_name);
		return track_num + 1;
	}

	int	num_child_leaves = list.GetChildLeafCount();

	for (int i = 0 ; i < num_child_leaves ; i++)
	{
		track_num = LoadAllPossibleLeaves(list.GetChildLeafAt(i), track_num);
		// Each level checks the returned index, so reaching the track count stops the whole
		// recursion and not just the current folder.
		if (track_num == m_num_tracks_machine)
			break;
	}

	return track_num;
}


}
