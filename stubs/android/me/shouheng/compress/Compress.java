// Stand-in for the unpublished me.shouheng.compress library: Compress.Companion.with(context, file|bitmap)
// collects the source, quality and listener; strategy(Compressor).launch() decodes the image with
// Android's BitmapFactory, re-encodes it as JPEG at the quality asked into a new file in the cache
// directory and reports it through the CompressListener, on the calling thread.
package me.shouheng.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import me.shouheng.compress.listener.CompressListener;

public class Compress {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Compress with(Context context, File file) {
            return new Compress(context, file, null);
        }

        public Compress with(Context context, Bitmap bitmap) {
            return new Compress(context, null, bitmap);
        }
    }

    private final Context context;
    private final File file;
    private final Bitmap bitmap;
    private int quality = 75;
    private boolean autoRecycle = true;
    private CompressListener listener;

    private Compress(Context context, File file, Bitmap bitmap) {
        this.context = context;
        this.file = file;
        this.bitmap = bitmap;
    }

    public Compress setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    /** When on, a source bitmap given to with() is recycled after compression. */
    public Compress setAutoRecycle(boolean autoRecycle) {
        this.autoRecycle = autoRecycle;
        return this;
    }

    public Compress setCompressListener(CompressListener listener) {
        this.listener = listener;
        return this;
    }

    public Compressor strategy(Compressor compressor) {
        compressor.source = this;
        return compressor;
    }

    void run() {
        if (listener != null) listener.onStart();
        try {
            Bitmap bmp = bitmap;
            if (file != null) {
                try (FileInputStream in = new FileInputStream(file)) {
                    bmp = BitmapFactory.decodeStream(in);
                }
            }
            if (bmp == null) throw new IOException("Cannot decode image " + file);
            File out = File.createTempFile("compress_", ".jpg", context.getCacheDir());
            try (FileOutputStream os = new FileOutputStream(out)) {
                if (!bmp.compress(Bitmap.CompressFormat.JPEG, quality, os)) {
                    throw new IOException("JPEG encoding failed");
                }
            }
            if (file != null || autoRecycle) bmp.recycle();
            if (listener != null) listener.onSuccess(out);
        } catch (Exception e) {
            if (listener != null) listener.onError(e);
        }
    }
}
