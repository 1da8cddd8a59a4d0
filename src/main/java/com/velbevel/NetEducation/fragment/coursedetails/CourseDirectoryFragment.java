/*
 * Shows a course's table of contents as two linked lists and decides what happens when a section
 * is tapped. On creation it requests the catalogue for the course id. onSuccess parses the reply
 * into chapters, fills a horizontal chapter strip and a vertical section list, and routes each
 * section tap through a login check, FillPasswordDialog, and then either a purchase dialog or a
 * request for the section's details. The details reply comes back through the same onSuccess,
 * where course_type, saved at tap time, chooses between a web view, an event post, a live session
 * or a replay. A learning-record request is sent alongside each details request.
 */
package com.velbevel.NetEducation.fragment.coursedetails;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.velbevel.NetEducation.activity.course.JoinInfoActivity;
import com.velbevel.NetEducation.activity.course.X5WebViewActivity;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.adapter.Fg_CourseDirectory_Adapter;
import com.velbevel.NetEducation.adapter.Fg_CourseDirectory_H_Adapter;
import com.velbevel.NetEducation.base.BaseFragment;
import com.velbevel.NetEducation.dialog.Buy1Dialog;
import com.velbevel.NetEducation.dialog.BuyDialog;
import com.velbevel.NetEducation.dialog.FillPasswordDialog;
import com.velbevel.NetEducation.event.MainSendMoreEvent;
import com.velbevel.NetEducation.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.myretrofit.bean.CourseCatalogueBean;
import com.velbevel.NetEducation.myretrofit.bean.CourseCatalogueInfoBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.EmptyUtil;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.SharedPreferencesUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.fastsdk.GenseeLive;
import com.gensee.fastsdk.core.GSFastConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seition.cloud.pro.guxiao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CourseDirectoryFragment extends BaseFragment implements BaseView {

    /**
     * Vertical list of the selected chapter's sections; CourseDirectoryFragment_ViewBinding
     * assigns it from R.id.recyclerView.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Horizontal strip of chapter tabs, assigned from R.id.recyclerView1.
     */
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;

    /**
     * The presenter gets this fragment as its BaseView, and onSuccess below tells its results
     * apart by their runtime type.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Course id: sent with the catalogue request, as courseId when ordering, and as video_id in
     * the learning record.
     */
    private String id;
    /**
     * Course-level join flag passed to every section adapter; the per-section flag arrives
     * separately as isJoin1 in the click callback.
     */
    private String isjoin;
    /**
     * Type of the section last opened. It is written just before the details request and read when
     * the reply arrives, where "3" sends on-demand content to the web view. It starts empty, so a
     * reply that comes before any tap takes the event path.
     */
    private String course_type = "";
    /**
     * Replaced with a new instance each time the section list switches to another chapter.
     */
    private Fg_CourseDirectory_Adapter fg_courseDirectory_adapter;
    private Fg_CourseDirectory_H_Adapter fg_courseDirectory_h_adapter;

    /**
     * The fields are set directly on the instance. After the system recreates the fragment, id and
     * isjoin are restored from the saved bundle.
     */
    public static CourseDirectoryFragment getInstance(String id, String isjoin) {
        CourseDirectoryFragment fragment = new CourseDirectoryFragment();
        fragment.id = id;
        fragment.isjoin = isjoin;
        return fragment;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the factory is not called, so id and isjoin come back from the keys
        // written in onSaveInstanceState.
        if (savedInstanceState != null) {
            id = savedInstanceState.getString("id");
            isjoin = savedInstanceState.getString("isjoin");
        }
        // The catalogue request runs on every creation, including recreation once id is restored;
        // its reply is handled by the CourseCatalogueBean branch of onSuccess.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        myPresenter.coursecatalogue(params);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same keys that onCreate reads back.
        outState.putString("id", id);
        outState.putString("isjoin", isjoin);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_coursedirectory;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object result) {
        // The catalogue and details types are tested before the general BaseBean branch at the
        // end.
        if (result instanceof CourseCatalogueBean) {
            CourseCatalogueBean courseCatalogueBean = (CourseCatalogueBean) result;
            // Code "200" is success and "999" opens the login screen; any other code shows the
            // server's message.
            if (courseCatalogueBean.getCode().equals("200")) {

                // Starts empty, so if M.getDecodeData throws, Gson receives an empty string and
                // returns null for chapters.
                String catalogueJson = "";
                try {
                    catalogueJson = M.getDecodeData("YOUR_DECODE_KEY", courseCatalogueBean.getData());
                    Log.e("返回参数", catalogueJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                List<CourseCatalogueBean.CourseCatalogue> shownChapters = new ArrayList<>();
                List<CourseCatalogueBean.CourseCatalogue> chapters =
                        new Gson().fromJson(catalogueJson
                                , new TypeToken<List<CourseCatalogueBean.CourseCatalogue>>() {
                                }.getType());
                // New layout managers are attached on every successful catalogue reply, replacing
                // whatever the lists had before.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                recyclerView1.setLayoutManager(linearLayoutManager);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(linearLayoutManager1);
                linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
                //章节列表
                if (!EmptyUtil.isEmpty(chapters) && !EmptyUtil.isEmpty(chapters.get(0).chapterTitle)) {
                    for (int i = 0; i < chapters.size(); i++) {
                        if (!EmptyUtil.isEmpty(chapters.get(i).section)) {
                            if (chapters.get(i).section.size() > 0) {
                                // Chapters with no sections are dropped, so every tab has a list
                                // to show. Tab positions in the click handler index this filtered
                                // list, not chapters.
                                shownChapters.add(chapters.get(i));//去除没有子列表的目录
                            }
                        }
                    }
                    // Example: chapters A with 2 sections, B with 0 and C with 1 give
                    // shownChapters [A, C], so tab 1 shows C's sections.
                    fg_courseDirectory_h_adapter = new Fg_CourseDirectory_H_Adapter(shownChapters, getActivity());
                    // Tab 0 is preselected to match the section list, which is first filled from
                    // shownChapters.get(0) further down.
                    fg_courseDirectory_h_adapter.setSelect_position(0);
                    recyclerView1.setAdapter(fg_courseDirectory_h_adapter);
                    fg_courseDirectory_h_adapter.setItemClickListener(new Fg_CourseDirectory_H_Adapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            fg_courseDirectory_h_adapter.setSelect_position(position);
                            fg_courseDirectory_h_adapter.notifyDataSetChanged();
                            fg_courseDirectory_adapter = new Fg_CourseDirectory_Adapter(shownChapters.get(position).section, isjoin, getActivity());
                            recyclerView.setAdapter(fg_courseDirectory_adapter);
                            fg_courseDirectory_adapter.setItemClickListener(new Fg_CourseDirectory_Adapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(String section_id, String section_type, String type, String isJoin1, String price1) {
                                    // false is passed as the default, so a user with no stored
                                    // login flag is sent to the login screen.
                                    if (!((boolean) SharedPreferencesUtil.getData("isLogin", false))) {
                                        OpenUtil.openLoginActivity(getActivity(), LoginActivity.class);
                                    } else {
                                        // The buy-or-open decision runs in the callback given to
                                        // FillPasswordDialog together with the section's type, so
                                        // nothing further happens until that dialog invokes it.
                                        FillPasswordDialog fillPasswordDialog = new FillPasswordDialog(getContext(), type, () -> {
                                            // Empty isJoin1 means this section is not ordered. A
                                            // non-empty price other than "0" offers BuyDialog and
                                            // an empty price offers Buy1Dialog. A price of "0"
                                            // opens the section, as in the first chapter's listener.
                                            if (EmptyUtil.isEmpty(isJoin1) && !"0".equals(price1)) {//判断是否没下单课时（未下单）
                                                if (!EmptyUtil.isEmpty(price1)) {
                                                    if (!price1.equals("0")) {
                                                        // BuyDialog offers two paths: OnBuy orders the whole
                                                        // course, passing courseId only, and OnBuy1 orders
                                                        // just this section, passing courseId and sectionId.
                                                        BuyDialog buyDialog = new BuyDialog(getActivity(), R.style.CustomDialog);
                                                        buyDialog.setmOnBuyListener(new BuyDialog.OnBuyListener() {
                                                            @Override
                                                            public void OnBuy(View v) {//下单课程
                                                                Intent intent = new Intent(getActivity(), JoinInfoActivity.class);
                                                                intent.putExtra("courseId", id);
                                                                startActivity(intent);
                                                            }
                                                        });
                                                        buyDialog.setmOnBuy1Listener(new BuyDialog.OnBuy1Listener() {
                                                            @Override
                                                            public void OnBuy1(View v) {//下单课时
                                                                Intent intent = new Intent(getActivity(), JoinInfoActivity.class);
                                                                intent.putExtra("courseId", id);
                                                                intent.putExtra("sectionId", section_id);
                                                                startActivity(intent);
                                                            }
                                                        });
                                                        buyDialog.show();
                                                    }
                                                } else {
                                                    // Reached when the section is not ordered and price1
                                                    // is empty; the only option offered is ordering the
                                                    // whole course.
                                                    Buy1Dialog buy1Dialog = new Buy1Dialog(getActivity(), R.style.CustomDialog);
                                                    buy1Dialog.setmOnConfirmListener(new Buy1Dialog.OnConfirmListener() {
                                                        @Override
                                                        public void onConfirm(View v) {
                                                            Intent intent = new Intent(getActivity(), JoinInfoActivity.class);
                                                            intent.putExtra("courseId", id);
                                                            startActivity(intent);
                                                        }
                                                    });
                                                    buy1Dialog.show();
                                                }
                                            } else {//进入课时
                                                // Stored before the request so that the details
                                                // branch of onSuccess can route the reply by section
                                                // type.
                                                course_type = section_type;
                                                Map<String, Object> params = new HashMap<>();
                                                params.put("id", section_id);
                                                // Section type "4" asks for details with type "2",
                                                // and every other section type uses "1". Example:
                                                // section_type "4" sends {id: section_id, type:
                                                // "2"}.
                                                if (section_type.equals("4")) {
                                                    params.put("type", "2");
                                                } else {
                                                    params.put("type", "1");
                                                }
                                                myPresenter.coursecatalogueInfo(params);
                                                //添加学习记录
                                                Map<String, Object> params1 = new HashMap<>();
                                                // The learning record is sent right after the
                                                // details request without waiting for its reply. It
                                                // pairs the course id, sent as video_id, with the
                                                // section id and type.
                                                params1.put("video_id", id);
                                                params1.put("section_id", section_id);
                                                params1.put("section_type", section_type);
                                                myPresenter.useraddLearn(params1);
                                            }
                                        });
                                        fillPasswordDialog.show();
                                    }
                                }
                            });
                        }
                    });
                }
                //课时列表
                if (!EmptyUtil.isEmpty(shownChapters) && !EmptyUtil.isEmpty(shownChapters.get(0).section)) {
                    // The initial section list is the first shown chapter, which matches tab 0
                    // being preselected above.
                    fg_courseDirectory_adapter = new Fg_CourseDirectory_Adapter(shownChapters.get(0).section, isjoin, getActivity());
                    recyclerView.setAdapter(fg_courseDirectory_adapter);
                    fg_courseDirectory_adapter.setItemClickListener(new Fg_CourseDirectory_Adapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(String section_id, String section_type, String type, String isJoin1, String price1) {
                            if (!((boolean) SharedPreferencesUtil.getData("isLogin", false))) {
                                OpenUtil.openLoginActivity(getActivity(), LoginActivity.class);
                            } else {
                                FillPasswordDialog fillPasswordDialog = new FillPasswordDialog(getContext(), type, () -> {
                                    // Order of checks: an unordered section with an empty price1
                                    // offers Buy1Dialog, and an unordered section with any price
                                    // other than "0" offers BuyDialog; both return. An ordered
                                    // section, or an unordered one priced "0", falls through and
                                    // opens.
                                    if (EmptyUtil.isEmpty(isJoin1)) {//判断是否没下单课时
                                        if (EmptyUtil.isEmpty(price1)) {
                                            Buy1Dialog buy1Dialog = new Buy1Dialog(getActivity(), R.style.CustomDialog);
                                            buy1Dialog.setmOnConfirmListener(new Buy1Dialog.OnConfirmListener() {
                                                @Override
                                                public void onConfirm(View v) {
                                                    Intent intent = new Intent(getActivity(), JoinInfoActivity.class);
                                                    intent.putExtra("courseId", id);
                                                    startActivity(intent);
                                                }
                                            });
                                            buy1Dialog.show();
                                            return;
                                        }
                                        if (!price1.equals("0")) {
                                            BuyDialog buyDialog = new BuyDialog(getActivity(), R.style.CustomDialog);
                                            buyDialog.setmOnBuyListener(new BuyDialog.OnBuyListener() {
                                                @Override
                                                public void OnBuy(View v) {//下单课程
                                                    Intent intent = new Intent(getActivity(), JoinInfoActivity.class);
                                                    intent.putExtra("courseId", id);
                                                    startActivity(intent);
                                                }
                                            });
                                            buyDialog.setmOnBuy1Listener(new BuyDialog.OnBuy1Listener() {
                                                @Override
                                                public void OnBuy1(View v) {//下单课时
                                                    Intent intent = new Intent(getActivity(), JoinInfoActivity.class);
                                                    intent.putExtra("courseId", id);
                                                    intent.putExtra("sectionId", section_id);
                                                    startActivity(intent);
                                                }
                                            });
                                            buyDialog.show();
                                            return;
                                        }
                                    }
                                    //进入课时
                                    course_type = section_type;
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("id", section_id);
                                    if (section_type.equals("4")) {
                                        params.put("type", "2");
                                    } else {
                                        params.put("type", "1");
                                    }
                                    myPresenter.coursecatalogueInfo(params);
                                    //添加学习记录
                                    Map<String, Object> params1 = new HashMap<>();
                                    params1.put("video_id", id);
                                    params1.put("section_id", section_id);
                                    params1.put("section_type", section_type);
                                    myPresenter.useraddLearn(params1);
                                });
                                fillPasswordDialog.show();
                            }
                        }
                    });
                }
            } else if (courseCatalogueBean.getCode().equals("999")) {
                // With code 999 the login screen opens; the stored login flag is left as it is
                // here.
                OpenUtil.openLoginActivity(getActivity(), LoginActivity.class);
            } else {
                ToolUtil.showTip(courseCatalogueBean.getMsg());
            }
        } else if (result instanceof CourseCatalogueInfoBean) {
            // Reply to a details request made from one of the section listeners above.
            if (((CourseCatalogueInfoBean) result).getCode().equals("200")) {
                String infoJson = "";
                try {
                    // Parsing and routing share one try block, so any exception thrown here, for
                    // example from a missing nested field, ends the handling with only a printed
                    // stack trace.
                    infoJson = M.getDecodeData("YOUR_DECODE_KEY", ((CourseCatalogueInfoBean) result).getData());
                    CourseCatalogueInfoBean.CourseCatalogueInfo info =
                            new Gson().fromJson(infoJson, CourseCatalogueInfoBean.CourseCatalogueInfo.class);
                    // A null parse result stops here with nothing shown.
                    if (EmptyUtil.isEmpty(info)) {
                        return;
                    }
                    // On-demand content comes first: when demandInfo is present, liveInfo is never
                    // read.
                    if (!EmptyUtil.isEmpty(info.demandInfo)) {
                        // course_type "3" opens the URL in X5WebViewActivity. Any other value,
                        // including the initial empty one, posts the URL in a MainSendMoreEvent
                        // instead.
                        if (course_type.equals("3")) {
                            Intent intent = new Intent(getActivity(), X5WebViewActivity.class);
                            intent.putExtra("url", info.demandInfo.url);
                            startActivity(intent);
                        } else {
                            EventBus.getDefault().post(new MainSendMoreEvent("点播课", info.demandInfo.url));
                        }
                        return;
                    }
                    // Live states: "1" shows a not-started tip, "2" joins the live session, "3"
                    // does nothing and "4" opens a replay. Any other value is ignored because
                    // there is no default case, and a null liveInfo or state throws into the catch
                    // below.
                    switch (info.liveInfo.state) {
                        case "1":
                            ToolUtil.showTip("直播暂未开始");
                            break;
                        case "2":
                            InitParam initParam = new InitParam();
                            // Only the host part of the domain URL is passed; its scheme and path
                            // are dropped.
                            initParam.setDomain(Uri.parse(info.liveInfo.domain).getHost());
                            initParam.setLoginAccount(info.liveInfo.account);
                            initParam.setLoginPwd(info.liveInfo.pwd);
                            initParam.setJoinPwd(info.liveInfo.join_pwd);
                            initParam.setNickName(info.liveInfo.nickname);
                            initParam.setNumber(info.liveInfo.number);
                            initParam.setServiceType(ServiceType.TRAINING);
                            // The same pwd value is set both as the login password and through
                            // setK.
                            initParam.setK(info.liveInfo.pwd);
                            GSFastConfig config = new GSFastConfig();
                            // Joins as a viewer only, with publishing turned off and screen mode
                            // 0.
                            config.setPublish(false);
                            config.setWatchScreenMode(0);
                            GenseeLive.startLive(getActivity(), config, initParam);
                            break;
                        case "3":
                            break;
                        case "4":
                            //回放逻辑
                            if (!EmptyUtil.isEmpty(info.liveInfo.livePlayback)) {
                                InitParam initParam1 = new InitParam();
                                initParam1.setDomain(
                                        Uri.parse(info.liveInfo.livePlayback.url)
                                                .getHost());
                                initParam1.setNickName(
                                        info.liveInfo.livePlayback.id);
                                initParam1
                                        .setLiveId(info.liveInfo.livePlayback.id);
                                initParam1
                                        .setNumber(info.liveInfo.livePlayback.number);
                                initParam1.setServiceType(ServiceType.TRAINING);
                                initParam1
                                        .setK(info.liveInfo.livePlayback.token);
                                initParam1
                                        .setVodPwd(info.liveInfo.livePlayback.token);
                                GenseeLive.startVod(getActivity(), initParam1);
                            } else {
                                ToolUtil.showTip("暂无可回放数据");
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // When the details request fails, the result is read as a BaseBean for its code
                // and message.
                BaseBean infoBean = (BaseBean) result;
                if (infoBean.getCode().equals("999")) {
                    OpenUtil.openLoginActivity(getActivity(), LoginActivity.class);
                } else {
                    ToolUtil.showTip(infoBean.getMsg());
                }
            }
        } else if (result instanceof BaseBean) {
            // Only code 999 acts here: it clears the stored login flag, then opens the login
            // screen. Any other code, success or not, is ignored.
            if (!((BaseBean) result).getCode().equals("200") && ((BaseBean) result).getCode().equals("999")) {
                SharedPreferencesUtil.putData("isLogin", false);
                OpenUtil.openLoginActivity(getActivity(), LoginActivity.class);
            }
        }
    }

    /**
     * Request failures are ignored, and the lists keep whatever they were last showing.
     */
    @Override
    public void onFailed(String error) {

    }
}
