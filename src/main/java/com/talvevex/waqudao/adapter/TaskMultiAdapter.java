/*
 * Supplies a multi-select task list. Five caller-supplied lists are tagged with a status flag and
 * joined into one list in a fixed order: chosen, given up, in contact, not contacted, then
 * grabbable. Chosen, given-up and in-contact rows show a fixed status icon. Not-contacted and
 * grabbable rows show a check mark driven by their select flag. Callers change selection with
 * upDateItemIsSelect, read the joined list with getAllData, and append more grabbable rows with
 * addResList.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.TaskDialogInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢单任务多选适配器
 *
 */

public class TaskMultiAdapter extends BaseAdapter {
    /**
     * These flag values are stored on each bean and compared in getView. Not-contacted and
     * grabbable rows share the final else branch there.
     */
    public static final int IS_CHOISE = 1;//已抢任务
    public static final int GIVE_UP = 2;//放弃的任务
    public static final int IN_CONTACT = 3;//联系中的任务
    public static final int NOT_CONTACT = 4;//未联系的任务
    public static final int CAN_CONTACT = 5;//可抢任务

    /**
     * These two counts are only stored for callers through the getters and setters. The adapter
     * itself never reads them.
     */
    private String canGranbMaxNum;
    private String hasGrabTaskNum;
    private List<TaskDialogInfo.ResBean> is_choise;
    private List<TaskDialogInfo.ResBean> give_up;
    private List<TaskDialogInfo.ResBean> in_contact;
    private List<TaskDialogInfo.ResBean> not_contact;
    private List<TaskDialogInfo.ResBean> mCanCapture;
    private Context context;
    /**
     * 打包全部list
     */
    private List<TaskDialogInfo.ResBean> allResData;

    public String getCanGranbMaxNum() {
        return canGranbMaxNum;
    }

    public void setCanGranbMaxNum(String canGranbMaxNum) {
        this.canGranbMaxNum = canGranbMaxNum;
    }

    public String getHasGrabTaskNum() {
        return hasGrabTaskNum;
    }

    public void setHasGrabTaskNum(String hasGrabTaskNum) {
        this.hasGrabTaskNum = hasGrabTaskNum;
    }

    /**
     * All five lists must be non-null, because initList calls size() on each. The beans are not
     * copied: their flag and select fields are changed in place, so the caller's objects change
     * too.
     */
    public TaskMultiAdapter(Context context,List<TaskDialogInfo.ResBean> is_choise,
                            List<TaskDialogInfo.ResBean> give_up,
                            List<TaskDialogInfo.ResBean> in_contact,
                            List<TaskDialogInfo.ResBean> not_contact,
                            List<TaskDialogInfo.ResBean> mCanCapture) {
        this.context=context;
        this.is_choise = is_choise;
        this.give_up = give_up;
        this.in_contact = in_contact;
        this.not_contact = not_contact;
        this.mCanCapture = mCanCapture;
        //处理下数据 打包放入一个list
        initList();
    }

    /**
     * The loop order fixes the positions. For example, 2 chosen, 1 given up, 0 in contact, 1 not
     * contacted and 3 grabbable give 7 rows: positions 0–1 chosen, 2 given up, 3 not contacted,
     * 4–6 grabbable. The method builds a new list each time, so calling it again would drop rows
     * added by addResList.
     */
    private void initList() {
        allResData = new ArrayList<>();
        for (int i = 0; i < is_choise.size(); i++) {
            TaskDialogInfo.ResBean bean = is_choise.get(i);
            bean.setFlag(IS_CHOISE);
            // Chosen, given-up, in-contact and not-contacted beans all start selected.
            bean.setSelect(true);
            allResData.add(bean);
        }
        for (int i = 0; i < give_up.size(); i++) {
            TaskDialogInfo.ResBean bean = give_up.get(i);
            bean.setFlag(GIVE_UP);
            bean.setSelect(true);
            allResData.add(bean);
        }

        for (int i = 0; i < in_contact.size(); i++) {
            TaskDialogInfo.ResBean bean = in_contact.get(i);
            bean.setFlag(IN_CONTACT);
            bean.setSelect(true);
            allResData.add(bean);
        }

        for (int i = 0; i < not_contact.size(); i++) {
            TaskDialogInfo.ResBean bean = not_contact.get(i);
            bean.setFlag(NOT_CONTACT);
            bean.setSelect(true);
            allResData.add(bean);
        }

        for (int i = 0; i < mCanCapture.size(); i++) {
            TaskDialogInfo.ResBean bean = mCanCapture.get(i);
            bean.setFlag(CAN_CONTACT);
            // Grabbable beans start unselected, so the user opts into each one.
            bean.setSelect(false);
            allResData.add(bean);
        }

    }

    @Override
    public int getCount() {
        return allResData.size();
    }

    @Override
    public TaskDialogInfo.ResBean getItem(int position) {
        return allResData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when rows before it shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is stored as the view's tag, so a recycled view skips both inflation and
        // binding.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_item_capture_task, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TaskDialogInfo.ResBean item = getItem(position);

        // For example, a chosen row shows the selected icon on the right and select_ok on the
        // left. A not-contacted row (select true) hides the right icon and shows select_yes. A
        // grabbable row shows select_yes or select_no depending on its select flag.
        if (item.getFlag() == IS_CHOISE) {
            holder.getImgRight().setImageResource(R.mipmap.task_selected);
            holder.getImgLeft().setImageResource(R.mipmap.select_ok);
            // Each branch sets the right icon's visibility itself, because a recycled view may
            // still have it GONE from a grabbable row.
            holder.getImgRight().setVisibility(View.VISIBLE);

        } else if (item.getFlag() == GIVE_UP) {
            holder.getImgRight().setImageResource(R.mipmap.task_giveup);
            holder.getImgLeft().setImageResource(R.mipmap.select_ok);
            holder.getImgRight().setVisibility(View.VISIBLE);
        } else if (item.getFlag() == IN_CONTACT) {
            holder.getImgRight().setImageResource(R.mipmap.task_contacting);
            holder.getImgLeft().setImageResource(R.mipmap.select_ok);
            holder.getImgRight().setVisibility(View.VISIBLE);
        } else {
            holder.getImgRight().setVisibility(View.GONE);
            if (item.isSelect()) {
                holder.getImgLeft().setImageResource(R.mipmap.select_yes);
            } else {
                holder.getImgLeft().setImageResource(R.mipmap.select_no);
            }
        }
        holder.getTvTaskName().setText(item.getChannel_name());

        return convertView;
    }

    /**
     * Only the bean is changed; no notify is sent, so the caller must refresh the list for the
     * check mark to update. The position indexes the joined list.
     */
    public void upDateItemIsSelect(int postion, boolean isSelect) {
        allResData.get(postion).setSelect(isSelect);
    }

    /**
     * The live backing list is returned, so caller edits to it change what the adapter shows.
     */
    public List<TaskDialogInfo.ResBean> getAllData() {
        return allResData;
    }

    /**
     * Appended beans are forced to grabbable and unselected, whatever they held before. Then a
     * full refresh is triggered.
     */
    public void addResList(List<TaskDialogInfo.ResBean> list) {
        for (int i = 0; i < list.size(); i++) {
            TaskDialogInfo.ResBean bean = list.get(i);
            bean.setFlag(CAN_CONTACT);
            bean.setSelect(false);
            allResData.add(bean);
        }

        notifyDataSetChanged();
    }

    /**
     * Its fields are filled by the generated TaskMultiAdapter$ViewHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    public static class ViewHolder {
        @BindView(R.id.img_left)
        ImageView imgLeft;
        @BindView(R.id.tv_taskName)
        TextView tvTaskName;
        @BindView(R.id.img_right)
        ImageView imgRight;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public ImageView getImgLeft() {
            return imgLeft;
        }

        public ImageView getImgRight() {
            return imgRight;
        }

        public TextView getTvTaskName() {
            return tvTaskName;
        }
    }
}
