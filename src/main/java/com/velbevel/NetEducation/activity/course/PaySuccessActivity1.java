/*
 * Shows a finished enrollment from a JoinInfoBean.JoinInfo, using the same layout, title and exits
 * as PaySuccessActivity. Every amount on the screen is derived from courseInfo.price. The data
 * comes from the Intent extra named "joinBalace", read in initData after the views are bound.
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
import com.velbevel.NetEducation.myretrofit.bean.JoinInfoBean;
import com.velbevel.NetEducation.utils.AppManager;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.widght.ImageViewRoundOval;
import com.seition.cloud.pro.guxiao.R;

public class PaySuccessActivity1 extends BaseActivty {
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
  private JoinInfoBean.JoinInfo joinInfo;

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
        OpenUtil.openActivity(PaySuccessActivity1.this, MyCourseListActivity.class);
        break;
      case R.id.click_back://回首页
        Intent intent = new Intent(PaySuccessActivity1.this, MainActivity.class);
        // The two flags together clear the whole current task, so MainActivity starts as the only
        // activity and Back does not come back to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        break;
    }
  }

  protected void initData() {
    super.initData();
    // The extra is cast to JoinInfoBean.JoinInfo, so the sender must store that type under this
    // key; a missing extra or a null courseInfo makes the next lines throw.
    joinInfo = (JoinInfoBean.JoinInfo) getIntent().getSerializableExtra("joinBalace");
    tv_title.setText(joinInfo.courseInfo.title);
    // Unknown type codes, anything but "1", "2" or "3", leave tv_type unchanged; a null type
    // throws.
    if(joinInfo.courseInfo.type.equals("1")){
      tv_type.setText("点播课");
    }else if(joinInfo.courseInfo.type.equals("2")){
      tv_type.setText("直播课");
    }else if(joinInfo.courseInfo.type.equals("3")){
      tv_type.setText("线下课");
    }
    // All three amounts hang on courseInfo.price: price "99" gives ¥99, then (已优惠99元), and the
    // total is always ¥0.
    tv_price.setText("¥" + joinInfo.courseInfo.price);
    tv_preferential.setText("(已优惠" + joinInfo.courseInfo.price + "元)");
    tv_total.setText("¥0");
    iv_classimg.setType(ImageViewRoundOval.TYPE_ROUND);
    iv_classimg.setRoundRadius(15);
    Glide.with(mContext).load(joinInfo.courseInfo.imgUrl).into(iv_classimg);
  }
}
