/*
 * Builds a TrendDraft from the publish fields and the current user's uid, then saves it through a
 * TrendDraftManager created on the activity. Any exception is printed and swallowed, so run()
 * reports no failure to its caller.
 */
package com.galnera.module.circle.publish

import com.galnera.utils.UserManager

internal class SaveToDatabaseTask(
    private val content: String,
    private val circleId: String,
    private val circleNameSource: String?,
    private val pictures: String,
    private val companyIds: String,
    private val companyNames: String,
    private val activity: PublishActivity
) {
    public fun run() {
        try {
            val draft = TrendDraft()
            draft.uid = UserManager.getInstance().uid
            draft.content = content
            draft.circleId = circleId
            // A non-empty circleNameSource loses its first character ("xBooks" becomes "Books"); a
            // null or empty source gives an empty name.
            draft.circleName = if (circleNameSource?.isNotEmpty() == true) circleNameSource?.substring(
                1
            ) else ""
            draft.pictures = pictures
            draft.companyIds = companyIds
            draft.companyNames = companyNames
            TrendDraftManager(activity).let { trendDraftManager ->
                trendDraftManager.saveDraft(
                    draft
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
