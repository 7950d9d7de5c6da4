/*
 * Stores a position as seconds in the inherited value, and converts it to and from timecode
 * strings, TimeCodeData records, feet-and-frames records and sample counts. Inputs are normalised
 * by the shown Fix helpers. Drop-frame fields are turned into non-drop before they are summed into
 * seconds. Output goes back through ConvertValToSecFrm or ConvertValToFilmSecFrm. The rate code,
 * film rate code, frames per foot and sample rate held on the instance drive these conversions, so
 * they must be set before calling Set or the output methods. In toString, display mode 1 gives a
 * timecode string and any other mode gives a feet string.
 */
package com.ixtalin.TimeCode;

/**
 * This timecode class can handle subframe values. They are indicated
 * in the timecode by two digits following a decimal point, so the
 * display format is 00:00:01:00.00
 */
public class TimeCode extends TimeCodeVal
{
	/**
	 * Built from the zero timecode with rate code 0 at 48000 samples per second; every constructor
	 * except the copy constructor points mLocalZero at this one shared instance, until
	 * SetLocalZero replaces it.
	 */
	static final private TimeCode cLocalZero = new TimeCode(TimeCodeGlobals.cZeroTc, 0, 48000.0, false, false);
	byte   mIndex;
	short  mFramesPerFoot;
	double mSamplesPerSec;
	/**
	 * Packed as flag bit 0x20; when footage is enabled, CopyUserVal uses it to decide whether to
	 * add or subtract the local zero.
	 */
	boolean  mUserLocalZero;
	/**
	 * Packed as flag bit 0x40; when set, values above half of the 24-hour value are treated as
	 * negative offsets.
	 */
	boolean  mUser12Hr;
	boolean  mSubfEnabled;
	boolean mFootageEnabled;
	/**
	 * 1 selects the timecode string in toString and any other value selects feet; the feet
	 * constructor and feet-format parsing set it to 2.
	 */
	byte mDisplayMode;
	TimeCode mLocalZero;
	/**
	 * Holds the string from the most recent toString call.
	 */
	String mFormattedTime;
	
	/**
	 * Inc and Dec step by this amount, so with rate code 3 each step is 1/24 s.
	 */
	protected double OneFrame()
	{
	  //Duration of one frame in seconds for the current rate code.
	  if (GetFpsTct() == 3) return((double)1/(double)24);
	  else if (GetFpsTct() == 2) return((double)1/(double)25);
	  else return((double)1/(double)30);
	}

	public TimeCode()
	{
	  mIndex = 0;
	  mVal = 0.0;
	  mFpsTct = 0;
	  mSamplesPerSec = 48000.0;
	  mFramesPerFoot = 16;
	  mUserLocalZero = false;
	  mUser12Hr = false;
	  mFormattedTime = "";
	  mLocalZero = cLocalZero;
	  mSubfEnabled = false;
	  mFootageEnabled = false;
	  mDisplayMode = 1;
	}

	public TimeCode(int FpsTct, double SamplesPerSec, boolean u12hr, boolean subFrameEnabled)
	{
		mIndex = 0;
		mVal = 0.0;
		mFpsTct = FpsTct;
		mSamplesPerSec = SamplesPerSec;
		mFramesPerFoot = 16;
	 	mUserLocalZero = false;
	 	mUser12Hr = u12hr;
		mFormattedTime = "";
		mLocalZero = cLocalZero;
		mSubfEnabled = subFrameEnabled;
		mFootageEnabled = false;
		mDisplayMode = 1;
	}

	/**
	 * When the record carries flags, the index, the rate code (low four bits) and the 0x10, 0x20
	 * and 0x40 flags come from the record; otherwise they come from the arguments.
	 */
	public TimeCode(TimeCodeData t, int FpsTct, double SamplesPerSec, boolean u12hr, boolean subFrameEnabled)
	{
		if (t.mtc_HasTCFlags)
		{
		  mIndex=t.mtc_Index;
		  mFpsTct=t.mtc_Flags&0xF;
		  mUserLocalZero = (t.mtc_Flags&0x20)!=0;
		  mUser12Hr= (t.mtc_Flags&0x40)!=0;
		  mSubfEnabled = (t.mtc_Flags&0x10)!=0;//Subframe support
		}
		else
		{
		  mIndex=0;
		  mFpsTct=FpsTct;
		  mUserLocalZero=false;
		  mUser12Hr=u12hr;
		  mSubfEnabled = subFrameEnabled;
		}
		  mVal = 0.0;
		  mSamplesPerSec = SamplesPerSec;
		  mFramesPerFoot = 16;
		  mFormattedTime="";
		  mLocalZero = cLocalZero;
		  mFootageEnabled = false;
		  mDisplayMode = 1;
		// Fix depends on GetTctBin, so it must run after mFpsTct is set; drop-frame fields are
		// then turned into non-drop, so that the plain sum below holds.
		t=TimeCodeDataUtil.Fix(t, GetTctBin());
		if (IsDropFrame())
		{
		  t=TimeCodeDataUtil.DfFix(t);
		  t=TimeCodeDataUtil.DfToNdf(t);
		}
		// Example with a bin of 24: 01:00:00:12.50 gives 3600 + (12 + 0.5)/24 = 3600.5208 seconds.
		double	dval=t.Hrs*3600+t.Min*60+t.Sec+((double)t.Frm+(double)t.Subf/100.0)/((double)GetTctBin());
		if (t.Neg) dval=-dval;
		SetVal(dval);
	}
	
	public TimeCode(String data, int FpsTct, double SamplesPerSec, boolean u12hr, boolean subFrameEnabled)
	{
		mIndex = 0;
		mVal = 0.0;
		mFpsTct = FpsTct;
		mSamplesPerSec = SamplesPerSec;
		mFramesPerFoot = 16;
	 	mUserLocalZero = false;
	 	mUser12Hr = u12hr;
		mFormattedTime = "";
		mLocalZero = cLocalZero;
		mSubfEnabled = subFrameEnabled;
		mFootageEnabled = false;
		mDisplayMode = 1;
		Set(data);
	}

	public TimeCode(FeetFramesData t, int FpsTct, double SamplesPerSec, short FramesPerFoot, boolean UserLocalZero, boolean u12hr, boolean subFrameEnabled)
	{
	  mIndex = 0;
	  mVal = 0.0;
	  mFpsTct = FpsTct;
	  mSamplesPerSec = SamplesPerSec;
	  mFramesPerFoot = FramesPerFoot;
	  mUserLocalZero = UserLocalZero;
	  mUser12Hr = u12hr;
	  mFormattedTime="";
	  mLocalZero= cLocalZero;
	  mSubfEnabled=subFrameEnabled;
	  mFootageEnabled = true;
	  mDisplayMode=2;
	  // Fix is passed frames per foot, so it carries frames into feet at 16, carries subframes
	  // into frames at 100, and takes absolute values in the caller's record, which leaves the
	  // sign to Neg.
	  t=FeetFramesDataUtil.Fix(t, mFramesPerFoot);
	  // Example: 10 feet 8 frames at 16 frames per foot with a bin of 24 gives (160 + 8)/24 = 7
	  // seconds.
	  double dval=((double)t.Feet*(double)mFramesPerFoot+(double)t.Frm+(double)t.Subf/100.0)/((double)GetTctBin(mFpsTct));
	  if (t.Neg) dval=-dval;
	  SetVal(dval);
	}

	public TimeCode(long Samples, int FpsTct, double SamplesPerSec, boolean UserLocalZero, boolean u12hr, boolean subframeEnabled)
	{
	  mIndex = 0;
	  mVal = 0.0;
	  mFpsTct = FpsTct;
	  mSamplesPerSec = SamplesPerSec;
	  mFramesPerFoot = 16;
	  mUser12Hr = u12hr;
	  mUserLocalZero = UserLocalZero;
	  mFormattedTime="";
	  mLocalZero= cLocalZero;
	  mSubfEnabled=subframeEnabled;
	  mFootageEnabled = false;
	  mDisplayMode=1;
	  // Example: 96000 samples at 48000 per second gives 2 seconds.
	  SetVal((double)Samples/(double)mSamplesPerSec);
	}

	public TimeCode(TimeCode t)
	{
	  mIndex=t.mIndex;
	  mVal=t.mVal;
	  mFpsTct=t.mFpsTct;
	  mFilmFpsTct = t.mFilmFpsTct;
	  mSamplesPerSec=t.mSamplesPerSec;
	  mFramesPerFoot=t.mFramesPerFoot;
	  mUser12Hr=t.mUser12Hr;
	  mFormattedTime="";
	  mUserLocalZero=t.mUserLocalZero;
	  mSubfEnabled = t.mSubfEnabled;
	  // The copy gets its own local zero, rebuilt through TimeCodeData at the copy's rate, so it
	  // does not share the source's object.
	  TimeCodeData	tcd=t.mLocalZero.ToTimeCodeData();
	  mLocalZero=new TimeCode(tcd, mFpsTct, mSamplesPerSec, mUser12Hr, mSubfEnabled);
	  mFootageEnabled = t.mFootageEnabled;
	  mDisplayMode=t.mDisplayMode;
	}

	public int GetTimeCodeIndex()		 {return mIndex;}
	public void SetTimeCodeIndex(int n) {mIndex=(byte)n;}
	public double GetSamplesPerSec() {return mSamplesPerSec;}
	public void SetSamplesPerSec(double n) {mSamplesPerSec =n;}
	public boolean GetUserZeroAdj() {return mUserLocalZero;}
	public void SetUserZeroAdj( boolean userLocalZero) {mUserLocalZero = userLocalZero;}
	public TimeCode GetLocalZero() {return mLocalZero;}
	/**
	 * Stores a copy, so later changes to t do not reach this local zero.
	 */
	public void SetLocalZero(TimeCode t) {mLocalZero=null;mLocalZero=new TimeCode(t);}

	//Accesors required by footage counter
	//For this to work correctly the timecode will have to be constructed
	//with the appropriate calibration values.
	public boolean GetFootageEnabled() {return mFootageEnabled;}
	public void SetFootageEnabled(boolean footageEnable) { mFootageEnabled = footageEnable;}

	//Given a sample index and our current state convert and return
	//a timecode data structure.
	public TimeCodeData ToTimeCodeData(long samples)
	{
	  // mVal is swapped only for the duration of the no-argument conversion and then restored, so
	  // the stored position is unchanged; for example, 48000 samples at 48000 per second converts
	  // as 1 second.
	  double dSecs =  (double)samples / mSamplesPerSec;
	  double temp = mVal;
	  mVal = dSecs;
	  TimeCodeData result = ToTimeCodeData();
	  mVal = temp;
	  return(result);
	}

	public TimeCodeData ToTimeCodeData()
	{
	  TimeCodeData tctd = new TimeCodeData();
	  long Sec=ConvertValToSecFrm(tctd);//Also converts the frames and subframes
	  // Splits the whole seconds; for example, 3725 gives 1 hour, 2 minutes and 5 seconds.
	  tctd.Hrs=(int)(Sec/3600); tctd.Min=(int)((Sec-tctd.Hrs*3600)/60); tctd.Sec=(int)(Sec-tctd.Hrs*3600-tctd.Min*60);
	  if (IsDropFrame()) tctd=TimeCodeDataUtil.NdfToDf(tctd);
	  tctd.mtc_HasTCFlags = true;
	  tctd.mtc_Index = mIndex;
	  // Packs the rate code into the low four bits, with 0x80 marking the sign.
	  tctd.mtc_Flags = mFpsTct&0xF;
	  if(tctd.Neg)tctd.mtc_Flags|=0x80;//mSign
	  if(mUser12Hr)tctd.mtc_Flags |= 0x40;
	  if(mUserLocalZero )tctd.mtc_Flags |= 0x20;
	  if(mSubfEnabled)   tctd.mtc_Flags|=0x10;
	  return(tctd);
	}

	public TimeCodeData ToFilmTimeCodeData()
	{
	  TimeCodeData tctd = new TimeCodeData();
	  // Frames and subframes use the film rate code, but the flags still carry mFpsTct.
	  long Sec = ConvertValToFilmSecFrm(tctd);//Also converts the frames and subframes
	  tctd.Hrs = (int)(Sec / 3600); tctd.Min= (int)((Sec - tctd.Hrs * 3600) / 60); tctd.Sec = (int)(Sec - tctd.Hrs * 3600 - tctd.Min * 60);
	  if (IsDropFrame())
	    tctd = TimeCodeDataUtil.NdfToDf(tctd);
	  tctd.mtc_HasTCFlags = true;
	  tctd.mtc_Index = mIndex;
	  tctd.mtc_Flags = mFpsTct&0xF;
	  if (tctd.Neg) tctd.mtc_Flags |= 0x80;
	  if (mUser12Hr) tctd.mtc_Flags |= 0x40;
	  if (mUserLocalZero) tctd.mtc_Flags |= 0x20;
	  if (mSubfEnabled) tctd.mtc_Flags |= 0x10;
	  return tctd;
	}

	//Values above half of 24 hours are treated as negative offsets.
	public long GetSampleOffset()
	{
		double dval = GetVal();
		double val_24hrs = Get24HrsVal();
		// The shifted value is negative, so subtracting 0.5 rounds it away from zero, just as
		// adding 0.5 does for the positive case.
		if (dval > val_24hrs/2.0) return((long)((dval-val_24hrs) * (double)mSamplesPerSec - 0.5));
		else return((long)(dval * (double)mSamplesPerSec + 0.5));
	}

	public boolean SubframesEnabled() { return(mSubfEnabled);}
	/**
	 * Flips the subframe flag and returns its new state.
	 */
	protected boolean ToggleSubfEntry()
	{
	  if(SubframesEnabled())
	    mSubfEnabled=false;
	  else mSubfEnabled=true;
	  return(mSubfEnabled);
	}

	public long ConvertValToSecFrm(TimeCodeData t)
	{
	  double rval = GetVal();
	  //If the media is user 12 hour, this make sure we are not getting a 24 hr value
	  if(mUser12Hr)
	  {
		double val_24hrs=Get24HrsVal(mFpsTct);
		if (rval > val_24hrs/2.0) rval -= val_24hrs;
	  }

	  // Works on the magnitude; the sign goes into t.Neg and the returned whole seconds are never
	  // negative.
	  double dval = (rval < 0.0? -rval: rval);
	  //Add half a subframe to keep roundoff error from creeping in.
	  dval += ((double)1 / (double)(GetTctBin(mFpsTct)*200));
	  long Whole = (long)dval;
	  double rem = dval - (double)Whole;
	  rem *= (double)GetTctBin(mFpsTct);


	  //Seconds, Frames, Subframes
	  t.Frm = (int)rem;
	  // Example with a bin of 25 and 2.5 s: dval is 2.5002, Whole is 2, rem is 12.505, so Frm is
	  // 12 and Subf is 50.
	  t.Subf = (int) ((rem - (double)t.Frm) * 100);
	  t.Neg = (rval<0.0);
	  return(Whole);
	}

	//Same as ConvertValToSecFrm but at the film frame rate.
	public long ConvertValToFilmSecFrm(TimeCodeData t)
	{
	  // Same steps, but the 12-hour wrap and the frame split use mFilmFpsTct.
	  double rval = GetVal();
	  //If the media is user 12 hour, this make sure we are not getting a 24 hr value
	  if (mUser12Hr)
	  {
	    double val_24hrs = Get24HrsVal(mFilmFpsTct);
	    if (rval > val_24hrs / 2.0) rval -= val_24hrs;
	  }

	  double dval = (rval < 0.0 ? -rval : rval);
	  //Add half a subframe to keep roundoff error from creeping in.
	  dval += ((double)1 / (double)(GetTctBin(mFilmFpsTct) * 200));
	  long Whole = (long)dval;
	  double rem = dval - (double)Whole;
	  rem *= (double)GetTctBin(mFilmFpsTct);

	  //Seconds, Frames, Subframes
	  t.Frm = (int)rem;
	  t.Subf = (int)((rem - (double)t.Frm) * 100);
	  t.Neg = (rval < 0.0);
	  return (Whole);
	}

	public String toString()
	{
	  TimeCodeData t=ToTimeCodeData();

    if (mDisplayMode==1)
    {
  	  String temp=new String();
      boolean df = IsDropFrame();
      char dispch=':';
      // Drop-frame puts a comma before the frames instead of a colon.
      if (df) dispch = ',';
      temp = (t.Neg ? "-" : "");

      // Each field is padded to two digits; hours above 99 print all their digits.
      if (t.Hrs<10)  temp +='0'; temp += t.Hrs;
      temp += ':';
      if (t.Min<10) temp +='0'; temp += t.Min;
      temp += ':';
      if (t.Sec<10) temp +='0'; temp += t.Sec;
      temp += dispch;
      if (t.Frm<10) temp +='0'; temp += t.Frm;
      if (SubframesEnabled())
      {
   	    if(t.Subf<10)
       	  temp+=".0"+t.Subf;
        else
   	   	  temp+="."+t.Subf;
      }
      
      mFormattedTime = temp;
      return(mFormattedTime);
    }
    else
    {
       TimeCode tc = new TimeCode(this);
       tc.SetUserZeroAdj(false);
       // If footage is enabled and this instance is local-zero adjusted, CopyUserVal subtracts the
       // local zero from this instance itself, so its value is saved just before the call and put
       // back just after it; tc ends up with the unadjusted value.
       double dVal = GetVal();
       tc.CopyUserVal(this);
       SetVal(dVal);
       FeetFramesData   temp=tc.ToFeetFramesData();
	  String ret = new String();
	  boolean df = IsDropFrame();
	  char dispch=':';
	  if (df) dispch = ',';
	  ret = (temp.Neg ? "-" : "");

	  // Pads feet to the six digits that the feet parser in Set reads.
	  if(temp.Feet<10) 		ret+="00000"+temp.Feet;
	  else if(temp.Feet<100)   	ret+="0000"+temp.Feet;
	  else if(temp.Feet<1000)  	ret+="000"+temp.Feet;
	  else if(temp.Feet<10000) 	ret+="00"+temp.Feet;
	  else if(temp.Feet<100000)	ret+="0"+temp.Feet;
	  else 						ret+=temp.Feet;

	  // For example, 12 feet 5 frames prints as 000012 05.
	  if(temp.Frm<10) ret+=" 0"+temp.Frm;
	  else ret+=" "+temp.Frm;

	  if(SubframesEnabled())
	  {
	    if(temp.Subf<10)
    	  ret+=".0"+temp.Subf;
    	else
  	   	  ret+="."+temp.Subf;
	  }
	  mFormattedTime=ret;
	  return(ret);
    }
}

  /**
   * Parses by fixed character positions, and a leading '-' shifts each position by one; an empty
   * string throws from charAt.
   */
  public void Set(String temp)
  {

	Character frameDel;
	frameDel = new Character('0');
	//If colon is detected assume timecode
	boolean b_Negative;

	if(temp.charAt(0)=='-')
	  b_Negative=true;
	else b_Negative=false;

	boolean bfrmdel=false;
	// Any colon in the string selects the timecode layout; otherwise the string is read as feet.
	if(temp.indexOf(":")!=-1)
	  bfrmdel=true;

	int str_len=temp.length();
	char temp1[]=new char[str_len];
	temp.getChars(0, str_len, temp1, 0);

	if(bfrmdel)
	{
	  int frame_hour, frame_minute, frame_second, frame_frame, frame_subframe;
	  if(!b_Negative)
	  {
	    frame_hour = Character.digit(temp1[0], 10) * 10 + Character.digit(temp1[1], 10);
	    frame_minute = Character.digit(temp1[3], 10) * 10 + Character.digit(temp1[4], 10);
	    frame_second = Character.digit(temp1[6], 10) * 10 + Character.digit(temp1[7], 10);
	    // The character between seconds and frames is never read, so ':' and ',' both parse.
	    frame_frame = Character.digit(temp1[9], 10) * 10 + Character.digit(temp1[10], 10);
	    // A length over 11 means a subframe part is present; its digits are read after the '.'
	    // position.
	    if(str_len>11)
	    {
	      frame_subframe=Character.digit(temp1[11+1], 10) * 10 + Character.digit(temp1[11+2], 10);
	    }
	    else frame_subframe=0;
	  }
	  else
	  {
	    frame_hour = Character.digit(temp1[1], 10) * 10 + Character.digit(temp1[2], 10);
	    frame_minute = Character.digit(temp1[4], 10) * 10 + Character.digit(temp1[5], 10);
	    frame_second =  Character.digit(temp1[7], 10) * 10 + Character.digit(temp1[8], 10);
	    frame_frame = Character.digit(temp1[10], 10) * 10 + Character.digit(temp1[11], 10);
	    if((str_len)>12)
	    {
	      frame_subframe= Character.digit(temp1[12+1], 10) * 10 + Character.digit(temp1[12+2], 10);
	    }
	    else frame_subframe=0;
	  }
	  TimeCodeData	t=(new TimeCodeData(frame_hour,frame_minute,frame_second,frame_frame,frame_subframe,b_Negative));
	  t=TimeCodeDataUtil.Fix(t, GetTctBin());
	  if (IsDropFrame()) t=TimeCodeDataUtil.DfToNdf(TimeCodeDataUtil.DfFix(t));

	  double	dval=(double)t.Hrs*3600.0+(double)t.Min*60.0+(double)t.Sec+((double)t.Frm+((double)t.Subf/(double)100.0))/(double)GetTctBin();
	  if (t.Neg) dval=-dval;
	  SetVal(dval);
	}
	else
	{

	  // Parsing feet switches the instance to feet display and footage mode as a side effect.
	  mDisplayMode=2;
	  mFootageEnabled=true;

	  int feet_feet,feet_frame,feet_sub;

	  feet_feet=0;

	  if(!b_Negative)
	  {

	    // Example: 000012 05.50 gives 12 feet, 5 frames and 50 subframes.
	    for(int index=0; index<6; index++)
	      feet_feet = feet_feet*10 + Character.digit(temp1[index], 10);
	    feet_frame = Character.digit(temp1[7], 10) * 10 + Character.digit(temp1[8], 10);
	    if(str_len>9)feet_sub= Character.digit(temp1[9+1], 10)*10 + Character.digit(temp1[9+2], 10);
	    else feet_sub=0;
	  }
	  else
	  {
		    for(int index=1; index<1+6; index++)
		        feet_feet = feet_feet*10 + Character.digit(temp1[index], 10);
		      feet_frame = Character.digit(temp1[7+1], 10) * 10 + Character.digit(temp1[8+1], 10);
			if(str_len>10)feet_sub= Character.digit(temp1[8+3], 10)*10 + Character.digit(temp1[8+4], 10);
	    else feet_sub=0;
	  }
	  FeetFramesData f=new FeetFramesData(feet_feet,feet_frame,feet_sub,b_Negative);
	  f=FeetFramesDataUtil.Fix(f, mFramesPerFoot);
	  // Divides by the bin of the film rate code; with 16 frames per foot and a bin of 24 the
	  // example gives (192 + 5 + 0.5)/24 = 8.229 seconds.
	  double dval=((double)f.Feet*(double)mFramesPerFoot+(double)f.Frm+(double)f.Subf/(double)100.0)/((double)GetTctBin(mFilmFpsTct));
	  if (f.Neg) dval=-dval;
	  SetVal(dval);
	}
  }

  public void Set(long Samples)
  {
	SetVal((double)Samples/(double)mSamplesPerSec);
  }

  public void Set(TimeCodeData t)
  {
	// Unlike the record constructor, a record without flags leaves the current rate, index and
	// flags as they are.
	if(t.mtc_HasTCFlags)
	{
	  mIndex=t.mtc_Index;
	  mFpsTct=t.mtc_Flags&0xF;
	  mUserLocalZero = (t.mtc_Flags&0x20)!=0;
	  mUser12Hr= (t.mtc_Flags&0x40)!=0;
	  mSubfEnabled = (t.mtc_Flags&0x10)!=0; 
	}
	t=TimeCodeDataUtil.Fix(t, GetTctBin());
	if (IsDropFrame())
	{
	  t=TimeCodeDataUtil.DfFix(t);
	  t=TimeCodeDataUtil.DfToNdf(t);
	}
	double	dval=(double)t.Hrs*3600+(double)t.Min*60+(double)t.Sec+((double)t.Frm+((double)t.Subf/(double)100.0))/((double)GetTctBin());
	if (t.Neg) dval=-dval;
	SetVal(dval);
  }

  public void Set(FeetFramesData t)
  {
    // Fix changes the caller's record in place.
    t=FeetFramesDataUtil.Fix(t, mFramesPerFoot);
    double	dval=((double)t.Feet*(double)mFramesPerFoot+(double)t.Frm+(double)t.Subf/(double)100.0)/((double)GetTctBin(mFilmFpsTct));
    if (t.Neg) dval=-dval;
    SetVal(dval);
  }

  public long ConvertValToFrm(TimeCodeData t)
  {
    // Example with a bin of 25: 2.5 s gives 2*25 + 12 = 62 frames; the sign stays in t.Neg.
    return(ConvertValToSecFrm(t)*(long)GetTctBin(mFpsTct)+(long)t.Frm);
  }

  public long ConvertValToFilmFrm(TimeCodeData t)
  {
    return(ConvertValToFilmSecFrm(t)*(long)GetTctBin(mFilmFpsTct)+(long)t.Frm);
  }

  public long GetSampleIndex()
  {
	//Add half a sample to keep rounding errors from creeping in.
	return ((long)(GetVal() * mSamplesPerSec + 0.5));
  }
  
  //The modulus function does not respect negative sign
  //So this is an attempt to respect negative sign.
  public long GetSampleIndexRespectNegative()
  {
	double rVal = GetVal();
	// The same 12-hour wrap as ConvertValToSecFrm, applied before scaling so the sample index
	// keeps its sign.
	if(mUser12Hr)
	{
	  double val_24hrs=Get24HrsVal();
	  if (rVal > val_24hrs/2.0) rVal -= val_24hrs;
	}
	//Add half a sample to keep rounding errors from creeping in.
	return ((long)(rVal * mSamplesPerSec + 0.5));
  }

  public void CopyVal(TimeCode t)
  {
	SetVal(t.GetVal());
  }

  public void CopyUserVal(TimeCode t)
  {
    // When footage is enabled, t is brought to this instance's local-zero state before copying:
    // the local zero is added if only this side is adjusted and subtracted if only t is, which
    // changes t itself.
    if (mFootageEnabled)
    {
      if (mUserLocalZero)
      {
        if (!t.GetUserZeroAdj()) t.Add(t.mLocalZero);
      }
      else
      {
        if (t.GetUserZeroAdj()) t.Minus(t.mLocalZero);
      }
    }
    SetVal(t.GetVal());
  }

  public FeetFramesData ToFeetFramesData()
  {
    TimeCodeData  tctd=ToFilmTimeCodeData();
    FeetFramesData temp=new FeetFramesData();
    // Example: 197 film frames at 16 frames per foot split into 12 feet 5 frames; the subframes
    // and sign come from the film record.
    long frames=ConvertValToFilmFrm(tctd);
    temp.Feet=frames/(long)mFramesPerFoot;
    temp.Frm=(int)(frames-temp.Feet*(long)mFramesPerFoot);
    temp.Subf=tctd.Subf;
    temp.Neg=tctd.Neg;
    return(temp);
  }

  public boolean GetUser12Hour() { return(mUser12Hr);}
  public void SetUser12Hour(boolean U12Hr) { mUser12Hr = U12Hr;}
  public void Add(TimeCode t) { SetVal(GetVal() + t.GetVal());}
  public void Minus(TimeCode t) { SetVal(GetVal() - t.GetVal());}
  public void Inc() {SetVal(GetVal() + OneFrame());}
  public void Dec() {SetVal(GetVal() - OneFrame());}

  public boolean Equal(TimeCode fc, TimeCode lc)
  {
	// Both values are counted in whole frames at this instance's rate code, so two values within
	// the same frame compare equal.
	long tct1=TotalFramesCompare(fc);
    long tct2=TotalFramesCompare(lc);
    if( tct1== tct2) return(true);
    else return(false);
  }

  public boolean LessThan(TimeCode fc, TimeCode lc)
  {
	long tct1=TotalFramesCompare(fc);
    long tct2=TotalFramesCompare(lc);
    if( tct1< tct2) return(true);
    else return(false);
  }

  public long TotalFramesCompare(TimeCode src)
  {
	TimeCodeData t = new TimeCodeData();
	// Works on a copy, so the rate code of src is not changed.
	TimeCode tmp = new TimeCode(src);
	tmp.SetFpsTct(GetFpsTct());
	long frames = tmp.ConvertValToFrm(t);
	return(t.Neg ? -frames : frames);
  }

  /**
   * Sets the same flag that SubframesEnabled and ToggleSubfEntry use.
   */
  public void SetSubfDisplayReq(boolean b_EnableSubf){mSubfEnabled=b_EnableSubf;}
  public boolean GetSubfDisplayReq(){ return(mSubfEnabled);}
  public byte GetDisplayMode() { return(mDisplayMode);}
  public void SetDisplayMode(byte dispmode) { mDisplayMode=dispmode;}
}
