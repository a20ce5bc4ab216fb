/*
 * Tests CheckServerSpeedService: the alarm scheduled at app start launches it once in the
 * foreground, calls to its D with different numbers lead to a reconnect and a clean time stored
 * under "lastJunkCleaned" in the junkPrefs preferences, and after destroy nothing it set up still
 * acts.
 */
package best.japan.vpn.free.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.os.Looper;
import android.view.View;

import best.japan.vpn.free.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTrafficStats;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CheckServerSpeedServiceTest {

  private final Context app = RuntimeEnvironment.getApplication();
  /**
   * The same preferences file the service writes its clean time to, so the tests can read and
   * plant it.
   */
  private final SharedPreferences prefs = app.getSharedPreferences("junkPrefs", Context.MODE_PRIVATE);


  private static void idle(Duration time) {
    shadowOf(Looper.getMainLooper()).idleFor(time);
  }

  private static String secondsAgo(int seconds) {
    // Same pattern as the stored time; a negative count gives a time in the future, e.g. -60 is
    // one minute ahead.
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(System.currentTimeMillis() - seconds * 1000L));
  }

  @Test
  public void alarmStartsTheService() throws Exception {
    AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    // The next scheduled alarm is taken to be the service's; sending its PendingIntent fires it as
    // the alarm would.
    shadowOf(alarms).getNextScheduledAlarm().operation.send();
    idle(Duration.ZERO);
    assertEquals(CheckServerSpeedService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    // A second poll returning null proves the service was started only once.
    assertNull("started once", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

    // startCommand(0, 1) passes no flags and start id 1; a foreground notification must be posted.
    CheckServerSpeedService service = Robolectric.buildService(CheckServerSpeedService.class).create().startCommand(0, 1).get();
    assertNotNull(shadowOf(service).getLastForegroundNotification());
  }

  @Test
  public void destroyedServiceNoLongerRefreshesOrHearsTraffic() {
    ServiceController<CheckServerSpeedService> controller = Robolectric.buildService(CheckServerSpeedService.class).create();
    CheckServerSpeedService service = controller.get();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.onLoginBtnClick(null);
    main.onConnectBtnClick(null);
    // The reconnect starts the service's 10 s refreshes.
    service.D(0, 100000);
    idle(Duration.ofSeconds(1));
    // destroy must remove every callback, since the steps below would otherwise trigger them.
    controller.destroy();

    prefs.edit().clear().commit();
    service.trafficStats.setVisibility(View.GONE);
    ShadowTrafficStats.setTotalTxBytes((int) TrafficStats.getTotalTxBytes() + 100000);
    // 11 s passes one 10 s refresh and the raised upload count; unchanged visibility and no stamp
    // show that neither refresh nor traffic hook survived destroy.
    idle(Duration.ofSeconds(11));
    assertEquals(View.GONE, service.trafficStats.getVisibility());
    assertFalse(prefs.contains("lastJunkCleaned"));
  }

  @Test
  public void uploadWhileConnectingReconnectsToGermany() {
    CheckServerSpeedService service = Robolectric.buildService(CheckServerSpeedService.class).create().get();
    // The user logs in and connects on the main screen; the service hears traffic while it connects.
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.onLoginBtnClick(null);
    main.onConnectBtnClick(null);
    service.D(0, 99999);
    // 99999 leaves no clean stamp while 100000 leads to the Germany reconnect, so 100000 is the
    // threshold.
    assertFalse(prefs.contains("lastJunkCleaned"));

    service.D(0, 100000);
    idle(Duration.ofSeconds(1));
    assertEquals(View.VISIBLE, service.trafficStats.getVisibility());
    assertEquals("Germany", service.selectedServerTextView.getText().toString());
  }

  @Test
  public void cleanIsDueAfter200SecondsOrWhenTheClockWentBack() {
    CheckServerSpeedService service = Robolectric.buildService(CheckServerSpeedService.class).create().get();
    String recent = secondsAgo(199);
    prefs.edit().putString("lastJunkCleaned", recent).commit();
    service.D(0, 100000);
    // 199 s is under 200 s, so no clean runs and the stamp stays as planted.
    assertEquals(recent, prefs.getString("lastJunkCleaned", null));

    // 202 s ago is past 200 s, and a stamp 60 s ahead means the clock went back; in both cases the
    // clean runs and rewrites the stamp.
    String[] due = {secondsAgo(202), secondsAgo(-60)};
    for (String stored : due) {
      prefs.edit().putString("lastJunkCleaned", stored).commit();
      service.D(0, 100000);
      assertNotEquals(stored, prefs.getString("lastJunkCleaned", null));
    }
  }
}
