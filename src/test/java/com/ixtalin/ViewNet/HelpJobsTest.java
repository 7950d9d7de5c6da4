/*
 * Checks what three menu commands open: the About window's version text and its two logos, the
 * Next available IP notice, and the timecode calculator. The calculator tests cover sums,
 * differences, drop-frame counting, the feet-frames view and how the calculator follows the
 * recorder's rate. Each test opens a window through Program, reads or sets its Swing components on
 * the event thread, and disposes what it opened.
 */
package com.ixtalin.ViewNet;

import static org.junit.jupiter.api.Assertions.*;

import com.ixtalin.Utility.GUI.TimeCodeTextField;
import java.util.List;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import org.junit.jupiter.api.Test;

/** J19 About, J20 Next available IP and J21 the timecode calculator. */
class HelpJobsTest
{
	@Test
	void AboutWindowShowsItsTextAndLogos()
	{
		Program.Start();
		Program.Command("About ViewNet Audio...");
		AboutWindow about = (AboutWindow)Program.Window(AboutWindow.class);
		boolean version = false;
		int logos = 0;
		// A label counts as a logo only when its icon is an ImageIcon wider than zero. An
		// ImageIcon whose image failed to load reports width -1, so it is not counted.
		for (JLabel label : RecorderJobsTest.Components(about.getContentPane(), JLabel.class)) {
			if ("Version 1.0".equals(label.getText())) version = true;
			if (label.getIcon() != null && ((ImageIcon)label.getIcon()).getIconWidth() > 0) logos++;
		}
		assertTrue(version);
		assertEquals(2, logos, "both logo placeholders load");
		Program.OnEdt(() -> about.dispose());
	}

	@Test
	void NextAvailableIpExplainsANetworkOffTheDefaultAddresses()
	{
		Program.Start();
		Program.Command("Next available IP...");
		JDialog info = Program.Dialog("Next available IP");
		assertTrue(RecorderJobsTest.Message(info).contains("not using the default IP address system"));
		Program.Press(info.getContentPane(), "OK");
	}

	@Test
	void CalculatorAddsAndSubtractsAtThePanelsRate() throws Exception
	{
		Program.Recorder(1);
		Program.Solo(1001);
		Program.Command("Timecode calculator...");
		TimeCodeCalculatorWindow calculator = (TimeCodeCalculatorWindow)Program.Window(TimeCodeCalculatorWindow.class);
		List<TimeCodeTextField> fields = RecorderJobsTest.Components(calculator.getContentPane(), TimeCodeTextField.class);
		// Fields are taken in panel order: 0 and 1 are the operands and 2 is the result. 10
		// seconds plus 2 seconds 15 frames gives 00:00:12:15, and after '-' the result becomes
		// 10:00 minus 2:15, that is 00:00:07:15.
		Enter(fields.get(0), "00:00:10:00");
		Enter(fields.get(1), "00:00:02:15");
		assertEquals("00:00:12:15", fields.get(2).getText());
		Program.Press(calculator.getContentPane(), "-");
		Program.WaitFor("the difference", () -> fields.get(2).getText().equals("00:00:07:15"));
		Program.Command("Settings...");
		Program.WaitFor("the settings window", () -> RecorderJobsTest.Settings() != null);
		MachineSettingsWindow settings = RecorderJobsTest.Settings();
		JComboBox machine_rates = RecorderJobsTest.Combo(settings, "44100");
		// Applying 44056 (44100-) in the settings window must update the calculator that is
		// already open, and a calculator opened afterwards must start at the same rate.
		Program.OnEdt(() -> machine_rates.setSelectedItem("44056 (44100-)"));
		Program.Press(settings.getContentPane(), "Apply changes");
		JComboBox rates = RecorderJobsTest.Combo(calculator.getContentPane(), "44100");
		Program.WaitFor("the recorder's rate, 44055 to the sample, in the open calculator", () -> "44056 (44100-)".equals(rates.getSelectedItem()));
		Program.OnEdt(() -> { settings.dispose(); calculator.dispose(); });
		Program.Command("Timecode calculator...");
		TimeCodeCalculatorWindow reopened = (TimeCodeCalculatorWindow)Program.Window(TimeCodeCalculatorWindow.class);
		assertEquals("44056 (44100-)", RecorderJobsTest.Combo(reopened.getContentPane(), "44100").getSelectedItem());
		Program.OnEdt(() -> reopened.dispose());
	}

	@Test
	void CalculatorCountsDropFrameMinutesAndConvertsToFeetFrames() throws Exception
	{
		Program.OnEdt(() -> Program.Start().ShowNetworkOverview());
		Program.Command("Timecode calculator...");
		TimeCodeCalculatorWindow calculator = (TimeCodeCalculatorWindow)Program.Window(TimeCodeCalculatorWindow.class);
		List<TimeCodeTextField> fields = RecorderJobsTest.Components(calculator.getContentPane(), TimeCodeTextField.class);
		JComboBox types = RecorderJobsTest.Combo(calculator.getContentPane(), "30DF");
		Program.OnEdt(() -> types.setSelectedItem("30DF"));
		// In 30DF, 00:00:59:29 plus one frame reaches minute 1, whose labels 00 and 01 are
		// skipped, so the sum reads 00:01:00,02.
		Enter(fields.get(0), "00:00:59:29");
		Enter(fields.get(1), "00:00:00:01");
		assertEquals("00:01:00,02", fields.get(2).getText(), "labels ;00 and ;01 do not exist in minute 1");
		Program.OnEdt(() -> types.setSelectedItem("25/25"));
		Enter(fields.get(0), "00:01:00:00");
		Enter(fields.get(1), "00:00:00:00");
		JCheckBox feet_frames = Program.Find(calculator.getContentPane(), JCheckBox.class, "Show feet-frames");
		// Worked through: one minute of 24 fps film is 1440 frames, which at 16 frames a foot is
		// 90 feet and 0 frames, shown as 000090 00.
		Program.OnEdt(() -> feet_frames.doClick());
		assertEquals("000090 00", fields.get(2).getText(), "one minute of 24 fps film, 16 frames a foot");
		Program.OnEdt(() -> calculator.dispose());
	}

	static void Enter(TimeCodeTextField field, String text)
	{
		// postActionEvent fires the field's action listeners as Enter would, so the calculator
		// recomputes from the new text.
		Program.OnEdt(() -> { field.setText(text); field.postActionEvent(); });
	}
}
