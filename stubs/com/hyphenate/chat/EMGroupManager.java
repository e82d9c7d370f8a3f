// Stand-in for the Hyphenate chat SDK's EMGroupManager, written from the app's calls: the groups
// held in memory by id.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EMGroupManager {
    private final Map<String, EMGroup> mGroups = new ConcurrentHashMap<>();

    /** The groups are in memory already. */
    public void loadAllGroups() {
    }

    /** The group, or null if there is none by that id. */
    public EMGroup getGroup(String groupId) {
        return mGroups.get(groupId);
    }

    /** A page of up to pageSize member names from cursor ("" for the first page). */
    public EMCursorResult<String> fetchGroupMembers(String groupId, String cursor, int pageSize) throws HyphenateException {
        EMGroup group = mGroups.get(groupId);
        if (group == null) {
            throw new HyphenateException("group not found: " + groupId);
        }
        int from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        int to = Math.min(from + pageSize, group.mMembers.size());
        List<String> page = new ArrayList<>(group.mMembers.subList(from, to));
        return new EMCursorResult<>(page, to < group.mMembers.size() ? String.valueOf(to) : "");
    }
}
