/*
 * Connects the views of a MassageFragment's layout to its fields through Butter Knife lookups,
 * then releases them on unbind. The constructor fills all eight fields from the source view.
 * unbind nulls those fields and its own target, and may run only once per binding.
 */
package ir.evsavan.app.all.Massage.old;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;

public class MassageFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind, and null afterwards, which marks the bindings as cleared.
     */
    private MassageFragment target;

    public MassageFragment_ViewBinding(MassageFragment target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not of the given class. The quoted field name
        // appears in that error message.
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", FrameLayout.class);
        target.mListRV = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mListRV'", RecyclerView.class);
        target.ivSend = Utils.findRequiredViewAsType(source, R.id.ivSend, "field 'ivSend'", ImageView.class);
        target.etMsg = Utils.findRequiredViewAsType(source, R.id.etMsg, "field 'etMsg'", EditText.class);
        target.fileSend = Utils.findRequiredViewAsType(source, R.id.file_send, "field 'fileSend'", ImageView.class);
        target.btnLoadAgain = Utils.findRequiredViewAsType(source, R.id.btn_load_again, "field 'btnLoadAgain'", Button.class);
        target.mBottom = Utils.findRequiredViewAsType(source, R.id.mBottom, "field 'mBottom'", RelativeLayout.class);
        target.textNoMassage = Utils.findRequiredViewAsType(source, R.id.text_no_massage, "field 'textNoMassage'", TxtVP.class);
    }

    @Override
    public void unbind() {
        MassageFragment target = this.target;
        // A second unbind call fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references means the fragment no longer holds its old views.
        target.mLoading = null;
        target.mListRV = null;
        target.ivSend = null;
        target.etMsg = null;
        target.fileSend = null;
        target.btnLoadAgain = null;
        target.mBottom = null;
        target.textNoMassage = null;
    }
}
