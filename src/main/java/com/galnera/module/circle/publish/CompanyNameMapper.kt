/*
 * Function object that maps a Company to its name string, returned as a CharSequence.
 */
package com.galnera.module.circle.publish

import com.galnera.module.choicev2.main.bean.Company

internal object CompanyNameMapper : (Company) -> CharSequence {
    override fun invoke(company: Company): CharSequence {
        val name: String = company.name
        return name
    }
}
