/*
 * Exercises the preferences job two ways. The first test goes through the running program. It
 * edits the nudge and offline-warning controls and saves to a temporary file through the file
 * dialog. It then reverts to defaults and opens the file again, waiting each time until the shared
 * ViewNetPreferences object and the window agree. The second test saves a preferences object under
 * Data/ and loads it into a fresh object, the way the next start would read it.
 */
package com.ixtalin.ViewNet;

import static org.junit.jupiter.api.Assertions.*;

import com.ixtalin.Utility.GUI.TimeCodeTextField;
import java.awt.FileDialog;
import java.io.File;
import javax.swing.JComboBox;
import org.junit.jupiter.api.Test;

/** J12 Preferences, and the preferences file the program keeps under Data/. */
class PreferencesJobTest
{
	@Test
	void ChangesTakeEffectAndSaveAndOpenRestoreThem() throws Exception
	{
		ViewNetWindow window = Program.Start();
		ViewNetPreferences prefs = window.GetPreferences();
		Program.Command("Preferences...");
		ViewNetPreferencesWindow prefs_window = (ViewNetPreferencesWindow)Program.Window(ViewNetPreferencesWindow.class);
		TimeCodeTextField nudge = Program.Find(prefs_window.getContentPane(), TimeCodeTextField.class);
		// Setting the text and posting the action event run in one EDT task, so the field commits
		// the new text. Because invokeAndWait has returned, the nudge amount can be read at once.
		Program.OnEdt(() -> { nudge.setText("00:00:00:05"); nudge.postActionEvent(); });
		assertEquals(5, prefs.GetNudgeAmount().Frm);
		// Combo picks the first combo box that holds an item equal to "Stage", so the
		// offline-warning box is found by its contents rather than by its position.
		JComboBox offline_warn = RecorderJobsTest.Combo(prefs_window.getContentPane(), "Stage");
		Program.OnEdt(() -> offline_warn.setSelectedIndex(0));
		assertEquals(0, prefs.GetOfflineWarn());

		File saved = File.createTempFile("prefs", ".dat");
		saved.deleteOnExit();
		Program.Press(prefs_window.getContentPane(), "Save");
		// Press clicks later on the EDT, so the file dialog is not yet up when Press returns;
		// ChooseFile waits for it to show before answering.
		ChooseFile(saved);
		Program.WaitFor("the saved file", () -> saved.length() > 0);

		Program.Press(prefs_window.getContentPane(), "Revert");
		// The defaults are checked as a non-zero offline warning and a one-frame nudge. Both
		// differ from the values set above, so only the reopened file can bring back 0 and 5.
		Program.WaitFor("the defaults", () -> prefs.GetOfflineWarn() != 0 && prefs.GetNudgeAmount().Frm == 1);
		Program.Press(prefs_window.getContentPane(), "Open");
		ChooseFile(saved);
		Program.WaitFor("the opened preferences", () -> prefs.GetOfflineWarn() == 0 && prefs.GetNudgeAmount().Frm == 5);
		// The window is checked on its own because the preferences object can change before the
		// combo box shows the new value.
		Program.WaitFor("the window showing them", () -> offline_warn.getSelectedIndex() == 0);
	}

	@Test
	void MainPreferencesSavedUnderDataLoadAtTheNextStart()
	{
		ViewNetPreferences prefs = new ViewNetPreferences();
		prefs.SetDefaults(true);
		prefs.SetNetDelayCompensation(7);
		prefs.SetServerIP(0x7f000028);
		prefs.AddMachineSet("Stage Z", new int[] {1001, 1003});
		prefs.SetMachineDescriptions(1001, "terse", "verbose");
		prefs.SetFunctionKeyMacroName(3, "macro");
		assertTrue(prefs.SaveMainPreferences());
		// The path is relative to the working directory, which is target/ when the tests run.
		assertTrue(new File("Data/prefs data").exists());

		ViewNetPreferences next = new ViewNetPreferences();
		// A fresh object that was never given these values must read them back from the file.
		assertTrue(next.LoadMainPreferences());
		assertEquals(7, next.GetNetDelayCompensation());
		assertEquals(0x7f000028, next.GetServerIP());
		// The set added above is read at index count - 1.
		assertEquals("Stage Z", next.GetMachineSetName(next.GetNumberOfMachineSets() - 1));
		assertEquals("verbose", next.GetMachineDescriptionVerbose(1001));
		assertEquals("macro", next.GetFunctionKeyMacroName(3));
	}

	/** Answers the open file dialog with the given file. */
	static void ChooseFile(File file)
	{
		// Program.Window polls until a FileDialog is showing, failing after WaitFor's 20-second
		// limit.
		FileDialog dialog = (FileDialog)Program.Window(FileDialog.class);
		// Hiding the modal dialog ends its show call, and the directory and file set just before
		// are what the dialog then reports; the directory is given a trailing separator.
		Program.OnEdt(() -> { dialog.setDirectory(file.getParent() + File.separator); dialog.setFile(file.getName()); dialog.setVisible(false); });
	}
}
