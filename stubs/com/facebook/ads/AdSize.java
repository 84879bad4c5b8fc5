// Stand-in for the Facebook Audience Network SDK: banner heights in dp, full width.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(250);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        return "height " + height;
    }
}
