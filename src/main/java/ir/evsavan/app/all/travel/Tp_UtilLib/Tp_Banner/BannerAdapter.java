/*
 * Supplies banner pages to a pager, one page per slide in the given list, each built by
 * BannerFragment.newInstance from that slide and its index.
 */
package ir.evsavan.app.all.travel.Tp_UtilLib.Tp_Banner;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import ir.evsavan.app.banner.PageAdapter;
import ir.evsavan.app.all.travel.Tp_Models.Tp_ModelSlider1;

import java.util.List;

public class BannerAdapter extends PageAdapter
{
    /**
     * Held as passed, not copied, so getCount reflects later changes made to the caller's list.
     */
    private List<Tp_ModelSlider1> slides;

    public BannerAdapter(FragmentManager fm, List<Tp_ModelSlider1> slides)
    {
        super(fm);
        this.slides = slides;
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public Fragment getItem(int position) {
        return  BannerFragment.newInstance(slides.get(position), position);
    }
}
