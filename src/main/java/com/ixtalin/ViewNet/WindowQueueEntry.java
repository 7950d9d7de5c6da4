/*
 * Plain holder pairing a serial number and a track number with a utilities flag.
 */
package com.ixtalin.ViewNet;

class WindowQueueEntry {
	public int serial_number;
	public int track_number;
	public boolean utilities;
	public WindowQueueEntry(int a_serial_number, int a_track_number, boolean a_utilities) {
		serial_number = a_serial_number;
		track_number = a_track_number;
		utilities = a_utilities;
	}
}
