/*
 * Builds a fixed-size bordered header whose preferred, minimum and maximum sizes all equal the
 * given size, with its caption centred and inset one pixel inside the border.
 */
package com.ixtalin.ViewNet;

import com.ixtalin.Utility.GUI.TextLabel;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.plaf.metal.MetalBorders;

class MachineSelectHeader extends JPanel {
	MachineSelectHeader(int width,int height) {
		setLayout(null);
		Dimension d = new Dimension(width,height);
		setPreferredSize(d);
		setMinimumSize(d);
		setMaximumSize(d);
		setBorder(new MetalBorders.Flush3DBorder());
		TextLabel label = new TextLabel(
			"Conn / online / desc",
			ViewNetWindow.simple_on_mac_font);
		label.setBounds(1,1,width-2,height-2);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setVerticalAlignment(SwingConstants.CENTER);
		add(label);
	}
}
