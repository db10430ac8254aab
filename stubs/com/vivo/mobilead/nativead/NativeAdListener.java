// Stand-in for the ad SDK's native ad listener.
package com.vivo.mobilead.nativead;

import com.vivo.ad.model.AdError;

public interface NativeAdListener {
    void onADLoaded(NativeResponse response);

    void onNoAD(AdError error);
}
