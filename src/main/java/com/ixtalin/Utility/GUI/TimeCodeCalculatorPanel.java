package com.ixtalin.Utility.GUI;

import com.ixtalin.TimeCode.TimeCode;
import com.ixtalin.TimeCode.TimeCodeData;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

// TO DO: very limited scope adjusting of feet-frames.  Just
// adds an arbitrary offset of the local zero to the absolute count,
// but for some things, may be better to reverse that.  "time" difference
// should remain constant but "feet" shouldn't go negative.
public class TimeCodeCalculatorPanel
 extends JPanel
 implements TimeCodeTextFieldListener, ActionListener {

	// maintain single copies of fonts for fast updating
	static private Font m_standard_font;
	static private Font m_simple_on_mac_font;
	// constants to use when checking command strings
    static final private String c_plus = "+";
    static final private String c_minus = "-";
	// Checkbox for show subframes
	static final private String c_show_feet_frames = "Show feet-frames";
	static final private String c_show_subframes = "Show subframes";
	// TimeCode object for converting results
	private TimeCode m_conv_timecode;
	// text fields
	private TimeCodeTextField m_timecode_1;
	private long m_samples_1 = 0;
	private TimeCodeTextField m_timecode_2;
	private long m_samples_2 = 0;
	private TimeCodeTextField m_timecode_result;
    private TextLabel m_operation_label;
	private boolean m_add_selected;
	private TextLabel m_result_label;
	// for choosing timecode types
	private JComboBox m_timecode_type_menu;
	static final private String[] c_timecode_type_strings = {
		"30ND",
		"30DF",
		"25/25",
		"24/24",
		"29ND",
		"29DF"
	};
	static final private int[] c_timecode_types = {
		0,
		1,
		2,
		3,
		4,
		5
	};
	// for choosing audio sampling rate
	private JComboBox m_sample_rate_menu;
	static final private String[] c_sample_rate_strings = {
		"42294 (44x23/25)",
		"42336 (44x24/25)",
		"44056 (44100-)",
		"44100",
		"44144 (44100+)",
		"45938 (44x25/24)",
		"45983 (44x25/23)",
		"46034 (48x23/25)",
		"46080 (48x24/25",
		"47952 (48000-)",
		"48000",
		"48048 (48000+)",
		"50000 (48x25/24)",
		"50050 (48x25/23)"
	};
	// This table converts timecode and contains position in
	// sample rate menu to a fractional samples/sec rate
	// first subscript is TimeCode type, 0-5:
	//   00 = 30ND, 01 = 30DF, 02 = 25/25, 03 = 24/24, 04 = 29ND, 05 = 29DF
	// Second subscript is menu position of sample rate, 0-13:
	//   00 = 44x23/25,  01 = 44x24/25,  02 = 44100-,    03 = 44100,
	//   04 = 44100+,    05 = 44x25/24,  06 = 44x25/23,  07 = 48x23/25
	//   08 = 48x24/25,  09 = 48000-,    10 = 48000,     11 = 48000+
	//   12 = 48x25/24   13 = 48x25/23
	static final private double[][] c_samp_sec_vals = {
		{
			42293.68421052631,
			42336,
			44055.91836734694,
			44100,
			44144.117647058825,
			45937.5,
			45983.41463414634,
			46033.95348837209,
			46080,
			47952,
			48000,
			48048,
			50000,
			50050
		},
		{
			42293.68421052631,
			42336,
			44055.91836734694,
			44100,
			44144.117647058825,
			45937.5,
			45983.41463414634,
			46033.95348837209,
			46080,
			47952,
			48000,
			48048,
			50000,
			50050
		},
		{
			42293.75,
			42336,
			44055.95238095238,
			44100,
			44144.117647058825,
			45937.5,
			45983.333333333336,
			46033.96226415094,
			46080,
			47952.04081632653,
			48000,
			48048,
			50000,
			50050
		},
		{
			42293.71428571428,
			42336,
			44056,
			44100,
			44144,
			45937.5,
			45983.23809523809,
			46033.95918367347,
			46080,
			47952,
			48000,
			48048,
			50000,
			50050
		},
		{
			42336,
			42378.333333333336,
			44100,
			44144.117647058825,
			44188.23529411765,
			45983.41463414634,
			46029.41176470588,
			46080,
			46126.07142857143,
			48000,
			48048,
			48096,
			50050,
			50100
		},
		{
			42336,
			42378.333333333336,
			44100,
			44144.117647058825,
			44188.23529411765,
			45983.41463414634,
			46029.41176470588,
			46080,
			46126.07142857143,
			48000,
			48048,
			48096,
			50050,
			50100
		}
	};
	// controls
	private JCheckBox m_show_subframes_box;
	private JCheckBox m_show_feet_frames_box;
	private TimeCodeTextField m_timecode_local_zero;
	private long m_local_zero;
	// flag : has static font information been initialized
	static private boolean m_font_initialized = false;

	public TimeCodeCalculatorPanel(
		TimeCode in_time_code,
		boolean init_show_subframes,
		boolean init_show_footage
		) {

		Color color = new Color( 204, 204, 204 );
		this.setBackground( color );

		if ( !m_font_initialized ) {
			// get a standard set of fonts
			int standard_font_size = getFont().getSize();
			m_standard_font = new Font( "Dialog", Font.PLAIN, standard_font_size );

			// get the simple SansSerif font
			m_simple_on_mac_font =
			 new Font( "SansSerif", Font.PLAIN, standard_font_size );

			m_font_initialized = true;
		}

		// initialize TimeCode
		m_conv_timecode = new TimeCode( in_time_code );
		m_conv_timecode.SetSubfDisplayReq( init_show_subframes );
		// display mode 2 is feet-frames, 1 is hours:minutes:seconds:frames
		m_conv_timecode.SetDisplayMode(
		 ( init_show_footage
		   ? (byte) 2
		   : (byte) 1
		   )
		 );

		m_conv_timecode.SetFootageEnabled( init_show_footage );
		m_conv_timecode.SetUserZeroAdj( false );
		m_conv_timecode.SetUser12Hour( false );

		m_local_zero = in_time_code.GetLocalZero().GetSampleIndex();
		// start using current offset until changed by user
		m_conv_timecode.GetLocalZero().Set( m_local_zero );

		// lay out the calculator controls in a grid
		this.setLayout( new GridBagLayout() );
		GridBagConstraints c = new GridBagConstraints();

		c.gridheight = 1; // always takes up one grid y
		c.weightx = 0.0; // always let it decide how to resize
		c.weighty = 0.0; // always let it decide how to resize
		c.fill = GridBagConstraints.BOTH; // always fill cell
		c.insets = new Insets( 4, 4, 0, 4 ); // for separation from others

		// first row
		m_timecode_1 =
		 new TimeCodeTextField(
		  0,
		  this,
		  m_conv_timecode,
		  true,
		  m_simple_on_mac_font
		  );

		c.gridx = 1;
		c.gridy = 0;
		c.gridwidth = 2;
		this.add( m_timecode_1, c );

		JComponent j = new JPanel();
		c.gridx += 2;
		j.setBackground( color );
		this.add( j, c );

		// second row
		m_operation_label = new TextLabel( c_plus, m_standard_font );
		m_add_selected = true;
		c.gridx = 0;
		c.gridy++;
		c.gridwidth = 1;
		this.add( m_operation_label, c );

		m_timecode_2 =
		 new TimeCodeTextField(
		  0,
		  this,
		  m_conv_timecode,
		  true,
		  m_simple_on_mac_font
		  );

		c.gridx++;
		c.gridwidth = 2;
		this.add( m_timecode_2, c );

		AbstractButton plus_button =
		 new LabelCommandButton( c_plus, this, m_standard_font );

		c.gridx += 2;
		c.gridwidth = 1;
		c.insets = new Insets( 4, 4, 0, 0 ); // for separation from others
		Insets null_insets = new Insets( 0, 2, 0, 2 );
		plus_button.setMargin( null_insets );
		this.add( plus_button, c );

		AbstractButton minus_button =
		 new LabelCommandButton( c_minus, this, m_standard_font );

		c.gridx++;
		c.insets = new Insets( 4, 0, 0, 4 ); // for separation from others
		minus_button.setMargin( null_insets );
		this.add( minus_button, c );

		// third row
		c.gridx = 0;
		c.gridy++;
		c.insets = new Insets( 4, 4, 0, 4 ); // for separation from others
		TextLabel result_label = new TextLabel( "=", m_standard_font );
		this.add( result_label, c );

		m_timecode_result =
		 new TimeCodeTextField(
		  0,
		  this,
		  m_conv_timecode,
		  false,
		  m_simple_on_mac_font
		  );

		c.gridx++;
		c.gridwidth = 2;
		this.add( m_timecode_result, c );

		j = new JPanel();
		c.gridx += 2;
		j.setBackground( color );
		this.add( j, c );

		// fourth row
		c.gridx = 0;
		c.gridy++;
		TextLabel tc_type_label = new TextLabel( "Timecode type: ", m_standard_font );
		this.add( tc_type_label, c );

		m_timecode_type_menu = new JComboBox( c_timecode_type_strings );
		c.gridx += 2;
		c.gridwidth = 3;
		m_timecode_type_menu.setFont( m_standard_font );
		// set menu to correct value to start
		int current_fps = m_conv_timecode.GetFpsTct();
		int i;
		for ( i = 0; i < 6; i++ ) {
			if ( current_fps == c_timecode_types[i] ) {
				break;
			}
		}
		m_timecode_type_menu.setSelectedIndex( i );
		m_timecode_type_menu.addActionListener( this );
		this.add( m_timecode_type_menu, c );

		// fifth row
		c.gridx = 0;
		c.gridy++;
		c.gridwidth = 2;
		TextLabel rate_label = new TextLabel( "Sample rate: ", m_standard_font );
		this.add( rate_label, c );

		m_sample_rate_menu = new JComboBox( c_sample_rate_strings );
		c.gridx += 2;
		c.gridwidth = 3;
		m_sample_rate_menu.setFont( m_standard_font );
		// set menu to the nearest value to start
		double current_rate = m_conv_timecode.GetSamplesPerSec();
		int n = 0;
		for ( int k = 1; k < 14; k++ ) {
			if ( Math.abs( c_samp_sec_vals[i][k] - current_rate ) < Math.abs( c_samp_sec_vals[i][n] - current_rate ) ) {
				n = k;
			}
		}
		m_sample_rate_menu.setSelectedIndex( n );
		m_sample_rate_menu.addActionListener( this );
		this.add( m_sample_rate_menu, c );

		// sixth row
		m_show_subframes_box =
		 new JCheckBox(
		  c_show_subframes,
		  init_show_subframes
		  );

		c.gridx = 0;
		c.gridy++;
		c.gridwidth = 5;
		m_show_subframes_box.setFont( m_standard_font );
		m_show_subframes_box.setForeground( Color.black );
		m_show_subframes_box.setActionCommand( c_show_subframes );
		m_show_subframes_box.addActionListener( this );
		this.add( m_show_subframes_box, c );

		// seventh row
		m_show_feet_frames_box =
		 new JCheckBox(
		  c_show_feet_frames,
		  init_show_footage
		  );

		c.gridy++;
		m_show_feet_frames_box.setFont( m_standard_font );
		m_show_feet_frames_box.setForeground( Color.black );
		m_show_feet_frames_box.setActionCommand( c_show_feet_frames );
		m_show_feet_frames_box.addActionListener( this );
		this.add( m_show_feet_frames_box, c );

		// eighth row -- display/change local zero
		c.gridx = 0;
		c.gridy++;
		c.gridwidth = 2;
		c.insets = new Insets( 4, 4, 4, 4 ); // for separation from others
		TextLabel local_zero_label = new TextLabel( "Time: ", m_standard_font );
		this.add( local_zero_label, c );

		m_timecode_local_zero =
		 new TimeCodeTextField(
		  m_local_zero,
		  this,
		  m_conv_timecode,
		  true,
		  m_simple_on_mac_font
		  );

		c.gridx += 2;
		c.gridwidth = 3;
		this.add( m_timecode_local_zero, c );
	}

	public void TimeCodeTextFieldTimeCodeEntered(
		TimeCodeTextField control,
		long samples ) {

		if ( control == m_timecode_1 ) {
			// compensate for local zero
			// NOTE: this has some interesting consequences for
			// NTSC 30DF, where there are 18 exceptions, even if
			// values are integers.  Must use fixing flags and things to
			// work correctly with onscreen values.
			if ( m_conv_timecode.GetFootageEnabled() ) {
				samples = samples + m_local_zero;
			}
			m_samples_1 = samples;
			DoMathOperation();
		} else if ( control == m_timecode_2 ) {
			m_samples_2 = samples;
			DoMathOperation();
		} else if ( control == m_timecode_result ) {
			DoMathOperation();
		} else if ( control == m_timecode_local_zero ) {
			m_local_zero = samples;
			// changing TimeCode local zero
			m_conv_timecode.GetLocalZero().Set( samples );
			if ( !m_conv_timecode.GetFootageEnabled() ) return;
			// if in footage mode, change values of other fields to
			// match change of local zero.  All the timecodes will
			// have the same time elapsed from the new base point if
			// it makes sense for their timecode rate, though in NTSC
			// values will sometimes be skipped so that that feet and
			// frames values stay correct even when the time elapsed
			// doesn't match.

			// change m_timecode_1
			m_conv_timecode.SetUserZeroAdj( true );
			m_conv_timecode.Set( m_samples_1 );
			m_timecode_1.setText( m_conv_timecode.toString() );
			m_conv_timecode.SetUserZeroAdj( false );

			// change m_timecode_2
			m_conv_timecode.Set( m_samples_2 );
			m_timecode_2.setText( m_conv_timecode.toString() );

			// change result
			DoMathOperation();
		}
	}

	public void actionPerformed( ActionEvent event ) {
		String command = event.getActionCommand();

		if ( command.equals( c_plus ) ) {
			// Plus button was pressed
			m_operation_label.setText( command );
			m_add_selected = true;
			DoMathOperation();
		} else if ( command.equals( c_minus ) ) {
			// Minus button was pressed
			m_operation_label.setText( command );
			m_add_selected = false;
			DoMathOperation();
		} else if ( command.equals( c_show_subframes ) ) {
			// must have been checkbox for showing/hiding subframes
			boolean show_subframes_requested = m_show_subframes_box.isSelected();
			m_conv_timecode.SetSubfDisplayReq( show_subframes_requested );
			// update the numbers if needed
			RedisplayAll();
		} else if ( command.equals( c_show_feet_frames ) ) {
			// must have been checkbox for showing/hiding
			// feet-frames footage values
			boolean show_feet_frames = m_show_feet_frames_box.isSelected();
			m_conv_timecode.SetDisplayMode(
			 ( show_feet_frames
			   ? (byte) 2
			   : (byte) 1
			   )
			 );

			m_conv_timecode.SetFootageEnabled( show_feet_frames );
			// update the numbers if needed
			RedisplayAll();
		} else {
			// if event source is either of the popup menus, respond
			Object event_source = event.getSource();
			if (    event_source == m_timecode_type_menu
				 || event_source == m_sample_rate_menu ) {
				int timecode_type_index = m_timecode_type_menu.getSelectedIndex();
				int sample_rate_index = m_sample_rate_menu.getSelectedIndex();
				double sample_rate =
				 c_samp_sec_vals[timecode_type_index][sample_rate_index];

				m_conv_timecode.SetSamplesPerSec( sample_rate );
				m_conv_timecode.SetFpsTct( timecode_type_index );
				// change for local zero also
				TimeCode local_zero = m_conv_timecode.GetLocalZero();
				local_zero.SetSamplesPerSec( sample_rate );
				local_zero.SetFpsTct( timecode_type_index );
				// update the numbers
				RedisplayAll();
			}
		}
	}

	// Perform running calculation
	public void DoMathOperation() {
		// in footage mode, compensating for local zero offset
		// leads to strange results for NTSC 30DF, where
		// 18 elapsed times don't have valid values

		long val_1 = m_samples_1;
		if ( m_conv_timecode.GetFootageEnabled() ) {
			val_1 = val_1 - m_local_zero;
		}
		long val_2 = m_samples_2;
		long result;

		if ( m_add_selected ) {
			result = val_1 + val_2;
		} else {
			result = val_1 - val_2;
		}

		// if in footage mode, compensate for actual local zero offset
		if ( m_conv_timecode.GetFootageEnabled() ) {
			result += m_local_zero;
		}

		// push result to TimeCode code
		m_conv_timecode.Set( result );
		m_conv_timecode.SetUserZeroAdj( true );
		m_timecode_result.setText( m_conv_timecode.toString() );
		m_conv_timecode.SetUserZeroAdj( false );
	}

	// change project rate information
	public void ChangeRates( double samples_sec, int fps_tct ) {
		// change TimeCodes properly
		m_conv_timecode.SetSamplesPerSec( samples_sec );
		m_conv_timecode.SetFpsTct( fps_tct );
		// change menu selection
		int i;
		for ( i = 0; i < 6; i++ ) {
			if ( fps_tct == c_timecode_types[i] ) {
				break;
			}
		}
		m_timecode_type_menu.setSelectedIndex( i );

		int n = 0;
		for ( int k = 1; k < 14; k++ ) {
			if ( Math.abs( c_samp_sec_vals[i][k] - samples_sec ) < Math.abs( c_samp_sec_vals[i][n] - samples_sec ) ) {
				n = k;
			}
		}

		m_sample_rate_menu.setSelectedIndex( n );

		// redisplay all values
		RedisplayAll();
	}

	// change the local zero
	public void ChangeLocalZero( TimeCodeData new_local_zero ) {
		// save absolute value in TimeCode
		m_conv_timecode.Set( new_local_zero );
		m_local_zero = m_conv_timecode.GetSampleIndex();
		// change the local zero in TimeCode
		// make it match absolute value so that
		// displayed value will be zero
		m_conv_timecode.GetLocalZero().Set( m_local_zero );
		// redisplay all values
		RedisplayAll();
	}

	public void RedisplayAll() {
		// change m_timecode_1
		m_conv_timecode.SetUserZeroAdj( true );
		m_conv_timecode.Set( m_samples_1 );
		m_timecode_1.setText( m_conv_timecode.toString() );
		m_conv_timecode.SetUserZeroAdj( false );

		// change m_timecode_2
		m_conv_timecode.Set( m_samples_2 );
		m_timecode_2.setText( m_conv_timecode.toString() );

		// change local zero
		m_conv_timecode.Set( m_local_zero );
		m_timecode_local_zero.setText( m_conv_timecode.toString() );

		// change result
		DoMathOperation();
	}
}
