/*
 * Function object that maps a MomentPublishItemInfo to its path string, typed as a CharSequence.
 */
package com.galnera.module.circle.publish

import com.galnera.component.net.model.MomentPublishItemInfo

internal object MomentPathMapper : (MomentPublishItemInfo) -> CharSequence {
    override fun invoke(it: MomentPublishItemInfo): CharSequence {
        val path: String = it.path
        return path
    }
}
