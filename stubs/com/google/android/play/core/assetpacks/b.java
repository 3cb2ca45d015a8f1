// Stand-in for Play Asset Delivery, which is not served: the binder that
// AssetPackExtractionService returns from onBind.
package com.google.android.play.core.assetpacks;

import android.os.Binder;

/**
 * A binder with no methods of its own.
 */
class b extends Binder {
}
