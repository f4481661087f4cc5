package expo.modules.calendar

import expo.modules.kotlin.Promise
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The host's side of a promise: waits until the module settles it and keeps what it settled with.
 */
class WaitedPromise : Promise {
  /**
   * One count: the first resolve or reject releases await; later calls only overwrite fields.
   */
  private val settled = CountDownLatch(1)
  var value: Any? = null
  var code: String? = null
  var message: String? = null

  override fun resolve(value: Any?) {
    this.value = value
    settled.countDown()
  }

  override fun reject(code: String, message: String?, cause: Throwable?) {
    this.code = code
    this.message = message
    settled.countDown()
  }

  /**
   * Throws IllegalStateException when nothing settles the promise within five seconds.
   */
  fun await() = apply { check(settled.await(5, TimeUnit.SECONDS)) { "promise not settled" } }

  /**
   * A null code means the promise was resolved.
   */
  override fun toString() = if (code == null) "resolved $value" else "rejected $code: $message"
}
