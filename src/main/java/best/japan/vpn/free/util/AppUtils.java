/*
 * Holds one static screen name and maps two-letter country codes to display names in the default
 * locale's language.
 */
package best.japan.vpn.free.util;

import java.util.Locale;

public final class AppUtils {

  /** The screen last worked in; CheckServerSpeedService sets it when it cleans. */
  public static String currentScreen;

  /** Display name of the country with the given two-letter code. */
  public static String countryName(String code) {
    // An empty language with the code as country gives e.g. "de" to "Germany" in an English
    // locale.
    return new Locale("", code).getDisplayCountry();
  }
}
