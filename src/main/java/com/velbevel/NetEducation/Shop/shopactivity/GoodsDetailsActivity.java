/*
 * Shows one shop item's detail page and lets the user pick its spec values, then buy it or add it
 * to the cart. onCreate reads the "id" extra and asks the presenter for goods info, and onSuccess
 * fills the banner, texts, comment list and HTML description from the decoded reply. Both bottom
 * buttons request spec prices; that reply marks out-of-stock values, loads the spec rows into
 * GoodsRankAdapter and opens a bottom popup built from popView. Choices reach onChoose, which
 * rebuilds the label, matches the chosen item_ids to an sku and updates price, stock and quantity
 * for the popup's cart and buy buttons.
 */
package com.velbevel.NetEducation.Shop.shopactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.Shop.shopadapter.GoodsRankAdapter;
import com.velbevel.NetEducation.Shop.shopdialog.GetCouponsDialog;
import com.velbevel.NetEducation.Shop.shopsku.Sku;
import com.velbevel.NetEducation.activity.course.HomeCouponListActivity;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.adapter.GoodsDetailsCommentAdapter;
import com.velbevel.NetEducation.base.NoTitleBaseActivty;
import com.velbevel.NetEducation.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.myretrofit.bean.SchoolDetailBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopAddCartBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopGoodsInfoBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopGoodsSpecPriceBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.EmptyUtil;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.velbevel.NetEducation.widght.CustomScrollView;
import com.velbevel.NetEducation.widght.NoScrollListView;
import com.google.gson.Gson;
import com.seition.cloud.pro.guxiao.R;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * It implements BaseView so presenter replies arrive in onSuccess, OnChooseListener so spec picks
 * in the popup list reach onChoose, and OnClickListener for the popup's own buttons.
 */
public class GoodsDetailsActivity extends NoTitleBaseActivty implements BaseView, GoodsRankAdapter.OnChooseListener, View.OnClickListener {
    /**
     * The presenter is given this activity as its view, so every request made through it is
     * answered in onSuccess or onFailed below.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.myweb)
    WebView myweb;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_remake)
    TextView tv_remake;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_storecount)
    TextView tv_storecount;
    @BindView(R.id.tv_freight)
    TextView tv_freight;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_couponnum)
    TextView tv_couponnum;
    @BindView(R.id.lv_goodsdetailscomment)
    NoScrollListView lv_goodsdetailscomment;
    @BindView(R.id.titleContent)
    TextView titleContent;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.scrollView)
    CustomScrollView scrollView;
    @BindView(R.id.dianpu)
    LinearLayout dianpu;
    @BindView(R.id.tv_deduction)
    TextView tv_deduction;
    @BindView(R.id.deductionly)
    LinearLayout deductionly;
    @BindView(R.id.couponly)
    LinearLayout couponly;

    /**
     * Goods id from the launching intent; it is sent as goods_id in the info request, while the
     * spec, cart and buy paths read the extra again themselves.
     */
    private String id = "";
    /**
     * Label built by findChoose and shown in the popup's chima text.
     */
    private String choose = "";
    /**
     * Inflated once in initView; initPopup sets this same view as the popup content each time.
     */
    View popView;
    /**
     * Stays null until the first successful spec reply reaches initPopup; after that the same
     * window is reused.
     */
    private PopupWindow popWin;
    private TextView price;
    private TextView chima;
    private TextView close;
    private TextView kucun;
    private ListView listView1;
    private GoodsRankAdapter<ShopGoodsSpecPriceBean.SpecBean> goodsRankAdapter;
    private GoodsDetailsCommentAdapter goodsDetailsCommentAdapter;
    private RelativeLayout sds;
    private ImageView jia;
    private TextView number;
    private ImageView jian;
    private TextView addcar;
    private ImageView shangpinimage;
    private TextView buy;
    /**
     * The selected value of each spec row, in row order, rebuilt by findChoose and read by check
     * to form the sku key.
     */
    private List<ShopGoodsSpecPriceBean.SpecValueBean> list = new ArrayList<>();
    /**
     * The spec rows of this screen's goods, from its last spec load.
     */
    private List<ShopGoodsSpecPriceBean.SpecBean> specBeans;
    /**
     * Keys of the sku map from the last spec load; index i here pairs with index i of valuelist,
     * since both are filled in one pass.
     */
    private List<String> keylist;
    private Map<String, ShopGoodsSpecPriceBean.ValueBean> valueBeanMap;
    /**
     * The sku matched by the current full selection, or null; the add-to-cart and buy buttons
     * refuse to go on while it is null and spec rows exist.
     */
    private ShopGoodsSpecPriceBean.ValueBean valueBean;
    /**
     * Quantity shown in the popup; it starts at 1, the minus button never takes it below 1, and
     * onChoose may lower it to the matched stock.
     */
    private int num = 1;
    /**
     * Stock as text: first the goods-level store_count, then the matched sku's; onChoose and the
     * plus button parse it with Integer.parseInt, so it must hold a whole number.
     */
    private String goodskuncun;
    /**
     * Goods-level price, shown in the popup whenever no sku is matched.
     */
    private String goodsprice;
    private ArrayList<String> list_path;
    /**
     * Comment heading with the count, passed to the comment list screen; empty until goods info
     * has loaded.
     */
    private String titles = "";
    private List<ShopGoodsSpecPriceBean.ValueBean> valuelist;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_goodsdetails;
    }

    /**
     * View.setOnScrollChangeListener is only available from API 23, which is why onCreate carries
     * this annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        id = getIntent().getStringExtra("id");//获取商品id
        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", id);
        // The reply to this request is handled in onSuccess under ShopGoodsInfoBean.
        myPresenter.shopgoodsInfo(map);

        titleContent.setText("商品详情");
        // The title text is hidden at the top of the page and only fades in once the page scrolls.
        titleContent.setVisibility(View.GONE);

        //设置ScrollView滑动事件的监听器
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The banner height is read on each scroll event. With a height of 0 every
                // positive scrollY falls to the last branch, so the division below never runs with
                // h equal to 0.
                int h = banner.getHeight();
                if (scrollY <= 0) {   //设置标题的背景颜色
                    iv_back.setImageDrawable(getResources().getDrawable(R.drawable.fanhui));
                    iv_share.setImageDrawable(getResources().getDrawable(R.drawable.fenxiang_01));
                    title.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    titleContent.setVisibility(View.GONE);
                } else if (scrollY > 0 && scrollY <= h) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
                    // For example h = 600 and scrollY = 150 give scale 0.25 and alpha 63.75, which
                    // becomes 63 in the bar colour and 0.25 for the title text.
                    float scale = (float) scrollY / h;
                    float alpha = (255 * scale);
                    titleContent.setVisibility(View.VISIBLE);
                    titleContent.setAlpha(scale);
                    title.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                } else {    //滑动到banner下面设置普通颜色
                    // Past the banner the bar is fully opaque white and the back and share icons
                    // switch to their second set.
                    iv_back.setImageDrawable(getResources().getDrawable(R.drawable.fanhui1));
                    title.setBackgroundColor(Color.WHITE);
                    iv_share.setImageDrawable(getResources().getDrawable(R.drawable.fenxiang_02));
                }
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The popup content is inflated once, and every popup shown by initPopup() reuses it.
        popView = inflater.inflate(R.layout.item_chicun_yanse, null);
        // The popup's widgets are looked up here, once, so the spec reply can fill them before the
        // popup is first shown.
        findView(popView);
    }

    private void findView(View popView) {
        close = (TextView) popView.findViewById(R.id.close);
        price = (TextView) popView.findViewById(R.id.price);
        kucun = (TextView) popView.findViewById(R.id.kucun);
        chima = (TextView) popView.findViewById(R.id.chima);
        listView1 = (ListView) popView.findViewById(R.id.listView1);
        sds = (RelativeLayout) popView.findViewById(R.id.sds);
        jia = (ImageView) popView.findViewById(R.id.jia);
        number = (TextView) popView.findViewById(R.id.number);
        jian = (ImageView) popView.findViewById(R.id.jian);
        addcar = (TextView) popView.findViewById(R.id.addcar);
        shangpinimage = (ImageView) popView.findViewById(R.id.shangpinimage);
        buy = (TextView) popView.findViewById(R.id.buy);

        // This activity listens for choices, so every selection change runs onChoose().
        goodsRankAdapter = new GoodsRankAdapter<>(this);
        goodsRankAdapter.setOnChooseListener(this);
        listView1.setAdapter(goodsRankAdapter);
        //自增
        jia.setOnClickListener(this);
        //自减
        jian.setOnClickListener(this);
        //立即购买
        buy.setOnClickListener(this);
        //加入购物车
        addcar.setOnClickListener(this);
        close.setOnClickListener(this);
    }


    @OnClick({R.id.click_evation_more, R.id.titleRight, R.id.titleLeft, R.id.click_buy, R.id.click_addcar, R.id.dianpu, R.id.shoucang, R.id.couponly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleLeft:
                finish();
                break;
            case R.id.click_buy:
                Map<String, Object> map = new HashMap<>();
                map.put("goods_id", getIntent().getStringExtra("id"));
                myPresenter.shopGoodsSpecPrice(map);
                break;
            case R.id.click_addcar:
                Map<String, Object> map2 = new HashMap<>();
                map2.put("goods_id", getIntent().getStringExtra("id"));
                myPresenter.shopGoodsSpecPrice(map2);
                break;
            case R.id.titleRight:
                Intent intent = new Intent(this, HomeCouponListActivity.class);
                // The goods id is passed under the key organizationId.
                intent.putExtra("organizationId", getIntent().getStringExtra("id"));
                startActivity(intent);
                break;
            case R.id.click_evation_more:
                Intent intent1 = new Intent(this, ShopCommentListActivity.class);
                intent1.putExtra("id", getIntent().getStringExtra("id"));
                // titles is filled when goods info loads; before that an empty title is passed.
                intent1.putExtra("title",titles);
                startActivity(intent1);
                break;
            case R.id.dianpu:
                finish();
                break;
            case R.id.shoucang:
                OpenUtil.openActivity(this, CarActivity.class);
                break;

            case R.id.couponly:
                Dialog dialog = new GetCouponsDialog(this,R.style.CustomDialog);
                dialog.show();
                break;
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof ShopGoodsInfoBean) {
            if (((ShopGoodsInfoBean) result).getCode().equals("200")) {
                // Any exception inside this block stops the rest of the page from being filled,
                // and fields set after the failing line keep their old values.
                try {
                    // The data string is passed through M.getDecodeData and the result is parsed
                    // by Gson as ShopGoodsInfo.
                    String decodeData = M.getDecodeData("YOUR_DECODE_KEY", ((ShopGoodsInfoBean) result).getData());
                    Log.e("返回参数", decodeData);
                    Gson gson = new Gson();
                    ShopGoodsInfoBean.ShopGoodsInfo bean = gson.fromJson(decodeData, ShopGoodsInfoBean.ShopGoodsInfo.class);
                    list_path = new ArrayList<>();
                    // Banner urls keep the gallery order; the first image is also used as the
                    // popup thumbnail below.
                    for (int i = 0; i < bean.gallery.size(); i++) {
                        list_path.add(bean.gallery.get(i).image_url);
                    }
                    //商品图片
                    if(!EmptyUtil.isEmpty(bean.gallery)){
                        Glide.with(GoodsDetailsActivity.this).load(bean.gallery.get(0).image_url).into(shangpinimage);
                    }
                    //banner图
                    banner.setBannerStyle(1);
                    banner.setImageLoader(new ToolUtil.MyLoader());
                    banner.setImages(list_path);
                    banner.setBannerAnimation(Transformer.Default);
                    banner.setDelayTime(3000);
                    banner.isAutoPlay(true);
                    banner.setIndicatorGravity(6).start();

                    // Kept as the fallback price for the popup when no sku is matched.
                    goodsprice = bean.goods.shop_price;
                    //商品价格
                    tv_price.setText("¥" + bean.goods.shop_price);
                    tv_storecount.setText("已售" + bean.goods.sales_sum);
                    //商品标题
                    tv_title.setText(bean.goods.goods_name);
                    tv_remake.setText(bean.goods.goods_remark);
                    tv_freight.setText(bean.goods.free_price);
                    tv_coupon.setText(bean.coupon);
                    tv_couponnum.setText("(" + bean.commentCount + ")");
                    // For example a commentCount of 12 gives "全部评价(12)".
                    titles="全部评价("+bean.commentCount+")";
                    goodsDetailsCommentAdapter = new GoodsDetailsCommentAdapter(bean.comment, this);
                    lv_goodsdetailscomment.setAdapter(goodsDetailsCommentAdapter);

                    //integral_moeny
                    if(EmptyUtil.isEmpty(bean.goods.integral_moeny)){
                        deductionly.setVisibility(View.GONE);
                    }else {
                        deductionly.setVisibility(View.VISIBLE);
                        tv_deduction.setText(bean.goods.integral_moeny);
                    }

                    // The description is wrapped in a head whose viewport and CSS rules cap images
                    // and the body at the screen width. Relative urls in the content resolve
                    // against Constant.Base_Url.
                    myweb.loadDataWithBaseURL(Constant.Base_Url, "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" /><style>img{max-width:100% !important;height:auto !important;}</style><style>body{max-width:100% !important;}</style></head><body>" + bean.goods.goods_content, "text/html", "utf-8", null);

                    // The popup opens with the goods-level price and stock until a full sku is
                    // chosen.
                    price.setText("￥" + goodsprice);
                    kucun.setText("库存" + bean.goods.store_count);
                    goodskuncun = bean.goods.store_count;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                ShopGoodsInfoBean bean = (ShopGoodsInfoBean) result;
                if (bean.getCode().equals("999")) {
                    OpenUtil.openLoginActivity(GoodsDetailsActivity.this, LoginActivity.class);
                } else {
                    ToolUtil.showTip(bean.getMsg());
                }
            }
        } else if (result instanceof ShopAddCartBean) {
            ShopAddCartBean bean = (ShopAddCartBean) result;
            if (bean.getCode().equals("200")) {
                // Dismissing the popup also runs its dismiss listener, which restores the window's
                // opacity.
                popWin.dismiss();
                ToolUtil.showTip("添加购物车成功");
            } else if (bean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(GoodsDetailsActivity.this, LoginActivity.class);
            } else {
                ToolUtil.showTip(bean.getMsg());
            }
        } else if (result instanceof ShopGoodsSpecPriceBean) {
            // Both bottom buttons lead here; each successful reply rebuilds the spec state and
            // reopens the popup.
            ShopGoodsSpecPriceBean bean = (ShopGoodsSpecPriceBean) result;
            if (bean.getCode().equals("200")) {
                try {
                    String decodeData = M.getDecodeData("YOUR_DECODE_KEY", bean.getData());
                    Log.e("返回参数", decodeData);
                    Gson gson = new Gson();
                    ShopGoodsSpecPriceBean.ShopGoodsSpecPrice bean2 = gson.fromJson(decodeData, ShopGoodsSpecPriceBean.ShopGoodsSpecPrice.class);
                    // Both lists are rebuilt in one pass over the sku map, so their indexes stay
                    // paired for check.
                    keylist = new ArrayList<>();
                    valuelist = new ArrayList<>();
                    for (String keyObj : bean2.getSku().keySet()) {
                        keylist.add(keyObj);
                        valuelist.add(bean2.getSku().get(keyObj));
                    }
                    // For every spec row, a value gets status 2 when its item_id has no entry in
                    // Sku.skuCollection(bean2.sku) or its store_count is zero or less.
                    // store_count must parse as a number; otherwise the catch below skips the
                    // popup.
                    for (int j = 0; j < bean2.spec.size(); j++) {
                        for (int i = 0; i < bean2.spec.get(j).spec_value.size(); i++) {
                            if (Sku.skuCollection(bean2.sku).get(bean2.spec.get(j).spec_value.get(i).item_id) == null ||
                                    Double.parseDouble(Sku.skuCollection(bean2.sku).get(bean2.spec.get(j).spec_value.get(i).item_id).store_count) <= 0) {
                                bean2.getSpec().get(j).spec_value.get(i).setStatus(2);
                            }
                        }

                    }
                    //获取商品sku值
                    valueBeanMap = bean2.sku;
                    // findChoose() and the click checks read this field, so it must be set before
                    // the adapter can fire onChoose().
                    specBeans = bean2.spec;

                    // The marked spec rows go to the adapter before the popup is shown.
                    goodsRankAdapter.appendData(bean2.spec, true);

                    // Called on every successful spec reply, so each buy or cart tap shows the
                    // popup again.
                    initPopup();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (bean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(GoodsDetailsActivity.this, LoginActivity.class);
            } else {
                ToolUtil.showTip(bean.getMsg());
            }

        } else if (result instanceof BaseBean) {
            BaseBean bean = (BaseBean) result;
            if (bean.getCode().equals("200")) {

            } else if (bean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(GoodsDetailsActivity.this, LoginActivity.class);
            } else {
                ToolUtil.showTip(bean.getMsg());
            }
        }

    }

    /**
     * 颜色渐变
     */
    public int changeAlpha(int color, float fraction) {
        // 获取当前控件的透明度
        int translucent = (int) (Color.alpha(color) * fraction);
        // Only the alpha of the given color is scaled and the RGB is always white; for example
        // alpha 200 with fraction 0.5 gives argb(100, 255, 255, 255).
        return Color.argb(translucent, 255, 255, 255);
    }

    //初始化商品属性
    public void initPopup() {
        // The adapter is refreshed before showing, so the spec rows just appended are drawn.
        goodsRankAdapter.updateAdapter();
        // Created only once; the settings below are applied again on each call to the same window.
        if (popWin == null) {
            popWin = new PopupWindow(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // 解决小键盘压不住弹出窗口
        popWin.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWin.setFocusable(true);
        popWin.setAnimationStyle(R.style.PopupWindowAnimation);
        popWin.setContentView(popView);
        // 设置背景色,PopupWindow弹出窗体的背景
        popWin.setBackgroundDrawable(new BitmapDrawable());
        // 弹出时将窗口背景调暗
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // An alpha of 0.5 makes the whole activity window half transparent while the popup is
        // open.
        params.alpha = 0.5f;
        getWindow().setAttributes(params);

        // dianpu only supplies the window to attach to; the popup sits at the bottom with no
        // offset.
        popWin.showAtLocation(dianpu,
                Gravity.BOTTOM, 0, 0);
        // 关闭时恢复窗口背景透明度
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
    }

    //已选择
    @Override
    public void onChoose() {
        // The order matters: findChoose fills list, check reads list to set valueBean and
        // goodskuncun, and the price and quantity below read those results.
        findChoose();
        chima.setText(choose);
        check();
        if (valueBean != null) {
            price.setText("￥" + valueBean.price);
        } else {
            price.setText("￥" + goodsprice);
        }
        jia.setClickable(true);
        // The 9999 cap, and the cap to the sku's stock, apply only once a full sku has matched.
        if (valueBean != null) {
            // For example num 8 with a matched stock of "3" gives min(8, min(9999, 3)) = 3. A
            // stock of "0" gives 0, which the cart and buy checks then reject.
            num = Math.min(num, Math.min(9999, Integer.parseInt(goodskuncun)));
        }
        number.setText(num + "");
    }

    private void findChoose() {
        // Only the first selected value of each row counts, and the walk stops at the first row
        // with no selection. For example rows 颜色 (红 chosen) and 尺码 (nothing chosen) give "请选择 尺码",
        // with list holding only 红. With both chosen it gives "已选择 “红” “L” ".
        choose = "";
        list.clear();
        String choose_items = "已选择 ";
        for (int i = 0; i < specBeans.size(); i++) {
            // 如果该规格下没有选中，则显示选择此规格
            List<ShopGoodsSpecPriceBean.SpecValueBean> specValueBeans = specBeans.get(i).spec_value;
            boolean noneSelected = true;
            for (int j = 0; j < specValueBeans.size(); j++) {
                if (specValueBeans.get(j).isSelect()) {
                    list.add(specValueBeans.get(j));
                    choose_items += "“" + specBeans.get(i).spec_value.get(j).item + "”" + " ";
                    noneSelected = false;
                    break;
                }
            }
            if (noneSelected) {
                choose += specBeans.get(i).spec_name;
                break;
            }
        }
        if (TextUtils.isEmpty(choose)) {
            // With every row chosen, choose is the list of chosen items; otherwise it names the
            // first row still to choose.
            choose = choose_items;
        } else {
            choose = "请选择 " + choose;
        }
    }


    //根据选中属性查找库存
    private void check() {
        // valueBean is reset on each call, so a selection that is no longer complete or matched
        // clears the earlier sku.
        valueBean = null;
        // A key is built only when every spec row has a choice, that is, when list has one entry
        // per row.
        if (list.size() == specBeans.size()) {
            StringBuilder skuBuilder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                skuBuilder.append(";").append(list.get(i).item_id);
            }
            // The item_ids are joined with ";" in row order and the leading ";" is dropped; ids 12
            // and 34 give "12;34". The key has to equal an sku key exactly, in the same order.
            String sku = skuBuilder.substring(1);
            // Linear search over the paired lists; the first equal key wins.
            for (int i = 0; i < keylist.size(); i++) {
                if (keylist.get(i).equals(sku)) {
                    valueBean = valuelist.get(i);
                    break;
                }
            }
            // A combination with no sku entry leaves valueBean null, so it can't be sent.
            if (valueBean != null) {
                kucun.setText("库存" + valueBean.store_count);
                goodskuncun = valueBean.store_count;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jia:
                // The plus button raises num by one and then caps it at the current stock. For
                // example a stock of "3" with num 3 becomes 4, then is set back to 3 with a tip.
                num++;
                if(num > Integer.parseInt(goodskuncun)){
                    num = Integer.parseInt(goodskuncun);
                    ToolUtil.showTip("数量超出范围~");
                }
                number.setText(num + "");
                break;
            case R.id.jian:
                // The minus button keeps the quantity at 1 or more.
                if(num >1){
                    num--;
                }
                number.setText(num + "");
                break;
            case R.id.addcar:
                // A quantity of 0 can only come from onChoose capping it to a zero stock.
                if (num <= 0) {
                    ToolUtil.showTip("商品数量不能为0");
                    return;
                }

                // Goods without spec rows may go on with no matched sku; they are then sent
                // without an item_id.
                if (valueBean == null && specBeans.size() > 0) {
                    ToolUtil.showTip("请选择商品属性");
                    return;
                }

                Map<String, Object> map = new HashMap<>();
                map.put("goods_id", getIntent().getStringExtra("id"));
                // The cart request carries the count as an int, while the buy path below passes it
                // as a String extra.
                map.put("goods_num", num);
                if (valueBean != null) {
                    map.put("item_id", valueBean.item_id);
                }
                myPresenter.shopaddCart(map);
                break;
            case R.id.buy:
                if (num <= 0) {
                    ToolUtil.showTip("商品数量不能为0");
                    return;
                }

                if (valueBean == null && specBeans.size() > 0) {
                    ToolUtil.showTip("请选择商品属性");
                    return;
                }
                // Buying skips the cart and opens the confirm screen with the goods id, the count
                // and, when a sku is matched, its item_id.
                Intent intent = new Intent(this,ShopConfirmInfoActivity.class);
                intent.putExtra("goods_id", getIntent().getStringExtra("id"));
                intent.putExtra("goods_num", String.valueOf(num));
                if(!EmptyUtil.isEmpty(valueBean)){
                    intent.putExtra("item_id", valueBean.item_id);
                }
                startActivity(intent);
                break;
            case R.id.close:
                // Only reachable inside the popup, which exists by the time its buttons can be
                // tapped.
                popWin.dismiss();
                break;
        }
    }

    @Override
    public void onFailed(String result) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


}
