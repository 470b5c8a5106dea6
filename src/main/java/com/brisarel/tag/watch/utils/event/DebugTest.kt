/*
 * A LiveEventBus event type with no fields, posted and observed purely as a marker.
 */
package com.brisarel.tag.watch.utils.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class DebugTest:LiveEvent
