/*
 * Holds one shared all-zero TimeCodeData; its fields are public and mutable, so any change reaches
 * every user.
 */
package com.ixtalin.TimeCode;

final class TimeCodeGlobals
{
	static final TimeCodeData cZeroTc = new TimeCodeData();
}
