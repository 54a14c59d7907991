/*
 * Part of the replacement for the ffmpeg wrapper library (see FfmpegExecutor): thrown when a
 * command is started while another one runs.
 */
package unnamed;

public class FfmpegCommandException extends Exception {

    public FfmpegCommandException(String message) {
        super(message);
    }
}
