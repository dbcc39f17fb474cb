/*
 * Resolves the seven views of one advertisement row for AdapterGuild.GuildViewHolder and nulls
 * them again on unbind. Five lookups expect TxtVP and two expect ImageView. A missing id or a
 * different view class makes the lookup fail while the holder is being created.
 */
package ir.evsavan.app.all.guild.listAdsManagement;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;

public class AdapterGuild$GuildViewHolder_ViewBinding implements Unbinder {
    private AdapterGuild.GuildViewHolder target;

    /**
     * Runs with the inflated row as source, so every id must exist in the layout used for item
     * rows.
     */
    public AdapterGuild$GuildViewHolder_ViewBinding(AdapterGuild.GuildViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TxtVP.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TxtVP.class);
        // name_registrarName feeds the label field and registrarName the value field, which
        // AdapterGuild fills according to its list type.
        target.registrarCustomerNameTitle = Utils.findRequiredViewAsType(source, R.id.name_registrarName, "field 'registrarCustomerNameTitle'", TxtVP.class);
        target.registrarCustomerName = Utils.findRequiredViewAsType(source, R.id.registrarName, "field 'registrarCustomerName'", TxtVP.class);
        target.viewCount = Utils.findRequiredViewAsType(source, R.id.viewCount, "field 'viewCount'", TxtVP.class);
        target.active = Utils.findRequiredViewAsType(source, R.id.active, "field 'active'", ImageView.class);
        target.isVerified = Utils.findRequiredViewAsType(source, R.id.isVerified, "field 'isVerified'", ImageView.class);
    }

    @Override
    public void unbind() {
        AdapterGuild.GuildViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a second unbind call hits the check above and throws.
        this.target = null;

        target.tvTitle = null;
        target.type = null;
        target.registrarCustomerNameTitle = null;
        target.registrarCustomerName = null;
        target.viewCount = null;
        target.active = null;
        target.isVerified = null;
    }
}
