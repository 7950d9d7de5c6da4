/*
 * Exchanges the machine sets message described below with a server at a stored address, using a
 * new connection thread for each exchange. Setting the address, including from the constructor,
 * starts a thread that reads the server's current sets and feeds them to ProcessMachineSetMessage,
 * which hands them to the receiver only when the message ID changes. UpdateServer encodes the
 * given sets and starts a thread that sends them. Each of these steps is skipped when the
 * address's last byte is 0 or 255.
 */
package com.ixtalin.ViewNet;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

//==============================================================================
/*
	Machine sets message (both directions):
	    [4 bytes] machine sets ID
	    [4 bytes] num machine sets
	    for each machine set:
	        machine set name (string)
	        [1 byte] from server
	        [4 bytes] num_machines
	        for each machine:
	            [4 bytes] serial number
 */
public class MachineSetsNet {

	private int							m_server_ip;
	/**
	 * ID of the last message passed to the receiver; it starts at 0, so an incoming message with
	 * ID 0 is not delivered until another ID has been seen.
	 */
	private int							m_last_machine_sets_id = 0;
	private MachineSetsNetMsgReceiver	m_receiver;

	public static final int c_broadcast_msg_size				= 1024;
	public static final int c_max_packets_in_machine_set		= 32;
	public static final int c_socket_priority					= 6;
	public static final int c_machine_sets_server_port			= 8586;





	//---------------------------------------------------------------------
	public MachineSetsNet(
		MachineSetsNetMsgReceiver receiver,
		int server_ip) {

		m_receiver = receiver;

		SetServerIP(server_ip);

		// Also creates a BroadcastListener bound to this object.
		new BroadcastListener(this);
	}

	//---------------------------------------------------------------------
	public void UpdateServer(Vector machine_sets) {
		byte[] message = CreateMachineSetMessage(machine_sets);

		// Nothing is sent if encoding returned null.
		if (
			((m_server_ip & 0xFF) != 0) &&
			((m_server_ip & 0xFF) != 255) &&
			(message != null))
			new MachineSetsServerConnectionThread(
				message,
				m_server_ip);
	}

	//---------------------------------------------------------------------
	public void SetServerIP(int server_ip) {
		m_server_ip = server_ip;

		if (
			((m_server_ip & 0xFF) != 0) &&
			((m_server_ip & 0xFF) != 255)) {
			new MachineSetsServerConnectionThread(this,m_server_ip);
		}
	}

	//---------------------------------------------------------------------
	public void ProcessMachineSetMessage(DataInputStream stream) {
		try {
			Vector machine_sets = new Vector();
			// Any read error is swallowed by the catch below, so a truncated message is dropped
			// without reaching the receiver.
			int machine_sets_id = stream.readInt();
			int num_machine_sets = stream.readInt();
			for (int machine_set=0; machine_set < num_machine_sets; machine_set++) {
				String name = ViewNetWindow.ReadString(stream);
				boolean from_server = stream.readBoolean();
				from_server = true; // We ignore the from_server value
				int num_machines = stream.readInt();
				// A set claiming more than 4000 machines ends processing, so none of the sets in
				// that message are delivered.
				if (num_machines > 4000) return;
				int[] serial_numbers = new int[num_machines];
				for (int machine=0; machine < num_machines; machine++) {
					serial_numbers[machine] = stream.readInt();
				}
				machine_sets.addElement(
					new MachineSet(
						name,
						serial_numbers,
						from_server));
			}
			// A repeated ID is ignored, so the receiver does not get the same message twice in a
			// row.
			if (machine_sets_id != m_last_machine_sets_id) {
				m_last_machine_sets_id = machine_sets_id;
				m_receiver.MachineSetsReceivedFromServer(machine_sets);
			}

		} catch (Exception e) {
		}
	}

	//---------------------------------------------------------------------
	byte[] CreateMachineSetMessage(Vector machine_sets) {
		try {
			int num_machine_sets = machine_sets.size();
			// This is only the starting capacity; the byte stream grows as needed, so larger
			// messages are not cut off.
			int max_buffer_size =
				4 +								// for machine sets id
				4 + 							// for num machine sets
				num_machine_sets * 1277;		// for each machine set
			ByteArrayOutputStream byte_array_output_stream = new ByteArrayOutputStream(max_buffer_size);
			DataOutputStream stream = new DataOutputStream(byte_array_output_stream);
			stream.writeInt(0);	// machine sets id
			stream.writeInt(num_machine_sets);
			for (int machine_set_index=0; machine_set_index < num_machine_sets; machine_set_index++) {
				MachineSet machine_set =
					(MachineSet) machine_sets.elementAt(machine_set_index);
				ViewNetWindow.WriteString(machine_set.name,stream);

				stream.writeBoolean(true);	// from server

				stream.writeInt(machine_set.serial_numbers.length);
				for (int machine_index=0; machine_index < machine_set.serial_numbers.length; machine_index++) {
					stream.writeInt(machine_set.serial_numbers[machine_index]);
				}
			}
			return byte_array_output_stream.toByteArray();
		} catch (Exception e) {
			// Any failure yields null, which UpdateServer treats as nothing to send.
			return null;
		}
	}

}
