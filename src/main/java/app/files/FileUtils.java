/*
 * Static file helpers: copying through NIO channels, building content URIs through FileProvider
 * with the app's authority string, providing a temp directory inside the app's private files dir,
 * and moving a file by copying it and then deleting the source.
 */
package app.files;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import de.mycrafty.mycrafty.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.OverlappingFileLockException;

public class FileUtils {
    public static boolean copyFile(File srcFile, File destFile) {
        // try-with-resources closes both channels on every path, which also releases the lock
        // taken on the destination.
        try (FileChannel fromChannel = new FileInputStream(srcFile).getChannel();
             FileChannel toChannel = new FileOutputStream(destFile).getChannel();) {
            // Takes an exclusive lock on the destination. If this process already holds an
            // overlapping lock, the exception is caught and the method returns false.
            toChannel.lock();
            // Copies the whole source, starting at position 0 of the destination.
            toChannel.transferFrom(fromChannel, 0, fromChannel.size());
        } catch (IOException | OverlappingFileLockException e) {
            timber.log.Timber.e(e);
            return false;
        }
        return true;
    }

    public static Uri getFileUri(Context context, File file){
       return FileProvider.getUriForFile(context,context.getString(R.string.file_provider_authority),file);
    }

    public static File getTempDirectory(Context context) {
        File tempDir = new File(context.getFilesDir(), "tmp");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        return tempDir;
    }

    public static void moveFile(File src, File dest){
        // The source is deleted only after a successful copy, so a failed copy leaves it in place.
        if(copyFile(src,dest)){
            src.delete();
        }
    }
}
