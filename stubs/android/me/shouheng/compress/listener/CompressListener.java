// Stand-in for the unpublished me.shouheng.compress library: the callbacks of one compression.
package me.shouheng.compress.listener;

import java.io.File;

public interface CompressListener {

    void onStart();

    void onSuccess(File result);

    void onError(Throwable throwable);
}
