package com.peldetra.model;

import java.util.ArrayList;

/**
 * The two type lists of one reply.
 */
public class TypeGroup {
	private ArrayList<TypeItem> firstList;
	private ArrayList<TypeItem> secondList;

	public ArrayList<TypeItem> getMainTypes() {
		return firstList;
	}

	public void setFirstList(ArrayList<TypeItem> firstList) {
		this.firstList = firstList;
	}

	/** All types, top-level ones (parent "-1") and their children. */
	public ArrayList<TypeItem> getSubTypes() {
		return secondList;
	}

	public ArrayList<TypeItem> getTypes() {
		return secondList;
	}

	public void setSecondList(ArrayList<TypeItem> secondList) {
		this.secondList = secondList;
	}
}
