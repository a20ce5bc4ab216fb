/*
 * Runs in the background after being started, inflating the main screen layout only to bind its
 * views, and reacts to traffic counts passed to D. When the second count reaches 100000 and
 * isCleanDue finds enough time has passed, checkTraffic hands a p2-state callback to p5.g through
 * watchVpnState and stores a new timestamp under lastJunkCleaned in the junkPrefs file. For the
 * connecting states or PAUSED, startVpnConnection builds a SessionConfig and, when its c_2
 * callback reaches b(), starts a loop on the main-looper handler that calls refreshUi every 10
 * seconds. refreshUi sets the traffic views' visibility from the state and fills the server name
 * through fetchServerName.
 */
package best.japan.vpn.free.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import best.japan.vpn.free.CircularButton;
import best.japan.vpn.free.R;
import best.japan.vpn.free.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.g6.a;
import com.anchorfree.sdk.p5;
import com.anchorfree.sdk.x5;
import com.anchorfree.vpnsdk.vpnservice.p2;

import e.a.i.j.b;
import e.a.i.j.c_2;
import e.a.i.j.f_2;
import e.a.i.j.i;
import e.a.i.m.o;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class CheckServerSpeedService extends Service implements f_2, i {

  private static final String TAG = "CheckServerSpeedService";
  private int retryCount;
  /**
   * Assigned in onCreate and again in saveLastCleaned; the same junkPrefs file holds
   * lastJunkCleaned and has every key cleared in watchVpnState.
   */
  private SharedPreferences prefs;

  @Override
  public IBinder onBind(Intent intent) {
    // Returning null means no client can bind; the service is only ever started.
    return null;
  }

  /**
   * Bound to the main looper, so periodicRunnable and the server-name setText run on the main
   * thread, where views may be touched.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  // Refreshes the UI and reschedules itself every 10 seconds
  final Runnable periodicRunnable = new Runnable() {
    @Override
    public void run() {
      refreshUi();
      handler.postDelayed(CheckServerSpeedService.this.periodicRunnable, 10000);
    }
  };
  Handler defaultHandler = new Handler();

  @BindView(R.id.login_btn)
  TextView loginBtnTextView;
  @BindView(R.id.login_state)
  TextView loginStateTextView;
  @BindView(R.id.login_progress)
  ProgressBar loginProgressBar;

  @BindView(R.id.traffic_stats)
  TextView trafficStats;
  @BindView(R.id.traffic_stats_down)
  TextView trafficStatsdown;

  @BindView(R.id.selected_server)
  TextView selectedServerTextView;
  /**
   * Used by isCleanDue only until a timestamp is stored; it must keep the yyyy-MM-dd HH:mm:ss form
   * or parsing fails and no clean is ever due.
   */
  String lastCleanedTime="1970-03-25 10:15:50";
  /**
   * Given to the session builder's x(...) and returned as the server name when no server info is
   * used.
   */
  String countryCode="de";

  @Override
  public void onCreate() {
    prefs = getSharedPreferences("junkPrefs", Context.MODE_PRIVATE);
    super.onCreate();
    // The views are the main screen's, inflated with the app's theme.
    ButterKnife.bind(this, LayoutInflater.from(new ContextThemeWrapper(this, getApplicationInfo().theme))
        .inflate(R.layout.activity_main, null));

    p5.a(this);
  }

  @Override
  public void onDestroy() {
    // Undoes p5.a(this) in onCreate and the refreshes that startPeriodicUpdates scheduled.
    handler.removeCallbacks(periodicRunnable);
    p5.i(this);
    super.onDestroy();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // From API 26 AlarmReceiver uses startForegroundService, which startForeground must answer.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      getSystemService(NotificationManager.class).createNotificationChannel(
          new NotificationChannel(TAG, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
      // The id passed to startForeground must not be zero.
      startForeground(1, new Notification.Builder(this, TAG).setSmallIcon(R.drawable.logo).build());
    }
    // After the system kills the service it may restart it with a null intent; the intent is never
    // read here, so both starts take the same path.
    return START_STICKY;
  }

  // Due when the clock went backwards or more than 200 seconds passed since the last clean
  private boolean isCleanDue() {
    // A stored value replaces the field, so the default above matters only before the first save.
    lastCleanedTime = prefs.getString("lastJunkCleaned", lastCleanedTime);
    String form = "yyyy-MM-dd HH:mm:ss";
    SimpleDateFormat df = new SimpleDateFormat(form, Locale.getDefault());
    // Formatting and reparsing the current time drops milliseconds, so both dates compare at whole
    // seconds.
    String formattedDate = df.format(new Date());
    boolean cleanDue = false;
    try {
      Date now = df.parse(formattedDate);
      Date lastCleaned = df.parse(lastCleanedTime);
      long diff = now.getTime() - lastCleaned.getTime();
      // Example: last clean at 10:00:00 and now 10:03:21 gives 201000 ms, which is due; at
      // 10:03:20 the 200000 ms is not over the limit, so not due; the same second gives 0, which
      // counts as due.
      if (diff <= 0 || diff > 1000 * 200) {
        cleanDue = true;
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return cleanDue;
  }

  private void startVpnConnection() {
    observeLoginState(new b<Boolean>() {
      @Override
      public void a(o e) {
      }

      @Override
      public void b(Boolean loggedIn) {
        if (loggedIn) {
          List<String> fallbackOrder = new ArrayList<>();
          fallbackOrder.add("hydra");
          fallbackOrder.add("openvpn_tcp");
          fallbackOrder.add("openvpn_udp");
          List<String> domains = new LinkedList<>();

          domains.add("*domain1.com");
          domains.add("*domain2.com");
          x5 vpn = p5.b().a();

          SessionConfig.b sessionConfigBuilder = new SessionConfig.b();
          sessionConfigBuilder.u("m_ui");
          sessionConfigBuilder.w(fallbackOrder);
          sessionConfigBuilder.v("hydra");
          sessionConfigBuilder.x(countryCode);
          sessionConfigBuilder.o(a.c_2.a().b(domains));

          // On a(o) the UI is refreshed once; on b() the 10-second loop starts.
          vpn.a(sessionConfigBuilder.p(), new c_2() {
            @Override
            public void a(o e) {
              refreshUi();
            }

            @Override
            public void b() {
              startPeriodicUpdates();
            }
          });
        }
      }
    });
  }

  private void saveLastCleaned() {
    prefs = getSharedPreferences("junkPrefs", Context.MODE_PRIVATE);
    String form = "yyyy-MM-dd HH:mm:ss";
    SimpleDateFormat df = new SimpleDateFormat(form, Locale.getDefault());
    String formattedDate = df.format(new Date());
    AppUtils.currentScreen = "CleanActivity";
    // apply writes in the background, so the call does not block on disk.
    prefs.edit().putString("lastJunkCleaned", formattedDate).apply();
  }

  private void watchVpnState() {
    p5.g(new b<p2>() {
      @Override
      public void a(o e) {
      }

      @Override
      public void b(p2 state) {
        // IDLE and CONNECTED change nothing; the other listed states start a connection, reset
        // retryCount and clear every junkPrefs key, lastJunkCleaned included.
        switch (state) {
          case IDLE:
            break;
          case CONNECTING_CREDENTIALS:
          case CONNECTING_PERMISSIONS:
          case CONNECTING_VPN:
          case PAUSED:
            startVpnConnection();
            retryCount = 0;
            prefs.edit().clear().apply();
            break;
          case CONNECTED:
            break;
          default:
            break;

        }
      }
    });
  }

  @Override
  public void vpnStateChanged(p2 state) {

  }

  @Override
  public void vpnError(o error) {

  }

  @Override
  public void D(long in, long out) {
    // checkTraffic names these down and up, and only the second one is tested.
    checkTraffic(in, out);
  }

  protected void fetchServerName(final b<String> callback) {
    p5.g(new ServerNameListener(this, callback));
  }

  protected void observeLoginState(b<Boolean> callback) {
    p5.b().b().c(callback);
  }

  protected void startPeriodicUpdates() {
    // Removing any pending run first keeps repeated starts from stacking loops; it also means a
    // start refreshes once here and again when the posted run fires.
    stopPeriodicUpdates();
    handler.post(periodicRunnable);
  }

  protected void stopPeriodicUpdates() {
    handler.removeCallbacks(periodicRunnable);
    refreshUi();
  }

  public void checkTraffic(long down, long up) {
    try {
      // Example: up 99999 does nothing; 100000 goes on to the time check.
      if (up >= 100000) {
        if (isCleanDue()) {

          // The state check is issued before the new timestamp is saved.
          watchVpnState();
          saveLastCleaned();
        }
      }
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
  }

  protected void refreshUi() {

    p5.g(new b<p2>() {
      @Override
      public void a(o e) {
      }

      @Override
      public void b(p2 state) {

        // INVISIBLE keeps the views' layout space while hiding them in every state but CONNECTED.
        trafficStats.setVisibility(state == p2.CONNECTED ? View.VISIBLE : View.INVISIBLE);
        trafficStatsdown.setVisibility(state == p2.CONNECTED ? View.VISIBLE : View.INVISIBLE);

        switch (state) {
          case IDLE:
           CircularButton button = new CircularButton(getApplicationContext(),
                    getResources().getColor(R.color.color_blue_font));

           button.setShadowColor(getResources().getColor(R.color.color_blue_font));

            break;
          case CONNECTED:
            CircularButton button1 = new CircularButton(getApplicationContext(),
                    getResources().getColor(R.color.color_blue_font));
            button1.setShadowColor(getResources().getColor(R.color.primary_light));
            break;
          default:
            break;
        }
      }
    });

    fetchServerName(new b<String>() {
      @Override
      public void a(o e) {
      }

      @Override
      public void b(final String server) {
        // Posting through the main-looper handler keeps setText on the main thread.
        handler.post(new Runnable() {
          @Override
          public void run() {
            // A null name leaves the current text unchanged.
            if (server != null) {
              selectedServerTextView.setText(AppUtils.countryName(server));
            }
          }
        });
      }
    });
  }
}
