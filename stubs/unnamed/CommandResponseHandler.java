/*
 * Part of the replacement for the ffmpeg wrapper library (see FfmpegExecutor): what a command
 * reports to its caller.
 */
package unnamed;

public abstract class CommandResponseHandler {

    public abstract void onStart();

    public abstract void onProgress(String line);

    public abstract void onSuccess(String output);

    public abstract void onFailure(String output);

    public abstract void onFinish();
}
