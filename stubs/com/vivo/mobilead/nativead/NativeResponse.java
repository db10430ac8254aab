// Stand-in for a loaded native ad: carries its image and icon urls and takes shown and clicked
// reports, which it logs.
package com.vivo.mobilead.nativead;

import android.util.Log;

public class NativeResponse {
    private static final String TAG = "NativeResponse";
    private final String mPosId;

    NativeResponse(String posId) {
        mPosId = posId;
    }

    public String getImgUrl() {
        return "https://ad.example/" + mPosId + "/img.png";
    }

    public String getIconUrl() {
        return "https://ad.example/" + mPosId + "/icon.png";
    }

    public void onExposured() {
        Log.i(TAG, "shown " + mPosId);
    }

    public void onClicked() {
        Log.i(TAG, "clicked " + mPosId);
    }
}
