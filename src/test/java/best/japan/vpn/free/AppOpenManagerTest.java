/*
 * Robolectric tests for AppOpenManager that reach its private state through reflection: the
 * manager is taken as the first activity-lifecycle callback registered on the Application, and
 * appOpenAd, the static isShowingAd and loadTime are read or set by field name. They check that a
 * process start and a first activity setup each load an ad, that resuming shows the loaded ad and
 * then loads a new one, and that an ad loaded more than four hours ago is neither available nor
 * shown but replaced.
 */
package best.japan.vpn.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import best.japan.vpn.free.activity.Web_Browser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

  /**
   * Relies on the manager being the first registered lifecycle callback; a different registration
   * order breaks every test here.
   */
  private final AppOpenManager manager = (AppOpenManager) get(Application.class, RuntimeEnvironment.getApplication(), "mActivityLifecycleCallbacks", List.class).get(0);
  private final ActivityController<Web_Browser> screen = Robolectric.buildActivity(Web_Browser.class);

  private static <T> T get(Class<?> owner, Object target, String name, Class<T> type) {
    try {
      Field field = owner.getDeclaredField(name);
      field.setAccessible(true);
      return type.cast(field.get(target));
    } catch (ReflectiveOperationException e) {
      // A missing or renamed field fails the test with its cause, and callers need no checked
      // exceptions.
      throw new AssertionError(e);
    }
  }

  private Object ad() {
    return get(AppOpenManager.class, manager, "appOpenAd", Object.class);
  }

  private static boolean showing() {
    // null target because isShowingAd is static.
    return get(AppOpenManager.class, null, "isShowingAd", Boolean.class);
  }

  @Test
  public void processStartLoadsAnAd() {
    LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
    process.handleLifecycleEvent(Lifecycle.Event.ON_START);
    try {
      // Running the main looper lets the posted ad-load callbacks finish.
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(manager.isAdAvailable());
    } finally {
      // In finally, so a failed assertion never leaves the shared process lifecycle started for
      // later tests.
      process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }
  }

  @Test
  public void resumeLoadsAnAdThenShowsItAndLoadsTheNext() {
    assertFalse(manager.isAdAvailable());
    screen.setup();
    assertTrue(manager.isAdAvailable());
    Object first = ad();

    // Pause then resume models coming back to the screen; the ad shows at once, and the flag
    // clears only once the looper runs.
    screen.pause().resume();
    assertTrue(showing());
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(showing());
    assertTrue(manager.isAdAvailable());
    assertNotSame(first, ad());
  }

  @Test
  public void adOlderThanFourHoursIsNotShownButReplaced() throws Exception {
    screen.setup();
    Object stale = ad();
    Field loadTime = AppOpenManager.class.getDeclaredField("loadTime");
    loadTime.setAccessible(true);
    // Four hours is 14,400,000 ms; one more second puts the load just past the limit.
    loadTime.setLong(manager, System.currentTimeMillis() - 4 * 3600000L - 1000);
    assertFalse(manager.isAdAvailable());

    screen.pause().resume();
    assertFalse(showing());
    // The stale ad stays in place until the replacement load completes on idle.
    assertSame(stale, ad());
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(manager.isAdAvailable());
    assertNotSame(stale, ad());
  }
}
