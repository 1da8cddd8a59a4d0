/*
 * Sends every server call through one Retrofit interface and hands the parsed reply to a BaseView.
 * Each public method only names its module/action path and its bean class. post drops null fields,
 * shows the loading state and enqueues the form POST. Back on the main thread it hides loading,
 * then calls onSuccess with a Gson-parsed bean or onFailed with a message. The OkHttp client, its
 * host-keyed cookie store and the Retrofit Api are static, so every presenter shares one session,
 * and the Api is rebuilt whenever Constant.Base_Url changes.
 */
package com.velbevel.NetEducation.myretrofit.present;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.myretrofit.bean.BalanceRecordBean;
import com.velbevel.NetEducation.myretrofit.bean.CourseCatalogueBean;
import com.velbevel.NetEducation.myretrofit.bean.CourseCatalogueInfoBean;
import com.velbevel.NetEducation.myretrofit.bean.CourseDetailBean;
import com.velbevel.NetEducation.myretrofit.bean.CourseJudgelistBean;
import com.velbevel.NetEducation.myretrofit.bean.ExtendGetQRCodeBean;
import com.velbevel.NetEducation.myretrofit.bean.ExtendMyExtendBean;
import com.velbevel.NetEducation.myretrofit.bean.ExtendMyExtendListBean;
import com.velbevel.NetEducation.myretrofit.bean.ExtendMyExtendOrderBean;
import com.velbevel.NetEducation.myretrofit.bean.HomeConfigureBean;
import com.velbevel.NetEducation.myretrofit.bean.HomeOrganizationListBean;
import com.velbevel.NetEducation.myretrofit.bean.HomeUpgradeBean;
import com.velbevel.NetEducation.myretrofit.bean.JoinBalaceBean;
import com.velbevel.NetEducation.myretrofit.bean.JoinInfoBean;
import com.velbevel.NetEducation.myretrofit.bean.LoginBean;
import com.velbevel.NetEducation.myretrofit.bean.OrderDetailBean;
import com.velbevel.NetEducation.myretrofit.bean.OrderListBean;
import com.velbevel.NetEducation.myretrofit.bean.SchoolDetailBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopAddAddressBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopAddCartBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopAddOrderBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopAlipayBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopBalaceBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopCartListBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopCommentListBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopCouponListBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopGetAddressListBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopGoodsInfoBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopGoodsListBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopGoodsSpecPriceBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopHomeBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopMyShopCouponListBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopOrderInfoBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopOrderListBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopReadyOrderBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopWxpayBean;
import com.velbevel.NetEducation.myretrofit.bean.TeacherDetailBean;
import com.velbevel.NetEducation.myretrofit.bean.UserBalanceBean;
import com.velbevel.NetEducation.myretrofit.bean.UserCollectListBean;
import com.velbevel.NetEducation.myretrofit.bean.UserCommentListBean;
import com.velbevel.NetEducation.myretrofit.bean.UserCouponListBean;
import com.velbevel.NetEducation.myretrofit.bean.UserFollowListBean;
import com.velbevel.NetEducation.myretrofit.bean.UserInfomationBean;
import com.velbevel.NetEducation.myretrofit.bean.UserLearnListBean;
import com.velbevel.NetEducation.myretrofit.bean.UserMyCourseBean;
import com.velbevel.NetEducation.myretrofit.view.BaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * One method per server call. Each posts its map as form fields to Constant.Base_Url + "/module/action",
 * parses the reply into its bean and hands it to the view's onSuccess on the main thread, or the error
 * text to onFailed. The login session is a cookie, kept for every presenter.
 */
public class MyPresenter {
    /**
     * One generic endpoint serves every call: module and action fill the two path segments, and
     * fields go out as a form-urlencoded body. The reply is read as a raw JsonObject, so post can
     * choose the bean class per call without one Api method per type.
     */
    interface Api {
        @FormUrlEncoded
        @POST("{module}/{action}")
        Call<JsonObject> post(@Path("module") String module, @Path("action") String action, @FieldMap Map<String, Object> fields);
    }

    /**
     * Cookies per host name. The map is static, so cookies stored from a login through any
     * presenter are sent by all of them. It is guarded by its own monitor because OkHttp calls the
     * jar from its worker threads.
     */
    private static final Map<String, List<Cookie>> cookies = new HashMap<>();
    private static final OkHttpClient client = new OkHttpClient.Builder().cookieJar(new CookieJar() {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> list) {
            synchronized (cookies) {
                // The host's list is replaced, not merged: after a reply that sets only cookie A,
                // a cookie B stored earlier for that host is no longer sent. OkHttp calls this
                // only for replies that carry cookies, so a reply without Set-Cookie leaves the
                // stored ones as they are.
                cookies.put(url.host(), new ArrayList<>(list));
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            synchronized (cookies) {
                List<Cookie> list = cookies.get(url.host());
                // An unknown host gets an empty list rather than null. The jar does no expiry or
                // path matching of its own, so every stored cookie for the host goes with each
                // request.
                return list == null ? new ArrayList<Cookie>() : list;
            }
        }
    }).build();
    /**
     * The base URL the current api was built for, compared with Constant.Base_Url on every call to
     * spot a change.
     */
    private static String apiUrl;
    private static Api api;
    /**
     * A Handler on the main looper. Retrofit's callbacks are posted through it so the view methods
     * run on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The screen that receives the loading, success and failure calls. It is held for the
     * presenter's whole lifetime.
     */
    private final BaseView view;

    public MyPresenter(BaseView view) {
        this.view = view;
    }

    /**
     * Builds the Api lazily and reuses it while Constant.Base_Url stays the same. Being static
     * synchronized, two threads calling at once build it only once.
     */
    private static synchronized Api api() {
        // If Base_Url changes between two calls, the second call sees apiUrl differ and builds a
        // fresh Api on the same client, so cookies, keyed by host, are kept.
        if (api == null || !Constant.Base_Url.equals(apiUrl)) {
            apiUrl = Constant.Base_Url;
            // The "/" is appended because Retrofit requires a base URL that ends in a slash. The
            // relative "{module}/{action}" then resolves under it, e.g. Base_Url + "/shop/home".
            api = new Retrofit.Builder().baseUrl(apiUrl + "/").client(client)
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // Posting every callback to the main looper puts onResponse and
                            // onFailure, and with them each view call in post, on the UI thread.
                            mainHandler.post(command);
                        }
                    })
                    .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
        }
        return api;
    }

    /**
     * Shared body of every public call; it returns at once, and the result arrives later on the
     * main thread. The path must be "module/action": with no "/" parts[1] does not exist and the
     * call throws before anything is sent, and any third segment is dropped.
     */
    private void post(String path, Map<String, ?> map, final Class<? extends BaseBean> beanClass) {
        // e.g. "user/balance" gives parts {"user", "balance"}.
        String[] parts = path.split("/");
        Map<String, Object> fields = new HashMap<>();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            // Null values are skipped because Retrofit's @FieldMap rejects a map that holds a null
            // value. A caller can leave an optional key set to null and it is simply not sent,
            // while the caller's own map is not changed.
            if (entry.getValue() != null) {
                fields.put(entry.getKey(), entry.getValue());
            }
        }
        // showLoading comes before enqueue, and both callback paths call hideLoading before
        // reporting, so each sent call gets one show and one hide.
        view.showLoading();
        api().post(parts[0], parts[1], fields).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                view.hideLoading();
                // Retrofit gives a null body for a non-2xx status, so e.g. a 500 reply is reported
                // as "HTTP 500" and its error body is not read.
                if (response.body() == null) {
                    view.onFailed("HTTP " + response.code());
                } else {
                    // The JsonObject is mapped onto the bean class by a new Gson each time; keys
                    // without a field are ignored, and fields without a key stay null. Any 2xx
                    // reply with a body lands here whatever it reports inside, so an outcome
                    // carried in the JSON must be checked by the view.
                    view.onSuccess(new Gson().fromJson(response.body(), beanClass));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                view.hideLoading();
                // Network errors, timeouts and bodies that are not a JSON object end here.
                // String.valueOf turns a null message into the text "null" instead of throwing.
                view.onFailed(String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * The map's keys become the form field names as they are; the reply is parsed as a plain
     * BaseBean.
     */
    public void addSchoolCollection(Map<String, Object> map) {
        post("user/addSchoolCollection", map, BaseBean.class);
    }

    public void addTeacherCollection(Map<String, Object> map) {
        post("user/addTeacherCollection", map, BaseBean.class);
    }

    public void authorityforgetPwd(Map<String, Object> map) {
        post("authority/forgetPwd", map, BaseBean.class);
    }

    public void authoritygetcode(Map<String, Object> map) {
        post("authority/getcode", map, BaseBean.class);
    }

    /**
     * Takes Map<String, ?> so a map of any value type can be passed, and post accepts it
     * unchanged.
     */
    public void authorityinfomation(Map<String, ?> map) {
        post("authority/infomation", map, UserInfomationBean.class);
    }

    /**
     * If the login reply sets cookies, the static jar stores them for the host, and every later
     * call from any presenter sends them.
     */
    public void authoritylogin(Map<String, Object> map) {
        post("authority/login", map, LoginBean.class);
    }

    public void authoritylogout(Map<String, Object> map) {
        post("authority/logout", map, BaseBean.class);
    }

    public void authoritymodifyPwd(Map<String, Object> map) {
        post("authority/modifyPwd", map, BaseBean.class);
    }

    public void authorityregister(Map<String, Object> map) {
        post("authority/register", map, BaseBean.class);
    }

    public void authoritysetpaypwd(Map<String, Object> map) {
        post("authority/setpaypwd", map, BaseBean.class);
    }

    public void balanceRecord(Map<String, Object> map) {
        post("user/balanceRecord", map, BalanceRecordBean.class);
    }

    public void coursecatalogue(Map<String, Object> map) {
        post("course/catalogue", map, CourseCatalogueBean.class);
    }

    public void coursecatalogueInfo(Map<String, Object> map) {
        post("course/catalogueInfo", map, CourseCatalogueInfoBean.class);
    }

    /**
     * Parsed as a plain BaseBean, so onSuccess gets no fields beyond BaseBean's own. The same
     * holds for every call below that passes BaseBean.class.
     */
    public void coursecategory(Map<String, Object> map) {
        post("course/category", map, BaseBean.class);
    }

    public void coursedetail(Map<String, Object> map) {
        post("course/detail", map, CourseDetailBean.class);
    }

    public void coursejudgelist(Map<String, Object> map) {
        post("course/judgelist", map, CourseJudgelistBean.class);
    }

    public void delSchoolCollection(Map<String, Object> map) {
        post("user/delSchoolCollection", map, BaseBean.class);
    }

    public void delTeacherCollection(Map<String, Object> map) {
        post("user/delTeacherCollection", map, BaseBean.class);
    }

    /**
     * Copies the map into a HashMap<String, Object> first. post then copies the non-null entries
     * again, so the caller's map is left as it was.
     */
    public void extendgetQRCode(Map<String, ?> map) {
        post("extend/getQRCode", new HashMap<String, Object>(map), ExtendGetQRCodeBean.class);
    }

    public void extendmyExtend(Map<String, Object> map) {
        post("extend/myExtend", map, ExtendMyExtendBean.class);
    }

    public void extendmyExtendList(Map<String, Object> map) {
        post("extend/myExtendList", map, ExtendMyExtendListBean.class);
    }

    public void extendmyExtendOrder(Map<String, Object> map) {
        post("extend/myExtendOrder", map, ExtendMyExtendOrderBean.class);
    }

    /**
     * Like authorityinfomation, it takes Map<String, ?> and passes it straight on.
     */
    public void homeconfigure(Map<String, ?> map) {
        post("home/configure", map, HomeConfigureBean.class);
    }

    /**
     * Shares ShopCouponListBean with shop/couponList, so both replies are read through the same
     * coupon fields.
     */
    public void homecouponList(Map<String, Object> map) {
        post("home/couponList", map, ShopCouponListBean.class);
    }

    public void homeorganizationList(Map<String, Object> map) {
        post("home/organizationList", map, HomeOrganizationListBean.class);
    }

    public void homeupgrade(Map<String, Object> map) {
        post("home/upgrade", map, HomeUpgradeBean.class);
    }

    /**
     * join/alipay, shop/alipay and user/rechargeAlipay all parse into ShopAlipayBean, so each
     * reply is read through the same alipay field.
     */
    public void joinalipay(Map<String, Object> map) {
        post("join/alipay", map, ShopAlipayBean.class);
    }

    public void joinbalace(Map<String, Object> map) {
        post("join/balace", map, JoinBalaceBean.class);
    }

    public void joininfo(Map<String, Object> map) {
        post("join/info", map, JoinInfoBean.class);
    }

    /**
     * join/wxpay, shop/wxpay and user/rechargeWxpay all parse into ShopWxpayBean, so each reply is
     * read through the same seven fields.
     */
    public void joinwxpay(Map<String, Object> map) {
        post("join/wxpay", map, ShopWxpayBean.class);
    }

    public void orderdetail(Map<String, Object> map) {
        post("order/detail", map, OrderDetailBean.class);
    }

    public void orderlist(Map<String, Object> map) {
        post("order/list", map, OrderListBean.class);
    }

    public void orderoperate(Map<String, Object> map) {
        post("order/operate", map, BaseBean.class);
    }

    public void schooldetail(Map<String, Object> map) {
        post("school/detail", map, SchoolDetailBean.class);
    }

    public void schoolcommentList(Map<String, Object> map) {
        post("school/commentList", map, BaseBean.class);
    }

    public void schoolcourseList(Map<String, Object> map) {
        post("school/courseList", map, BaseBean.class);
    }

    /**
     * The school's teacher list is parsed as a plain BaseBean, not as TeacherDetailBean.
     */
    public void schoolteacherList(Map<String, Object> map) {
        post("school/teacherList", map, BaseBean.class);
    }

    public void shopaddAddress(Map<String, Object> map) {
        post("shop/addAddress", map, ShopAddAddressBean.class);
    }

    /**
     * ShopAddCartBean declares nothing of its own, so this reply offers only BaseBean's fields.
     */
    public void shopaddCart(Map<String, Object> map) {
        post("shop/addCart", map, ShopAddCartBean.class);
    }

    public void shopaddComment(Map<String, Object> map) {
        post("shop/addComment", map, BaseBean.class);
    }

    public void shopaddOrder(Map<String, Object> map) {
        post("shop/addOrder", map, ShopAddOrderBean.class);
    }

    public void shopalipay(Map<String, Object> map) {
        post("shop/alipay", map, ShopAlipayBean.class);
    }

    /**
     * The path keeps the spelling "balace", the same as join/balace; the form is sent to exactly
     * this action.
     */
    public void shopbalace(Map<String, Object> map) {
        post("shop/balace", map, ShopBalaceBean.class);
    }

    public void shopcancelOrder(Map<String, Object> map) {
        post("shop/cancelOrder", map, BaseBean.class);
    }

    public void shopcancelReturnOrder(Map<String, Object> map) {
        post("shop/cancelReturnOrder", map, BaseBean.class);
    }

    public void shopcartList(Map<String, Object> map) {
        post("shop/cartList", map, ShopCartListBean.class);
    }

    public void shopcommentList(Map<String, Object> map) {
        post("shop/commentList", map, ShopCommentListBean.class);
    }

    public void shopcouponList(Map<String, Object> map) {
        post("shop/couponList", map, ShopCouponListBean.class);
    }

    public void shopdeleteCart(Map<String, Object> map) {
        post("shop/deleteCart", map, BaseBean.class);
    }

    public void shopdelOrder(Map<String, Object> map) {
        post("shop/delOrder", map, BaseBean.class);
    }

    public void shopgetAddressList(Map<String, Object> map) {
        post("shop/getAddressList", map, ShopGetAddressListBean.class);
    }

    public void shopgoodsInfo(Map<String, Object> map) {
        post("shop/goodsInfo", map, ShopGoodsInfoBean.class);
    }

    public void shopgoodsList(Map<String, Object> map) {
        post("shop/goodsList", map, ShopGoodsListBean.class);
    }

    /**
     * The reply gives spec rows and a sku map; the SpecValueBean status it holds is what a screen
     * sets while the user chooses values.
     */
    public void shopGoodsSpecPrice(Map<String, Object> map) {
        post("shop/goodsSpecPrice", map, ShopGoodsSpecPriceBean.class);
    }

    public void shophome(Map<String, Object> map) {
        post("shop/home", map, ShopHomeBean.class);
    }

    public void shopmyShopCouponList(Map<String, Object> map) {
        post("shop/myShopCouponList", map, ShopMyShopCouponListBean.class);
    }

    /**
     * ShopOrderInfoBean extends OrderDetailBean, not BaseBean directly; it is accepted here
     * through that chain.
     */
    public void shoporderInfo(Map<String, Object> map) {
        post("shop/orderInfo", map, ShopOrderInfoBean.class);
    }

    /**
     * Order rows come as ShopOrderList, whose goods rows extend the order-detail goods row and
     * keep its fields.
     */
    public void shoporderList(Map<String, Object> map) {
        post("shop/orderList", map, ShopOrderListBean.class);
    }

    public void shopreadyOrder(Map<String, Object> map) {
        post("shop/readyOrder", map, ShopReadyOrderBean.class);
    }

    public void shopreceiveOrder(Map<String, Object> map) {
        post("shop/receiveOrder", map, BaseBean.class);
    }

    public void shopreturnOrder(Map<String, Object> map) {
        post("shop/returnOrder", map, BaseBean.class);
    }

    public void shopwxpay(Map<String, Object> map) {
        post("shop/wxpay", map, ShopWxpayBean.class);
    }

    public void teacherdetail(Map<String, Object> map) {
        post("teacher/detail", map, TeacherDetailBean.class);
    }

    public void teachercommentList(Map<String, Object> map) {
        post("teacher/commentList", map, BaseBean.class);
    }

    public void teachercourseList(Map<String, Object> map) {
        post("teacher/courseList", map, BaseBean.class);
    }

    public void useraddLearn(Map<String, Object> map) {
        post("user/addLearn", map, BaseBean.class);
    }

    public void userapplyWithdrawal(Map<String, Object> map) {
        post("user/applyWithdrawal", map, BaseBean.class);
    }

    public void userbalance(Map<String, Object> map) {
        post("user/balance", map, UserBalanceBean.class);
    }

    public void usercheckPwd(Map<String, Object> map) {
        post("user/checkPwd", map, BaseBean.class);
    }

    /**
     * UserCollectListBean declares no fields of its own; its rows have the shape of
     * UserMyCourseBean.MyCourse.
     */
    public void usercollectList(Map<String, Object> map) {
        post("user/collectList", map, UserCollectListBean.class);
    }

    public void usercommentList(Map<String, Object> map) {
        post("user/commentList", map, UserCommentListBean.class);
    }

    public void usercouponList(Map<String, Object> map) {
        post("user/couponList", map, UserCouponListBean.class);
    }

    public void userfeedback(Map<String, Object> map) {
        post("user/feedback", map, BaseBean.class);
    }

    public void userfollowList(Map<String, Object> map) {
        post("user/followList", map, UserFollowListBean.class);
    }

    public void usergetCoupon(Map<String, Object> map) {
        post("user/getCoupon", map, BaseBean.class);
    }

    public void userlearnList(Map<String, Object> map) {
        post("user/learnList", map, UserLearnListBean.class);
    }

    public void usermyCourse(Map<String, Object> map) {
        post("user/myCourse", map, UserMyCourseBean.class);
    }

    /**
     * Recharging through Alipay reuses ShopAlipayBean, like the shop and join payments.
     */
    public void userrechargeAlipay(Map<String, Object> map) {
        post("user/rechargeAlipay", map, ShopAlipayBean.class);
    }

    public void userrechargeConfig(Map<String, Object> map) {
        post("user/rechargeConfig", map, BaseBean.class);
    }

    /**
     * Recharging through WeChat reuses ShopWxpayBean, like the shop and join payments.
     */
    public void userrechargeWxpay(Map<String, Object> map) {
        post("user/rechargeWxpay", map, ShopWxpayBean.class);
    }
}
