package com.ixtalin.ViewNet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;

/**
 * Thread that rebuilds a message broadcast as up to 32 UDP datagrams on port 8586 and hands it to
 * MachineSetsNet.
 */
class BroadcastListener extends Thread {

	private MachineSetsNet m_ip_server_net;
	private DatagramSocket m_datagram_socket;
	private DatagramPacket m_datagram_packet;
	private ByteArrayInputStream m_byte_array_input_stream;
	private DataInputStream m_data_input_stream;
	private byte[] m_message_buffer;

	/**
	 * Slots are indexed by packet_num; a slot keeps its packet until another with the same number
	 * replaces it, so the id check is what separates old messages from new.
	 */
	private BroadcastMachineSetPacket[] m_packets = new BroadcastMachineSetPacket[32];
	private int m_current_packet_count = 0;
	/**
	 * -1 before any delivery, so the first complete message is passed on unless its own id is -1.
	 */
	private int m_last_machine_sets_id = -1;

	/////////////////////////////////////////////////////////////////////
   	////////  Method:   constructor
   	////////  Class:    BroadcastListener
   	////////  Purpose:  creates and starts the thread
	////////////////////////////////////////////////////////////////////

	public BroadcastListener(MachineSetsNet ip_server_net) {

		// initialize some things that don't change from packet to packet
		m_ip_server_net = ip_server_net;
		// At most 1024 bytes of each datagram are read; receive truncates anything longer.
		m_message_buffer = new byte[1024];
		m_byte_array_input_stream = new ByteArrayInputStream(m_message_buffer);
		m_data_input_stream = new DataInputStream(m_byte_array_input_stream);

		// One above Thread.NORM_PRIORITY; the thread starts before the constructor returns.
		setPriority(6);
		start();
	}

	
	/////////////////////////////////////////////////////////////////////
   	////////  Method:   run
   	////////  Class:    BroadcastListener
   	////////  Purpose:  loops getting packets off the socket and forwarding
	////////            them on to the MachineSetsNet
	////////////////////////////////////////////////////////////////////


	public void run(){

		// get the socket

		try{
			// If the port cannot be bound, the error is shown and the thread ends, so no
			// broadcasts are received afterwards.
			m_datagram_socket = new DatagramSocket(8586);
		}
		catch (SocketException e){
			ViewNetWindow.ShowError("Unable to create socket to listen\n"
																	+"for machine set server");
			return;
		}

		//used to receive packets from the server

		m_datagram_packet = new DatagramPacket( m_message_buffer, 1024);

		// endlessly create messages from broadcast packets and forward
		// them to the MachineSetsNet

		while(true){
			BroadcastMachineSetPacket packet = ReceivePacket();
			if(packet != null){
				// Accepts packet numbers 0 to 31 and counts up to 32, matching the slot array.
				if(packet.packet_num < 32 && packet.packet_count <= 32){
					m_packets[packet.packet_num] = packet;
					m_current_packet_count = packet.packet_count;
					// A message with the id of the last delivered one is ignored, so repeats of
					// the same broadcast are processed once.
					if(packet.machine_sets_id != m_last_machine_sets_id){
						boolean have_all_packets = true;
						// Checked on every arrival, so the message goes out as soon as the last
						// missing piece arrives, in any order.
						for(int i = 0; i < m_current_packet_count; i++){
							if( m_packets[i] == null ||
									m_packets[i].machine_sets_id != packet.machine_sets_id){
								have_all_packets = false;
							}
						}
						if(have_all_packets){
							DataInputStream msg = AssemblePacketsIntoMessage();
							m_ip_server_net.ProcessMachineSetMessage(msg);
							// Recorded only after processing, so an incomplete message is retried
							// when more packets come.
							m_last_machine_sets_id = packet.machine_sets_id;
						}
					}
				}
				else{
					ViewNetWindow.ShowError("Machine set server sent a broadcast\n"
																	+"longer than 1024 packets");
				}
			}
		}
	}


	/////////////////////////////////////////////////////////////////////
   	////////  Method:   ReceivePacket
   	////////  Class:    BroadcastListener
   	////////  Purpose:  Listen for a broadcast packet, decode it and
	////////            return it.  Returns null if an exception is
	////////            raised or if the packet is not the right size
	////////            to include a header.
	////////////////////////////////////////////////////////////////////


	BroadcastMachineSetPacket ReceivePacket(){

		try {

			BroadcastMachineSetPacket packet = null;

			// Reset on every pass because receive shrinks the length to the previous datagram's
			// size.
			m_datagram_packet.setLength(1024);

			//block on reading the next packet
			m_datagram_socket.receive( m_datagram_packet);

			int bytes_read = m_datagram_packet.getLength();
			// The header is four big-endian ints (16 bytes): packet_num, packet_count,
			// machine_sets_id, data_length. A shorter datagram yields null.
			if(bytes_read >= 16){
				// Rewinds the shared stream over m_message_buffer so the header is read from the
				// start of this datagram.
				m_byte_array_input_stream.reset();
				packet = new BroadcastMachineSetPacket();
				packet.packet_num = m_data_input_stream.readInt();
				packet.packet_count = m_data_input_stream.readInt();
				packet.machine_sets_id = m_data_input_stream.readInt();
				packet.data_length = m_data_input_stream.readInt();
				// The payload must fit after the header; a 100-byte datagram allows at most 84
				// data bytes.
				if(packet.packet_num < 0 || packet.packet_count < 0 ||
						packet.data_length < 0 || packet.data_length > bytes_read - 16){
					m_byte_array_input_stream.reset();
					return null;
				}
				packet.data = new byte[packet.data_length];
				m_data_input_stream.readFully(packet.data);
				m_byte_array_input_stream.reset();
			}			
			return packet;
		}
		catch (Exception e){
						// Any receive or decode failure yields null, and the run loop simply waits
						// for the next datagram.
						return null;
		}
	}

	//////////////////////////////////////////////////////////////////////
	////////  AssemblePacketsIntoMessage                             PRIVATE
	////////  Assemble the list of packets into an embedded buffer so they
	////////  can be decoded as a stream.
	//////////////////////////////////////////////////////////////////////

	private DataInputStream AssemblePacketsIntoMessage(){

		// determine the total length of the data

		int data_length = 0;

		// Called only after every slot below the count holds a packet of the current id, so none
		// is null here.
		for(int i = 0; i < m_current_packet_count; i++){
			data_length += m_packets[i].data_length;
		}

		// copy the packet data into the assembled byte array

		byte[] full_msg_data = new byte[data_length];
		int full_msg_byte_index = 0;

		for(int i = 0; i < m_current_packet_count; i++){

			int packet_length = m_packets[i].data_length;
			byte[] packet_data = m_packets[i].data;

			for(int j = 0; j < packet_length; j++){
				full_msg_data[full_msg_byte_index] = packet_data[j];
				full_msg_byte_index++;
			}
		}

		// create a new byte array stream to hang the assembled data on

		ByteArrayInputStream byte_array_input_stream = new ByteArrayInputStream(full_msg_data);

		// wrap all that in a data input stream for endian independence

		DataInputStream data_input_stream = new DataInputStream(byte_array_input_stream);

		// Payloads are joined in packet_num order; payloads of 1000, 1000 and 200 bytes give a
		// 2200-byte stream.
		return data_input_stream;
	}


}
