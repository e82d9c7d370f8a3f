package com.talvevex.waqudao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.talvevex.waqudao.ui.activity.BusinessAssistantActivity;
import com.talvevex.waqudao.ui.activity.UploadLicenseActivity;
import com.talvevex.waqudao.ui.fragment.businessAssistant.BusinessAssistantFragment;
import com.talvevex.waqudao.ui.fragment.businessAssistant.BusinessAssistantThreeFragment;
import com.talvevex.waqudao.ui.fragment.businessAssistant.BusinessAssistantTowFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class BusinessJobsTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void assistantSignUpInThreeStepsWithLicence() throws Exception {
        Map<String, Object> user = AppTestRunner.loginAs("13600160001");
        BusinessAssistantActivity assistant = Robolectric.buildActivity(BusinessAssistantActivity.class).setup().get();
        AppTestRunner.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        View one = page(assistant, BusinessAssistantFragment.class);
        one.findViewById(R.id.btn_next).performClick();
        assertEquals("企业名称不能为空!", ShadowToast.getTextOfLatestToast());
        AppTestRunner.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((TextView) one.findViewById(R.id.edit_company_name)).setText("远帆科技");
        ((TextView) one.findViewById(R.id.edit_business_contact_person)).setText("林先生");
        one.findViewById(R.id.btn_next).performClick();
        AppTestRunner.waitFor(() -> assistant.type == 2);
        Map<String, Object> company = (Map<String, Object>) user.get("company");
        assertEquals("远帆科技", company.get("name"));

        View two = page(assistant, BusinessAssistantTowFragment.class);
        two.findViewById(R.id.text_business_license).performClick();
        Intent toUpload = shadowOf(assistant).getNextStartedActivity();
        UploadLicenseActivity upload = Robolectric.buildActivity(UploadLicenseActivity.class, toUpload).setup().get();
        assertEquals("企业营业执照", ((TextView) upload.findViewById(R.id.title_title)).getText().toString());
        upload.findViewById(R.id.text_sava).performClick();
        assertEquals("请选择上传的图片", ShadowToast.getTextOfLatestToast());
        idle();
        upload.findViewById(R.id.img_positive).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_album).performClick();
        Intent album = shadowOf(upload).getNextStartedActivityForResult().intent;
        Uri output = album.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(upload).receiveResult(album, Activity.RESULT_OK, null);
        idle();
        upload.findViewById(R.id.text_sava).performClick();
        AppTestRunner.waitFor(upload::isFinishing);
        idle();
        assertEquals(1, ((List<?>) company.get("busi_licence")).size());
        assertEquals("已上传", text(two, R.id.text_business_license));

        ((TextView) two.findViewById(R.id.edit_corporate)).setText("上海市徐汇区");
        two.findViewById(R.id.btn_next).performClick();
        AppTestRunner.waitFor(() -> assistant.type == 3);
        assertEquals("上海市徐汇区", company.get("addr"));
        page(assistant, BusinessAssistantThreeFragment.class).findViewById(R.id.btn_next).performClick();
        AppTestRunner.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.text_content) != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text_title).equals("已提交"));
        ShadowDialog.getLatestDialog().findViewById(R.id.text_confrim).performClick();
        assertTrue(assistant.isFinishing());
    }
}
