/*
 * Checks the module through its name map against the in-memory calendar provider, reading back
 * what the resolver recorded instead of querying the provider. Before each test the provider is
 * registered and both calendar permissions are granted; rejectsWithoutPermissions then withdraws
 * one.
 */
package expo.modules.calendar

import android.Manifest
import android.content.ContentValues
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Reminders
import calendarstorage.CalendarStorage
import expo.modules.core.arguments.ReadableArguments
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalendarModuleTest {
  private val application = RuntimeEnvironment.getApplication()
  /**
   * Shadow of the same resolver the module reads, so its statement lists record the module's
   * inserts and updates.
   */
  private val resolver = shadowOf(application.contentResolver)
  private val module = CalendarModule(application)

  @Before
  fun setUp() {
    Robolectric.setupContentProvider(CalendarStorage::class.java, CalendarContract.AUTHORITY)
    shadowOf(application).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
  }

  /**
   * Looks up a function by name, spreads the arguments into the array it takes, and returns the
   * promise once settled, failing after five seconds.
   */
  private fun call(name: String, vararg args: Any?) =
    WaitedPromise().also { module.definition().getValue(name)(arrayOf(*args), it) }.await()

  @Test
  fun savesThenUpdatesCalendar() {
    val saved = call("saveCalendarAsync", ReadableArguments(mapOf("title" to "Work", "name" to "work", "color" to 255.0)), null)
    val insert = resolver.insertStatements.single()
    assertEquals("true", insert.uri.getQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER))
    assertEquals(CalendarContract.ACCOUNT_TYPE_LOCAL, insert.contentValues.getAsString(Calendars.ACCOUNT_TYPE))
    assertEquals("work", insert.contentValues.getAsString(Calendars.ACCOUNT_NAME))
    assertEquals("Work", insert.contentValues.getAsString(Calendars.CALENDAR_DISPLAY_NAME))
    assertEquals(255, insert.contentValues.getAsInteger(Calendars.CALENDAR_COLOR))
    // Passes back the id the insert resolved with, so this call takes the update path and must
    // resolve with that same id.
    val updated = call("saveCalendarAsync", ReadableArguments(mapOf("id" to saved.value, "title" to "Home")), null)
    assertEquals(saved.value, updated.value)
    assertEquals("Home", resolver.updateStatements.single().contentValues.getAsString(Calendars.CALENDAR_DISPLAY_NAME))
  }

  @Test
  fun savesReminderForEvent() {
    val saved = call("saveReminderAsync", ReadableArguments(mapOf("eventId" to "7", "minutes" to 15.0)), null)
    val insert = resolver.insertStatements.single()
    val values = insert.contentValues
    assertEquals(Reminders.CONTENT_URI, insert.uri)
    assertEquals(7L, values.getAsLong(Reminders.EVENT_ID))
    assertEquals(15, values.getAsInteger(Reminders.MINUTES))
    // The stub numbers rows from 1, so a successful insert resolves with a positive id string.
    assertTrue(saved.value.toString().toLong() > 0)
  }

  @Test
  fun deletesEventOnce() {
    val event = application.contentResolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues())!!
    assertNull(call("deleteEventAsync", event.lastPathSegment).code)
    // The first delete removes the row and resolves, leaving code null; the row is gone for the
    // second call, which rejects.
    assertEquals("E_EVENT_NOT_DELETED", call("deleteEventAsync", event.lastPathSegment).code)
  }

  @Test
  fun rejectsWithoutPermissions() {
    shadowOf(application).denyPermissions(Manifest.permission.WRITE_CALENDAR)
    // Denying just WRITE_CALENDAR must stop the save before any insert is attempted.
    assertEquals("E_MISSING_PERMISSIONS", call("saveCalendarAsync", ReadableArguments(mapOf("name" to "work")), null).code)
    assertTrue(resolver.insertStatements.isEmpty())
  }

  @Test
  fun rejectsIdThatIsNotNumber() {
    assertEquals("E_EVENT_NOT_DELETED", call("deleteEventAsync", "abc").code)
    // "abc" fails in two ways: deleteEventAsync's toLongOrNull gives null, while save's toLong
    // throws and is caught.
    assertEquals("E_REMINDER_NOT_SAVED", call("saveReminderAsync", ReadableArguments(mapOf("id" to "abc")), null).code)
  }
}
