package quanerio.videomesegananikale.minepicker.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import quanerio.videomesegananikale.R;
import quanerio.videomesegananikale.my_activity.TrimmingActivity;

import unnamed.BaseActivity;
import unnamed.MediaItem;

/**
 * Lists the videos on the device's storage, newest first. The list can be sorted by name, size or
 * date, and a picked video opens the trimming screen.
 */
public class PickMineActivity extends BaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener {

    ProgressDialog progressDialog;
    List<MediaItem> fileList = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_mine);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Sorting..");
        progressDialog.setCancelable(false);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView videoList = findViewById(R.id.video_list);
        videoList.setAdapter(adapter);
        videoList.setOnItemClickListener(this);
        findViewById(R.id.sort_name).setOnClickListener(this);
        findViewById(R.id.sort_size).setOnClickListener(this);
        findViewById(R.id.sort_date).setOnClickListener(this);
        new PickMineActivity$FileLoader(this).execute();
    }

    // Shows the names of fileList in its order.
    void updateList() {
        adapter.clear();
        for (MediaItem item : fileList) {
            adapter.add(item.getName());
        }
    }

    static long getFileSize(File file) {
        return file.length();
    }

    // The sort task reads its parameters as a String array.
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sort_name:
                new PickMineActivity$5(this, 0).execute(new String[0]);
                break;
            case R.id.sort_size:
                new PickMineActivity$5(this, 1).execute(new String[0]);
                break;
            case R.id.sort_date:
                new PickMineActivity$5(this, 2).execute(new String[0]);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, TrimmingActivity.class);
        intent.putExtra("videoPath", fileList.get(position).getPath());
        startActivity(intent);
    }
}
