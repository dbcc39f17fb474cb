/*
 * RequestOptions subtype whose overrides only delegate to RequestOptions and narrow the return
 * type, so option chains stay GlideRequestOptions. GlideRequestBuilder.setDiskCacheStrategy reuses
 * an instance of this type, or copies plain options into a new one through apply. The class and
 * every override are final, so no subclass can change these return types. Each cast depends on the
 * superclass returning this object or, when it copies itself, an object of the same runtime class.
 */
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

public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public final GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public final GlideRequestOptions override(int width, int height) {
        // Sets a fixed target width and height in pixels for decoding, in place of the size
        // measured from the target view.
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public final GlideRequestOptions apply(RequestOptions other) {
        // Merges the values set in other into these options; GlideRequestBuilder uses this to turn
        // plain RequestOptions into this type.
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
        // The type parameter ties each option to its value type, so a value of the wrong type
        // fails at compile time.
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public final GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    public final GlideRequestOptions error(int errorId) {
        return (GlideRequestOptions) super.error(errorId);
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
    public final GlideRequestOptions placeholder(int placeholderId) {
        return (GlideRequestOptions) super.placeholder(placeholderId);
    }

    @Override
    public final GlideRequestOptions skipMemoryCache(boolean skip) {
        // With true, Glide bypasses its in-memory cache for this request.
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    public final GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
        // With true, a load fails instead of fetching when the resource is not already cached.
        return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public final GlideRequestOptions clone() {
        // Returns a separate copy, so later changes to the copy leave this instance as it was.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public final GlideRequestOptions centerCrop(){
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public final GlideRequestOptions fitCenter(){
        return (GlideRequestOptions) super.fitCenter();
    }

    @Override
    public final GlideRequestOptions centerInside(){
        return (GlideRequestOptions) super.centerInside();
    }

    @Override
    public final GlideRequestOptions circleCrop(){
        return (GlideRequestOptions) super.circleCrop();
    }

    @Override
    public final GlideRequestOptions dontAnimate(){
        return (GlideRequestOptions) super.dontAnimate();
    }
}
