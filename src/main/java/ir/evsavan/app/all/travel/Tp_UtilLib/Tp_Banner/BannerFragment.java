/*
 * Shows one banner slide. newInstance packs the slide's title, url and page position into the
 * fragment's argument Bundle, and onCreateView reads the title and url back to fill a title text
 * and a rounded image. The image is loaded from a fixed server path with the url appended. Tapping
 * the page shows the url in a toast when the url is non-empty.
 */
package ir.evsavan.app.all.travel.Tp_UtilLib.Tp_Banner;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import ir.evsavan.app.R;
import ir.evsavan.roundedimageview.RoundedImageView;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.all.travel.Tp_Models.Tp_ModelSlider1;
import ir.evsavan.app.all.travel.Tp_UtilLib.FontUtils;

public class BannerFragment extends Fragment
{
    private static String ARG_TITLE = "title"; // The title of this page
    private static String ARG_URL = "url";
    private static String ARG_POSITION = "position"; // the position of page in the page pager

    /**
     * Both statics are overwritten on every newInstance call, so they refer only to the most
     * recently created page; each fragment keeps its own values through setArguments.
     */
    private static BannerFragment instance;
    private static Bundle args;

    private String title;
    private String url;
    private TextView titleView;
    private RoundedImageView imageView;
    private View rootView;
    private Context context;

    public static BannerFragment newInstance(Tp_ModelSlider1 data, int position) {

        instance = new BannerFragment();
        args = new Bundle();
        args.putString(ARG_TITLE,data.getTitle());
        args.putString(ARG_URL, data.getUrl());
        args.putInt(ARG_POSITION, position);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.tp_fragment_banner1,container,false);
        titleView = (TextView) rootView.findViewById(R.id.title);
        if (getContext() != null)
            titleView.setTypeface(FontUtils.loadFont(getContext()));
        // Falls back to the hosting activity when getContext returns null; the toast listener and
        // the image load both use this value.
        context = getContext() != null ? getContext() : getActivity();
        imageView = (RoundedImageView) rootView.findViewById(R.id.imageView);

        // The listener reads the url field at tap time, so it shows the url assigned below, not a
        // value captured here.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                Toast.makeText( context , "" + url , Toast.LENGTH_SHORT).show();
            }
        };

        // A fragment created without newInstance has no arguments, so the title keeps its layout
        // text and no image or click handler is set.
        if(getArguments() != null)
        {
            url = getArguments().getString(ARG_URL);
            title = getArguments().getString(ARG_TITLE);
            titleView.setText(title);
            // An empty url gets no click handler, but the non-null check below still starts an
            // image load with only the base path.
            if ( url != null && !url.equals("") )
                rootView.setOnClickListener(listener);

            if(url != null)
                ImageUtils.loadImage(context, "http://testapi.sample.example/FileManager/Sliders/" + url , imageView, R.drawable.placeholder, R.drawable.placeholder, 0.0F, null);
        }
        return rootView;
    }
}
