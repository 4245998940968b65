/*
 * Binds the views of the fragment_mine layout to typed final fields, so a caller reaches each
 * widget directly instead of looking it up itself. Either inflate overload builds the view tree
 * and passes its root to bind, which looks up 28 ids in a fixed order and builds the binding only
 * when all of them are found. A binding is immutable once built and holds no state beyond the view
 * references it was given. The root must be a RelativeLayout, because bind casts it to one.
 */
package com.example.light_year.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.light_year.R;
import com.example.light_year.view.widget.ArcBackgroundView;
import com.github.siyamed.shapeimageview.CircularImageView;

/**
 * Each instance belongs to one inflated view tree, and all of its references point into that tree.
 * To get a new set of views you need a new binding from inflate or bind.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the public rootView field, because bind passes
   * the cast root into both constructor slots.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ArcBackgroundView arcView;

  @NonNull
  public final ImageView clearImg;

  @NonNull
  public final TextView functionShowTopText;

  @NonNull
  public final CardView gridPagerLayout;

  @NonNull
  public final RelativeLayout invitationLayout;

  @NonNull
  public final TextView invitationText;

  @NonNull
  public final CircularImageView ivAvatar;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout mineAboutusLayout;

  @NonNull
  public final LinearLayout mineClearLayout;

  @NonNull
  public final LinearLayout mineCouponLayout;

  @NonNull
  public final LinearLayout mineCustomerServiceLayout;

  @NonNull
  public final LinearLayout mineInvitationLayout;

  @NonNull
  public final LinearLayout mineOpinionLayout;

  @NonNull
  public final LinearLayout mineOrderLayout;

  @NonNull
  public final LinearLayout minePraiseLayout;

  @NonNull
  public final LinearLayout minePrivacyPolicyLayout;

  @NonNull
  public final LinearLayout mineReceivingAddressLayout;

  @NonNull
  public final LinearLayout mineServiceAgreementLayout;

  @NonNull
  public final ImageView mineSetImg;

  @NonNull
  public final TextView mineSignOutLayout;

  @NonNull
  public final LinearLayout mineSwitchLayout;

  @NonNull
  public final RelativeLayout myVipLayout;

  @NonNull
  public final TextView openMember;

  /**
   * Points to the layout's root, the same object that getRoot returns. It is not looked up by id,
   * since it comes from casting the view given to bind.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Switch switchBtn;

  @NonNull
  public final TextView tvVipTime;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userName;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * is non-null.
   */
  private FragmentMineBinding(@NonNull RelativeLayout rootView_, @NonNull ArcBackgroundView arcView,
      @NonNull ImageView clearImg, @NonNull TextView functionShowTopText,
      @NonNull CardView gridPagerLayout, @NonNull RelativeLayout invitationLayout,
      @NonNull TextView invitationText, @NonNull CircularImageView ivAvatar,
      @NonNull LinearLayout llLogin, @NonNull LinearLayout mineAboutusLayout,
      @NonNull LinearLayout mineClearLayout, @NonNull LinearLayout mineCouponLayout,
      @NonNull LinearLayout mineCustomerServiceLayout,
      @NonNull LinearLayout mineInvitationLayout, @NonNull LinearLayout mineOpinionLayout,
      @NonNull LinearLayout mineOrderLayout, @NonNull LinearLayout minePraiseLayout,
      @NonNull LinearLayout minePrivacyPolicyLayout,
      @NonNull LinearLayout mineReceivingAddressLayout,
      @NonNull LinearLayout mineServiceAgreementLayout, @NonNull ImageView mineSetImg,
      @NonNull TextView mineSignOutLayout, @NonNull LinearLayout mineSwitchLayout,
      @NonNull RelativeLayout myVipLayout, @NonNull TextView openMember,
      @NonNull RelativeLayout rootView, @NonNull Switch switchBtn, @NonNull TextView tvVipTime,
      @NonNull TextView userId, @NonNull TextView userName) {
    this.rootView_ = rootView_;
    this.arcView = arcView;
    this.clearImg = clearImg;
    this.functionShowTopText = functionShowTopText;
    this.gridPagerLayout = gridPagerLayout;
    this.invitationLayout = invitationLayout;
    this.invitationText = invitationText;
    this.ivAvatar = ivAvatar;
    this.llLogin = llLogin;
    this.mineAboutusLayout = mineAboutusLayout;
    this.mineClearLayout = mineClearLayout;
    this.mineCouponLayout = mineCouponLayout;
    this.mineCustomerServiceLayout = mineCustomerServiceLayout;
    this.mineInvitationLayout = mineInvitationLayout;
    this.mineOpinionLayout = mineOpinionLayout;
    this.mineOrderLayout = mineOrderLayout;
    this.minePraiseLayout = minePraiseLayout;
    this.minePrivacyPolicyLayout = minePrivacyPolicyLayout;
    this.mineReceivingAddressLayout = mineReceivingAddressLayout;
    this.mineServiceAgreementLayout = mineServiceAgreementLayout;
    this.mineSetImg = mineSetImg;
    this.mineSignOutLayout = mineSignOutLayout;
    this.mineSwitchLayout = mineSwitchLayout;
    this.myVipLayout = myVipLayout;
    this.openMember = openMember;
    this.rootView = rootView;
    this.switchBtn = switchBtn;
    this.tvVipTime = tvVipTime;
    this.userId = userId;
    this.userName = userName;
  }

  /**
   * Returns the view to attach or show, for example as the fragment's content view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container. That is enough
   * when the caller sets its own params or attaches the view itself.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, or addView fails with a
   * NullPointerException. If parent is given but attachToParent is false, the root only takes its
   * layout params from parent and is not added to it.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens by hand below, so the root
    // handed to bind is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any id missing from the inflated layout makes bind throw. Inflation and binding therefore
    // succeed together or fail together.
    return bind(root);
  }

  /**
   * Also works on a view that is already inflated, such as a fragment's existing view. Ids are
   * searched among rootView's descendants, not on rootView itself. If any of them is missing, bind
   * throws a NullPointerException that names the missing id. Because the checks run in a fixed
   * order, when both clear_img and userName are absent, the message names clear_img.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in "id".
    int id;
    // Each lookup stores its id before the search. That way a break from any point leaves the
    // failing id ready for the error message after the block.
    missingId: {
      id = R.id.arcView;
      // The declared type of the local sets the generic return type of findChildViewById. If a
      // view with this id has a different class, the result is a ClassCastException, not null.
      ArcBackgroundView arcView = ViewBindings.findChildViewById(rootView, id);
      if (arcView == null) {
        break missingId;
      }

      id = R.id.clear_img;
      ImageView clearImg = ViewBindings.findChildViewById(rootView, id);
      if (clearImg == null) {
        break missingId;
      }

      id = R.id.function_show_top_text;
      TextView functionShowTopText = ViewBindings.findChildViewById(rootView, id);
      if (functionShowTopText == null) {
        break missingId;
      }

      id = R.id.gridPagerLayout;
      CardView gridPagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridPagerLayout == null) {
        break missingId;
      }

      id = R.id.invitationLayout;
      RelativeLayout invitationLayout = ViewBindings.findChildViewById(rootView, id);
      if (invitationLayout == null) {
        break missingId;
      }

      id = R.id.invitationText;
      TextView invitationText = ViewBindings.findChildViewById(rootView, id);
      if (invitationText == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircularImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llLogin;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.mine_aboutus_layout;
      LinearLayout mineAboutusLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineAboutusLayout == null) {
        break missingId;
      }

      id = R.id.mine_clear_layout;
      LinearLayout mineClearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineClearLayout == null) {
        break missingId;
      }

      id = R.id.mine_coupon_layout;
      LinearLayout mineCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineCouponLayout == null) {
        break missingId;
      }

      id = R.id.mine_customer_service_layout;
      LinearLayout mineCustomerServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineCustomerServiceLayout == null) {
        break missingId;
      }

      id = R.id.mine_invitation_layout;
      LinearLayout mineInvitationLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineInvitationLayout == null) {
        break missingId;
      }

      id = R.id.mine_opinion_layout;
      LinearLayout mineOpinionLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineOpinionLayout == null) {
        break missingId;
      }

      id = R.id.mine_order_layout;
      LinearLayout mineOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineOrderLayout == null) {
        break missingId;
      }

      id = R.id.mine_praise_layout;
      LinearLayout minePraiseLayout = ViewBindings.findChildViewById(rootView, id);
      if (minePraiseLayout == null) {
        break missingId;
      }

      id = R.id.mine_PrivacyPolicy_layout;
      LinearLayout minePrivacyPolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (minePrivacyPolicyLayout == null) {
        break missingId;
      }

      id = R.id.mine_receiving_address_layout;
      LinearLayout mineReceivingAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineReceivingAddressLayout == null) {
        break missingId;
      }

      id = R.id.mine_serviceAgreement_layout;
      LinearLayout mineServiceAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineServiceAgreementLayout == null) {
        break missingId;
      }

      id = R.id.mineSetImg;
      ImageView mineSetImg = ViewBindings.findChildViewById(rootView, id);
      if (mineSetImg == null) {
        break missingId;
      }

      id = R.id.mine_sign_out_layout;
      TextView mineSignOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineSignOutLayout == null) {
        break missingId;
      }

      id = R.id.mine_switch_layout;
      LinearLayout mineSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineSwitchLayout == null) {
        break missingId;
      }

      id = R.id.myVipLayout;
      RelativeLayout myVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (myVipLayout == null) {
        break missingId;
      }

      id = R.id.openMember;
      TextView openMember = ViewBindings.findChildViewById(rootView, id);
      if (openMember == null) {
        break missingId;
      }

      // The cast comes before the switchBtn lookup. If the root is not a RelativeLayout, a
      // ClassCastException is thrown here, and the remaining ids are never checked.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.switchBtn;
      Switch switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.tvVipTime;
      TextView tvVipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTime == null) {
        break missingId;
      }

      id = R.id.userId;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root goes in twice, once cast for rootView_ and once as rootView2. So getRoot() and
      // the rootView field return the same object.
      return new FragmentMineBinding((RelativeLayout) rootView, arcView, clearImg,
          functionShowTopText, gridPagerLayout, invitationLayout, invitationText, ivAvatar,
          llLogin, mineAboutusLayout, mineClearLayout, mineCouponLayout,
          mineCustomerServiceLayout, mineInvitationLayout, mineOpinionLayout, mineOrderLayout,
          minePraiseLayout, minePrivacyPolicyLayout, mineReceivingAddressLayout,
          mineServiceAgreementLayout, mineSetImg, mineSignOutLayout, mineSwitchLayout,
          myVipLayout, openMember, rootView2, switchBtn, tvVipTime, userId, userName);
    }
    // This is reached only through a break, so id holds the first id whose view was not found.
    // getResourceName turns it into the readable package:type/entry name that goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
