/*
 * Checks TimeCode at each rate code: its strings, drop-frame counting over a day, samples and
 * feet-frames, wrapping below zero and the 7-byte wire form, all at 48000 samples a second.
 */
package com.ixtalin.TimeCode;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TimeCodeTest
{
	@Test
	void StringsRoundTripAtEveryRate()
	{
	  assertEquals("01:02:03:04", new TimeCode("01:02:03:04", 0, 48000.0, false, false).toString());
	  assertEquals("01:02:03:24", new TimeCode("01:02:03:24", 2, 48000.0, false, false).toString());
	  assertEquals("01:02:03:23", new TimeCode("01:02:03:23", 3, 48000.0, false, false).toString());
	  TimeCode df = new TimeCode("00:01:00,02", 1, 48000.0, false, false);
	  // Drop frame: 60 s of 30 labels plus frame 2 is 1802 labels, less the 2 skipped in minute 1,
	  // gives frame 1800.
	  assertEquals(1800, df.ConvertValToFrm(new TimeCodeData()));
	  assertEquals("00:01:00,02", df.toString());
	  //The skipped labels ;00 and ;01 move to ;02.
	  assertEquals("00:01:00,02", new TimeCode("00:01:00,00", 5, 48000.0, false, false).toString());
	  assertEquals("00:10:00,00", new TimeCode("00:10:00,00", 1, 48000.0, false, false).toString());
	  assertEquals("00:00:01:10.50", new TimeCode("00:00:01:10.50", 0, 48000.0, false, true).toString());
	}

	@Test
	void DropFrameCountsFramesAcrossTheDay()
	{
	  TimeCode tc = new TimeCode(0, 48000.0, false, false);
	  tc.SetFpsTct(1);
	  // 17982 frames are ten drop-frame minutes, so the label lands on minute 10, whose ;00 is not
	  // skipped.
	  tc.SetVal(17982.0 / 30.0);
	  assertEquals("00:10:00,00", tc.toString());
	  tc.SetVal(2589407.0 / 30.0);
	  assertEquals("23:59:59,29", tc.toString());
	  // The drop-frame day holds 2589408 frames, so one frame past 2589407 wraps to zero.
	  tc.Inc();
	  assertEquals("00:00:00,00", tc.toString());
	}

	@Test
	void SamplesAndFeetFrames()
	{
	  // 3661.5 s is one hour, one minute and one second plus half a second, which is frame 15 at
	  // 30 fps.
	  TimeCode tc = new TimeCode(48000L * 3661 + 24000, 0, 48000.0, false, false, false);
	  assertEquals("01:01:01:15", tc.toString());
	  assertEquals(48000L * 3661 + 24000, tc.GetSampleIndex());
	  TimeCode ff = new TimeCode(new FeetFramesData(10, 8, 0, false), 3, 48000.0, (short)16, false, false, false);
	  ff.SetFilmFpsTct(3);
	  ff.SetFpsTct(3);
	  // 10 feet of 16 frames plus 8 is 168 frames, which at 24 fps is 7 s.
	  assertEquals(7.0, ff.GetVal(), 1e-9);
	  assertEquals("000010 08", ff.toString());
	}

	@Test
	void DayWrapsAndNegativeDisplay()
	{
	  TimeCode tc = new TimeCode("00:00:00:00", 0, 48000.0, false, false);
	  tc.Dec();
	  assertEquals("23:59:59:29", tc.toString());
	  // One frame at 30 fps is 48000 / 30 = 1600 samples, reported here as a signed offset below
	  // zero.
	  assertEquals(-1600, tc.GetSampleOffset());
	  tc.SetUser12Hour(true);
	  assertEquals("-00:00:00:01", tc.toString());
	  TimeCode neg = new TimeCode("-00:00:02:00", 0, 48000.0, true, false);
	  assertEquals("-00:00:02:00", neg.toString());
	}

	@Test
	void WireFormRoundTrip()
	{
	  TimeCode tc = new TimeCode("-00:01:00,02", 5, 48000.0, true, true);
	  tc.SetTimeCodeIndex(200);
	  TimeCodeData tcd = tc.ToTimeCodeData();
	  byte[] buf = new byte[7];
	  tcd.ToHybMsg(buf);
	  TimeCodeData back = new TimeCodeData(buf);
	  assertEquals(200, back.GetTimeCodeIndex());
	  assertTrue(back.Neg);
	  byte[] again = new byte[7];
	  back.ToHybMsg(again);
	  assertArrayEquals(buf, again, "a report echoes its flags byte");
	  TimeCode read = new TimeCode(back, 5, 48000.0, true, false);
	  assertEquals(0, read.GetTimeCodeIndex(), "the reader keeps its own index and display settings");
	  assertEquals("-00:01:00,02", read.toString());
	}
}
