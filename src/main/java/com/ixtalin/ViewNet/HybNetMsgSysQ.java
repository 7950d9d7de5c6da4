package com.ixtalin.ViewNet;

import com.ixtalin.HybNet.HybNetActionInterface;
import com.ixtalin.HybNet.HybNetMsg;
import com.ixtalin.HybNet.HybNetMsgReceiver;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Toolkit;

// We are extending a Component so that we can get access to the
// system EventQueue. Incoming HybNet messages are posted as events
// and executed on the event dispatch thread.

// This object uses the c_hybnet_msg_event event, but also posts
// other events (defined below) as required.

public class HybNetMsgSysQ extends Component implements HybNetMsgReceiver
{
	// This is the main SysQ's event ID. It means that an event derived
	// from the HybNetMsg class has been processed.
	
	public static final int c_hybnet_msg_event = 2000;
	
	/**
	 * Event IDs must stay distinct, because processEvent dispatches on them.
	 */
	public static final int c_user_event = c_hybnet_msg_event+1;
	
	// ------------------- private instance variables -------------------
	
	private HybNetActionInterface m_action_interface;
	private UserListener m_user_listener;
	
	private EventQueue m_system_event_queue;
	
	/**
	 * Time code messages posted but not yet processed. It is touched from the receiving thread and
	 * the dispatch thread, so it is accessed only through the synchronized methods.
	 */
	private int m_timecode_msg_pending = 0;
	
	// -----------------------------------------------------------------
	// ----------------------- Public Methods --------------------------
	// -----------------------------------------------------------------
	
	public HybNetMsgSysQ(HybNetActionInterface action_interface,
						 UserListener user_listener)
	{
		super();
		
		m_system_event_queue =
				Toolkit.getDefaultToolkit().getSystemEventQueue();
		
		// ---- Member initialiation ----
	
		m_action_interface = action_interface;
		m_user_listener = user_listener;
		
		// Enable events so that processEvent() gets called.
		
		enableEvents(AWTEvent.ACTION_EVENT_MASK);
	}
	
	// ProcessMessage(), put messages on the SysQ as events.
	
	public void ProcessMessage(HybNetMsg message, boolean live)
	{
		// The count is raised before posting, so by the time an event is processed it is never
		// lower than the number still queued.
		if(message.GetMsgType() == 1 &&
		   message.GetMsgSubType() == 2)
		{
			// Incoming time code messages can pile-up on the SysQ
			// and this leads to latency. Here we keep a count
			// of such messages (since they are the only ones that
			// will flood the SysQ stack) and kill the backlog by
			// only servicing the most recent update.
			
			TimeCodeEventReceived();
		}
		
		// May be called from any thread. The message itself runs later on the event dispatch
		// thread.
		m_system_event_queue.postEvent(new HybNetMsgEvent(this, message));
	}
	
	public void PostUserEvent(int command, Object user_data)
	{
		m_system_event_queue.postEvent(new UserEvent(this, command, user_data));
	}
		
	// Execute queued Events, i.e. perform the requested action.
	
	public void processEvent(AWTEvent event)
	{
		if(event.getID() == c_hybnet_msg_event)
		{
			HybNetMsgEvent hnm_event = (HybNetMsgEvent) event;
			
			HybNetMsg hyb_message = hnm_event.ExtractMessage();
			
			if(hyb_message.GetMsgType() == 1 &&
		   	   hyb_message.GetMsgSubType() == 2)
			{
				// Only send time code events when queue is empty of those
				
				if(FetchTimeCodeEventPending() == 0)
				{
					hyb_message.DoCommand(m_action_interface);
				}
			}
			else
			{
				hyb_message.DoCommand(m_action_interface);
			}
		}
		else
		if(event.getID() == c_user_event)
		{
			UserEvent u_event = (UserEvent) event;
			
			// The user command runs on the event dispatch thread, in posting order with HybNet
			// messages.
			m_user_listener.UserEventPerformed(u_event.ExtractCommand(),
											   u_event.ExtractUserData());
		}
	}
	
	private synchronized void TimeCodeEventReceived()
	{
		m_timecode_msg_pending++;
	}
	private synchronized int FetchTimeCodeEventPending()
	{
		m_timecode_msg_pending--;
		return(m_timecode_msg_pending);
	}
}
