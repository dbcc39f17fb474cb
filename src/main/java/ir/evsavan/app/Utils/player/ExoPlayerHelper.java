package ir.evsavan.app.Utils.player;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ag;
import com.google.android.exoplayer2.h.h;
import com.google.android.exoplayer2.h.o;
import com.google.android.exoplayer2.i.ad;
import com.google.android.exoplayer2.source.a.c;
import com.google.android.exoplayer2.source.dash.d;
import com.google.android.exoplayer2.source.hls.j;
import com.google.android.exoplayer2.source.k;
import com.google.android.exoplayer2.source.n;
import com.google.android.exoplayer2.ui.PlayerView;

import ir.evsavan.app.R;

public class ExoPlayerHelper implements c.e {
    private ag player;
    private final h.a_2 dataSourceFactory;
    private final com.google.android.exoplayer2.ext.ima.a_2 adsLoader;

    private long position;

    /**
     * This media string goes to the ads loader; play() takes a separate string for the content
     * stream.
     */
    public ExoPlayerHelper(Context context, String media) {

        adsLoader = new com.google.android.exoplayer2.ext.ima.a_2(context, Uri.parse(media));

        // Create the data source factory.
        dataSourceFactory =
                new o(
                        context, ad.a(context, context.getString(R.string.app_name)));

    }

    /**
     * Values 0 to 3 follow the order in the comment below; anything else throws
     * IllegalStateException.
     */
    private n buildMediaSource(Uri uri) {
        // Content type inferred from the URI: DASH, SmoothStreaming, HLS or other.
        int type = ad.b(uri);
        switch (type) {
            case 0:
                return new d.c(dataSourceFactory).a(uri);
            case 1:
                return new com.google.android.exoplayer2.source.smoothstreaming.d.a_2(dataSourceFactory).a(uri);
            case 2:
                return new j.a_2(dataSourceFactory).a(uri);
            case 3:
                return new k.a_2(dataSourceFactory).a(uri);
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    /**
     * Overwrites player without releasing an earlier one, so call release() before playing again.
     */
    public void play(Context context, PlayerView playerView, String media) {
        player = com.google.android.exoplayer2.k.a(context);
        adsLoader.a(player, null, null);
        playerView.setPlayer(player);

        n mediaSource = buildMediaSource(Uri.parse(media));
        c adsMediaSource = new c(mediaSource, this, adsLoader, playerView);
        player.a(position);
        player.a(adsMediaSource);
        player.a(true);
    }

    @Override
    public int[] a() {
        // Lists 0, 2 and 3 but not 1, although buildMediaSource also handles 1.
        return new int[]{0, 2, 3};
    }

    @Override
    public n b(Uri uri) {
        return buildMediaSource(uri);
    }

    /**
     * Tolerates a null player, but adsLoader.c() runs on every call.
     */
    public void release() {
        if (player != null) {
            player.p();
            player = null;
        }
        adsLoader.c();
    }

    /**
     * Requires play() to have run and release() not yet. Otherwise player is null and this throws
     * NullPointerException.
     */
    public void pause() {
        player.a(false);
        player.j();
    }

    /**
     * Same precondition as pause().
     */
    public void resume() {
        player.a(true);
        player.j();
    }

}
