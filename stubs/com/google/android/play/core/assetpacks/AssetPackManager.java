// Stand-in for Play Asset Delivery, which is not served: an installed pack lies in the app's
// files, at assetpacks/<pack name>/assets.
package com.google.android.play.core.assetpacks;

import android.content.Context;

import java.io.File;

/**
 * Finds packs only as folders under the app's files, and never downloads anything.
 */
public class AssetPackManager {
    private final Context context;

    AssetPackManager(Context context) {
        this.context = context;
    }

    /** The pack's location, or null when it is not installed. */
    public AssetPackLocation getPackLocation(String packName) {
        File assets = new File(context.getFilesDir(), "assetpacks/" + packName + "/assets");
        return assets.isDirectory() ? new AssetPackLocation(assets.getPath()) : null;
    }
}
