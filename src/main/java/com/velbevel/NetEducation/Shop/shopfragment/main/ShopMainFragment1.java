/*
 * Builds the shop home screen. onCreateView inflates and binds the views, requests the home data,
 * and sets up the two RecyclerViews and pull-to-refresh. onSuccess parses the reply into a
 * ShopHome and fills the banner, a two-column goods-group grid and a horizontal hot-goods list. It
 * also fills a tab strip over a ViewPager holding one GoodsCategoryListFragment1 per category.
 * Each pull-to-refresh repeats the request, and each successful reply rebuilds all of these.
 */
package com.velbevel.NetEducation.Shop.shopfragment.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velbevel.NetEducation.Shop.shopadapter.ShopMainGoodsGroupAdapter;
import com.velbevel.NetEducation.Shop.shopadapter.ShopMainGoodsHotAdapter;
import com.velbevel.NetEducation.Shop.shopfragment.fragment.GoodsCategoryListFragment1;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.base.BasePageFragmentAdapter;
import com.velbevel.NetEducation.myretrofit.bean.ShopHomeBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.seition.cloud.pro.guxiao.R;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopMainFragment1 extends Fragment implements BaseView {
    @BindView(R.id.titleContent)
    TextView titleContent;
    Unbinder unbinder;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.titleLeft)
    LinearLayout titleLeft;
    @BindView(R.id.rv_hotmarket)
    RecyclerView rv_hotmarket;
    @BindView(R.id.rv_goodsrecommend)
    RecyclerView rv_goodsrecommend;
    /**
     * Root view from onCreateView; initViewPager looks up the non-ButterKnife views through it.
     */
    private View view1;
    private AppBarLayout appbar;
    private ViewPager viewPager;
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader header;
    /**
     * Category titles, kept index-parallel with list so tab i names fragment i.
     */
    private List<String> goods_category;
    private String[] mTitle;
    private List<Fragment> list;
    private SlidingTabLayout mtabLayout;
    /**
     * Banner image URLs in the order the server sent them.
     */
    private ArrayList<String> list_path;
    private MyPresenter myPresenter = new MyPresenter(this);
    private ShopMainGoodsHotAdapter shopMainGoodsHotAdapter;
    private ShopMainGoodsGroupAdapter shopMainGoodsGroupAdapter;
    public GridLayoutManager gridLayoutManager;
    public GridLayoutManager gridLayoutManager1;
    public LinearLayoutManager layoutManager1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view1 = View.inflate(getActivity(), R.layout.shop_fragment_main1, null);
        // Binding must come before the bound fields such as titleContent are used on the next
        // line.
        unbinder = ButterKnife.bind(this, view1);
        titleContent.setText("商城");
        // The reply is handled in onSuccess, which fills the views configured below.
        myPresenter.shophome(new HashMap<String, Object>());
        // Assigns refreshLayout, header, appbar, viewPager and mtabLayout; it must run before
        // refreshLayout is used further down.
        initViewPager();
        // Two spans, with vertical scrolling turned off so the grid does not scroll on its own
        // inside the surrounding layout.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_hotmarket.setLayoutManager(gridLayoutManager);
        // The first argument matches the grid's span count of 2.
        rv_hotmarket.addItemDecoration(new GridSpacingItemDecoration(2, 15, false));
        layoutManager1=new LinearLayoutManager(getActivity());
        rv_goodsrecommend.setLayoutManager(layoutManager1);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        // finishRefresh is called right after the request is issued, so the header closes without
        // waiting for the reply.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                myPresenter.shophome(new HashMap<String, Object>());
                refreshLayout.finishRefresh();
            }
        });
        return view1;
    }


    protected BasePageFragmentAdapter getPagerAdapter() {

        // Uses the activity's support FragmentManager and the fragments built in onSuccess, so it
        // is only called after list is filled.
        return new BasePageFragmentAdapter(getActivity().getSupportFragmentManager(), getActivity(), list) {
        };
    }

    public void initAppbar() {
        // Requires appbar's layout params to carry an AppBarLayout.Behavior; the cast fails
        // otherwise.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appbar.getLayoutParams()).getBehavior();
        AppBarLayout.Behavior behaviors = (AppBarLayout.Behavior) behavior;
        // canDrag returning true lets the user drag the app bar directly.
        behaviors.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });
    }

    @OnClick(R.id.titleLeft)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleLeft:
                // The back control closes the host activity.
                getActivity().finish();
                break;
        }
    }

    private void initViewPager() {
        viewPager = view1.findViewById(R.id.viewPager);
        mtabLayout = view1.findViewById(R.id.vptable);
        refreshLayout = view1.findViewById(R.id.refreshLayout);
        header = view1.findViewById(R.id.header);
        appbar = view1.findViewById(R.id.appbar);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                if (offset == 0) {
                    ShopMainFragment1.this.header.setVisibility(View.GONE);
                } else {
                    ShopMainFragment1.this.header.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                if (offset == 0) {
                    ShopMainFragment1.this.header.setVisibility(View.GONE);
                }

            }
        });

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object data) {
        // Responses of any other type are ignored.
        if (data instanceof ShopHomeBean) {
            ShopHomeBean shopHomeBean = (ShopHomeBean) data;
            if (shopHomeBean.getCode().equals("200")) {
                // Parsing and all view setup share one try, so any exception stops the remaining
                // setup and only prints the stack trace.
                try {
                    String decodeData = M.getDecodeData("YOUR_DECODE_KEY", shopHomeBean.getData());
                    Log.e("返回参数", decodeData);
                    Gson gson = new Gson();
                    ShopHomeBean.ShopHome shopHome = gson.fromJson(decodeData, ShopHomeBean.ShopHome.class);
                    list_path = new ArrayList<>();
                    for (int i = 0; i < shopHome.banner.size(); i++) {
                        list_path.add(shopHome.banner.get(i).image_url);
                    }
                    banner.setBannerStyle(1);
                    banner.setImageLoader(new ToolUtil.MyLoader());
                    banner.setImages(list_path);
                    banner.setBannerAnimation(Transformer.Default);
                    banner.setDelayTime(3000);
                    banner.isAutoPlay(true);
                    // start runs after the images, loader, animation and timing are all set; the
                    // click listener attached next does nothing.
                    banner.setIndicatorGravity(6).start();
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                        }
                    });
                    // New adapters are created on every successful reply and replace the previous
                    // ones.
                    shopMainGoodsGroupAdapter = new ShopMainGoodsGroupAdapter(shopHome.goods_group, getActivity());
                    rv_hotmarket.setAdapter(shopMainGoodsGroupAdapter);
                    shopMainGoodsHotAdapter=new ShopMainGoodsHotAdapter(shopHome.goods_hot,getActivity());
                    rv_goodsrecommend.setAdapter(shopMainGoodsHotAdapter);
                    goods_category = new ArrayList<>();
                    list = new ArrayList<>();
                    // Example: categories {id "3", title "A"} and {id "7", title "B"} give mTitle
                    // ["A","B"] and two fragments requesting cat_id 3 and 7.
                    for (int i = 0; i < shopHome.goods_category.size(); i++) {
                        goods_category.add(shopHome.goods_category.get(i).title);
                        list.add(GoodsCategoryListFragment1.getInstance(shopHome.goods_category.get(i).id,""));
                    }
                    mTitle = goods_category.toArray(new String[goods_category.size()]);
                    // The pager needs its adapter before setViewPager, and the title count equals
                    // the fragment count because both come from the same loop.
                    viewPager.setAdapter(getPagerAdapter());
                    mtabLayout.setViewPager(viewPager, mTitle);
                    // Marks the first tab as selected.
                    mtabLayout.onPageSelected(0);
                    initAppbar();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // "99" sends the user to login; any other non-200 code shows the server message.
                if (shopHomeBean.getCode().equals("99")) {
                    OpenUtil.openLoginActivity(getActivity(), LoginActivity.class);
                } else {
                    ToolUtil.showTip(shopHomeBean.getMsg());
                }
            }
        }
    }

    @Override
    public void onFailed(String error) {

    }
}
