package com.ixtalin.ViewNet;

import java.awt.AWTEvent;

/**
 * AWT event carrying a command integer and arbitrary data, both returned unchanged by the extract
 * methods. ID 2001 lies above AWTEvent.RESERVED_ID_MAX, the range left for application events.
 */
class UserEvent extends AWTEvent {

  /**
   * The event command is an arbitrary integer.
   */
  private int m_command;

  /**
   * The user data may be anything.
   */
  private Object m_user_data;

  /**
   * Constructor.
   * 
   * @param source
   *          The source of the event.
   * @param command
   *          The event command.
   * @param user_data
   *          The user data.
   */
  public UserEvent(Object source, int command, Object user_data) {

    /*
     * call the super
     */
    super(source, 2001);

    /*
     * save the members
     */
    m_command = command;
    m_user_data = user_data;
  }

  /**
   * Extract the event command from the event object.
   * 
   * @return The event command integer as provided at event creation.
   */
  int ExtractCommand() {
    return m_command;
  }

  /**
   * Extract the user data from the event object.
   * 
   * @return The user data object as provided at event creation.
   */
  Object ExtractUserData() {
    return m_user_data;
  }
}
