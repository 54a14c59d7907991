package unnamed;

/**
 * A video found on the device: its file name and its path.
 */
public class MediaItem {

    private final String name;
    private final String path;

    /**
     * Both values are stored as given. A null name makes NameComparator throw.
     */
    public MediaItem(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
