package com.ixtalin.Utility.GUI;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/////////////////////////////////////////////////////////////////////////
////////  Class:     ToggleImageButton
////////  Package:   com.ixtalin.Utility.GUI
/////////////////////////////////////////////////////////////////////////
////////
////////  A JButton with a toggle state.  Shows two images -
////////  one if it's in the activated state, the other if it's not.
////////
/////////////////////////////////////////////////////////////////////////

public class ToggleImageButton extends JButton {

	/**
	 * The inactive image is loaded under the base name and the active image under the base name
	 * plus "_act".
	 */
	ImageIcon m_inact_image;
	ImageIcon m_act_image;
	boolean m_state;
	

	/////////////////////////////////////////////////////////////////////
   	////////  Method:   constructor
   	////////  Class:    ToggleImageButton
   	////////  Purpose:  Construct then supply initial state and callback
	////////////////////////////////////////////////////////////////////

	public ToggleImageButton (String base_image_name, ActionListener listener, boolean state){
		super();

		m_state = state;

		m_inact_image = ImagePreloader.GetPreloadedImage(base_image_name);
		m_act_image = ImagePreloader.GetPreloadedImage(base_image_name+"_act");
		// The button is fixed to the active image's size plus 4 pixels each way, so a 20x16 image
		// gives a 24x20 button; the inactive image does not affect the size.
		Dimension dim = new Dimension(m_act_image.getIconWidth()+4, m_act_image.getIconHeight()+4);
		this.setMinimumSize(dim);
		this.setMaximumSize(dim);
		this.setPreferredSize(dim);
		setVerticalAlignment(CENTER);
		setHorizontalAlignment(CENTER);
	
		// Must run after both images are loaded, since it installs them as icons.
		SetImagesToReflectState();
		addActionListener(listener);
		// The action command is the base image name, so one listener shared by several buttons can
		// tell them apart.
		setActionCommand(base_image_name);
	}


	/////////////////////////////////////////////////////////////////////
   	////////  Method:   SetImagesToReflectState
   	////////  Class:    ToggleImageButton
   	////////  Purpose:  Assign the two button images
	////////////////////////////////////////////////////////////////////

	private void SetImagesToReflectState(){
		// The pressed icon is the other state's image, so while the mouse is held the button shows
		// the state it would switch to.
		ImageIcon display_image;
		ImageIcon pressed_image;
		if(m_state){
			display_image = m_act_image;
			pressed_image = m_inact_image;
		}
		else{
			display_image = m_inact_image;
			pressed_image = m_act_image;
		}

		this.setIcon(display_image);
		this.setPressedIcon(pressed_image);
	}
	    	

	/////////////////////////////////////////////////////////////////////
   	////////  Method:   SetState
   	////////  Class:    ToggleImageButton
   	////////  Purpose:  See if state changed, and repaint if it did
	////////////////////////////////////////////////////////////////////

	public void SetState(boolean state){
		// Acts only on a real change, so repeated calls with the same state do not reassign icons
		// or repaint.
		if(m_state != state){
			m_state = state;
			SetImagesToReflectState();
			repaint();
		}
	}


	/////////////////////////////////////////////////////////////////////
   	////////  Method:   SetInactivatedImage
   	////////  Class:    ToggleImageButton
   	////////  Purpose:  Change image displayed when button is not pressed
	////////////////////////////////////////////////////////////////////

	public void SetInactivatedImage(ImageIcon image){
		// Takes effect at once, but the fixed size set in the constructor is not recomputed for a
		// new image.
		m_inact_image = image;
		SetImagesToReflectState();
	}

	/////////////////////////////////////////////////////////////////////
   	////////  Method:   SetActivatedImage
   	////////  Class:    ToggleImageButton
   	////////  Purpose:  Change image displayed when button is pressed
	////////////////////////////////////////////////////////////////////

	public void SetActivatedImage(ImageIcon image){
		m_act_image = image;
		SetImagesToReflectState();
	}


	/////////////////////////////////////////////////////////////////////
   	////////  Method:   GetInactivatedImage
   	////////  Class:    ToggleImageButton
   	////////  Purpose:  Return image displayed when button is not pressed
	////////////////////////////////////////////////////////////////////

	public ImageIcon GetInactivatedImage(){
		return m_inact_image;
	}

	/////////////////////////////////////////////////////////////////////
   	////////  Method:   GetActivatedImage
   	////////  Class:    ToggleImageButton
   	////////  Purpose:  Return image displayed when button is pressed
	////////////////////////////////////////////////////////////////////

	public ImageIcon GetActivatedImage(){
		return m_act_image;
	}


	/////////////////////////////////////////////////////////////////////
   	////////  Method:   GetState
   	////////  Class:    ToggleImageButton
   	////////  Purpose:  Return the state
	////////////////////////////////////////////////////////////////////

	public boolean GetState(){
		return m_state;
	}
	

	/////////////////////////////////////////////////////////////////////
   	////////  Method:   ToggleState
   	////////  Class:    ToggleImageButton
   	////////  Purpose:  Toggle the state of this button.
	////////////////////////////////////////////////////////////////////

	public void ToggleState(){
		// Nothing in this class changes the state on a click; the listener has to call this or
		// SetState.
		SetState(!m_state);
	}


}
