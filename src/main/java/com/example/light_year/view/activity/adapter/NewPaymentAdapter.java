/*
 * Lists subscription plans in a RecyclerView, with one row drawn as selected. onBindViewHolder
 * fills each row from a SubscriptionStyleBuyBean.Result and adds a struck-through original price
 * for two known product ids. It picks the selected or unselected background by comparing the row
 * position with showPosition. Tapping a row moves the selection, redraws the old and new rows, and
 * reports the position, product id and price to the listener given to setOnClickListener.
 */
package com.example.light_year.view.activity.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.example.light_year.R;
import com.example.light_year.model.bean.SubscriptionStyleBuyBean;

import java.util.List;

public class NewPaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<SubscriptionStyleBuyBean.Result> list;
    /**
     * This is the index of the selected row. It starts at 1, so the second plan is selected before
     * any tap.
     */
    public int showPosition = 1;
    public OnClickListener onClickListener;
    public int isFrom;

    public NewPaymentAdapter(Context context, List<SubscriptionStyleBuyBean.Result> list, int isFrom) {
        this.context = context;
        this.list = list;
        this.isFrom = isFrom;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_payment, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        SubscriptionStyleBuyBean.Result content_data = list.get(i);

        ViewHolder holder = (ViewHolder) viewHolder;
        holder.payTagText.setText(content_data.tag);
        holder.payTitle.setText(content_data.name);
        holder.payDayPrice.setText(content_data.subTitle);
        holder.payContent.setText(content_data.subHead);

        // A plan without content hides the price view rather than showing it empty.
        if (content_data.content != null) {
            holder.payPrice.setVisibility(View.VISIBLE);
            holder.payPrice.setText(content_data.content);
        } else {
            holder.payPrice.setVisibility(View.GONE);
        }


        // Visibility is reset on every bind because a recycled holder may still be GONE from an
        // earlier row. Only the monthly and lifelong ids keep the struck-through price.
        holder.payDeletePrice.setVisibility(View.VISIBLE);
        if (content_data.productId.equals("com.example.light_year.Month")) {
            holder.payDeletePrice.setText(context.getString(R.string.原价138));

        } else if (content_data.productId.equals("com.example.light_year.Lifelong")) {
            holder.payDeletePrice.setText(context.getString(R.string.原价599));

        } else {
            holder.payDeletePrice.setVisibility(View.GONE);
        }


        //添加中划线
        holder.payDeletePrice.setPaintFlags(holder.payDeletePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        if (showPosition ==i ){
            //选中
            holder.payLayout.setBackground(context.getDrawable(R.mipmap.new_pay_select_yes));
        }else {
            //没有选中
            holder.payLayout.setBackground(context.getDrawable(R.mipmap.new_pay_select_no));
        }

        // The old row is refreshed before showPosition changes so that it redraws as unselected,
        // and then the tapped row redraws as selected. onClickListener has to be set before the
        // first tap.
        holder.payLayout.setOnClickListener(view -> {
            Tracker.onClick(view);
            notifyItemChanged(showPosition);
            showPosition = i;
            notifyItemChanged(i);
            onClickListener.OnClick(i, content_data.productId,content_data.price);

        });


    }



    /**
     * Strips trailing zeros after a decimal point, then any point left at the end. For example,
     * "12.50" becomes "12.5" and "12.00" becomes "12". "100" is returned unchanged because it has
     * no point, and a point at index 0 also skips trimming.
     */
    public static String subZeroAndDot(String firstPrice) {
        if (firstPrice.indexOf(".") > 0) {// 如果有小数点
            firstPrice = firstPrice.replaceAll("0+?$", ""); // 去掉多余的0
            firstPrice = firstPrice.replaceAll("[.]$", ""); // 去掉可能的小数点
            return firstPrice;
        }
        return firstPrice;

    }

    public void setOnClickListener(OnClickListener onClickListener){

        this.onClickListener = onClickListener;

    }

    public interface OnClickListener {
        void OnClick(int position, String productId, float price);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's child views once per inflated layout, so binding does not search the
     * layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView payTagText;
        TextView payTitle;
        TextView payPrice;
        TextView payDayPrice;
        TextView payContent;
        TextView payDeletePrice;
        RelativeLayout payLayout;

        public ViewHolder(View view) {
            super(view);
            payTagText = view.findViewById(R.id.payTagText);
            payTitle = view.findViewById(R.id.payTitle);
            payPrice = view.findViewById(R.id.payPrice);
            payDayPrice = view.findViewById(R.id.payDayPrice);
            payContent = view.findViewById(R.id.payContent);
            payDeletePrice = view.findViewById(R.id.payDeletePrice);
            payLayout = view.findViewById(R.id.payLayout);

        }
    }

}
