/*
 * Holds a named machine set: its name, the serial numbers of its machines and whether it came from
 * the server.
 */
package com.ixtalin.ViewNet;

//==============================================================================
public class MachineSet {

	public String 		name;
	public boolean		from_server;	// If generated from data from the server
	public int[]		serial_numbers;

	public MachineSet(String a_name, int[] a_serial_numbers, boolean a_from_server) {
		name = a_name;
		from_server = a_from_server;
		serial_numbers = a_serial_numbers;
	}

}
