/*
 * Glide request manager that narrows the untyped load and as entry points to methods returning
 * GlideRequestBuilder, and turns any plain RequestOptions into GlideRequestOptions before storing
 * them. Each override forwards to a typed method, and that method calls the superclass method
 * rather than the override, so the two never call each other in a loop.
 */
package ir.evsavan.app.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class ImageRequestManager
        extends RequestManager {

    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public RequestBuilder load(File file) {
        return loadFile(file);
    }

    @Override
    public RequestBuilder as(Class cls) {
        return asResource(cls);
    }

    @Override
    public RequestBuilder load(Object obj) {
        return loadObject(obj);
    }

    @Override
    public RequestBuilder load(String str) {
        return loadString(str);
    }

    @Override
    protected void setRequestOptions(RequestOptions options) {
        // Options of another type are applied onto a fresh GlideRequestOptions, so the stored
        // options are always that subtype.
        if (!(options instanceof GlideRequestOptions)) {
            options = new GlideRequestOptions().apply(options);
        }
        super.setRequestOptions(options);
    }

    public GlideRequestBuilder<Drawable> loadFile(File file) {
        // The cast holds only if the superclass builds its builder through the overridden as
        // method, which returns GlideRequestBuilder. Calling this.load here instead of super.load
        // would loop back through the override.
        return (GlideRequestBuilder<Drawable>) super.load(file);
    }

    public GlideRequestBuilder<Drawable> loadObject(Object obj) {
        return (GlideRequestBuilder<Drawable>) super.load(obj);
    }

    public GlideRequestBuilder<Drawable> loadString(String str) {
        return (GlideRequestBuilder<Drawable>) super.load(str);
    }

    public <ResourceType> GlideRequestBuilder<ResourceType> asResource(Class<ResourceType> cls) {
        // glide and context are fields inherited from RequestManager.
        return new GlideRequestBuilder<>(glide, this, cls, context);
    }

    @Override
    public RequestBuilder asBitmap() {
        return asBitmapRequest();
    }

    @Override
    public RequestBuilder asDrawable() {
        return asDrawableRequest();
    }

    public GlideRequestBuilder<Bitmap> asBitmapRequest() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    public GlideRequestBuilder<Drawable> asDrawableRequest() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }
}
