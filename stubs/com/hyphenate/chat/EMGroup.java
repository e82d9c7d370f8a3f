// Stand-in for the Hyphenate chat SDK's EMGroup, written from the app's calls: a chat group.
package com.hyphenate.chat;

import java.util.List;

public class EMGroup {
    private final String mGroupName;
    final List<String> mMembers;

    EMGroup(String groupName, List<String> members) {
        mGroupName = groupName;
        mMembers = members;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public int getMemberCount() {
        return mMembers.size();
    }
}
