/*
 * Looks up ZQMineFragment's views in the fragment's root view, stores five of them in the
 * fragment's fields and attaches a debouncing click listener to twenty-one, all calling the same
 * OnClick. Every lookup is required, so the constructor throws if the layout lacks any of these
 * ids. Each clickable view is also held in a private field here so unbind can detach its listener.
 * unbind nulls the fragment's fields, and a second call throws.
 */
package com.example.light_year.view.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.light_year.R;

/**
 * Binds ZQMineFragment's views and routes every bound click to its OnClick method. The header's
 * texts and avatar are not bound here; the fragment looks them up itself in initView. The five
 * function rows come from the grid the layout includes.
 */
public class ZQMineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind clears it; null marks the binding as released.
   */
  private ZQMineFragment target;

  /**
   * One field per clickable view, including those the fragment has no field for; they exist only
   * so unbind can remove the listeners.
   */
  private View mineSignOutLayoutView;
  private View mineInvitationLayoutView;
  private View invitationLayoutView;
  private View mineRepairLayoutView;
  private View mineOlderYoungerLayoutView;
  private View mineRepairAiLayoutView;
  private View mineCartoonLayoutView;
  private View openMemberView;
  private View mineOrderLayoutView;
  private View minePraiseLayoutView;
  private View mineCustomerServiceLayoutView;
  private View mineSetImgView;
  private View llLoginView;
  private View mineReceivingAddressLayoutView;
  private View mineCouponLayoutView;
  private View mineClearLayoutView;
  private View mineMoveLayoutView;
  private View mineServiceAgreementLayoutView;
  private View minePrivacyPolicyLayoutView;
  private View mineAboutusLayoutView;
  private View mineOpinionLayoutView;

  /**
   * The caller passes the fragment's inflated root as source; every lookup searches below it, so
   * this must run after inflation.
   */
  public ZQMineFragment_ViewBinding(ZQMineFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field and method only for the exception thrown when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.mine_sign_out_layout, "field 'signOutLayout' and method 'OnClick'");
    // castView throws if the found view is not a TextView.
    target.signOutLayout = Utils.castView(view, R.id.mine_sign_out_layout, "field 'signOutLayout'", TextView.class);
    mineSignOutLayoutView = view;
    // The debouncing listener drops a click arriving right behind another, so a double tap runs
    // OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler in this file calls the same method, which must branch on the clicked
        // view's id.
        target.OnClick(p0);
      }
    });
    // The same find, cast, keep and listen steps repeat for each view that has both a field and a
    // handler.
    view = Utils.findRequiredView(source, R.id.mine_invitation_layout, "field 'fillInInvitationLayout' and method 'OnClick'");
    target.fillInInvitationLayout = Utils.castView(view, R.id.mine_invitation_layout, "field 'fillInInvitationLayout'", LinearLayout.class);
    mineInvitationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // invitationLayout and mine_invitation_layout are separate ids bound to separate fields.
    view = Utils.findRequiredView(source, R.id.invitationLayout, "field 'invitationLayout' and method 'OnClick'");
    target.invitationLayout = Utils.castView(view, R.id.invitationLayout, "field 'invitationLayout'", RelativeLayout.class);
    invitationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These views get fields but no click handler.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    // switchBtn gets no listener here; any reaction to toggling has to be set up by the fragment.
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtn'", Switch.class);
    // These entries only have click handlers; the fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.mineRepairLayout, "method 'OnClick'");
    // Found through source like the rest, because the lookup searches the whole tree below it,
    // included layouts too; the field is kept only for unbind.
    mineRepairLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineOlderYoungerLayout, "method 'OnClick'");
    mineOlderYoungerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineRepairAiLayout, "method 'OnClick'");
    mineRepairAiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineCartoonLayout, "method 'OnClick'");
    mineCartoonLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // openMember, like the rows before it, reaches the fragment only as the argument of OnClick.
    view = Utils.findRequiredView(source, R.id.openMember, "method 'OnClick'");
    openMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_order_layout, "method 'OnClick'");
    mineOrderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_praise_layout, "method 'OnClick'");
    minePraiseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_customer_service_layout, "method 'OnClick'");
    mineCustomerServiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // mineSetImg is bound like the layouts; the handler does not depend on the view's type, since
    // findRequiredView returns a plain View.
    view = Utils.findRequiredView(source, R.id.mineSetImg, "method 'OnClick'");
    mineSetImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // llLogin is handled like the other entries; no check on the fragment's state is made here
    // before OnClick.
    view = Utils.findRequiredView(source, R.id.llLogin, "method 'OnClick'");
    llLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_receiving_address_layout, "method 'OnClick'");
    mineReceivingAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_coupon_layout, "method 'OnClick'");
    mineCouponLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Handlers are attached in the order the lookups run; if a later id is missing, the throw
    // leaves the earlier views already wired.
    view = Utils.findRequiredView(source, R.id.mine_clear_layout, "method 'OnClick'");
    mineClearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineMoveLayout, "method 'OnClick'");
    mineMoveLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_serviceAgreement_layout, "method 'OnClick'");
    mineServiceAgreementLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_PrivacyPolicy_layout, "method 'OnClick'");
    minePrivacyPolicyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_aboutus_layout, "method 'OnClick'");
    mineAboutusLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The last binding; a new clickable view needs a field above, a block like this one and a
    // matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.mine_opinion_layout, "method 'OnClick'");
    mineOpinionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZQMineFragment target = this.target;
    // A second call throws, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above trips on any later call.
    this.target = null;

    // Only the five fields the constructor set are cleared.
    target.signOutLayout = null;
    target.fillInInvitationLayout = null;
    target.invitationLayout = null;
    target.rootView = null;
    target.switchBtn = null;

    // Each listener is removed before its field is dropped; the listeners hold the fragment, so
    // this keeps the views from pinning it.
    mineSignOutLayoutView.setOnClickListener(null);
    mineSignOutLayoutView = null;
    mineInvitationLayoutView.setOnClickListener(null);
    mineInvitationLayoutView = null;
    invitationLayoutView.setOnClickListener(null);
    invitationLayoutView = null;
    // The views without fragment fields are unhooked the same way, since only these private fields
    // still reach them.
    mineRepairLayoutView.setOnClickListener(null);
    mineRepairLayoutView = null;
    mineOlderYoungerLayoutView.setOnClickListener(null);
    mineOlderYoungerLayoutView = null;
    mineRepairAiLayoutView.setOnClickListener(null);
    mineRepairAiLayoutView = null;
    mineCartoonLayoutView.setOnClickListener(null);
    mineCartoonLayoutView = null;
    openMemberView.setOnClickListener(null);
    openMemberView = null;
    mineOrderLayoutView.setOnClickListener(null);
    mineOrderLayoutView = null;
    minePraiseLayoutView.setOnClickListener(null);
    minePraiseLayoutView = null;
    mineCustomerServiceLayoutView.setOnClickListener(null);
    mineCustomerServiceLayoutView = null;
    mineSetImgView.setOnClickListener(null);
    mineSetImgView = null;
    llLoginView.setOnClickListener(null);
    llLoginView = null;
    mineReceivingAddressLayoutView.setOnClickListener(null);
    mineReceivingAddressLayoutView = null;
    mineCouponLayoutView.setOnClickListener(null);
    mineCouponLayoutView = null;
    mineClearLayoutView.setOnClickListener(null);
    mineClearLayoutView = null;
    mineMoveLayoutView.setOnClickListener(null);
    mineMoveLayoutView = null;
    mineServiceAgreementLayoutView.setOnClickListener(null);
    mineServiceAgreementLayoutView = null;
    minePrivacyPolicyLayoutView.setOnClickListener(null);
    minePrivacyPolicyLayoutView = null;
    mineAboutusLayoutView.setOnClickListener(null);
    mineAboutusLayoutView = null;
    // The last of the twenty-one views; every view wired in the constructor has a pair of lines
    // here, in any order.
    mineOpinionLayoutView.setOnClickListener(null);
    mineOpinionLayoutView = null;
  }
}
