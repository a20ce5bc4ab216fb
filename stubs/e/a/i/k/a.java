package e.a.i.k;

import java.util.Objects;

/** Stand-in for the VPN SDK (not served; see README): checks a value. */
public final class a {
  /** Returns value, which must not be null. */
  public static <T> T a(T value) {
    return Objects.requireNonNull(value);
  }
}
