package com.ixtalin.ViewNet;

import static org.junit.jupiter.api.Assertions.fail;

import com.ixtalin.HybNet.StandInRecorder;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/** Test helper: starts the program once per test run, as the README's start command does, and stand-in recorders beside it. */
final class Program
{
	/**
	 * One program per test run, shared by every test.
	 */
	private static ViewNetWindow s_window;
	private static Map<Integer, StandInRecorder> s_recorders = new HashMap<Integer, StandInRecorder>();

	/**
	 * Synchronized so that concurrent callers start only one program.
	 */
	static synchronized ViewNetWindow Start()
	{
		if (s_window == null) {
			ViewNet.main(new String[0]);
			for (Frame frame : Frame.getFrames())
				if (frame instanceof ViewNetWindow) s_window = (ViewNetWindow)frame;
		}
		return s_window;
	}

	/** Stand-in recorder n, at 127.0.0.(10+n) with serial number 1000+n and the example EDLs and track list; n = 1 has 24 tracks, the others 16. */
	static synchronized StandInRecorder Recorder(int n) throws Exception
	{
		Start();
		// Each recorder starts once per run and is then shared by later tests.
		if (!s_recorders.containsKey(n))
			s_recorders.put(n, StandInRecorder.Start(new String[] {"--address", "127.0.0." + (10 + n), "--serial", String.valueOf(1000 + n),
				"--name", "Recorder " + n, "--type", (n == 1) ? "3" : "1", "--ident", String.valueOf(n), "--sync", String.valueOf(n),
				"--edl", "1=" + Example("track1.edl"), "--edl", "2=" + Example("track1.edl"), "--tracks", Example("tracks.txt")}));
		// Returns only after the program has listed the recorder by its serial number.
		WaitFor("recorder " + n + " in the network table", () -> Machine(1000 + n) != null);
		return s_recorders.get(n);
	}

	/** A file of stubs/example; the tests run in target/, where the program keeps its Data/. */
	static String Example(String name)
	{
		// Without the basedir property, falls back to .., the project root seen from target/.
		return new java.io.File(System.getProperty("basedir", ".."), "stubs/example/" + name).getPath();
	}

	static Machine Machine(int serial)
	{
		return s_window.GetMachinesPanel().FindMachineSerialNumber(serial);
	}

	/** The machine's row in the Network table, or -1. */
	static int Row(int serial)
	{
		MachinesPanel machines = s_window.GetMachinesPanel();
		for (int row = 0; row < machines.GetNumberOfDisplayMachines(); row++)
			if (machines.DisplayMachineAt(row).GetSerialNumber() == serial) return row;
		return -1;
	}

	/** Presses the machine's Solo button and waits for its machine panel. */
	static MachinePanel Solo(int serial)
	{
		WaitFor("the machine's row", () -> Row(serial) >= 0);
		// Looks the row up again on the EDT, since the table may change meanwhile.
		OnEdt(() -> s_window.SoloMachine(Row(serial)));
		WaitFor("the machine panel", () -> s_window.GetMachinePanel() != null && s_window.GetMachinePanel().GetMachine().GetSerialNumber() == serial);
		return s_window.GetMachinePanel();
	}

	static void Command(String command)
	{
		// Queued, not waited on: a command may open a modal dialog, which would block
		// invokeAndWait until the dialog closed.
		Later(() -> s_window.actionPerformed(new ActionEvent(s_window, ActionEvent.ACTION_PERFORMED, command)));
	}

	static void OnEdt(Runnable task)
	{
		// Rethrows as unchecked so callers need no throws clause.
		try { SwingUtilities.invokeAndWait(task); } catch (Exception e) { throw new RuntimeException(e); }
	}

	static void Later(Runnable task)
	{
		SwingUtilities.invokeLater(task);
	}

	/** Waits for a visible dialog with the given title. */
	static JDialog Dialog(String title)
	{
		JDialog[] found = new JDialog[1];
		WaitFor("dialog " + title, () -> {
			for (Window window : Window.getWindows())
				if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog)window).getTitle())) found[0] = (JDialog)window;
			return found[0] != null;
		});
		return found[0];
	}

	/** Waits for a showing window of the given class. */
	static Window Window(Class<?> type)
	{
		Window[] found = new Window[1];
		WaitFor(type.getSimpleName(), () -> {
			for (Window window : Window.getWindows())
				if (type.isInstance(window) && window.isShowing()) found[0] = window;
			return found[0] != null;
		});
		return found[0];
	}

	/** Presses the button with the given text in a window. */
	static void Press(Container parent, String text)
	{
		AbstractButton button = Find(parent, AbstractButton.class, text);
		if (button == null) fail("no button " + text);
		// Queued for the same reason as Command: the click may open a modal dialog.
		Later(() -> button.doClick());
	}

	/** Clicks the area of the component with the mouse, holding the keys, as a user does; the click gives its window the keyboard focus. */
	static void Click(Component component, Rectangle area, int... keys) throws Exception
	{
		OnEdt(() -> SwingUtilities.getWindowAncestor(component).toFront());
		Point at = component.getLocationOnScreen();
		Robot robot = Keyboard();
		// Aims at the centre of the area, in screen coordinates.
		robot.mouseMove(at.x + area.x + area.width / 2, at.y + area.y + area.height / 2);
		for (int key : keys) robot.keyPress(key);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		for (int key : keys) robot.keyRelease(key);
	}

	/** Presses the keys together on the keyboard, modifiers first, wherever the focus is. */
	static void Keys(int... keys) throws Exception
	{
		Robot robot = new Robot(); // no wait between press and release, or a slow key's work lets the X server repeat it
		for (int key : keys) robot.keyPress(key);
		// Released in reverse order, so modifiers stay down until last.
		for (int i = keys.length - 1; i >= 0; i--) robot.keyRelease(keys[i]);
		robot.waitForIdle();
	}

	static Robot Keyboard() throws Exception
	{
		Robot robot = new Robot();
		robot.setAutoWaitForIdle(true);
		return robot;
	}

	static void WaitFor(String what, BooleanSupplier condition)
	{
		// Polls every 50 ms for up to 20 seconds.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
			try { Thread.sleep(50); } catch (InterruptedException e) { }
		}
	}

	static void WaitLogged(StandInRecorder recorder, String line)
	{
		WaitFor("the recorder to log " + line, () -> !recorder.Logged(line).isEmpty());
	}

	static <T> T Find(Container parent, Class<T> type)
	{
		return Find(parent, type, null);
	}

	/** The first component of the type (with the given text, for buttons) below parent. */
	static <T> T Find(Container parent, Class<T> type, String text)
	{
		for (Component child : parent.getComponents()) {
			// Giving a text casts the match to AbstractButton, so only pass a text for button
			// types.
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton)child).getText()))) return type.cast(child);
			// Depth first: a child's subtree is searched before its later siblings.
			if (child instanceof Container) {
				T found = Find((Container)child, type, text);
				if (found != null) return found;
			}
		}
		return null;
	}
}
