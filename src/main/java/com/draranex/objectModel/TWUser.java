/*
 * Minimal user holder with only a public string id.
 */
package com.draranex.objectModel;

public class TWUser {
	public String id;

	public TWUser() {

	}
}
