/*
 * Stand-in for the ad network's banner sizes (see BannerView).
 */
package unnamed;

public enum BannerSize {
    BANNER
}
