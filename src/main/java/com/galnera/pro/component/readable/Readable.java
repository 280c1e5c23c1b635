/*
 * Lets an item be matched by id and type to stored read records and then marked read.
 */
package com.galnera.pro.component.readable;

public interface Readable {

    int getReadObjectType();

    String getReadObjectId();

    boolean isRead();

    void setRead(boolean isRead);
}
