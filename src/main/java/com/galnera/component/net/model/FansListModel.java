package com.galnera.component.net.model;

import java.util.List;

/**
 * One page of users (fans of a user, or users found by a search).
 */
public class FansListModel extends BaseModel {

    public List<User> datalist;
}
