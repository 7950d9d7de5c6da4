/*
 * Holds one node of a tree: a name, a depth, an optional child list and an optional byte string.
 * The child vector is created only on the first add, so the count returns zero before that, while
 * the index, remove and get methods expect at least one child to have been added.
 */
package com.ixtalin.ViewNet;

import java.util.Vector;

public class TrackList {
	private String m_leaf_name;
	private Vector m_child_leaves = null;
	private byte[] m_final_leaf_string = null;
	private int m_depth;

	public TrackList(String leaf_name, int depth) {
		m_leaf_name = leaf_name;
		m_depth = depth;
	}

	public void AddChildLeaf(TrackList child) {
		if (m_child_leaves == null) {
			m_child_leaves = new Vector();
		}

		m_child_leaves.addElement(child);
	}

	public int IndexOfChild(TrackList child) {
		return m_child_leaves.indexOf(child);
	}

	public void RemoveChildLeafAt(int index) {
		m_child_leaves.removeElementAt(index);
	}

	public void AddFinalLeafString(byte[] final_leaf_string) {
		// Keeps the given array itself; null clears it.
		m_final_leaf_string = final_leaf_string;
	}

	public String GetLeafName() {
		return m_leaf_name;
	}

	public int GetDepth() {
		return m_depth;
	}

	public int GetChildLeafCount() {
		if (m_child_leaves == null) {
			return 0;
		}
		return m_child_leaves.size();
	}

	public TrackList GetChildLeafAt(int index) {
		return (TrackList) m_child_leaves.elementAt(index);
	}

	public byte[] GetFinalLeafString() {
		return m_final_leaf_string;
	}

	public String toString() {
		return m_leaf_name;
	}
}
