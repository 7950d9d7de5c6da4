package com.ixtalin.ViewNet;

import com.ixtalin.Utility.GUI.TextLabel;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/////////////////////////////////////////////////////////////////////////
////////  Class:     AboutWindow
////////  Package:   com.ixtalin.ViewNet
/////////////////////////////////////////////////////////////////////////
////////
////////  Displays the About ViewNet Window
////////
/////////////////////////////////////////////////////////////////////////


public class AboutWindow extends JFrame implements WindowListener {


	/**
	 * Notified when this window closes; windowClosed calls it without a null check, so it must not
	 * be null.
	 */
	ViewNetWindow m_parent;

	/////////////////////////////////////////////////////////////////////
   	////////  Method:   constructor
   	////////  Class:    AboutWindow
   	////////  Purpose:  create the About Window
	////////////////////////////////////////////////////////////////////


	public AboutWindow (ViewNetWindow parent){
		
		super("About ViewNet Audio");

		m_parent = parent;
		
		setLocation(20, 20);
	   	addWindowListener(this);
		// DISPOSE_ON_CLOSE makes closing dispose the frame, which is what fires windowClosed
		// below; with HIDE_ON_CLOSE the parent would never be told.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		Container content_pane = getContentPane();
		content_pane.setBackground(ViewNetWindow.background_grey);
		content_pane.setLayout(new GridBagLayout());
		// One constraints object serves every cell, so each changed field carries over to all
		// later adds until it is set again.
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 2;
		c.gridheight = 1;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(4, 4, 4, 4);

		// The path is relative to the working directory.
		content_pane.add( new JLabel(new ImageIcon("Data/images/VNALogo.jpg")), c );

		c.gridy++;
		c.insets = new Insets(4, 4, 14, 4);
		String version_text = "Version 1.0";
		TextLabel label = new TextLabel(version_text, ViewNetWindow.credit_font);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		content_pane.add(label , c);

		c.gridy++;
		label = new TextLabel("Copyright \u00A9 Example Audio Systems, Inc. 1998-1999",
												ViewNetWindow.credit_font);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		content_pane.add(label , c);

		c.gridy++;
		// From here on each row splits into a role cell at gridx 0 and a name cell at gridx 1.
		c.gridwidth = 1;
		c.insets = new Insets(4, 24, 0, 24);
		content_pane.add( new TextLabel("Interface & network engineering:", ViewNetWindow.credit_font), c);
		c.gridx++;
		content_pane.add( new TextLabel("Alex Morgan", ViewNetWindow.credit_font), c);

		c.gridx = 0;
		c.gridy++;
		content_pane.add( new TextLabel("   Network engineering:", ViewNetWindow.credit_font), c);
		c.gridx++;
		content_pane.add( new TextLabel("   Sam Rivera", ViewNetWindow.credit_font), c);
		c.gridx = 0;
		c.gridy++;
		content_pane.add( new TextLabel("      MMR/MMP network engineering:", ViewNetWindow.credit_font), c);
		c.gridx++;
		content_pane.add( new TextLabel("      Chris Holt", ViewNetWindow.credit_font), c);
		// gridx stays at 1, so this second name sits under the first and its role cell is left
		// empty.
		c.gridy++;
		content_pane.add( new TextLabel("         Pat Lee", ViewNetWindow.credit_font), c);
		c.gridx = 0;
		c.gridy++;
		content_pane.add( new TextLabel("            Product specification:", ViewNetWindow.credit_font), c);
		c.gridx++;
		content_pane.add( new TextLabel("            Jordan Blake", ViewNetWindow.credit_font), c);
		c.gridy++;
		content_pane.add( new TextLabel("               Casey Ward", ViewNetWindow.credit_font), c);

		c.gridx = 0;
		c.gridy++;
		// Span both columns again so the bottom logo is centred under both columns.
		c.gridwidth = 2;
		c.insets = new Insets(4, 24, 4, 24);

		content_pane.add( new JLabel(new ImageIcon("Data/images/TLLogo.jpg")), c );

		pack();
	
		setVisible(true);
		
	}

	public void windowClosed(WindowEvent e){
		m_parent.AboutWindowClosed();
	}
	public void windowOpened(WindowEvent e){}
	public void windowClosing(WindowEvent e){}
	public void windowIconified(WindowEvent e){}
	public void windowDeiconified (WindowEvent e){}
	public void windowActivated (WindowEvent e){}
	public void windowDeactivated (WindowEvent e){}

	
}
