/*
 * Base screen that binds the main layout's views with ButterKnife and turns their clicks into
 * calls on abstract VPN hooks that a subclass supplies. Hooks that answer through a b callback
 * have their result applied in its b override; every a override is empty, so a call to it leaves
 * the screen as it was. updateUI asks three questions (login, connection, current server), and
 * each answer repaints only its own views, so the answers need no set order. The subclass pushes
 * other results in through the protected update and show/hide methods, and it starts or stops the
 * repeating refresh, which runs on the main-thread handler.
 */
package best.japan.vpn.free.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import best.japan.vpn.free.CircularButton;
import best.japan.vpn.free.R;
import best.japan.vpn.free.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anchorfree.partner.api.i.e_2;

import e.a.i.j.b;
import e.a.i.m.o;

/**
 * Main screen's views and clicks. The VPN calls are left to the subclass; their answers are shown
 * here.
 */
public abstract class UIActivity extends AppCompatActivity {

  public static final String TAG = "UIActivity";

  /**
   * These fields are filled by ButterKnife.bind in onCreate and stay null before it runs.
   */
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
  @BindView(R.id.optimal_server_btn)
  TextView currentServerBtn;
  @BindView(R.id.selected_server)
  TextView selectedServerTextView;

  /**
   * Bound to the main looper, so updateUI and its rescheduling always run on the UI thread,
   * whichever thread calls startUIUpdateTask.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());
  // Refreshes the UI and reschedules itself every 10 seconds
  private final Runnable updateUITask = new Runnable() {
    @Override
    public void run() {
      updateUI();
      // Posted after updateUI returns, so the next pass starts about 10 s after this one, whether
      // or not its answers have arrived; only removeCallbacks breaks the chain.
      handler.postDelayed(updateUITask, 10000);
    }
  };

  protected abstract void isConnected(b<Boolean> cb);

  protected abstract void connectToVpn();

  protected abstract void disconnectFromVpn();

  protected abstract void chooseServer();

  protected abstract void getCurrentServer(b<String> cb);

  protected abstract void checkRemainingTraffic();

  protected abstract void checkLogin(b<Boolean> cb);

  protected abstract void logOutFromVpn();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // bind must come after setContentView, since the @BindView ids are looked up in the inflated
    // layout.
    ButterKnife.bind(this);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // One refresh on every start; the repeating task runs only once startUIUpdateTask is called.
    updateUI();
  }

  public void onLoginBtnClick(View v) {
    // Toggles on the login answer: logged in leads to logOutFromVpn, logged out shows the progress
    // bar and calls connectToVpn, so logging in goes through connecting. The bar stays visible
    // until one of the hide methods runs.
    checkLogin(new b<Boolean>() {
      @Override
      public void a(final o e) {
      }

      @Override
      public void b(final Boolean loggedIn) {
        if (loggedIn) {
          logOutFromVpn();
        } else {
          showLoginProgress();
          connectToVpn();
        }
      }
    });
  }

  public void onConnectBtnClick(View v) {
    // Toggles on the connection answer: connected disconnects, otherwise it connects.
    isConnected(new b<Boolean>() {
      @Override
      public void a(final o e) {
      }

      @Override
      public void b(final Boolean connected) {
        if (connected) {
          disconnectFromVpn();
        } else {
          connectToVpn();
        }
      }
    });
  }

  public void onServerChooserClick(View v) {
    chooseServer();
  }

  protected void updateUI() {
    checkLogin(new b<Boolean>() {
      @Override
      public void a(final o e) {
      }

      @Override
      public void b(final Boolean loggedIn) {
        // For example, a true answer gives the button "Log out" and the state "Logged in".
        loginBtnTextView.setText(loggedIn ? "Log out" : "Log in");
        loginStateTextView.setText(loggedIn ? "Logged in" : "Logged out");
        if (loggedIn) {
          // Remaining traffic is asked for only when logged in; updateRemainingTraffic, when
          // called, replaces "Logged in" with the amount left.
          checkRemainingTraffic();
        }
      }
    });

    isConnected(new b<Boolean>() {
      @Override
      public void a(final o e) {
      }

      @Override
      public void b(final Boolean connected) {
        // INVISIBLE rather than GONE keeps the counters' space, so the views around them don't
        // move when the connection changes.
        trafficStats.setVisibility(connected ? View.VISIBLE : View.INVISIBLE);
        trafficStatsdown.setVisibility(connected ? View.VISIBLE : View.INVISIBLE);
        // Looked up on each pass instead of bound; connected paints fill and shadow primary_light,
        // otherwise color_blue_font.
        CircularButton button = findViewById(R.id.connect_btn1);
        int colour = getResources().getColor(connected ? R.color.primary_light : R.color.color_blue_font);
        button.setButtonColor(colour);
        button.setShadowColor(colour);
      }
    });

    getCurrentServer(new b<String>() {
      @Override
      public void a(final o e) {
      }

      @Override
      public void b(final String server) {
        // The server code is turned into a country name, e.g. "de" gives "Germany" in an English
        // locale.
        selectedServerTextView.setText(AppUtils.countryName(server));
      }
    });
  }

  /**
   * in and out are byte counts; out feeds the Up label and in feeds the Down label.
   */
  protected void updateTrafficStats(long in, long out) {
    trafficStats.setText("Up " + Formatter.formatFileSize(this, out));
    trafficStatsdown.setText("Down " + Formatter.formatFileSize(this, in));
  }

  protected void updateRemainingTraffic(e_2 remaining) {
    // The value from remaining.a() is formatted as a byte size, e.g. "Logged in, 1.0 GB left".
    loginStateTextView.setText("Logged in, " + Formatter.formatFileSize(this, remaining.a()) + " left");
  }

  protected void showLoginProgress() {
    loginProgressBar.setVisibility(View.VISIBLE);
  }

  protected void hideLoginProgress() {
    loginProgressBar.setVisibility(View.GONE);
  }

  /**
   * Login and connect progress share one bar, so either hide method hides both.
   */
  protected void showConnectProgress() {
    loginProgressBar.setVisibility(View.VISIBLE);
    loginStateTextView.setText("Connecting…");
  }

  protected void showDisconnectProgress() {
    loginProgressBar.setVisibility(View.VISIBLE);
    loginStateTextView.setText("Disconnecting…");
  }

  protected void hideConnectProgress() {
    loginProgressBar.setVisibility(View.GONE);
  }

  protected void showMessage(String msg) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
  }

  protected void startUIUpdateTask() {
    // Removing first keeps a single task pending.
    handler.removeCallbacks(updateUITask);
    // post runs the first pass at once; later passes follow the 10 s delay in the task.
    handler.post(updateUITask);
  }

  protected void stopUIUpdateTask() {
    handler.removeCallbacks(updateUITask);
    // One last pass after removal repaints the final state, so the screen does not keep the view
    // from the loop's last run.
    updateUI();
  }
}
