/*
 * Starts the program, then checks the main window's six menus and its ten-column network table. It
 * then sends one serialised HybNet node-present message as a UDP datagram to port 8584 on the
 * loopback address. Finally it polls until a row with that serial number appears, using Row to
 * search column 2.
 */
package com.ixtalin.ViewNet;

import static org.junit.jupiter.api.Assertions.*;

import com.ixtalin.HybNet.HybNetNodePresentMsg;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import javax.swing.JMenuBar;
import org.junit.jupiter.api.Test;

class ProgramStartTest
{
	@Test
	void StartShowsMainWindowAndListsAnAnnouncedMachine() throws Exception
	{
		ViewNetWindow window = Program.Start();
		JMenuBar menus = window.getJMenuBar();
		String[] names = {"File", "Edit", "View", "Machine", "Macros", "Help"};
		assertEquals(names.length, menus.getMenuCount());
		for (int i = 0; i < names.length; i++)
			assertEquals(names[i], menus.getMenu(i).getText());
		final MachinesTable table = Program.Find(window.getContentPane(), MachinesTable.class);
		assertEquals(10, table.getColumnCount());
		assertEquals("Machine sets", table.getColumnName(9));

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The message is serialised first and then patched in the byte buffer. The serial number
		// at offset 2 and the network id at offset 4 come from the two puts below, not from the
		// constructor.
		new HybNetNodePresentMsg(-1, 3, 0, 1, 4, 0, 1, 0, 8, 0, 0, "node", "Dubbing 9", "Reel 1").ConvertToSerial(new DataOutputStream(bytes));
		ByteBuffer packet = ByteBuffer.wrap(bytes.toByteArray());
		packet.putShort(2, (short)4242);	// serial number
		packet.putInt(4, 0x7f000009);		// network id 127.0.0.9
		DatagramSocket socket = new DatagramSocket();
		// Delivery and handling are asynchronous, so the row is polled for rather than checked
		// straight after the send.
		socket.send(new DatagramPacket(packet.array(), packet.limit(), InetAddress.getByName("127.0.0.1"), 8584));
		socket.close();
		Program.WaitFor("the announced machine", () -> Row(table, "4242") >= 0);
		int row = Row(table, "4242");
		assertEquals("Dubbing 9", table.getValueAt(row, 0));
		assertEquals("Reel 1", table.getValueAt(row, 4));
	}

	static int Row(MachinesTable table, String serial)
	{
		// Rows are searched top down and the first match is returned. Column 2 is compared as a
		// String, so the serial is passed as "4242", not as a number.
		for (int row = 0; row < table.getRowCount(); row++)
			if (serial.equals(table.getValueAt(row, 2))) return row;
		return -1;
	}
}
