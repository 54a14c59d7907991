package quanerio.videomesegananikale.minepicker.activity;

import java.io.File;
import java.util.Comparator;

import unnamed.MediaItem;

 /**
  * Orders media items by file size, largest first, using PickMineActivity.getFileSize.
  */
 class PickMineActivity$5$2 implements Comparator {
    final PickMineActivity$5 this$0;

    PickMineActivity$5$2(PickMineActivity$5 task) {
       this.this$0 = task;
    }

    @Override
    public int compare(Object first, Object second) {
       return this.compareBySize((MediaItem)first, (MediaItem)second);
    }

    // Largest file first
    public int compareBySize(MediaItem firstItem, MediaItem secondItem) {
       File firstFile = new File(firstItem.getPath());
       File secondFile = new File(secondItem.getPath());
       // Each size is looked up once per comparison, so one sort reads a file's size many times.
       long firstSize = PickMineActivity.getFileSize(firstFile);
       long secondSize = PickMineActivity.getFileSize(secondFile);
       int result;
       // Explicit comparison rather than subtraction keeps large size differences from overflowing
       // the int result.
       if(firstSize > secondSize) {
          result = -1;
       } else if(firstSize < secondSize) {
          result = 1;
       } else {
          // Equal sizes return 0, so the sort keeps such items in their existing order.
          result = 0;
       }

       return result;
    }
 }
