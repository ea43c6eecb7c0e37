/*
 * Stand-in for the Google Mobile Ads SDK (not rebuilt): no ads are fetched.
 */
package unnamed;

public class AdRequest {

    public static class AdRequestBuilder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
