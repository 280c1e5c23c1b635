/*
 * Abstract image model that gives two versions of one image, origin and tailored, each with a URL
 * and a float width and height, plus a GIF flag.
 */
package com.galnera.module.article.widget;

import com.galnera.component.net.model.BaseModel;

public abstract class BaseMultiImageModel extends BaseModel {

    public abstract String getOriginUrl();

    public abstract float getOriginWidth();

    public abstract float getOriginHeight();

    public abstract boolean isGif();

    public abstract String getTailoredUrl();

    public abstract float getTailoredWidth();

    public abstract float getTailoredHeight();
}
