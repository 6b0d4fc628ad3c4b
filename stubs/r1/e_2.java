// Stand-in for the ad SDK (an ad service, not rebuilt): an ad request with its network extras.
package r1;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class e_2 {

    private final Map<Class<?>, Bundle> networkExtras;

    private e_2(Map<Class<?>, Bundle> networkExtras) {
        this.networkExtras = networkExtras;
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapter) {
        return networkExtras.get(adapter);
    }

    /** The request's builder. */
    public static class a_2 {

        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public a_2 b(Class<?> adapter, Bundle extras) {
            networkExtras.put(adapter, extras);
            return this;
        }

        public e_2 c() {
            return new e_2(new HashMap<>(networkExtras));
        }
    }
}
