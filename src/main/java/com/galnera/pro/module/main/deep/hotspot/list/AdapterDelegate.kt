/*
 * Subclasses BaseDelegate and passes the given DeepInterpretationAdapter to its constructor,
 * adding nothing else.
 */
package com.galnera.pro.module.main.deep.hotspot.list

import com.galnera.pro.module.main.deep.hotspot.DeepInterpretationAdapter
import delegate.BaseDelegate

class AdapterDelegate : BaseDelegate {
    constructor(adapter: DeepInterpretationAdapter) : super(adapter)
}
