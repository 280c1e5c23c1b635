/*
 * Flips the fragment's subscribed flag, sends the new value with a suspending request, and then
 * refreshes the subscribe view.
 */
package com.galnera.pro.module.youshu

import com.galnera.pro.module.action.ProDataApi
import com.galnera.utils.awaitResult

// Toggles the subscription optimistically and reverts it when anything fails.
class SubscribeToggleCoroutine(private val fragment: IndustryInsightsFragment, private val industryId: String) {

    suspend operator fun invoke() {
        try {
            // The flip comes first so the request carries the target value.
            fragment.subscribed = !fragment.subscribed

            ProDataApi.newInstance().subscribeIndustry(industryId, fragment.subscribed)
                .awaitResult()
        } catch (e: Exception) {
            // A second flip restores the value held before the call.
            fragment.subscribed = !fragment.subscribed
            fragment.updateSubscribeView()
            return
        }

        try {
            fragment.updateSubscribeView()
        } catch (e: Exception) {
            fragment.subscribed = !fragment.subscribed
            fragment.updateSubscribeView()
        }
    }
}
