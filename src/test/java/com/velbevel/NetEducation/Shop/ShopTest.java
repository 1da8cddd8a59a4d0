package com.velbevel.NetEducation.Shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velbevel.NetEducation.AppTest;
import com.velbevel.NetEducation.Shop.shopactivity.GoodsDetailsActivity;
import com.velbevel.NetEducation.Shop.shopactivity.MyAdressListActivity;
import com.velbevel.NetEducation.Shop.shopactivity.ShopConfirmInfoActivity;
import com.velbevel.NetEducation.Shop.shopactivity.ShopSelectPayActivity;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.popwindow.bottomdialog.ProvinceCityCountyTownBean;
import com.seition.cloud.pro.guxiao.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the shop's tests: logging in, typing, picking regions, following started screens, finding
 * rows by their text.
 */
public abstract class ShopTest extends AppTest {

    /** Logs the seeded user in through LoginActivity. */
    protected void login() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_usertel, "13800000001");
        type(a, R.id.et_userpwd, "123456");
        click(a, R.id.click_login);
        waitFor(a::isFinishing);
    }

    /** Taps v; the looper then runs once, as ButterKnife takes no second tap before it does. */
    protected static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static void click(View root, int id) {
        click(root.findViewById(id));
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Builds the screen that from started last, with the extras it was started with. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks the regions named, level by level, in the region picker that shows. */
    protected static void pickRegions(String... names) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        for (String name : names) {
            int position = -1;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (((ProvinceCityCountyTownBean) list.getAdapter().getItem(i)).name.equals(name)) {
                    position = i;
                }
            }
            list.performItemClick(null, position, position);
        }
    }

    /** Adds an address through the add screen opened from list. */
    protected void addAddress(Activity list, String name, boolean isDefault, String... regions) {
        click(list, R.id.click_add);
        Activity add = follow(list);
        type(add, R.id.et_name, name);
        type(add, R.id.et_phone, "13900000000");
        click(add, R.id.click_area);
        pickRegions(regions);
        type(add, R.id.et_address, "1号");
        click(add, isDefault ? R.id.radio1 : R.id.radio2);
        click(add, R.id.click_save);
        waitFor(add::isFinishing);
    }

    /** The row views of a list (RecyclerView or ListView) once laid out. */
    protected static View row(ViewGroup list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Lets the main looper run its due work and the next frames (layout of new rows, popups). */
    protected static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Builds the screen that from started last, asserted to be cls. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The shown TextView in root's tree whose text is text, or null. */
    protected static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks view id in the row of list that shows text. */
    protected static void clickInRow(RecyclerView list, String text, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                list.getChildAt(i).findViewById(id).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** How many times the server stand-in answered call. */
    protected int count(String call) {
        return serverLog.toString().split(java.util.regex.Pattern.quote(call + " "), -1).length - 1;
    }

    /** Opens the details of goodsId, its popup through entry (click_addcar or click_buy), with count num. */
    protected static GoodsDetailsActivity details(String goodsId, int entry, int num) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("id", goodsId);
        GoodsDetailsActivity d = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) d.findViewById(R.id.tv_title)).getText().length() > 0);
        click(d, entry);
        waitFor(() -> popup() != null && popup().isShowing());
        frames();
        for (int i = 1; i < num; i++) {
            popup().getContentView().findViewById(R.id.jia).performClick();
        }
        return d;
    }

    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Adds num of goodsId (without specs) to the cart from its details. */
    protected static GoodsDetailsActivity addToCart(String goodsId, int num) {
        GoodsDetailsActivity d = details(goodsId, R.id.click_addcar, num);
        popup().getContentView().findViewById(R.id.addcar).performClick();
        waitForToast("添加购物车成功");
        return d;
    }

    /** Buys num of goodsId (without specs) now from its details: the confirm screen, loaded. */
    protected static ShopConfirmInfoActivity buyNow(String goodsId, int num) {
        GoodsDetailsActivity d = details(goodsId, R.id.click_buy, num);
        popup().getContentView().findViewById(R.id.buy).performClick();
        ShopConfirmInfoActivity confirm = next(d, ShopConfirmInfoActivity.class);
        waitFor(() -> ((TextView) confirm.findViewById(R.id.tv_total)).getText().length() > 0);
        return confirm;
    }

    /** Submits the order on the confirm screen: the pay screen. */
    protected static ShopSelectPayActivity submit(ShopConfirmInfoActivity confirm) {
        click(confirm, R.id.click_submit);
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        return next(confirm, ShopSelectPayActivity.class);
    }

    /** Adds an address, as the default, through the shop's address list. */
    protected void addAddress(String name, String... regions) {
        addAddress(Robolectric.buildActivity(MyAdressListActivity.class).setup().get(), name, true, regions);
    }
}
