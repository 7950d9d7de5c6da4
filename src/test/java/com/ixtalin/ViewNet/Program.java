package com.ixtalin.ViewNet;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.function.BooleanSupplier;

/** Test helper: starts the program once per test run, as the README's start command does. */
final class Program
{
	private static ViewNetWindow s_window;

	static synchronized ViewNetWindow Start()
	{
		if (s_window == null) {
			ViewNet.main(new String[0]);
			for (Frame frame : Frame.getFrames())
				if (frame instanceof ViewNetWindow) s_window = (ViewNetWindow)frame;
		}
		return s_window;
	}

	static void WaitFor(String what, BooleanSupplier condition)
	{
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
			try { Thread.sleep(50); } catch (InterruptedException e) { }
		}
	}

	static <T> T Find(Container parent, Class<T> type)
	{
		for (Component child : parent.getComponents()) {
			if (type.isInstance(child)) return type.cast(child);
			if (child instanceof Container) {
				T found = Find((Container)child, type);
				if (found != null) return found;
			}
		}
		return null;
	}
}
