/*
 * Reads the event ID from slot 0 and, only if checkPermissions accepts the separately passed
 * promise, launches deleteEventAsync on the module scope.
 */
package expo.modules.calendar

import expo.modules.kotlin.Promise
import kotlinx.coroutines.launch

class DeleteEventAsyncFunction(private val module: CalendarModule) : Function2<Array<Any?>, Promise, Unit> {
  override fun invoke(args: Array<Any?>, promise: Promise) {
    val eventID = args[0] as String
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
