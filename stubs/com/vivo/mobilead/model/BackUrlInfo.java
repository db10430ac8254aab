// Stand-in for the ad SDK's landing page return info.
package com.vivo.mobilead.model;

public class BackUrlInfo {
    public BackUrlInfo(String url, String title) {
    }
}
