/*
 * Runs the module end to end as its host would, in one pass that prints how each of three calls
 * settled rather than asserting anything.
 */
package expo.modules.calendar

import android.Manifest
import android.content.ContentValues
import android.provider.CalendarContract
import calendarstorage.CalendarStorage
import expo.modules.core.arguments.ReadableArguments
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host's part: loads the module on Robolectric's application and calls its functions as JavaScript would.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarExample {
  @Test
  fun run() {
    val application = RuntimeEnvironment.getApplication()
    // Registers the in-memory calendar provider for the calendar authority, so the module's
    // resolver calls land in it.
    Robolectric.setupContentProvider(CalendarStorage::class.java, CalendarContract.AUTHORITY)
    shadowOf(application).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
    val module = CalendarModule(application)
    // Inserts a bare event directly; its id, the URI's last segment, feeds both the reminder and
    // the delete.
    val event = application.contentResolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues())!!
    val calls = listOf(
      "saveCalendarAsync" to arrayOf<Any?>(ReadableArguments(mapOf("title" to "Work", "name" to "work", "color" to 255.0)), null),
      "saveReminderAsync" to arrayOf<Any?>(ReadableArguments(mapOf("eventId" to event.lastPathSegment, "minutes" to 15.0)), null),
      "deleteEventAsync" to arrayOf<Any?>(event.lastPathSegment)
    )
    for ((name, args) in calls) {
      val promise = WaitedPromise()
      // Each call is awaited before the next, so the delete runs only after the reminder was
      // saved.
      module.definition().getValue(name)(args, promise)
      println("$name: ${promise.await()}")
    }
  }
}
