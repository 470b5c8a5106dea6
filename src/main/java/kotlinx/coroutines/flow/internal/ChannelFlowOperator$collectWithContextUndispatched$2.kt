/*
 * Calling an instance with a collector hands that collector to the wrapped operator's h method and
 * suspends until it returns.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

internal class `ChannelFlowOperator$collectWithContextUndispatched$2`(
    private val `this$0`: ChannelFlowOperator<Any?, Any?>
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        `this$0`.h(collector)
    }
}
