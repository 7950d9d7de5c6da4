/*
 * Holds one feet-and-frames position with subframes and a sign flag; the constructors zero it, set
 * each field, or copy another record.
 */
package com.ixtalin.TimeCode;

public class FeetFramesData
{
	public long Feet;
	public int	Frm;
	public int	Subf;
	public boolean Neg;
	
	public FeetFramesData()
	{
		Feet=0; Frm=0; Subf=0; Frm=0; Neg=false;
	}

	public FeetFramesData(long lfeet, int iframe, int isub, boolean nneg)
	{
		Feet = lfeet; Frm=iframe; Subf=isub; Neg=nneg;
	}

	public FeetFramesData(FeetFramesData t)
	{
	  Feet = t.Feet; Frm = t.Frm; Subf = t.Subf; Neg=t.Neg;
	}
}
