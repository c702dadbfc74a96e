// Stand-in for OkGo 3.x (com.lzy.okgo, not served here): download progress.
package com.lzy.okgo.model;

public class Progress {

    /** 0..1 */
    public float fraction;
}
