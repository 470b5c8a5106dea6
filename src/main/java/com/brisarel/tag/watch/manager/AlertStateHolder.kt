/*
 * Keeps one shared set of alert values that callers read and write directly through
 * Provider.instance. The instance is created on first access, and the fields themselves have no
 * locking.
 */
package com.brisarel.tag.watch.manager

class AlertStateHolder {
    var timeMillis: Long = 0L
    var weight: Double = 0.0
    var count: Int = 0
    var sequence: Int = 0
    var enabled: Boolean = false

    companion object Provider {
        /**
         * 全局单例
         */
        @Volatile
        private var holder: AlertStateHolder? = null

        val instance: AlertStateHolder
            get() {
                // The outer check skips the lock once the instance exists. The inner check stops
                // two threads that both saw null from each building one.
                if (holder == null) {
                    synchronized(this) {
                        if (holder == null) {
                            holder = AlertStateHolder()
                        }
                    }
                }
                return holder!!
            }
    }
}
