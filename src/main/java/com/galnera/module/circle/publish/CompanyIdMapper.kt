/*
 * Function object that maps a Company to its companyId string, typed as a CharSequence.
 */
package com.galnera.module.circle.publish

import com.galnera.module.choicev2.main.bean.Company

internal object CompanyIdMapper : (Company) -> CharSequence {
    override fun invoke(company: Company): CharSequence {
        val companyId: String = company.companyId
        return companyId
    }
}
