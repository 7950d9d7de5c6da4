/*
 * Accessors a message source exposes: source id, destination network id, and a value.
 */
package com.ixtalin.HybNet;

public interface HybNetMsgSourceInterface 
{
	public int     GetSourceId();
	public int     GetDestNetworkId();
	public Object  GetMsgValue();
}
