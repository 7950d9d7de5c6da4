package com.ixtalin.TimeCode;

final class FeetFramesDataUtil
{
	/**
	 * Carries in place and returns t; Neg is untouched. With 16 frames per foot, 1 ft 17 fr 250
	 * sub becomes 2 ft 3 fr 50 sub.
	 */
	static public FeetFramesData Fix(FeetFramesData t, int fpsCode)
	{
	  //Get Absolute Value els this code tries to proceses negative number
	  //in a wrong way.
	  t.Feet=Math.abs(t.Feet);
	  t.Frm=Math.abs(t.Frm);
	  t.Subf=Math.abs(t.Subf);
	  
	  while (t.Subf>=100)
	  {
	    t.Subf-=100;
	    t.Frm++;
	  }
	  
	  // At a zero fpsCode this loop never ends.
	  while (t.Frm >= fpsCode)
	  {
	    t.Frm -= fpsCode;
	    t.Feet++;
	  }
	  return(t);
	}
}
