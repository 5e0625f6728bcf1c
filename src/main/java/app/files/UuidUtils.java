/*
 * Static helpers that hash a string to hex SHA-256 and that create, derive and check UUID strings.
 */
package app.files;

import com.google.common.base.Charsets;
import com.google.common.hash.Hashing;

import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

public class UuidUtils {
  /**
   * Because matches() must cover the whole input, only an exact 8-4-4-4-12 hex string passes, in
   * either letter case.
   */
  private static final Pattern UUID_PATTERN = Pattern.compile("([0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12})$");

  /**
   * Hashes the given path.
   *
   * @param path The path to hash.
   * @return The hash of this path as string.
   */
  public static String hash(String path) {
    // Returns 64 lowercase hex characters; equal paths always give equal hashes.
    return Hashing.sha256().newHasher().putString(path, Charsets.UTF_8).hash().toString();
  }

  public static String randomUuid() {
    // Differs from generateUUID only in case: this one is upper case, that one lower case.
    return UUID.randomUUID().toString().toUpperCase(Locale.ROOT);
  }

  public static String generateUUID() {
    return UUID.randomUUID().toString();
  }

  public static long uuidMostSignificantBits(String string) {
    // Builds a name-based UUID from the string's bytes in the platform default charset, so the
    // same string on the same charset always yields the same value.
    return UUID.nameUUIDFromBytes(string.getBytes()).getMostSignificantBits();
  }

  public static boolean isUuid(String string) {
    return string != null && UUID_PATTERN.matcher(string).matches();
  }
}
