/*
 * Returns the reflected KType for a non-null String on every invoke.
 */
package expo.modules.calendar

import kotlin.reflect.KType
import kotlin.reflect.typeOf

object CalendarModuleDefinitionLambda35InlinedAsyncFunction27 : Function0<KType> {
  override fun invoke() = typeOf<String>()
}
