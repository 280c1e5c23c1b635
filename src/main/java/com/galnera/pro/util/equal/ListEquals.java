/*
 * Compares two model lists position by position, using each element's equals, and reports whether
 * they match in size and content.
 */
package com.galnera.pro.util.equal;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.model.BaseModel;

import java.util.List;

public class ListEquals<T extends BaseModel> {

    public boolean isEquals(List<T> list1, List<T> list2) {
        // If either list is null or empty the result is false, so two empty lists never count as
        // equal here.
        if (ObjectUtils.isEmpty(list1) || ObjectUtils.isEmpty(list2)) {
            return false;
        }
        if (list1.size() != list2.size()) {
            return false;
        }
        for (int i = 0; i < list1.size(); i++) {
            T bas1 = list1.get(i);
            T bas2 = list2.get(i);
            // A pair where only one side counts as empty ends the match; two null elements pass
            // and the loop goes on.
            if (ObjectUtils.isEmpty(bas1) && ObjectUtils.isNotEmpty(bas2)) {
                return false;
            }
            if (ObjectUtils.isNotEmpty(bas1) && ObjectUtils.isEmpty(bas2)) {
                return false;
            }
            if (bas1 != null && !bas1.equals(bas2)) {
                return false;
            }
        }
        return true;
    }
}
