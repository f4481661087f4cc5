// Stand-in for the app framework's Promise: the pending result of a call from JavaScript, which the host hands in.
package expo.modules.kotlin

interface Promise {
  fun resolve(value: Any?)

  fun reject(code: String, message: String?, cause: Throwable?)
}
