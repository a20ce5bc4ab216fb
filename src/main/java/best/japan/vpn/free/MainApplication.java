/*
 * Sets up the process at start: onCreate initializes the Mobile Ads SDK, creates the
 * AppOpenManager, builds the VPN client and schedules a repeating alarm. The client's host and
 * carrier are read from private shared preferences at the moment initVpnSdk runs. saveConfig
 * writes them and then rebuilds, so vpnClient is replaced on each save.
 */
package best.japan.vpn.free;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import best.japan.vpn.free.service.AlarmReceiver;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.UnifiedSDKConfig;
import com.anchorfree.sdk.j4;
import com.anchorfree.sdk.o5;
import com.anchorfree.sdk.p5;
import com.anchorfree.sdk.q5;
import com.anchorfree.sdk.s5;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.northghost.caketube.h;

import e.a.i.j.c_2;

import java.util.ArrayList;
import java.util.List;

public class MainApplication extends Application {

  /**
   * Replaced by every initVpnSdk call.
   */
  q5 vpnClient;

  public SharedPreferences getPrefs() {
    return (getSharedPreferences("NORTHGHOST_SHAREDPREFS", Context.MODE_PRIVATE));
  }

  public void initVpnSdk() {
    SharedPreferences prefs = getPrefs();

    ClientInfo.b clientInfoBuilder = ClientInfo.newBuilder();

    // Missing keys fall back to the defaults given here, which is also where saveConfig's removals
    // lead.
    clientInfoBuilder.c(prefs.getString("com.northghost.afvclient.STORED_HOST_KEY", "https://vpn-backend.example/"));
    clientInfoBuilder.e(prefs.getString("com.northghost.afvclient.CARRIER_ID_KEY", "your_carrier_id"));

    ClientInfo clientInfo = clientInfoBuilder.d();
    List<o5> drivers = new ArrayList<o5>();
    drivers.add(j4.a());
    drivers.add(h.a());
    drivers.add(h.b());

    p5.l(drivers, c_2.a_4);

    s5 unifiedSDKConfigBuilder = UnifiedSDKConfig.newBuilder();
    unifiedSDKConfigBuilder.b(false);

    vpnClient = p5.c(clientInfo, unifiedSDKConfigBuilder.a());
    p5.j(2);
  }

  public void saveConfig(final String base, final String carrier) {
    SharedPreferences prefs = getPrefs();

    // TextUtils.isEmpty covers both null and empty, so neither is stored; the key is removed
    // instead.
    if (TextUtils.isEmpty(base)) {
      prefs.edit().remove("com.northghost.afvclient.STORED_HOST_KEY").apply();
    } else {
      prefs.edit().putString("com.northghost.afvclient.STORED_HOST_KEY", base).apply();
    }

    if (TextUtils.isEmpty(carrier)) {
      prefs.edit().remove("com.northghost.afvclient.CARRIER_ID_KEY").apply();
    } else {
      prefs.edit().putString("com.northghost.afvclient.CARRIER_ID_KEY", carrier).apply();
    }

    // apply() updates the in-memory preferences at once, so this rebuild reads the new values.
    initVpnSdk();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Initialize the Google Mobile Ads SDK.
    MobileAds.initialize(this, new OnInitializationCompleteListener() {
      @Override
      public void onInitializationComplete(final InitializationStatus unused) {
      }
    });
    // Show the app open ad.
    new AppOpenManager(this);
    initVpnSdk();
    // AlarmReceiver starts CheckServerSpeedService at each alarm.
    PendingIntent check = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
    ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
        SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES, AlarmManager.INTERVAL_FIFTEEN_MINUTES, check);
  }
}
