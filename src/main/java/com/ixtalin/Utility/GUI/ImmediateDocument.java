/*
 * Text model for ImmediateTextField that reports edits to the field as they happen.
 */
package com.ixtalin.Utility.GUI;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class ImmediateDocument extends PlainDocument
{
ImmediateTextField m_text_field;

public ImmediateDocument(ImmediateTextField text_field)
  {
  m_text_field = text_field;
  }

public void insertString(int offset, String text,AttributeSet attr)
         throws BadLocationException
  {
  // Store the edit first so the field's getText already shows it when notified.
  super.insertString(offset,text,attr);
  m_text_field.TextChanged();
  }

public void remove(int offset,int length) throws BadLocationException
  {
  super.remove(offset,length);
  // Removals notify only when the field opts in.
  if (m_text_field.ReportsDeletes())
    m_text_field.TextChanged();
  }

}
