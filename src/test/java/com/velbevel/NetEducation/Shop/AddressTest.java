/*
 * Robolectric tests of the shop's shipping-address screens against the in-process test server.
 * They cover adding and editing addresses and how the list shows them, the field checks on save,
 * behaviour when logged out, and a list reply without data. Tests log in first where needed. They
 * read results from the list's rows or from the server's stored lists.
 */
package com.velbevel.NetEducation.Shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velbevel.NetEducation.Shop.shopactivity.AddAddressActivity;
import com.velbevel.NetEducation.Shop.shopactivity.MyAdressListActivity;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.seition.cloud.pro.guxiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AddressTest extends ShopTest {

    @Test
    public void addTwoEditOneAndListBoth() {
        login();
        // setup takes the list screen through create, start and resume. The controller is kept so
        // the test can later cycle pause and resume.
        ActivityController<MyAdressListActivity> c = Robolectric.buildActivity(MyAdressListActivity.class).setup();
        MyAdressListActivity list = c.get();
        addAddress(list, "张三", true, "浙江省", "杭州市", "西湖区", "北山街道");
        addAddress(list, "李四", false, "广东省", "深圳市", "南山区", "粤海街道");
        // The addresses were saved from other screens, so the list is cycled through pause and
        // resume before its two rows are awaited.
        c.pause().resume();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        View first = row(rv, 0);
        assertEquals("张三", text(first, R.id.tv_name));
        // The address line joins the region parts with no separator and ends with the detail line.
        assertEquals("浙江省杭州市西湖区北山街道1号", text(first, R.id.tv_adress));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_default).getVisibility());
        View second = row(rv, 1);
        assertEquals("广东省深圳市南山区粤海街道1号", text(second, R.id.tv_adress));
        // Only the address saved as default shows the default tag.
        assertFalse(second.findViewById(R.id.tv_default).getVisibility() == View.VISIBLE);

        // Edit the second: new name, new region, made the default.
        click(second, R.id.click_edit);
        android.app.Activity edit = follow(list);
        // The editor opens already filled with the row's region.
        assertEquals("广东省深圳市南山区粤海街道", text(edit.getWindow().getDecorView(), R.id.tv_area));
        type(edit, R.id.et_name, "王五");
        click(edit, R.id.click_area);
        pickRegions("北京市", "北京市", "海淀区", "中关村街道");
        click(edit, R.id.radio1);
        click(edit, R.id.click_save);
        // Saving closes the editor. The test waits on isFinishing before reloading the list.
        waitFor(edit::isFinishing);
        c.pause().resume();
        waitFor(() -> text(row(rv, 1), R.id.tv_name).equals("王五"));
        assertEquals("北京市北京市海淀区中关村街道1号", text(row(rv, 1), R.id.tv_adress));
        // One default: the edited address took it over.
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.tv_default).getVisibility());
        // Making the second address the default clears the first one's tag, so at most one row
        // shows it.
        assertFalse(row(rv, 0).findViewById(R.id.tv_default).getVisibility() == View.VISIBLE);
    }

    @Test
    public void saveRefusesMissingFields() {
        login();
        // The add screen is opened directly, with every field empty.
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        click(add, R.id.click_save);
        waitForToast("收货人不能为空");
        type(add, R.id.et_name, "张三");
        type(add, R.id.et_phone, "13900000000");
        click(add, R.id.click_area);
        // A province alone is not a region to ship to.
        click(add, R.id.click_save);
        waitForToast("所在区域选择异常，请重新选择");
        // A refused save neither closes the screen nor stores anything on the server.
        assertFalse(add.isFinishing());
        assertTrue(server.list("addresses").size() == 0);
    }

    @Test
    public void withoutLoginTheListSaysSoAndSavingOpensLogin() {
        // Without a login, the list screen only shows a toast.
        Robolectric.buildActivity(MyAdressListActivity.class).setup();
        waitForToast("请先登录");
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        type(add, R.id.et_name, "张三");
        type(add, R.id.et_phone, "13900000000");
        click(add, R.id.click_area);
        pickRegions("浙江省", "杭州市", "西湖区", "北山街道");
        type(add, R.id.et_address, "1号");
        click(add, R.id.click_save);
        // Saving while logged out starts the login screen. peek leaves the intent in place for the
        // next line, which takes it.
        waitFor(() -> org.robolectric.Shadows.shadowOf(add).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), org.robolectric.Shadows.shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aListReplyWithoutDataShowsNoAddresses() {
        // The route returns null, so the list reply carries no data.
        server.route("shop/getAddressList", r -> null);
        RecyclerView rv = Robolectric.buildActivity(MyAdressListActivity.class).setup().get().findViewById(R.id.recyclerView);
        // The test waits on ended rather than on the row count, because zero rows is also the
        // starting state.
        waitFor(() -> ended(rv));
        assertEquals(0, rows(rv));
    }
}
