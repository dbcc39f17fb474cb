/*
 * Checks that GlideHelper gives the application a request manager whose loadObject builder accepts
 * a disk cache strategy and returns itself, so calls chain on one builder.
 */
package ir.evsavan.app.Utils;

import static org.junit.Assert.assertSame;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlideHelperTest {

    @Test
    public void glideHandsOutTheAppsRequestManagerWhoseBuildersTakeACacheStrategy() {
        ImageRequestManager manager = GlideHelper.getRequestManager(RuntimeEnvironment.getApplication());
        GlideRequestBuilder<Drawable> builder = manager.loadObject("https://images.example/place.png");

        // assertSame requires the very same instance back, not an equal copy.
        assertSame(builder, builder.setDiskCacheStrategy(DiskCacheStrategy.NONE));
    }
}
