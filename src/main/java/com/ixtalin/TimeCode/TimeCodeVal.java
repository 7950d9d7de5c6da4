package com.ixtalin.TimeCode;

/**
 * Holds a timecode value in seconds on the nominal frame grid of its
 * fps/timecode type code (frames / GetTctBin()).
 */
public class TimeCodeVal
{
	protected double mVal;
	protected int mFpsTct;
	protected int mFilmFpsTct;

	public TimeCodeVal()
	{
	  mVal = 0.0;
	  mFpsTct = 0;
	  mFilmFpsTct = 3; // 24 fps film
	}

	public double GetVal() {return mVal;}

	//Keeps the value within one day; negative values wrap to the top of the day.
	public void SetVal(double val)
	{
	  double val_24hrs = Get24HrsVal();
	  mVal = val % val_24hrs;
	  if (mVal < 0.0) mVal += val_24hrs;
	}

	public int GetFpsTct() {return mFpsTct;}
	public void SetFpsTct(int FpsTct) {mFpsTct = FpsTct;}
	public void SetFilmFpsTct(int FpsTct) {mFilmFpsTct = FpsTct;}
	public boolean IsDropFrame() {return (mFpsTct == 1 || mFpsTct == 5);}
	public int GetTctBin() {return GetTctBin(mFpsTct);}
	public double Get24HrsVal() {return Get24HrsVal(mFpsTct);}

	//Frames per second of the timecode label for a rate code.
	static public int GetTctBin(int code)
	{
	  if (code == 2) return 25;
	  else if (code == 3) return 24;
	  else return 30;
	}

	//Frames in 24 hours divided by the bin; drop frame skips 2589408 - 2592000 labels.
	static public double Get24HrsVal(int code)
	{
	  if (code == 1 || code == 5) return (2589408.0 / 30.0);
	  else return 86400.0;
	}
}
