package ir.evsavan.app.Utils;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Every override only narrows the return type, so chained option calls stay typed as
 * GlideRequestOptions. They are final so subclasses cannot change that.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public final GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        // Each cast in this class holds only while the superclass returns an object whose runtime
        // class is GlideRequestOptions. A plain RequestOptions result throws ClassCastException.
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public final GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public final GlideRequestOptions apply(RequestOptions other) {
        // The argument may be any RequestOptions. Only the returned object is cast.
        return (GlideRequestOptions) super.apply(other);
    }

    @Override
    public final GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public final GlideRequestOptions format(DecodeFormat decodeFormat) {
        return (GlideRequestOptions) super.format(decodeFormat);
    }

    @Override
    public final GlideRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public final <T> GlideRequestOptions set(Option<T> option, T value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public final GlideRequestOptions a(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

    @Override
    public final GlideRequestOptions a(int errorId) {
        return (GlideRequestOptions) super.a(errorId);
    }

    @Override
    public final GlideRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public final GlideRequestOptions signature(Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    public final GlideRequestOptions decode(Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    public final GlideRequestOptions b(int placeholderId) {
        return (GlideRequestOptions) super.b(placeholderId);
    }

    @Override
    public final GlideRequestOptions a(boolean isCacheable) {
        return (GlideRequestOptions) super.a(isCacheable);
    }

    @Override
    public final GlideRequestOptions b(boolean isCacheable) {
        return (GlideRequestOptions) super.b(isCacheable);
    }

    @Override
    public final GlideRequestOptions clone() {
        // Copies keep the narrowed type only if the superclass copy preserves the runtime class.
        // Otherwise this cast fails.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public final GlideRequestOptions d(){
        return (GlideRequestOptions) super.d();
    }

    @Override
    public final GlideRequestOptions e(){
        return (GlideRequestOptions) super.e();
    }

    @Override
    public final GlideRequestOptions f(){
        return (GlideRequestOptions) super.f();
    }

    @Override
    public final GlideRequestOptions g(){
        return (GlideRequestOptions) super.g();
    }

    @Override
    public final GlideRequestOptions h(){
        return (GlideRequestOptions) super.h();
    }
}
