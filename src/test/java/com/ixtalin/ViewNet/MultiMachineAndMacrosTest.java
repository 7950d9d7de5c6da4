/*
 * Drives multi-machine mode and macros in the running program with two StandInRecorder machines,
 * whose rows are serial numbers 1001 and 1002. Each result is checked through the commands the
 * recorders log. One test shows a track command cloned over the passive connection only while
 * multi-machine is on. Another records a macro, plays it, runs it from F2 and plays it to both
 * machines, then exports, deletes and imports it. The last saves and reloads a MacroRoster
 * directly, without the window. SelectRows picks table rows by serial number.
 */
package com.ixtalin.ViewNet;

import static org.junit.jupiter.api.Assertions.*;

import com.ixtalin.HybNet.HybNetMsg;
import com.ixtalin.HybNet.HybProtTranCmdMsg;
import com.ixtalin.HybNet.HybProtTrkSelCmdMsg;
import com.ixtalin.HybNet.StandInRecorder;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextField;
import org.junit.jupiter.api.Test;

/** J17 multi-machine and J18 macros, with two stand-in recorders. */
class MultiMachineAndMacrosTest
{
	@Test
	void MultiMachineClonesTrackCommandsToTheOtherMachine() throws Exception
	{
		ViewNetWindow window = Program.Start();
		StandInRecorder first = Program.Recorder(1), second = Program.Recorder(2);
		SelectRows(window, 1001, 1002);
		Program.Command("Start multi-machine...");
		MultiMachinesWindow multi = (MultiMachinesWindow)Program.Window(MultiMachinesWindow.class);
		Program.Press(multi.getContentPane(), "Start");
		Program.WaitFor("multi-machine on", () -> window.IsMultiMachineActive());
		MachinePanel panel = Program.Solo(1001);
		Program.OnEdt(() -> RecorderJobsTest.Components(panel, TrackMonitorButton.class).get(0).doClick());
		Program.WaitLogged(first, "HybProtTrkSelCmdMsg 00 2F 01");
		// The clone reaches the second machine on its passive connection, which its log marks with
		// (passive).
		Program.WaitFor("the clone on the passive connection", () -> second.Logged("HybProtTrkSelCmdMsg 00 2F 01 (passive)").size() == 1);
		Program.Command("Stop multi-machine");
		Program.WaitFor("multi-machine off", () -> !window.IsMultiMachineActive());
		Program.OnEdt(() -> RecorderJobsTest.Components(panel, TrackMonitorButton.class).get(1).doClick());
		Program.WaitLogged(first, "HybProtTrkSelCmdMsg 01 2F 02");
		// Waits half a second so that a clone, if one were sent, would have time to be logged
		// before the test checks there is none.
		Thread.sleep(500);
		assertTrue(second.Logged("HybProtTrkSelCmdMsg 01").isEmpty(), "nothing cloned once stopped");
	}

	@Test
	void MacroIsRecordedNamedPlayedAndRunFromItsKey() throws Exception
	{
		ViewNetWindow window = Program.Start();
		StandInRecorder first = Program.Recorder(1), second = Program.Recorder(2);
		MachinePanel panel = Program.Solo(1001);
		Program.Command("Start macro recording");
		// The fifth input button and play are recorded; the first recorder logging the transport
		// command shows play was sent before recording stops.
		Program.OnEdt(() -> RecorderJobsTest.Components(panel, TrackInputButton.class).get(4).doClick());
		Program.OnEdt(() -> RecorderJobsTest.Button(panel, "play").doClick());
		Program.WaitLogged(first, "HybProtTranCmdMsg 01");
		Program.Command("Stop macro recording...");
		JDialog name = Program.Dialog("Recorded macro");
		Program.OnEdt(() -> Program.Find(name.getContentPane(), JTextField.class).setText("Input and play"));
		Program.Press(name.getContentPane(), "OK");
		Program.WaitFor("the macro file", () -> new File("Data/macros/Input and play").exists());

		Program.Command("Manage / play macros...");
		MacroEditWindow macros = (MacroEditWindow)Program.Window(MacroEditWindow.class);
		JList single = Program.Find(macros.getContentPane(), JList.class);
		Program.OnEdt(() -> single.setSelectedValue("Input and play", false));
		Program.Press(macros.getContentPane(), "Play");
		// Playing the macro sends its commands again, so each recorded command is now logged
		// twice, once live and once from the macro.
		Program.WaitFor("the macro played", () -> first.Logged("HybProtTranCmdMsg 01").size() == 2);
		assertEquals(2, first.Logged("HybProtTrkSelCmdMsg 04 2D").size());

		JComboBox keys = RecorderJobsTest.Combo(macros.getContentPane(), "F1");
		Program.OnEdt(() -> { keys.setSelectedItem("F2"); single.setSelectedValue("Input and play", false); });
		Program.Press(macros.getContentPane(), "Assign");
		// Function key macros are indexed from F1 at 0, so F2 is index 1.
		Program.WaitFor("F2 assigned", () -> "Input and play".equals(window.GetPreferences().GetFunctionKeyMacroName(1)));
		AbstractButton stop = RecorderJobsTest.Button(panel, "stop");
		// Clicking stop gives it keyboard focus, so the F2 key press reaches the program's window.
		Program.Click(stop, new Rectangle(stop.getSize()));
		Program.WaitFor("the stop button focused", () -> stop.isFocusOwner());
		Program.Keys(KeyEvent.VK_F2);
		// A third play command shows that the key ran the macro.
		Program.WaitFor("the macro run from F2", () -> first.Logged("HybProtTranCmdMsg 01").size() == 3);
		Program.OnEdt(() -> macros.dispose());

		// played to several machines
		Program.OnEdt(() -> window.ShowNetworkOverview());
		SelectRows(window, 1001, 1002);
		Program.Command("Manage / play macros...");
		MacroEditWindow several = (MacroEditWindow)Program.Window(MacroEditWindow.class);
		JList list = Program.Find(several.getContentPane(), JList.class);
		Program.OnEdt(() -> list.setSelectedValue("Input and play", false));
		Program.Press(several.getContentPane(), "Play");
		// Played to several machines, the macro reaches both recorders over their passive
		// connections, the first machine included.
		Program.WaitFor("the macro on the second machine", () -> second.Logged("HybProtTranCmdMsg 01 (passive)").size() == 1);
		Program.WaitFor("and on the first", () -> first.Logged("HybProtTranCmdMsg 01 (passive)").size() == 1);

		// exported, deleted and imported under a new name
		File exported = File.createTempFile("macro", ".mac");
		exported.deleteOnExit();
		Program.OnEdt(() -> list.setSelectedValue("Input and play", false));
		Program.Press(several.getContentPane(), "Export");
		PreferencesJobTest.ChooseFile(exported);
		Program.WaitFor("the exported macro", () -> exported.length() > 0);
		Program.OnEdt(() -> list.setSelectedValue("Input and play", false));
		Program.Press(several.getContentPane(), "Delete");
		// Delete removes both the file under Data/macros and the entry in the list.
		Program.WaitFor("the deleted macro", () -> !new File("Data/macros/Input and play").exists() && list.getModel().getSize() == 0);
		Program.Press(several.getContentPane(), "Import");
		PreferencesJobTest.ChooseFile(exported);
		// Import asks for a name, so the macro comes back as Imported.
		JDialog imported = Program.Dialog("Recorded macro");
		Program.OnEdt(() -> Program.Find(imported.getContentPane(), JTextField.class).setText("Imported"));
		Program.Press(imported.getContentPane(), "OK");
		Program.WaitFor("the imported macro", () -> list.getModel().getSize() == 1 && "Imported".equals(list.getModel().getElementAt(0)));
		Program.OnEdt(() -> several.dispose());
	}

	@Test
	void RosterKeepsAMacroAndItsMessagesInOrder() throws Exception
	{
		// The roster is built for network id 0x7f000001, and the macro's messages go to two other
		// ids, 0x7f00000b and 0x7f00000c.
		MacroRoster roster = new MacroRoster(0x7f000001);
		Vector macro = new Vector();
		macro.addElement(new HybProtTrkSelCmdMsg(0x7f00000b, 3, 0x2C, 1));
		macro.addElement(new HybProtTranCmdMsg(0x7f00000b, 15));
		macro.addElement(new HybProtTranCmdMsg(0x7f00000c, 0));
		roster.StoreMacro(macro, "Arm and record");
		roster.Save();
		MacroRoster next = new MacroRoster(0x7f000001);
		next.Load();
		// A newly loaded roster finds the saved macro, and its two destinations make it a
		// multi-machine macro.
		assertTrue(next.GetMultiMachineMacros().contains("Arm and record"), "a macro for two machines is a multi-machine macro");
		Vector single = new Vector();
		single.addElement(new HybProtTranCmdMsg(0x7f00000b, 0));
		for (String name : new String[] {"stop", "Back", "Zero"}) roster.StoreMacro(single, name);
		// Names are sorted without regard to case (Back, stop, Zero), where a case-sensitive order
		// would put stop last.
		assertEquals(Arrays.asList("Back", "stop", "Zero"), new ArrayList(roster.GetSingleMachineMacros()), "listed A to Z, whatever the case");
		// The saved macro reads back with its three messages in order, keeping their fields and
		// the third message's destination.
		Vector back = next.LoadMacroByName("Arm and record");
		assertEquals(3, back.size());
		assertEquals(3, ((HybProtTrkSelCmdMsg)back.elementAt(0)).GetTrackNum());
		assertEquals(15, ((HybProtTranCmdMsg)back.elementAt(1)).GetTranCmd());
		assertEquals(0x7f00000c, ((HybNetMsg)back.elementAt(2)).GetDestNetworkId());

	}

	/**
	 * Clears the selection and adds each serial number's row in one Program.OnEdt step, so only
	 * the given machines end up selected.
	 */
	static void SelectRows(ViewNetWindow window, int... serials)
	{
		MachinesTable table = Program.Find(window.getContentPane(), MachinesTable.class);
		Program.OnEdt(() -> {
			table.clearSelection();
			for (int serial : serials) table.addRowSelectionInterval(Program.Row(serial), Program.Row(serial));
		});
	}
}
