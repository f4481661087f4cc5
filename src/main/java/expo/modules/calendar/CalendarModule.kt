/*
 * Runs calendar operations that a host looks up by name and calls with an argument array and a
 * promise, working through the content resolver on the calendar provider's events, calendars and
 * reminders tables. Both saves write only the columns given, then share one step that inserts when
 * there is no id and updates the row with that id otherwise. Results go back through the promise.
 */
package expo.modules.calendar

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import expo.modules.core.arguments.ReadableArguments
import expo.modules.kotlin.Promise
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * The calendar module that the host loads: its functions by the names JavaScript calls, and the work they run.
 */
class CalendarModule(private val context: Context) {
  val moduleCoroutineScope = CoroutineScope(Dispatchers.IO)

  private val contentResolver get() = context.contentResolver

  /**
   * Builds a new map on each call, keyed by the names JavaScript uses; each value gets the call's
   * argument array and its promise.
   */
  fun definition(): Map<String, Function2<Array<Any?>, Promise, Unit>> = mapOf(
    "deleteEventAsync" to DeleteEventAsyncFunction(this),
    "saveCalendarAsync" to SaveCalendarAsyncFunction(this),
    "saveReminderAsync" to SaveReminderAsyncFunction(this)
  )

  /**
   * True when both calendar permissions are held; otherwise rejects the promise and returns false.
   */
  fun checkPermissions(promise: Promise): Boolean {
    val permissions = listOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
    // all needs both permissions, so lacking WRITE_CALENDAR alone already rejects.
    if (permissions.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) {
      return true
    }
    promise.reject("E_MISSING_PERMISSIONS", "READ_CALENDAR and WRITE_CALENDAR permissions are required", null)
    return false
  }

  fun deleteEventAsync(eventID: String, promise: Promise) {
    // A non-numeric id such as "abc" gives null, which skips the delete and rejects.
    val id = eventID.toLongOrNull()
    // Deleting the same event twice removes 1 row and then 0, so the second call rejects.
    if (id != null && contentResolver.delete(ContentUris.withAppendedId(Events.CONTENT_URI, id), null, null) > 0) {
      promise.resolve(null)
    } else {
      promise.reject("E_EVENT_NOT_DELETED", "Event with id $eventID could not be deleted", null)
    }
  }

  fun saveCalendarAsync(details: ReadableArguments, promise: Promise) {
    val id = details.getString("id")
    val values = ContentValues()
    // Only keys present are written, so an update with just id and title "Home" leaves name and
    // color as they were.
    if (details.containsKey("title")) values.put(Calendars.CALENDAR_DISPLAY_NAME, details.getString("title"))
    if (details.containsKey("name")) values.put(Calendars.NAME, details.getString("name"))
    if (details.containsKey("color")) values.put(Calendars.CALENDAR_COLOR, details.getInt("color"))
    var uri = Calendars.CONTENT_URI
    if (id == null) {
      // The device takes new calendars only from a sync adapter, so a new one is a local account's.
      val name = details.getString("name")
      values.put(Calendars.ACCOUNT_NAME, name)
      values.put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
      // Only a new calendar is sent as the local account's sync adapter, through these query
      // parameters; updates keep the plain calendars URI.
      uri = uri.buildUpon()
        .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
        .appendQueryParameter(Calendars.ACCOUNT_NAME, name)
        .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
        .build()
    }
    save(uri, id, values, "E_CALENDAR_NOT_SAVED", promise)
  }

  fun saveReminderAsync(details: ReadableArguments, promise: Promise) {
    val values = ContentValues()
    if (details.containsKey("eventId")) values.put(Reminders.EVENT_ID, details.getString("eventId"))
    if (details.containsKey("minutes")) values.put(Reminders.MINUTES, details.getInt("minutes"))
    // An id such as "abc" reaches save, where toLong throws and the catch rejects with
    // E_REMINDER_NOT_SAVED.
    save(Reminders.CONTENT_URI, details.getString("id"), values, "E_REMINDER_NOT_SAVED", promise)
  }

  /**
   * Inserts a new row when there is no id, else updates the row with that id; resolves with the row's id.
   */
  private fun save(uri: Uri, id: String?, values: ContentValues, errorCode: String, promise: Promise) {
    try {
      if (id == null) {
        // The new row's URI ends in its id, so row 1 resolves with "1"; a null URI throws at !!
        // and is rejected below.
        promise.resolve(contentResolver.insert(uri, values)!!.lastPathSegment)
      } else if (contentResolver.update(ContentUris.withAppendedId(uri, id.toLong()), values, null, null) > 0) {
        promise.resolve(id)
      } else {
        promise.reject(errorCode, "No row with id $id", null)
      }
    } catch (e: Exception) {
      promise.reject(errorCode, e.message, e)
    }
  }
}
