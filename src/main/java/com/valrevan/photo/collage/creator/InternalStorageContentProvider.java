/*
 * Serves one fixed file, bg.jpg in the app's private files folder, to other apps through a content
 * URI. onCreate creates the empty file if it is missing, openFile hands it out read-write whatever
 * URI is asked for, and getType maps a .jpg or .jpeg ending to image/jpeg; the query, insert,
 * delete and update methods change and return nothing.
 */
package com.valrevan.photo.collage.creator;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

public class InternalStorageContentProvider extends ContentProvider {

	public static final Uri CONTENT_URI = Uri
	        .parse("content://eu.janmuller.android.simplecropimage.example/");

	private static final HashMap<String, String> mimeTypes = new HashMap<String, String>();

	static {
		mimeTypes.put(".jpg", "image/jpeg");
		mimeTypes.put(".jpeg", "image/jpeg");
	}

	@Override
	public boolean onCreate() {

		// initialize your content provider on startup.
		try {
			File file = new File(getContext().getFilesDir(), "bg.jpg");
			if (!file.exists()) {
				file.createNewFile();
				getContext().getContentResolver().notifyChange(CONTENT_URI, null);
			}

			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		String path = uri.toString();
		// Matches on the end of the whole URI string: ".../bg.jpg" gives image/jpeg, while
		// ".../bg.png" or a URI with a query after the name gives null.
		for (String extension : mimeTypes.keySet()) {
			if (path.endsWith(extension)) {
				return (mimeTypes.get(extension));
			}
		}
		return (null);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		File file = new File(getContext().getFilesDir(), "bg.jpg");
		if (!file.exists()) {
			throw new FileNotFoundException(uri.getPath());
		}
		// The URI only names the error; the same file is opened for reading and writing whatever
		// mode the caller passed.
		return (ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE));
	}
}
