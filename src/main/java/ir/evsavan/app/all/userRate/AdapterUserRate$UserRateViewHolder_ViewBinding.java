/*
 * Binds the five views of a user-rate row to the holder's fields by id, and unbind sets those
 * fields back to null. Each lookup uses findRequiredViewAsType, so a missing view or a view of the
 * wrong type fails during construction. A binding can be unbound once; a second unbind throws
 * IllegalStateException because the target has already been cleared.
 */
package ir.evsavan.app.all.userRate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;

public class AdapterUserRate$UserRateViewHolder_ViewBinding implements Unbinder {
    private AdapterUserRate.UserRateViewHolder target;

    public AdapterUserRate$UserRateViewHolder_ViewBinding(AdapterUserRate.UserRateViewHolder target, View view) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", CircleImageView.class);
        target.rate = Utils.findRequiredViewAsType(view, R.id.rate, "field 'rate'", TxtVP.class);
        target.tvStar = Utils.findRequiredViewAsType(view, R.id.tv_star, "field 'tvStar'", TxtVP.class);
        target.usernameFamily = Utils.findRequiredViewAsType(view, R.id.username_family, "field 'usernameFamily'", TxtVP.class);
        target.tvBuyPrice = Utils.findRequiredViewAsType(view, R.id.tv_buy_price, "field 'tvBuyPrice'", TxtVP.class);
    }

    @Override
    public void unbind() {
        AdapterUserRate.UserRateViewHolder target = this.target;
        // Clearing target before nulling the fields is what lets a repeated unbind be detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.rate = null;
        target.tvStar = null;
        target.usernameFamily = null;
        target.tvBuyPrice = null;
    }
}
