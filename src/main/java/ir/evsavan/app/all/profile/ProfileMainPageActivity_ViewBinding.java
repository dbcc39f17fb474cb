/*
 * Connects ProfileMainPageActivity's @BindView fields to the views in its layout and later
 * releases them. ButterKnife.bind in the activity's onCreate reaches this constructor, which
 * assigns each field from the view with the matching id after checking it against the field's
 * type. unbind clears the target and nulls every field, and throws IllegalStateException if it is
 * called again. Because setupViews uses these fields right after binding, every id listed here
 * must exist in activity_profile_main.
 */
package ir.evsavan.app.all.profile;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.frisV.FrisnV;
import ir.evsavan.app.U.V.txtV.TxtVP;

public class ProfileMainPageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value means the bindings were already
   * released.
   */
  private ProfileMainPageActivity target;

  /**
   * There are nineteen required lookups. Each is independent, so their order does not matter, but
   * any missing id or view of the wrong class throws, and the quoted field name identifies which
   * one failed.
   */
  public ProfileMainPageActivity_ViewBinding(ProfileMainPageActivity target, View source) {
    this.target = target;

    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImageView'", CircleImageView.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target. profileCover = Utils.findRequiredViewAsType(source, R.id.profile_cover, "field 'profileCover'", FrisnV.class);
    target. txDisplayName = Utils.findRequiredViewAsType(source, R.id.txDisplayName, "field 'txDisplayName'", TxtVP.class);
    target.etxUsername = Utils.findRequiredViewAsType(source, R.id.etx_username, "field 'etxUsername'", TxtVP.class);
    target. coundMemoriesRecorded = Utils.findRequiredViewAsType(source, R.id.cound_memories_recorded, "field 'coundMemoriesRecorded'", TxtVP.class);
    target. coundLocationRecorded = Utils.findRequiredViewAsType(source, R.id.cound_location_recorded, "field 'coundLocationRecorded'", TxtVP.class);
    target.coundRateRecorded = Utils.findRequiredViewAsType(source, R.id.cound_rate_recorded, "field 'coundRateRecorded'", TxtVP.class);
    // The field name and the resource id differ here. Renaming either one needs the same change in
    // the activity's @BindView annotation and in this lookup.
    target. tSignUp = Utils.findRequiredViewAsType(source, R.id.exit_profile, "field 'tSignUp'", TxtVP.class);
    target. btnSignUp = Utils.findRequiredViewAsType(source, R.id.btn_sign_up, "field 'btnSignUp'", ImageView.class);
    target.btnSetting = Utils.findRequiredViewAsType(source, R.id.btn_setting, "field 'btnSetting'", ImageView.class);
    target. tEditProfile = Utils.findRequiredViewAsType(source, R.id.edit_profile, "field 'tEditProfile'", TxtVP.class);
    target. btnEditProfile = Utils.findRequiredViewAsType(source, R.id.btn_edit_profile, "field 'btnEditProfile'", ImageView.class);
    target.btnCreateCode = Utils.findRequiredViewAsType(source, R.id.btn_create_code, "field 'btnCreateCode'", Button.class);
    target.btnTimeline = Utils.findRequiredViewAsType(source, R.id.btn_timeline, "field 'btnTimeline'", Button.class);
    target.btnEditMeLocation = Utils.findRequiredViewAsType(source, R.id.btn_edit_me_location, "field 'btnEditMeLocation'", Button.class);
    target.txAbout = Utils.findRequiredViewAsType(source, R.id.tx_about, "field 'txAbout'", TxtVP.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the field can be cleared first; a repeated call then hits
    // the null check instead of nulling the fields twice.
    ProfileMainPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the activity's references to the view hierarchy. After this,
    // the activity's click and offset listeners would see null if they read these fields.
    target.profileImageView = null;
    target.collapsingToolbar = null;
    target.appBarLayout = null;
    target. profileCover = null;
    target. txDisplayName = null;
    target.etxUsername = null;
    target. coundMemoriesRecorded = null;
    target. coundLocationRecorded = null;
    target.coundRateRecorded = null;
    target. tSignUp = null;
    target. btnSignUp = null;
    target.btnSetting = null;
    target. tEditProfile = null;
    target. btnEditProfile = null;
    target.btnCreateCode = null;
    target.btnTimeline = null;
    target.btnEditMeLocation = null;
    target.txAbout = null;
    target.btnBack = null;
  }
}
