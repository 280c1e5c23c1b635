/*
 * Generic persistence contract for entity type T: create, update and delete calls, an id-keyed map
 * lookup, and mapping from a reflected field.
 */
package app.dao;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

public interface EntityDao<T> {
    void insert(T t);

    void delete(T t);

    void update(T t);

    List<T> queryAll();

    Map<String, Object> queryMap(String id);

    T mapField(Field field);
}
