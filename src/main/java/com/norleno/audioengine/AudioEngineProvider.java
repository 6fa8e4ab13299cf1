/*
 * Exposes two SQLite tables, content and chapters, through a ContentProvider. Its authority is
 * read by reflection at class load, with a fixed string as fallback. Incoming URIs are matched to
 * integer codes that pick the table. Insert and bulkInsert act as upserts keyed on contentId, plus
 * partNumber and chapterNumber for chapters. Each write that matches a table calls notifyChange,
 * so cursors from query, which register for their URI, can reload.
 */
package com.norleno.audioengine;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.norleno.audioengine.db.DatabaseHelper;
import com.norleno.audioengine.util.FindawayLog;

import java.lang.reflect.Field;

public class AudioEngineProvider extends ContentProvider {
	
	private static final String TAG = AudioEngineProvider.class.getSimpleName();

	/**
	 * Reads the static CONTENT_AUTHORITY field of the Authority class by reflection; if the class
	 * or field is missing or inaccessible, the exception is swallowed and the default below is
	 * kept.
	 */
	private static String initAuthority() {

		// Default authority, used when the Authority class or its field can't be read
		String authority = "com.norleno.audioengine.contentprovider";

		ClassLoader classLoader = AudioEngineProvider.class.getClassLoader();
		try {
			Class<?> cls = classLoader.loadClass("com.norleno.audioengine.Authority");
			final Field field = cls.getDeclaredField("CONTENT_AUTHORITY");
			authority = field.get(null).toString();
		} catch (ClassNotFoundException | NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
		}

		return authority;
	}

	/**
	 * Static initializers run in declaration order, so this must stay above URI_BASE and the
	 * matcher's static block, which both use it.
	 */
	public static String AUTHORITY = initAuthority();
	public static final Uri URI_BASE = Uri.parse("content://" + AUTHORITY);

	private static final String CONTENT_BASE_PATH = "content";
	public static final Uri CONTENT_URI = Uri.withAppendedPath(URI_BASE, CONTENT_BASE_PATH);

	private static final String CHAPTER_BASE_PATH = "chapters";
	public static final Uri CHAPTER_URI = Uri.withAppendedPath(URI_BASE, CHAPTER_BASE_PATH);

	/**
	 * The _ID codes match a path ending in a numeric segment, since # in UriMatcher matches digits
	 * only; for example content/42 gives CONTENT_ID.
	 */
	private static final int CONTENT = 1;
	private static final int CONTENT_ID = 2;
	private static final int CHAPTERS = 3;
	private static final int CHAPTER_ID = 4;
	
	private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		sURIMatcher.addURI(AUTHORITY, CONTENT_BASE_PATH, CONTENT);
		sURIMatcher.addURI(AUTHORITY, CONTENT_BASE_PATH + "/#", CONTENT_ID);
		sURIMatcher.addURI(AUTHORITY, CHAPTER_BASE_PATH, CHAPTERS);
		sURIMatcher.addURI(AUTHORITY, CHAPTER_BASE_PATH + "/#", CHAPTER_ID);
	}

	// database
	private DatabaseHelper mOpenHelper;

	@Override
	public boolean onCreate() {
		mOpenHelper = new DatabaseHelper(getContext());
		return true;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {

		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		int deletedRows = 0;

		int uriType = sURIMatcher.match(uri);
		// Only the two collection URIs delete anything; an id or unknown URI returns 0 without
		// throwing or notifying, unlike insert, query and update.
		switch (uriType) {
		case CONTENT:
			deletedRows = db.delete("content", selection, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null);
			break;
		case CHAPTERS:
			deletedRows = db.delete("chapters", selection, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null);
			break;
		default:
			break;
		}
		return deletedRows;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * Inserts a row, or updates the existing row when the insert is ignored.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {

		// Tries a plain insert first and treats -1 from insertWithOnConflict with CONFLICT_IGNORE
		// as a row that already exists, which is then updated by its natural key.
		int uriType = sURIMatcher.match(uri);
		SQLiteDatabase sqlDB = mOpenHelper.getWritableDatabase();
		String tableName;
		String id;
		String selection;
		String[] selectionArgs;
		
		switch (uriType) {
			case CHAPTERS:
				if (sqlDB.insertWithOnConflict("chapters", null, values, SQLiteDatabase.CONFLICT_IGNORE) == -1) {

					// A partNumber key selects the three-column match; for example contentId 42,
					// partNumber 1 and chapterNumber 3 bind 42, 1 and 3, while without partNumber
					// only 42 and 3 are bound.
					if (values.containsKey("partNumber")) {
						selection = "contentId = ? AND partNumber = ? AND chapterNumber = ?";
						selectionArgs = new String[] {
								values.getAsString("contentId"),
								values.getAsString("partNumber"),
								values.getAsString("chapterNumber")
						};
					} else {
						selection = "contentId = ? AND chapterNumber = ?";
						selectionArgs = new String[] {
								values.getAsString("contentId"),
								values.getAsString("chapterNumber")
						};
					}

					// Keep same download status
					values.remove("downloadStatus");

					// Update
					update(uri, values, selection, selectionArgs);
				}

				tableName = "chapters";
				// The returned Uri is a relative table/_id path built from the _id given in
				// values, not from the row id the insert produced; the update path also notifies,
				// so an existing row causes two notifications.
				id = values.getAsString("_id");
				break;
			case CONTENT:

				if (sqlDB.insertWithOnConflict("content", null, values, SQLiteDatabase.CONFLICT_IGNORE) == -1) {

					// Set selection
					selection = "contentId = ?";
					selectionArgs = new String[] { values.getAsString("contentId") };
					
					// Update
					update(uri, values, selection, selectionArgs);
				}

				tableName = "content";
				id = values.getAsString("_id");
				break;
				
			default:
				throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		getContext().getContentResolver().notifyChange(uri, null);
		return Uri.parse(tableName + "/" + id);
	}

	@SuppressLint("NewApi")
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		String tableName;
		String[] whereArgs;
		String whereClause;

		int uriType = sURIMatcher.match(uri);
		switch (uriType) {
			// A content id URI filters the contentId column by the last path segment and ignores
			// the caller's selection; CHAPTER_ID is matched but not handled here, so it throws.
			case CONTENT_ID:
				tableName = "content";
				whereArgs = new String[] {uri.getLastPathSegment()};
				whereClause = "contentId = ?";
				break;
			case CONTENT:
				tableName = "content";
				whereArgs = selectionArgs;
				whereClause = selection;
				break;
			case CHAPTERS:
				tableName = "chapters";
				whereArgs = selectionArgs;
				whereClause = selection;
				break;
			default:
				throw new IllegalArgumentException("Unknown URI: " + uri);
		}
		
		Cursor cursor = db.query(tableName, projection, whereClause, whereArgs, null, null, sortOrder);
		
		// Make sure that potential listeners are getting notified
		cursor.setNotificationUri(getContext().getContentResolver(), uri);

		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

		int rowsUpdated;
		int uriType = sURIMatcher.match(uri);
		SQLiteDatabase sqlDB = mOpenHelper.getWritableDatabase();

		// Any unknown URI throws, and notifyChange runs even when no row matched.
		switch (uriType) {
		case CONTENT:
			rowsUpdated = sqlDB.update("content", values, selection, selectionArgs);
			break;
		case CHAPTERS:
			FindawayLog.d(TAG, "Updating chapter.");
			rowsUpdated = sqlDB.update("chapters", values, selection, selectionArgs);
			FindawayLog.d(TAG, rowsUpdated + " rows updated!!");
			break;
		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return rowsUpdated;
	}

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {

		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		int rowsInserted = 0;
		String[] pathSeg;

		int uriType = sURIMatcher.match(uri);

		// Each row is first tried as an update and inserted only when no row matched, all in one
		// transaction; the return counts only new rows, so three values of which two already exist
		// return 1.
		switch (uriType) {
			case CONTENT:
				// One array is reused for every row's contentId argument, so content rows are
				// matched on contentId alone.
				pathSeg = new String[1];

				// Apply all rows in a single transaction
				db.beginTransaction();
				try {
					for (ContentValues value : values) {

						// Add contentId to path segments
						pathSeg[0] = value.getAsString("contentId");

						// Update content
						int numUpdated = db.update("content", value, "contentId = ?", pathSeg);

						// If these values were not already in the db, insert them
						if (numUpdated == 0) {

							// SQLiteDatabase.insert returns -1 on failure rather than throwing, so
							// only positive row ids are counted.
							long chapterResult = db.insert("content", null, value);

							if (chapterResult > 0) {
								rowsInserted++;
							}
						}
					}
					
					db.setTransactionSuccessful();
					
				} catch (SQLException e) {
					// The transaction ends without being marked successful, so the whole batch
					// rolls back. Nothing was stored, so 0 is returned.
					FindawayLog.w(TAG, e.getMessage());
					rowsInserted = 0;
					
				} finally {
					
					db.endTransaction();
				}
				
				break;
				
			case CHAPTERS:

				String selection;
				String[] selectionArgs;

				db.beginTransaction();
				
				try {
				
					for (ContentValues value : values) {
						
						// Same key choice as in insert: a partNumber key means the three-column
						// match.
						if (value.containsKey("partNumber")) {
							selection = "contentId = ? AND partNumber = ? AND chapterNumber = ?";
							selectionArgs = new String[] {
									value.getAsString("contentId"),
									value.getAsString("partNumber"),
									value.getAsString("chapterNumber")
							};
						} else {
							selection = "contentId = ? AND chapterNumber = ?";
							selectionArgs = new String[] {
									value.getAsString("contentId"),
									value.getAsString("chapterNumber")
							};
						}

						// Update chapter
						int numUpdated = db.update("chapters", value, selection, selectionArgs);

						// If these values were not already in the db, insert them
						if (numUpdated == 0) {

							long chapterResult = db.insert("chapters", null, value);

							if (chapterResult > 0) {
								rowsInserted++;
							}
						}
					}
					
					db.setTransactionSuccessful();
					
				} catch (SQLException e) {
					// As in the content branch, the batch rolls back and 0 is returned.
					FindawayLog.w(TAG, e.getMessage());
					rowsInserted = 0;
					
				} finally {
					
					db.endTransaction();
				}
				
				break;

			default:
				throw new IllegalArgumentException("Unknown URI");
		}
		
		return rowsInserted;
	}
	

}
