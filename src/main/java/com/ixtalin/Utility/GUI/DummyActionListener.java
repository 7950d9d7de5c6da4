/*
 * Listener that ignores every event; BlinkTimer hands it to its Timer constructor.
 */
package com.ixtalin.Utility.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DummyActionListener implements ActionListener
{
public void actionPerformed(ActionEvent evt) {}
}
