/*
 * Grid of interest options where each cell's highlight comes from hashMap, keyed by row position.
 * true draws white text on the primary colour, and false draws grey text on the app background.
 * The map starts from each option's is_set. getHashMap hands out the live map, so callers can read
 * or change selections and then redraw.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.FavourteListBean;

import java.util.HashMap;
import java.util.List;

/**
 * 兴趣设置的格子: 一组选项, getHashMap() 记每项是否选中(开始时按 is_set)
 */
public class FavouriteAdapter extends BaseAdapter {
    private Context context;
    private List<FavourteListBean.DataBean.IndustryBean.CatInfoBean> list;
    /**
     * Must hold an entry for every shown position; a missing entry makes get return null, and
     * unboxing it in getView throws.
     */
    private HashMap<Integer, Boolean> hashMap = new HashMap<>();

    public FavouriteAdapter(int type, Context context, List<FavourteListBean.DataBean.IndustryBean.CatInfoBean> list) {
        this.context = context;
        this.list = list;
        for (int i = 0; i < list.size(); i++) {
            // An is_set of 1 means preselected; any other value starts unselected.
            hashMap.put(i, list.get(i).getIs_set() == 1);
        }
    }

    public HashMap<Integer, Boolean> getHashMap() {
        return hashMap;
    }

    /**
     * 全部置为未选
     */
    public void initMap() {
        // Does not redraw; call notifyDataSetChanged afterwards for the grid to show the cleared
        // state.
        for (int i = 0; i < list.size(); i++) {
            hashMap.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_popup_text, null);
        }
        TextView textName = (TextView) convertView;
        textName.setText(list.get(position).getI_name());
        textName.setTextColor(context.getResources().getColor(hashMap.get(position) ? R.color.white : R.color.text_666));
        textName.setBackgroundResource(hashMap.get(position) ? R.color.colorPrimary : R.color.app_bg);
        return convertView;
    }
}
