/*
 * StandInRecorder: a plain stand-in for a networked multitrack recorder, so
 * that ViewNet Audio can be run and tested without the hardware. It is not an
 * emulator: no audio, no disk. It announces itself by UDP, accepts the
 * program's live (8584) and passive (8585) TCP connections at its own
 * loopback address, holds the values the program sets and reports them back,
 * moves a playhead in real time, and logs one line per message it receives.
 *
 * Usage: StandInRecorder [--address 127.0.0.2] [--serial 1001] [--name Rec]
 *        [--type 3] [--ident 1] [--sync 1] [--announce 127.0.0.1:8584]
 * (type 0/2 = 8 tracks, 1 = 16, 3 = 24; ident and sync group as the program shows them)
 * A line "error <type> <text>" on standard input sends an error report.
 */
package com.ixtalin.HybNet;

import com.ixtalin.TimeCode.TimeCode;
import com.ixtalin.TimeCode.TimeCodeData;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StandInRecorder
{
	// HybProt subtypes the stand-in treats specially
	static final int c_mmr_timecode = 0x02, c_slip = 0x07, c_memory = 0x09, c_loc_point = 0x0A,
		c_tran_cmd = 0x1C, c_tran_tally = 0x1E, c_vel_cmd = 0x20, c_trk_sel_cmd = 0x31,
		c_fps_tct_cmd = 0x55, c_samp_rate_cmd = 0x56, c_rate_tally = 0x57;
	// command subtype -> the tally subtype that reports it
	static final int[][] c_tallies = { {0x51, 0x52}, {0x53, 0x54}, {0xC2, 0x50}, {0x5B, 0x5C}, {0x5F, 0x60} };
	// track bitmaps: record status, record ready, input, input status, cue monitor, slip, edit, recordable
	static final int[] c_bitmaps = { 0x2B, 0x2C, 0x2D, 0x2E, 0x2F, 0x30, 0x32, 0x33 };

	String m_Address = "127.0.0.2";
	int m_NetworkId;
	int m_Serial = 1001;
	String m_Name = "Stand-in";
	String m_Project = "Project";
	int m_Type = 3;
	int m_Ident = 1;
	int m_SyncGroup = 1;
	String m_AnnounceHost = "127.0.0.1";
	int m_AnnouncePort = 8584;
	int m_NumTracks;

	// last report body (sub header and data) for each subtype, or subtype and index
	Map<Integer, byte[]> m_Values = new HashMap<Integer, byte[]>();
	long[] m_Bitmaps = new long[256];
	int m_Fps = 0, m_Rate = 4;
	int m_Motion = 0, m_Loop = 0, m_Edit = 0, m_Velocity = 0;
	boolean m_Online = false;
	double m_Playhead = 0;
	List<Connection> m_Connections = new ArrayList<Connection>();
	List<String> m_Log = new ArrayList<String>();
	List<java.io.Closeable> m_Sockets = new ArrayList<java.io.Closeable>();
	volatile boolean m_Running = true;

	/** One TCP connection from the program, with what it registered for. */
	class Connection
	{
		Socket m_Socket;
		DataOutputStream m_Out;
		Set<Integer> m_Registered = new HashSet<Integer>();

		Connection(Socket socket) throws IOException
		{
			m_Socket = socket;
			m_Out = new DataOutputStream(socket.getOutputStream());
		}

		synchronized void Write(byte[] bytes)
		{
			try { m_Out.write(bytes); m_Out.flush(); } catch (IOException e) { }
		}
	}

	public static void main(String[] args) throws IOException
	{
		StandInRecorder recorder = Start(args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) recorder.Input(line);
	}

	public static StandInRecorder Start(String[] args) throws IOException
	{
		StandInRecorder recorder = new StandInRecorder();
		for (int i = 0; i + 1 < args.length; i += 2) recorder.Option(args[i], args[i + 1]);
		recorder.Open();
		return recorder;
	}

	void Option(String name, String value) throws IOException
	{
		if (name.equals("--address")) m_Address = value;
		else if (name.equals("--serial")) m_Serial = Integer.parseInt(value);
		else if (name.equals("--name")) m_Name = value;
		else if (name.equals("--type")) m_Type = Integer.parseInt(value);
		else if (name.equals("--ident")) m_Ident = Integer.parseInt(value);
		else if (name.equals("--sync")) m_SyncGroup = Integer.parseInt(value);
		else if (name.equals("--announce")) {
			m_AnnounceHost = value.substring(0, value.indexOf(':'));
			m_AnnouncePort = Integer.parseInt(value.substring(value.indexOf(':') + 1));
		}
		else throw new IllegalArgumentException("unknown option " + name);
	}

	void Open() throws IOException
	{
		m_NetworkId = ByteBuffer.wrap(InetAddress.getByName(m_Address).getAddress()).getInt();
		m_NumTracks = (m_Type == 1) ? 16 : (m_Type == 3) ? 24 : 8;
		Store(new HybProtTrkfilProjMsg(0, m_Project, false));
		Store(new HybProtTrkfilPrefixMsg(0, "TRK", false));
		Store(new HybProtVersionMsg(0, "Stand-in 1.0"));
		Store(new HybProtSysTimeMsg(0, System.currentTimeMillis() / 1000L));
		for (final int port : new int[] {8584, 8585}) {
			final ServerSocket server = new ServerSocket(port, 8, InetAddress.getByName(m_Address));
			m_Sockets.add(server);
			Thread(new Runnable() { public void run() { Accept(server); } });
		}
		final DatagramSocket udp = new DatagramSocket();
		m_Sockets.add(udp);
		Thread(new Runnable() { public void run() { Announce(udp); } });
		Thread(new Runnable() { public void run() { MovePlayhead(); } });
		Log("stand-in recorder " + m_Name + " at " + m_Address + ", serial " + m_Serial);
	}

	public void Stop()
	{
		m_Running = false;
		for (java.io.Closeable socket : m_Sockets) try { socket.close(); } catch (IOException e) { }
		synchronized (this) {
			for (Connection connection : m_Connections) try { connection.m_Socket.close(); } catch (IOException e) { }
		}
	}

	static void Thread(Runnable task)
	{
		Thread thread = new Thread(task, "StandInRecorder");
		thread.setDaemon(true);
		thread.start();
	}

	void Accept(ServerSocket server)
	{
		while (m_Running) {
			try {
				final Socket socket = server.accept();
				final Connection connection = new Connection(socket);
				synchronized (this) { m_Connections.add(connection); m_Sockets.add(socket); }
				Thread(new Runnable() { public void run() { Read(connection); } });
			} catch (IOException e) { }
		}
	}

	/** Reads messages as their headers' lengths frame them. */
	void Read(Connection connection)
	{
		try {
			DataInputStream in = new DataInputStream(connection.m_Socket.getInputStream());
			while (true) {
				byte[] header = new byte[16];
				in.readFully(header);
				byte[] body = new byte[ByteBuffer.wrap(header).getInt(12)];
				in.readFully(body);
				ByteArrayOutputStream whole = new ByteArrayOutputStream();
				whole.write(header);
				whole.write(body);
				HybNetMsg msg = HybNetMsgIn.ConstructMsgFromInput(new DataInputStream(new ByteArrayInputStream(whole.toByteArray())));
				synchronized (this) { Receive(connection, msg, body); }
			}
		} catch (IOException e) { }
		synchronized (this) { m_Connections.remove(connection); }
	}

	void Receive(Connection from, HybNetMsg msg, byte[] body) throws IOException
	{
		Log(Describe(msg, body));
		if (msg instanceof HybNetGreetingMsg) Send(from, new HybNetGreetingMsg(0));
		else if (msg instanceof HybNetMachineNameMsg) m_Name = ((HybNetMachineNameMsg)msg).GetMessageText();
		else if (msg instanceof HybProtRequestMsg) Request(from, (HybProtRequestMsg)msg);
		else if (msg instanceof HybProtMsg && ((HybProtMsg)msg).IsCommand()) Command(msg, body);
	}

	void Request(Connection from, HybProtRequestMsg msg)
	{
		int subtype = msg.GetMsgSubType();
		if (!msg.DoRegister()) {
			from.m_Registered.remove(subtype);
			return;
		}
		from.m_Registered.add(subtype);
		for (byte[] body : Current(subtype)) {
			byte[] frame = Frame(1, subtype, body);
			if (msg.IsQuiet()) from.Write(frame);
			else for (Connection connection : m_Connections) connection.Write(frame);
		}
	}

	/** The current report bodies of a subtype: one per index for memories and slips. */
	List<byte[]> Current(int subtype)
	{
		List<byte[]> bodies = new ArrayList<byte[]>();
		int count = (subtype == c_memory) ? 10 : (subtype == c_slip) ? m_NumTracks : 0;
		for (int index = 0; index < count; index++) {
			byte[] body = m_Values.get(Key(subtype, index));
			if (body == null) {
				body = Body(new HybProtMemoryMsg(0, new TimeCodeData(), false));
				body[1] = (byte)subtype;
				body[2] = (byte)index;
			}
			bodies.add(body);
		}
		if (count == 0) bodies.add(Value(subtype));
		return bodies;
	}

	byte[] Value(int subtype)
	{
		for (int bitmap : c_bitmaps) if (subtype == bitmap) return Body(Bitmap(subtype));
		if (subtype == c_tran_tally) return Body(TranTally());
		if (subtype == c_rate_tally) return Body(RateTally());
		if (subtype == c_fps_tct_cmd) return Body(new HybProtFpsTctCmdMsg(0, m_Fps, false));
		if (subtype == c_samp_rate_cmd) return Body(new HybProtSampRateCmdMsg(0, m_Rate, false));
		if (subtype == c_mmr_timecode) return Body(new HybProtMmrTimeCodeMsg(0, PlayheadTimeCode(), false));
		byte[] body = m_Values.get(subtype);
		return (body != null) ? body : ZeroBody(subtype);
	}

	/** A report of zeros as long as the program's own parser reads for this subtype. */
	byte[] ZeroBody(int subtype)
	{
		int length = 0;
		try {
			int first = Parsed(subtype, 40), second = Parsed(subtype, 80);
			if (first == second) length = first;
		} catch (IOException e) { }
		byte[] body = new byte[2 + length];
		body[0] = (byte)(1 + length);
		body[1] = (byte)subtype;
		return body;
	}

	int Parsed(int subtype, int available) throws IOException
	{
		byte[] body = new byte[2 + available];
		body[1] = (byte)subtype;
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(Frame(1, subtype, body)));
		HybNetMsgIn.ConstructMsgFromInput(in);
		return available - in.available();
	}

	void Command(HybNetMsg msg, byte[] command) throws IOException
	{
		int subtype = msg.GetMsgSubType();
		byte[] body = command.clone();
		body[0] &= 0x7F;
		for (int[] pair : c_tallies) if (subtype == pair[0]) {
			byte[] tally = body.clone();
			tally[1] = (byte)pair[1];
			Report(pair[1], tally);
		}
		for (int bitmap : c_bitmaps) if (subtype == bitmap) {
			m_Bitmaps[subtype] = 0;
			for (int track = 0; track < m_NumTracks; track++)
				if (((HybProtTrackBitmapMsg)msg).IsTrackActive(track)) m_Bitmaps[subtype] |= 1L << track;
			Report(Bitmap(subtype));
			return;
		}
		switch (subtype) {
		case c_tran_cmd: Transport(((HybProtTranCmdMsg)msg).GetTranCmd()); break;
		case c_vel_cmd: m_Velocity = ((HybProtVelCmdMsg)msg).GetVelocity(); Report(TranTally()); break;
		case c_fps_tct_cmd: case c_samp_rate_cmd:
			if (subtype == c_fps_tct_cmd) m_Fps = command[2] & 0xFF; else m_Rate = command[2] & 0xFF;
			Report(subtype, body);
			Report(RateTally());
			break;
		case c_trk_sel_cmd:
			HybProtTrkSelCmdMsg sel = (HybProtTrkSelCmdMsg)msg;
			long bit = 1L << sel.GetTrackNum();
			long bits = m_Bitmaps[sel.GetCommandType()];
			m_Bitmaps[sel.GetCommandType()] = (sel.GetTrackStatus() == 0) ? bits & ~bit : (sel.GetTrackStatus() == 1) ? bits | bit : bits ^ bit;
			Report(Bitmap(sel.GetCommandType()));
			break;
		default:
			Report(subtype, body);
		}
	}

	/** TranCmd codes as HybNetMsgOut sends them; 10-13 are the loop variants. */
	void Transport(int code)
	{
		boolean playing = (m_Motion == 1);
		switch (code) {
		case 0: m_Motion = 0; m_Loop = 0; if (m_Edit != 0x14) m_Edit = 0; break;
		case 1: case 2: case 3: case 4: case 5: m_Motion = code; m_Loop = 0; break;
		case 9:
			byte[] point = m_Values.get(c_loc_point);
			if (point != null) m_Playhead = new TimeCode(new TimeCodeData(java.util.Arrays.copyOfRange(point, 2, 9)), m_Fps, SamplesPerSec(), false, false).GetSampleIndex();
			m_Motion = 0;
			Report(new HybProtMmrTimeCodeMsg(0, PlayheadTimeCode(), false));
			break;
		case 10: case 13: m_Motion = 1; m_Loop = code; break;
		case 11: m_Motion = 1; m_Loop = code; m_Edit = 0x0F; break;
		case 12: m_Motion = 1; m_Loop = code; m_Edit = 0x11; break;
		case 15: m_Motion = 1; m_Edit = 0x0F; break;
		case 16: case 26: if (playing) m_Edit = 0x0F; break;
		case 17: m_Motion = 1; m_Edit = 0x11; break;
		case 18: case 27: if (playing) m_Edit = 0x11; break;
		case 20: m_Edit = 0x14; break;
		case 21: if (m_Edit == 0x14) m_Edit = 0; break;
		case 23: case 29: m_Online = true; break;
		case 24: m_Online = false; break;
		case 25: case 30: m_Online = !m_Online; break;
		}
		Report(TranTally());
	}

	HybProtTranTallyMsg TranTally()
	{
		boolean reverse = (m_Motion == 2 || m_Motion == 4 || (m_Motion == 5 && m_Velocity < 0));
		int velocity = (m_Motion == 0) ? 0x10 : (m_Motion == 3 || m_Motion == 4) ? 0x70 : 0x40;
		int status = velocity | (m_Online ? 0x08 : 0) | (reverse ? 0x80 : 0);
		int process = (m_Motion == 0) ? 0x01 : (m_Online ? 0x04 : 0);
		int edit = (m_Edit == 0x0F || m_Edit == 0x11) ? 0x01 : 0;
		return new HybProtTranTallyMsg(0, m_Motion, m_Loop, m_Edit, status, process, edit);
	}

	HybProtTrackBitmapMsg Bitmap(int subtype)
	{
		HybProtTrackBitmapMsg msg;
		switch (subtype) {
		case 0x2B: msg = new HybProtTrkRecStatMsg(0, m_NumTracks); break;
		case 0x2C: msg = new HybProtTrkRecRdyMsg(0, m_NumTracks, false); break;
		case 0x2D: msg = new HybProtTrkInputMonMsg(0, m_NumTracks, false); break;
		case 0x2E: msg = new HybProtTrkInputStatMsg(0, m_NumTracks); break;
		case 0x2F: msg = new HybProtTrkCueMonMsg(0, m_NumTracks, false); break;
		case 0x30: msg = new HybProtTrkSlipSelMsg(0, m_NumTracks, false); break;
		case 0x32: msg = new HybProtTrkNextPrevMsg(0, m_NumTracks, false); break;
		default: msg = new HybProtTrkRecordableMsg(0, m_NumTracks); break;
		}
		for (int track = 0; track < m_NumTracks; track++)
			if ((m_Bitmaps[subtype] & (1L << track)) != 0) msg.SetTrackActive(track);
		return msg;
	}

	/** The field ratio is samples per video field: 60, 50 or 48 fields a second. */
	HybProtRateTallyMsg RateTally()
	{
		int fields = (m_Fps == 3) ? 48 : (m_Fps == 2) ? 50 : 60;
		return new HybProtRateTallyMsg(0, m_Fps, m_Rate, (int)(SamplesPerSec() * 4 / fields), 4);
	}

	double SamplesPerSec()
	{
		return (m_Rate == 1) ? 44100.0 : 48000.0;
	}

	TimeCodeData PlayheadTimeCode()
	{
		return new TimeCode((long)m_Playhead, m_Fps, SamplesPerSec(), false, false, false).ToTimeCodeData();
	}

	/** While the transport moves, the playhead advances in real time and is pushed ten times a second. */
	void MovePlayhead()
	{
		long last = System.currentTimeMillis();
		while (m_Running) {
			try { Thread.sleep(100); } catch (InterruptedException e) { }
			long now = System.currentTimeMillis();
			synchronized (this) {
				double speed = (m_Motion == 1) ? 1 : (m_Motion == 2) ? -1 : (m_Motion == 3) ? 10 : (m_Motion == 4) ? -10 : (m_Motion == 5) ? m_Velocity / 1024.0 : 0;
				if (speed != 0) {
					m_Playhead = Math.max(0, m_Playhead + speed * SamplesPerSec() * (now - last) / 1000.0);
					Report(new HybProtMmrTimeCodeMsg(0, PlayheadTimeCode(), false));
				}
			}
			last = now;
		}
	}

	void Announce(DatagramSocket udp)
	{
		while (m_Running) {
			try {
				HybNetNodePresentMsg msg;
				synchronized (this) {
					int mcs = m_Online ? 0x08 : 0;
					int mcp = (m_Online && m_Motion != 0) ? 0x04 : 0;
					int ed = (m_Edit == 0x0F && m_Motion != 0) ? 15 : 0;
					msg = new HybNetNodePresentMsg(-1, m_Type, 0, m_SyncGroup - 1, m_Ident - 1, 0, m_Rate, m_Fps, mcs, mcp, ed,
						HybNetMsg.NormalizeString(m_Name, 36), HybNetMsg.NormalizeString(m_Name, 40), HybNetMsg.NormalizeString(m_Project, 40));
				}
				byte[] packet = Serial(msg);
				udp.send(new DatagramPacket(packet, packet.length, InetAddress.getByName(m_AnnounceHost), m_AnnouncePort));
				Thread.sleep(2000);
			} catch (Exception e) { }
		}
	}

	/** A line from standard input: "error <type> <text>" reports an error to the connected program. */
	public synchronized void Input(String line)
	{
		String[] words = line.trim().split("\\s+", 3);
		if (words.length >= 2 && words[0].equals("error")) {
			for (Connection connection : m_Connections)
				Send(connection, new HybNetHybProtErrorMsg(0, Integer.parseInt(words[1]), words.length > 2 ? words[2] : ""));
		}
	}

	// ---- reports ----

	void Store(HybNetMsg msg)
	{
		m_Values.put(msg.GetMsgSubType(), Body(msg));
	}

	void Report(HybNetMsg msg)
	{
		Report(msg.GetMsgSubType(), Body(msg));
	}

	/** Keeps the value and sends the report to every connection registered for it. */
	void Report(int subtype, byte[] body)
	{
		int key = (subtype == c_memory || subtype == c_slip) ? Key(subtype, body[2] & 0xFF) : subtype;
		m_Values.put(key, body);
		if (subtype == 0x44) m_Project = new String(body, 2, body.length - 2);
		byte[] frame = Frame(1, subtype, body);
		for (Connection connection : m_Connections)
			if (connection.m_Registered.contains(subtype)) connection.Write(frame);
	}

	static int Key(int subtype, int index)
	{
		return 0x10000 | (subtype << 8) | index;
	}

	void Send(Connection connection, HybNetMsg msg)
	{
		connection.Write(Serial(msg));
	}

	/** The message as the program's classes write it, from this machine's network id and serial number. */
	byte[] Serial(HybNetMsg msg)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try { msg.ConvertToSerial(new DataOutputStream(bytes)); } catch (IOException e) { }
		ByteBuffer frame = ByteBuffer.wrap(bytes.toByteArray());
		frame.putShort(2, (short)m_Serial);
		frame.putInt(4, m_NetworkId);
		return frame.array();
	}

	static byte[] Body(HybNetMsg msg)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try { msg.ConvertToSerial(new DataOutputStream(bytes)); } catch (IOException e) { }
		return java.util.Arrays.copyOfRange(bytes.toByteArray(), 16, bytes.size());
	}

	byte[] Frame(int type, int subtype, byte[] body)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			new HybNetMsgHeader(type, subtype, 255, body.length).ConvertToSerial(new DataOutputStream(bytes));
			bytes.write(body);
		} catch (IOException e) { }
		ByteBuffer frame = ByteBuffer.wrap(bytes.toByteArray());
		frame.putShort(2, (short)m_Serial);
		frame.putInt(4, m_NetworkId);
		return frame.array();
	}

	// ---- log ----

	static String Describe(HybNetMsg msg, byte[] body)
	{
		StringBuilder line = new StringBuilder(msg.getClass().getSimpleName());
		if (msg instanceof HybProtRequestMsg)
			line.append(String.format(" 0x%02X %s%s", msg.GetMsgSubType(), ((HybProtRequestMsg)msg).DoRegister() ? "register" : "unregister", ((HybProtRequestMsg)msg).IsQuiet() ? " quiet" : ""));
		else if (msg instanceof HybNetTextMsg)
			line.append(" \"").append(((HybNetTextMsg)msg).GetMessageText()).append('"');
		else {
			int start = (msg instanceof HybProtMsg) ? 2 : 0;
			for (int i = start; i < body.length && i < start + 24; i++) line.append(String.format(" %02X", body[i]));
		}
		return line.toString();
	}

	public void Log(String line)
	{
		synchronized (m_Log) { m_Log.add(line); }
		System.out.println(line);
	}

	/** The log lines so far that start with the given text. */
	public List<String> Logged(String start)
	{
		List<String> lines = new ArrayList<String>();
		synchronized (m_Log) { for (String line : m_Log) if (line.startsWith(start)) lines.add(line); }
		return lines;
	}
}
