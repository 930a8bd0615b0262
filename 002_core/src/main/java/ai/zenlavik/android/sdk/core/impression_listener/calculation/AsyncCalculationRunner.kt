/*
 * Runs each calculation as a coroutine on calculationContext and hands its output to onResult on
 * notificationContext. Both contexts default to Dispatchers.Default. Every call shares one scope
 * and one mutex.
 */
package ai.zenlavik.android.sdk.core.impression_listener.calculation

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class AsyncCalculationRunner(
    private val calculationContext: CoroutineContext = Dispatchers.Default,
    private val notificationContext: CoroutineContext = calculationContext,
) {
    private val scope: CoroutineScope = CoroutineScope(calculationContext)

    // Runs scheduled calculations one at a time, including delivery of their results
    private val mutex: Mutex = Mutex()

    /**
     * Returns at once, before the work starts. Calls wait for the mutex in first-come order, so
     * outputs arrive in the order they were scheduled.
     */
    fun <Input, Output> scheduleCalculation(input: Input, calculation: (Input) -> Output, onResult: (Output) -> Unit) {
        scope.launch {
            mutex.withLock {
                val output = calculation(input)

                withContext(notificationContext) {
                    onResult(output)
                }
            }
        }
    }
}
