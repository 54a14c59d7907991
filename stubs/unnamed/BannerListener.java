/*
 * Stand-in for the ad network's banner listener (see BannerView).
 */
package unnamed;

public abstract class BannerListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
