// Stand-in for the Hyphenate chat SDK's EMCursorResult, written from the app's calls: one page
// of a listing and the cursor of the next (empty after the last).
package com.hyphenate.chat;

import java.util.List;

public class EMCursorResult<T> {
    private final List<T> mData;
    private final String mCursor;

    EMCursorResult(List<T> data, String cursor) {
        mData = data;
        mCursor = cursor;
    }

    public List<T> getData() {
        return mData;
    }

    public String getCursor() {
        return mCursor;
    }
}
