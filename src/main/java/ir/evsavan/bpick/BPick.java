package ir.evsavan.bpick;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ir.evsavan.app.R;
import ir.evsavan.bpick.listener.FilePickListener;
import ir.evsavan.bpick.listener.ImagePickListener;

/**
 * Picks images through the system picker, with the camera offered beside it (its photo is shared
 * through the FileProvider of the given authority and handed on as a file Uri), and hands their
 * URIs to the parent fragment or activity: ImagePickListener for a single pick, FilePickListener for a multi pick. A multi
 * pick is cut to the maximum count and dropped when under the minimum.
 */
public class BPick extends DialogFragment {
    private static final int REQUEST_PICK = 7301;
    private static final String AUTHORITY = "authority";
    private static final String MULTI = "multi";
    private static final String MIN = "min";
    private static final String MAX = "max";
    private static final String CAMERA = "camera";
    private static final String RESULT = "result";

    private Uri cameraUri;
    private String resultTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowsDialog(false);
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable(CAMERA);
            resultTag = savedInstanceState.getString(RESULT);
            Result restored = resultTag == null ? null
                    : (Result) getActivity().getFragmentManager().findFragmentByTag(resultTag);
            if (restored != null) restored.picker = this;
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getArguments().getBoolean(MULTI));
        Intent chooser = Intent.createChooser(pick, getString(R.string.bpick_choose_image));
        try {
            File dir = new File(getContext().getCacheDir(), "bpick");
            dir.mkdirs();
            cameraUri = FileProvider.getUriForFile(getContext(), getArguments().getString(AUTHORITY),
                    new File(dir, System.currentTimeMillis() + ".jpg"));
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{camera});
        } catch (IllegalArgumentException noProvider) {
            cameraUri = null;
        }
        Result result = new Result();
        result.picker = this;
        resultTag = "bpick:" + UUID.randomUUID();
        getActivity().getFragmentManager().beginTransaction().add(result, resultTag).commitNow();
        result.startActivityForResult(chooser, REQUEST_PICK);
    }

    /**
     * Starts the chooser for the picker: an activity hands a framework fragment's result straight
     * to it, whether or not the host's onActivityResult calls super.
     */
    public static class Result extends android.app.Fragment {
        private BPick picker;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (picker != null) picker.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(CAMERA, cameraUri);
        outState.putString(RESULT, resultTag);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        List<Uri> uris = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK) {
            ClipData clip = data == null ? null : data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            } else if (cameraUri != null) {
                // the camera's photo as its file, as hosts read a picked Uri's path
                uris.add(Uri.fromFile(new File(new File(getContext().getCacheDir(), "bpick"), cameraUri.getLastPathSegment())));
            }
        }
        deliver(uris);
        dismissAllowingStateLoss();
    }

    private void deliver(List<Uri> uris) {
        Object host = getParentFragment() != null ? getParentFragment() : getActivity();
        Bundle args = getArguments();
        if (args.getBoolean(MULTI)) {
            if (uris.size() > args.getInt(MAX)) uris = uris.subList(0, args.getInt(MAX));
            if (uris.size() >= Math.max(1, args.getInt(MIN)) && host instanceof FilePickListener) {
                ((FilePickListener) host).onImagesPicked(new ArrayList<>(uris), getTag());
            }
        } else if (!uris.isEmpty() && host instanceof ImagePickListener) {
            ((ImagePickListener) host).onImagePicked(uris.get(0), getTag());
        }
    }

    public static class Builder {
        private final String authority;
        private boolean multi;
        private int min = 1;
        private int max = Integer.MAX_VALUE;

        /**
         * authority: the app's FileProvider authority, for the camera's photo.
         */
        public Builder(String authority) {
            this.authority = authority;
        }

        /**
         * The system picker shows every image the device holds, so there is no number to apply.
         */
        public Builder setMaxDisplayedImages(int count) {
            return this;
        }

        public Builder multiSelect() {
            this.multi = true;
            return this;
        }

        public Builder setMinSelectCount(int count) {
            this.min = count;
            return this;
        }

        public Builder setMaxSelectCount(int count) {
            this.max = count;
            return this;
        }

        public BPick build() {
            Bundle args = new Bundle();
            args.putString(AUTHORITY, authority);
            args.putBoolean(MULTI, multi);
            args.putInt(MIN, min);
            args.putInt(MAX, max);
            BPick picker = new BPick();
            picker.setArguments(args);
            return picker;
        }
    }
}
