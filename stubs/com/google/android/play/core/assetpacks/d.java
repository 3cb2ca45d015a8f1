// Stand-in for Play Asset Delivery, which is not served: the one component, which hands
// AssetPackExtractionService its binder.
package com.google.android.play.core.assetpacks;

import android.content.Context;

class d {
    private static d component;

    static synchronized d a(Context context) {
        if (component == null) {
            component = new d();
        }
        return component;
    }

    void c(AssetPackExtractionService service) {
        // Only sets the service's binder to a new b.
        service.binder = new b();
    }
}
