/*
 * Sets up the launcher screen. It makes a folder named after the app under AppData.storagePath and
 * shows the offline notice when NetworkUtil reports no connection. Clicks on the pick button open
 * PickMineActivity. A ConnectivityChangeReceiver built with this activity is registered in
 * onCreate and unregistered in onDestroy, and onNetworkConnected hides the notice.
 */
package quanerio.videomesegananikale.activitiy;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import quanerio.videomesegananikale.R;
import quanerio.videomesegananikale.global.ConnectivityChangeReceiver;
import quanerio.videomesegananikale.minepicker.activity.PickMineActivity;

import unnamed.AppData;
import unnamed.BaseActivity;
import unnamed.NetworkUtil;

/**
 * The launcher screen: makes the app's output folder, opens the video picker, and shows a notice
 * while the device is offline until the network comes back.
 */
public class StartActivity extends BaseActivity implements View.OnClickListener {

    private TextView noInternetText;
    private ConnectivityChangeReceiver connectivityReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // TrimmingActivity writes its files here.
        new File(AppData.storagePath + "/" + getString(R.string.app_name)).mkdirs();
        noInternetText = findViewById(R.id.no_internet);
        // The notice is set once here at creation; after that only onNetworkConnected changes it,
        // and only to hide it.
        noInternetText.setVisibility(NetworkUtil.isConnected(this) ? View.GONE : View.VISIBLE);
        findViewById(R.id.pick_video).setOnClickListener(this);
        connectivityReceiver = new ConnectivityChangeReceiver(this);
        // Paired with the unregister call in onDestroy, so the receiver lives exactly as long as
        // this screen.
        registerReceiver(connectivityReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, PickMineActivity.class));
    }

    public void onNetworkConnected() {
        noInternetText.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(connectivityReceiver);
        super.onDestroy();
    }
}
