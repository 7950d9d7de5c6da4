/*
 * Takes incoming HybNetMsg objects, puts them on a MsgQueue and routes each one by message type
 * when the queue hands it back. Control, HybProt, byte-stream, text and error messages with valid
 * subtypes are posted to HybNet. Type 2 is dropped. Unknown types and out-of-range subtypes
 * trigger an invalid-type or invalid-subtype reply through HybNet's outgoing queue. A one-shot
 * token set by NotifyOnToken makes HybNet's NotifyOutputContinue run when a HybProt message
 * arrives with the registered network id and subtype. Every HybNet call passes m_Live along.
 */
package com.ixtalin.HybNet;

/**
 * Get HybNetMessages off the incoming media and into the MsgQueue
 * if appropriate
 */
class InputMsgQueue implements MsgQueueReceiver {
    HybNet m_HybNet;
    MsgQueue m_MsgQueue;
    /**
     * Together with m_NotifyToken, this holds the pending match; both are guarded by this object's
     * lock and reset to 0 after a match.
     */
    int m_NotifyNetworkId;
    int m_NotifyToken = 0;
    boolean m_Live;

    InputMsgQueue( HybNet hybNet, boolean live) {
        m_HybNet = hybNet;
        // The MsgQueue gets this object as its receiver, so queued messages come back through
        // ProcessMessageFromQueue.
        m_MsgQueue = new MsgQueue(this);  
        m_Live = live;
    }
    
    void Start() {
        m_MsgQueue.start();
    }
    
    void EnqueueMessage(HybNetMsg be) {
        m_MsgQueue.EnqueueObject(be);
    }
    
    public void ProcessMessageFromQueue(HybNetMsg hnm) {
        switch ( hnm.GetMsgType() ) {
        case 0:
            ProcessControlMessage(hnm);
            break;
            
        case 1:
            ProcessHybProtMessage(hnm);
            break;
            
        // type 2 is accepted but not processed
        case 2:
            break;

        case 3:
            ProcessByteStreamMessage(hnm);
            break;
            
        case 4:
            ProcessTextMessage(hnm);
            break;
        
        case 6:
            ProcessErrorMessage(hnm);
            break;
        
        // Type 5 and every other unlisted type get an invalid-type reply.
        default:
            SendInvalidMsgNotification(hnm, false);
            break;
        }
    }
    
    private void ProcessControlMessage(HybNetMsg be) {
        // Subtypes 9 and up are rejected; for subtype 2 the cast needs a HybNetTerminateConnMsg
        // and throws ClassCastException for any other class.
        if (be.GetMsgSubType() >= 9 ) {
            SendInvalidMsgNotification(be, true);
        } else if ( be.GetMsgSubType() == 2) {
            // A subtype-2 message breaks the connection to its target network id and is not
            // posted.
            m_HybNet.BreakConnection( ((HybNetTerminateConnMsg)be).GetTargetNetworkId());
        } else {
            m_HybNet.PostMessage(be, m_Live);
        }
    }
    
    private void ProcessHybProtMessage(HybNetMsg be) {
        if (be.GetMsgSubType() >= 204 ) {
            SendInvalidMsgNotification(be, true);
        } else {
            boolean notify = false;
            // The check and the reset happen under the same lock NotifyOnToken uses, so the pair
            // is read consistently and matches only once; the HybNet call waits until the lock is
            // released.
            synchronized (this) {
                if ( be.GetMsgSubType() == m_NotifyToken 
                  && be.GetNetworkId() == m_NotifyNetworkId) {
                    m_NotifyNetworkId = 0;
                    m_NotifyToken = 0;
                    notify = true;
                }
            }
            if (notify) {
                // The notification runs before the matching message itself is posted.
                m_HybNet.NotifyOutputContinue(be.GetNetworkId(), be.GetMsgSubType(), m_Live);
            }
            m_HybNet.PostMessage(be, m_Live);
        }
    }
    
    private void ProcessByteStreamMessage(HybNetMsg be) {
        if (be.GetMsgSubType() >= 4 ) {
            SendInvalidMsgNotification(be, true);
        } else {
            m_HybNet.PostMessage(be, m_Live);
        }
    }
    
    private void ProcessErrorMessage(HybNetMsg be) {
        if (be.GetMsgSubType() >= 8 ) {
            SendInvalidMsgNotification(be, true);
        } else {
            m_HybNet.PostMessage(be, m_Live);
        }
    }
    
    private void ProcessTextMessage(HybNetMsg be) {
        if (be.GetMsgSubType() >= 2 ) {
            SendInvalidMsgNotification(be, true);
        } else {
            m_HybNet.PostMessage(be, m_Live);
        }
    }
    
    /**
     * Replies use the incoming message's network id; a subtype reply carries both type and
     * subtype, while a type reply carries only the type.
     */
    private void SendInvalidMsgNotification(HybNetMsg be, boolean justSubtypeInvalid) {
        if ( justSubtypeInvalid ) {
            m_HybNet.EnqueueOutgoingMessage(
                    new HybNetInvalidSubTypeMsg
                        (be.GetNetworkId(), be.GetMsgType(), be.GetMsgSubType()), m_Live);
        } else {
            m_HybNet.EnqueueOutgoingMessage(
                    new HybNetInvalidMsgTypeMsg
                        (be.GetNetworkId(), be.GetMsgType()), m_Live);
        }
    }
    
    /**
     * Only one token is pending at a time; a new call replaces one that has not matched yet.
     */
    synchronized void NotifyOnToken( int networkId, int token) {
        m_NotifyNetworkId = networkId;
        m_NotifyToken = token;
    }

}
