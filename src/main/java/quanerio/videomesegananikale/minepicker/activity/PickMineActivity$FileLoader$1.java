package quanerio.videomesegananikale.minepicker.activity;

import java.io.File;
import java.util.Comparator;

import unnamed.MediaItem;

/**
 * Orders media items by their file's last-modified time, newest first.
 */
class PickMineActivity$FileLoader$1 implements Comparator {
   final PickMineActivity$FileLoader this$1;

   PickMineActivity$FileLoader$1(PickMineActivity$FileLoader loader) {
      this.this$1 = loader;
   }

   @Override
   public int compare(Object first, Object second) {
      return this.compareByModified((MediaItem)first, (MediaItem)second);
   }

   // Newest file first
   public int compareByModified(MediaItem firstItem, MediaItem secondItem) {
      // Files are built from the paths alone; a missing file reports a modified time of 0, so it
      // sorts last.
      File firstFile = new File(firstItem.getPath());
      File secondFile = new File(secondItem.getPath());
      long firstModified = firstFile.lastModified();
      long secondModified = secondFile.lastModified();
      int result;
      // Explicit comparison rather than subtraction keeps large long differences from overflowing
      // the int result.
      if(firstModified > secondModified) {
         result = -1;
      } else if(firstFile.lastModified() < secondFile.lastModified()) {
         result = 1;
      } else {
         // Equal times return 0, so Collections.sort keeps such items in their existing order.
         result = 0;
      }

      return result;
   }
}
