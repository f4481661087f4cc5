/*
 * Builds, through typeOf, the KType for ReadableArguments without nullability whenever invoke is
 * called.
 */
package expo.modules.calendar

import expo.modules.core.arguments.ReadableArguments
import kotlin.reflect.KType
import kotlin.reflect.typeOf

object CalendarModuleDefinitionLambda35InlinedAsyncFunction30 : Function0<KType> {
  override fun invoke() = typeOf<ReadableArguments>()
}
