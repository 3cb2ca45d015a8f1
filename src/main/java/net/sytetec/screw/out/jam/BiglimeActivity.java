/*
 * Extends the Unity player activity with static helpers the game can call for network state,
 * region, email, vibration, API level and asset-pack paths. onCreate stores the current activity
 * in mInstance and an asset pack manager in _apMan, and each helper that needs a Context or the
 * manager reads these static fields, so they rely on onCreate having run first; isNetworkConnected
 * is the only one that checks for a missing instance. New intents are forwarded to the Firebase
 * messaging forwarding service.
 */
package net.sytetec.screw.out.jam;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.google.firebase.messaging.MessageForwardingService;
import com.safedk.android.utils.Logger;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Locale;

public class BiglimeActivity extends UnityPlayerActivity {
  private static BiglimeActivity mInstance;

  private static AssetPackManager _apMan;
  @Override protected void onCreate(Bundle savedInstanceState) {
        // A leftover player is quit and cleared before super.onCreate, so the parent builds a
        // fresh one.
        if(mUnityPlayer != null) {
            mUnityPlayer.quit();
            mUnityPlayer = null;
        }
        super.onCreate(savedInstanceState);
        mInstance = this;
        _apMan = AssetPackManagerFactory.getInstance(this);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // The incoming intent's extras and data are copied into a RECEIVE-action intent for
    // MessageForwardingService, so payloads that arrive while the activity is running reach
    // Firebase messaging.
    Intent forwardIntent = new Intent(this, MessageForwardingService.class);
    forwardIntent.setAction("com.google.android.c2dm.intent.RECEIVE");
    forwardIntent.putExtras(intent);
    forwardIntent.setData(intent.getData());
    startService(forwardIntent);
  }

  @Override protected void onResume() {
    super.onResume();
    mUnityPlayer.windowFocusChanged(true);
  }

  public static boolean isNetworkConnected() {
    final BiglimeActivity ctx = mInstance;
    if (ctx != null) {
      ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
      // getActiveNetworkInfo returns null when no network is active, and isConnectedOrConnecting
      // also counts a connection still being set up.
      NetworkInfo ni = cm.getActiveNetworkInfo();
      return ni != null && ni.isConnectedOrConnecting();
    }

    // Suppose we are connected by default.
    return true;
  }

  public static String getRegion() {
    return Locale.getDefault().getCountry();
  }

  public static void sendEmail(String subject, String body, String address) {
    try {
      Intent mailIntent = new Intent(Intent.ACTION_SENDTO) ;
      // SENDTO with a bare mailto: URI limits the chooser to email apps; the address goes in as a
      // one-element array.
      mailIntent.setData(Uri.parse("mailto:")) ;
      mailIntent.putExtra( Intent.EXTRA_EMAIL, new String[]{ address }) ;
      mailIntent.putExtra( Intent.EXTRA_SUBJECT , subject) ;
      mailIntent.putExtra( Intent.EXTRA_TEXT , body) ;
      safedk_BiglimeActivity_startActivity_b5d6e3a46210e60f42e721b50d83a8ac(mInstance, mailIntent) ;
    } catch (Exception e) {
      // cannot send email if no email application is installed
      e.printStackTrace() ;
    }
  }

  public static void vibrator(long duration) {
    Vibrator v = (Vibrator) mInstance.getSystemService(Context.VIBRATOR_SERVICE);
    v.vibrate(duration);
  }

  public static Vibrator getVibrator() {
    // From API 31 the default vibrator comes from VibratorManager; older devices use the legacy
    // vibrator service.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      VibratorManager vibratorManager = (VibratorManager) mInstance.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
      return vibratorManager.getDefaultVibrator();
    } else {
      return (Vibrator) mInstance.getSystemService(Context.VIBRATOR_SERVICE);
    }
  }

  public static void vibrate(long duration, int amplitude){
    Vibrator vibrator = getVibrator();
    try{
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Amplitude must be 1 to 255 or DEFAULT_AMPLITUDE (-1); an out-of-range value throws,
        // which the empty catch swallows. Below API 26 the amplitude is ignored.
        vibrator.vibrate(VibrationEffect.createOneShot(duration, amplitude));
      } else {
        vibrator.vibrate(duration);
      }
    } catch (Exception e){}
  }

  //very useful to find a device api
  public static int getApiLevel(){
    return Build.VERSION.SDK_INT;
  }

  public static boolean hasVibrator(){
    return getVibrator().hasVibrator();
  }

  public static boolean hasAmplitudeControl(){
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      return getVibrator().hasAmplitudeControl();
    } else {
      return false;
    }
  }

  public static String getAssetsPathOfAssetPack(String assetPackName)
  {
    // A null location yields an empty string instead of a path.
    AssetPackLocation packLoc = _apMan.getPackLocation(assetPackName);
    if (packLoc != null)
    {
      return packLoc.assetsPath();
    }
    else
    {
      return "";
    }
  }

  // logs the call, then starts the activity unless the intent is null
  public static void safedk_BiglimeActivity_startActivity_b5d6e3a46210e60f42e721b50d83a8ac(BiglimeActivity activity, Intent intent) {
    // The log line is written before the null check, so a null intent is logged but not started.
    Logger.d("SafeDK-Special|SafeDK: Call> Lnet/sytetec/screw/out/jam/BiglimeActivity;->startActivity(Landroid/content/Intent;)V");
    if (intent == null) {
      return;
    }
    activity.startActivity(intent);
  }
}
