/*
 * Stand-in for the ad network's banner request (see BannerView): it carries nothing.
 */
package unnamed;

public class BannerRequest {

    public static class Builder {

        public BannerRequest build() {
            return new BannerRequest();
        }
    }
}
