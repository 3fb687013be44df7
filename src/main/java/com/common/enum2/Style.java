/*
 * Style enum that ad events report: each constant keeps the name its events carry and a source id
 * from 0 to 2. getBannerName turns a shown banner object into a name and falls back to unknown's
 * name when there is no object.
 */
package com.common.enum2;

/**
 * An ad's style: the name its events carry and the id of its source.
 */
public enum Style {
    unknown("unknown", 0),
    video("video", 1),
    banner("banner", 2);

    private final String name;
    private final int sourceId;

    Style(String name, int sourceId) {
        this.name = name;
        this.sourceId = sourceId;
    }

    public String getName() {
        return name;
    }

    public int getSourceId() {
        return sourceId;
    }

    /**
     * The name a shown banner object goes by; unknown's name when there is none.
     */
    public static String getBannerName(Object bannerObject) {
        return bannerObject == null ? unknown.getName() : bannerObject.toString();
    }
}
