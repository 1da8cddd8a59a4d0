/*
 * Lets the user give a score and write a comment for each goods item of an order, then sends them
 * all in one request. initData picks the item list from the intent and builds one comment entry
 * per item, with a default score of 5 and empty text. It then hooks the adapter's text and rating
 * callbacks so they update the entry at the same position. The commit click shows a dialog and
 * asks the presenter to post the order id and the entries as JSON. The presenter reports back
 * through onSuccess or onFailed, and both hide the dialog.
 */
package com.velbevel.NetEducation.Shop.shopactivity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velbevel.NetEducation.Shop.json.ShopCommentJson;
import com.velbevel.NetEducation.Shop.shopadapter.ReleaseShopEvaluationAdapter;
import com.velbevel.NetEducation.base.BaseActivty;
import com.velbevel.NetEducation.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopOrderInfoBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopOrderListBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.AlertDialogUtil;
import com.velbevel.NetEducation.utils.EmptyUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.google.gson.Gson;
import com.seition.cloud.pro.guxiao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReleaseShopEvaluationActivity extends BaseActivty implements BaseView {

    @BindView(R.id.lv_evaluation)
    ListView lv_evaluation;
    private ReleaseShopEvaluationAdapter releaseEvaluationAdapter;
    private MyPresenter myPresenter=new MyPresenter(this);
    private List<ShopOrderListBean.ShopOrderGoodsBean> shopOrderGoodsBeans;
    private List<ShopOrderInfoBean.ShopOrderGoodsBean> shopOrderGoodsBeans1;
    /**
     * Holds one entry per goods item, in the same order as the adapter's list, so adapter
     * positions index straight into it. This list is what gets sent on commit.
     */
    private List<ShopCommentJson> shopCommentJsons=new ArrayList<>();
    private AlertDialogUtil alertDialogUtil = new AlertDialogUtil(ReleaseShopEvaluationActivity.this);
    @Override
    protected int setLayoutId() {
        return R.layout.activity_releaseshopevaluation;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initData() {
        super.initData();
        // An empty or absent type extra means the items arrived as order-list beans, and any other
        // value means order-info beans. Both are read from the same extra key and differ only in
        // bean class.
        if(EmptyUtil.isEmpty(getIntent().getStringExtra("type"))){
            shopOrderGoodsBeans=(List<ShopOrderListBean.ShopOrderGoodsBean>)getIntent().getSerializableExtra("ShopOrderGoodsBean");
            for (int i=0;i<shopOrderGoodsBeans.size();i++){
                ShopCommentJson c=new ShopCommentJson();
                c.setRec_id(shopOrderGoodsBeans.get(i).rec_id);
                c.setGoods_rank("5");
                c.setContent("");
                shopCommentJsons.add(c);
            }
        }else {
            shopOrderGoodsBeans1=(List<ShopOrderInfoBean.ShopOrderGoodsBean>)getIntent().getSerializableExtra("ShopOrderGoodsBean");
            for (int i=0;i<shopOrderGoodsBeans1.size();i++){
                ShopCommentJson c=new ShopCommentJson();
                c.setRec_id(shopOrderGoodsBeans1.get(i).rec_id);
                c.setGoods_rank("5");
                c.setContent("");
                shopCommentJsons.add(c);
            }
        }
        // Only one of the two lists was set above, so the adapter gets the list from whichever
        // branch ran.
        releaseEvaluationAdapter =new ReleaseShopEvaluationAdapter(shopOrderGoodsBeans != null ? shopOrderGoodsBeans : shopOrderGoodsBeans1,this);
        lv_evaluation.setAdapter(releaseEvaluationAdapter);
        releaseEvaluationAdapter.setOnTextChangedListener(new ReleaseShopEvaluationAdapter.OnTextChangedListener() {
            @Override
            public void onTextChanged(int position, String s) {
                shopCommentJsons.get(position).setContent(s);
            }
        });
        releaseEvaluationAdapter.setOnRatingChangeListener(new ReleaseShopEvaluationAdapter.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int position, float rating) {
                // Ratings are floored to whole numbers and stored as text, so 4.5 stars becomes
                // "4" and 0.5 becomes "0".
                shopCommentJsons.get(position).setGoods_rank(String.valueOf((int)Math.floor(rating)));
            }
        });
    }

    @Override
    protected String getContent() {
        return "评价商品";
    }

    @OnClick({R.id.click_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_commit:
                alertDialogUtil.show();
                Map<String, Object> postMap=new HashMap<>();
                // order_id comes from the id intent extra. comment is the whole entry list
                // serialized by Gson, including items the user never touched, which keep score 5
                // and empty text.
                postMap.put("order_id",getIntent().getStringExtra("id"));
                postMap.put("comment",new Gson().toJson(shopCommentJsons));
                myPresenter.shopaddComment(postMap);
                break;
        }
    }

    /**
     * Progress is shown with alertDialogUtil instead, so these callbacks are empty.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object o) {
        // Results of any other type are ignored and the dialog stays shown. Only code "200" closes
        // the screen; any other code keeps the user here and shows the server's message.
        if(o instanceof BaseBean){
            alertDialogUtil.hide();
            BaseBean baseBean=(BaseBean)o;
            if(baseBean.getCode().equals("200")){
                finish();
                ToolUtil.showTip(baseBean.getMsg());
            }else {
                ToolUtil.showTip(baseBean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String message) {
        alertDialogUtil.hide();
        ToolUtil.showTip("网络链接超时");
    }
}
