/*
 * Shows a finished enrollment, built from a JoinBalaceBean.JoinBalace in the launching Intent,
 * with two exits: the course list or the main screen. The layout id and title come from
 * setLayoutId and getContent. initData writes to the @BindView fields, so it relies on them being
 * bound first.
 */
package com.velbevel.NetEducation.activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.MainActivity;
import com.velbevel.NetEducation.activity.personalcenter.MyCourseListActivity;
import com.velbevel.NetEducation.base.BaseActivty;
import com.velbevel.NetEducation.myretrofit.bean.JoinBalaceBean;
import com.velbevel.NetEducation.utils.AppManager;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.widght.ImageViewRoundOval;
import com.seition.cloud.pro.guxiao.R;

public class PaySuccessActivity extends BaseActivty {
  @BindView(R.id.iv_classimg)
  ImageViewRoundOval iv_classimg;
  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.tv_type)
  TextView tv_type;
  @BindView(R.id.tv_price)
  TextView tv_price;
  @BindView(R.id.tv_preferential)
  TextView tv_preferential;
  @BindView(R.id.tv_total)
  TextView tv_total;
  private JoinBalaceBean.JoinBalace joinBalace;

  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppManager.getInstance().addActivity(this);
  }

  protected int setLayoutId() {
    return R.layout.activity_payresult;
  }

  protected String getContent() {
    return "报名成功";
  }

  protected void initView() {
    super.initView();

  }

  @OnClick({R.id.click_view, R.id.click_back})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.click_view://查看
        OpenUtil.openActivity(PaySuccessActivity.this, MyCourseListActivity.class);
        break;
      case R.id.click_back://回首页
        Intent intent = new Intent(PaySuccessActivity.this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so
        // MainActivity becomes the only screen and Back cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        break;
    }
  }

  protected void initData() {
    super.initData();
    // If the "joinBalace" extra is missing, or courseInfo, joinInfo or type is null, the following
    // lines throw a NullPointerException.
    joinBalace = (JoinBalaceBean.JoinBalace) getIntent().getSerializableExtra("joinBalace");
    tv_title.setText(joinBalace.courseInfo.title);
    // Only the codes "1", "2" and "3" get a label; any other value leaves tv_type with whatever
    // text the layout gave it.
    if(joinBalace.courseInfo.type.equals("1")){
      tv_type.setText("点播课");
    }else if(joinBalace.courseInfo.type.equals("2")){
      tv_type.setText("直播课");
    }else if(joinBalace.courseInfo.type.equals("3")){
      tv_type.setText("线下课");
    }
    // The price is shown as received with no ¥ sign, while the total gets one; the discount comes
    // from joinInfo.coupon, so coupon "10" reads 已优惠10元.
    tv_price.setText(joinBalace.courseInfo.price);
    tv_preferential.setText("已优惠"+joinBalace.joinInfo.coupon+"元");
    tv_total.setText("¥"+joinBalace.joinInfo.money);
    iv_classimg.setType(ImageViewRoundOval.TYPE_ROUND);
    iv_classimg.setRoundRadius(15);
    Glide.with(mContext).load(joinBalace.courseInfo.imgUrl).into(iv_classimg);
  }
}
