package app.main

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Simple Event-Bus implementation using RxJava.
 */
object EventBus {
  /**
   * PublishSubject has no replay, so subscribers get only events posted after they subscribe.
   */
  private val publisher = PublishSubject.create<Any>()

  /** Notifies whenever an event of type @param[eventType] is emitted */
  fun <T> observeEvent(eventType: Class<T>): Observable<T> = publisher.ofType(eventType)

  /** Notifies that a new event has been fired.
   * @param[event] Payload to send across */
  fun postEvent(event: Any) = publisher.onNext(event)
}
