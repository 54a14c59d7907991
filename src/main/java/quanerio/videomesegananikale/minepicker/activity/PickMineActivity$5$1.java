package quanerio.videomesegananikale.minepicker.activity;

import java.util.Comparator;

import unnamed.MediaItem;

 /**
  * Orders media items alphabetically by display name, ignoring letter case.
  */
 class PickMineActivity$5$1 implements Comparator {
    final PickMineActivity$5 this$0;

    PickMineActivity$5$1(PickMineActivity$5 task) {
       this.this$0 = task;
    }

    @Override
    public int compare(Object first, Object second) {
       return this.compareByNameIgnoreCase((MediaItem)first, (MediaItem)second);
    }

    public int compareByNameIgnoreCase(MediaItem firstItem, MediaItem secondItem) {
       // Equal names in different case compare as 0 and keep their existing relative order; a null
       // name throws.
       return firstItem.getName().compareToIgnoreCase(secondItem.getName());
    }
 }
