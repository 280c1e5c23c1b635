/*
 * Checks whether two lists of models hold equal elements in the same order, comparing each
 * position with the model's equals.
 */
package listcompare;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.model.BaseModel;

import java.util.List;

public class ListComparator<T extends BaseModel> {

    /**
     * Returns false if either list is null or empty, so two empty lists never count as the same.
     * Each position matches when both entries are empty by ObjectUtils, or both are non-empty and
     * equal.
     */
    public boolean isSameList(@Nullable List<T> origin, @Nullable List<T> compare) {
        if (ObjectUtils.isEmpty(origin)
                || ObjectUtils.isEmpty(compare)) {
            return false;
        }

        if (origin.size() != compare.size()) {
            return false;
        }

        for (int i = 0; i < origin.size(); i++) {
            T originModel = origin.get(i);
            T compareModel = compare.get(i);

            if (ObjectUtils.isEmpty(originModel)
                    && ObjectUtils.isNotEmpty(compareModel)) {
                return false;
            }
            if (ObjectUtils.isNotEmpty(originModel) && ObjectUtils.isEmpty(compareModel)) {
                return false;
            }

            if (ObjectUtils.isNotEmpty(originModel) && !originModel.equals(compareModel)) {
                return false;
            }

        }
        return true;
    }

}
