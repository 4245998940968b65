/*
 * Connects the views in FunctionSelectActivity's layout to the activity's fields, and sends clicks
 * on eighteen views to its single OnClick method. The constructor looks up every required view
 * under one root view. It casts the typed ones into the activity's fields and attaches a
 * debouncing click listener to each clickable view. It also keeps its own reference to each
 * clickable view, because unbind needs those to detach the listeners. unbind undoes all of this
 * once: it clears the activity's fields and the listeners, and a second call throws.
 */
package com.example.light_year.view.home.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.light_year.R;

/**
 * Holds the bound activity plus the eighteen clicked views, so the binding can be torn down later
 * without looking anything up again.
 */
public class FunctionSelectActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind call is detected.
     */
    private FunctionSelectActivity target;
    /**
     * The startMake view is the only one stored both in an activity field and here, because it is
     * both a bound field and a click source.
     */
    private View startMakeView;
    private View repairLayout1View;
    private View repairLayout2View;
    private View repairLayout3View;
    private View repairLayout4View;
    private View olderYoungerLayout1View;
    private View olderYoungerLayout2View;
    private View olderYoungerLayout3View;
    private View olderYoungerLayout4View;
    private View cartoonLayout1View;
    private View cartoonLayout2View;
    private View cartoonLayout3View;
    private View cartoonLayout4View;
    private View cartoonLayout5View;
    private View moveLayout1View;
    private View moveLayout2View;
    private View moveLayout3View;
    private View returnImgView;

    /**
     * Uses the decor view of the activity's window as the lookup root, so the activity's layout
     * must already be set before this runs, or every required lookup fails.
     */
    public FunctionSelectActivity_ViewBinding(FunctionSelectActivity target){
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: a missing id throws an IllegalStateException whose message includes
     * the quoted description, such as "field 'startMake' and method 'OnClick'". Binding therefore
     * stops at the first missing view, and the fields after it are left unset.
     */
    public FunctionSelectActivity_ViewBinding(final FunctionSelectActivity target, View source){
        this.target = target;
        View view;
        // One lookup serves both the startMake field and its click listener, so the same view
        // object is cast, stored and listened to.
        view = Utils.findRequiredView(source, R.id.startMake, "field 'startMake' and method 'OnClick'");
        // castView checks that the found view really is a TextView and throws with the quoted
        // description if it is not, instead of failing later with a ClassCastException.
        target.startMake = Utils.castView(view, R.id.startMake, "field 'startMake'", TextView.class);
        startMakeView = view;
        // The debouncing listener drops a repeat click that arrives before the earlier click's
        // handling has finished and been reset. This guards against double-triggering actions such
        // as starting a job twice. The anonymous class captures the final target, which is why
        // unbind must clear it.
        view.setOnClickListener(new DebouncingOnClickListener(){

            // Every clickable view forwards to the same target.OnClick, passing the clicked view,
            // so the activity must tell the views apart by id.
            public void doClick(View p0){
                target.OnClick(p0);
            }


        });
        // These lookups bind fields only and attach no listeners. Each one is type-checked against
        // the class given as the last argument.
        target.repairMaxLayout = Utils.findRequiredViewAsType(source, R.id.repairMaxLayout, "field 'repairMaxLayout'", LinearLayout.class);
        // The select group has three views per slot (a background layout, an inner image and an
        // outer image) for four slots, and all twelve are bound.
        target.selectYesBg1 = Utils.findRequiredViewAsType(source, R.id.selectYesBg1, "field 'selectYesBg1'", RelativeLayout.class);
        target.selectInsideImg1 = Utils.findRequiredViewAsType(source, R.id.selectInsideImg1, "field 'selectInsideImg1'", ImageView.class);
        target.selectImg1 = Utils.findRequiredViewAsType(source, R.id.selectImg1, "field 'selectImg1'", ImageView.class);
        target.selectYesBg2 = Utils.findRequiredViewAsType(source, R.id.selectYesBg2, "field 'selectYesBg2'", RelativeLayout.class);
        target.selectInsideImg2 = Utils.findRequiredViewAsType(source, R.id.selectInsideImg2, "field 'selectInsideImg2'", ImageView.class);
        target.selectImg2 = Utils.findRequiredViewAsType(source, R.id.selectImg2, "field 'selectImg2'", ImageView.class);
        target.selectYesBg3 = Utils.findRequiredViewAsType(source, R.id.selectYesBg3, "field 'selectYesBg3'", RelativeLayout.class);
        target.selectInsideImg3 = Utils.findRequiredViewAsType(source, R.id.selectInsideImg3, "field 'selectInsideImg3'", ImageView.class);
        target.selectImg3 = Utils.findRequiredViewAsType(source, R.id.selectImg3, "field 'selectImg3'", ImageView.class);
        target.selectYesBg4 = Utils.findRequiredViewAsType(source, R.id.selectYesBg4, "field 'selectYesBg4'", RelativeLayout.class);
        target.selectInsideImg4 = Utils.findRequiredViewAsType(source, R.id.selectInsideImg4, "field 'selectInsideImg4'", ImageView.class);
        target.selectImg4 = Utils.findRequiredViewAsType(source, R.id.selectImg4, "field 'selectImg4'", ImageView.class);
        // The olderYounger, cartoon and move groups bind only a background RelativeLayout per
        // slot, with no images.
        target.olderYoungerMaxLayout = Utils.findRequiredViewAsType(source, R.id.olderYoungerMaxLayout, "field 'olderYoungerMaxLayout'", LinearLayout.class);
        target.olderYoungerYesBg1 = Utils.findRequiredViewAsType(source, R.id.olderYoungerYesBg1, "field 'olderYoungerYesBg1'", RelativeLayout.class);
        target.olderYoungerYesBg2 = Utils.findRequiredViewAsType(source, R.id.olderYoungerYesBg2, "field 'olderYoungerYesBg2'", RelativeLayout.class);
        target.olderYoungerYesBg3 = Utils.findRequiredViewAsType(source, R.id.olderYoungerYesBg3, "field 'olderYoungerYesBg3'", RelativeLayout.class);
        target.olderYoungerYesBg4 = Utils.findRequiredViewAsType(source, R.id.olderYoungerYesBg4, "field 'olderYoungerYesBg4'", RelativeLayout.class);
        // Unlike the other three group containers, which are LinearLayouts, cartoonMaxLayout must
        // be a HorizontalScrollView. A layout that changes its type would make this cast throw.
        target.cartoonMaxLayout = Utils.findRequiredViewAsType(source, R.id.cartoonMaxLayout, "field 'cartoonMaxLayout'", HorizontalScrollView.class);
        target.cartoonYesBg1 = Utils.findRequiredViewAsType(source, R.id.cartoonYesBg1, "field 'cartoonYesBg1'", RelativeLayout.class);
        target.cartoonYesBg2 = Utils.findRequiredViewAsType(source, R.id.cartoonYesBg2, "field 'cartoonYesBg2'", RelativeLayout.class);
        target.cartoonYesBg3 = Utils.findRequiredViewAsType(source, R.id.cartoonYesBg3, "field 'cartoonYesBg3'", RelativeLayout.class);
        target.cartoonYesBg4 = Utils.findRequiredViewAsType(source, R.id.cartoonYesBg4, "field 'cartoonYesBg4'", RelativeLayout.class);
        target.cartoonYesBg5 = Utils.findRequiredViewAsType(source, R.id.cartoonYesBg5, "field 'cartoonYesBg5'", RelativeLayout.class);
        target.moveMaxLayout = Utils.findRequiredViewAsType(source, R.id.moveMaxLayout, "field 'moveMaxLayout'", LinearLayout.class);
        target.moveYesBg1 = Utils.findRequiredViewAsType(source, R.id.moveYesBg1, "field 'moveYesBg1'", RelativeLayout.class);
        target.moveYesBg2 = Utils.findRequiredViewAsType(source, R.id.moveYesBg2, "field 'moveYesBg2'", RelativeLayout.class);
        target.moveYesBg3 = Utils.findRequiredViewAsType(source, R.id.moveYesBg3, "field 'moveYesBg3'", RelativeLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.functionImg = Utils.findRequiredViewAsType(source, R.id.functionImg, "field 'functionImg'", ImageView.class);
        // titleLayout is bound as a plain View with no type check, so any view type with this id
        // is accepted.
        target.titleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
        // From here on, the views are click sources only. The activity has no field for them, so
        // this binding's own fields are the only references unbind can use to detach them.
        view = Utils.findRequiredView(source, R.id.repairLayout1, "method 'OnClick'");
        repairLayout1View = view;
        // The same listener pattern repeats for the four repair layouts, the four olderYounger
        // layouts, the five cartoon layouts and the three move layouts.
        view.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View p0){
                target.OnClick(p0);
            }


        });
        view = Utils.findRequiredView(source, R.id.repairLayout2, "method 'OnClick'");
        repairLayout2View = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View p0){
                target.OnClick(p0);
            }


        });
        view = Utils.findRequiredView(source, R.id.repairLayout3, "method 'OnClick'");
        repairLayout3View = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View p0){
                target.OnClick(p0);
            }


        });
        view = Utils.findRequiredView(source, R.id.repairLayout4, "method 'OnClick'");
        repairLayout4View = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View p0){
                target.OnClick(p0);
            }


        });
        view = Utils.findRequiredView(source, R.id.olderYoungerLayout1, "method 'OnClick'");
        olderYoungerLayout1View = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View p0){
                target.OnClick(p0);
            }


        });
        view = Utils.findRequiredView(source, R.id.olderYoungerLayout2, "method 'OnClick'");
        olderYoungerLayout2View = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View p0){
                target.OnClick(p0);
            }


        });
        view = Utils.findRequiredView(source, R.id.olderYoungerLayout3, "method 'OnClick'");
        olderYoungerLayout3View = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View p0){
                target.OnClick(p0);
            }


        });
        view = Utils.findRequiredView(source, R.id.olderYoungerLayout4, "method 'OnClick'");
        olderYoungerLayout4View = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View p0){
                target.OnClick(p0);
            }


        });
        view = Utils.findRequiredView(source, R.id.cartoonLayout1, "method 'OnClick'");
        cartoonLayout1View = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View p0){
                target.OnClick(p0);
            }


        });
        view = Utils.findRequiredView(source, R.id.cartoonLayout2, "method 'OnClick'");
        cartoonLayout2View = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View p0){
                target.OnClick(p0);
            }


        });
        view = Utils.findRequiredView(source, R.id.cartoonLayout3, "method 'OnClick'");
        cartoonLayout3View = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View p0){
                target.OnClick(p0);
            }


        });
        view = Utils.findRequiredView(source, R.id.cartoonLayout4, "method 'OnClick'");
        cartoonLayout4View = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View p0){
                target.OnClick(p0);
            }


        });
        view = Utils.findRequiredView(source, R.id.cartoonLayout5, "method 'OnClick'");
        cartoonLayout5View = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View p0){
                target.OnClick(p0);
            }


        });
        view = Utils.findRequiredView(source, R.id.moveLayout1, "method 'OnClick'");
        moveLayout1View = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View p0){
                target.OnClick(p0);
            }


        });
        view = Utils.findRequiredView(source, R.id.moveLayout2, "method 'OnClick'");
        moveLayout2View = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View p0){
                target.OnClick(p0);
            }


        });
        view = Utils.findRequiredView(source, R.id.moveLayout3, "method 'OnClick'");
        moveLayout3View = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View p0){
                target.OnClick(p0);
            }


        });
        // The return image is also routed to the shared OnClick, so the activity needs an id case
        // for it just like the selection layouts.
        view = Utils.findRequiredView(source, R.id.return_img, "method 'OnClick'");
        returnImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View p0){
                target.OnClick(p0);
            }


        });

    }

    /**
     * Meant to be called once when the activity's views go away. It releases the references in
     * both directions between the binding, the activity and the views.
     */
    public void unbind(){
        FunctionSelectActivity target = this.target;
        // Guards against a double unbind: the first call nulls target, so a second call fails fast
        // here instead of hitting null fields further down.
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so target no longer points at the activity even if a later
        // step throws.
        this.target = null;
        // Nulling the activity's fields drops its references to views that belong to a layout no
        // longer in use. Any later use of these fields in the activity then fails instead of
        // touching stale views.
        target.startMake = null;
        target.repairMaxLayout = null;
        target.selectYesBg1 = null;
        target.selectInsideImg1 = null;
        target.selectImg1 = null;
        target.selectYesBg2 = null;
        target.selectInsideImg2 = null;
        target.selectImg2 = null;
        target.selectYesBg3 = null;
        target.selectInsideImg3 = null;
        target.selectImg3 = null;
        target.selectYesBg4 = null;
        target.selectInsideImg4 = null;
        target.selectImg4 = null;
        target.olderYoungerMaxLayout = null;
        target.olderYoungerYesBg1 = null;
        target.olderYoungerYesBg2 = null;
        target.olderYoungerYesBg3 = null;
        target.olderYoungerYesBg4 = null;
        target.cartoonMaxLayout = null;
        target.cartoonYesBg1 = null;
        target.cartoonYesBg2 = null;
        target.cartoonYesBg3 = null;
        target.cartoonYesBg4 = null;
        target.cartoonYesBg5 = null;
        target.moveMaxLayout = null;
        target.moveYesBg1 = null;
        target.moveYesBg2 = null;
        target.moveYesBg3 = null;
        target.titleTv = null;
        target.functionImg = null;
        target.titleLayout = null;

        // Removing each listener breaks the link from the view back to the activity through the
        // anonymous listener's captured target, and nulling the field releases the view from this
        // binding.
        startMakeView.setOnClickListener(null);
        startMakeView = null;
        repairLayout1View.setOnClickListener(null);
        repairLayout1View = null;
        repairLayout2View.setOnClickListener(null);
        repairLayout2View = null;
        repairLayout3View.setOnClickListener(null);
        repairLayout3View = null;
        repairLayout4View.setOnClickListener(null);
        repairLayout4View = null;
        olderYoungerLayout1View.setOnClickListener(null);
        olderYoungerLayout1View = null;
        olderYoungerLayout2View.setOnClickListener(null);
        olderYoungerLayout2View = null;
        olderYoungerLayout3View.setOnClickListener(null);
        olderYoungerLayout3View = null;
        olderYoungerLayout4View.setOnClickListener(null);
        olderYoungerLayout4View = null;
        cartoonLayout1View.setOnClickListener(null);
        cartoonLayout1View = null;
        cartoonLayout2View.setOnClickListener(null);
        cartoonLayout2View = null;
        cartoonLayout3View.setOnClickListener(null);
        cartoonLayout3View = null;
        cartoonLayout4View.setOnClickListener(null);
        cartoonLayout4View = null;
        cartoonLayout5View.setOnClickListener(null);
        cartoonLayout5View = null;
        moveLayout1View.setOnClickListener(null);
        moveLayout1View = null;
        moveLayout2View.setOnClickListener(null);
        moveLayout2View = null;
        moveLayout3View.setOnClickListener(null);
        moveLayout3View = null;
        // The return image is cleared last, and this completes all eighteen listeners attached in
        // the constructor.
        returnImgView.setOnClickListener(null);
        returnImgView = null;

    }
}
