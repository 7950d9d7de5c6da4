package com.ixtalin.ViewNet;

//////////////////////////////////////////////////////////////////////////
////////  Class:     BroadcastMachineSetPacket
////////  Package:   com.ixtalin.ViewNet
////////  Purpose:   Holds the state of a BroadcastMachineSetPacket
//////////////////////////////////////////////////////////////////////////


class BroadcastMachineSetPacket {

	/**
	 * Header fields in wire order; data holds exactly data_length payload bytes.
	 */
	int packet_num;
	int packet_count;
	int machine_sets_id;
	int data_length;
	byte[] data;
}
