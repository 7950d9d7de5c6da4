/*
 * Checks HybNet messages on the wire. Messages are serialized and parsed back through
 * HybNetMsgIn.ConstructMsgFromInput. An unknown subtype is skipped by its header length. The bytes
 * that follow a byte stream message reach its pipe over a loopback socket. A timecode split across
 * one-byte reads parses whole. A refused passive connection connects once terminated. The socket
 * tests poll the receiver's queue with five-second timeouts, so a missing message fails the test
 * rather than hanging it.
 */
package com.ixtalin.HybNet;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import com.ixtalin.TimeCode.TimeCodeData;

class HybNetMsgTest
{
	static byte[] Serial(HybNetMsg msg) throws IOException
	{
	  ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	  msg.ConvertToSerial(new DataOutputStream(bytes));
	  return bytes.toByteArray();
	}

	/**
	 * Serializes msg, parses it back and checks that class, type and subtype match; it returns the
	 * copy so callers can check their own fields.
	 */
	static HybNetMsg RoundTrip(HybNetMsg msg) throws IOException
	{
	  byte[] bytes = Serial(msg);
	  //The header's length frames the body exactly.
	  assertEquals(16 + msg.GetSubMsgLength(), bytes.length);
	  DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
	  HybNetMsg back = HybNetMsgIn.ConstructMsgFromInput(in);
	  // Nothing may be left after parsing, so the reader took exactly the 16-byte header plus the
	  // body the header announced.
	  assertEquals(0, in.available());
	  assertEquals(msg.getClass(), back.getClass());
	  assertEquals(msg.GetMsgType(), back.GetMsgType());
	  assertEquals(msg.GetMsgSubType(), back.GetMsgSubType());
	  return back;
	}

	@Test
	void NewWireMessagesReadBackAsWritten() throws IOException
	{
	  RoundTrip(new HybNetGreetingMsg(5));
	  assertEquals("Studio 2", ((HybNetMachineNameMsg)RoundTrip(new HybNetMachineNameMsg(5, "Studio 2"))).GetMessageText());
	  HybNetHybProtErrorMsg err = (HybNetHybProtErrorMsg)RoundTrip(new HybNetHybProtErrorMsg(5, 8, "Erase disk?"));
	  assertEquals(8, err.GetErrorType());
	  assertEquals("Erase disk?", err.GetMessageText());
	  // The EDL message carries only its 4000-byte length and track number, so RoundTrip sees an
	  // 8-byte body; the text itself would follow separately on a connection.
	  HybNetEdlMsg edl = (HybNetEdlMsg)RoundTrip(new HybNetEdlMsg(5, 23, 4000));
	  assertEquals(23, edl.GetTrackNum());
	  assertEquals(4000, edl.GetDataLen());
	  assertEquals(77, ((HybNetDelTrkInfoMsg)RoundTrip(new HybNetDelTrkInfoMsg(5, 77))).GetDataLen());
	}

	@Test
	void UnknownSubtypeIsSkippedAndReported() throws IOException
	{
	  ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	  DataOutputStream out = new DataOutputStream(bytes);
	  // A type 1 header with subtype 0x18 and a 3-byte body, followed by a greeting, shows whether
	  // the reader skips exactly those 3 bytes.
	  new HybNetMsgHeader(1, 0x18, 255, 3).ConvertToSerial(out);
	  out.write(new byte[] {1, 2, 3});
	  new HybNetGreetingMsg(5).ConvertToSerial(out);
	  DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
	  HybNetMsg msg = HybNetMsgIn.ConstructMsgFromInput(in);
	  assertTrue(msg instanceof HybNetInvalidSubTypeMsg);
	  assertTrue(msg.IsInternal());
	  byte[] report = Serial(msg);
	  // The report's body starts right after its 16-byte header and names the unknown message's
	  // type (1) and subtype (0x18).
	  assertEquals(1, report[16]);
	  assertEquals(0x18, report[17]);
	  //The unknown body was skipped: the next message reads cleanly.
	  assertTrue(HybNetMsgIn.ConstructMsgFromInput(in) instanceof HybNetGreetingMsg);
	}

	@Test
	void ByteStreamFollowingAMessageReachesItsPipe() throws Exception
	{
	  final BlockingQueue<HybNetMsg> received = new ArrayBlockingQueue<HybNetMsg>(10);
	  ServerSocket server = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
	  int port = server.getLocalPort();
	  HybNet hybnet = new HybNet(new HybNetMsgReceiver() {
	      public void ProcessMessage(HybNetMsg msg, boolean isNetData) { received.add(msg); }
	    }, 5, port, port);
	  assertEquals(0x7f000001, hybnet.MakeConnection(0x7f000001));
	  Socket peer = server.accept();
	  assertTrue(received.poll(5, TimeUnit.SECONDS) instanceof HybNetConnEstablishedMsg);
	  byte[] text = "EDLS { }".getBytes();
	  DataOutputStream out = new DataOutputStream(peer.getOutputStream());
	  new HybNetEdlMsg(1, 2, text.length).ConvertToSerial(out);
	  out.write(text);
	  out.flush();
	  HybNetEdlMsg edl = (HybNetEdlMsg)received.poll(5, TimeUnit.SECONDS);
	  assertEquals(2, edl.GetTrackNum());
	  InputStream pipe = edl.GetPipe();
	  byte[] got = new byte[100];
	  int n = 0, r;
	  while ((r = pipe.read(got, n, got.length - n)) > 0) n += r;
	  assertEquals("EDLS { }", new String(got, 0, n));
	  peer.close();
	  assertTrue(received.poll(5, TimeUnit.SECONDS) instanceof HybNetConnTerminatedMsg);
	  assertTrue(received.poll(5, TimeUnit.SECONDS) instanceof HybNetConnLostMsg);
	  server.close();
	}

	@Test
	void TimeCodeSplitAcrossNetworkReadsReadsWhole() throws IOException
	{
	  ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	  DataOutputStream out = new DataOutputStream(bytes);
	  new HybProtLocPointMsg(1, new TimeCodeData(1, 2, 3, 4, 0, false)).ConvertToSerial(out);
	  new HybNetGreetingMsg(5).ConvertToSerial(out);
	  //The connection hands over one byte a read, as TCP may.
	  DataInputStream in = new DataInputStream(new FilterInputStream(new ByteArrayInputStream(bytes.toByteArray())) {
	      // Only the bulk read is cut to one byte, so the parser must keep reading until all 7
	      // timecode bytes of the HybProtLocPointMsg body are in.
	      public int read(byte[] b, int off, int len) throws IOException { return super.read(b, off, Math.min(len, 1)); }
	    });
	  TimeCodeData tc = ((HybProtLocPointMsg)HybNetMsgIn.ConstructMsgFromInput(in)).GetTimeCodeData();
	  assertEquals(3, tc.Sec);
	  assertEquals(4, tc.Frm);
	  assertTrue(HybNetMsgIn.ConstructMsgFromInput(in) instanceof HybNetGreetingMsg);
	}

	@Test
	void RefusedPassiveConnectionIsTriedAgainOnceTerminated() throws Exception
	{
	  final BlockingQueue<HybNetMsg> received = new ArrayBlockingQueue<HybNetMsg>(10);
	  InetAddress address = InetAddress.getByName("127.0.0.42");
	  ServerSocket probe = new ServerSocket(0, 1, address);
	  int port = probe.getLocalPort();
	  probe.close();
	  HybNet hybnet = new HybNet(new HybNetMsgReceiver() {
	      public void ProcessMessage(HybNetMsg msg, boolean isNetData) { received.add(msg); }
	    }, 5, port, port);
	  hybnet.ProcessMessage(new HybNetGreetingMsg(0x7f00002a), false);
	  assertTrue(received.poll(5, TimeUnit.SECONDS) instanceof HybNetPassiveConnRefusedMsg);
	  // The refused connection is terminated before the machine starts listening; the next
	  // greeting is then expected to connect.
	  hybnet.TerminatePassiveConnection(0x7f00002a);
	  ServerSocket machine = new ServerSocket(port, 1, address);
	  hybnet.ProcessMessage(new HybNetGreetingMsg(0x7f00002a), false);
	  assertTrue(received.poll(5, TimeUnit.SECONDS) instanceof HybNetPassiveConnEstablishedMsg);
	  machine.close();
	}
}
