/*
 * Abstract model for an image that has an original and a tailored variant, each with a float
 * width, a float height and a URL, plus a GIF flag.
 */
package com.galnera.module.moment.info;

import com.galnera.component.net.model.BaseModel;

public abstract class BaseMultiImageModel extends BaseModel {

    public abstract boolean isGif();

    public abstract float getOriginWidth();

    public abstract float getOriginHeight();

    public abstract String getOriginUrl();

    public abstract float getTailoredWidth();

    public abstract float getTailoredHeight();

    public abstract String getTailoredUrl();

}
