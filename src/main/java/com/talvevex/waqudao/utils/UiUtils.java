/*
 * Small view helpers: trimmed text, dp to pixels, detaching a view from its parent, and setting a
 * ListView or GridView to the full height of its content by measuring each row the adapter builds.
 */
package com.talvevex.waqudao.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class UiUtils {

    /** The text of the view, trimmed. */
    public static String getString(TextView textView) {
        return textView.getText().toString().trim();
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 1.5 gives
        // 15, and 3 dp gives 4.5 + 0.5, which is 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Detaches the view from its parent (a WebView before it is destroyed). */
    public static void removerParent(View view) {
        // The parent is cast to ViewGroup; null means the view is already detached, so nothing
        // happens.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }

    /** Makes the list as tall as all its rows and dividers, for a list inside a ScrollView. */
    public static void setListViewHeightByChild(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh without a recycled view and measured unconstrained to get
            // its natural height.
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n rows have n - 1 dividers; the max keeps an empty list at height 0.
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    /** Makes the grid as tall as all its rows. */
    public static void setGridViewHeight(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        int columns = Math.max(gridView.getNumColumns(), 1);
        // Ceiling division: 7 items in 3 columns make 3 rows; the max above keeps the divisor at
        // least 1.
        int rows = (adapter.getCount() + columns - 1) / columns;
        int height = 0;
        // Only the first item of each row is measured, so every cell in that row is taken to be
        // that tall.
        for (int i = 0; i < adapter.getCount(); i += columns) {
            View item = adapter.getView(i, null, gridView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Vertical spacing lies only between rows, so 3 rows add 2 gaps.
        params.height = height + gridView.getVerticalSpacing() * Math.max(rows - 1, 0);
        gridView.setLayoutParams(params);
    }
}
