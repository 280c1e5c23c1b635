/*
 * Three-step contract: take a snapshot of the state, then either restore it or accept the change.
 */
package com.galnera.module.choicev2.main.bean;

public interface Transactional {

    void beginTransaction();

    void rollback();

    void commit();
}
