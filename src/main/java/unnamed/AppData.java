package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * Values the screens share: the ad units, the storage folder and the last written file.
 */
public class AppData {

    // No ad unit is configured, so the ad branches stay off.
    public static String bannerAdUnitId = "";
    public static String nativeBannerId = "";
    public static String outputPath;
    /**
     * Read once when the class loads. Tests assign it again before each run.
     */
    public static String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * renameTo returns false rather than throwing when the move fails, so callers must check the
     * result.
     */
    public static boolean moveFile(File from, File to) {
        return from.renameTo(to);
    }
}
