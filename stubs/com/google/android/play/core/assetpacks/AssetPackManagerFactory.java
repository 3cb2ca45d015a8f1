// Stand-in for Play Asset Delivery, which is not served: hands out the app's AssetPackManager.
package com.google.android.play.core.assetpacks;

import android.content.Context;

public final class AssetPackManagerFactory {
    /**
     * Builds a new manager on every call.
     */
    public static AssetPackManager getInstance(Context context) {
        return new AssetPackManager(context.getApplicationContext());
    }
}
