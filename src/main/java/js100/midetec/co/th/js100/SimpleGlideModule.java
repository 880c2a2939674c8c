/*
 * Empty annotated AppGlideModule that lets Glide's annotation processor generate the app's Glide
 * API.
 */
package js100.midetec.co.th.js100;

import com.bumptech.glide.module.AppGlideModule;

@com.bumptech.glide.annotation.GlideModule
public class SimpleGlideModule extends AppGlideModule {
    // Leave this empty.
}
