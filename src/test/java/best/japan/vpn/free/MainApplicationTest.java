/*
 * Checks how the application builds the VPN client: a fresh process uses the default base URL and
 * carrier id, and saveConfig stores or removes the values in the app's preferences and replaces
 * the client that p5.b() returns.
 */
package best.japan.vpn.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.p5;
import com.anchorfree.sdk.q5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

  private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();

  private static void assertClient(String base, String carrier) {
    ClientInfo info = p5.b().info;
    assertEquals(base, info.baseUrl);
    assertEquals(carrier, info.carrierId);
  }

  @Test
  public void processStartMakesVpnClientFromDefaults() {
    assertClient("https://vpn-backend.example/", "your_carrier_id");
  }

  @Test
  public void saveConfigStoresOrRemovesValuesAndRebuildsClient() {
    q5 before = p5.b();
    app.saveConfig("https://host.test/", "carrier");
    // A different instance shows that saveConfig built a new client instead of changing the old
    // one.
    assertNotSame(before, p5.b());
    assertClient("https://host.test/", "carrier");
    assertEquals("carrier", app.getPrefs().getString("com.northghost.afvclient.CARRIER_ID_KEY", null));

    // An empty host and a null carrier remove the stored host key, and the client falls back to
    // both defaults.
    app.saveConfig("", null);
    assertFalse(app.getPrefs().contains("com.northghost.afvclient.STORED_HOST_KEY"));
    assertClient("https://vpn-backend.example/", "your_carrier_id");
  }
}
