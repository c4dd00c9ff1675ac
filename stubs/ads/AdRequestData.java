// Stand-in for the ad SDK's ad request and its builder.
package ads;

import adinternal.RequestParams;

public class AdRequestData {
    public final RequestParams request;

    public AdRequestData(RequestParams request) {
        this.request = request;
    }

    public static class Builder {
        public final RequestParams requestBuilder = new RequestParams();

        public AdRequestData build() {
            return new AdRequestData(requestBuilder);
        }
    }
}
