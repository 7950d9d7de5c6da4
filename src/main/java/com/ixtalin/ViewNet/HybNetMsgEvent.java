/*
 * Wraps a HybNetMsg in an AWT event with ID c_hybnet_msg_event so it can travel through the system
 * event queue.
 */
package com.ixtalin.ViewNet;

import com.ixtalin.HybNet.HybNetMsg;

import java.awt.AWTEvent;

class HybNetMsgEvent extends AWTEvent
{
	private HybNetMsg m_message;
	
	public HybNetMsgEvent(Object source, HybNetMsg message)
	{
		super(source, HybNetMsgSysQ.c_hybnet_msg_event);
		
		m_message = message;
	}
	
	HybNetMsg ExtractMessage()
	{return m_message;}
}
