// Stand-in for the ad SDK's native ad loader builder under its shrunk name (see adinternal.RemoteAdLoaderBuilder).
package kb;

import adinternal.RemoteAdLoaderBuilder;
import android.os.RemoteException;

public class Hba extends RemoteAdLoaderBuilder {
    public void a(mb_2 listener) throws RemoteException {
        setUnifiedNativeAdListener(listener);
    }

    public void a(X_2 options) throws RemoteException {
        setNativeAdOptions(options);
    }

    public void a(fba listener) throws RemoteException {
        setAdListener(listener);
    }

    public Hba aa() throws RemoteException {
        return this;
    }
}
