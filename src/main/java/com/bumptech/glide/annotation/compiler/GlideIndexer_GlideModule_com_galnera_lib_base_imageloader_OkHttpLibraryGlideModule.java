/*
 * Empty class that declares no fields or methods.
 */
package com.bumptech.glide.annotation.compiler;

public class GlideIndexer_GlideModule_com_galnera_lib_base_imageloader_OkHttpLibraryGlideModule {}
