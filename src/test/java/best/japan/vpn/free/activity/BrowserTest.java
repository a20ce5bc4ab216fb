/*
 * Covers the way into the in-app browser: BrowserWelcome shows a banner and, on a click, a wait
 * dialog, then opens Web_Browser five seconds after the reward and finishes itself. A failed ad
 * load skips the wait, and the browser loads a typed address when Go is pressed.
 */
package best.japan.vpn.free.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import best.japan.vpn.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

  /**
   * JUnit creates a new test instance per method, so each test gets a freshly set-up gate.
   */
  private final BrowserWelcome gate = Robolectric.buildActivity(BrowserWelcome.class).setup().get();

  private void assertBrowserStarted() {
    Intent next = shadowOf(gate).getNextStartedActivity();
    assertEquals(Web_Browser.class.getName(), next.getComponent().getClassName());
    // The gate finishes itself, so Back from the browser does not return to it.
    assertTrue(gate.isFinishing());
  }

  @Test
  public void gateShowsRewardedAdThenOpensBrowserFiveSecondsAfterReward() {
    assertNotNull("banner loaded", gate.findViewById(R.id.adView).getBackground());
    gate.findViewById(R.id.wait).performClick();
    ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
    assertTrue(wait.isShowing());
    assertEquals("Please Wait....", shadowOf(wait).getMessage());

    // 4900 plus 100 ms splits the five seconds: by 4.9 s the dialog is gone but nothing has
    // started, and the browser starts only when the full delay has passed.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
    assertFalse(wait.isShowing());
    assertNull(shadowOf(gate).getNextStartedActivity());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    assertBrowserStarted();
  }

  @Test
  public void failedAdLoadOpensBrowserAtOnce() {
    gate.onRewardedVideoAdFailedToLoad(3);
    // A load failure opens the browser at once, with no dialog or delay.
    assertBrowserStarted();
  }

  @Test
  public void browserLoadsTypedAddressOnGo() {
    Web_Browser browser = Robolectric.buildActivity(Web_Browser.class).setup().get();
    EditText address = browser.findViewById(R.id.address);
    address.setText("example.com");
    address.onEditorAction(EditorInfo.IME_ACTION_GO);
    // guessUrl adds the http scheme and a trailing slash to the bare host.
    assertEquals("http://example.com/", shadowOf((WebView) browser.findViewById(R.id.web)).getLastLoadedUrl());
  }
}
