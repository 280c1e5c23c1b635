/*
 * Image entity that implements the abstract image model with public data fields. Each getter
 * returns one field, and the integer origin sizes are widened to float. equals and hashCode both
 * cover all eight fields, including none_water_origin_pic, which no getter exposes.
 */
package com.galnera.module.moment.info;

import java.util.Objects;

public class MomentImageEntity extends BaseMultiImageModel {

    public String origin_pic;  //图片地址（有水印）
    public String none_water_origin_pic; //图片地址（无水印）
    public String tailored_pic; //图片地址（裁切图）
    public int origin_width; //gif或无水印图片宽
    public int origin_height; //gif或无水印图片高
    public float tailored_width; //裁切图片宽
    public float tailored_height; //裁切图片高
    public boolean is_gif;


    @Override
    public float getOriginWidth() {
        return origin_width;
    }


    @Override
    public float getOriginHeight() {
        return origin_height;
    }

    @Override
    public String getOriginUrl() {
        return origin_pic;
    }


    @Override
    public float getTailoredWidth() {
        return tailored_width;
    }

    @Override
    public float getTailoredHeight() {
        return tailored_height;
    }

    @Override
    public String getTailoredUrl() {
        return tailored_pic;
    }

    @Override
    public boolean isGif() {
        return is_gif;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        // Because this compares getClass(), a subclass instance never equals a MomentImageEntity,
        // even when every field matches.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        MomentImageEntity that = (MomentImageEntity) object;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // how the boxed Float values are hashed.
        return origin_width == that.origin_width && origin_height == that.origin_height &&
                Float.compare(that.tailored_width, tailored_width) == 0 &&
                Float.compare(that.tailored_height, tailored_height) == 0 &&
                is_gif == that.is_gif &&
                Objects.equals(origin_pic, that.origin_pic) &&
                Objects.equals(none_water_origin_pic, that.none_water_origin_pic) &&
                Objects.equals(tailored_pic, that.tailored_pic);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal entities always produce equal
        // hashes.
        return Objects.hash(origin_pic, none_water_origin_pic, tailored_pic, origin_width, origin_height, tailored_width, tailored_height, is_gif);
    }

}
