// Stand-in for the unpublished me.shouheng.compress library: the "compressor" strategy returned by
// Strategies.compressor(); launch() runs the compression Compress was set up for.
package me.shouheng.compress;

public class Compressor {

    Compress source;

    public void launch() {
        source.run();
    }
}
