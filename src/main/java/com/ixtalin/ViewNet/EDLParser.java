package com.ixtalin.ViewNet;

import com.ixtalin.HybNet.HybNetPipe;

import java.io.IOException;
import java.util.Vector;

public class EDLParser
{
 // This class parses an EDL control stream coming from HybNet

 public static EDL ParseEDL(HybNetPipe edl_stream, int track_num)
 {
  String track_name = "";
  long start_time = 0;
  Vector events = new Vector();
  Vector gains = null;
  Vector mutes = null;
  String field_name;
  
  try
  {
   boolean track_name_found = false;
   boolean start_time_found = false;
   boolean event_list_found = false;
   boolean gain_list_found = false;
   boolean mute_list_found = false;
   
   do
   {
    field_name = GetFieldName(edl_stream);
    
    if (field_name != null)
    {
     // Each known top-level field may appear at most once. Unknown fields are skipped together
     // with their bracketed or braced content.
     if (field_name.equals("TKNM"))
     {
      if (track_name_found)
       throw new BadEDLException();
       
      track_name = ReadQuotedStringField(edl_stream);
      track_name_found = true;
     }
     
     else if (field_name.equals("STTM"))
     {
      if (start_time_found)
       throw new BadEDLException();
       
      start_time = ReadLongField(edl_stream);
      start_time_found = true;
     }
     
     else if (field_name.equals("EDLS"))
     {
      if (event_list_found)
       throw new BadEDLException();
       
      ReadEventListContent(edl_stream, events, track_num);
      event_list_found = true;
     }
     
     else if (field_name.equals("GNLS"))
     {
      if (gain_list_found)
       throw new BadEDLException();
       
      gains = new Vector();
      ReadGainListContent(edl_stream, gains, track_num);
      gain_list_found = true;
     }
     
     else if (field_name.equals("MULS"))
     {
      if (mute_list_found)
       throw new BadEDLException();
       
      mutes = new Vector();
      // The mute list is read by the gain-list reader, so it holds GainEvent objects, and either
      // list accepts both GNEV and MUEV entries.
      ReadGainListContent(edl_stream, mutes, track_num);
      mute_list_found = true;
     }
     
     else if (field_name.equals("}"))
     {
      throw new BadEDLException();
     }
     
     else
     {
      DiscardUnknownFieldNameContent(edl_stream);
     }
    }
   }while (field_name != null);
  }
  catch (Exception e)
  {
   return null;
  }
  
  // Reached on end of stream or a '#' trailer. events is always a Vector, empty when no EDLS came.
  // gains and mutes stay null if their lists were absent, and the name and start time keep "" and
  // 0.
  return new EDL(track_name, start_time, events, gains, mutes);
 }
 
 static String GetFieldName(HybNetPipe stream)  throws BadEDLException, IOException
 {
  // If this is EOF, this will return null. Otherwise, it
  // reads from the stream until a field name is found. It
  // will return the field name.
  
  String field_name = "";
  int read_data_int;
  char read_data;
  int pos = 0;
  
  // Field names are exactly four ASCII letters or digits, and whitespace is allowed only before
  // the first one. For "  EDLS{" this returns "EDLS" and leaves '{' unread. '}' and '#' count only
  // as the first character, and end of stream after one to three characters throws.
  while (pos < 4)
  {
   read_data_int = stream.read();
   
   if (read_data_int == -1)
   {
    if (pos == 0)
     return null;
    else
     throw new BadEDLException();
   }
   
   read_data = (char)read_data_int;
   
   if ((read_data >= 'A' && read_data <= 'Z') ||
       (read_data >= 'a' && read_data <= 'z') ||
       (read_data >= '0' && read_data <= '9'))
   {
    field_name += read_data;
    pos++;
   }
   
   else if (read_data == '}' && pos == 0)
   {
    return "}";
   }
   
   else if (read_data == '#' && pos == 0)
   {
    return null; // this is a trailer token, so treat it like EOF
   }
   
   else if (pos == 0 && 
            (read_data == ' ' || read_data == '\t' || read_data == '\n' || read_data == '\r'))
   {
   }
   
   else
   {
    throw new BadEDLException();
   }
  }
  
  return field_name;
 }
 
 static String ReadQuotedStringField(HybNetPipe stream) throws BadEDLException, IOException
 {
  // Leading whitespace is skipped. The next open paren begins the search. The close paren
  // signals the end.
  // int find_stage:
  //	0: looking for open paren
  //	1: looking for open quote
  //	2: reading quoted-string contents
  //	3: looking for close paren
  //	4: done
  // 5: read next character w/o testing it (because it was escaped with backslash)
  
  int find_stage = 0;
  String string = "";
  char read_data;
  
  while (find_stage != 4)
  {
   int read_data_int = stream.read();
   if (read_data_int == -1)
    throw new BadEDLException();
   
   read_data = (char)read_data_int;
    
   // Whitespace is skipped only outside the quotes. Inside them every character is kept, including
   // spaces and anything after a backslash, because those branches are tested before the
   // whitespace branch. ("a\"b") yields a"b.
   if (find_stage == 0 && read_data == '(')
    find_stage++;
   
   else if (find_stage == 1 && read_data == '"')
    find_stage++;
    
   else if (find_stage == 2 && read_data == '"')
    find_stage++;
    
   else if (find_stage == 3 && read_data == ')')
    find_stage++;
    
   else if (find_stage == 2 && read_data == '\\')
    find_stage = 5;
    
   else if (find_stage == 2)
    string += read_data;
    
   else if (find_stage == 5)
   {
    // if we got to this point, the previous character was a backslash, so we
    // treat this as a character to be read literally
    
    string += read_data;
    find_stage = 2;
   }
   
   else if (read_data == ' ' || read_data == '\t' || read_data == '\n' || read_data == '\r')
   {
   }
   
   else
   {
    throw new BadEDLException();
   }
  }
  
  return string;
 }
 
 static int ReadIntField(HybNetPipe stream) throws BadEDLException, IOException
 {
  // Leading whitespace is skipped. The next open paren begins the search. The close paren
  // signals the end.
  // int find_stage:
  //	0: looking for open paren
  //	1: reading int contents
  //	2: done
  
  int find_stage = 0;
  int value = 0;
  char read_data;
  
  while (find_stage != 2)
  {
   int read_data_int = stream.read();
   if (read_data_int == -1)
    throw new BadEDLException();
   
   read_data = (char)read_data_int;
    
   // Digits must sit directly inside the parentheses, with no sign and no spaces. "(120)" gives
   // 120 and "()" gives 0.
   if (find_stage == 0 && read_data == '(')
    find_stage++;
   
   else if (find_stage == 1 && read_data == ')')
    find_stage++;
    
   else if (find_stage == 1)
   {
    if (read_data >= '0' && read_data <= '9')
    {
     value *= 10;
     value += (read_data - '0');
    }
    
    else
    {
     throw new BadEDLException();
    }
   }
   
   else if (read_data == ' ' || read_data == '\t' || read_data == '\n' || read_data == '\r')
   {
   }
   
   else
   {
    throw new BadEDLException();
   }
  }
  
  return value;
 }
 
 static long ReadLongField(HybNetPipe stream) throws BadEDLException, IOException
 {
  // Leading whitespace is skipped. The next open paren begins the search. The close paren
  // signals the end.
  // int find_stage:
  //	0: looking for open paren
  //	1: reading int contents
  //	2: done
  
  int find_stage = 0;
  long value = 0;
  char read_data;
  
  while (find_stage != 2)
  {
   int read_data_int = stream.read();
   if (read_data_int == -1)
    throw new BadEDLException();
   
   read_data = (char)read_data_int;
    
   // Same grammar as ReadIntField, but the value is accumulated in a long.
   if (find_stage == 0 && read_data == '(')
    find_stage++;
   
   else if (find_stage == 1 && read_data == ')')
    find_stage++;
    
   else if (find_stage == 1)
   {
    if (read_data >= '0' && read_data <= '9')
    {
     value *= 10;
     value += (read_data - '0');
    }
    
    else
    {
     throw new BadEDLException();
    }
   }
   
   else if (read_data == ' ' || read_data == '\t' || read_data == '\n' || read_data == '\r')
   {
   }
   
   else
   {
    throw new BadEDLException();
   }
  }
  
  return value;
 }
 
 static float ReadFloatField(HybNetPipe stream) throws BadEDLException, IOException
 {
  // Leading whitespace is skipped. The next open paren begins the search. The close paren
  // signals the end.
  // int find_stage:
  //	0: looking for open paren
  //	1: reading int contents before point
  // 2: reading int contents after point
  //	3: done
  
  int find_stage = 0;
  float value = 0;
  // divisor is the place value of the next fractional digit: 10, then 100, and so on.
  float divisor = 10;
  
  char read_data;
  
  while (find_stage != 3)
  {
   int read_data_int = stream.read();
   if (read_data_int == -1)
    throw new BadEDLException();
   
   read_data = (char)read_data_int;
    
   // "(1.25)" gives 1 + 2/10 + 5/100. "(5.)" and "(.5)" are both accepted. There is no sign or
   // exponent, and a second '.' throws because stage 2 takes only digits.
   if (find_stage == 0 && read_data == '(')
    find_stage++;
    
   else if (find_stage == 1 && read_data == '.')
    find_stage++;
   
   else if ((find_stage == 1 || find_stage == 2) && read_data == ')')
    find_stage = 3;
   
   else if (find_stage == 1)
   {
    if (read_data >= '0' && read_data <= '9')
    {
     value *= 10;
     value += (read_data - '0');
    }
    
    else
    {
     throw new BadEDLException();
    }
   }
   
   else if (find_stage == 2)
   {
    if (read_data >= '0' && read_data <= '9')
    {
     value += (float)(read_data - '0') / divisor;
     divisor *= 10;
    }
    
    else
    {
     throw new BadEDLException();
    }
   }
   
   else if (read_data == ' ' || read_data == '\t' || read_data == '\n' || read_data == '\r')
   {
   }
   
   else
   {
    throw new BadEDLException();
   }
  }
  
  return value;
 }
 
 static void DiscardUnknownFieldNameContent(HybNetPipe stream) throws BadEDLException, IOException
 {
  // Skips until the end of the next available content.
  // This is harder than it looks because we have to know how to respect the embedded EDL and
  // GainList structures.
  //
  // Leading whitespace is skipped. An open paren begins a field that is discarded up to
  // its close paren. However, if we see an open brace first, we have
  // to scan until the matching close brace.
  // boolean done:
  //	false: looking for beginning of content
  //	true: done
  
  boolean done = false;
  char read_data;
  
  while (!done)
  {
   int read_data_int = stream.read();
   if (read_data_int == -1)
    throw new BadEDLException();
   
   read_data = (char)read_data_int;
    
   // Content after an unknown field name must open with '(' or '{'. Any other character throws.
   if (read_data == '(')
   {
    DiscardField(stream);
    done = true;
   }
   
   else if (read_data == '{')
   {
    DiscardNestedToScopeClose(stream);
    done = true;
   }
   
   else if (read_data == ' ' || read_data == '\t' || read_data == '\n' || read_data == '\r')
   {
   }
   
   else
   {
    throw new BadEDLException();
   }
  }
 }
 
 static void DiscardNestedToScopeClose(HybNetPipe stream) throws BadEDLException, IOException
 {
  // Discards data until the matching end of nested scope (closing brace) is found while
  // ignoring all other content and braces inside quoted strings. We're positioned after the first open brace.
  // boolean done:
  //	false: not done yet
  //	true: done
  // boolean reading_quoted_string:
  //  false: not inside a quoted string
  //  true: inside a quoted string
  
  int nesting_level = 1;
  boolean done = false;
  boolean reading_quoted_string = false;
  
  char read_data;
  
  while (!done)
  {
   int read_data_int = stream.read();
   if (read_data_int == -1)
    throw new BadEDLException();
   
   read_data = (char)read_data_int;
    
   // Braces inside a quoted run are not counted, so a "{" inside a string leaves the nesting level
   // unchanged.
   if (reading_quoted_string)
   {
    if (read_data == '"')
     reading_quoted_string = false;
    
    // else consume data un-interrupted
   }
   
   else if (read_data == '{')
   {
    nesting_level++;
   }
   
   else if (read_data == '}')
   {
    nesting_level--;
    if (nesting_level == 0)
     done = true;
   }
   
   else if (read_data == '"')
   {
    reading_quoted_string = true;
   }
  }
 }
 
 static void DiscardField(HybNetPipe stream) throws BadEDLException, IOException
 {
  // Discards data until the end of this field (close paren) is found while
  // ignoring all other content. We're positioned after the open paren.
  // boolean done:
  //	false: not done yet
  //	true: done
  // boolean reading_quoted_string:
  //  false: not inside a quoted string
  //  true: inside a quoted string
  
  boolean done = false;
  boolean reading_quoted_string = false;
  
  char read_data;
  
  while (!done)
  {
   int read_data_int = stream.read();
   if (read_data_int == -1)
    throw new BadEDLException();
   
   read_data = (char)read_data_int;
    
   if (reading_quoted_string)
   {
    if (read_data == '"')
     reading_quoted_string = false;
    
    // else consume data un-interrupted
   }
   
   else if (read_data == ')')
   {
    done = true;
   }
   
   else if (read_data == '"')
   {
    reading_quoted_string = true;
   }
  }
 }
 
 static void ReadEventListContent(HybNetPipe stream, Vector events, int track_num)
   			throws BadEDLException, IOException
 {
  // After the event list keyword "EDLS" is recognized, this method is called. It first
  // reads the outermost open brace "{". The job of this method is to scan the content
  // between the curly braces looking for field names (EVNT). Whenever an EVNT field from
  // the embedded EventList field is detected, the ReadEventContent() method is called to
  // decode it.
  
  char read_data;
  boolean found_open;
  boolean done;
  
  // Only whitespace may come before the opening brace.
  for (found_open = false; found_open == false; )
  {
   // start by getting the open brace, ignoring whitespace
   
   int read_data_int =  stream.read();
   if (read_data_int == -1)
    throw new BadEDLException();
   
   read_data = (char)read_data_int;
	if (read_data == '{')
    found_open = true;
   else if (read_data != ' ' && read_data != '\t' && read_data != '\n' && read_data != '\r')
    throw new BadEDLException();
  }
  
  done = false;
  
  while (!done)
  {
   // get a field name. in this case only "EVNT" is read, others are discarded
   
   String field_name = GetFieldName(stream);
   
   // A list needs its closing '}', so end of stream or a '#' trailer inside it throws.
   if (field_name == null)
    throw new BadEDLException();
    
   else if (field_name.equals("EVNT"))
   {
    EditEvent next_event = ReadEventContent(stream, track_num);
    events.addElement(next_event);
   }
   
   else if (field_name.equals("}"))
   {
    done = true;
   }
   
   else
   {
    DiscardUnknownFieldNameContent(stream);
   }
  }
 }
 
 final static public String c_default_track_name = "";
 
 static EditEvent ReadEventContent(HybNetPipe stream, int track_num)
   throws BadEDLException, IOException
 {
  char read_data;
  boolean done;
  
  for (boolean found_open = false; found_open == false; )
  {
   // start by getting the open brace, ignoring whitespace
   
   int read_data_int =  stream.read();
   
   if (read_data_int == -1)
    throw new BadEDLException();
    
   read_data = (char)read_data_int;
	if (read_data == '{')
    found_open = true;
   else if (read_data != ' ' && read_data != '\t' && read_data != '\n' && read_data != '\r')
    throw new BadEDLException();
  }
  
  done = false;
  EditEvent event = new EditEvent();
  // The track number comes from the caller, never from the stream.
  event.SetTrackNum(track_num);

  while (!done)
  {
   String field_name = GetFieldName(stream);
   
   if (field_name == null)
    throw new BadEDLException();
    
   // Fields may come in any order and may repeat, and the last value read wins. Fields not given
   // keep the EditEvent constructor defaults.
   if (field_name.equals("EDNM"))
    event.SetEventName(ReadQuotedStringField(stream));
   
   else if (field_name.equals("EDPT"))
    event.SetEditPoint(ReadLongField(stream));
   
   else if (field_name.equals("EDLN"))
    event.SetEventLength(ReadIntField(stream));
   
   else if (field_name.equals("RULN"))
    event.SetRampUpLength(ReadIntField(stream));
   
   else if (field_name.equals("RDLN"))
    event.SetRampDownLength(ReadIntField(stream));
   
   else if (field_name.equals("RUOF"))
    event.SetRampUpEndOffset(ReadIntField(stream));
   
   else if (field_name.equals("RDOF"))
    event.SetRampDownStartOffset(ReadIntField(stream));
   
   else if (field_name.equals("INGN"))
    event.SetRampUpEndGain(ReadFloatField(stream));
   
   else if (field_name.equals("FNGN"))
    event.SetRampDownStartGain(ReadFloatField(stream));
   
   else if (field_name.equals("EVMU"))
    event.SetMuted(ReadIntField(stream) != 0);
   
   else if (field_name.equals("DSOF"))
    event.SetDataSetOffset(ReadIntField(stream));
   
   else if (field_name.equals("DSNM"))
    event.SetDataSetName(ReadQuotedStringField(stream));
   
   else if (field_name.equals("VLNM"))
    event.SetVolumeName(ReadQuotedStringField(stream));
   
   else if (field_name.equals("}"))
   {
    done = true;
   }
   
   else
    DiscardUnknownFieldNameContent(stream);
  }
  
  return event;
 }
 
 static void ReadGainListContent(HybNetPipe stream, Vector gains, int track_num)
   			throws BadEDLException, IOException
 {
  // After the gain list keyword "GNLS" or mute list keyword "MULS" is recognized, this
  // method is called. It first reads the outermost open brace "{". The job of this method
  // is to scan the content between the curly braces looking for field names (GNEV or MUEV).
  // Whenever such a field is detected, the ReadGainEventContent() method is called to
  // decode it.
  
  char read_data;
  boolean found_open;
  boolean done;
  
  for (found_open = false; found_open == false; )
  {
   // start by getting the open brace, ignoring whitespace
   
   int read_data_int =  stream.read();
   if (read_data_int == -1)
    throw new BadEDLException();
   
   read_data = (char)read_data_int;
	if (read_data == '{')
    found_open = true;
   else if (read_data != ' ' && read_data != '\t' && read_data != '\n' && read_data != '\r')
    throw new BadEDLException();
  }
  
  done = false;
  
  while (!done)
  {
   // get a field name. in this case only "GNEV" or "MUEV" is read, others are discarded
   
   String field_name = GetFieldName(stream);
   
   if (field_name == null)
    throw new BadEDLException();
    
   if (field_name.equals("GNEV") || field_name.equals("MUEV"))
   {
    GainEvent next_gain_event = ReadGainEventContent(stream, track_num);
    gains.addElement(next_gain_event);
   }
   
   else if (field_name.equals("}"))
   {
    done = true;
   }
   
   else
   {
    DiscardUnknownFieldNameContent(stream);
   }
  }
 }
 
 static GainEvent ReadGainEventContent(HybNetPipe stream, int track_num)
   throws BadEDLException, IOException
 {
  char read_data;
  boolean found_open;
  boolean done;
  
  for (found_open = false; found_open == false; )
  {
   // start by getting the open brace, ignoring whitespace
   
   int read_data_int =  stream.read();
   if (read_data_int == -1)
    throw new BadEDLException();
    
   read_data = (char)read_data_int;
	if (read_data == '{')
    found_open = true;
   else if (read_data != ' ' && read_data != '\t' && read_data != '\n' && read_data != '\r')
    throw new BadEDLException();
  }
  
  done = false;
  GainEvent event = new GainEvent();

  while (!done)
  {
   String field_name = GetFieldName(stream);
   
   if (field_name == null)
    throw new BadEDLException();
    
   // GNPT and MUPT both set the position, so either may appear in a gain or a mute event.
   if (field_name.equals("GNPT") || field_name.equals("MUPT"))
    event.SetPosition(ReadLongField(stream));
   
   else if (field_name.equals("GNLV"))
    event.SetLevel(ReadFloatField(stream));
   
   else if (field_name.equals("MULV"))
    event.SetLevel(1 - ReadFloatField(stream));
   
   else if (field_name.equals("}"))
   {
    done = true;
   }
   
   else
    DiscardUnknownFieldNameContent(stream);
  }
  
  return event;
 }
}
