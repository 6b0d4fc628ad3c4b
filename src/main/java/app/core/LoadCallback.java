package app.core;

/**
 * Told on the loader's worker thread once DataLoader.getData() holds the rows.
 */
public interface LoadCallback {
    /**
     * Not called when the query throws, as run() rethrows first.
     */
    void onLoaded();
}
