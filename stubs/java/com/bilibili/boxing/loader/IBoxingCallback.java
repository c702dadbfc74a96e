// Stand-in for the boxing picker library (com.bilibili.boxing, not served here): the callback
// IBoxingMediaLoader.displayRaw takes. Nothing here calls displayRaw, so it declares nothing.
package com.bilibili.boxing.loader;

public interface IBoxingCallback {
}
