package quanerio.videomesegananikale.minepicker.activity;

import java.io.File;
import java.util.Comparator;

import unnamed.MediaItem;

/**
 * Same newest-first ordering by last-modified time as the file loader's comparator, used for the
 * sort-by-date choice.
 */
class PickMineActivity$5$3 implements Comparator {
   final PickMineActivity$5 this$0;

   PickMineActivity$5$3(PickMineActivity$5 task) {
      this.this$0 = task;
   }

   @Override
   public int compare(Object first, Object second) {
      return this.compareByModified((MediaItem)first, (MediaItem)second);
   }

   // Newest file first
   public int compareByModified(MediaItem firstItem, MediaItem secondItem) {
      // A missing file reports a modified time of 0, so it sorts last.
      File firstFile = new File(firstItem.getPath());
      File secondFile = new File(secondItem.getPath());
      long firstModified = firstFile.lastModified();
      long secondModified = secondFile.lastModified();
      int result;
      // Explicit comparison rather than subtraction keeps large time differences from overflowing
      // the int result.
      if(firstModified > secondModified) {
         result = -1;
      } else if(firstFile.lastModified() < secondFile.lastModified()) {
         result = 1;
      } else {
         // Equal times return 0, so the sort keeps such items in their existing order.
         result = 0;
      }

      return result;
   }
}
