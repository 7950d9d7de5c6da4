package com.ixtalin.ViewNet;

import com.ixtalin.HybNet.HybNetPipe;

import java.io.IOException;

public class TrackQueryListParser {

	/**
	 * Returns null on any malformed input or read error. Otherwise returns a root whose children
	 * are the child lists of every top-level list in the stream.
	 */
	public static TrackList ParseTrackQueryList(HybNetPipe list_stream) {

		/*
		 * create an unnamed root so that several top level lists can be held
		 * under one node
		 */
		TrackList list = new TrackList(null, -1);

		/*
		 * parse the list until end of list occurs or there is an error
		 */
		try {
			// The root has depth -1, so the children of top-level lists get depth 0.
			boolean result = true;
			// Each pass reads one top-level list or one '*'. Only end of stream before a list
			// starts ends the loop.
			while (result) {
				result = ParseList(list_stream, list);
			}
		} catch (BadTrkQryListException e) {
			return null;
		} catch (IOException e) {
			return null;
		}

		/*
		 * go through the list and strip out any levels that have only 1 member
		 */
		int num_children = list.GetChildLeafCount();
		// Only the root's children are collapsed, so the root keeps every top-level entry even
		// when there is just one.
		for (int i = 0; i < num_children; i++) {
			StripOneMemberLevels(list.GetChildLeafAt(i));
		}

		/*
		 * return the list root
		 */
		return list;
	}

	/**
	 * Accepts { "first" "name" list "name" list ... } with at least one child, or ( "bytes" ).
	 * Stage 0 is before the bracket, 1 after it, 2 inside the first string, 3 after it, 4 inside a
	 * child name, and 5 after a child list. Returns false only at end of stream before a list
	 * starts.
	 */
	public static boolean ParseList(HybNetPipe stream, TrackList list) throws BadTrkQryListException, IOException {

		/*
		 * local vars
		 */
		int read_stage = 0;
		// Each child is parsed recursively and consumes its whole bracketed list before this level
		// resumes at stage 5.
		TrackList child_list = null;

		/*
		 * the read string
		 */
		boolean escaped = false;
		boolean final_leaf = false;
		String string = null;
		byte[] byte_arr = null;
		int byte_arr_pos = 0;

		int read_data_int;
		char read_data;

		/*
		 * read characters until this list is complete
		 */
		while (true) {

			/*
			 * read a character from the stream; if it closed unexpectedly,
			 * then return error
			 */
			read_data_int = stream.read();
			// End of stream inside a list is an error. Before one starts, it means no more lists.
			if (read_data_int == -1) {
				if (read_stage > 0) {
					throw new BadTrkQryListException();
				} else {
					return false;
				}
			}

			/*
			 * otherwise, get the character
			 */
			read_data = (char) read_data_int;

			/*
			 * if this is not inside a string
			 */
			if (read_stage != 2 && read_stage != 4) {

				/*
				 * if this is an end of list
				 */
				if (read_data == '*') {

					/*
					 * accepted only before a list has started, otherwise this
					 * is bad
					 */
					if (read_stage == 0) {
						// A '*' returns true having added nothing.
						return true;
					} else {
						throw new BadTrkQryListException();
					}
				}
				/*
				 * else, if this is the start of a list, parse it
				 */
				else if (read_data == '{' || read_data == '(') {
					if (read_stage == 0) {
						read_stage++;
					} else {
						throw new BadTrkQryListException();
					}

					/*
					 * if this is the start of a final leaf, note it
					 */
					if (read_data == '(') {
						final_leaf = true;
					}
				}
				/*
				 * quote
				 */
				else if (read_data == '"') {
					if (read_stage == 1 || read_stage == 3 || read_stage == 5) {

						/*
						 * advance the read stage
						 */
						if (read_stage == 5) {
							read_stage = 4;
						} else {
							read_stage++;
						}
					} else {
						throw new BadTrkQryListException();
					}

					if (!final_leaf) {
						string = new String();
					} else {
						// A fresh 256-byte buffer is used for each string, and a longer final leaf
						// string throws.
						byte_arr = new byte[256];
						byte_arr_pos = 0;
					}
				}
				/*
				 * end of list
				 */
				else if (read_data == '}') {
					if (read_stage == 5 && !final_leaf) {
						return true;
					} else {
						throw new BadTrkQryListException();
					}
				} else if (read_data == ')') {
					if (read_stage == 3 && final_leaf) {
						byte[] final_leaf_string = null;
						// An empty final leaf is stored as null, which StripOneMemberLevels treats
						// like a non-final level.
						if (byte_arr_pos > 0) {
							final_leaf_string = new byte[byte_arr_pos];
							for (int i = 0; i < byte_arr_pos; i++) {
								final_leaf_string[i] = byte_arr[i];
							}
						}
						list.AddFinalLeafString(final_leaf_string);
						return true;
					} else {
						throw new BadTrkQryListException();
					}
				}

				/*
				 * else, we're dealing with white space
				 */
				else if (read_data != ' ' && read_data != '\t' && read_data != '\n' && read_data != '\r') {
					throw new BadTrkQryListException();
				}
			}
			/*
			 * else, this is inside a string
			 */
			else {
				/*
				 * the previous character was an escape
				 */
				if (escaped) {
					if (!final_leaf) {
						string = string + read_data;
					} else {
						if (byte_arr_pos >= byte_arr.length) {
							throw new BadTrkQryListException();
						}
						// The raw read value is stored, and the cast keeps its low 8 bits.
						byte_arr[byte_arr_pos] = (byte) read_data_int;
						byte_arr_pos++;
					}
					escaped = false;
				}
				/*
				 * if it's a closing quote
				 */
				else if (read_data == '"') {

					/*
					 * if this ends the first string, move on
					 */
					if (read_stage == 2) {
						// The first string is only read. The next opening quote replaces it.
						read_stage++;
					}
					/*
					 * else, if we received an end string, while expecting it
					 * and we're not building a flat final list, then parse the
					 * list
					 */
					else if (read_stage == 4) {

						/*
						 * increment the read stage
						 */
						read_stage++;

						/*
						 * create a new child list
						 */
						child_list = new TrackList(string, list.GetDepth() + 1);

						/*
						 * recurse
						 */
						ParseList(stream, child_list);

						/*
						 * add the child to the current list
						 */
						list.AddChildLeaf(child_list);
					}

				}
				/*
				 * else, if it's an escape, set the escaped flag
				 */
				else if (read_data == '\\') {
					// The following character is taken literally, so \" and \\ stay inside the
					// string.
					escaped = true;
				} else {

					/*
					 * concat the string
					 */
					if (!final_leaf) {
						string = string + read_data;
					} else {
						if (byte_arr_pos >= byte_arr.length) {
							throw new BadTrkQryListException();
						}
						byte_arr[byte_arr_pos] = (byte) read_data_int;
						byte_arr_pos++;
					}
				}
			}
		}
	}

	public static void StripOneMemberLevels(TrackList list) {

		/*
		 * loop through strip off levels where single leaf nodes are the child
		 * of a node
		 */
		boolean removed = true;
		// Repeats because a promoted grandchild may itself be a lone non-final child. Promoted
		// nodes keep their depth values, and the removed level's name is lost.
		while (removed) {

			/*
			 * def not removed
			 */
			removed = false;

			/*
			 * if there is only one child level
			 */
			if (list.GetChildLeafCount() == 1) {
				TrackList child = list.GetChildLeafAt(0);
				if (child.GetFinalLeafString() == null) {
					removed = true;
					list.RemoveChildLeafAt(0);

					/*
					 * move all of the grand children into the child's parent
					 * slot
					 */
					int num_children = child.GetChildLeafCount();
					for (int i = 0; i < num_children; i++) {
						list.AddChildLeaf(child.GetChildLeafAt(i));
					}
				}
			}
		}
	}
}
