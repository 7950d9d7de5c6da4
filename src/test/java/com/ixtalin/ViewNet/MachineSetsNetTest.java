/*
 * Checks MachineSetsNet without the program. A machine-set message is built, read back and ignored
 * when its sets id repeats. A message split across two UDP packets, sent out of order to port
 * 8586, is put back together. Both tests share one static instance and queue, and set lists reach
 * the queue through the callback.
 */
package com.ixtalin.ViewNet;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

/** The rules machine-set sharing rests on; this test class runs without the program, so its listener owns UDP port 8586. */
class MachineSetsNetTest
{
	static BlockingQueue<Vector> s_received = new ArrayBlockingQueue<Vector>(10);
	/**
	 * Created once for the class, so a single listener holds the port; the tests use sets ids 7
	 * and 42, so neither message is dropped as a repeat of the other.
	 */
	static MachineSetsNet s_net = new MachineSetsNet(sets -> s_received.add(sets), 0);

	@Test
	void MessageReadsBackAsWrittenAndAnUnchangedIdIsIgnored() throws Exception
	{
		Vector sets = new Vector();
		sets.addElement(new MachineSet("Stage A", new int[] {1001, 1002}, false));
		sets.addElement(new MachineSet("Stage B", new int[0], false));
		byte[] message = s_net.CreateMachineSetMessage(sets);
		// The first int of the message is its sets id; writing 7 gives it an id the reader has not
		// yet seen.
		ByteBuffer.wrap(message).putInt(0, 7);
		s_net.ProcessMachineSetMessage(new DataInputStream(new ByteArrayInputStream(message)));
		Vector back = s_received.poll(1, TimeUnit.SECONDS);
		assertEquals(2, back.size());
		MachineSet first = (MachineSet)back.elementAt(0);
		assertEquals("Stage A", first.name);
		assertArrayEquals(new int[] {1001, 1002}, first.serial_numbers);
		// Sets read from a message are marked as coming from the server, though they were built
		// with false.
		assertTrue(first.from_server);
		s_net.ProcessMachineSetMessage(new DataInputStream(new ByteArrayInputStream(message)));
		assertNull(s_received.poll(200, TimeUnit.MILLISECONDS), "the same sets id again");
	}

	@Test
	void BroadcastListenerReassemblesAMessageSplitOverPackets() throws Exception
	{
		// 400 serial numbers make the message large enough to send in two parts.
		int[] serials = new int[400];
		for (int i = 0; i < serials.length; i++) serials[i] = 5000 + i;
		Vector sets = new Vector();
		sets.addElement(new MachineSet("Big", serials, false));
		byte[] message = s_net.CreateMachineSetMessage(sets);
		ByteBuffer.wrap(message).putInt(0, 42);
		int half = message.length / 2;
		DatagramSocket socket = new DatagramSocket();
		Send(socket, 1, 42, message, half, message.length - half);
		// Packet 1 is sent first, so nothing may be delivered until packet 0 arrives.
		assertNull(s_received.poll(300, TimeUnit.MILLISECONDS), "one packet of two");
		Send(socket, 0, 42, message, 0, half);
		socket.close();
		Vector back = s_received.poll(2, TimeUnit.SECONDS);
		assertArrayEquals(serials, ((MachineSet)back.elementAt(0)).serial_numbers);
	}

	static void Send(DatagramSocket socket, int packet_num, int sets_id, byte[] message, int start, int length) throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream packet = new DataOutputStream(bytes);
		packet.writeInt(packet_num);
		// After the packet number come the int 2, the sets id (42 here, matching the message) and
		// the length of this part.
		packet.writeInt(2);
		packet.writeInt(sets_id);
		packet.writeInt(length);
		packet.write(message, start, length);
		socket.send(new DatagramPacket(bytes.toByteArray(), bytes.size(), InetAddress.getByName("127.0.0.1"), 8586));
	}
}
