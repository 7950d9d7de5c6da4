package com.ixtalin.TimeCode;

final class TimeCodeDataUtil
{
	//Drop frame labels count 30 per second but skip frames 0 and 1
	//of each minute not divisible by ten.
	static final int c_df_frames_per_min = 1798;
	static final int c_df_frames_per_10min = 17982;

	static public TimeCodeData Fix(TimeCodeData tc, int fpsCode)
	{
	  //Get Absolute Value els this code tries to proceses negative number
	  //in a wrong way.
	  TimeCodeData t=new TimeCodeData(tc);
	  t.Hrs=Math.abs(t.Hrs); t.Min=Math.abs(t.Min); t.Sec=Math.abs(t.Sec);
	  t.Frm=Math.abs(t.Frm); t.Subf=Math.abs(t.Subf);
	  t.Frm+=t.Subf/100; t.Subf%=100;
	  t.Sec+=t.Frm/fpsCode; t.Frm%=fpsCode;
	  t.Min+=t.Sec/60; t.Sec%=60;
	  t.Hrs+=t.Min/60; t.Min%=60;
	  return(t);
	}

	static public TimeCodeData DfFix(TimeCodeData tc)
	{
	  TimeCodeData t=new TimeCodeData(tc);
	  if (t.Sec==0 && t.Frm<2 && t.Min%10!=0) t.Frm=2;
	  return(t);
	}

	static public TimeCodeData DfToNdf(TimeCodeData tc)
	{
	  long total_min=(long)tc.Hrs*60+tc.Min;
	  long frames=(((long)tc.Hrs*3600+tc.Min*60+tc.Sec)*30+tc.Frm)-2*(total_min-total_min/10);
	  return(FromFrames(tc, frames));
	}

	static public TimeCodeData NdfToDf(TimeCodeData tc)
	{
	  long frames=((long)tc.Hrs*3600+tc.Min*60+tc.Sec)*30+tc.Frm;
	  long tens=frames/c_df_frames_per_10min;
	  long rem=frames%c_df_frames_per_10min;
	  frames+=18*tens;
	  if (rem>=2) frames+=2*((rem-2)/c_df_frames_per_min);
	  return(FromFrames(tc, frames));
	}

	//A copy of tc labelled with a 30 fps frame count.
	static private TimeCodeData FromFrames(TimeCodeData tc, long frames)
	{
	  TimeCodeData t=new TimeCodeData(tc);
	  t.Hrs=(int)(frames/108000); t.Min=(int)(frames/1800%60);
	  t.Sec=(int)(frames/30%60); t.Frm=(int)(frames%30);
	  return(t);
	}
}
