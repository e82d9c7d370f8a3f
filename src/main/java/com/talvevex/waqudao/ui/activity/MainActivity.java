/*
 * Keeps four tab fragments in an array indexed like TAB_IDS. A tab change runs one transaction
 * that hides the others and adds the chosen fragment the first time. Fragments are looked up by
 * the tag "tab" plus the index on create, so ones the fragment manager restored are reused instead
 * of added again. Every way of switching tabs goes through the radio group: checking a button,
 * whether done by the user, the receiver or the intent handling, ends in showTab. The receiver
 * lives from onCreate to onDestroy.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.globe.GlobeConstants;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.ui.fragment.FindFragment;
import com.talvevex.waqudao.ui.fragment.MeFragment;
import com.talvevex.waqudao.ui.fragment.TaskCenterFragment;
import com.talvevex.waqudao.ui.fragment.TaskFragment;

/**
 * The main screen: the tabs task, task centre, find and me, each a fragment made when its tab is
 * first chosen. Returning from a grab ("Type" GrabSingleActivity) or a taskcenter_frgment_changed
 * broadcast shows the task centre. Started again after a login (the screen is singleTask), it
 * rebuilds its tabs for the new account.
 */
public class MainActivity extends BaseActivity {
    /**
     * Order matters: index i is the index into fragments, the tag suffix and the case in newTab.
     * For example, rb_find is index 2, tag "tab2" and FindFragment.
     */
    private static final int[] TAB_IDS = {R.id.rb_task, R.id.rb_task_center, R.id.rb_find, R.id.rb_me};

    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    /**
     * A null entry is a tab not yet created in this instance.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];

    private final BroadcastReceiver mTaskCenterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            rgTab.check(R.id.rb_task_center);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        for (int i = 0; i < fragments.length; i++) {
            // After a restore the fragment manager has already put back earlier fragments under
            // these tags. Finding them here keeps showTab from adding duplicates.
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Matches the checked id to its index. An id not in TAB_IDS shows nothing.
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
        // Registered before any tab is shown, so the broadcast can switch tabs from the start.
        registerReceiver(mTaskCenterReceiver, new IntentFilter(GlobeConstants.taskcenter_frgment_changed));
        // A tab is checked only on a fresh start: returning from a grab opens the task centre, and
        // anything else opens the task tab.
        if (savedInstanceState == null) {
            rgTab.check(isFromGrab(getIntent()) ? R.id.rb_task_center : R.id.rb_task);
        }
        showGuide(GlobeConstants.guide_home, "1");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in line with the latest launch for later reads.
        setIntent(intent);
        if (isFromGrab(intent)) {
            rgTab.check(R.id.rb_task_center);
        } else {
            // Any other new intent rebuilds the activity with recreate(), which runs onCreate
            // again.
            recreate();
        }
    }

    private boolean isFromGrab(Intent intent) {
        return "GrabSingleActivity".equals(intent.getStringExtra("Type"));
    }

    private void showTab(int index) {
        // Tabs other than the chosen one are hidden, not removed, so each keeps its views and
        // state across switches.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            transaction.add(R.id.fl_content, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
    }

    private Fragment newTab(int index) {
        // Index 3, and any index past it, gives MeFragment.
        switch (index) {
            case 0:
                return new TaskFragment();
            case 1:
                return new TaskCenterFragment();
            case 2:
                return new FindFragment();
            default:
                return new MeFragment();
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate. The receiver stays active for the activity's whole
        // life, whether it is visible or not.
        unregisterReceiver(mTaskCenterReceiver);
        super.onDestroy();
    }
}
