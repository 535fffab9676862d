package simple.drums.app.models.other;

/**
 * One song of the built-in playlist: the name shown in the list and the path of its asset.
 */
public class DefaultPlayList {
    private String mName;
    private String mPath;

    public DefaultPlayList(String name, String path) {
        mName = name;
        mPath = path;
    }

    public String getName() {
        return mName;
    }

    public String getPath() {
        return mPath;
    }
}
