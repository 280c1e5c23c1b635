package com.galnera.db.base;

/** What every database manager hands out: the greenDAO DAO it works through. */
public interface IDataBaseOperation<R> {
    R getDao();
}
