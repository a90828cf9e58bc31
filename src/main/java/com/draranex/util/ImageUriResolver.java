/*
 * Turns an image Uri returned by a picker into a filesystem path string, or null when it cannot.
 * resolve sorts the Uri by kind: document Uris by their provider authority, then plain content
 * Uris, then file Uris. Every database lookup goes through query, which reads the "_data" column
 * of the first matching row.
 */
package com.draranex.util;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public final class ImageUriResolver
{
    /**
     * DocumentsContract exists only from API 19, so callers must not reach this on older devices.
     */
    @TargetApi(19)
    public static String resolve(Context context, Uri uri)
    {
        if (DocumentsContract.isDocumentUri(context, uri))
        {
            // A document id has the form "type:rest"; for example "primary:DCIM/a.jpg" splits into
            // "primary" and "DCIM/a.jpg".
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            switch (uri.getAuthority())
            {
                case "com.android.externalstorage.documents":
                    // For external storage the part after the colon is a path relative to the
                    // storage root, so "primary:DCIM/a.jpg" becomes the external storage directory
                    // followed by "/DCIM/a.jpg".
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                case "com.android.providers.downloads.documents":
                    // The id of a Downloads document must be a plain number, such as "57", which
                    // is appended to the public downloads Uri and then looked up.
                    return query(context, ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(split[0])), null, null);
                case "com.android.providers.media.documents":
                    // For media documents such as "image:42", the number after the colon is
                    // matched against the _id of the external images table, whatever the type
                    // prefix is.
                    return query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[] { split[1] });
                default:
                    return null;
            }
        }
        if ("content".equalsIgnoreCase(uri.getScheme()))
        {
            // Any other content Uri is asked for its "_data" column directly, with no selection.
            return query(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme()))
        {
            return uri.getPath();
        }
        return null;
    }

    private static String query(Context context, Uri uri, String selection, String[] args)
    {
        // Only the "_data" column is requested, so column index 0 is the path.
        Cursor cursor = context.getContentResolver().query(uri, new String[] { "_data" }, selection, args, null);
        if (cursor == null)
        {
            return null;
        }
        // An empty result gives null, and only the first row counts when several rows match.
        String path = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return path;
    }
}
