/*
 * Callback through which a time code text field reports a committed entry, as a sample count, to
 * its owner.
 */
package com.ixtalin.Utility.GUI;

public interface TimeCodeTextFieldListener {
	/**
	 * Called from Commit after the text is reformatted; samples can be negative when the text
	 * starts with a minus sign.
	 */
	public void TimeCodeTextFieldTimeCodeEntered(
	 TimeCodeTextField control,
	 long samples
	);
}
