/*
 * Covers the shop home reached from the main screen's shop tab: its banner, groups and hot goods,
 * its category tabs and their paged goods lists, a group's goods, a goods' details, and lists
 * whose reply carries no data. openShop waits for a seeded goods name and then runs frames so the
 * tab pager's fragments are laid out. categoryList picks the category fragment actually on screen.
 * Assertions compare joined on-screen texts and serverLog request lines, using count for how many
 * times a call with exact parameters went out.
 */
package com.velbevel.NetEducation.Shop;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velbevel.NetEducation.MainActivity;
import com.velbevel.NetEducation.Shop.shopactivity.GoodsDetailsActivity;
import com.velbevel.NetEducation.Shop.shopactivity.ShopGoodsListActivity;
import com.velbevel.NetEducation.Shop.shopactivity.ShopMainActivity;
import com.velbevel.NetEducation.Shop.shopfragment.fragment.GoodsCategoryListFragment1;
import com.seition.cloud.pro.guxiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ShopHomeTest extends ShopTest {

    private ShopMainActivity openShop() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_shop).performClick();
        ShopMainActivity shop = next(main, ShopMainActivity.class);
        // "纯棉T恤" is seeded hot goods, so its text means the home reply was shown.
        waitFor(() -> texts(shop).contains("纯棉T恤"));
        frames();
        return shop;
    }

    /**
     * The pager keeps neighbouring category fragments alive, so being resumed and having the
     * user-visible hint is what tells the shown tab apart.
     */
    private static RecyclerView categoryList(ShopMainActivity shop) {
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (f instanceof GoodsCategoryListFragment1 && f.isResumed() && f.getUserVisibleHint()) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        // Fails the test rather than returning null when no category fragment is shown.
        throw new AssertionError("no category tab shown");
    }

    @Test
    public void homeShowsBannerGroupsHotGoodsAndCategoryTabsThatPage() {
        ShopMainActivity shop = openShop();
        String t = texts(shop);
        // Passing t as the message prints every text on screen when a check fails.
        assertTrue(t, t.contains("新品上架") && t.contains("限时特惠") && t.contains("中性笔") && t.contains("¥9.90"));
        assertTrue(t, t.contains("图书") && t.contains("文具") && t.contains("服装"));

        // the first tab (图书, 12 goods) shows ten, and the eleventh and twelfth come with the next page
        RecyclerView list = categoryList(shop);
        // A page holds ten goods, which matches the limit=10 parameter checked next.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertTrue(serverLog.toString().contains("shop/goodsList {cat_id=1, limit=10, page=1}"));
        // Scrolling to the tenth row (index 9) reaches the end of the list, which asks for page 2
        // and brings the total to 12.
        list.scrollToPosition(9);
        frames();
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        // a click on another tab lists that category
        find(shop.findViewById(R.id.vptable), "文具").performClick();
        frames();
        waitFor(() -> serverLog.toString().contains("shop/goodsList {cat_id=2"));
        // 图书, dropped by the pager two tabs away, starts over at page 1 when shown again
        find(shop.findViewById(R.id.vptable), "服装").performClick();
        frames();
        find(shop.findViewById(R.id.vptable), "图书").performClick();
        frames();
        // Two identical page-1 requests: the first load, and the load from the fragment made again
        // after the pager dropped it.
        waitFor(() -> count("shop/goodsList {cat_id=1, limit=10, page=1}") == 2);
        // Looked up again because the fragment was recreated, so the earlier list belongs to the
        // dropped view.
        RecyclerView books = categoryList(shop);
        waitFor(() -> books.getAdapter().getItemCount() == 10);

        // Recording the count first shows that one pull-to-refresh sends exactly one more
        // shop/home request.
        int before = count("shop/home");
        ((SmartRefreshLayout) shop.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> count("shop/home") == before + 1);
    }

    @Test
    public void groupOpensItsGoodsAndAGoodsItsDetails() {
        ShopMainActivity shop = openShop();
        // Taps the item area of the hot-market row showing the group "新品上架".
        clickInRow((RecyclerView) shop.findViewById(R.id.rv_hotmarket), "新品上架", R.id.click_item);
        ShopGoodsListActivity group = next(shop, ShopGoodsListActivity.class);
        // The group screen takes the group's name as its title.
        assertEquals("新品上架", ((android.widget.TextView) group.findViewById(R.id.titleContent)).getText().toString());
        waitFor(() -> texts(group).contains("运动外套"));
        frames();
        String t = texts(group);
        assertTrue(t, t.contains("纯棉T恤") && t.contains("文具礼盒"));
        // "中性笔" is on the home page but not in this group, so the list is filtered to the group's
        // goods.
        assertFalse(t, t.contains("中性笔"));

        clickInRow((RecyclerView) group.findViewById(R.id.recyclerView), "运动外套", R.id.click_item);
        GoodsDetailsActivity details = next(group, GoodsDetailsActivity.class);
        waitFor(() -> texts(details).contains("运动外套"));
        String d = texts(details);
        // Checks price, sold count, description, freight and the shop-wide discount as the details
        // screen renders them.
        assertTrue(d, d.contains("¥199.00") && d.contains("已售9") && d.contains("防风保暖") && d.contains("运费10元")
                && d.contains("商城满100减10") && d.contains("(0)"));
        // no deduction for this goods
        assertFalse(d, d.contains("抵扣"));
        // The details screen holds a web view.
        assertNotNull(details.findViewById(R.id.myweb));
    }

    @Test
    public void goodsListsWhoseReplyHasNoDataShowNoRowsAndEndPaging() {
        // Every goods-list request now gets null, so neither the home tab nor a standalone group
        // list receives data.
        server.route("shop/goodsList", r -> null);
        RecyclerView tab = categoryList(openShop());
        // A group list opened directly with group id "1", so both kinds of list are checked under
        // the same empty reply.
        ShopGoodsListActivity group = Robolectric.buildActivity(ShopGoodsListActivity.class, new Intent().putExtra("id", "1")).setup().get();
        RecyclerView list = group.findViewById(R.id.recyclerView);
        waitFor(() -> ended(tab) && ended(list));
        // Both lists end paging with no rows, so their row counts sum to zero.
        assertEquals(0, rows(tab) + rows(list));
    }
}
