/*
 * Robolectric tests for the invite, contacts, system-message, chat, call and photo screens, each
 * run against server state held in the AccountApi, SocialApi and TaskApi classes. Tests log in as
 * their own phone number, seed users or grab records into those stores, open a screen and wait for
 * its asynchronous load before asserting on lists, dialogs and started intents. The nested
 * Contacts provider stands in for the phone's address book once registered under the contacts
 * authority. list() and count() locate the pull-to-refresh list inside either of two layouts and
 * count only data rows, ignoring header views.
 */
package com.talvevex.waqudao;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseConstant;
import com.talvevex.waqudao.adapter.ContactFriendAdapter;
import com.talvevex.waqudao.adapter.ContactFriendTowAdapter;
import com.talvevex.waqudao.hx.ui.ChatActivity;
import com.talvevex.waqudao.ui.activity.AccountDetailActivity;
import com.talvevex.waqudao.ui.activity.AddContactsActivity;
import com.talvevex.waqudao.ui.activity.MessageListActivity;
import com.talvevex.waqudao.ui.activity.ContactsFriendActivity;
import com.talvevex.waqudao.ui.activity.InviteFriendActivity;
import com.talvevex.waqudao.ui.activity.InviteMyFriendsActivity;
import com.talvevex.waqudao.ui.activity.MyContactsActivity;
import com.talvevex.waqudao.ui.activity.SystemMessgeActivity;
import com.talvevex.waqudao.ui.activity.UploadLicenseActivity;
import com.talvevex.waqudao.ui.activity.WaitOrderCreateDetailsActivity;
import com.talvevex.waqudao.view.BaseRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AccountApi;
import server.SocialApi;
import server.TaskApi;

import java.util.HashMap;
import java.util.Map;

import static com.talvevex.waqudao.AppTestRunner.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SocialJobsTest {

    /** The phone's address book: two numbers. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The rows are built against the caller's projection, so it must name exactly two
            // columns, name first and number second; MatrixCursor.addRow throws
            // IllegalArgumentException when the value count differs from the column count.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"小张", "139 0019 0002"});
            cursor.addRow(new Object[]{"小李", "+8613800190003"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Drains the main looper so posted dialog dismissals and activity starts have run before they
     * are checked.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Screens use either the bsview or the baseview id for their refresh view; the wait covers
     * both the inner list being created and its adapter being set by the asynchronous load.
     */
    private static ListView list(Activity activity) throws Exception {
        BaseRefreshView found = activity.findViewById(R.id.bsview);
        final BaseRefreshView view = found != null ? found : (BaseRefreshView) activity.findViewById(R.id.baseview);
        AppTestRunner.waitFor(() -> view.getmRefreshView() != null && view.getmRefreshView().getRefreshableView().getAdapter() != null);
        return view.getmRefreshView().getRefreshableView();
    }

    /**
     * The refreshable list wraps its adapter with header views, so the wrapped adapter is
     * unwrapped to count only data rows; the cast fails if the list has no header wrapper.
     */
    private static int count(ListView listView) {
        return ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void inviteFriendsShowsCodeAndShares() throws Exception {
        AppTestRunner.loginAs("13900190001");
        final InviteMyFriendsActivity invite = Robolectric.buildActivity(InviteMyFriendsActivity.class).setup().get();
        final ImageView code = invite.findViewById(R.id.img_code);
        // The invite code image is loaded asynchronously, so sharing is tested only once it has a
        // drawable.
        AppTestRunner.waitFor(() -> code.getDrawable() != null);
        click(invite, R.id.title_share);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        GridView grid = share.findViewById(R.id.gv_party_list);
        // Exactly one share target is offered; picking it must close the dialog without showing
        // any toast.
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        idle();
        assertFalse(share.isShowing());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteRecordsListInvitees() throws Exception {
        AppTestRunner.loginAs("13900190011");
        // Two users name the logged-in number as their inviter, so the records list must hold
        // exactly those two.
        AccountApi.newUser("13900190012", "x").put("inviter_mobile", "13900190011");
        AccountApi.newUser("13900190013", "x").put("inviter_mobile", "13900190011");
        final InviteFriendActivity records = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        ListView listView = list(records);
        assertEquals(2, count(listView));
        click(records, R.id.btn_invite_friend);
        // The invite button opens an alert dialog offering three choices.
        assertEquals(3, ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView().getCount());
    }

    @Test
    public void systemMessageOpensTheScreenItsTypeNames() throws Exception {
        AppTestRunner.loginAs("13900190021");
        final SystemMessgeActivity messages = Robolectric.buildActivity(SystemMessgeActivity.class).setup().get();
        ListView listView = list(messages);
        assertEquals(2, count(listView));
        // The row at position 1 must open the account detail screen, the one its message type
        // names.
        listView.performItemClick(null, 1, 0);
        assertEquals(AccountDetailActivity.class.getName(),
                shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phoneContactsShowStatusAndInviteBySms() throws Exception {
        AppTestRunner.loginAs("13900190031");
        // Registers the number that the first address-book row holds once its spaces are removed,
        // so that row is shown with status "1".
        AccountApi.newUser("13900190002", "x");
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        final ContactsFriendActivity contacts = Robolectric.buildActivity(ContactsFriendActivity.class).setup().get();
        ListView listView = list(contacts);
        ContactFriendAdapter adapter = (ContactFriendAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
        assertEquals("1", adapter.getDatas().get(0).getStatus());
        assertEquals("13800190003", adapter.getDatas().get(1).getMobile());
        // Builds the second row's view and clicks its status control, which sends an invite SMS;
        // its status then becomes "2" and the server records the normalised number against the
        // inviter.
        adapter.getView(1, null, listView).findViewById(R.id.text_status).performClick();
        AppTestRunner.waitFor(() -> "邀请短信已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", adapter.getDatas().get(1).getStatus());
        assertTrue(SocialApi.invited.get("13900190031").contains("13800190003"));

        // Second pass: with the permission denied, the screen asks for it and, on refusal, shows a
        // dialog whose positive button starts another activity.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        ContactsFriendActivity denied = Robolectric.buildActivity(ContactsFriendActivity.class).setup().get();
        denied.onRequestPermissionsResult(shadowOf(denied).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The permission is granted again before the started activity returns, so the screen can
        // load the contacts when the result comes back even though it is RESULT_CANCELED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        shadowOf(denied).receiveResult(shadowOf(denied).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // The reloaded list must have as many rows as the first screen's adapter.
        assertEquals(adapter.getCount(), count(list(denied)));
    }

    @Test
    public void myContactsListInviteesByDegree() throws Exception {
        AppTestRunner.loginAs("13900190041");
        // 13900190043 is invited by the direct invitee, not by the logged-in user, so the default
        // list shows only the one direct invitee.
        AccountApi.newUser("13900190042", "x").put("inviter_mobile", "13900190041");
        AccountApi.newUser("13900190043", "x").put("inviter_mobile", "13900190042");
        final MyContactsActivity contacts = Robolectric.buildActivity(MyContactsActivity.class,
                new Intent().putExtra("IsVip", 1)).setup().get();
        ListView listView = list(contacts);
        assertEquals(1, count(listView));
        click(contacts, R.id.text_add_contacts);
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gv_party_list);
        // Position 5 of the add-contacts grid opens a second dialog showing an invite code image.
        grid.performItemClick(null, 5, 5);
        idle();
        Dialog code = ShadowDialog.getLatestDialog();
        assertTrue(code.isShowing());
        assertNotNull(((ImageView) code.findViewById(R.id.img_code)).getDrawable());
    }

    @Test
    public void addContactsReturnsPickedContactsAndPeople() throws Exception {
        AppTestRunner.loginAs("13900190061");
        // One address-book number is registered and one user is a direct invitee, filling the
        // phone list and the people list respectively.
        AccountApi.newUser("13900190002", "x");
        AccountApi.newUser("13900190062", "x").put("inviter_mobile", "13900190061");
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        final AddContactsActivity add = Robolectric.buildActivity(AddContactsActivity.class).setup().get();
        ListView phone = list(add);
        final ListView people = add.findViewById(R.id.list_chechet);
        AppTestRunner.waitFor(() -> people.getAdapter() != null);
        ContactFriendTowAdapter adapter = (ContactFriendTowAdapter) ((HeaderViewListAdapter) phone.getAdapter()).getWrappedAdapter();
        // Inviting the second address-book row first checks that an invite leaves the selection
        // count unchanged.
        adapter.getView(1, null, phone).findViewById(R.id.text_status).performClick();
        AppTestRunner.waitFor(() -> "邀请短信已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Selecting the first phone row and the first person raises the confirm counter to 2.
        adapter.getView(0, null, phone).performClick();
        people.getAdapter().getView(0, null, people).performClick();
        assertEquals("确认(2)", ((TextView) add.findViewById(R.id.text_comfirm)).getText().toString());
        click(add, R.id.text_comfirm);
        Intent result = shadowOf(add).getResultIntent();
        // The result joins selected numbers with commas, the people entry before the address-book
        // entry.
        assertEquals("13900190062,13900190002", result.getStringExtra("phone"));
        assertTrue(SocialApi.invited.get("13900190061").contains("13800190003"));
    }

    @Test
    public void chatMessageShowsInChatAndConversationList() throws Exception {
        AppTestRunner.loginAs("13900190071");
        // The chat client is logged in before the chat screen opens; the callbacks ignore the
        // outcome.
        EMClient.getInstance().login("13900190071", "x", new EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String error) { }
            public void onProgress(int progress, String status) { }
        });
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent()
                .putExtra(EaseConstant.EXTRA_USER_ID, "9_1187170620115418").putExtra("to_company_name", "某公司")).setup().get();
        // Sending with an empty box must add nothing, which the single-row count below confirms.
        click(chat, R.id.btn_send);
        ((EditText) chat.findViewById(R.id.edit_message)).setText("你好");
        click(chat, R.id.btn_send);
        ListView lines = chat.findViewById(R.id.list_message);
        assertEquals(1, lines.getAdapter().getCount());
        // Each chat line is the sender's number, a colon and a space, then the text.
        assertEquals("13900190071: 你好", lines.getAdapter().getItem(0));
        MessageListActivity conversations = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        ListView list = conversations.findViewById(R.id.list_conversation);
        // Conversation rows are maps whose name comes from the to_company_name extra and whose
        // last entry is the newest message text.
        Map<?, ?> row = (Map<?, ?>) list.getAdapter().getItem(0);
        assertEquals("某公司", row.get("name"));
        assertEquals("你好", row.get("last"));
        list.performItemClick(null, 0, 0);
        assertEquals("9_1187170620115418", shadowOf(conversations).getNextStartedActivity().getStringExtra(EaseConstant.EXTRA_USER_ID));
    }

    @Test
    public void callAndPhotoDialogsOpenFromTheirScreens() throws Exception {
        Map<String, Object> user = AppTestRunner.loginAs("13900190081");
        // A grab record for this user on task 1002 is added so the order screen loads with the
        // contact phone enabled.
        Map<String, Object> grab = new HashMap<>();
        grab.put("user_id", user.get("user_id"));
        grab.put("task_area_id", "1002");
        // The channel id is taken from the first resource TaskApi lists for this user.
        grab.put("channel_id", TaskApi.resources(user).get(0).get("id"));
        grab.put("status", 1);
        TaskApi.grabs.add(grab);
        final WaitOrderCreateDetailsActivity cart = Robolectric.buildActivity(WaitOrderCreateDetailsActivity.class,
                new Intent().putExtra("taskId", "1002")).setup().get();
        // The phone button gets its listener only after the order data loads, so that is used as
        // the loaded signal.
        AppTestRunner.waitFor(() -> cart.findViewById(R.id.ib_phone).hasOnClickListeners());
        // The grab is removed once the screen has loaded, since TaskApi.grabs is a static list
        // shared by every test.
        TaskApi.grabs.remove(grab);
        click(cart, R.id.ib_phone);
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("4008001001", ((TextView) call.findViewById(R.id.text_phone)).getText().toString());
        assertEquals("联系企业", ((TextView) call.findViewById(R.id.text_hint)).getText().toString());
        // Tapping call must start a dial intent for the shown number as a tel: URI and dismiss the
        // dialog.
        call.findViewById(R.id.text_call).performClick();
        Intent dial = shadowOf(cart).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001001", dial.getDataString());
        assertFalse(call.isShowing());

        // The extras name the fragment that opened the screen, the document kind and its title.
        UploadLicenseActivity upload = Robolectric.buildActivity(UploadLicenseActivity.class, new Intent()
                .putExtra("type", "BusinessAssistantThreeFragment").putExtra("Content", "Taxation").putExtra("Title", "税务登记证")).setup().get();
        click(upload, R.id.img_positive);
        Dialog photo = ShadowDialog.getLatestDialog();
        assertTrue(photo.isShowing());
        // Choosing the album option must start an ACTION_PICK intent and close the photo dialog.
        photo.findViewById(R.id.text_album).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(upload).getNextStartedActivity().getAction());
        assertFalse(photo.isShowing());
    }
}
