/*
 * Sits in front of the outgoing send path inherited from HybNetMsgOut and decides where each
 * message goes. ProcessMessage can store a clone of a message in a macro, send the message, or
 * both. When a multi-machine target list is set, it also sends a retargeted clone to each listed
 * id other than the message's own destination. The ExecuteMacro overloads replay a recorded
 * Vector: each distinct wait status is registered with a target before its messages, and
 * terminate-connection messages close targets afterwards. A two-second Swing timer closes the last
 * fan-out target once fan-out stops, and it reaches shared state only through the synchronized
 * TimerExpired.
 */
package com.ixtalin.HybNet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Timer;

public class HybNetMacroAndTargetManager extends HybNetMsgOut implements ActionListener{
	/**
	 * Holds the clones captured while recording. StartMacroRecord creates it empty, and
	 * StopMacroRecord hands it over and then sets it to null.
	 */
	private Vector m_MessageVector;
	private boolean m_MacroRecording = false;
	/**
	 * When false, recordable messages are only captured and not sent. It is reset to false when
	 * recording stops.
	 */
	private boolean m_SendWhileRecording = false;
	/**
	 * Extra destination ids that each sent message is copied to; null means no fan-out. Each
	 * ExecuteMacro sets it to null while it runs, so its own ProcessMessage calls do not fan out
	 * again.
	 */
	private int m_MultiMachines[] = null;
	private Timer m_Timer;
	/**
	 * Last id that received a fan-out copy; TimerExpired closes it and then resets the value to
	 * -1.
	 */
	private int m_LastMultiMachine = -1;

	public HybNetMacroAndTargetManager(HybNetMsgReceiver Receiver){
		super(Receiver);
		// Fires two seconds after the latest restart in SetLastMultiMachine; every constructor
		// sets the same delay.
		m_Timer = new Timer(2000, this);
	}

	public HybNetMacroAndTargetManager(HybNetMsgReceiver Receiver, int ooBufferSize){
		super(Receiver, ooBufferSize);
		m_Timer = new Timer(2000, this);
	}

	public HybNetMacroAndTargetManager(HybNetMsgReceiver Receiver, int ooBufferSize, int ooInfiniteSize, int irInitVisits){
		super(Receiver, ooBufferSize, ooInfiniteSize, irInitVisits);
		m_Timer = new Timer(2000, this);
	}
			
	public synchronized void ProcessMessage(HybNetMsg mmSpecMsg, boolean QuietEchoInd){
		boolean mmSendMsgInd = true;
		// Messages whose IsMacroRecordable returns false, such as HybNetMalformedMsgMsg, are never
		// captured. A null clone is skipped, but the original still follows the send rule below.
		if(m_MacroRecording && mmSpecMsg.IsMacroRecordable()){
			HybNetMsg mmClone = mmSpecMsg.CloneSelf();
			if(mmClone != null) m_MessageVector.addElement(mmClone);
			if(!m_SendWhileRecording){
				mmSendMsgInd = false;
			}
		}
		if(mmSendMsgInd){
			super.ProcessMessage(mmSpecMsg, QuietEchoInd);
			int mmTempMultiMachine = -1;
			if(m_MultiMachines != null){
				for(int mmIndex = 0; mmIndex < m_MultiMachines.length; mmIndex++){
					// The super call already served the message's own destination, so that id is
					// skipped. For example, targets {3,7} and a message for 3 give one extra copy,
					// sent to 7.
					if(m_MultiMachines[mmIndex] != mmSpecMsg.GetDestNetworkId()){
						HybNetMsg mmClone = mmSpecMsg.CloneSelf();
						if(mmClone != null){
							mmClone.SetDestNetworkId(m_MultiMachines[mmIndex]);
							mmClone.SetWaitEnabled();
							int mmRequestStatus = mmClone.WaitForStatus();
							// A copy that waits for a status is preceded by a request message for
							// that status to the same target.
							if(mmRequestStatus != HybNetMsg.HYBNET_MSG_NO_STATUS){
								super.ProcessMessage(new HybProtRequestMsg(m_MultiMachines[mmIndex], mmRequestStatus, true, true), false);
							}
							super.ProcessMessage(mmClone, false);
							mmTempMultiMachine = m_MultiMachines[mmIndex];
						}
					}
				}
			}
			// Only the last id that actually got a copy is remembered. Restarting the timer
			// postpones closing it for as long as fan-out keeps happening.
			if(mmTempMultiMachine != -1){
				SetLastMultiMachine(mmTempMultiMachine);
			}
		}
	}

	private void SetLastMultiMachine(int ea_ClientId){
		m_LastMultiMachine = ea_ClientId;
		m_Timer.restart();
	}

	public void actionPerformed(ActionEvent ae){
		// Only the timer's own events lead to a close. This runs on the Swing event thread and
		// takes the object lock through TimerExpired.
		if(ae.getSource() == m_Timer){
			TimerExpired();
		}
	}

	public synchronized void TimerExpired(){
		// Sends a terminate-connection from this node to the last fan-out target, then clears the
		// remembered id.
		super.ProcessMessage(new HybNetTerminateConnMsg(HybNet.GetNetworkId(), m_LastMultiMachine), false);
		m_LastMultiMachine = -1;
	}

	public void StartMacroRecord(){
		StartMacroRecord(true);
	}

	/**
	 * Starts a new, empty capture and drops any Vector that StopMacroRecord has not yet collected.
	 */
	public synchronized void StartMacroRecord(boolean SendWhileRecordingInd){
		m_MessageVector = new Vector();
		m_SendWhileRecording = SendWhileRecordingInd;
		m_MacroRecording = true;
	}

	/**
	 * Returns the captured clones and gives up the reference to them. It returns null if no
	 * recording was started since the last stop.
	 */
	public synchronized Vector StopMacroRecord(){
		m_MacroRecording = false;
		m_SendWhileRecording = false;
		Vector memaReturn = m_MessageVector;
		m_MessageVector = null;
		return memaReturn;
	}

	public boolean IsMacroRecording(){
		return m_MacroRecording;
	}

	/**
	 * Replays messages to their recorded destinations. The originals are marked wait-enabled and
	 * sent directly, not cloned. The status list is cleared whenever the destination changes, so
	 * each status is registered once per run of consecutive messages to one target. For example,
	 * destinations 5,5,7 all waiting for status S register S with 5 once, then with 7 once. Only
	 * the last message's destination gets a terminate-connection.
	 */
	public synchronized void ExecuteMacro(Vector mmMessageVector){
		// Fan-out is suspended during replay, so the inner ProcessMessage calls send only to each
		// message's own target. It is restored at the end.
		int mmTempMultiMachine[] = m_MultiMachines;
		m_MultiMachines = null;

		HybNetMsg mmCurrMsg = null;
		int mmMsgCount = mmMessageVector.size();
		Vector mmStatusVector = new Vector();
		int mmStatusVectorSize = 0;
		int mmCurrentNetworkId = 0;
		for(int mmIndex = 0; mmIndex < mmMsgCount; mmIndex++){
			mmCurrMsg = (HybNetMsg) mmMessageVector.elementAt(mmIndex);
			if(mmCurrentNetworkId != mmCurrMsg.GetDestNetworkId()){
				mmCurrentNetworkId = mmCurrMsg.GetDestNetworkId();
				mmStatusVector.removeAllElements();
				mmStatusVectorSize = 0;
			}
			int mmRequestStatus = mmCurrMsg.WaitForStatus();
			if(mmRequestStatus != HybNetMsg.HYBNET_MSG_NO_STATUS){
				int mmStatIndex = 0;
				// Linear search through the statuses seen so far; reaching the end means the
				// status is new for this target.
				while(mmStatIndex < mmStatusVectorSize){
					Integer mmTempStatus = (Integer) mmStatusVector.elementAt(mmStatIndex);
					if(mmTempStatus.intValue() == mmRequestStatus){
						break;
					}
					mmStatIndex++;
				}
				if(mmStatIndex == mmStatusVectorSize){
					mmStatusVector.addElement(new Integer(mmRequestStatus));
					mmStatusVectorSize++;
					RegisterStatusUpdatesQuiet(mmCurrentNetworkId, mmRequestStatus, false);
				}
			}
			mmCurrMsg.SetWaitEnabled();
			ProcessMessage(mmCurrMsg, false);
		}
		if(mmCurrMsg != null){
			ProcessMessage(new HybNetTerminateConnMsg(HybNet.GetNetworkId(), mmCurrMsg.GetDestNetworkId()), false);
		}
		m_MultiMachines = mmTempMultiMachine;
	}

	/**
	 * Sends clones of the whole macro to each id in the list and ignores the recorded
	 * destinations. Distinct statuses are gathered once and registered with each id before its
	 * copies. Right after the loop, only the final id in the list gets a terminate-connection.
	 */
	public synchronized void ExecuteMacro(int mmNetworkIds[], Vector mmMessageVector){
		int mmTempMultiMachine[] = m_MultiMachines;
		m_MultiMachines = null;
		int mmMsgCount = mmMessageVector.size();
		Vector mmStatusVector = new Vector();
		int mmStatusVectorSize = 0;
		for(int mmIndex = 0; mmIndex < mmMsgCount; mmIndex++){
			HybNetMsg mmCurrMsg = (HybNetMsg) mmMessageVector.elementAt(mmIndex);
			int mmRequestStatus = mmCurrMsg.WaitForStatus();
			if(mmRequestStatus != HybNetMsg.HYBNET_MSG_NO_STATUS){
				int mmStatIndex = 0;
				while(mmStatIndex < mmStatusVectorSize){
					Integer mmTempStatus = (Integer) mmStatusVector.elementAt(mmStatIndex);
					if(mmTempStatus.intValue() == mmRequestStatus){
						break;
					}
					mmStatIndex++;
				}
				if(mmStatIndex == mmStatusVectorSize){
					mmStatusVector.addElement(new Integer(mmRequestStatus));
					mmStatusVectorSize++;
				}
			}
		}
		int mmNetIndex;
		for(mmNetIndex = 0; mmNetIndex < mmNetworkIds.length; mmNetIndex++){
			for(int mmStatCount = 0; mmStatCount < mmStatusVectorSize; mmStatCount++){
				Integer mmTempStatus = (Integer) mmStatusVector.elementAt(mmStatCount);
				RegisterStatusUpdatesQuiet(mmNetworkIds[mmNetIndex], mmTempStatus.intValue(), false);
			}
			for(int mmIndex = 0; mmIndex < mmMsgCount; mmIndex++){
				HybNetMsg mmCurrMsg = (HybNetMsg) mmMessageVector.elementAt(mmIndex);
				HybNetMsg mmTempMsg = mmCurrMsg.CloneSelf();
				if(mmTempMsg != null){
					mmTempMsg.SetDestNetworkId(mmNetworkIds[mmNetIndex]);						
					mmTempMsg.SetWaitEnabled();
					ProcessMessage(mmTempMsg, false);
				}
			}
		}
		// After the loop mmNetIndex equals the array length, so this indexes the last id in the
		// list.
		ProcessMessage(new HybNetTerminateConnMsg(HybNet.GetNetworkId(), mmNetworkIds[mmNetIndex - 1]), false);
		// Fan-out targets saved at entry that are not in the explicit list also get the full
		// macro, each followed by its own terminate-connection.
		if(mmTempMultiMachine != null){
			for(int mmIndex = 0; mmIndex < mmTempMultiMachine.length; mmIndex++){
				boolean mmThreadTerminated = false;
				for(int mmNetIndex2 = 0; mmNetIndex2 < mmNetworkIds.length; mmNetIndex2++){
					if(mmNetworkIds[mmNetIndex2] == mmTempMultiMachine[mmIndex]){
						mmThreadTerminated = true;
					}
				}
				if(!mmThreadTerminated){
					for(int mmStatusCount = 0; mmStatusCount < mmStatusVectorSize; mmStatusCount++){
						Integer mmTempStatus = (Integer) mmStatusVector.elementAt(mmStatusCount);
						RegisterStatusUpdatesQuiet(mmTempMultiMachine[mmIndex], mmTempStatus.intValue(), false);
					}
					for(int mmIndex2 = 0; mmIndex2 < mmMsgCount; mmIndex2++){
						HybNetMsg mmCurrMsg = (HybNetMsg) mmMessageVector.elementAt(mmIndex2);
						HybNetMsg mmTempMsg = mmCurrMsg.CloneSelf();
						if(mmTempMsg != null){
							mmTempMsg.SetDestNetworkId(mmTempMultiMachine[mmIndex]);
							mmTempMsg.SetWaitEnabled();
							ProcessMessage(mmTempMsg, false);
						}
					}
					ProcessMessage(new HybNetTerminateConnMsg(HybNet.GetNetworkId(), mmTempMultiMachine[mmIndex]), false);
				}
			}
		}
		m_MultiMachines = mmTempMultiMachine;
	}

	/**
	 * Sends clones of the macro to one client and passes the quiet flag to status registration and
	 * to each send. In quiet mode no terminate-connection goes to that client. Saved fan-out
	 * targets other than the client still get the macro non-quietly, and each is closed
	 * afterwards.
	 */
	public synchronized void ExecuteMacro(int ea_ClientId, Vector mmMessageVector, boolean mmQuietEchoInd){
		int mmTempMultiMachine[] = m_MultiMachines;
		m_MultiMachines = null;

		int mmMsgCount = mmMessageVector.size();
		Vector mmStatusVector = new Vector();
		int mmStatusVectorSize = 0;
		for(int mmIndex = 0; mmIndex < mmMsgCount; mmIndex++){
			HybNetMsg mmCurrMsg = (HybNetMsg) mmMessageVector.elementAt(mmIndex);
			int mmRequestStatus = mmCurrMsg.WaitForStatus();
			if(mmRequestStatus != HybNetMsg.HYBNET_MSG_NO_STATUS){
				int mmStatIndex = 0;
				while(mmStatIndex < mmStatusVectorSize){
					Integer mmTempStatus = (Integer) mmStatusVector.elementAt(mmStatIndex);
					if(mmTempStatus.intValue() == mmRequestStatus){
						break;
					}
					mmStatIndex++;
				}
				if(mmStatIndex == mmStatusVectorSize){
					mmStatusVector.addElement(new Integer(mmRequestStatus));
					mmStatusVectorSize++;
				}
			}
		}

		for(int mmStatCount = 0; mmStatCount < mmStatusVectorSize; mmStatCount++){
			Integer mmTempStatus = (Integer) mmStatusVector.elementAt(mmStatCount);
			RegisterStatusUpdatesQuiet(ea_ClientId, mmTempStatus.intValue(), mmQuietEchoInd);
		}

		for(int mmIndex = 0; mmIndex < mmMsgCount; mmIndex++){
			HybNetMsg mmCurrMsg = (HybNetMsg) mmMessageVector.elementAt(mmIndex);
			HybNetMsg mmTempMsg = mmCurrMsg.CloneSelf();
			if(mmTempMsg != null){
				mmTempMsg.SetDestNetworkId(ea_ClientId);
				mmTempMsg.SetWaitEnabled();
				ProcessMessage(mmTempMsg, mmQuietEchoInd);
			}
		}
		if(!mmQuietEchoInd) ProcessMessage(new HybNetTerminateConnMsg(HybNet.GetNetworkId(), ea_ClientId), false);
		if(mmTempMultiMachine != null){
			for(int mmIndex2 = 0; mmIndex2 < mmTempMultiMachine.length; mmIndex2++){
				if(mmTempMultiMachine[mmIndex2] != ea_ClientId){
					for(int mmStatusCount = 0; mmStatusCount < mmStatusVectorSize; mmStatusCount++){
						Integer mmTempStatus = (Integer) mmStatusVector.elementAt(mmStatusCount);
						RegisterStatusUpdatesQuiet(mmTempMultiMachine[mmIndex2], mmTempStatus.intValue(), false);
					}
					for(int mmIndex = 0; mmIndex < mmMsgCount; mmIndex++){
						HybNetMsg mmCurrMsg = (HybNetMsg) mmMessageVector.elementAt(mmIndex);
						HybNetMsg mmTempMsg = mmCurrMsg.CloneSelf();
						if(mmTempMsg != null){
							mmTempMsg.SetDestNetworkId(mmTempMultiMachine[mmIndex2]);
							mmTempMsg.SetWaitEnabled();
							ProcessMessage(mmTempMsg, false);
						}
					}
					ProcessMessage(new HybNetTerminateConnMsg(HybNet.GetNetworkId(), mmTempMultiMachine[mmIndex2]), false);
				}
			}
		}
		m_MultiMachines = mmTempMultiMachine;
	}

	/**
	 * Stores the caller's array itself, not a copy, so later changes the caller makes to it change
	 * the targets.
	 */
	public synchronized void StartMultiMachine(int ea_ClientIds[]){
		m_MultiMachines = ea_ClientIds;
	}

	public synchronized void StopMultiMachine(){
		m_MultiMachines = null;
	}

	public int[] GetMultiMachine(){
		return m_MultiMachines;
	}
}
