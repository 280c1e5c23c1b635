/*
 * Turns a list of positions into a set of company IDs.
 */
package com.galnera.pro.util.shareprice;

import java.util.List;
import java.util.Set;

public interface CompanyIdResolver {

    Set<String> resolveIds(List<Integer> positions);
}
