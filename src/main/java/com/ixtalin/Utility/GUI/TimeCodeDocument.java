package com.ixtalin.Utility.GUI;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Each inserted string triggers a commit or a reformat. Deletions go through the inherited
 * remove() and do neither.
 */
class TimeCodeDocument
 extends PlainDocument {

	private TimeCodeTextField m_text_field;
	private boolean m_immediate_commit;

	public TimeCodeDocument( TimeCodeTextField text_field ) {
		super();
		m_immediate_commit = false;
		m_text_field = text_field;
	}

	// after inserting, either commit the value right away
	// or let the text field reformat its text
	public void insertString(
		int offset,
		String str, 
		AttributeSet attr
		) throws BadLocationException {

		super.insertString( offset, str, attr );
		
		if ( m_text_field.IsImmediateCommit() ) {
			m_text_field.Commit();
		} else {
			m_text_field.TextChanged();
		}
	}
}
