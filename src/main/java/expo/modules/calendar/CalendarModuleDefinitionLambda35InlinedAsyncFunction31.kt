/*
 * Builds, through typeOf, the KType for ReadableArguments marked nullable whenever invoke is
 * called.
 */
package expo.modules.calendar

import expo.modules.core.arguments.ReadableArguments
import kotlin.reflect.KType
import kotlin.reflect.typeOf

object CalendarModuleDefinitionLambda35InlinedAsyncFunction31 : Function0<KType> {
  override fun invoke() = typeOf<ReadableArguments?>()
}
