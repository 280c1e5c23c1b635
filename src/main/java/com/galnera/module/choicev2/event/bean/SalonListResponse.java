package com.galnera.module.choicev2.event.bean;

import java.util.List;

/**
 * One page of the salon event list.
 */
public class SalonListResponse {
    public List<SalonEntity> datalist;
}
