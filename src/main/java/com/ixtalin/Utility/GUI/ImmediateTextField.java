/*
 * Text field that reports every typed change at once, either to an ImmediateTextFieldListener or
 * as an ordinary action event; its document calls TextChanged after each insert and, if enabled,
 * each removal, while a flag suppresses reports for program-set text and nested changes.
 */
package com.ixtalin.Utility.GUI;

import java.awt.Font;

import javax.swing.JTextField;
import javax.swing.text.Document;

public class ImmediateTextField extends JTextField
{
private boolean m_fire_in_progress = false;
private boolean m_report_deletes = true;
private ImmediateTextFieldListener m_listener;
private boolean m_fire_action_instead;

public ImmediateTextField(ImmediateTextFieldListener a_listener, boolean fire_action_instead, Font font)
  {
  super();
  m_listener = a_listener;
  m_fire_action_instead = fire_action_instead;
  setFont(font);
  }

public ImmediateTextField(String text,ImmediateTextFieldListener a_listener, boolean fire_action_instead, Font font)
  {
  super();
  m_listener = a_listener;
  m_fire_action_instead = fire_action_instead;
  setText(text);
  setFont(font);
  }

public ImmediateTextField(String text,ImmediateTextFieldListener a_listener, boolean fire_action_instead,
                          Font font, boolean report_deletes)
  {
  super();
  m_listener = a_listener;
  m_fire_action_instead = fire_action_instead;
  setText(text);
  setFont(font);
  m_report_deletes = report_deletes;
  }
  
/**
 * Runs inside the JTextField constructor, before this class's fields are assigned, so the document
 * only keeps the reference.
 */
protected Document createDefaultModel()
  { return new ImmediateDocument(this); }

public void setText(String text)
  {
  m_fire_in_progress = true;
  super.setText(text);
  m_fire_in_progress = false;
  }

//package protection
void TextChanged()
  {
  if (!m_fire_in_progress)
    {
    m_fire_in_progress = true;
    // When true, registered ActionListeners get the event and m_listener is not used.
    if (m_fire_action_instead)
      fireActionPerformed();
    else
      m_listener.ImmediateTextEntered(this,getText());
    // Cleared after the call so later user edits report again.
    m_fire_in_progress = false;
    }
  }

public final boolean ReportsDeletes()
  { return m_report_deletes; }

}
