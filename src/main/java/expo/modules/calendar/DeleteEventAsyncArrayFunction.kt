/*
 * Takes both the event ID and the promise from one positional array, then deletes the event in a
 * coroutine.
 */
package expo.modules.calendar

import expo.modules.kotlin.Promise
import kotlinx.coroutines.launch

class DeleteEventAsyncArrayFunction(private val module: CalendarModule) : Function1<Array<Any?>, Unit> {
  override fun invoke(args: Array<Any?>) {
    // Slot 0 must hold a String and slot 1 a Promise, or the cast throws.
    val eventID = args[0] as String
    val promise = args[1] as Promise
    if (module.checkPermissions(promise)) {
      module.moduleCoroutineScope.launch {
        module.deleteEventAsync(
          eventID,
          promise
        )
      }
    }
  }
}
