// Stand-in for the device's calendar storage: a ContentProvider for CalendarContract.AUTHORITY kept in memory,
// each table's rows by id.
package calendarstorage

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri

class CalendarStorage : ContentProvider() {
  private val tables = mutableMapOf<String, MutableMap<Long, ContentValues>>()
  private var lastId = 0L

  private fun rows(uri: Uri) = tables.getOrPut(uri.pathSegments[0]) { mutableMapOf() }

  override fun onCreate() = true

  override fun insert(uri: Uri, values: ContentValues?): Uri {
    rows(uri)[++lastId] = ContentValues(values ?: ContentValues())
    return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), lastId)
  }

  override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
    val row = rows(uri)[ContentUris.parseId(uri)] ?: return 0
    values?.let { row.putAll(it) }
    return 1
  }

  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) =
    if (rows(uri).remove(ContentUris.parseId(uri)) != null) 1 else 0

  /**
   * Every query gives null in this stub, while the device's calendar provider returns a cursor.
   */
  override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) = null

  override fun getType(uri: Uri) = null
}
