package com.ixtalin.ViewNet;

	public class GainEvent
	{
		private long 	m_position = 0;
		private float 	m_level = 0.0F;
		private int		m_pixel_y = 0;
		private int		m_edl_height_for_pixel_y = 0;
		
		private int		m_pix_token = -1;
		
		private long	m_pix_position;
		
		// Fast operations for use in a heavy access environment
		
		public final void SetPosition(long position)
		{
			m_position = position;
			
			// Changing the token makes the next GetPixPosition recompute, unless the caller passes
			// exactly the decremented value.
			m_pix_token--;				// invalidate pix position
		}
		public final void SetLevel(float level)
		{
			m_level = level;
			
			// Zero height is the "not cached" marker, so GetPixLevel(0) returns the previously
			// cached pixel.
			m_edl_height_for_pixel_y = 0;		// invalidate pix level
		}
		public final long GetPosition()
		{
			return m_position;
		}
		public final float GetLevel()
		{
			return m_level;
		}
		
		// Pixel values are cached and recomputed only when the token
		// or height changes.
		
		public final long GetPixPosition(double pix_div_sample, int token)
		{
			if(token != m_pix_token)
			{
				// Truncates toward zero. For example, 48000 samples at 0.01 pixels per sample
				// gives 480.
				m_pix_position = (long) (m_position * pix_div_sample);
				m_pix_token = token;
			}
			
			return m_pix_position;
		}
		public final int GetPixLevel(int edl_height)
		{
			if(edl_height == m_edl_height_for_pixel_y)
			{
				return m_pixel_y;
			}
			
			m_pixel_y = (int) (m_level * edl_height);
			m_edl_height_for_pixel_y = edl_height;
			
			return m_pixel_y;
		}
	}
