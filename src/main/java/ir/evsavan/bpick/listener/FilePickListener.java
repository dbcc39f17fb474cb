package ir.evsavan.bpick.listener;

import android.net.Uri;

import java.util.List;

/**
 * Receives the images picked by a multi-choice BPick; tag is the picker's fragment tag.
 */
public interface FilePickListener {
    void onImagesPicked(List<Uri> uris, String tag);
}
