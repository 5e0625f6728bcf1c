/*
 * Subclasses the AndroidX FileProvider without changes, giving the app its own provider class.
 */
package io.ixvovel.mycrafty.utils;

import androidx.core.content.FileProvider;

public class MCAFileProvider extends FileProvider {
}
