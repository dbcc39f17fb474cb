/*
 * Glide request builder whose overrides call RequestBuilder and cast the result back. Chained
 * calls such as load, apply, thumbnail and transition therefore keep this type and can end with
 * setDiskCacheStrategy before into. The constructor is package-private, so only code in this
 * package creates instances. Disk cache choices are stored as GlideRequestOptions, and ImageUtils
 * relies on that before starting a load.
 */
package ir.evsavan.app.Utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * The arguments pass straight to RequestBuilder: the Glide instance, the manager that owns the
     * request, the class of resource produced, and a context.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    // Reuses the current options when they are already GlideRequestOptions, otherwise copies them first.
    public GlideRequestBuilder<TranscodeType> setDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        // The result is stored in requestOptions and this builder is returned, so chaining
        // continues on the same instance.
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions))
                .diskCacheStrategy(diskCacheStrategy);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        // The casts hold because RequestBuilder returns this same instance from these calls, and
        // clone returns an object of the same runtime class.
        return (GlideRequestBuilder <TranscodeType>) super.thumbnail(sizeMultiplier);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> apply(RequestOptions requestOptions) {
        return (GlideRequestBuilder <TranscodeType>) super.apply(requestOptions);
    }

    @Override
    public GlideRequestBuilder <TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder <TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(File file) {
        return (GlideRequestBuilder <TranscodeType>) super.load(file);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Object model) {
        return (GlideRequestBuilder <TranscodeType>) super.load(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(String string) {
        return (GlideRequestBuilder <TranscodeType>) super.load(string);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // Returning the subtype lets a cloned builder keep chaining into setDiskCacheStrategy.
        return (GlideRequestBuilder <TranscodeType>) super.clone();
    }

}
