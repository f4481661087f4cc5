/*
 * Gives the non-nullable KType of Promise each time invoke is called.
 */
package expo.modules.calendar

import expo.modules.kotlin.Promise
import kotlin.reflect.KType
import kotlin.reflect.typeOf

object CalendarModuleDefinitionLambda35InlinedAsyncFunction35 : Function0<KType> {
  override fun invoke() = typeOf<Promise>()
}
