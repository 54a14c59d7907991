/*
 * Runs the launcher under Robolectric. It checks that the activity named by the launch intent
 * makes the app's output folder and opens the picker. It also checks that the offline notice
 * follows the network state, and that no receiver is left once the activity is destroyed.
 */
package quanerio.videomesegananikale.activitiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import quanerio.videomesegananikale.R;
import quanerio.videomesegananikale.minepicker.activity.PickMineActivity;

import unnamed.AppData;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * storagePath is static and other test classes set it, so each test points it back at this
     * sandbox's external storage.
     */
    @Before
    public void useThisTestsStorage() {
        AppData.storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    @Test
    public void launcherMakesTheOutputFolderAndOpensThePicker() throws Exception {
        // The launcher comes from the manifest's launch intent, so the test follows whichever
        // activity is declared there.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup runs the lifecycle up to a resumed, visible activity.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertTrue(new File(AppData.storagePath, app.getString(R.string.app_name)).isDirectory());
        activity.findViewById(R.id.pick_video).performClick();
        assertEquals(PickMineActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noticeShowsOfflineAndHidesOnceTheNetworkIsConnected() {
        setNetwork(NetworkInfo.DetailedState.DISCONNECTED, NetworkInfo.State.DISCONNECTED);
        ActivityController<StartActivity> controller =
                Robolectric.buildActivity(StartActivity.class).setup();
        View notice = controller.get().findViewById(R.id.no_internet);
        assertEquals(View.VISIBLE, notice.getVisibility());

        // A broadcast while still disconnected must leave the notice shown.
        broadcastConnectivity();
        assertEquals(View.VISIBLE, notice.getVisibility());

        setNetwork(NetworkInfo.DetailedState.CONNECTED, NetworkInfo.State.CONNECTED);
        broadcastConnectivity();
        assertEquals(View.GONE, notice.getVisibility());

        controller.destroy();
        // After destroy, no receiver may remain for the connectivity action, which shows that
        // onDestroy unregistered it.
        assertTrue(shadowOf(app).getReceiversForIntent(
                new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
    }

    private void setNetwork(NetworkInfo.DetailedState detailed, NetworkInfo.State state) {
        // The network info built here is Wi-Fi and marked available; whether it counts as
        // connected depends on the given state.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state));
    }

    private void broadcastConnectivity() {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast before the next assertion reads the
        // notice.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
