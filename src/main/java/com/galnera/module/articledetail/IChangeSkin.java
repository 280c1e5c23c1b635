/*
 * Implementers restyle their own views when told to switch skins.
 */
package com.galnera.module.articledetail;

/**
 * 文章详情页的视图在会员专栏文章中切换为黑色皮肤
 */
public interface IChangeSkin {
    void changeToBlackSkin();
}
