/* Stand-in for RxCache's type, named only by MVPArms' RxCacheConfiguration; no cache is built. */
package io.rx_cache2.internal;

public final class RxCache {
    private RxCache() {
    }

    public static final class Builder {
    }
}
