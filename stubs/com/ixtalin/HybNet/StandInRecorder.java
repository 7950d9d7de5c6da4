/*
 * StandInRecorder: a plain stand-in for a networked multitrack recorder, so
 * that ViewNet Audio can be run and tested without the hardware. It is not an
 * emulator: no audio, no disk. It announces itself by UDP, accepts the
 * program's live (8584) and passive (8585) TCP connections at its own
 * loopback address, holds the values the program sets and reports them back,
 * moves a playhead in real time, and logs one line per message it receives
 * (marked "(passive)" when it came over a passive connection).
 *
 * It keeps the EDL text and the track list it was given and changes them only
 * where a command names a change; it performs no audio edit. A background disk
 * command runs for a few seconds, reporting its progress, and may be aborted.
 *
 * Usage: StandInRecorder [--address 127.0.0.2] [--serial 1001] [--name Rec]
 *        [--type 3] [--ident 1] [--sync 1] [--announce 127.0.0.1:8584]
 *        [--edl track=file ...] [--tracks file]
 * (type 0/2 = 8 tracks, 1 = 16, 3 = 24; ident and sync group as the program shows them)
 * A line "error <type> <text>" on standard input sends an error report. It
 * serves until the process is stopped, also after its standard input ends.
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
		c_fps_tct_cmd = 0x55, c_samp_rate_cmd = 0x56, c_rate_tally = 0x57, c_slip_delta = 0x08,
		c_ed_slip_delta = 0x19, c_in_samp = 0x1A, c_out_samp = 0x1B, c_disk_bgnd_cmd = 0x37, c_disk_bgnd_file = 0x3E, c_trkfil_del = 0x3F, c_edit = 0x45, c_edit_sel = 0x32,
		c_rec_stat = 0x2B, c_rec_rdy = 0x2C, c_trkfil_unload = 0x41, c_user_sto = 0x4E, c_user_mem = 0x4F,
		c_can_bus_id = 0x99, c_can_bus_poll_tally = 0x9A, c_bus_select = 0xC3;
	// a background disk command runs this long
	static final long c_bgnd_millis = 4000;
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
	Map<Integer, byte[]> m_Edls = new HashMap<Integer, byte[]>();
	TrackNode m_Tracks = new TrackNode();
	String m_PendingFile = "";
	long m_In = 0, m_Out = 0;
	// events taken by cut, copy and clear, their edit points relative to the in point, and the length taken
	List<String> m_Clipboard = new ArrayList<String>();
	long m_ClipLength = 0;
	// the background disk command that runs (255: none), since when, and what it changes once done
	int m_Bgnd = 255, m_BgndDevice, m_BgndPartition;
	long m_BgndStart;
	Runnable m_BgndDone;
	// user settings n: the setting reports held when it was stored
	Map<Integer, Map<Integer, byte[]>> m_UserSettings = new HashMap<Integer, Map<Integer, byte[]>>();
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
		long m_EdlTracks = 0;
		boolean m_TrackQueries = false;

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

	public static void main(String[] args) throws Exception
	{
		StandInRecorder recorder = Start(args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) recorder.Input(line);
		java.lang.Thread.currentThread().join();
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
		else if (name.equals("--edl"))
			m_Edls.put(Integer.parseInt(value.substring(0, value.indexOf('=')).trim()) - 1, java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(value.substring(value.indexOf('=') + 1))));
		else if (name.equals("--tracks")) m_Tracks = TrackNode.Parse(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(value)), "ISO-8859-1"));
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
		Store(new HybProtDiskBgndStatusMsg(0, 255, 0, 0, 0, 255, 0, 0, 0));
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
		Log(Describe(msg, body) + ((from.m_Socket.getLocalPort() == 8585) ? " (passive)" : ""));
		if (msg instanceof HybNetGreetingMsg) Send(from, new HybNetGreetingMsg(0));
		else if (msg instanceof HybNetMachineNameMsg) m_Name = ((HybNetMachineNameMsg)msg).GetMessageText();
		else if (msg instanceof HybProtRequestMsg) Request(from, (HybProtRequestMsg)msg);
		else if (msg instanceof HybNetRequestEdlMsg) {
			HybNetRequestEdlMsg request = (HybNetRequestEdlMsg)msg;
			if (!request.IsDoRegister()) from.m_EdlTracks &= ~request.GetTrackMask();
			else {
				from.m_EdlTracks |= request.GetTrackMask();
				for (int track = 0; track < m_NumTracks; track++)
					if ((request.GetTrackMask() & (1L << track)) != 0) SendEdl(from, track);
			}
		}
		else if (msg instanceof HybNetRequestTrkQryInfoMsg) {
			from.m_TrackQueries = ((HybNetRequestTrkQryInfoMsg)msg).DoRegister();
			if (from.m_TrackQueries) Stream(from, new HybNetTrkQryListMsg(0, 0, 0), m_Tracks.Text());
		}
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
		if (subtype == c_bus_select) return Body(new HybProtBusSelectCmdMsg(0, m_SyncGroup - 1, false));
		if (subtype == c_can_bus_id) return Body(new HybProtCanBusIdCmdMsg(0, m_Ident - 1, false));
		if (subtype == c_can_bus_poll_tally) return Body(new HybProtCanBusPollTallyMsg(0, 0, 0, m_SyncGroup - 1, m_Ident - 1));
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
		case c_in_samp: case c_out_samp:
			if (subtype == c_in_samp) m_In = ((HybProtSampleNumMsg)msg).GetSampleNum(); else m_Out = ((HybProtSampleNumMsg)msg).GetSampleNum();
			Report(subtype, body);
			break;
		case c_edit: case c_ed_slip_delta:
			// the edit tally, then the EDL of each edit-selected track
			int code = (subtype == c_edit) ? command[2] & 0xFF : 8;
			long delta = (subtype == c_edit) ? 0 : new TimeCode(((HybProtEdSlipDeltaCmdMsg)msg).GetTimeCodeData(), m_Fps, SamplesPerSec(), false, false).GetSampleIndexRespectNegative();
			if (code <= 2) { m_Clipboard.clear(); m_ClipLength = m_Out - m_In; }
			for (int track = 0; track < m_NumTracks; track++)
				if ((m_Bitmaps[c_edit_sel] & (1L << track)) != 0) m_Edls.put(track, Edit(m_Edls.containsKey(track) ? m_Edls.get(track) : new byte[0], code, delta));
			Report(new HybProtEditTallyMsg(0, code));
			for (int track = 0; track < m_NumTracks; track++)
				if ((m_Bitmaps[c_edit_sel] & (1L << track)) != 0) SendEdl(track);
			if (code == 3) {
				// the pasted events lie between the new in and out points
				m_Out = m_In + m_ClipLength;
				Report(new HybProtInPointSampMsg(0, m_In, false));
				Report(new HybProtOutPointSampMsg(0, m_Out, false));
			}
			break;
		case c_trkfil_unload:
			m_Edls.remove(command[2] & 0xFF);
			Report(subtype, body);
			SendEdl(command[2] & 0xFF);
			break;
		case c_slip_delta:
			TimeCodeData slip_delta = ((HybProtTrkSlipDeltaMsg)msg).GetTimeCodeData();
			TimeCode slip = new TimeCode(new TimeCodeData(java.util.Arrays.copyOfRange(Current(c_slip).get(slip_delta.GetTimeCodeIndex()), 2, 9)), m_Fps, SamplesPerSec(), false, false);
			slip.Add(new TimeCode(slip_delta, m_Fps, SamplesPerSec(), false, false));
			TimeCodeData sum = slip.ToTimeCodeData();
			sum.SetTimeCodeIndex(slip_delta.GetTimeCodeIndex());
			Report(new HybProtTrkSlipOfstMsg(0, sum, false));
			break;
		case c_trkfil_del:
			HybProtTrkfilDelMsg del = (HybProtTrkfilDelMsg)msg;
			List<Integer> path = m_Tracks.Path(del.GetInfoId());
			if (path != null && del.GetCurrentLevel() < path.size()) {
				TrackInfo(new HybNetDelTrkInfoMsg(0, 0), m_Tracks.Text(path, 0, del.GetCurrentLevel() + 1, null));
				m_Tracks.Change(path, 0, del.GetCurrentLevel(), null);
			}
			Report(subtype, body);
			break;
		case c_disk_bgnd_file:
			m_PendingFile = ((HybProtDiskBgndFileMsg)msg).GetString();
			Report(subtype, body);
			break;
		case c_disk_bgnd_cmd:
			// 255 aborts the command that runs; any other starts one, which runs for c_bgnd_millis
			HybProtDiskBgndCmdMsg disk = (HybProtDiskBgndCmdMsg)msg;
			final List<Integer> renamed = m_Tracks.Path(disk.GetInfoId());
			final int level = disk.GetMenuKeyLevel();
			final String name = m_PendingFile;
			Report(subtype, body);
			BgndEnded(1);
			if (disk.GetCommand() == 255) break;
			m_Bgnd = disk.GetCommand();
			m_BgndDevice = disk.GetDeviceNum();
			m_BgndPartition = disk.GetPartition();
			m_BgndStart = System.currentTimeMillis();
			m_BgndDone = (m_Bgnd != 5 || renamed == null || level >= renamed.size()) ? null : new Runnable() { public void run() {
				TrackInfo(new HybNetDelTrkInfoMsg(0, 0), m_Tracks.Text(renamed, 0, level + 1, null));
				TrackInfo(new HybNetNewTrkInfoMsg(0, 0, 0), m_Tracks.Text(renamed, 0, level + 1, name));
				m_Tracks.Change(renamed, 0, level, name);
			} };
			Background(m_BgndStart);
			break;
		case c_user_sto:
			Map<Integer, byte[]> settings = new HashMap<Integer, byte[]>();
			for (int setting : new ArrayList<Integer>(m_Values.keySet())) if (IsSetting(setting)) settings.put(setting, Value(setting));
			for (int setting : new int[] {c_fps_tct_cmd, c_samp_rate_cmd, c_bus_select, c_can_bus_id}) settings.put(setting, Value(setting));
			m_UserSettings.put(command[2] & 0xFF, settings);
			Report(subtype, body);
			break;
		case c_user_mem:
			Report(subtype, body);
			if (m_UserSettings.containsKey(command[2] & 0xFF))
				for (Map.Entry<Integer, byte[]> setting : m_UserSettings.get(command[2] & 0xFF).entrySet()) Setting(setting.getKey(), setting.getValue());
			break;
		case c_tran_cmd: Transport(((HybProtTranCmdMsg)msg).GetTranCmd()); break;
		case c_vel_cmd: m_Velocity = ((HybProtVelCmdMsg)msg).GetVelocity(); Report(TranTally()); break;
		case c_fps_tct_cmd: case c_samp_rate_cmd: case c_bus_select: case c_can_bus_id:
			Setting(subtype, body);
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

	/** Takes a setting's report, keeps the rates, sync group and ident it names, and reports it with what follows from it. */
	void Setting(int subtype, byte[] body)
	{
		if (subtype == c_fps_tct_cmd) m_Fps = body[2] & 0xFF;
		else if (subtype == c_samp_rate_cmd) m_Rate = body[2] & 0xFF;
		else if (subtype == c_bus_select) m_SyncGroup = (body[2] & 0xFF) + 1;
		else if (subtype == c_can_bus_id) m_Ident = (body[2] & 0xFF) + 1;
		Report(subtype, body);
		if (subtype == c_fps_tct_cmd || subtype == c_samp_rate_cmd) Report(RateTally());
		if (subtype == c_bus_select || subtype == c_can_bus_id) Report(c_can_bus_poll_tally, Value(c_can_bus_poll_tally));
	}

	/**
	 * User settings hold the setup: not the registers, transport, tracks, edits, disks and track
	 * files (the subtypes below 0x50, but pre- and post-roll), nor the tallies worked out from the rates.
	 */
	static boolean IsSetting(int key)
	{
		return (key >= 0x50 && key <= 0xFF && key != c_rate_tally && key != c_can_bus_poll_tally && key != c_user_sto && key != c_user_mem) || key == 0x0D || key == 0x0E;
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
		// while recording, the record-ready tracks record
		long recording = (m_Edit == 0x0F) ? m_Bitmaps[c_rec_rdy] : 0;
		if (recording != m_Bitmaps[c_rec_stat]) {
			m_Bitmaps[c_rec_stat] = recording;
			Report(Bitmap(c_rec_stat));
		}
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

	// samples a second for each sample-rate code, as the program's settings window names them
	static final double[] c_rates = {44100 / 1.001, 44100, 44100 * 1.001, 48000 / 1.001, 48000, 48000 * 1.001, 44100 * 23.976 / 25,
		44100 * 24 / 25.0, 44100 * 25 / 24.0, 44100 * 25 / 23.976, 48000 * 23.976 / 25, 48000 * 24 / 25.0, 48000 * 25 / 24.0, 48000 * 25 / 23.976};

	double SamplesPerSec()
	{
		return c_rates[m_Rate];
	}

	TimeCodeData PlayheadTimeCode()
	{
		return new TimeCode((long)m_Playhead, m_Fps, SamplesPerSec(), false, false, false).ToTimeCodeData();
	}

	/** While the transport moves, the playhead advances in real time and is pushed ten times a second, as is a background command's progress. */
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
				Background(now);
			}
			last = now;
		}
	}

	/** Reports the progress of the background command that runs, in hundredths of a percent, and ends it when its time is up. */
	void Background(long now)
	{
		if (m_Bgnd == 255) return;
		if (now - m_BgndStart < c_bgnd_millis) Report(new HybProtDiskBgndStatusMsg(0, m_Bgnd, m_BgndDevice, m_BgndPartition, (int)((now - m_BgndStart) * 10000 / c_bgnd_millis), 255, 0, 0, 0));
		else {
			if (m_BgndDone != null) m_BgndDone.run();
			BgndEnded(0);
		}
	}

	/** The background command that runs, if any, ends: result 0 done, 1 aborted. */
	void BgndEnded(int result)
	{
		if (m_Bgnd == 255) return;
		Report(new HybProtDiskBgndStatusMsg(0, 255, 0, 0, 0, m_Bgnd, m_BgndDevice, m_BgndPartition, result));
		m_Bgnd = 255;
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

	// ---- EDLs and track files ----

	/** The track's EDL to every connection registered for it. */
	void SendEdl(int track)
	{
		for (Connection connection : m_Connections)
			if ((connection.m_EdlTracks & (1L << track)) != 0) SendEdl(connection, track);
	}

	void SendEdl(Connection connection, int track)
	{
		byte[] edl = m_Edls.containsKey(track) ? m_Edls.get(track) : new byte[0];
		Stream(connection, new HybNetEdlMsg(0, track, edl.length), edl);
	}

	static final java.util.regex.Pattern c_event = java.util.regex.Pattern.compile("EVNT\\s*\\{[^{}]*\\}");

	/**
	 * The only changes the stand-in makes to an EDL: cut (0), copy (1) and clear (2) take
	 * the events that start between the in and out points, cut and clear remove them,
	 * paste (3) puts them at the in point, and a nudge (8) moves them by delta.
	 */
	byte[] Edit(byte[] edl, int code, long delta)
	{
		String text = new String(edl, java.nio.charset.StandardCharsets.ISO_8859_1);
		StringBuilder edited = new StringBuilder();
		java.util.regex.Matcher event = c_event.matcher(text);
		int last = 0;
		while (event.find()) {
			long point = Field(event.group(), "EDPT");
			boolean inside = (point >= m_In && point < m_Out);
			edited.append(text, last, event.start());
			if (inside && code <= 2) m_Clipboard.add(Field(event.group(), "EDPT", point - m_In));
			if (inside && code == 8) edited.append(Field(event.group(), "EDPT", Math.max(0, point + delta)));
			else if (!inside || code == 1 || code > 2) edited.append(event.group());
			last = event.end();
		}
		int tail = edited.length();
		edited.append(text.substring(last));
		if (code == 3) {
			StringBuilder pasted = new StringBuilder();
			for (String clip : m_Clipboard) pasted.append(' ').append(Field(clip, "EDPT", Field(clip, "EDPT") + m_In)).append('\n');
			int list = edited.indexOf("EDLS");
			if (list < 0) edited.append("EDLS {").append(pasted).append("}\n");
			else edited.insert(edited.indexOf("}", Math.max(edited.indexOf("{", list), tail)), pasted);
		}
		return edited.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
	}

	static long Field(String event, String name)
	{
		java.util.regex.Matcher field = java.util.regex.Pattern.compile(name + "\\s*\\(\\s*(\\d+)\\s*\\)").matcher(event);
		return field.find() ? Long.parseLong(field.group(1)) : 0;
	}

	static String Field(String event, String name, long value)
	{
		return event.replaceFirst(name + "\\s*\\(\\s*\\d+\\s*\\)", name + " (" + value + ")");
	}

	/** A byte stream message and the bytes that follow it, in one write. */
	void Stream(Connection connection, HybNetByteStreamMsg msg, byte[] data)
	{
		msg.m_DataLen = data.length;
		byte[] header = Serial(msg);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bytes.write(header, 0, header.length);
		bytes.write(data, 0, data.length);
		connection.Write(bytes.toByteArray());
	}

	void TrackInfo(HybNetByteStreamMsg msg, String text)
	{
		for (Connection connection : m_Connections)
			if (connection.m_TrackQueries) Stream(connection, msg, text.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
	}

	/**
	 * A level of the track list, as TrackQueryListParser reads it:
	 * { "header" "name" level "name" level ... }, or a leaf ( "id" ).
	 */
	static class TrackNode
	{
		String m_Header = "";
		byte[] m_Leaf;
		List<String> m_Names = new ArrayList<String>();
		List<TrackNode> m_Children = new ArrayList<TrackNode>();

		static TrackNode Parse(String text)
		{
			int[] at = {0};
			return text.trim().isEmpty() ? new TrackNode() : Parse(text, at);
		}

		static TrackNode Parse(String text, int[] at)
		{
			TrackNode node = new TrackNode();
			char open = Next(text, at);
			String first = Quoted(text, at);
			if (open == '(') {
				node.m_Leaf = first.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
				Next(text, at);
				return node;
			}
			node.m_Header = first;
			while (Peek(text, at) == '"') {
				node.m_Names.add(Quoted(text, at));
				node.m_Children.add(Parse(text, at));
			}
			Next(text, at);
			return node;
		}

		static char Peek(String text, int[] at)
		{
			while (Character.isWhitespace(text.charAt(at[0]))) at[0]++;
			return text.charAt(at[0]);
		}

		static char Next(String text, int[] at)
		{
			char c = Peek(text, at);
			at[0]++;
			return c;
		}

		static String Quoted(String text, int[] at)
		{
			Next(text, at);
			StringBuilder string = new StringBuilder();
			for (char c; (c = text.charAt(at[0]++)) != '"'; ) string.append(c == '\\' ? text.charAt(at[0]++) : c);
			return string.toString();
		}

		static String Quote(String string)
		{
			return '"' + string.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
		}

		byte[] Text()
		{
			String text = m_Children.isEmpty() ? "" : Text(new ArrayList<Integer>(), 0, 0, null);
			return text.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
		}

		/** The indices of the entries from this level down to leaf id, or null. */
		List<Integer> Path(byte[] id)
		{
			for (int i = 0; i < m_Children.size(); i++) {
				TrackNode child = m_Children.get(i);
				List<Integer> path = (child.m_Leaf != null) ? (java.util.Arrays.equals(id, child.m_Leaf) ? new ArrayList<Integer>() : null) : child.Path(id);
				if (path != null) { path.add(0, i); return path; }
			}
			return null;
		}

		/**
		 * This level as text: above depth whole only the entries on the path, below it every entry;
		 * the entry on the path at depth whole - 1 is named new_name when that is given.
		 */
		String Text(List<Integer> path, int at, int whole, String new_name)
		{
			if (m_Leaf != null) return "( " + Quote(new String(m_Leaf, java.nio.charset.StandardCharsets.ISO_8859_1)) + " )";
			StringBuilder text = new StringBuilder("{ " + Quote(m_Header));
			for (int i = 0; i < m_Children.size(); i++) {
				boolean on_path = (at < path.size() && i == path.get(at));
				if (at < whole && !on_path) continue;
				String name = (on_path && at == whole - 1 && new_name != null) ? new_name : m_Names.get(i);
				text.append(' ').append(Quote(name)).append(' ').append(m_Children.get(i).Text(path, at + 1, whole, new_name));
			}
			return text.append(" }").toString();
		}

		/** Removes (name null) or renames the entry at depth level on the path; levels left empty go too. */
		void Change(List<Integer> path, int at, int level, String name)
		{
			int i = path.get(at);
			if (at < level) m_Children.get(i).Change(path, at + 1, level, name);
			else if (name != null) m_Names.set(i, name);
			if (name == null && (at == level || (m_Children.get(i).m_Leaf == null && m_Children.get(i).m_Children.isEmpty()))) {
				m_Children.remove(i);
				m_Names.remove(i);
			}
		}
	}

	// ---- log ----

	static String Describe(HybNetMsg msg, byte[] body)
	{
		StringBuilder line = new StringBuilder(msg.getClass().getSimpleName());
		if (msg instanceof HybProtRequestMsg)
			line.append(String.format(" 0x%02X %s%s", msg.GetMsgSubType(), ((HybProtRequestMsg)msg).DoRegister() ? "register" : "unregister", ((HybProtRequestMsg)msg).IsQuiet() ? " quiet" : ""));
		else if (msg instanceof HybNetTextMsg)
			line.append(" \"").append(((HybNetTextMsg)msg).GetMessageText()).append('"');
		else if (msg instanceof HybProtStringMsg)
			line.append(" \"").append(((HybProtStringMsg)msg).GetString()).append('"');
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
