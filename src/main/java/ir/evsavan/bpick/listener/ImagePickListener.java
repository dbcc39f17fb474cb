package ir.evsavan.bpick.listener;

import android.net.Uri;

/**
 * Receives the image picked by a single-choice BPick; tag is the picker's fragment tag.
 */
public interface ImagePickListener {
    void onImagePicked(Uri uri, String tag);
}
