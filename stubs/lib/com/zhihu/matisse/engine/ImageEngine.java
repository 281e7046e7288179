// Stand-in for Matisse (com.zhihu.matisse): the loader of the picker's images. The platform picker
// draws its own, so nothing is asked of it here.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
