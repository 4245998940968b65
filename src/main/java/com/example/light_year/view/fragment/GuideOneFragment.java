/*
 * Ties the width of a path layout to a draggable handle, so the path's right edge follows the
 * handle horizontally. initView places the handle and sizes the images through runnables posted to
 * run after layout. It then installs a touch listener that moves the handle and the path width
 * together, and starts a back-and-forth animation of the same pair. xDelta carries the finger
 * offset from ACTION_DOWN to the following ACTION_MOVE events.
 */
package com.example.light_year.view.fragment;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.light_year.R;
import com.example.light_year.base.BaseFragment;
import com.example.light_year.constans.Constant;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.utils.UIUtils;
import com.example.light_year.utils.Utils;

public class GuideOneFragment extends BaseFragment {

    @BindView(R.id.contrast_view)
    View contrastView;//滑动的View
    @BindView(R.id.contrast_pathLayout)
    LinearLayout pathLayout;

    @BindView(R.id.contrast_path)
    ImageView contrastPathImg;
    @BindView(R.id.contrast_resultPath)
    ImageView contrastResultPathImg;
    @BindView(R.id.contrast_resultPathLayout)
    RelativeLayout resultPathLayout;
    //模糊地址的图片控件
    @BindView(R.id.contrast_gaussian_blur)
    ImageView gaussianBlurImg;
    @BindView(R.id.contrast_path_text)
    TextView pathText;

    /**
     * This is the finger's x minus the handle's left margin at ACTION_DOWN. Later moves subtract
     * it so the handle keeps the same offset under the finger.
     */
    private int xDelta;//滑动点和控件左边距的差值
    private RelativeLayout contrastVisibilityLayout;//中间部分的布局
    private RelativeLayout contrastMaxLayout;//根布局
    private ImageView contrastDrag;//拖动的小图标


    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView(View view) {
        contrastDrag = view.findViewById(R.id.contrast_bottomDrag);
        contrastMaxLayout = view.findViewById(R.id.contrast_max_layout);
        contrastVisibilityLayout = view.findViewById(R.id.contrast_visibility_layout);

        //等控件加载完毕在去获取控件的宽高位置
        setBottomDrag();

        // Runs once widths are known. The path image gets the result image's width, and the text
        // is pulled left by that width minus 40, so a 300 px image gives a left margin of -260.
        contrastResultPathImg.post(() -> {
            int resultWidth = contrastResultPathImg.getWidth();
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) contrastPathImg.getLayoutParams();
            linearParams.width = resultWidth;
            contrastPathImg.setLayoutParams(linearParams);

            LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) pathText.getLayoutParams();
            textParams.leftMargin = -(resultWidth - 40);
            pathText.setLayoutParams(textParams);
        });

        contrastDrag.setOnTouchListener((v, event) -> {

            int x = (int) event.getRawX();

            //设置滑动的左右边界（20dp）
            int slideLeft = Utils.dp2px(mActivity, 20);
            // Touches within 20 dp of either screen edge are ignored, which keeps the handle on
            // screen.
            int slideRight = Constant.SCREEN_WIDTH - slideLeft;

            if (x > slideLeft && x < slideRight) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN:
                        //在手指按下时记录当前位置。
                        xDelta = x - ((RelativeLayout.LayoutParams) v.getLayoutParams()).leftMargin;
                        break;

                    // For example, a press at x=400 with a left margin of 350 gives an xDelta of
                    // 50. Moving to x=500 then sets the margin to 450 and the path width to 450
                    // plus half the handle width, so the path ends at the handle's centre.
                    case MotionEvent.ACTION_MOVE:
                        //滑动的同时把自身位置也设置好。
                        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) v.getLayoutParams();
                        //设置宽度
                        pathLayout.getLayoutParams().width = x - xDelta + contrastDrag.getWidth() / 2;

                        layoutParam.leftMargin = x - xDelta;


                        layoutParam.rightMargin = -50;
                        v.setLayoutParams(layoutParam);
                        /*
                         * 请求父布局不拦截触摸事件
                         * */
                        contrastDrag.getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    default:
                        break;
                }

            }
            // The event is consumed even outside the allowed band, so the handle keeps receiving
            // the rest of the gesture.
            return true;
        });
        setBuyButtonAnimation();
    }

    public void setBuyButtonAnimation() {
        // Animates the path width from its laid-out width to one and a half times that and back,
        // for example 200 to 300 to 200 px at 1500 ms each way. The handle's x is kept at the
        // current width minus half its own width, which holds it centred on the path's edge.
        pathLayout.post(() -> {

            int width = pathLayout.getWidth();
            int buttonWidth = contrastDrag.getWidth();

            ValueAnimator anim = ValueAnimator.ofInt(width, width + (width / 2));
            anim.addUpdateListener(animation -> {
                int curValue = (int) anim.getAnimatedValue();
                if (pathLayout != null && contrastDrag != null) {
                    contrastDrag.setX(curValue - buttonWidth / 2);
                    contrastDrag.requestLayout();
                    pathLayout.getLayoutParams().width = curValue;
                    pathLayout.requestLayout();
                }
            });
            anim.setInterpolator(new AccelerateInterpolator());
            anim.setDuration(1500);
            anim.setRepeatMode(ValueAnimator.REVERSE);
            anim.setRepeatCount(1);
            anim.start();
        });


    }

    /**
     * 自定义水平平移动画
     */
    public Animation shakeAnimation(int cycles) {
        // The x offset is 50 dp plus -50 dp times the interpolated value. CycleInterpolator
        // follows a sine over the given number of cycles, so the view swings between 0 and 100 dp
        // and ends back at 50 dp.
        Animation translateAnimation = new TranslateAnimation(UIUtils.dip2Px(50f), 0, 0, 0);
        //CycleInterpolator 周期插值器--左右摇摆动画
        Interpolator interpolator = new CycleInterpolator(cycles);
        translateAnimation.setInterpolator(interpolator);
        translateAnimation.setDuration(2000);
        return translateAnimation;
    }


    /**
     * 设置滑动View的位置
     */
    public void setBottomDrag() {
        // Posted so that sizes are measured first. The handle goes 80 dp above the root's bottom,
        // centred in the middle layout, and the path gets half that layout's width. For example,
        // widths of 1000 and 100 give a margin of 450 and a path of 500, so the path ends at the
        // handle's centre.
        contrastMaxLayout.post(() -> {

            if (null != contrastMaxLayout && null != contrastDrag) {
                int maxLayoutHeight = contrastMaxLayout.getHeight();
                int viewHeight = contrastDrag.getHeight();
                int topMargin = maxLayoutHeight - viewHeight - UIUtils.dip2Px(80);
                int leftMargin = contrastVisibilityLayout.getWidth() / 2 - contrastDrag.getWidth() / 2; //中间距离

                pathLayout.getLayoutParams().width = contrastVisibilityLayout.getWidth() / 2;

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contrastDrag.getLayoutParams();
                params.setMargins(leftMargin, topMargin, 0, 0);

                contrastDrag.setLayoutParams(params);
            }

        });

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_guide_one;
    }

    @Override
    public void showErrMsg(String msg) {

    }
}
