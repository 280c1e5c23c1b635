/*
 * Declares callbacks, generic over the comment type T, for adding, updating and removing comments,
 * and for looking up main comments by field, by id or all at once.
 */
package com.galnera.pro.module.comment.listener;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

public interface OnCommentListener<T> {

    void addComment(T comment);

    void updateComment(T comment);

    void removeComment(T comment);

    T selectMainComment(Field type);

    Map<String,Object> selectMainComment(String mainCommentId);

    List<T> getAllMainComment();

}
