// Stand-in for Firebase messaging, which is not served: a plain service that the activity starts.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Ignores the intents it receives, and binding to it gives null.
 */
public class MessageForwardingService extends Service {
    @Override public IBinder onBind(Intent intent) {
        return null;
    }
}
