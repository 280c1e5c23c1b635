/*
 * beginTransaction saves state, commit saves the current state, and rollback restores the saved
 * state.
 */
package com.galnera.module.choicev2.corporate.dynamic.bean;

public interface Transactional {
    void beginTransaction();

    void rollback();

    void commit();
}
