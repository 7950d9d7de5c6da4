/*
 * Keeps two alphabetical name lists of stored macros, one for macros whose messages all share one
 * destination network id and one for macros that reach several. Each macro is its own file under
 * Data/macros, and a roster file there holds both name lists. StoreMacro writes a macro file,
 * removes any earlier entry of that name, and sorts the name into the list chosen by
 * IsMultiMachineMacro. Save and Load handle only the name lists, so Save must be called for a
 * stored or deleted name to outlast the session. The import and export dialogs reuse SaveMacro and
 * LoadMacro for paths the user picks.
 */
package com.ixtalin.ViewNet;

import com.ixtalin.HybNet.HybNetMsg;
import com.ixtalin.HybNet.HybNetMsgIn;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;

public class MacroRoster
{
	// Macro lists:
	private Vector m_multi_machine_macros;	// strings
	private Vector m_single_machine_macros;	// strings

	public static final String	c_roster_file_name		= "roster";

	// Network id given to every loaded macro message:
	private int m_network_id;
	
	public MacroRoster(int network_id)
	{
		m_network_id = network_id;
		m_multi_machine_macros = new Vector();
		m_single_machine_macros = new Vector();
	}

	public void Load()
	{
		try
		{	
			Vector multi_machine_macros = new Vector();
			Vector single_machine_macros = new Vector();
			// The file is read into fresh vectors, and the fields are assigned only after both
			// lists are fully read. A missing or truncated roster file therefore leaves the
			// current lists as they were.
			FileInputStream file = new FileInputStream("Data/macros/" + c_roster_file_name);
			DataInputStream stream = new DataInputStream(file);
			int num_macros;
			num_macros = stream.readInt();
			for (int i = 0; i < num_macros; i++)
				multi_machine_macros.addElement(ViewNetWindow.ReadString(stream));
			num_macros = stream.readInt();
			for (int i = 0; i < num_macros; i++)
				single_machine_macros.addElement(ViewNetWindow.ReadString(stream));
			m_multi_machine_macros = multi_machine_macros;
			m_single_machine_macros = single_machine_macros;
		}
		catch (Exception e)
		{
		}
	}

	public void Save()
	{
		try
		{	
			File directory = new File("Data");
			directory.mkdir();
			directory = new File("Data/macros");
			directory.mkdir();
			FileOutputStream file = new FileOutputStream("Data/macros/" + c_roster_file_name);
			DataOutputStream stream = new DataOutputStream(file);
			int num_macros;
			num_macros = m_multi_machine_macros.size();
			stream.writeInt(num_macros);
			for (int i = 0; i < num_macros; i++)
				ViewNetWindow.WriteString((String)m_multi_machine_macros.elementAt(i), stream);
			num_macros = m_single_machine_macros.size();
			stream.writeInt(num_macros);
			for (int i = 0; i < num_macros; i++)
				ViewNetWindow.WriteString((String)m_single_machine_macros.elementAt(i), stream);
		}
		catch (Exception e)
		{
		}
	}

	public void StoreMacro(Vector macro, String macro_name)
	{
		// The name is removed from both lists but its file is kept. A macro stored again under the
		// same name can then move between the single and multi lists without landing in both.
		DeleteMacroIfPresent(macro_name, false);
		boolean multi_machine = IsMultiMachineMacro(macro);
		File directory;
		// Make sure that the necessary directories exist, ignoring potential errors:
		try
		{
			directory = new File("Data");
			directory.mkdir();
			directory = new File("Data/macros");
			directory.mkdir();
		}
		catch (Exception e)
		{
			return;
		}

		// Save the macro:
		String file_name = "Data/macros/" + macro_name;
		// The name is listed only if the file was written; the roster file itself is not rewritten
		// here.
		if (SaveMacro(macro, file_name))
		{
			if (multi_machine)
				AddEntryAlphabetical(m_multi_machine_macros, macro_name);
			else
				AddEntryAlphabetical(m_single_machine_macros, macro_name);
		}
	}

	/**
	 * Compares each message's destination network id with the first message's id and returns true
	 * at the first difference. For ids 3, 3, 5 the third message sets the flag, while 3, 3 or a
	 * one-message macro gives false.
	 */
	public static boolean IsMultiMachineMacro(Vector macro)
	{
		boolean multi_machine = false;
		HybNetMsg msg = (HybNetMsg)macro.elementAt(0);
		int ip = msg.GetDestNetworkId();
		int num_msg = macro.size();
		for (int i = 1; i < num_msg; i++)
		{
			msg = (HybNetMsg)macro.elementAt(i);
			if (msg.GetDestNetworkId() != ip)
			{
				multi_machine = true;
				break;
			}
		}
		return multi_machine;
	}

	public Vector LoadMacroByName(String macro_name)
	{
		String file_name = "Data/macros/" + macro_name;
		return LoadMacro(file_name);
	}

	public boolean SaveMacro(Vector macro, String file_name)
	{
		try
		{
			FileOutputStream file = new FileOutputStream(file_name);
			DataOutputStream stream = new DataOutputStream(file);
			// File layout: an int message count, then for each message its ConvertToSerial form
			// followed by an int destination network id. LoadMacro reads them back in the same
			// order.
			int macro_length = macro.size();
			stream.writeInt(macro_length);
			for (int i = 0; i < macro_length; i++)
			{
				HybNetMsg msg = (HybNetMsg)macro.elementAt(i);
				msg.ConvertToSerial(stream);
				stream.writeInt(msg.GetDestNetworkId());
			}
		}
		catch (Exception e)
		{
			return false;
		}
		return true;
	}

	public Vector LoadMacro(String file_name)
	{
		Vector macro;
		try
		{
			macro = new Vector();
			FileInputStream file = new FileInputStream(file_name);
			DataInputStream stream = new DataInputStream(file);
			int macro_length = stream.readInt();
			for (int i = 0; i < macro_length; i++)
			{
				HybNetMsg msg = HybNetMsgIn.ConstructMsgFromInput(stream);
				// The destination id stored after each message is put back on it. The network id
				// is replaced by this roster's m_network_id, whatever the file held.
				msg.SetDestNetworkId(stream.readInt());
				msg.SetNetworkId(m_network_id);
				macro.addElement(msg);
			}
		}
		catch (Exception e)
		{
			// Any failure, including a file that ends early, drops the partly read messages and
			// returns null instead of a partial macro.
			macro = null;
		}
		return macro;
	}

	public void AddEntryAlphabetical(Vector list, String entry)
	{
		int list_length = list.size();
		int i;
		for (i = 0; i < list_length; i++)
		{
			// Ordering ignores case. Adding "Beta" to ["alpha", "Gamma"] ranks BETA after ALPHA
			// and before GAMMA, breaks at i = 1 and inserts there. Adding "ALPHA" matches "alpha"
			// and returns without inserting. With no greater entry, i reaches list_length and the
			// entry is appended.
			int result = entry.toUpperCase().compareTo(((String)list.elementAt(i)).toUpperCase());
			if (result == 0)
				return;	// entry already present in list
			if (result < 0)
				break;
		}
		list.insertElementAt(entry, i);
	}

	public boolean DeleteMacroIfPresent(String macro_name, boolean delete_file_too)
	{
		// The second search runs whatever the first found, and the file is removed only when the
		// name was listed in at least one list.
		boolean result = DeleteEntryIfPresent(m_single_machine_macros, macro_name);
		result |= DeleteEntryIfPresent(m_multi_machine_macros, macro_name);
		if (result && delete_file_too)
		{
			File file = new File("Data/macros/" + macro_name);
			file.delete();
		}
		return result;
	}

	public boolean DeleteEntryIfPresent(Vector list, String entry)
	{
		int list_length = list.size();
		for (int i = 0; i < list_length; i++)
		{
			if (entry.equals((String)list.elementAt(i)))
			{
				list.removeElementAt(i);
				return true;
			}
		}
		return false;
	}

	public Vector GetSingleMachineMacros() { return m_single_machine_macros; }

	public Vector GetMultiMachineMacros() { return m_multi_machine_macros; }

	public void ExportMacroWithDialog(String macro_name, Frame parent)
	{
		Vector macro = LoadMacroByName(macro_name);
		// An empty macro is treated like a missing one, because a file holding zero messages
		// yields an empty vector, not null.
		if (macro == null || macro.size() == 0)
		{
			ViewNetWindow.ShowError("Unable to locate the macro.");
			return;
		}
		FileDialog dialog = new FileDialog(parent, "Export macro as", FileDialog.SAVE);
		// FileDialog is modal, so show blocks until the user picks or cancels. getFile returns
		// null on cancel, and then nothing is written.
		dialog.show();
		String file_name = dialog.getFile();
		if (file_name != null)
		{
			String directory = dialog.getDirectory();
			if (directory != null)
				file_name = directory + file_name;
			if (!SaveMacro(macro, file_name))
				ViewNetWindow.ShowError("Unable to save the macro to\nthe requested file name.");
		}
	}

	public boolean ImportMacroWithDialog(Frame parent)
	{
		FileDialog dialog = new FileDialog(parent, "Import macro", FileDialog.LOAD);
		dialog.show();
		String file_name = dialog.getFile();
		if (file_name != null)
		{
			String directory = dialog.getDirectory();
			if (directory != null)
				file_name = directory + file_name;
			Vector macro = LoadMacro(file_name);
			if (macro == null || macro.size() == 0)
			{
				ViewNetWindow.ShowError("Unable to import the macro.");
				return false;
			}
			// The imported macro is stored under a name the user types, not the source file name.
			// True means it was passed to StoreMacro; cancelling either prompt or a load error
			// gives false.
			String macro_name = ViewNetWindow.GetMacroName(parent);
			if (macro_name != null)
			{
				StoreMacro(macro, macro_name);
				return true;
			}
		}
		return false;
	}
}
