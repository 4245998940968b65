/*
 * Shows every database record in a two-column grid. Each cell shows the type name and a thumbnail,
 * and tapping it opens the record in NewExhibitionActivity. loadHistory reads the records into
 * users and refreshes the adapter. It runs from initData, when the fragment is shown again and on
 * two EventBus events. The fragment registers on the bus in initView and unregisters in onDestroy.
 */
package com.example.light_year.view.history;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bytedance.applog.tracker.Tracker;
import com.example.light_year.R;
import com.example.light_year.base.BaseFragment;
import com.example.light_year.constans.Constant;
import com.example.light_year.databinding.FragmentHistoryBinding;
import com.example.light_year.eventbus.AppEvent;
import com.example.light_year.eventbus.ProcessImageEvent;
import com.example.light_year.greendao.bean.User;
import com.example.light_year.greendao.util.DaoUtilsStore;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.utils.BitmapUtils;
import com.example.light_year.utils.UIUtils;
import com.example.light_year.view.activity.NewExhibitionActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The history page: the processed photos kept in the database, newest first. A row opens its
 * result; the list reloads when the page is shown, when a run in the background has finished and
 * when the tables were cleared (AppEvent 102).
 */
public class HistoryFragment extends BaseFragment {

    /** NewExhibitionActivity's isForm when it is opened from here rather than from processing. */
    private static final int IS_FORM_HISTORY = -1;

    private FragmentHistoryBinding binding;
    /**
     * This list is shared with the adapter, which reads it directly; loadHistory is the only
     * method that fills it.
     */
    private final List<User> users = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_history;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public void showErrMsg(String msg) {

    }

    @Override
    protected void initView(View view) {
        binding = FragmentHistoryBinding.bind(view);
        UIUtils.addTopMargin(mContext, binding.historyToolbar);
        binding.ivHelp.setOnClickListener(v -> {
            Tracker.onClick(v);
            UIUtils.showToast(getString(R.string.history_help));
        });
        binding.activityHistoryRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        binding.activityHistoryRecycler.setAdapter(new HistoryAdapter());
        // The guard keeps a repeated initView from registering twice, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        loadHistory();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment does nothing; showing it again reloads, so records added meanwhile
        // appear.
        if (!hidden) {
            loadHistory();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        // Only AppEvent code 102 and ProcessImageEvent status 2001 reload the list; any other
        // event posted to the bus is ignored.
        if (event instanceof AppEvent && ((AppEvent) event).getCode() == 102) {
            loadHistory();
        } else if (event instanceof ProcessImageEvent && ((ProcessImageEvent) event).getStatus() == 2001) {
            loadHistory();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void loadHistory() {
        // Events or visibility changes can arrive before initView has set the binding; without
        // this check they would hit a null binding.
        if (binding == null) {
            return;
        }
        users.clear();
        // The list is replaced entirely, so records deleted from the database also disappear here.
        users.addAll(DaoUtilsStore.getInstance().getUserDaoUtils().queryAll());
        binding.activityHistoryRecycler.getAdapter().notifyDataSetChanged();
        // With no records the grid is hidden and the empty picture and text are shown; with
        // records it is the other way round.
        boolean empty = users.isEmpty();
        binding.activityHistoryRecycler.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.historyNoList.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.historyNoListText.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    private class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            User user = users.get(position);
            ImageView image = holder.itemView.findViewById(R.id.history_item_img);
            TextView type = holder.itemView.findViewById(R.id.history_item_type);
            type.setText(Constant.getProcessTypeString(mContext, user.getType()));
            // A video result shows its source photo; a result longer than 300 characters is an
            // encoded bitmap, as NewExhibitionActivity reads it.
            String resultPath = user.getResultPath() == null ? "" : user.getResultPath();
            // Checked first, so a video result always shows its source photo, even if its path is
            // long.
            if (resultPath.contains(".mp4")) {
                Glide.with(image).load(user.getPath()).centerCrop().into(image);
            } else if (resultPath.length() > 300) {
                Bitmap bitmap = BitmapUtils.stringToBitmap(resultPath);
                Glide.with(image).load(bitmap).centerCrop().into(image);
            } else {
                Glide.with(image).load(resultPath).centerCrop().into(image);
            }
            holder.itemView.setOnClickListener(v -> {
                Tracker.onClick(v);
                // The record id is what NewExhibitionActivity uses to load the record to show.
                NewExhibitionActivity.getClassIntent(mContext, user.get_id(), IS_FORM_HISTORY, false, 0);
            });
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }
}
