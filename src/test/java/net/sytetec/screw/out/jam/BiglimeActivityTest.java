/*
 * Robolectric tests launch BiglimeActivity as the launcher would, then check its lifecycle hooks
 * and its static helpers for the game: network state, region, email, vibration, API level and
 * asset pack paths. Static fields survive from one activity to the next, so they are cleared
 * before each test. Several helpers act through the launched activity, which is why most tests
 * call launch first. Results of the Unity and SafeDK stubs are read back from the Android log.
 */
package net.sytetec.screw.out.jam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.net.Uri;
import android.os.VibratorManager;
import android.os.vibrator.StepSegment;
import android.view.ViewGroup;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import com.unity3d.player.UnityPlayer;
import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class BiglimeActivityTest {
  private final Application app = RuntimeEnvironment.getApplication();

  // mInstance and _apMan are static and outlive an activity: each test begins with none started.
  @Before public void noActivityStarted() throws Exception {
    for (String name : new String[] {"mInstance", "_apMan"}) {
      Field field = BiglimeActivity.class.getDeclaredField(name);
      field.setAccessible(true);
      field.set(null, null);
    }
  }

  // Starts the activity that the manifest's launcher entry names, as Android does.
  private ActivityController<BiglimeActivity> launch() {
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // A manifest whose launcher entry names another activity fails here, before any behaviour is
    // checked.
    assertEquals(BiglimeActivity.class.getName(), intent.getComponent().getClassName());
    // setup takes the activity through create, start, post-create, resume and visible, so every
    // test begins with it resumed.
    return Robolectric.buildActivity(BiglimeActivity.class, intent).setup();
  }

  @Test public void launchesResumedWithItsUnityPlayer() {
    BiglimeActivity activity = launch().get();
    assertEquals(Stage.RESUMED,
        ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity));
    ViewGroup content = activity.findViewById(android.R.id.content);
    // The content's first child must be the player that the UnityPlayerActivity stub sets as the
    // content view.
    assertTrue(content.getChildAt(0) instanceof UnityPlayer);
  }

  @Test public void resumeTellsThePlayerItHasFocus() {
    ActivityController<BiglimeActivity> controller = launch().pause();
    // Clearing the log leaves only what the resume writes, so the first Unity entry comes from
    // resume.
    ShadowLog.clear();
    controller.resume();
    assertEquals("windowFocusChanged true", ShadowLog.getLogsForTag("Unity").get(0).msg);
  }

  @Test public void newIntentIsForwardedAsReceive() {
    ActivityController<BiglimeActivity> controller = launch();
    Uri data = Uri.parse("app://open/level");
    controller.newIntent(new Intent().setData(data).putExtra("campaign", "spring"));
    // The new intent must turn into a started service carrying the RECEIVE action and keeping its
    // data and extras.
    Intent sent = shadowOf(controller.get()).getNextStartedService();
    assertTrue(sent.getComponent().getClassName().endsWith("MessageForwardingService"));
    assertEquals("com.google.android.c2dm.intent.RECEIVE", sent.getAction());
    assertEquals(data, sent.getData());
    assertEquals("spring", sent.getStringExtra("campaign"));
  }

  @Test public void isNetworkConnectedReadsTheActiveNetwork() {
    launch();
    assertTrue(BiglimeActivity.isNetworkConnected());
  }

  @Test public void isNetworkConnectedWithoutActivityOrNetwork() {
    // Before any launch the helper reports a connection.
    assertTrue(BiglimeActivity.isNetworkConnected());
    launch();
    ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    // A disconnected network must give false, and so must having no active network at all.
    shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.DISCONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, State.DISCONNECTED));
    assertFalse(BiglimeActivity.isNetworkConnected());
    shadowOf(cm).setActiveNetworkInfo(null);
    assertFalse(BiglimeActivity.isNetworkConnected());
  }

  @Test public void getRegionIsTheLocaleCountry() {
    Locale before = Locale.getDefault();
    // CANADA_FRENCH has the country CA, which getRegion must return; the default is put back
    // afterwards.
    Locale.setDefault(Locale.CANADA_FRENCH);
    assertEquals("CA", BiglimeActivity.getRegion());
    Locale.setDefault(before);
  }

  @Test public void sendEmailStartsAMailActivity() {
    BiglimeActivity activity = launch().get();
    BiglimeActivity.sendEmail("Level 12", "It jams.", "help@example.com");
    Intent mail = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertEquals("mailto:", mail.getDataString());
    assertEquals("help@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    assertEquals("Level 12", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    assertEquals("It jams.", mail.getStringExtra(Intent.EXTRA_TEXT));
    // One start attempt logs once under the SafeDK tag, through the Logger stub.
    assertEquals(1, ShadowLog.getLogsForTag("SafeDK").size());
  }

  @Test public void sendEmailWithoutMailAppOrIntentStartsNothing() {
    BiglimeActivity activity = launch().get();
    // checkActivities(true) makes Robolectric throw ActivityNotFoundException when nothing handles
    // an intent, so the mail start fails and must be swallowed.
    shadowOf(app).checkActivities(true);
    BiglimeActivity.sendEmail("s", "b", "a@example.com");
    // Calling the wrapper directly with a null intent must also start nothing, and it adds the
    // second SafeDK log entry.
    BiglimeActivity.safedk_BiglimeActivity_startActivity_b5d6e3a46210e60f42e721b50d83a8ac(
        activity, null);
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertEquals(2, ShadowLog.getLogsForTag("SafeDK").size());
  }

  private ShadowVibrator vibrator() {
    return shadowOf(app.getSystemService(VibratorManager.class).getDefaultVibrator());
  }

  @Test public void vibrateOnceAtAnAmplitude() throws Exception {
    launch();
    // Amplitude 51 on the 1 to 255 scale becomes 51 / 255 = 0.2 as a step segment's float
    // amplitude, which is what the assertion below expects.
    BiglimeActivity.vibrate(120, 51);
    assertEquals(120, vibrator().getMilliseconds());
    // ShadowVibrator keeps the segments of the last effect in a private static field, read here by
    // reflection.
    Field field = ShadowVibrator.class.getDeclaredField("vibrationEffectSegments");
    field.setAccessible(true);
    List<?> segments = (List<?>) field.get(null);
    assertEquals(1, segments.size());
    assertEquals(0.2f, ((StepSegment) segments.get(0)).getAmplitude(), 0.001f);
  }

  @Test public void vibrateThatCreateOneShotRefusesIsSwallowed() {
    launch();
    // VibrationEffect.createOneShot throws for a duration of 0 and for an amplitude above 255, so
    // both calls must end quietly and leave the vibrator idle.
    BiglimeActivity.vibrate(0, 51);
    BiglimeActivity.vibrate(120, 256);
    assertFalse(vibrator().isVibrating());
  }

  @Test public void vibratorVibratesForTheDuration() {
    launch();
    // The one argument is the duration in milliseconds, and the device vibrator runs for exactly
    // that long.
    BiglimeActivity.vibrator(300);
    assertTrue(vibrator().isVibrating());
    assertEquals(300, vibrator().getMilliseconds());
  }

  @Test public void vibratorAbilitiesComeFromTheDevice() {
    launch();
    // Both abilities are set on the shadow vibrator, so the helpers must read them from the device
    // and not use fixed values.
    vibrator().setHasVibrator(false);
    vibrator().setHasAmplitudeControl(true);
    assertFalse(BiglimeActivity.hasVibrator());
    assertTrue(BiglimeActivity.hasAmplitudeControl());
  }

  @Test public void getApiLevelIsTheRunningLevel() {
    // The helper must give the SDK level that Robolectric runs at, 35 in this setup.
    assertEquals(35, BiglimeActivity.getApiLevel());
  }

  @Test public void assetsPathOnlyOfAnInstalledPack() {
    launch();
    // An uninstalled pack gives the empty string, not null; creating assetpacks/levels/assets
    // under the app's files makes the pack count as installed.
    assertEquals("", BiglimeActivity.getAssetsPathOfAssetPack("levels"));
    File assets = new File(app.getFilesDir(), "assetpacks/levels/assets");
    assertTrue(assets.mkdirs());
    assertEquals(assets.getPath(), BiglimeActivity.getAssetsPathOfAssetPack("levels"));
  }
}
