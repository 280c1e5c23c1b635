/*
 * Gives read and write access to the list of companies a holder shows, which the price refresh
 * replaces.
 */
package com.galnera.pro.util.shareprice;

import com.galnera.module.choicev2.main.bean.Company;

import java.util.List;

public interface CompanyListHolder {

    List<Company> getCompanies();

    void setCompanies(List<Company> companies);
}
