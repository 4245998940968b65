/*
 * Binds the views of the activity_function_select layout so activity code can reach each one
 * through a typed final field instead of separate id lookups. The inflate overloads build the view
 * tree from R.layout.activity_function_select and then hand its root to bind. bind looks up every
 * required child by id in a fixed order, nests a TitleLayoutBinding for the included title view,
 * and only then calls the private constructor. If any lookup returns null, no binding is built and
 * a NullPointerException names the first id that was not found. Once returned, the binding holds
 * only references and never looks views up again.
 */
package com.example.light_year.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.light_year.R;

public final class ActivityFunctionSelectBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot. It is typed LinearLayout because bind casts
   * the root it is given to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of five cartoonLayout LinearLayouts. The numbered fields in each group (cartoon 1 to 5,
   * move 1 to 3, olderYounger 1 to 4, repair and select 1 to 4) each match one id in the layout,
   * and bind fills them in exactly this order.
   */
  @NonNull
  public final LinearLayout cartoonLayout1;

  @NonNull
  public final LinearLayout cartoonLayout2;

  @NonNull
  public final LinearLayout cartoonLayout3;

  @NonNull
  public final LinearLayout cartoonLayout4;

  @NonNull
  public final LinearLayout cartoonLayout5;

  /**
   * This container is a HorizontalScrollView, unlike the other *MaxLayout fields, which are
   * LinearLayouts; code that treats the max layouts alike must allow for the different type.
   */
  @NonNull
  public final HorizontalScrollView cartoonMaxLayout;

  /**
   * First of five cartoonYesBg RelativeLayouts, one more family of id-matched views alongside the
   * cartoonLayout group.
   */
  @NonNull
  public final RelativeLayout cartoonYesBg1;

  @NonNull
  public final RelativeLayout cartoonYesBg2;

  @NonNull
  public final RelativeLayout cartoonYesBg3;

  @NonNull
  public final RelativeLayout cartoonYesBg4;

  @NonNull
  public final RelativeLayout cartoonYesBg5;

  @NonNull
  public final ImageView functionImg;

  @NonNull
  public final LinearLayout moveLayout1;

  @NonNull
  public final LinearLayout moveLayout2;

  @NonNull
  public final LinearLayout moveLayout3;

  @NonNull
  public final LinearLayout moveMaxLayout;

  @NonNull
  public final RelativeLayout moveYesBg1;

  @NonNull
  public final RelativeLayout moveYesBg2;

  @NonNull
  public final RelativeLayout moveYesBg3;

  @NonNull
  public final LinearLayout olderYoungerLayout1;

  @NonNull
  public final LinearLayout olderYoungerLayout2;

  @NonNull
  public final LinearLayout olderYoungerLayout3;

  @NonNull
  public final LinearLayout olderYoungerLayout4;

  @NonNull
  public final LinearLayout olderYoungerMaxLayout;

  @NonNull
  public final RelativeLayout olderYoungerYesBg1;

  @NonNull
  public final RelativeLayout olderYoungerYesBg2;

  @NonNull
  public final RelativeLayout olderYoungerYesBg3;

  @NonNull
  public final RelativeLayout olderYoungerYesBg4;

  /**
   * The repairLayout views are RelativeLayouts, while the cartoon, move and olderYounger *Layout
   * views are LinearLayouts.
   */
  @NonNull
  public final RelativeLayout repairLayout1;

  @NonNull
  public final RelativeLayout repairLayout2;

  @NonNull
  public final RelativeLayout repairLayout3;

  @NonNull
  public final RelativeLayout repairLayout4;

  @NonNull
  public final LinearLayout repairMaxLayout;

  /**
   * selectImg and selectInsideImg are separate families of four ImageViews, each found by its own
   * id.
   */
  @NonNull
  public final ImageView selectImg1;

  @NonNull
  public final ImageView selectImg2;

  @NonNull
  public final ImageView selectImg3;

  @NonNull
  public final ImageView selectImg4;

  @NonNull
  public final ImageView selectInsideImg1;

  @NonNull
  public final ImageView selectInsideImg2;

  @NonNull
  public final ImageView selectInsideImg3;

  @NonNull
  public final ImageView selectInsideImg4;

  @NonNull
  public final RelativeLayout selectYesBg1;

  @NonNull
  public final RelativeLayout selectYesBg2;

  @NonNull
  public final RelativeLayout selectYesBg3;

  @NonNull
  public final RelativeLayout selectYesBg4;

  @NonNull
  public final TextView startMake;

  /**
   * Not a View but a nested binding, built by TitleLayoutBinding.bind from the view with id
   * title_layout. Its own children are reached through its fields.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed a
   * null check there. The parameter order must stay identical to the argument order in bind,
   * because many neighbouring parameters share a type and a swap would still compile.
   */
  private ActivityFunctionSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cartoonLayout1, @NonNull LinearLayout cartoonLayout2,
      @NonNull LinearLayout cartoonLayout3, @NonNull LinearLayout cartoonLayout4,
      @NonNull LinearLayout cartoonLayout5, @NonNull HorizontalScrollView cartoonMaxLayout,
      @NonNull RelativeLayout cartoonYesBg1, @NonNull RelativeLayout cartoonYesBg2,
      @NonNull RelativeLayout cartoonYesBg3, @NonNull RelativeLayout cartoonYesBg4,
      @NonNull RelativeLayout cartoonYesBg5, @NonNull ImageView functionImg,
      @NonNull LinearLayout moveLayout1, @NonNull LinearLayout moveLayout2,
      @NonNull LinearLayout moveLayout3, @NonNull LinearLayout moveMaxLayout,
      @NonNull RelativeLayout moveYesBg1, @NonNull RelativeLayout moveYesBg2,
      @NonNull RelativeLayout moveYesBg3, @NonNull LinearLayout olderYoungerLayout1,
      @NonNull LinearLayout olderYoungerLayout2, @NonNull LinearLayout olderYoungerLayout3,
      @NonNull LinearLayout olderYoungerLayout4, @NonNull LinearLayout olderYoungerMaxLayout,
      @NonNull RelativeLayout olderYoungerYesBg1, @NonNull RelativeLayout olderYoungerYesBg2,
      @NonNull RelativeLayout olderYoungerYesBg3, @NonNull RelativeLayout olderYoungerYesBg4,
      @NonNull RelativeLayout repairLayout1, @NonNull RelativeLayout repairLayout2,
      @NonNull RelativeLayout repairLayout3, @NonNull RelativeLayout repairLayout4,
      @NonNull LinearLayout repairMaxLayout, @NonNull ImageView selectImg1,
      @NonNull ImageView selectImg2, @NonNull ImageView selectImg3, @NonNull ImageView selectImg4,
      @NonNull ImageView selectInsideImg1, @NonNull ImageView selectInsideImg2,
      @NonNull ImageView selectInsideImg3, @NonNull ImageView selectInsideImg4,
      @NonNull RelativeLayout selectYesBg1, @NonNull RelativeLayout selectYesBg2,
      @NonNull RelativeLayout selectYesBg3, @NonNull RelativeLayout selectYesBg4,
      @NonNull TextView startMake, @NonNull TitleLayoutBinding titleLayout) {
    // Plain field assignments. No copying or validation happens here, so each field is the very
    // View object found in the tree.
    this.rootView = rootView;
    this.cartoonLayout1 = cartoonLayout1;
    this.cartoonLayout2 = cartoonLayout2;
    this.cartoonLayout3 = cartoonLayout3;
    this.cartoonLayout4 = cartoonLayout4;
    this.cartoonLayout5 = cartoonLayout5;
    this.cartoonMaxLayout = cartoonMaxLayout;
    this.cartoonYesBg1 = cartoonYesBg1;
    this.cartoonYesBg2 = cartoonYesBg2;
    this.cartoonYesBg3 = cartoonYesBg3;
    this.cartoonYesBg4 = cartoonYesBg4;
    this.cartoonYesBg5 = cartoonYesBg5;
    this.functionImg = functionImg;
    this.moveLayout1 = moveLayout1;
    this.moveLayout2 = moveLayout2;
    this.moveLayout3 = moveLayout3;
    this.moveMaxLayout = moveMaxLayout;
    this.moveYesBg1 = moveYesBg1;
    this.moveYesBg2 = moveYesBg2;
    this.moveYesBg3 = moveYesBg3;
    this.olderYoungerLayout1 = olderYoungerLayout1;
    this.olderYoungerLayout2 = olderYoungerLayout2;
    this.olderYoungerLayout3 = olderYoungerLayout3;
    this.olderYoungerLayout4 = olderYoungerLayout4;
    this.olderYoungerMaxLayout = olderYoungerMaxLayout;
    this.olderYoungerYesBg1 = olderYoungerYesBg1;
    this.olderYoungerYesBg2 = olderYoungerYesBg2;
    this.olderYoungerYesBg3 = olderYoungerYesBg3;
    this.olderYoungerYesBg4 = olderYoungerYesBg4;
    this.repairLayout1 = repairLayout1;
    this.repairLayout2 = repairLayout2;
    this.repairLayout3 = repairLayout3;
    this.repairLayout4 = repairLayout4;
    this.repairMaxLayout = repairMaxLayout;
    this.selectImg1 = selectImg1;
    this.selectImg2 = selectImg2;
    this.selectImg3 = selectImg3;
    this.selectImg4 = selectImg4;
    this.selectInsideImg1 = selectInsideImg1;
    this.selectInsideImg2 = selectInsideImg2;
    this.selectInsideImg3 = selectInsideImg3;
    this.selectInsideImg4 = selectInsideImg4;
    this.selectYesBg1 = selectYesBg1;
    this.selectYesBg2 = selectYesBg2;
    this.selectYesBg3 = selectYesBg3;
    this.selectYesBg4 = selectYesBg4;
    this.startMake = startMake;
    this.titleLayout = titleLayout;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout. This is the view an activity would pass
   * to setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container. Suited to an activity setting its whole content view.
   */
  @NonNull
  public static ActivityFunctionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, since the code calls
   * parent.addView on it directly.
   */
  @NonNull
  public static ActivityFunctionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. The parent is still supplied so
    // the inflater can build the root's LayoutParams from it, and attaching is done as a separate
    // step below.
    View root = inflater.inflate(R.layout.activity_function_select, parent, false);
    if (attachToParent) {
      // Adding the view here instead of through the inflater means the returned root is this
      // layout's own root, not the parent. That is what bind expects to search.
      parent.addView(root);
    }
    // Any missing id surfaces here as the NullPointerException thrown by bind, after the view may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry the expected ids, not only on one made by inflate.
   * rootView itself must be a LinearLayout or the final cast fails.
   */
  @NonNull
  public static ActivityFunctionSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is reassigned before every lookup, so when control breaks out of this labelled block it
    // still holds the id that failed. For example, if cartoonLayout1 to cartoonLayout5 are found
    // but cartoonMaxLayout is not, id equals R.id.cartoonMaxLayout when the error message is
    // built.
    missingId: {
      id = R.id.cartoonLayout1;
      // findChildViewById searches the descendants of rootView by id and returns null if nothing
      // matches. The result is assigned to the generic return type, so a view with this id but a
      // different class causes a ClassCastException at this assignment rather than a null.
      LinearLayout cartoonLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (cartoonLayout1 == null) {
        break missingId;
      }

      id = R.id.cartoonLayout2;
      LinearLayout cartoonLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (cartoonLayout2 == null) {
        break missingId;
      }

      id = R.id.cartoonLayout3;
      LinearLayout cartoonLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (cartoonLayout3 == null) {
        break missingId;
      }

      id = R.id.cartoonLayout4;
      LinearLayout cartoonLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (cartoonLayout4 == null) {
        break missingId;
      }

      id = R.id.cartoonLayout5;
      LinearLayout cartoonLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (cartoonLayout5 == null) {
        break missingId;
      }

      id = R.id.cartoonMaxLayout;
      // The declared type here must stay HorizontalScrollView to match the field and the
      // constructor parameter. Changing the view's class in the layout without changing this line
      // triggers the ClassCastException described above.
      HorizontalScrollView cartoonMaxLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartoonMaxLayout == null) {
        break missingId;
      }

      id = R.id.cartoonYesBg1;
      RelativeLayout cartoonYesBg1 = ViewBindings.findChildViewById(rootView, id);
      if (cartoonYesBg1 == null) {
        break missingId;
      }

      id = R.id.cartoonYesBg2;
      RelativeLayout cartoonYesBg2 = ViewBindings.findChildViewById(rootView, id);
      if (cartoonYesBg2 == null) {
        break missingId;
      }

      id = R.id.cartoonYesBg3;
      RelativeLayout cartoonYesBg3 = ViewBindings.findChildViewById(rootView, id);
      if (cartoonYesBg3 == null) {
        break missingId;
      }

      id = R.id.cartoonYesBg4;
      RelativeLayout cartoonYesBg4 = ViewBindings.findChildViewById(rootView, id);
      if (cartoonYesBg4 == null) {
        break missingId;
      }

      id = R.id.cartoonYesBg5;
      RelativeLayout cartoonYesBg5 = ViewBindings.findChildViewById(rootView, id);
      if (cartoonYesBg5 == null) {
        break missingId;
      }

      // functionImg is looked up between the cartoon and move groups, so a missing functionImg is
      // reported only when every cartoon view was found.
      id = R.id.functionImg;
      ImageView functionImg = ViewBindings.findChildViewById(rootView, id);
      if (functionImg == null) {
        break missingId;
      }

      id = R.id.moveLayout1;
      LinearLayout moveLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (moveLayout1 == null) {
        break missingId;
      }

      id = R.id.moveLayout2;
      LinearLayout moveLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (moveLayout2 == null) {
        break missingId;
      }

      id = R.id.moveLayout3;
      LinearLayout moveLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (moveLayout3 == null) {
        break missingId;
      }

      id = R.id.moveMaxLayout;
      LinearLayout moveMaxLayout = ViewBindings.findChildViewById(rootView, id);
      if (moveMaxLayout == null) {
        break missingId;
      }

      id = R.id.moveYesBg1;
      RelativeLayout moveYesBg1 = ViewBindings.findChildViewById(rootView, id);
      if (moveYesBg1 == null) {
        break missingId;
      }

      id = R.id.moveYesBg2;
      RelativeLayout moveYesBg2 = ViewBindings.findChildViewById(rootView, id);
      if (moveYesBg2 == null) {
        break missingId;
      }

      id = R.id.moveYesBg3;
      RelativeLayout moveYesBg3 = ViewBindings.findChildViewById(rootView, id);
      if (moveYesBg3 == null) {
        break missingId;
      }

      id = R.id.olderYoungerLayout1;
      LinearLayout olderYoungerLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (olderYoungerLayout1 == null) {
        break missingId;
      }

      id = R.id.olderYoungerLayout2;
      LinearLayout olderYoungerLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (olderYoungerLayout2 == null) {
        break missingId;
      }

      id = R.id.olderYoungerLayout3;
      LinearLayout olderYoungerLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (olderYoungerLayout3 == null) {
        break missingId;
      }

      id = R.id.olderYoungerLayout4;
      LinearLayout olderYoungerLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (olderYoungerLayout4 == null) {
        break missingId;
      }

      id = R.id.olderYoungerMaxLayout;
      LinearLayout olderYoungerMaxLayout = ViewBindings.findChildViewById(rootView, id);
      if (olderYoungerMaxLayout == null) {
        break missingId;
      }

      id = R.id.olderYoungerYesBg1;
      RelativeLayout olderYoungerYesBg1 = ViewBindings.findChildViewById(rootView, id);
      if (olderYoungerYesBg1 == null) {
        break missingId;
      }

      id = R.id.olderYoungerYesBg2;
      RelativeLayout olderYoungerYesBg2 = ViewBindings.findChildViewById(rootView, id);
      if (olderYoungerYesBg2 == null) {
        break missingId;
      }

      id = R.id.olderYoungerYesBg3;
      RelativeLayout olderYoungerYesBg3 = ViewBindings.findChildViewById(rootView, id);
      if (olderYoungerYesBg3 == null) {
        break missingId;
      }

      id = R.id.olderYoungerYesBg4;
      RelativeLayout olderYoungerYesBg4 = ViewBindings.findChildViewById(rootView, id);
      if (olderYoungerYesBg4 == null) {
        break missingId;
      }

      // Declared as RelativeLayout to match the repairLayout fields, even though the nearby
      // *Layout lookups use LinearLayout.
      id = R.id.repairLayout1;
      RelativeLayout repairLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (repairLayout1 == null) {
        break missingId;
      }

      id = R.id.repairLayout2;
      RelativeLayout repairLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (repairLayout2 == null) {
        break missingId;
      }

      id = R.id.repairLayout3;
      RelativeLayout repairLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (repairLayout3 == null) {
        break missingId;
      }

      id = R.id.repairLayout4;
      RelativeLayout repairLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (repairLayout4 == null) {
        break missingId;
      }

      id = R.id.repairMaxLayout;
      LinearLayout repairMaxLayout = ViewBindings.findChildViewById(rootView, id);
      if (repairMaxLayout == null) {
        break missingId;
      }

      id = R.id.selectImg1;
      ImageView selectImg1 = ViewBindings.findChildViewById(rootView, id);
      if (selectImg1 == null) {
        break missingId;
      }

      id = R.id.selectImg2;
      ImageView selectImg2 = ViewBindings.findChildViewById(rootView, id);
      if (selectImg2 == null) {
        break missingId;
      }

      id = R.id.selectImg3;
      ImageView selectImg3 = ViewBindings.findChildViewById(rootView, id);
      if (selectImg3 == null) {
        break missingId;
      }

      id = R.id.selectImg4;
      ImageView selectImg4 = ViewBindings.findChildViewById(rootView, id);
      if (selectImg4 == null) {
        break missingId;
      }

      id = R.id.selectInsideImg1;
      ImageView selectInsideImg1 = ViewBindings.findChildViewById(rootView, id);
      if (selectInsideImg1 == null) {
        break missingId;
      }

      id = R.id.selectInsideImg2;
      ImageView selectInsideImg2 = ViewBindings.findChildViewById(rootView, id);
      if (selectInsideImg2 == null) {
        break missingId;
      }

      id = R.id.selectInsideImg3;
      ImageView selectInsideImg3 = ViewBindings.findChildViewById(rootView, id);
      if (selectInsideImg3 == null) {
        break missingId;
      }

      id = R.id.selectInsideImg4;
      ImageView selectInsideImg4 = ViewBindings.findChildViewById(rootView, id);
      if (selectInsideImg4 == null) {
        break missingId;
      }

      id = R.id.selectYesBg1;
      RelativeLayout selectYesBg1 = ViewBindings.findChildViewById(rootView, id);
      if (selectYesBg1 == null) {
        break missingId;
      }

      id = R.id.selectYesBg2;
      RelativeLayout selectYesBg2 = ViewBindings.findChildViewById(rootView, id);
      if (selectYesBg2 == null) {
        break missingId;
      }

      id = R.id.selectYesBg3;
      RelativeLayout selectYesBg3 = ViewBindings.findChildViewById(rootView, id);
      if (selectYesBg3 == null) {
        break missingId;
      }

      id = R.id.selectYesBg4;
      RelativeLayout selectYesBg4 = ViewBindings.findChildViewById(rootView, id);
      if (selectYesBg4 == null) {
        break missingId;
      }

      // startMake is the only TextView lookup. Like the others, it must succeed before the title
      // layout is even checked.
      id = R.id.startMake;
      TextView startMake = ViewBindings.findChildViewById(rootView, id);
      if (startMake == null) {
        break missingId;
      }

      // The resource id uses the snake_case name title_layout while the field is titleLayout.
      // Renaming the id in the layout means changing this constant, not the field.
      id = R.id.title_layout;
      // Typed as plain View because only the included root is needed here. Its children are
      // resolved by the nested binding on the next line.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only after the title_layout view is known to exist. Nothing here catches an exception
      // thrown inside TitleLayoutBinding.bind, so such a failure passes straight to the caller.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      // Reached only when every lookup above succeeded. The cast fails with ClassCastException if
      // the given root is not a LinearLayout, even though all children were found.
      return new ActivityFunctionSelectBinding((LinearLayout) rootView, cartoonLayout1,
          cartoonLayout2, cartoonLayout3, cartoonLayout4, cartoonLayout5, cartoonMaxLayout,
          cartoonYesBg1, cartoonYesBg2, cartoonYesBg3, cartoonYesBg4, cartoonYesBg5, functionImg,
          moveLayout1, moveLayout2, moveLayout3, moveMaxLayout, moveYesBg1, moveYesBg2, moveYesBg3,
          olderYoungerLayout1, olderYoungerLayout2, olderYoungerLayout3, olderYoungerLayout4,
          olderYoungerMaxLayout, olderYoungerYesBg1, olderYoungerYesBg2, olderYoungerYesBg3,
          olderYoungerYesBg4, repairLayout1, repairLayout2, repairLayout3, repairLayout4,
          repairMaxLayout, selectImg1, selectImg2, selectImg3, selectImg4, selectInsideImg1,
          selectInsideImg2, selectInsideImg3, selectInsideImg4, selectYesBg1, selectYesBg2,
          selectYesBg3, selectYesBg4, startMake, binding_titleLayout);
    }
    // Reached only through a break, so id is the first required view that was not found.
    // getResourceName turns the number into its readable package:type/entry form for the message,
    // and it throws a Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with a message naming the missing id. No partial binding ever reaches the caller,
    // and the views found before the failure are simply dropped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
