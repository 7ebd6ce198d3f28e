/*
 * Each setter forwards its value to one wrapped roundedimageview builder and returns this, so the
 * calls chain. build() returns whatever that builder produces, so the result includes every
 * setting made before the call.
 */
package com.dorrerex.godtube.helpers;

import com.squareup.picasso.Transformation;

/**
 * Builds a Picasso transformation with rounded corners and a border; hands on to the
 * roundedimageview library's builder.
 */
public class RoundedTransformationBuilder {

    /**
     * This one instance collects all settings; each wrapper keeps its own, so two wrappers never
     * share corner or border values.
     */
    private final com.makeramen.roundedimageview.RoundedTransformationBuilder builder =
            new com.makeramen.roundedimageview.RoundedTransformationBuilder();

    public RoundedTransformationBuilder borderColor(int color) {
        builder.borderColor(color);
        return this;
    }

    public RoundedTransformationBuilder borderWidthDp(float width) {
        builder.borderWidthDp(width);
        return this;
    }

    public RoundedTransformationBuilder cornerRadiusDp(float radius) {
        builder.cornerRadiusDp(radius);
        return this;
    }

    public RoundedTransformationBuilder oval(boolean oval) {
        builder.oval(oval);
        return this;
    }

    public Transformation build() {
        return builder.build();
    }
}
