/*
 * Connects a travel view holder to its inflated layout. The constructor resolves one FldSetV and
 * eight Buttons by id from the root view and writes them into the holder, and unbind reverses this
 * by nulling the same nine fields. The stored target marks whether the bindings are live: it is
 * set once in the constructor and cleared on the first unbind.
 */
package ir.evsavan.app.all.main.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.fldsetv.FldSetV;

public class MainRecyclerViewDataAdapter$TravelViewHolder_ViewBinding implements Unbinder {
    private MainRecyclerViewDataAdapter.TravelViewHolder target;

    public MainRecyclerViewDataAdapter$TravelViewHolder_ViewBinding(MainRecyclerViewDataAdapter.TravelViewHolder travelViewHolder, View view) {
        this.target = travelViewHolder;
        travelViewHolder.fieldSetView = Utils.findRequiredViewAsType(view, R.id.fieldSetView, "field 'fieldSetView'", FldSetV.class);
        // The ids btn_1 to btn_8 map one-to-one to the fields btn1 to btn8. A new button needs a
        // matching line here and another in unbind, or its field keeps a stale view.
        travelViewHolder.btn1 = Utils.findRequiredViewAsType(view, R.id.btn_1, "field 'btn1'", Button.class);
        travelViewHolder.btn2 = Utils.findRequiredViewAsType(view, R.id.btn_2, "field 'btn2'", Button.class);
        travelViewHolder.btn3 = Utils.findRequiredViewAsType(view, R.id.btn_3, "field 'btn3'", Button.class);
        travelViewHolder.btn4 = Utils.findRequiredViewAsType(view, R.id.btn_4, "field 'btn4'", Button.class);
        travelViewHolder.btn5 = Utils.findRequiredViewAsType(view, R.id.btn_5, "field 'btn5'", Button.class);
        travelViewHolder.btn6 = Utils.findRequiredViewAsType(view, R.id.btn_6, "field 'btn6'", Button.class);
        travelViewHolder.btn7 = Utils.findRequiredViewAsType(view, R.id.btn_7, "field 'btn7'", Button.class);
        travelViewHolder.btn8 = Utils.findRequiredViewAsType(view, R.id.btn_8, "field 'btn8'", Button.class);
    }

    @Override
    public void unbind() {
        MainRecyclerViewDataAdapter.TravelViewHolder travelViewHolder = this.target;
        if (travelViewHolder != null) {
            // target is nulled before the fields are cleared, so a second call sees null and
            // reaches the throw below.
            this.target = null;
            travelViewHolder.fieldSetView = null;
            travelViewHolder.btn1 = null;
            travelViewHolder.btn2 = null;
            travelViewHolder.btn3 = null;
            travelViewHolder.btn4 = null;
            travelViewHolder.btn5 = null;
            travelViewHolder.btn6 = null;
            travelViewHolder.btn7 = null;
            travelViewHolder.btn8 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
