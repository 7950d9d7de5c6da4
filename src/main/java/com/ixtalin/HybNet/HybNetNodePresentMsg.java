/*
 * Builds and parses the fixed 130-byte body of a node status announcement. The reading constructor
 * consumes the body from a stream after the header has already been read. The public constructor
 * fills the fields directly for sending. ConvertToSerial writes the same layout back: ten one-byte
 * values, a zero-filled 4-byte reserved quadlet, then three fixed-width name fields of 36, 40 and
 * 40 bytes. The Is... predicates decode individual status bytes. DoCommand hands the message to
 * the matching handler on the action interface.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HybNetNodePresentMsg extends HybNetControlMsg
{
    // Private Instance Data
    private static int m_NodePresentMsgLength = 130;

    // Network status values.
    private int m_NodeType;
    private int m_BusGroup;
    private int m_SyncGroup;
    private int m_MachineId;
    private int m_BusMasterStatus;
    private int m_SampleRate;
    private int m_FrameRate;
    private int m_McsStatus;
    private int m_McpStatus;
    private int m_EdStatus;
    private String m_NodeName;
    private String m_MachineName;
    private String m_ProjectName;


    /**
     * Called with the header already consumed, so the stream must be positioned at the first body
     * byte. The read order here has to match the write order in ConvertToSerial exactly.
     */
    HybNetNodePresentMsg(HybNetMsgHeader Header, DataInputStream DataInput)
		throws IOException
    {
        super(Header);

        byte[] NodeNameArray    = new byte[36];
        byte[] MachineNameArray = new byte[40];
		byte[] ProjectNameArray = new byte[40];

        m_NodeType        = DataInput.readUnsignedByte();
		m_BusGroup        = DataInput.readUnsignedByte();
		m_SyncGroup       = DataInput.readUnsignedByte();
		m_MachineId       = DataInput.readUnsignedByte();
		m_BusMasterStatus = DataInput.readUnsignedByte();
		m_SampleRate      = DataInput.readUnsignedByte();
		m_FrameRate       = DataInput.readUnsignedByte();
        m_McsStatus       = DataInput.readUnsignedByte();
		m_McpStatus       = DataInput.readUnsignedByte();
		m_EdStatus        = DataInput.readUnsignedByte();

		// Skip the reserved quadlet.
		DataInput.skipBytes(4);

		DataInput.read(NodeNameArray);
        // The whole fixed-width field becomes the string, so any filler bytes after the name stay
        // in the result.
        m_NodeName = new String(NodeNameArray);

		DataInput.read(MachineNameArray);
		m_MachineName = new String(MachineNameArray);

		DataInput.read(ProjectNameArray);
		m_ProjectName = new String(ProjectNameArray);
    }


    public HybNetNodePresentMsg(int SourceId,
                                int     NodeType,
                                int     BusGroup,
                                int     SyncGroup,
                                int     MachineId,
								int     BusMasterStatus,
								int     SampleRate,
								int     FrameRate,
								int     McsStatus,
								int     McpStatus,
								int     EdStatus,
                                String  NodeName,
                                String  MachineName,
                                String  ProjectName)
    {
        super(SourceId, 1, m_NodePresentMsgLength);
        m_NodeType        = NodeType;
		m_BusGroup        = BusGroup;
		m_SyncGroup       = SyncGroup;
		m_MachineId       = MachineId;
		m_BusMasterStatus = BusMasterStatus;
		m_SampleRate      = SampleRate;
		m_FrameRate       = FrameRate;
        m_McsStatus       = McsStatus;
		m_McpStatus       = McpStatus;
		m_EdStatus        = EdStatus;
        m_NodeName        = NodeName;
		m_MachineName     = MachineName;
		m_ProjectName     = ProjectName;
    }


    public int GetNodeType()
    { return m_NodeType; }

    public int GetBusGroup()
    { return m_BusGroup; }

    public int GetSyncGroup()
    { return m_SyncGroup; }

    public int GetMachineId()
    { return m_MachineId; }

    public int GetBusMasterStatus()
    { return m_BusMasterStatus; }

	/**
	 * Only the values 2, 1 and 0 are recognised; any other status makes IsBusMaster, IsBusSlave
	 * and IsBusOff all return false.
	 */
	public boolean IsBusMaster()
	{ return m_BusMasterStatus == 2; }

	public boolean IsBusSlave()
	{ return m_BusMasterStatus == 1; }

	public boolean IsBusOff()
	{ return m_BusMasterStatus == 0; }

    public int GetSampleRate()
    { return m_SampleRate; }

    public int GetFrameRate()
    { return m_FrameRate; }

	public int GetMcs()
    { return m_McsStatus; }

	/**
	 * Tests a single bit, so other bits set in the same status byte do not affect the result.
	 */
	public boolean IsOnline()
	{ return (m_McsStatus & 8) != 0; }

	public int GetMcp()
    { return m_McpStatus; }

    public boolean IsLocked()
    { return ((m_McpStatus & 4) != 0); }

	/**
	 * This checks the Mcs status byte, not the Mcp byte that IsLocked uses.
	 */
	public boolean IsIdle()
	{ return (m_McsStatus & 2) != 0; }

	public int GetEd()
	{ return m_EdStatus; }

	/**
	 * This is an exact match, not a bit test, so the whole Ed byte must equal 15.
	 */
	public boolean IsRecord()
	{ return m_EdStatus == 15; }

    public String GetNodeName()
    { return m_NodeName; }

	public String GetMachineName()
	{ return m_MachineName; }

	public String GetProjectName()
	{ return m_ProjectName; }

	/**
	 * writeByte keeps only the low 8 bits, so a field above 255 is truncated on the wire.
	 */
	public void ConvertToSerial(DataOutputStream DataOutput)
	throws IOException
	{
		super.ConvertToSerial(DataOutput);
		DataOutput.writeByte(m_NodeType);
		DataOutput.writeByte(m_BusGroup);
		DataOutput.writeByte(m_SyncGroup);
		DataOutput.writeByte(m_MachineId);
		DataOutput.writeByte(m_BusMasterStatus);
		DataOutput.writeByte(m_SampleRate);
		DataOutput.writeByte(m_FrameRate);
		DataOutput.writeByte(m_McsStatus);
		DataOutput.writeByte(m_McpStatus);
		DataOutput.writeByte(m_EdStatus);
		// Writes four zero bytes for the reserved quadlet that the reading constructor skips.
		DataOutput.writeInt(0);
		// The widths 36, 40 and 40 must equal the array sizes in the reading constructor, or the
		// two sides fall out of step.
		DataOutput.writeBytes(NormalizeString(m_NodeName,36));
		DataOutput.writeBytes(NormalizeString(m_MachineName,40));
		DataOutput.writeBytes(NormalizeString(m_ProjectName,40));
	}


	public void DebugShow() {}


	public void DoCommand(HybNetActionInterface Action)
	{
		// Double dispatch: the receiver chooses the handler by calling back with its own concrete
		// type.
		Action.ProcessHybNetNodePresentMsg(this);
	}
}
