// Stand-in for the ad SDK's native ad loader builder; it keeps the native ad listener.
package adinternal;

import android.os.RemoteException;

public class RemoteAdLoaderBuilder {
    public UnifiedNativeAdListenerAdapter nativeListener;

    public void setUnifiedNativeAdListener(UnifiedNativeAdListenerAdapter listener) throws RemoteException {
        nativeListener = listener;
    }

    public void setNativeAdOptions(NativeAdOptionsData options) throws RemoteException {
    }

    /**
     * Drops the listener, so AdListener callbacks never fire; a real builder keeps it.
     */
    public void setAdListener(AdListenerAdapter listener) throws RemoteException {
    }

    public RemoteAdLoaderBuilder buildAdLoader() throws RemoteException {
        return this;
    }
}
