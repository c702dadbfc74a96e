// Stand-in for Luban (top.zibin.luban, not served here): what a compression run reports, always
// on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    /** Before the first image is compressed. */
    void onStart();

    /** Once per input image that was compressed (or passed through), with the resulting file. */
    void onSuccess(File file);

    /** Once per input image that could not be compressed. */
    void onError(Throwable e);
}
