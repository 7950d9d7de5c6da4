/*
 * Runs one TCP exchange with the machine sets server port on a background thread: it writes a
 * channel command, then either sends an encoded machine sets message or reads one back. The
 * constructor chosen sets the direction and starts the thread at once, so callers only create the
 * object. Any failure closes the socket and ends the thread without reporting anything.
 */
package com.ixtalin.ViewNet;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;

//==============================================================================
class MachineSetsServerConnectionThread extends Thread {
	/**
	 * Defaults to sending; only the receiving constructor changes it.
	 */
	private int m_channel_command = c_channel_command_send_to_server;
	private MachineSetsNet m_machine_sets_net = null;
	private byte[] m_machine_sets_message;
	private int m_server_ip;
	DataOutputStream m_output_stream;
	DataInputStream m_input_stream;

	private static final int c_channel_command_send_to_server = 0;
	private static final int c_channel_command_receive_from_server = 1;

	//---------------------------------------------------------------------
	public MachineSetsServerConnectionThread(
		byte[] machine_sets_message,
		int server_ip) {

		m_machine_sets_message = machine_sets_message;
		m_server_ip = server_ip;
		setPriority(MachineSetsNet.c_socket_priority);
		start();
	}

	//---------------------------------------------------------------------
	// Actually uses the input stream
	public MachineSetsServerConnectionThread(
		MachineSetsNet machine_sets_net,
		int server_ip) {

		m_channel_command = c_channel_command_receive_from_server;
		m_machine_sets_net = machine_sets_net;
		m_machine_sets_message = null;
		m_server_ip = server_ip;
		setPriority(MachineSetsNet.c_socket_priority);
		start();
	}

	//---------------------------------------------------------------------
	public void run() {
		// Formats the address as a dotted quad, high byte first, for the Socket constructor.
		String ip_string = new StringBuffer().
			append((m_server_ip >> 24)&0xFF).
			append(".").
			append((m_server_ip >> 16)&0xFF).
			append(".").
			append((m_server_ip >> 8)&0xFF).
			append(".").
			append(m_server_ip&0xFF).toString();

		Socket socket = null;
		try {
			socket = new Socket(
				ip_string,
				MachineSetsNet.c_machine_sets_server_port);
			BufferedOutputStream buffered_output_stream =
				new BufferedOutputStream(
					socket.getOutputStream(),
					MachineSetsNet.c_broadcast_msg_size);
			m_output_stream =
				new DataOutputStream(buffered_output_stream);
			m_input_stream =
				new DataInputStream(socket.getInputStream());
			// Send channel command
			m_output_stream.writeInt(m_channel_command);
			// Flushing here sends the command at once; in receive mode the thread next blocks
			// reading, and a command still in the buffer would leave both ends waiting.
			buffered_output_stream.flush();
			if (m_channel_command == c_channel_command_send_to_server) {
				// The message goes out with a length prefix: a 4-byte count, then that many bytes.
				m_output_stream.writeInt(m_machine_sets_message.length);
				m_output_stream.write(
					m_machine_sets_message,
					0,
					m_machine_sets_message.length);
			} else { // c_channel_command_receive_from_server
				// Parsing runs on this thread; ProcessMachineSetMessage catches its own errors, so
				// control still returns here to close the socket.
				m_machine_sets_net.ProcessMachineSetMessage(m_input_stream);
			}
			// Pushes out the buffered message in send mode before the socket closes.
			buffered_output_stream.flush();
			socket.close();
		} catch (Exception e) {
			try {
				if (socket != null) socket.close();
			} catch (Exception e2) {
			}
			return;
		}
	}


}
