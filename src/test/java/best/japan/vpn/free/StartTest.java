/*
 * Starts the app the way the launcher does: it resolves the package's launch intent, builds the
 * activity that intent names, then follows the intent that activity starts five seconds later to
 * the main screen. Both activities are built from the class named in their intent, so the test
 * follows whatever the manifest and the first screen pick.
 */
package best.japan.vpn.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Starts the app from its launcher entry, as Android does: the README's start command runs it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

  @Test
  public void launcherShowsSplashThenMainScreenAfterFiveSeconds() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    // The wakeUp view marks the first screen's layout.
    assertNotNull(splash.findViewById(R.id.wakeUp));

    // idleFor moves the main looper's clock forward by 5 s, running the delayed posts that fall
    // due.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    Activity main = start(shadowOf(splash).getNextStartedActivity());
    assertEquals("best.japan.vpn.free.activity.MainActivity", main.getClass().getName());
    assertNotNull(main.findViewById(R.id.connect_btn1));
  }

  @SuppressWarnings("unchecked")
  private static Activity start(Intent intent) throws ClassNotFoundException {
    // The class comes from the intent's component, not a fixed class, so a changed launcher entry
    // is tested as it stands.
    Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    // setup runs create, start and resume, so the returned activity is fully on screen.
    return Robolectric.buildActivity(screen, intent).setup().get();
  }
}
