/*
 * Drives the referral screens as the seeded user 13800000001 against the test server. It checks
 * the totals, the lists of referred users and their orders, and opening a referred user's own
 * referrals. It also checks that lists clear when replies come back without data, and that the
 * share screen saves its QR image and asks for WeChat. Each test logs in first through
 * WalletTest.login, because the screens read the session that login leaves behind.
 */
package com.velbevel.NetEducation.activity.personalcenter;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.seition.cloud.pro.guxiao.R;
import com.velbevel.NetEducation.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExtendTest extends AppTest {

    @Test
    public void myExtendShowsTotalsUsersAndTheirOrders() {
        WalletTest.login("13800000001");
        // The screen is opened with the same avatar and name extras the personal center would
        // pass, with the avatar left empty.
        Intent intent = new Intent().putExtra("avatar", "").putExtra("name", "13800000001");
        MyExtendListActivity a = Robolectric.buildActivity(MyExtendListActivity.class, intent).setup().get();
        // Waits until the count reads 2 and both referred users are listed, so the asserts below
        // run after the replies have been applied.
        waitFor(() -> "2".equals(((TextView) a.findViewById(R.id.tv_extendnum)).getText().toString())
                && texts(a).contains("学员小王") && texts(a).contains("学员小李"));
        assertEquals("2", ((TextView) a.findViewById(R.id.tv_ordernum)).getText().toString());
        // The money total is shown with a currency sign and two decimals.
        assertEquals("¥144.00", ((TextView) a.findViewById(R.id.tv_money)).getText().toString());

        a.findViewById(R.id.click_ordernum).performClick();
        // WalletTest.open fails the test unless the click started MyExtendOrderActivity, then
        // builds it from the started intent.
        MyExtendOrderActivity orders = WalletTest.open(a, MyExtendOrderActivity.class);
        waitFor(() -> texts(orders).contains("英语词汇手册") && texts(orders).contains("英语口语入门"));
        // The list is asked for once, not reloaded over and over.
        assertEquals(1, serverLog.toString().split("extend/myExtendOrder \\{page=1}", -1).length - 1);

        // 学员小王 (the first row) brought in 学员小张.
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Row 0 must already be laid out, otherwise findViewHolderForAdapterPosition returns null
        // and this line throws.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_extenduser).performClick();
        OtherExtendListActivity other = WalletTest.open(a, OtherExtendListActivity.class);
        waitFor(() -> texts(other).contains("学员小张"));
    }

    @Test
    public void repliesWithoutDataEmptyTheLists() {
        WalletTest.login("13800000001");
        Intent intent = new Intent().putExtra("avatar", "").putExtra("name", "13800000001");
        // Both controllers are kept so the screens can later be paused and resumed, which the test
        // relies on to make them load again.
        ActivityController<MyExtendListActivity> users = Robolectric.buildActivity(MyExtendListActivity.class, intent).setup();
        ActivityController<MyExtendOrderActivity> orders = Robolectric.buildActivity(MyExtendOrderActivity.class, intent).setup();
        RecyclerView userList = users.get().findViewById(R.id.recyclerView);
        RecyclerView orderList = orders.get().findViewById(R.id.recyclerView);
        // The empty page after the last one has come, so no page is still on its way.
        waitFor(() -> rows(userList) > 0 && rows(orderList) > 0 && ended(userList) && ended(orderList));
        // A server that leaves data out when there are no rows.
        server.route("extend/myExtendList", r -> null);
        server.route("extend/myExtendOrder", r -> null);
        // After the routes above reply with null, reloading must clear the old rows rather than
        // keep them.
        users.pause().resume();
        orders.pause().resume();
        waitFor(() -> rows(userList) == 0 && rows(orderList) == 0);
    }

    @Test
    public void shareShowsQrSavesItAndAsksForWechat() throws Exception {
        WalletTest.login("13800000001");
        ShareImgActivity a = Robolectric.buildActivity(ShareImgActivity.class).setup().get();
        // imgurl is private, so it is read by reflection until it equals the server's absolute URL
        // for user 1's QR image.
        java.lang.reflect.Field imgurl = ShareImgActivity.class.getDeclaredField("imgurl");
        imgurl.setAccessible(true);
        waitFor(() -> {
            try {
                return server.abs("/qr/1.png").equals(imgurl.get(a));
            } catch (IllegalAccessException e) {
                // An access failure fails the test at once instead of counting as a false that
                // would be waited on.
                throw new AssertionError(e);
            }
        });
        // The server keeps the bytes of files it generated under their relative path; the saved
        // file must be exactly as long as these bytes.
        byte[] png = server.madeFiles.get("qr/1.png");
        assertTrue(png != null && png.length > 0);
        File file = new File(Environment.getExternalStorageDirectory() + "/ShareImg.jpg");
        // Deleted first so that the length compared below comes from this save alone.
        file.delete();
        a.findViewById(R.id.click_save).performClick();
        // String.valueOf turns a missing toast into the text "null", so startsWith does not throw
        // before the toast appears.
        waitFor(() -> String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).startsWith("图片已保存成功"));
        assertEquals(png.length, file.length());
        // WeChat is not installed under Robolectric, so sharing ends in the install prompt.
        a.findViewById(R.id.click_share).performClick();
        waitForToast("请先安装微信");
    }
}
