/*
 * Gives the KType of Promise, not marked nullable, on each invoke.
 */
package expo.modules.calendar

import expo.modules.kotlin.Promise
import kotlin.reflect.KType
import kotlin.reflect.typeOf

object CalendarModuleDefinitionLambda35InlinedAsyncFunction42 : Function0<KType> {
  override fun invoke() = typeOf<Promise>()
}
