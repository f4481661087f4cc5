/*
 * Reads reminder details and optional options from the array and, once checkPermissions accepts
 * the promise, saves the reminder from details in a coroutine.
 */
package expo.modules.calendar

import expo.modules.core.arguments.ReadableArguments
import expo.modules.kotlin.Promise
import kotlinx.coroutines.launch

class SaveReminderAsyncFunction(private val module: CalendarModule) : Function2<Array<Any?>, Promise, Unit> {
  override fun invoke(args: Array<Any?>, promise: Promise) {
    val details = args[0] as ReadableArguments
    val options = args[1] as ReadableArguments?
    if (module.checkPermissions(promise)) {
      module.moduleCoroutineScope.launch {
        module.saveReminderAsync(
          details,
          promise
        )
      }
    }
  }
}
