package com.yy.tool.matisse;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The image engine handed to Matisse: the picker loads its images through Glide.
 */
public class MyGlideEngine implements ImageEngine {
}
