/*
 * Gives read and write access to the single company a holder shows.
 */
package com.galnera.pro.util.shareprice;

import com.galnera.module.choicev2.main.bean.Company;

public interface CompanyRowHolder {

    Company getCompany();

    void setCompany(Company company);
}
