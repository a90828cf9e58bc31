/*
 * Exposes one SQLite table, opened through DatabaseHelper, to other components as a content
 * provider. A URI ending in the table path addresses every row (match code 1), and one with a
 * numeric last segment addresses a single row (code 2). Query, update and delete turn code 2 into
 * an "_id = n" condition. Inserts, updates and deletes post a change notification so observers of
 * the provider's URIs can requery.
 */
package com.draranex.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.draranex.data.DatabaseHelper;

public class TWContentProvider extends ContentProvider {
	/**
	 * Base URI for the table; insert appends the new row id to it, and update always notifies on
	 * it.
	 */
	public static final Uri CONTENT_URI = Uri
			.parse("content://com.paoguo.provider.draranex/toutiao");

	/**
	 * Maps URIs to 1 for the whole table and to 2 for one row; anything else yields NO_MATCH (-1),
	 * which getType rejects.
	 */
	private static final UriMatcher uriMatcher;
	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("com.paoguo.provider.draranex", "toutiao", 1);
		uriMatcher.addURI("com.paoguo.provider.draranex", "toutiao/#", 2);
	}
	private DatabaseHelper dbHelper;

	@Override
	public boolean onCreate() {
		// Only the helper is built here; the database itself is opened on the first
		// getWritableDatabase or getReadableDatabase call.
		dbHelper = new DatabaseHelper(getContext());
		return true;
	}

	@Override
	public String getType(Uri uri) {
		switch (uriMatcher.match(uri)) {
		case 1:
			return "vnd.android.cursor.dir/vnd.paoguo.elemental";
		case 2:
			return "vnd.android.cursor.item/vnd.paoguo.elemental";

		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues contentValues) {
		Uri resultUri = null;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// The URI passed in is not examined, so every row goes into the same table. db.insert
		// returns -1 on failure, which leaves the result null and sends no notification.
		long rowID = db.insert("toutiao", null, contentValues);
		if (rowID > -1) {
			// For example, row id 7 yields the base URI with "/7" appended.
			resultUri = ContentUris.withAppendedId(CONTENT_URI, rowID);
			getContext().getContentResolver().notifyChange(resultUri, null);
		}
		return resultUri;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteDatabase db;
		try {
			// Falls back to a read-only handle when a writable one cannot be opened, so reads can
			// still succeed.
			db = dbHelper.getWritableDatabase();
		} catch (Exception e) {
			db = dbHelper.getReadableDatabase();
		}
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		switch (uriMatcher.match(uri)) {
		case 1:
			break;
		case 2:
			// For "toutiao/5" the path segments are ["toutiao", "5"], so index 1 is the id; the
			// builder ANDs "_id = 5" with the caller's selection.
			builder.appendWhere("_id = " + uri.getPathSegments().get(1));

		default:
			break;
		}
		String table = "toutiao";
		builder.setTables(table);

		return builder.query(db, projection, selection, selectionArgs,
				null, null, sortOrder);
	}

	@Override
	public int update(Uri uri, ContentValues contentValues, String selection,
			String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int result = 0;
		switch (uriMatcher.match(uri)) {
		case 2:
			String id = uri.getPathSegments().get(1);
			// Puts the id condition in front of any caller selection: id 5 with "read = 1" becomes
			// "_id = 5 and (read = 1)", and an empty selection gives just "_id = 5". Other URIs
			// keep the caller's selection as is, so a null selection updates every row.
			selection = "_id = " + id
					+ (!TextUtils.isEmpty(selection) ? " and (" + selection
							+ ")" : "");
			break;
		default:
			break;
		}
		String table = "toutiao";
		result = db.update(table, contentValues, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(CONTENT_URI, null);
		return result;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int result = 0;
		switch (uriMatcher.match(uri)) {
		case 2:
			String id = uri.getPathSegments().get(1);
			selection = "_id = " + id
					+ (!TextUtils.isEmpty(selection) ? " and (" + selection
							+ ")" : "");
			break;
		default:
			break;
		}
		String table = "toutiao";
		result = db
				.delete(table, selection != null ? selection : "1", selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);
		return result;
	}
}
