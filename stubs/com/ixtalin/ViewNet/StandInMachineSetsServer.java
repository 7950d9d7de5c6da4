/*
 * StandInMachineSetsServer: a plain stand-in for the ViewNet Audio machine-sets
 * server, so the program's machine-set sharing can be run and tested here. It
 * holds named sets of machines (serial numbers): the ones it was started with
 * and whatever a client last sent. On TCP port 8586 a client's channel command
 * 1 gets the current sets message, 0 sends new sets; the sets are broadcast as
 * UDP packets to port 8586 whenever they change and every few seconds.
 *
 * Usage: StandInMachineSetsServer [--address 127.0.0.1] [--sets file]
 *        [--broadcast 127.0.0.1]
 * The sets file has one set a line, e.g. "Stage A: 1001 1002".
 */
package com.ixtalin.ViewNet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

public class StandInMachineSetsServer
{
	private Vector m_sets = new Vector();
	private int m_sets_id = 1;
	private String m_broadcast = "127.0.0.1";
	private ServerSocket m_server;
	private DatagramSocket m_udp;

	public static void main(String[] args) throws Exception
	{
		Start(args);
		// serve until the process is stopped
		java.lang.Thread.currentThread().join();
	}

	public static StandInMachineSetsServer Start(String[] args) throws IOException
	{
		StandInMachineSetsServer server = new StandInMachineSetsServer();
		String address = "127.0.0.1";
		for (int i = 0; i + 1 < args.length; i += 2) {
			if (args[i].equals("--address")) address = args[i + 1];
			else if (args[i].equals("--broadcast")) server.m_broadcast = args[i + 1];
			else if (args[i].equals("--sets")) server.ReadSets(args[i + 1]);
			else throw new IllegalArgumentException("unknown option " + args[i]);
		}
		server.m_server = new ServerSocket(MachineSetsNet.c_machine_sets_server_port, 8, InetAddress.getByName(address));
		server.m_udp = new DatagramSocket();
		server.Thread(new Runnable() { public void run() { server.Serve(); } });
		server.Thread(new Runnable() { public void run() { server.Broadcast(); } });
		System.out.println("stand-in machine-sets server at " + address + ", " + server.m_sets.size() + " sets");
		return server;
	}

	public void Stop()
	{
		try { m_server.close(); } catch (IOException e) { }
		m_udp.close();
	}

	private void Thread(Runnable task)
	{
		Thread thread = new Thread(task, "StandInMachineSetsServer");
		thread.setDaemon(true);
		thread.start();
	}

	private void ReadSets(String file_name) throws IOException
	{
		for (String line : java.nio.file.Files.readAllLines(java.nio.file.Paths.get(file_name))) {
			if (line.indexOf(':') < 0) continue;
			String[] serials = line.substring(line.indexOf(':') + 1).trim().split("\\s+");
			int[] serial_numbers = new int[serials[0].isEmpty() ? 0 : serials.length];
			for (int i = 0; i < serial_numbers.length; i++) serial_numbers[i] = Integer.parseInt(serials[i]);
			m_sets.addElement(new MachineSet(line.substring(0, line.indexOf(':')).trim(), serial_numbers, true));
		}
	}

	/** Answers each client: channel command 1 receives the sets, 0 sends new ones. */
	private void Serve()
	{
		while (!m_server.isClosed()) {
			try (Socket socket = m_server.accept()) {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				int command = in.readInt();
				if (command == 1) {
					socket.getOutputStream().write(Message());
				} else if (command == 0) {
					byte[] message = new byte[in.readInt()];
					in.readFully(message);
					ReadMessage(message);
					System.out.println("received " + m_sets.size() + " sets");
					SendPackets();
				}
			} catch (IOException e) { }
		}
	}

	/** The sets message as MachineSetsNet.ProcessMachineSetMessage reads it. */
	private synchronized byte[] Message() throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream stream = new DataOutputStream(bytes);
		stream.writeInt(m_sets_id);
		stream.writeInt(m_sets.size());
		for (int i = 0; i < m_sets.size(); i++) {
			MachineSet set = (MachineSet)m_sets.elementAt(i);
			ViewNetWindow.WriteString(set.name, stream);
			stream.writeBoolean(true);
			stream.writeInt(set.serial_numbers.length);
			for (int serial : set.serial_numbers) stream.writeInt(serial);
		}
		return bytes.toByteArray();
	}

	/** Keeps the sets of a message as MachineSetsNet.CreateMachineSetMessage writes it, under a new id. */
	private synchronized void ReadMessage(byte[] message) throws IOException
	{
		DataInputStream stream = new DataInputStream(new ByteArrayInputStream(message));
		stream.readInt();
		Vector sets = new Vector();
		for (int count = stream.readInt(); count > 0; count--) {
			String name = ViewNetWindow.ReadString(stream);
			stream.readBoolean();
			int[] serial_numbers = new int[stream.readInt()];
			for (int i = 0; i < serial_numbers.length; i++) serial_numbers[i] = stream.readInt();
			sets.addElement(new MachineSet(name, serial_numbers, true));
		}
		m_sets = sets;
		m_sets_id++;
	}

	public synchronized Vector GetSets()
	{
		return m_sets;
	}

	private void Broadcast()
	{
		while (!m_udp.isClosed()) {
			SendPackets();
			try { Thread.sleep(3000); } catch (InterruptedException e) { }
		}
	}

	/** The message in packets as BroadcastListener reassembles them: number, count, sets id, length, data. */
	private void SendPackets()
	{
		try {
			byte[] message = Message();
			int size = MachineSetsNet.c_broadcast_msg_size - 16;
			int count = Math.max(1, (message.length + size - 1) / size);
			for (int packet_num = 0; packet_num < count; packet_num++) {
				int length = Math.min(size, message.length - packet_num * size);
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream packet = new DataOutputStream(bytes);
				packet.writeInt(packet_num);
				packet.writeInt(count);
				packet.writeInt(m_sets_id);
				packet.writeInt(length);
				packet.write(message, packet_num * size, length);
				m_udp.send(new DatagramPacket(bytes.toByteArray(), bytes.size(), InetAddress.getByName(m_broadcast), MachineSetsNet.c_machine_sets_server_port));
			}
		} catch (IOException e) { }
	}
}
