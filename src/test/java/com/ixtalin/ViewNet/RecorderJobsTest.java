/*
 * Runs recorder jobs against StandInRecorder instances on loopback addresses: the network table of
 * announcing machines, online toggling by button and by Ctrl+J, the machine panel's transport,
 * track and register controls, the settings and information windows, error dialogs and a dropped
 * connection. Each test starts recorders, drives Swing components on the event thread, and then
 * waits for either the recorder's message log (its Logged lines) or the table's machine state to
 * catch up. The AfterEach hook returns to the network overview, so the next test starts from the
 * same view. The static helpers at the end find components by type, label, action command or combo
 * item, and HelpJobsTest uses them too.
 */
package com.ixtalin.ViewNet;

import static org.junit.jupiter.api.Assertions.*;

import com.ixtalin.HybNet.StandInRecorder;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The jobs that run against stand-in recorders: J1-J6, J15, J16, J22. */
class RecorderJobsTest
{
	@AfterEach
	void BackToNetwork()
	{
		// Tests that open a machine panel leave it showing, so this puts every following test back
		// on the main window's network view.
		Program.OnEdt(() -> Program.Start().ShowNetworkOverview());
	}

	@Test
	void NetworkViewListsAnnouncingRecordersAndDropsSilentOnes() throws Exception
	{
		ViewNetWindow window = Program.Start();
		Program.Recorder(1);
		//Descriptions order the table before idents, case aside: "alpha" (the Leaver, ident 3) before "Beta" (the Stayer, ident 1).
		window.GetPreferences().SetMachineDescriptions(3030, "alpha", "");
		window.GetPreferences().SetMachineDescriptions(3434, "Beta", "");
		StandInRecorder stayer = StandInRecorder.Start(new String[] {"--address", "127.0.0.34", "--serial", "3434", "--name", "Stayer", "--ident", "1"});
		StandInRecorder leaver = StandInRecorder.Start(new String[] {"--address", "127.0.0.30", "--serial", "3030", "--name", "Leaver", "--type", "1", "--ident", "3", "--sync", "2"});
		// StandInRecorder announces itself every two seconds, so both rows appear only after a
		// wait.
		Program.WaitFor("the announced recorders", () -> Program.Row(3030) >= 0 && Program.Row(3434) >= 0);
		MachinesTable table = Program.Find(window.getContentPane(), MachinesTable.class);
		int row = Program.Row(3030);
		// The Leaver's row as its options set it: name, ident 3, serial 3030, and type 1 shown as
		// MMP-16. Then come StandInRecorder's default project, sync group 2, offline, rate code 4
		// (48000) and frame code 0 (30ND), and an empty last column.
		String[] expected = {"Leaver", "3", "3030", "MMP-16", "Project", "2", "Off", "48000", "30ND", ""};
		for (int column = 0; column < expected.length; column++)
			assertEquals(expected[column], table.getValueAt(row, column));
		assertTrue(Components(window.GetMachineSelectPanel(), SoloButton.class).size() >= 2);
		assertTrue(Program.Row(3030) < Program.Row(3434));

		// The first combo in the main window acts as the sync-group filter. Choosing 2 hides
		// serial 1001 but keeps the Leaver, and index 0 brings 1001 back.
		JComboBox sync_groups = Program.Find(window.getContentPane(), JComboBox.class);
		Program.OnEdt(() -> sync_groups.setSelectedItem("2"));
		assertTrue(Program.Row(3030) >= 0);
		assertEquals(-1, Program.Row(1001));
		Program.OnEdt(() -> sync_groups.setSelectedIndex(0));
		assertTrue(Program.Row(1001) >= 0);
		assertTrue(Program.Row(3434) > Program.Row(3030), "a machine shown again keeps the table's order");
		stayer.Stop();

		leaver.Stop();
		// Stop closes the Leaver's sockets and its announcements end. The table drops the machine
		// only after some silence, which this loop allows for up to 40 seconds, polling twice a
		// second.
		long end = System.currentTimeMillis() + 40000;
		while (Program.Machine(3030) != null && System.currentTimeMillis() < end) Thread.sleep(500);
		assertNull(Program.Machine(3030), "a recorder that stops announcing leaves the table");
	}

	@Test
	void OnlineButtonTogglesTheRecorderOnline() throws Exception
	{
		ViewNetWindow window = Program.Start();
		StandInRecorder recorder = Program.Recorder(2);
		List<OnlineButton> buttons = Components(window.GetMachineSelectPanel(), OnlineButton.class);
		// The online buttons are indexed by table row, so the row of serial 1002 picks its button.
		OnlineButton online = buttons.get(Program.Row(1002));
		Program.OnEdt(() -> online.doClick());
		// Describe logs body bytes in hex, so 19 is transport code 25, which StandInRecorder's
		// Transport handles by toggling its online flag.
		Program.WaitLogged(recorder, "HybProtTranCmdMsg 19");
		Program.WaitFor("the recorder online in the table", () -> Program.Machine(1002).GetOnline());
		Program.OnEdt(() -> online.doClick());
		Program.WaitFor("the recorder offline again", () -> !Program.Machine(1002).GetOnline());
		// One warning for the one machine that went offline here; the Ctrl+J test closes two.
		CloseOfflineWarnings(1);
	}

	@Test
	void CtrlJTogglesTheSelectedRecordersOnlineWithTheTableFocused() throws Exception
	{
		ViewNetWindow window = Program.Start();
		StandInRecorder first = Program.Recorder(1), second = Program.Recorder(2);
		MachinesTable table = Program.Find(window.getContentPane(), MachinesTable.class);
		// A plain click and then a Ctrl-click on column 0 select both rows; the wait below also
		// requires focus in the table before Ctrl+J is sent.
		Program.Click(table, table.getCellRect(Program.Row(1001), 0, true));
		Program.Click(table, table.getCellRect(Program.Row(1002), 0, true), KeyEvent.VK_CONTROL);
		Program.WaitFor("the table focused, two rows selected", () -> table.isFocusOwner() && table.getSelectedRowCount() == 2);
		Program.Keys(KeyEvent.VK_CONTROL, KeyEvent.VK_J);
		// Code 0x17 is 23, which Transport treats as setting the machine online. "(passive)" marks
		// a line that arrived on port 8585.
		Program.WaitLogged(first, "HybProtTranCmdMsg 17 (passive)");
		Program.WaitLogged(second, "HybProtTranCmdMsg 17 (passive)");
		Program.WaitFor("both online in the table", () -> Program.Machine(1001).GetOnline() && Program.Machine(1002).GetOnline());
		Program.Keys(KeyEvent.VK_CONTROL, KeyEvent.VK_J);
		Program.WaitFor("both offline again", () -> !Program.Machine(1001).GetOnline() && !Program.Machine(1002).GetOnline());
		CloseOfflineWarnings(2);
	}

	/** Answers the modal warnings of machines that went offline, which would hold back the next test's clicks. */
	static void CloseOfflineWarnings(int count)
	{
		for (int i = 0; i < count; i++) {
			// Each warning must be closed before the next is looked up, so that the same dialog is
			// not pressed twice.
			JDialog warning = Program.Dialog("ViewNet Audio warning");
			Program.Press(warning.getContentPane(), "OK");
			Program.WaitFor("the warning closed", () -> !warning.isShowing());
		}
	}

	@Test
	void MachinePanelShowsTheRecorderAndFollowsViewToggles() throws Exception
	{
		ViewNetWindow window = Program.Start();
		StandInRecorder recorder = Program.Recorder(1);
		MachinePanel panel = Program.Solo(1001);
		// 0x1E is StandInRecorder's transport tally subtype; once the panel has registered for it,
		// the recorder pushes the tallies the later waits depend on.
		Program.WaitLogged(recorder, "HybProtRequestMsg 0x1E register");
		// 24 buttons, the track count StandInRecorder gives type 3.
		assertEquals(24, Components(panel, TrackRecordButton.class).size());
		JLabel playhead = Playhead(panel);
		Program.OnEdt(() -> window.m_menu_show_subframes.doClick());
		// The pattern matches the whole text, so only hh:mm:ss:ff followed by .dd passes.
		Program.WaitFor("subframes in the playhead display", () -> playhead.getText().matches("\\d\\d:\\d\\d:\\d\\d:\\d\\d\\.\\d\\d"));
		EDLPanel edls = Program.Find(panel, EDLPanel.class);
		Program.WaitFor("track 1's EDL", () -> panel.GetEDL(0) != null);
		// doClick toggles the checkbox item, so it is clicked only when gains are off.
		if (!window.m_menu_show_gains.getState()) Program.OnEdt(() -> window.m_menu_show_gains.doClick());
		Program.OnEdt(() -> panel.ViewSelected(120000, 140000, true));
		int spacing = panel.GetEDLSpacing();
		// The view spans samples 120000 to 140000, and the volume falls linearly from 1.0 at 48000
		// to 0.5 at 144000. At 140000 it is 1 - 0.5 * 92000 / 96000, about 0.521, so the red line
		// lies that fraction of the EDL spacing above the strip's bottom, within one pixel.
		assertEquals(spacing - spacing * (1 - 0.5 * 92000 / 96000), GainRow(edls, edls.getWidth() - 1), 1.0,
			"the volume, 1.0 at 48000 and 0.5 at 144000, reaches the view's right edge at its level there");
		long start = panel.GetRegisterValue(MachinePanel.c_reg_id_current);
		Program.OnEdt(() -> Button(panel, "play").doClick());
		// 4800 samples is a tenth of a second at 48000, so the wait ends once playback has clearly
		// moved the playhead.
		Program.WaitFor("playhead reports", () -> panel.GetRegisterValue(MachinePanel.c_reg_id_current) > start + 4800);
		Program.OnEdt(() -> Button(panel, "stop").doClick());
		assertTrue(playhead.getText().matches("\\d\\d:\\d\\d:\\d\\d:\\d\\d\\.\\d\\d"), "the reports keep the View menu's subframes: " + playhead.getText());
		Program.OnEdt(() -> window.m_menu_show_subframes.doClick());
		Program.WaitFor("no subframes", () -> playhead.getText().matches("\\d\\d:\\d\\d:\\d\\d:\\d\\d"));
	}

	@Test
	void TransportButtonsDriveTheRecorderAndFollowItsTally() throws Exception
	{
		StandInRecorder recorder = Program.Recorder(1);
		MachinePanel panel = Program.Solo(1001);
		AbstractButton play = Button(panel, "play"), stop = Button(panel, "stop");
		// 240000 is five seconds at 48000; storing it in the current register locates the recorder
		// before play.
		Program.OnEdt(() -> panel.Store(MachinePanel.c_reg_id_current, 48000L * 5));
		Program.WaitFor("the located playhead", () -> panel.GetRegisterValue(MachinePanel.c_reg_id_current) == 48000L * 5);
		Program.OnEdt(() -> play.doClick());
		Program.WaitLogged(recorder, "HybProtTranCmdMsg 01");
		Program.WaitFor("the play button lit", () -> ((com.ixtalin.Utility.GUI.ToggleImageButton)play).GetState());
		Program.WaitFor("the moving playhead", () -> panel.GetRegisterValue(MachinePanel.c_reg_id_current) > 48000L * 5 + 4800);
		// Unlike doClick, this click is expected to leave stop with focus, which the arrow keys
		// below rely on.
		Program.Click(stop, new Rectangle(stop.getSize()));
		Program.WaitLogged(recorder, "HybProtTranCmdMsg 00");
		Program.WaitFor("the stop button lit and focused", () -> ((com.ixtalin.Utility.GUI.ToggleImageButton)stop).GetState() && stop.isFocusOwner());
		// Counts are taken first, so each key is proven by exactly one more line of its own
		// command: 01 for play, 00 for stop.
		int plays = recorder.Logged("HybProtTranCmdMsg 01").size(), stops = recorder.Logged("HybProtTranCmdMsg 00").size();
		Program.Keys(KeyEvent.VK_RIGHT);
		Program.WaitFor("play from the right arrow key", () -> recorder.Logged("HybProtTranCmdMsg 01").size() == plays + 1);
		Program.Keys(KeyEvent.VK_DOWN);
		Program.WaitFor("stop from the down arrow key", () -> recorder.Logged("HybProtTranCmdMsg 00").size() == stops + 1);
	}

	@Test
	void TrackButtonsSendSelectionsAndFollowTallies() throws Exception
	{
		StandInRecorder recorder = Program.Recorder(1);
		MachinePanel panel = Program.Solo(1001);
		// Index 2 in panel order is track 3's button.
		TrackRecordButton arm = Components(panel, TrackRecordButton.class).get(2);
		Program.OnEdt(() -> arm.doClick());
		// 0x2C names the record-ready bitmap. The two 02 values fit track index 2, which is track
		// 3, and status 2, which StandInRecorder handles by toggling the track's bit.
		Program.WaitLogged(recorder, "HybProtTrkSelCmdMsg 02 2C 02");
		Program.WaitFor("track 3 armed", () -> arm.GetState() == 1);
		Program.OnEdt(() -> { Button(panel, "record").doClick(); Button(panel, "play").doClick(); });
		// GetState 1 means ready and 2 means recording. While the recorder records,
		// StandInRecorder copies its record-ready tracks into record status, and stop, code 0,
		// clears that again.
		Program.WaitFor("track 3 recording", () -> arm.GetState() == 2);
		Program.OnEdt(() -> Button(panel, "stop").doClick());
		Program.WaitFor("track 3 ready again", () -> arm.GetState() == 1);
		Program.OnEdt(() -> arm.doClick());
		Program.WaitFor("track 3 disarmed", () -> arm.GetState() == 0);
	}

	@Test
	void RegistersFollowTheRecorderReports() throws Exception
	{
		StandInRecorder recorder = Program.Recorder(1);
		MachinePanel panel = Program.Solo(1001);
		Program.OnEdt(() -> panel.Store(3, 48000L * 2));
		// Register 3 is a memory, so the message carries index 03. The panel's value changes only
		// after the recorder reports it back.
		Program.WaitLogged(recorder, "HybProtMemoryMsg 03");
		Program.WaitFor("memory 3", () -> panel.GetRegisterValue(3) == 48000L * 2);
		int locates = recorder.Logged("HybProtLocPointMsg").size();
		Program.OnEdt(() -> panel.Store(MachinePanel.c_reg_id_current, 48000L));
		Program.WaitFor("the locate", () -> recorder.Logged("HybProtLocPointMsg").size() == locates + 1);
		// Counting locates first picks exactly the one caused by storing the current register; its
		// first byte must be 00.
		assertTrue(recorder.Logged("HybProtLocPointMsg").get(locates).startsWith("HybProtLocPointMsg 00 "), "no memory index in the locate");
		Program.OnEdt(() -> panel.Store(MachinePanel.c_reg_id_in, 48000L));
		Program.WaitFor("the in point", () -> panel.GetRegisterValue(MachinePanel.c_reg_id_in) == 48000L);
	}

	@Test
	void SettingsWindowOpensFilledAppliesAChangeAndRecallsStoredSettings() throws Exception
	{
		StandInRecorder recorder = Program.Recorder(2);
		Program.Solo(1002);
		Program.Command("Settings...");
		Program.WaitFor("the settings window", () -> Settings() != null);
		MachineSettingsWindow settings = Settings();
		// Beside compares with equals, so these label texts keep their trailing spaces.
		assertEquals("2", ((JTextField)Beside(settings, "Ident request:    ")).getText());
		assertEquals("2", ((JLabel)Beside(settings, "Ident assigned:    ")).getText());
		assertEquals("2", ((JComboBox)Beside(settings, "Sync group:    ")).getSelectedItem());
		// The rate combo is the one listing 44100; it opens at 48000, rate code 4.
		JComboBox rates = Combo(settings, "44100");
		assertEquals("48000", rates.getSelectedItem());
		Program.Press(settings.getContentPane(), "Store");
		// The store goes to user slot 00, which the Recall below reads back.
		Program.WaitLogged(recorder, "HybProtUserStoMsg 00");
		Program.OnEdt(() -> rates.setSelectedItem("44100"));
		Program.Press(settings.getContentPane(), "Apply changes");
		Program.WaitLogged(recorder, "HybProtSampRateCmdMsg 01");
		// The table shows the new rate only once the recorder reports rate code 01, 44100, back.
		Program.WaitFor("the echoed rate in the table", () -> Program.Machine(1002).GetSampleRateString().equals("44100"));
		Program.Press(settings.getContentPane(), "Recall");
		// Recalling slot 0 restores the stored 48000 in both the combo and the table.
		Program.WaitFor("the stored rate recalled", () -> "48000".equals(rates.getSelectedItem()) && Program.Machine(1002).GetSampleRateString().equals("48000"));
		Program.OnEdt(() -> settings.dispose());
	}

	@Test
	void EditorTrackArmSettingIsSentAsTrackArmNotChase() throws Exception
	{
		StandInRecorder recorder = Program.Recorder(1);
		Program.Solo(1001);
		Program.Command("Settings...");
		Program.WaitFor("the settings window", () -> Settings() != null);
		MachineSettingsWindow settings = Settings();
		int chases = recorder.Logged("HybProtEdChaseSrcMsg").size();
		// The editor track-arm combo is the one listing Local [A1 enabled].
		JComboBox track_arm = Combo(settings, "Local [A1 enabled]");
		Program.OnEdt(() -> track_arm.setSelectedItem("Local"));
		Program.Press(settings.getContentPane(), "Apply changes");
		Program.WaitLogged(recorder, "HybProtEdTrkMappingMsg 02");
		assertEquals(chases, recorder.Logged("HybProtEdChaseSrcMsg").size(), "editor track arm leaves editor chase alone");
		Program.OnEdt(() -> settings.dispose());
	}

	@Test
	void InformationDialogRenamesTheRecorder() throws Exception
	{
		ViewNetWindow window = Program.Start();
		StandInRecorder recorder = Program.Recorder(2);
		MachinesTable table = Program.Find(window.getContentPane(), MachinesTable.class);
		// The selected row decides which machine the Information command acts on.
		Program.OnEdt(() -> table.setRowSelectionInterval(Program.Row(1002), Program.Row(1002)));
		Program.Command("Information...");
		JDialog info = Program.Dialog("Machine information");
		// The dialog's first text field holds the machine name.
		Program.OnEdt(() -> Program.Find(info.getContentPane(), JTextField.class).setText("Renamed 2"));
		Program.Press(info.getContentPane(), "OK");
		Program.WaitLogged(recorder, "HybNetMachineNameMsg \"Renamed 2\"");
		Program.WaitFor("the new name in the table", () -> Program.Machine(1002).GetMachineName().equals("Renamed 2"));
	}

	@Test
	void RecorderReportsShowDialogsAndTheAnswerGoesBack() throws Exception
	{
		StandInRecorder recorder = Program.Recorder(1);
		Program.Solo(1001);
		// Input sends an error report of type 2 with this text to every connection. The program
		// shows it as an info dialog, and its OK sends a clear back.
		recorder.Input("error 2 Disk nearly full");
		JDialog info = Program.Dialog("ViewNet Audio info");
		assertTrue(Message(info).contains("Disk nearly full"));
		Program.Press(info.getContentPane(), "OK");
		Program.WaitLogged(recorder, "HybProtExtErrorClearMsg");
		// Type 8 comes up as a request with Yes and No, and the answer is sent back as
		// HybNetYesNoMsg.
		recorder.Input("error 8 Erase the disk?");
		JDialog request = Program.Dialog("ViewNet Audio request");
		Program.Press(request.getContentPane(), "No");
		Program.WaitLogged(recorder, "HybNetYesNoMsg");
	}

	@Test
	void DroppedConnectionClosesThePanelWithAWarning() throws Exception
	{
		ViewNetWindow window = Program.Start();
		StandInRecorder dropper = StandInRecorder.Start(new String[] {"--address", "127.0.0.31", "--serial", "3131", "--name", "Dropper"});
		Program.Solo(3131);
		// Stop also closes every accepted connection, which the program reports as a lost
		// connection before it leaves the panel.
		dropper.Stop();
		JDialog error = Program.Dialog("ViewNet Audio error");
		assertTrue(Message(error).contains("Connection lost"));
		Program.Press(error.getContentPane(), "OK");
		Program.WaitFor("the network view", () -> window.GetMachinePanel() == null);
	}

	/** The first row of the column that the EDL panel paints in the volume line's colour, or -1. */
	static int GainRow(EDLPanel edls, int x)
	{
		BufferedImage image = new BufferedImage(edls.getWidth(), edls.getHeight(), BufferedImage.TYPE_INT_RGB);
		// The panel is painted into an offscreen image on the event thread. The column is then
		// scanned from the top for the first pixel that exactly equals Color.red.
		Program.OnEdt(() -> edls.paint(image.getGraphics()));
		for (int y = 0; y < image.getHeight(); y++)
			if (image.getRGB(x, y) == Color.red.getRGB()) return y;
		return -1;
	}

	static MachineSettingsWindow Settings()
	{
		// Returns the first showing MachineSettingsWindow among all windows, or null; callers poll
		// it because the window appears only after the command.
		for (Window window : Window.getWindows())
			if (window instanceof MachineSettingsWindow && window.isShowing()) return (MachineSettingsWindow)window;
		return null;
	}

	/** The component placed after the label with this text. */
	static Component Beside(Container parent, String label)
	{
		for (JLabel found : Components(parent, JLabel.class))
			if (label.equals(found.getText())) {
				List<Component> siblings = java.util.Arrays.asList(found.getParent().getComponents());
				// The result is the label's next sibling in its own parent, so a label that is its
				// parent's last child throws here.
				return siblings.get(siblings.indexOf(found) + 1);
			}
		return null;
	}

	static String Message(JDialog dialog)
	{
		// The JOptionPane's message object becomes text through String.valueOf, so a null message
		// reads "null".
		return String.valueOf(Program.Find(dialog.getContentPane(), JOptionPane.class).getMessage());
	}

	static JLabel Playhead(Container panel)
	{
		for (JLabel label : Components(panel, JLabel.class))
			if (label.getText() != null && label.getText().matches("\\d\\d:\\d\\d:\\d\\d:\\d\\d.*")) return label;
		return null;
	}

	static AbstractButton Button(Container parent, String command)
	{
		// Matches the action command, not the visible text, and returns the first match in panel
		// order.
		for (AbstractButton button : Components(parent, AbstractButton.class))
			if (command.equals(button.getActionCommand())) return button;
		return null;
	}

	static JComboBox Combo(Container parent, String item)
	{
		for (JComboBox combo : Components(parent, JComboBox.class))
			for (int i = 0; i < combo.getItemCount(); i++)
				if (item.equals(combo.getItemAt(i))) return combo;
		return null;
	}

	/** Every component of the type below parent, in the order they were added. */
	static <T> List<T> Components(Container parent, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		// The search is depth-first: a match is added before its own descendants, and a matching
		// container is still searched inside.
		for (Component child : parent.getComponents()) {
			if (type.isInstance(child)) found.add(type.cast(child));
			if (child instanceof Container) found.addAll(Components((Container)child, type));
		}
		return found;
	}
}
