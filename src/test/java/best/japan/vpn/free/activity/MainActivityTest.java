/*
 * Drives MainActivity through its buttons, dialogs and menu on the Robolectric main looper, and
 * reads results back from views, toasts and started intents. click idles for zero time so
 * callbacks already due run before the next assertion, and connect logs in, connects and waits a
 * second. The tests cover login and logout, connecting while logged out, the region dialog,
 * traffic counters, error toasts, sharing and rating, the exit dialog, the browser gate and the
 * orientation lock.
 */
package best.japan.vpn.free.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import best.japan.vpn.free.CircularButton;
import best.japan.vpn.free.R;

import com.anchorfree.sdk.exceptions.PartnerApiException;
import com.anchorfree.vpnsdk.transporthydra.j;

import e.a.i.m.i;
import e.a.i.m.o;
import e.a.i.m.p;
import e.a.i.m.r;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  /**
   * Not final, because the orientation test rebuilds it under a new configuration.
   */
  private MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

  private void click(int id) {
    main.findViewById(id).performClick();
    // Duration.ZERO runs only what is already due without moving the clock, so delayed tasks such
    // as the 10 s refresh stay pending.
    idle(Duration.ZERO);
  }

  private static void idle(Duration time) {
    shadowOf(Looper.getMainLooper()).idleFor(time);
  }

  private String text(int id) {
    return ((TextView) main.findViewById(id)).getText().toString();
  }

  private void connect() {
    click(R.id.login_btn);
    click(R.id.connect_btn1);
    idle(Duration.ofSeconds(1));
  }

  @Test
  public void loginButtonLogsInAndOut() {
    assertEquals("Logged out", text(R.id.login_state));
    click(R.id.login_btn);
    assertEquals("Log out", text(R.id.login_btn));
    // The state text is passed as the message, so a failure shows what was on screen.
    assertTrue(text(R.id.login_state), text(R.id.login_state).startsWith("Logged in, "));

    main.onRegionSelected(new com.anchorfree.partner.api.f.d_2("de"));
    assertEquals("Germany", text(R.id.selected_server));
    click(R.id.login_btn);
    assertEquals("Log in", text(R.id.login_btn));
    assertEquals("Logged out", text(R.id.login_state));
    // After logout the server label is empty.
    assertEquals("", text(R.id.selected_server));
  }

  @Test
  public void connectWhileLoggedOutLogsInWithoutConnecting() {
    click(R.id.connect_btn1);
    // Connecting while logged out logs in with a toast; traffic still hidden a second later shows
    // no connection was made.
    assertEquals("Login please", ShadowToast.getTextOfLatestToast());
    assertEquals("Log out", text(R.id.login_btn));
    idle(Duration.ofSeconds(1));
    assertEquals(View.INVISIBLE, main.findViewById(R.id.traffic_stats).getVisibility());
  }

  @Test
  public void connectButtonConnectsAndDisconnects() {
    click(R.id.login_btn);
    click(R.id.connect_btn1);
    assertEquals(View.VISIBLE, main.findViewById(R.id.login_progress).getVisibility());
    idle(Duration.ofSeconds(1));
    CircularButton button = main.findViewById(R.id.connect_btn1);
    assertEquals(View.GONE, main.findViewById(R.id.login_progress).getVisibility());
    assertEquals(View.VISIBLE, main.findViewById(R.id.traffic_stats).getVisibility());
    assertEquals(main.getColor(R.color.primary_light), button.getButtonColor());
    // Japan is the server shown after a plain connect.
    assertEquals("Japan", text(R.id.selected_server));

    click(R.id.connect_btn1);
    assertEquals(View.INVISIBLE, main.findViewById(R.id.traffic_stats_down).getVisibility());
    assertEquals(main.getColor(R.color.color_blue_font), button.getButtonColor());
    // No refresh runs once disconnected.
    ((TextView) main.findViewById(R.id.selected_server)).setText("stale");
    // 20 s covers two refresh periods; the label keeps "stale" because the repeating task is no
    // longer scheduled.
    idle(Duration.ofSeconds(20));
    assertEquals("stale", text(R.id.selected_server));
  }

  @Test
  public void regionChoiceListsCountriesAndReconnectsThere() {
    connect();
    click(R.id.optimal_server_btn);
    ListView list = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
    assertEquals(3, list.getCount());
    // Three rows, with Germany at index 2, which the click below picks.
    assertEquals("Germany", list.getItemAtPosition(2));

    shadowOf(list).performItemClick(2);
    idle(Duration.ofSeconds(1));
    // Picking a row closes the dialog and the reconnect shows Germany with traffic visible.
    assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
    assertEquals("Germany", text(R.id.selected_server));
    assertEquals(View.VISIBLE, main.findViewById(R.id.traffic_stats).getVisibility());
  }

  @Test
  public void trafficAndRemainingTrafficShown() {
    // Counters start at 1000 bytes each, then move to 6000 received and 4000 sent, so the screen
    // shows 5000 down and 3000 up since connecting.
    ShadowTrafficStats.setTotalRxBytes(1000);
    ShadowTrafficStats.setTotalTxBytes(1000);
    connect();
    ShadowTrafficStats.setTotalRxBytes(6000);
    ShadowTrafficStats.setTotalTxBytes(4000);
    idle(Duration.ofSeconds(1));
    assertEquals("Down " + Formatter.formatFileSize(main, 5000), text(R.id.traffic_stats_down));
    assertEquals("Up " + Formatter.formatFileSize(main, 3000), text(R.id.traffic_stats));
    // 1 GiB is 1,073,741,824 bytes; the 8000 used (5000 + 3000) is taken off it.
    assertEquals("Logged in, " + Formatter.formatFileSize(main, (1L << 30) - 8000) + " left", text(R.id.login_state));
  }

  @Test
  public void showErrorPicksMessageByType() {
    // Each case pairs an exception with its toast; for j, the number passed in picks the text,
    // with 181 and 191 getting their own and 7 the general one.
    Object[][] cases = {
        {new i(), "Check internet connection"},
        {new r(), "User revoked vpn permissions"},
        {new p(), "User canceled to grant vpn permissions"},
        {new j(181), "Connection with vpn server was lost"},
        {new j(191), "Client traffic exceeded"},
        {new j(7), "Error in VPN transport"},
    };
    for (Object[] c : cases) {
      main.showError((Throwable) c[0]);
      assertEquals(c[1], ShadowToast.getTextOfLatestToast());
    }
    int shown = ShadowToast.shownToastCount();
    main.showError(new o());
    main.showError(new PartnerApiException("NOT_AUTHORIZED"));
    main.showError(new IllegalStateException());
    // o, a NOT_AUTHORIZED PartnerApiException and an unrelated exception show no toast, so the
    // count stays the same.
    assertEquals(shown, ShadowToast.shownToastCount());
  }

  @Test
  public void menuSharesAndRates() {
    main.onOptionsItemSelected(new RoboMenuItem(R.id.Share));
    Intent chooser = shadowOf(main).getNextStartedActivity();
    // The share intent is wrapped in a chooser and read back from EXTRA_INTENT.
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("https://play.google.com/store/apps/details?id=best.japan.vpn.free", share.getStringExtra(Intent.EXTRA_TEXT));

    main.onOptionsItemSelected(new RoboMenuItem(R.id.about));
    // Without activity checking, the market intent starts and is recorded.
    assertEquals("market", shadowOf(main).getNextStartedActivity().getData().getScheme());

    // With no market app, the web page opens.
    Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=best.japan.vpn.free"));
    ResolveInfo browser = new ResolveInfo();
    browser.activityInfo = new ActivityInfo();
    browser.activityInfo.packageName = "browser";
    browser.activityInfo.name = "Browser";
    shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
    // checkActivities(true) makes a start with no matching activity throw, so the market intent
    // fails and the web intent registered above opens instead.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    main.onOptionsItemSelected(new RoboMenuItem(R.id.about));
    assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());
  }

  @Test
  public void backAsksBeforeExitAndNoKeepsTheScreen() {
    main.onBackPressed();
    AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(exit.isShowing());
    // The negative button is "No"; the dialog closes and the activity does not finish.
    exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    idle(Duration.ZERO);
    assertFalse(exit.isShowing());
    assertFalse(main.isFinishing());
  }

  @Test
  public void countryLabelOpensBrowserGate() {
    click(R.id.country);
    assertEquals(BrowserWelcome.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void orientationIsLockedOnResume() {
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
    // "+land" changes the configuration before the rebuild, so onResume locks to landscape: the
    // lock follows the orientation at resume.
    RuntimeEnvironment.setQualifiers("+land");
    main = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
  }
}
