package quanerio.videomesegananikale.minepicker.activity;

import android.os.AsyncTask;

import java.util.Collections;

 /**
  * Sorts the activity's fileList off the UI thread, then refreshes the list and hides the progress
  * dialog.
  */
 class PickMineActivity$5 extends AsyncTask {
    final PickMineActivity val$activity;
    final int val$sortMode;

    PickMineActivity$5(PickMineActivity activity, int sortMode) {
       this.val$activity = activity;
       this.val$sortMode = sortMode;
    }

    @Override
    protected Object doInBackground(Object[] params) {
       return this.sortInBackground((String[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
       this.onSortFinished((Void)result);
    }

    @Override
    protected void onPreExecute() {
       // The dialog is shown on the UI thread before the background sort begins.
       this.val$activity.progressDialog.show();
       super.onPreExecute();
    }

    // 0: by name, 1: by size, 2: by date
    protected Void sortInBackground(String... params) {
       // Any other sortMode leaves fileList in its current order but still refreshes the list.
       if (this.val$sortMode == 0) {
          // Exceptions from the name and date sorts are dropped, so the list may be left partly
          // ordered.
          try {
             Collections.sort(this.val$activity.fileList, new PickMineActivity$5$1(this));
          } catch (Exception e) {
          }
       } else if (this.val$sortMode == 1) {
          // The size sort is not wrapped, so an exception here ends the task before onSortFinished
          // runs.
          Collections.sort(this.val$activity.fileList, new PickMineActivity$5$2(this));
       } else if (this.val$sortMode == 2) {
          try {
             Collections.sort(this.val$activity.fileList, new PickMineActivity$5$3(this));
          } catch (Exception e) {
          }
       }

       return null;
    }

    protected void onSortFinished(Void result) {
       super.onPostExecute(result);
       // The list is refreshed before the dialog is dismissed, so the user never sees the unsorted
       // list after the dialog closes.
       this.val$activity.updateList();
       this.val$activity.progressDialog.dismiss();
    }
 }
