package com.pelmelor.wallio;

/**
 * One photo of a search result: its id and the URLs of its original and medium images.
 */
public class WallpaperModel {
    private final int id;
    private final String originalUrl;
    private final String mediumUrl;

    public WallpaperModel(int id, String originalUrl, String mediumUrl) {
        this.id = id;
        this.originalUrl = originalUrl;
        this.mediumUrl = mediumUrl;
    }

    public String getMediumUrl() {
        return mediumUrl;
    }
}
