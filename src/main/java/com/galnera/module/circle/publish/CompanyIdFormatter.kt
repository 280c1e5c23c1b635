/*
 * Function object that maps a Company to its companyId string, returned as a CharSequence.
 */
package com.galnera.module.circle.publish

import com.galnera.module.choicev2.main.bean.Company

internal object CompanyIdFormatter : (Company) -> CharSequence {
    override fun invoke(it: Company): CharSequence {
        val companyId: String = it.companyId
        return companyId
    }
}
