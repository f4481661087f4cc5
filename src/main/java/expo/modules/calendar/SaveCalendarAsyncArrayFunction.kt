/*
 * Unpacks calendar details, options and a Promise from a three-slot array, then saves the calendar
 * from details in a coroutine.
 */
package expo.modules.calendar

import expo.modules.core.arguments.ReadableArguments
import expo.modules.kotlin.Promise
import kotlinx.coroutines.launch

class SaveCalendarAsyncArrayFunction(private val module: CalendarModule) : Function1<Array<Any?>, Unit> {
  override fun invoke(args: Array<Any?>) {
    val details = args[0] as ReadableArguments
    val options = args[1] as ReadableArguments?
    val promise = args[2] as Promise
    // Only a passing permission check launches; launch does not wait for saveCalendarAsync to
    // finish, and the promise is handed to it.
    if (module.checkPermissions(promise)) {
      module.moduleCoroutineScope.launch {
        module.saveCalendarAsync(
          details,
          promise
        )
      }
    }
  }
}
