/*
 * Tests how the machine panel and file windows handle EDLs and track files, using StandInRecorder
 * processes started with the example EDLs and track list. It also unit-tests the EDL and
 * track-list parsers on text given through Pipes.Of. The UI tests solo a machine and issue a menu
 * command or dialog answer. They then wait both for the recorder's log entry and for the panel,
 * table or tree to show the result. AfterEach disposes file windows and returns to the network
 * overview, so no test depends on another's leftovers.
 */
package com.ixtalin.ViewNet;

import static org.junit.jupiter.api.Assertions.*;

import com.ixtalin.HybNet.Pipes;
import com.ixtalin.HybNet.StandInRecorder;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The EDL and track-file jobs against the stand-in recorder: J3 with EDL content, J7-J11, and the parsers they rest on. */
class TrackFileJobsTest
{
	@AfterEach
	void BackToNetwork()
	{
		// Disposed so Files() in a later test does not find an old window with the same title.
		for (Window window : Window.getWindows())
			if (window instanceof FileUtilitiesWindow) Program.OnEdt(() -> window.dispose());
		Program.OnEdt(() -> Program.Start().ShowNetworkOverview());
	}

	@Test
	void MachinePanelShowsTheRecorderEdls() throws Exception
	{
		Program.Recorder(1);
		MachinePanel panel = Program.Solo(1001);
		// The EDL arrives after the panel opens, so it is polled for. Track 1 comes from
		// track1.edl and must hold two events.
		Program.WaitFor("track 1's EDL", () -> panel.GetEDL(0) != null && panel.GetEDL(0).GetNumEvents() == 2);
		assertEquals("Dialogue 1", panel.GetEDL(0).GetTrackName());
		assertEquals("Take 2", panel.GetEDL(0).GetEditEvent(1).GetEventName());
		// Edit points are in samples: 192000 is four seconds at 48000 per second.
		assertEquals(192000, panel.GetEDL(0).GetEditEvent(1).GetEditPoint());
	}

	@Test
	void MalformedRecorderEdlLeavesItsTrackEmpty() throws Exception
	{
		List<Throwable> thrown = new ArrayList<Throwable>();
		// Any uncaught exception on any thread is collected, so an exception while reading the bad
		// EDL fails the final assert.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
		File bad = File.createTempFile("bad", ".edl");
		bad.deleteOnExit();
		// EDPT (12x) holds no valid number, the same kind of input the parser test expects to
		// return null for.
		Files.write(bad.toPath(), "TKNM (\"Bad\") EDLS { EVNT { EDPT (12x) } }".getBytes());
		StandInRecorder.Start(new String[] {"--address", "127.0.0.32", "--serial", "3232", "--name", "Malformed",
			"--edl", "1=" + Program.Example("track1.edl"), "--edl", "2=" + bad.getPath()});
		MachinePanel panel = Program.Solo(3232);
		// GetEDL takes the track number minus one, so waiting for index 2 shows the panel went on
		// past the bad track 2.
		Program.WaitFor("the tracks after the malformed one", () -> panel.GetEDL(2) != null);
		assertEquals(2, panel.GetEDL(0).GetNumEvents());
		assertNull(panel.GetEDL(1));
		assertEquals(new ArrayList<Throwable>(), thrown);
	}

	@Test
	void EditMenuCutAndPasteComeBackAsTheRecorderEdl() throws Exception
	{
		StandInRecorder recorder = Program.Recorder(2);
		MachinePanel panel = Program.Solo(1002);
		Program.WaitFor("track 2's EDL", () -> panel.GetEDL(1) != null && panel.GetEDL(1).GetNumEvents() == 2);
		// Track 2 becomes the only edit track, with in at 0 and out at 100000 samples. One EDT
		// task sets all three before Cut runs.
		Program.OnEdt(() -> { panel.SetEditTrackExclusive(1); panel.Store(MachinePanel.c_reg_id_in, 0L); panel.Store(MachinePanel.c_reg_id_out, 100000L); });
		Program.Command("Cut");
		Program.WaitLogged(recorder, "HybProtEditMsg 00");
		Program.WaitFor("the cut EDL", () -> panel.GetEDL(1).GetNumEvents() == 1);
		Program.OnEdt(() -> panel.Store(MachinePanel.c_reg_id_in, 480000L));
		Program.Command("Paste");
		// With in at 480000, the pasted event is expected at 528000, 48000 samples later.
		Program.WaitFor("the pasted event", () -> panel.GetEDL(1).GetNumEvents() == 2 && panel.GetEDL(1).GetEditEvent(1).GetEditPoint() == 528000);
		assertFalse(panel.HasPendingNewEDLOrEdit());
	}

	@Test
	void DuplicateThenNudgeComesBackWithoutATimeout() throws Exception
	{
		// A separate recorder with its own track 2 keeps earlier edits on recorder 2 out of this
		// test.
		StandInRecorder.Start(new String[] {"--address", "127.0.0.33", "--serial", "3333", "--name", "Duplicator", "--edl", "2=" + Program.Example("track1.edl")});
		MachinePanel panel = Program.Solo(3333);
		Program.WaitFor("track 2's EDL", () -> panel.GetEDL(1) != null && panel.GetEDL(1).GetNumEvents() == 2);
		Program.OnEdt(() -> { panel.SetEditTrackExclusive(1); panel.Store(MachinePanel.c_reg_id_in, 0L); panel.Store(MachinePanel.c_reg_id_out, 100000L); });
		// The out point is awaited so Duplicate sees both points in place.
		Program.WaitFor("in and out", () -> panel.GetRegisterValue(MachinePanel.c_reg_id_out) == 100000L);
		Program.Command("Duplicate");
		Program.WaitFor("the duplicated event and the new in and out", () -> panel.GetEDL(1).GetNumEvents() == 3 && !panel.HasPendingNewEDLOrEdit());
		// Out moves to 200000, which is in at 0 plus twice the 100000 span.
		assertEquals(200000L, panel.GetRegisterValue(MachinePanel.c_reg_id_out));
		Program.Command("Nudge right");
		// Sorted points: the wait is for the second one to move past 148000.
		Program.WaitFor("the nudged EDL", () -> Points(panel.GetEDL(1)).get(1) > 148000L);
		List<Long> points = Points(panel.GetEDL(1));
		assertEquals(48000L, (long)points.get(0), "outside the in and out points");
		// Equal offsets from 148000 and 192000 show both events were moved by the same amount.
		assertEquals(points.get(1) - 148000L, points.get(2) - 192000L, "both events between in and out nudged alike");
		// Every window is checked so that no showing dialog titled "ViewNet Audio timeout" is
		// left.
		for (Window window : Window.getWindows())
			assertFalse(window.isShowing() && window instanceof JDialog && "ViewNet Audio timeout".equals(((JDialog)window).getTitle()));
	}

	@Test
	void BackupShowsItsProgressAndAbortEndsIt() throws Exception
	{
		StandInRecorder recorder = Program.Recorder(2);
		Program.Solo(1002);
		Program.Command("Utilities...");
		FileUtilitiesWindow utilities = Files("File utilities");
		JTree tree = Program.Find(utilities.getContentPane(), JTree.class);
		Program.OnEdt(() -> tree.setSelectionPath(Path(tree, "Reel 1")));
		// The status label is found by its idle text and held, since its text changes during the
		// backup; findFirst().get() throws if no label matches.
		JLabel status = RecorderJobsTest.Components(utilities.getContentPane(), JLabel.class).stream().filter(label -> "No backups active".equals(label.getText())).findFirst().get();
		Program.Press(utilities.getContentPane(), "Backup");
		JDialog drive = Program.Dialog("Backup");
		// The value "1" is typed into the first text field of the Backup dialog.
		Program.OnEdt(() -> Program.Find(drive.getContentPane(), JTextField.class).setText("1"));
		Program.Press(drive.getContentPane(), "OK");
		// Anything other than "Backup 0.00%" shows progress has been reported.
		Program.WaitFor("the backup under way", () -> status.getText().startsWith("Backup ") && !status.getText().equals("Backup 0.00%"));
		Program.Press(utilities.getContentPane(), "Abort");
		// Abort asks for confirmation in a dialog titled "Abort", answered Yes.
		Program.Press(Program.Dialog("Abort").getContentPane(), "Yes");
		Program.WaitLogged(recorder, "HybProtDiskBgndCmdMsg FF");
		Program.WaitFor("the backup ended", () -> status.getText().equals("No backups active"));
	}

	static List<Long> Points(EDL edl)
	{
		// Points are sorted so they can be compared by position whatever the EDL's event order.
		List<Long> points = new ArrayList<Long>();
		for (int i = 0; i < edl.GetNumEvents(); i++) points.add(edl.GetEditEvent(i).GetEditPoint());
		java.util.Collections.sort(points);
		return points;
	}

	@Test
	void NewProjectSendsTheName() throws Exception
	{
		StandInRecorder recorder = Program.Recorder(1);
		Program.Solo(1001);
		Program.Command("New project...");
		JDialog dialog = Program.Dialog("New project");
		Program.OnEdt(() -> Program.Find(dialog.getContentPane(), JTextField.class).setText("Reel 9"));
		Program.Press(dialog.getContentPane(), "OK");
		// The name is logged in quotes, as the recorder received it.
		Program.WaitLogged(recorder, "HybProtTrkfilProjMsg \"Reel 9\"");
		Program.WaitFor("the new project in the table", () -> Program.Machine(1001).GetProjectName().equals("Reel 9"));
	}

	@Test
	void LoadWindowShowsTheTrackListAndLoadsATrack() throws Exception
	{
		StandInRecorder recorder = Program.Recorder(1);
		Program.Solo(1001);
		Program.Command("Load project / track...");
		FileUtilitiesWindow load = Files("Load project/track");
		JTree tree = Program.Find(load.getContentPane(), JTree.class);
		// Selects the "Music" track under project "Reel 2", from the example track list.
		Program.OnEdt(() -> tree.setSelectionPath(Path(tree, "Reel 2", "Music")));
		Program.Press(load.getContentPane(), "Load");
		Program.WaitLogged(recorder, "HybProtTrkfilLoadMsg");
		// The load message must end with the bytes of the selected leaf's id.
		assertTrue(recorder.Logged("HybProtTrkfilLoadMsg").get(0).endsWith("52 32 2D 4D 58"), "the leaf id R2-MX");
	}

	@Test
	void UnloadTracksUnloadsEachEditSelectedTrack() throws Exception
	{
		StandInRecorder recorder = Program.Recorder(1);
		MachinePanel panel = Program.Solo(1001);
		Program.WaitFor("track 2's EDL", () -> panel.GetEDL(1) != null && panel.GetEDL(1).GetNumEvents() == 2);
		// 0x6 is binary 110, bits 1 and 2, which the wait below names tracks 2 and 3.
		Program.OnEdt(() -> panel.SetEditTrackBitmap(0x6L));
		// Edit button 2 turning the select colour shows the bitmap has reached the panel.
		Program.WaitFor("tracks 2 and 3 edit-selected", () -> TrackEditButton.c_select_color.equals(RecorderJobsTest.Components(panel, TrackEditButton.class).get(2).getBackground()));
		Program.Command("Unload tracks");
		Program.WaitLogged(recorder, "HybProtTrkfilUnloadMsg 02");
		// Exactly two unload messages, one for each selected track.
		assertEquals(2, recorder.Logged("HybProtTrkfilUnloadMsg").size());
		Program.WaitFor("track 2 empty", () -> panel.GetEDL(1).GetNumEvents() == 0);
		// Track 1 was not selected and keeps its two events.
		assertEquals(2, panel.GetEDL(0).GetNumEvents());
	}

	@Test
	void UtilitiesRenameFollowsTheRecorderTrackInfo() throws Exception
	{
		StandInRecorder recorder = Program.Recorder(2);
		Program.Solo(1002);
		Program.Command("Utilities...");
		FileUtilitiesWindow utilities = Files("File utilities");
		JTree tree = Program.Find(utilities.getContentPane(), JTree.class);
		Program.OnEdt(() -> tree.setSelectionPath(Path(tree, "Reel 1", "Dialogue 2")));
		Program.Press(utilities.getContentPane(), "Rename");
		JDialog rename = Program.Dialog("Rename");
		Program.OnEdt(() -> Program.Find(rename.getContentPane(), JTextField.class).setText("Dialogue B"));
		Program.Press(rename.getContentPane(), "OK");
		Program.WaitLogged(recorder, "HybProtDiskBgndCmdMsg 05");
		// The new name must be present and the old one gone, so a tree holding both would fail.
		Program.WaitFor("the renamed track", () -> Path(tree, "Reel 1", "Dialogue B") != null && Path(tree, "Reel 1", "Dialogue 2") == null);
	}

	@Test
	void UtilitiesDeleteRemovesTheProjectFromTheTree() throws Exception
	{
		StandInRecorder recorder = Program.Recorder(2);
		Program.Solo(1002);
		Program.Command("Utilities...");
		FileUtilitiesWindow utilities = Files("File utilities");
		JTree tree = Program.Find(utilities.getContentPane(), JTree.class);
		Program.OnEdt(() -> tree.setSelectionPath(Path(tree, "Reel 2")));
		Program.Press(utilities.getContentPane(), "Delete");
		Program.Press(Program.Dialog("Delete").getContentPane(), "Yes");
		Program.WaitLogged(recorder, "HybProtTrkfilDelMsg");
		// "Reel 1" must remain, so only the chosen project was removed.
		Program.WaitFor("the deleted project", () -> Path(tree, "Reel 2") == null);
		assertNotNull(Path(tree, "Reel 1"));
	}

	@Test
	void EdlParserReadsWellFormedAndRejectsMalformedText() throws Exception
	{
		// The input has an escaped quote in the track name, an XTRA block and a mute list; each
		// event must store track number 4. MULV 0.25 must read back as mute level 0.75.
		EDL edl = EDLParser.ParseEDL(Pipes.Of("TKNM (\"A \\\"B\\\"\") XTRA { ( ) } STTM (10) EDLS { EVNT { EDNM (\"T\") EDPT (5) EDLN (7) EVMU (1) } } MULS { MUEV { MUPT (3) MULV (0.25) } }"), 4);
		assertEquals("A \"B\"", edl.GetTrackName());
		assertEquals(1, edl.GetNumEvents());
		assertEquals(7, edl.GetEditEvent(0).GetEventLength());
		assertEquals(4, edl.GetEditEvent(0).GetTrackNum());
		assertEquals(0.75f, edl.GetMuteLevel(0), 1e-6);
		// Each malformed input must make ParseEDL return null rather than a partial EDL.
		assertNull(EDLParser.ParseEDL(Pipes.Of("STTM (1) STTM (2)"), 0), "a field twice");
		assertNull(EDLParser.ParseEDL(Pipes.Of("EDLS { EVNT { EDPT (x) } }"), 0), "a bad number");
		assertNull(EDLParser.ParseEDL(Pipes.Of("EDLS { EVNT { EDPT (1) }"), 0), "an unclosed list");
	}

	@Test
	void TrackQueryListParserReadsWellFormedAndRejectsMalformedText() throws Exception
	{
		TrackList list = TrackQueryListParser.ParseTrackQueryList(Pipes.Of("{ \"h\" \"Disk\" { \"h\" \"Proj\" { \"h\" \"T1\" ( \"id\\\"1\" ) \"T2\" ( \"id2\" ) } } } *"));
		// the single-member level Proj is folded into Disk
		assertEquals(1, list.GetChildLeafCount());
		TrackList disk = list.GetChildLeafAt(0);
		assertEquals("Disk", disk.GetLeafName());
		assertEquals(2, disk.GetChildLeafCount());
		assertEquals("id\"1", new String(disk.GetChildLeafAt(0).GetFinalLeafString()));
		// A list holding only its header has no leaves and is rejected.
		assertNull(TrackQueryListParser.ParseTrackQueryList(Pipes.Of("{ \"h\" }")), "an empty list");
		assertNull(TrackQueryListParser.ParseTrackQueryList(Pipes.Of("{ \"h\" \"T\" ( \"id\" ) ")), "an unclosed list");
	}

	static FileUtilitiesWindow Files(String title)
	{
		// Like Program.Window, but it also matches the title, since file windows of one class
		// serve several commands.
		FileUtilitiesWindow[] found = new FileUtilitiesWindow[1];
		Program.WaitFor(title, () -> {
			for (Window window : Window.getWindows())
				if (window instanceof FileUtilitiesWindow && window.isShowing() && title.equals(((FileUtilitiesWindow)window).getTitle())) found[0] = (FileUtilitiesWindow)window;
			return found[0] != null;
		});
		return found[0];
	}

	/** The tree path through the nodes with these names, or null. */
	static TreePath Path(JTree tree, String... names)
	{
		// Starts at the root, which is not named, and takes one matching child per name.
		TreeNode node = (TreeNode)tree.getModel().getRoot();
		TreePath path = new TreePath(node);
		for (String name : names) {
			TreeNode next = null;
			for (int i = 0; i < node.getChildCount(); i++)
				if (name.equals(String.valueOf(((DefaultMutableTreeNode)node.getChildAt(i)).getUserObject()))) next = node.getChildAt(i);
			// Any name not found makes the whole result null, which the tests use to check
			// removals.
			if (next == null) return null;
			path = path.pathByAddingChild(next);
			node = next;
		}
		return path;
	}
}
