// Stand-in for the app framework's ReadableArguments: a read-only view of a JavaScript object, backed by a map.
package expo.modules.core.arguments

class ReadableArguments(private val map: Map<String, Any?>) {
  fun containsKey(key: String) = key in map

  fun getString(key: String) = map[key] as String?

  fun getInt(key: String) = (map[key] as Number).toInt()
}
