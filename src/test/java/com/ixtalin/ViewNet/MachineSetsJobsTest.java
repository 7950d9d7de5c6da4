package com.ixtalin.ViewNet;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import org.junit.jupiter.api.Test;

/** J13 Define set and J14 the machine-sets server. */
class MachineSetsJobsTest
{
	@Test
	void DefineSetNamesTheSelectedMachinesForTheFilterAndTable() throws Exception
	{
		ViewNetWindow window = Program.Start();
		Program.Recorder(1);
		Program.Recorder(2);
		MachinesTable table = Program.Find(window.getContentPane(), MachinesTable.class);
		// Both rows are selected so that the new set holds serial numbers 1001 and 1002.
		Program.OnEdt(() -> { table.setRowSelectionInterval(Program.Row(1001), Program.Row(1001)); table.addRowSelectionInterval(Program.Row(1002), Program.Row(1002)); });
		Program.Command("Define set...");
		JDialog dialog = Program.Dialog("Define set");
		Program.OnEdt(() -> Program.Find(dialog.getContentPane(), JTextField.class).setText("Pair"));
		Program.Press(dialog.getContentPane(), "OK");
		// Column 9 of the table lists a machine's sets; WaitFor polls until the new set shows
		// there.
		Program.WaitFor("the set in the table", () -> String.valueOf(table.getValueAt(Program.Row(1002), 9)).contains("Pair"));
		assertTrue(String.valueOf(table.getValueAt(Program.Row(1001), 9)).contains("Pair"));
		JComboBox sets = RecorderJobsTest.Combo(window.getContentPane(), "Pair");
		assertNotNull(sets, "the set filter lists the set");
		Program.OnEdt(() -> sets.setSelectedItem("Pair"));
		// With the filter on Pair, only that set's two machines are displayed.
		assertEquals(2, window.GetMachinesPanel().GetNumberOfDisplayMachines());
	}

	@Test
	void SetsComeFromTheServerAndTheProgramsSetsReachIt() throws Exception
	{
		ViewNetWindow window = Program.Start();
		File sets_file = File.createTempFile("sets", ".txt");
		sets_file.deleteOnExit();
		// Each line is a set name, a colon, then serial numbers; the test later expects both names
		// from the server.
		Files.write(sets_file.toPath(), Arrays.asList("Stage X: 1001 1002", "Stage Y: 1003"));
		StandInMachineSetsServer server = StandInMachineSetsServer.Start(new String[] {"--address", "127.0.0.40", "--sets", sets_file.getPath()});
		try {
			Program.Command("Preferences...");
			ViewNetPreferencesWindow prefs = (ViewNetPreferencesWindow)Program.Window(ViewNetPreferencesWindow.class);
			JTextField server_ip = ServerIPField(prefs);
			Program.OnEdt(() -> { server_ip.setText("127.0.0.40"); server_ip.postActionEvent(); });
			Program.WaitFor("the server's sets", () -> Names(window.GetPreferences().GetMachineSets()).contains("Stage Y"));
			Program.OnEdt(() -> window.GetPreferences().AddMachineSet("Local", new int[] {1004}));
			Program.Command("Update set server");
			Program.WaitFor("the program's sets on the server", () -> Names(server.GetSets()).contains("Local"));
			assertTrue(Names(server.GetSets()).contains("Stage X"));
			Program.OnEdt(() -> { server_ip.setText("0.0.0.0"); server_ip.postActionEvent(); prefs.dispose(); });
		} finally {
			server.Stop();
		}
	}

	static java.util.List<String> Names(Vector sets)
	{
		java.util.List<String> names = new java.util.ArrayList<String>();
		for (Object set : sets) names.add(((MachineSet)set).name);
		return names;
	}

	static JTextField ServerIPField(ViewNetPreferencesWindow prefs)
	{
		for (JTextField field : RecorderJobsTest.Components(prefs.getContentPane(), JTextField.class))
			if (field.getText().matches("\\d\\d\\d\\.\\d\\d\\d\\.\\d\\d\\d\\.\\d\\d\\d")) return field;
		return null;
	}
}
