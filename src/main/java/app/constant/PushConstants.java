/*
 * Keeps push action strings as constants inside an annotation type. With SOURCE retention the
 * annotation itself is dropped at compile time, but its fields stay ordinary constants that code
 * reads as PushAction.registerAction and so on.
 */
package app.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PushConstants {
    @Retention(RetentionPolicy.SOURCE)
    public @interface PushAction {
        /** 注册 */
        String registerAction       = "push_register";
        /** 透传 */
        String transmitAction       = "push_transmit";
        /** 折叠时不展示 */
        String noShowByFoldAction   = "push_no_show_by_fold";
        /** 折叠时删除 */
        String deleteByFoldAction   = "push_delete_by_fold";
    }
}
