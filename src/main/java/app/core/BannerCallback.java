/*
 * Tells the caller of AdManager.loadBanner whether the banner loaded or failed.
 */
package app.core;

public interface BannerCallback {
    void onLoaded();

    void onFailed();
}
