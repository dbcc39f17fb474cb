/*
 * Glide module that sets warning-level Glide logging in debug builds. It also makes requests
 * default to PREFER_ARGB_8888 decoding unless a request sets its own format.
 */
package ir.evsavan.app.Utils;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import ir.brimerix.app.AppConfig;

/** Customizes Glide's default configuration. */
public final class MyAppGlideModule extends AppGlideModule {

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    if (AppConfig.DEBUG){
      builder.setLogLevel(Log.WARN);
    }
    builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
  }

}
