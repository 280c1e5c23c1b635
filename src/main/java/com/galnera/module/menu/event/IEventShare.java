/*
 * Gives the event list whose share fields fill a share.
 */
package com.galnera.module.menu.event;

/**
 * 提供活动列表分享内容
 */
public interface IEventShare {
    EventListResp getShareEntity();
}
