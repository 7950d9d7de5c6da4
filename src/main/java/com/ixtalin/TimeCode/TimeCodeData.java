package com.ixtalin.TimeCode;

/**
 * A timecode label. On the wire (HybProt) it is 7 unsigned bytes:
 * [index][flags][hh][mm][ss][ff][subframes]. Flags: 0x0F fps code,
 * 0x10 subframes, 0x20 user local zero, 0x40 user 12-hour, 0x80 negative.
 */
public class TimeCodeData
{
	public int Hrs, Min, Sec, Frm, Subf;
	public boolean Neg;
	boolean mtc_HasTCFlags;
	byte mtc_Index;
	int mtc_Flags;

	public TimeCodeData()
	{
	  Hrs=0; Min=0; Sec=0; Frm=0; Subf=0; Neg=false;
	  mtc_HasTCFlags=false; mtc_Index=0; mtc_Flags=0;
	}

	public TimeCodeData(int h, int m, int s, int f, int subf, boolean neg)
	{
	  Hrs=h; Min=m; Sec=s; Frm=f; Subf=subf; Neg=neg;
	  mtc_HasTCFlags=false; mtc_Index=0; mtc_Flags=0;
	}

	public TimeCodeData(TimeCodeData t)
	{
	  Hrs=t.Hrs; Min=t.Min; Sec=t.Sec; Frm=t.Frm; Subf=t.Subf; Neg=t.Neg;
	  mtc_HasTCFlags=t.mtc_HasTCFlags; mtc_Index=t.mtc_Index; mtc_Flags=t.mtc_Flags;
	}

	public TimeCodeData(byte[] buf)
	{
	  mtc_Index=buf[0];
	  mtc_Flags=buf[1]&0xFF;
	  Hrs=buf[2]&0xFF; Min=buf[3]&0xFF; Sec=buf[4]&0xFF; Frm=buf[5]&0xFF; Subf=buf[6]&0xFF;
	  Neg=(mtc_Flags&0x80)!=0;
	  // a report's flags stay in the data; only ToTimeCodeData marks a TimeCode's own
	  mtc_HasTCFlags=false;
	}

	public void ToHybMsg(byte[] buf)
	{
	  buf[0]=mtc_Index;
	  buf[1]=(byte)((mtc_Flags&0x7F)|(Neg ? 0x80 : 0));
	  buf[2]=(byte)Hrs; buf[3]=(byte)Min; buf[4]=(byte)Sec; buf[5]=(byte)Frm; buf[6]=(byte)Subf;
	}

	public int GetTimeCodeIndex() {return mtc_Index&0xFF;}
	public void SetTimeCodeIndex(int n) {mtc_Index=(byte)n;}
}
