package ir.evsavan.app.Utils.player;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;

import ir.evsavan.app.R;

public class ExoPlayerHelper implements MediaSource.Factory {
    private ExoPlayer player;
    private final DataSource.Factory dataSourceFactory;
    private final ImaAdsLoader adsLoader;
    private final Uri adTagUri;

    private long position;

    /**
     * This media string is the ad tag for the ads loader; play() takes a separate string for the
     * content stream.
     */
    public ExoPlayerHelper(Context context, String media) {

        adTagUri = Uri.parse(media);
        adsLoader = new ImaAdsLoader.Builder(context).build();

        // Create the data source factory.
        dataSourceFactory =
                new DefaultDataSourceFactory(
                        context, Util.getUserAgent(context, context.getString(R.string.app_name)));

    }

    /**
     * The four kinds in the comment below; anything else (RTSP) throws IllegalStateException.
     */
    private MediaSource buildMediaSource(Uri uri) {
        // Content type inferred from the URI: DASH, SmoothStreaming, HLS or other.
        int type = Util.inferContentType(uri);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_SS:
                return new SsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    /**
     * Overwrites player without releasing an earlier one, so call release() before playing again.
     */
    public void play(Context context, PlayerView playerView, String media) {
        player = new ExoPlayer.Builder(context).build();
        adsLoader.setPlayer(player);
        playerView.setPlayer(player);

        MediaSource mediaSource = buildMediaSource(Uri.parse(media));
        AdsMediaSource adsMediaSource = new AdsMediaSource(mediaSource, new DataSpec(adTagUri), adTagUri, this, adsLoader, playerView);
        player.seekTo(position);
        player.prepare(adsMediaSource);
        player.setPlayWhenReady(true);
    }

    @Override
    public int[] getSupportedTypes() {
        // Lists DASH, HLS and other but not SmoothStreaming, although buildMediaSource also handles it.
        return new int[]{C.TYPE_DASH, C.TYPE_HLS, C.TYPE_OTHER};
    }

    @Override
    public MediaSource createMediaSource(MediaItem mediaItem) {
        return buildMediaSource(mediaItem.localConfiguration.uri);
    }

    /** Ads are played without DRM and with the default error handling: both settings are ignored. */
    @Override
    public MediaSource.Factory setDrmSessionManagerProvider(DrmSessionManagerProvider drmSessionManagerProvider) {
        return this;
    }

    @Override
    public MediaSource.Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
        return this;
    }

    /**
     * Tolerates a null player, but adsLoader.release() runs on every call.
     */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        adsLoader.release();
    }

    /**
     * Requires play() to have run and release() not yet. Otherwise player is null and this throws
     * NullPointerException.
     */
    public void pause() {
        player.setPlayWhenReady(false);
        player.getPlaybackState();
    }

    /**
     * Same precondition as pause().
     */
    public void resume() {
        player.setPlayWhenReady(true);
        player.getPlaybackState();
    }

}
