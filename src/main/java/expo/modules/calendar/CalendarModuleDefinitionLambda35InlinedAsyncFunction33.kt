/*
 * Returns the non-nullable ReadableArguments KType; it matches what the Function30 object in this
 * document yields.
 */
package expo.modules.calendar

import expo.modules.core.arguments.ReadableArguments
import kotlin.reflect.KType
import kotlin.reflect.typeOf

object CalendarModuleDefinitionLambda35InlinedAsyncFunction33 : Function0<KType> {
  override fun invoke() = typeOf<ReadableArguments>()
}
