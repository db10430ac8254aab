// Stand-in for the ad SDK's landing page return info: keeps the url and its title.
package com.vivo.mobilead.model;

public class BackUrlInfo {
    public final String url;
    public final String title;

    public BackUrlInfo(String url, String title) {
        this.url = url;
        this.title = title;
    }
}
