package de.mycrafty.mycrafty;

/**
 * The build constants a Gradle build would generate for the app package. This Maven build makes
 * the local debug variant.
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "de.mycrafty.mycrafty";
  public static final String BUILD_TYPE = "debug";
}
