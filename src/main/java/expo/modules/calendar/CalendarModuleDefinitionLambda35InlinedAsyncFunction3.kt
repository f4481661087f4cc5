/*
 * Returns the KType for String marked nullable, so isMarkedNullable is true.
 */
package expo.modules.calendar

import kotlin.reflect.KType
import kotlin.reflect.typeOf

object CalendarModuleDefinitionLambda35InlinedAsyncFunction3 : Function0<KType> {
  override fun invoke() = typeOf<String?>()
}
