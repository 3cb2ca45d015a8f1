/*
 * Robolectric tests that drive AssetPackExtractionService through create and destroy and check the
 * foreground notification it posts, the channel it registers, the id it uses and the binder that
 * onBind returns. A reset of the static TASK_ID runs before each test, so notification ids do not
 * carry over from one test to the next.
 */
package com.google.android.play.core.assetpacks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class AssetPackExtractionServiceTest {
  // TASK_ID is static: each test begins with no instance created.
  @Before public void noInstanceYet() throws Exception {
    Field field = AssetPackExtractionService.class.getDeclaredField("TASK_ID");
    field.setAccessible(true);
    // With TASK_ID back at 0, the id test expects the first service to post under 9876 and the
    // next under 9877.
    field.set(null, 0);
  }

  private ServiceController<AssetPackExtractionService> create() {
    return Robolectric.buildService(AssetPackExtractionService.class).create();
  }

  @Test public void goesForegroundAndReceivesItsBinder() {
    AssetPackExtractionService service = create().get();
    Notification notification = shadowOf(service).getLastForegroundNotification();
    assertEquals("asset_pack_channel", notification.getChannelId());
    assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    assertEquals(Notification.PRIORITY_LOW, notification.priority);
    assertNotNull(service.getSystemService(NotificationManager.class)
        .getNotificationChannel("asset_pack_channel"));
    // The intent is not used here; only the binder's class, the stub b, is checked.
    assertTrue(service.onBind(null) instanceof b);
  }

  @Test public void eachInstanceHasItsOwnNotificationId() {
    assertEquals(9876, shadowOf(create().get()).getLastForegroundNotificationId());
    assertEquals(9877, shadowOf(create().get()).getLastForegroundNotificationId());
  }

  @Test public void destroyRemovesTheNotification() {
    // destroy runs onDestroy, which must stop the foreground state and remove the notification as
    // well.
    AssetPackExtractionService service = create().destroy().get();
    assertTrue(shadowOf(service).isForegroundStopped());
    assertTrue(shadowOf(service).getNotificationShouldRemoved());
  }
}
