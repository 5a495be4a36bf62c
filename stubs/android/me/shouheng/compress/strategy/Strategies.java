// Stand-in for the unpublished me.shouheng.compress library: the strategy factory (a Kotlin object,
// hence INSTANCE).
package me.shouheng.compress.strategy;

import me.shouheng.compress.Compressor;

public final class Strategies {

    public static final Strategies INSTANCE = new Strategies();

    private Strategies() {
    }

    public Compressor compressor() {
        return new Compressor();
    }
}
