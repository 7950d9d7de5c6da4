/*
 * Plain holder pairing a serial number with terse and verbose text.
 */
package com.ixtalin.ViewNet;

class MachineDescription
{
	public int serial_number;
	public String terse;
	public String verbose;
}
