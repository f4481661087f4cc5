/*
 * Returns the KType of ReadableArguments with the nullable mark, produced by typeOf on every call.
 */
package expo.modules.calendar

import expo.modules.core.arguments.ReadableArguments
import kotlin.reflect.KType
import kotlin.reflect.typeOf

object CalendarModuleDefinitionLambda35InlinedAsyncFunction38 : Function0<KType> {
  override fun invoke() = typeOf<ReadableArguments?>()
}
