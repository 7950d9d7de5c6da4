/*
 * Defines the base of all network messages. It holds the header and the local delivery flags, and
 * it serializes the header before any subclass payload. Subclasses override its defaults for
 * status waits, macro recording and command dispatch, and they use CopyProperties inside
 * CloneSelf.
 */
package com.ixtalin.HybNet;

import java.io.DataOutputStream;
import java.io.IOException;

public abstract class HybNetMsg{
	private boolean m_InternalFlag;
	private boolean m_WaitEnabled = false;
	private int m_DestNetworkId;
	private HybNetMsgHeader m_MsgHeader;

	/**
	 * Pads with spaces or truncates so the result is exactly If_Slength chars. For example,
	 * ("abc",5) gives "abc  " and ("abcdef",4) gives "abcd".
	 */
	static String NormalizeString(String If_String, int If_Slength){
		int la_ai = If_Slength - If_String.length();
		if(la_ai > 0){
			StringBuffer a_strbuffer = new StringBuffer(If_Slength);
			a_strbuffer.append(If_String);
			while(la_ai > 0){
				a_strbuffer.append(" ");
				la_ai = la_ai - 1;
			}
			return a_strbuffer.toString();
		}
		else if(la_ai < 0){
			return If_String.substring(0, If_Slength);
		}
		else{
			return If_String;
		}
	}

	HybNetMsg(boolean newInternalFlag, int newDestNetworkId, HybNetMsgHeader newHeader){
		m_InternalFlag = newInternalFlag;
		m_DestNetworkId = newDestNetworkId;
		m_MsgHeader = newHeader;
	}

	// Abstract function makes it possible to clone a HybNetMsg without knowing its type
	public abstract HybNetMsg CloneSelf();
	
  /**
   * Copies the flags into the clone and gives it its own header copy, so changing the clone's
   * network id or length leaves the original unchanged.
   */
  public void CopyProperties(HybNetMsg NewMsg){
		NewMsg.m_InternalFlag = m_InternalFlag;
		NewMsg.m_WaitEnabled = m_WaitEnabled;
		NewMsg.m_DestNetworkId = m_DestNetworkId;
		NewMsg.m_MsgHeader = new HybNetMsgHeader(m_MsgHeader);
  }

  public boolean IsInternal(){
  	return m_InternalFlag;
  }

  public boolean WaitEnabled(){
  	return m_WaitEnabled;
  }

  public void SetWaitEnabled(){
  	m_WaitEnabled = true;
  }

  public void SetDestNetworkId(int NewDestNetworkId){
  	m_DestNetworkId = NewDestNetworkId;
  }

  public int GetDestNetworkId(){
  	return m_DestNetworkId;
  }

  public HybNetMsgHeader GetHeader(){
  	return m_MsgHeader;
  }

  public int GetNetworkId(){
  	return m_MsgHeader.GetNetworkId();
  }

  public void SetNetworkId(int NetworkId){
  	m_MsgHeader.SetNetworkId(NetworkId);
  }

  public int GetSerialNum(){
  	return m_MsgHeader.GetSerialNum();
  }

  public int GetMsgType(){
  	return m_MsgHeader.GetMsgType();
  }

  public int GetMsgSubType(){
  	return m_MsgHeader.GetMsgSubType();
  }

  public int GetMsgOrdinal(){
  	return m_MsgHeader.GetMsgOrdinal();
  }

  public int GetSubMsgLength(){
  	return m_MsgHeader.GetSubMsgLength();
  }

	protected void SetSubMsgLength(int SubMsgLength){
		m_MsgHeader.SetSubMsgLength(SubMsgLength);
	}

	public void DoCommand(HybNetActionInterface hnai){
	}

	public int WaitForStatus(){
		// NO_STATUS (0) tells the macro manager that no status request or registration is needed
		// before sending.
		return HYBNET_MSG_NO_STATUS;
	}

	public boolean IsMacroRecordable(){
		return true;
	}

	public void ConvertToSerial(DataOutputStream buffer) throws IOException{
		m_MsgHeader.ConvertToSerial(buffer);
	}

	public void DebugShow(){
		m_MsgHeader.DebugShow();
	}
	
	static final int HYBNET_MSG_NO_STATUS = 0;
}
