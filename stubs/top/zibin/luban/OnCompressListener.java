// Stand-in for Luban's OnCompressListener (top.zibin.luban), written from the app's callers only.
package top.zibin.luban;

import java.io.File;

/** Result of one {@link Luban} compression, called on the main thread. */
public interface OnCompressListener {
    void onStart();

    /** The compressed file, or the source file itself when it was not compressed. */
    void onSuccess(File file);

    void onError(Throwable e);
}
