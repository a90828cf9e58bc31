/*
 * Wraps a Part so the search adapter can tell programme rows from news rows by type.
 */
package com.draranex.fragment;

import com.draranex.objectModel.Part;

public class ExtraItem {

	public Part part;

	public ExtraItem(Part part) {
		this.part = part;
	}
}
