package com.ixtalin.Utility.GUI;

import com.ixtalin.TimeCode.TimeCode;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * Timecode entry field that reports committed values to its listener in samples, using a TimeCode
 * shared with other fields.
 */
public class TimeCodeTextField
 extends JTextField
 implements ActionListener {

	private TimeCode m_conv_timecode;
	private boolean m_set_in_progress;
	private TimeCodeTextFieldListener m_listener;
	private boolean m_immediate_commit;
	static final int c_read_seg_feet = 0;
	static final int c_read_seg_frames = 0;
	static final int c_read_seg_subframes = 0;

	public TimeCodeTextField(
		long in_samples,
		TimeCodeTextFieldListener listener,
		TimeCode in_time_code,
		boolean immediate_commit,
		Font calc_font
		) {
		super();

		m_listener = listener;
		m_set_in_progress = false;
		m_immediate_commit = immediate_commit;

		setMargin( new Insets( 2, 4, 2, 4 ) );

		setColumns( 10 );

		m_conv_timecode = in_time_code;
		// This overwrites whatever the shared TimeCode held.
		m_conv_timecode.Set( in_samples );

		// setText marks this as an internal change, so the initial text does not reach the
		// listener.
		setText( m_conv_timecode.toString() );

		addActionListener( this );

		setFont( calc_font );
	}

	public boolean IsImmediateCommit() {
		return m_immediate_commit;
	}

	/**
	 * JTextField's constructor calls this before the fields above are assigned; the document only
	 * keeps the reference.
	 */
	protected Document createDefaultModel() {
		return new TimeCodeDocument( this );
	}

	public void TextChanged() {
		// ignore value changes originating from class, only respond
		// to user keystrokes
		if ( m_set_in_progress ) return;

		// behavior depends on current display mode
		// (1 is hours:minutes:seconds:frames)
		if ( m_conv_timecode.GetDisplayMode() == 1 ) {
			ProcessTextChangedHMSFS();
		} else { // feet-frames display mode
			ProcessTextChangedFeetFrames();
		}
	}

	/**
	 * Rewrites any typed text as fixed-width HH:MM:SS:FF, adding .SS when subframes are enabled.
	 * Example without subframes: 12345 pads to 00012345 and shows 00:01:23:45.
	 */
	private void ProcessTextChangedHMSFS() {
		int i;
		String timecode_string = getText();
		char[] timecode_string_array = timecode_string.toCharArray();
		boolean minus_sign_present = false;
		boolean plus_sign_present = false;
		int string_len = timecode_string.length();
		int num_segments;
		// num_segments counts separators: 3 gives 8 digits and 11 characters, 4 gives 10 digits
		// and 14 characters.
		if ( m_conv_timecode.SubframesEnabled() ) {
			num_segments = 4;
		} else {
			num_segments = 3;
		}

		// remember where the caret is
		int caret_location = getCaretPosition();

		// recreate original cursor location based on this
		// array index, initially the end of the array
		int caret_index;
		int digit_count = 0;

		// count number of digits
		for ( i = 0; i < string_len; i++ ) {
			if (
			 timecode_string_array[i] >= 0x30
			 && timecode_string_array[i] <= 0x39
			 ) {
				digit_count++;
			} else if ( timecode_string_array[i] == 0x2D ) { // minus sign
				minus_sign_present = true;
			} else if ( timecode_string_array[i] == 0x2B ) { // plus sign
				plus_sign_present = true;
			}
		}

		// only plus or minus sign may appear,
		// plus sign takes precedence
		if ( plus_sign_present ) minus_sign_present = false;

		// determine size of model field string
		int model_len = num_segments * 2 + 2;
		char[] model_array = new char[model_len];

		// keep cursor at end of string unless
		// we decided to change it first
		caret_index = model_len;
		
		int input_index = 0;
		int output_index = 0;

		// get at least proper number of digits,
		// by padding with digits on the left
		// if necessary
		if ( digit_count < model_len ) {
			for ( i = 0; i < ( model_len - digit_count ); i++ ) {
				model_array[output_index++] = 0x30;
			}
		} else { // ( digit_count > model_len )
			// if we have to drop digits to get a correct number,
			// send the loose digits to the bit bucket, from left to
			// right.
			while ( digit_count > model_len ) {
				// Surplus digits are dropped from the left; nine digits with model_len 8 lose the
				// first.
				if (
				 timecode_string_array[input_index] >= 0x30
				 && timecode_string_array[input_index] <= 0x39
				 ) {
					digit_count--;
				}
				input_index++;
			}
		}

		// at this point, output index points to first
		// position in model_array with data to be filled
		// in, and input index points to the first index
		// in timecode_string_array which possibly has data
		// for the output array

		// there are either the same number of digits left
		// in input array to be put in output array, or there
		// will be defaults required at the end

		// put loose digits in field

		for ( ; output_index < model_len; output_index++ ) {
			// skip to next digit in timecode string
			// updating cursor position information in
			// the meatime
			while (	input_index < string_len ) {
				// Non-digits are skipped. A caret sitting on one maps to the next digit's model
				// position.
				if (	timecode_string_array[input_index] >= 0x30
					&&	timecode_string_array[input_index] <= 0x39 ) {
					break;
				} else if ( input_index == caret_location ) {
					caret_index = output_index;
				}
				input_index++;
			}

			if ( input_index < string_len ) {
				model_array[output_index] = timecode_string_array[input_index];
			} else {
				// model_array[output_index] has already been initialized
				// to all zeroes
			}

			if ( input_index == caret_location ) {
				caret_index = output_index;
			}

			input_index++;
		}

		// calculate field length for string to display,
		// digits plus one separator per segment
		int display_len = num_segments * 3 + 2;
		char[] display_array = new char[display_len];

		// keep cursor at end of string unless
		// we decided to change it
		int display_caret_index = display_len;

		input_index = 0;
		output_index = 0;
		int segment_num = 0;

		for ( output_index = 0; output_index < display_len; output_index++ ) {
			// Every third display position is a separator: ':' normally, ',' before frames in drop
			// frame, '.' before subframes.
			if ( ( output_index % 3 ) == 2 ) {
				segment_num++;
				if ( segment_num == 4 ) {
					display_array[output_index] = '.';
				} else if (
				 segment_num == 3 &&
				 m_conv_timecode.IsDropFrame()
				 ) {
					display_array[output_index] = ',';
				} else {
					display_array[output_index] = ':';
				}
				// Steps past the separator so the digit lands after it.
				output_index++;
			}

			display_array[output_index] = model_array[input_index];

			if ( input_index == caret_index ) {
				display_caret_index = output_index;
				// don't put the cursor in front of digit separatators
				if (     output_index > 0
					 &&	(    ( display_array[ output_index - 1 ] == '.' )
						   ||	( display_array[ output_index - 1 ] == ',' )
						   ||	( display_array[ output_index - 1 ] == ':' )
						   )
					 ) {
					// Puts the caret before the separator instead of just after it.
					display_caret_index = output_index - 1;
				}
			}

			input_index++;
		}

		// Plus overrides minus. A minus is written back in front and the caret moves one place
		// right.
		if ( !minus_sign_present ) {
			// display the string which was created
			setText( new String( display_array ) );
		} else {
			// insert a minus sign at the beginning of the string
			// and display the string which was created
			setText( new StringBuffer( "-" ).append( new String( display_array ) ).toString() );
			// update caret index for the added minus sign
			display_caret_index++;
		}

		setCaretPosition( display_caret_index );
	}

	/**
	 * Same scheme for feet-frames: 6 feet digits, a space, 2 frame digits, plus a space and 2
	 * subframe digits when enabled. Example: 1234 shows as 000012 34.
	 */
	private void ProcessTextChangedFeetFrames() {
		int i;
		String timecode_string = getText();
		char[] timecode_string_array = timecode_string.toCharArray();
		boolean minus_sign_present = false;
		boolean plus_sign_present = false;
		int string_len = timecode_string.length();
		int num_segments;
		if ( m_conv_timecode.SubframesEnabled() ) {
			num_segments = 2;
		} else {
			num_segments = 1;
		}

		// remember where the caret is
		int caret_location = getCaretPosition();

		// recreate original cursor location based on this
		// array index, initially the end of the array
		int caret_index;
		int digit_count = 0;

		// count number of digits
		for ( i = 0; i < string_len; i++ ) {
			if (
			 timecode_string_array[i] >= 0x30
			 && timecode_string_array[i] <= 0x39
			 ) {
				digit_count++;
			} else if ( timecode_string_array[i] == 0x2D ) { // minus sign
				minus_sign_present = true;
			} else if ( timecode_string_array[i] == 0x2B ) { // plus sign
				plus_sign_present = true;
			}
		}

		// only plus or minus sign may appear,
		// plus sign takes precedence
		if ( plus_sign_present ) minus_sign_present = false;

		// determine size of model field string
		int model_len = num_segments * 2 + 6;
		char[] model_array = new char[model_len];

		// keep cursor at end of string unless
		// we decided to change it first
		caret_index = model_len;
		
		int input_index = 0;
		int output_index = 0;

		// get at least proper number of digits,
		// by padding with digits on the left
		// if necessary
		if ( digit_count < model_len ) {
			for ( i = 0; i < ( model_len - digit_count ); i++ ) {
				model_array[output_index++] = 0x30;
			}
		} else { // ( digit_count > model_len )
			// if we have to drop digits to get a correct number,
			// send the loose digits to the bit bucket, from left to
			// right.
			while ( digit_count > model_len ) {
				if (
				 timecode_string_array[input_index] >= 0x30
				 && timecode_string_array[input_index] <= 0x39
				 ) {
					digit_count--;
				}
				input_index++;
			}
		}

		// at this point, output index points to first
		// position in model_array with data to be filled
		// in, and input index points to the first index
		// in timecode_string_array which possibly has data
		// for the output array

		// there are either the same number of digits left
		// in input array to be put in output array, or there
		// will be defaults required at the end

		// put loose digits in field

		for ( ; output_index < model_len; output_index++ ) {
			// skip to next digit in timecode string
			// updating cursor position information in
			// the meatime
			while (	input_index < string_len ) {
				if (	timecode_string_array[input_index] >= 0x30
					&&	timecode_string_array[input_index] <= 0x39 ) {
					break;
				} else if ( input_index == caret_location ) {
					caret_index = output_index;
				}
				input_index++;
			}

			if ( input_index < string_len ) {
				model_array[output_index] = timecode_string_array[input_index];
			} else {
				// model_array[output_index] has already been initialized
				// to all zeroes
			}

			if ( input_index == caret_location ) {
				caret_index = output_index;
			}

			input_index++;
		}

		// calculate field length for string to display,
		// digits plus one separator per segment
		int display_len = num_segments + model_len;
		// 9 characters without subframes, 12 with.
		char[] display_array = new char[display_len];

		// keep cursor at end of string unless
		// we decided to change it
		int display_caret_index = display_len;

		input_index = 0;
		output_index = 0;

		for ( output_index = 0; output_index < display_len; output_index++ ) {
			// separate feet and frames sections
			if ( output_index == ( display_len - 3 ) ) {
				// With subframes the spaces fall at positions 6 and 9 of 12; without, at 6 of 9.
				display_array[output_index++] = ' ';
			}
			// with subframes, also separate the subframes section
			if ( num_segments == 2 ) {
				if ( output_index == ( display_len - 6 ) ) {
					display_array[output_index++] = ' ';
				}
			}
			// display one byte in all cases
			display_array[output_index] = model_array[input_index];

			// move the cursor if necessary
			if ( input_index == caret_index ) {
				display_caret_index = output_index;
				// don't put the cursor in front of digit separatators or
				// feet and frames separator
				if (     output_index > 0
					 &&	(    ( display_array[ output_index - 1 ] == '.' )
							||   ( display_array[ output_index - 1 ] == ' ' )
						   )
					 ) {
					display_caret_index = output_index - 1;
				}
			}

			input_index++;
		}

		if ( !minus_sign_present ) {
			// display the string which was created
			setText( new String( display_array ) );
		} else {	
			// insert a minus sign at the beginning of the string
			// and display the string which was created
			setText( new StringBuffer( "-" ).append( new String( display_array ) ).toString() );
			// update caret index for the added minus sign
			display_caret_index++;
		}

		setCaretPosition( display_caret_index );
	}

	// for overriding behavior built into superclass
	public void setText( String new_timecode_string ) {
		// ignore change in all cases about to happen,
		// which is about to be done for the purpose
		// of putting good data into the display
		m_set_in_progress = true;
		// super.setText calls TimeCodeDocument.insertString; the flag makes TextChanged and Commit
		// return at once, which also stops reformatting from recursing.
		super.setText( new_timecode_string );
		m_set_in_progress = false;
	}

	/**
	 * Return commits even fields that do not commit on each keystroke.
	 */
	public void actionPerformed( ActionEvent event ) {
		// happens on RETURN keystroke
		
		Commit();
	}

	public void Commit() {
		// ignore this callback on any of the setText()
		// calls setup right below
		if ( m_set_in_progress ) return;

		// reformat the text before reading it
		TextChanged();

		long samples;
		// TextChanged has just written a non-empty string, so charAt(0) is valid.
		String timecode_string = getText();
		// allow negative values to be read
		if ( timecode_string.charAt(0) != 0x2D ) {
			// positive values are read as they are
			m_conv_timecode.Set( timecode_string );
		} else {
			// negative values are read in 12-hour mode
			m_conv_timecode.SetUser12Hour( true );
			// A leading minus is parsed in 12-hour mode, which is switched off again afterwards
			// because the TimeCode is shared.
			m_conv_timecode.Set( timecode_string );
		}
		// get values from calculator code
		samples = m_conv_timecode.GetSampleIndexRespectNegative();
		// reset 12-hour mode
		if ( timecode_string.charAt(0) == 0x2D ) {
			m_conv_timecode.SetUser12Hour( false );
		}

		// notify listener we have a change
		m_listener.TimeCodeTextFieldTimeCodeEntered( this, samples );
	}
}
