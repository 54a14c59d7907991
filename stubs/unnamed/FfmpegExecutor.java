/*
 * Replacement for the ffmpeg wrapper library the app was built with. It hands each command on to
 * the ffmpeg program on the PATH (Debian's ffmpeg here).
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs one ffmpeg command at a time off the UI thread and reports on the UI thread: onStart, each
 * output line to onProgress, onSuccess or onFailure with the whole output, then onFinish.
 */
public class FfmpegExecutor {

    private static FfmpegExecutor instance;
    private AsyncTask<Void, String, Boolean> running;

    public static synchronized FfmpegExecutor getInstance(Context context) {
        if (instance == null) {
            instance = new FfmpegExecutor();
        }
        return instance;
    }

    public void execute(String[] args, CommandResponseHandler handler) throws FfmpegCommandException {
        if (running != null && running.getStatus() != AsyncTask.Status.FINISHED) {
            throw new FfmpegCommandException("ffmpeg is already running");
        }
        running = new Run(args, handler).execute();
    }

    private static class Run extends AsyncTask<Void, String, Boolean> {
        private final String[] args;
        private final CommandResponseHandler handler;
        private final StringBuilder output = new StringBuilder();

        Run(String[] args, CommandResponseHandler handler) {
            this.args = args;
            this.handler = handler;
        }

        @Override
        protected void onPreExecute() {
            handler.onStart();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            List<String> command = new ArrayList<>();
            command.add("ffmpeg");
            command.addAll(Arrays.asList(args));
            try {
                Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                // No console: a question from ffmpeg reads end of input and is answered no.
                process.getOutputStream().close();
                BufferedReader reader =
                        new BufferedReader(new InputStreamReader(process.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line).append('\n');
                    publishProgress(line);
                }
                return process.waitFor() == 0;
            } catch (IOException e) {
                output.append(e).append('\n');
                return false;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }

        @Override
        protected void onProgressUpdate(String... lines) {
            for (String line : lines) {
                handler.onProgress(line);
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (success) {
                handler.onSuccess(output.toString());
            } else {
                handler.onFailure(output.toString());
            }
            handler.onFinish();
        }
    }
}
