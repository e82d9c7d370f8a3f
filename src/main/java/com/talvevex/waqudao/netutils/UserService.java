/*
 * Declares the backend calls that RetrofitUtils turns into its two services. A screen picks
 * getService() or getPubService(), calls a method here and enqueues the returned Call. A Call runs
 * only once; clone() gives a copy for a repeat. Most methods are URL-encoded form posts whose
 * @Field values, or each entry of a @FieldMap, make up the body. The rest post an empty body,
 * multipart data, or to an address the caller gives. Gson turns each reply into the declared bean,
 * an HttpResult wrapper or a bare JsonObject.
 */
package com.talvevex.waqudao.netutils;

import com.google.gson.JsonObject;
import com.hyphenate.easeui.http.ChatTopDateBean;
import com.talvevex.waqudao.bean.AddAdressBean;
import com.talvevex.waqudao.bean.AddFriendsGropBean;
import com.talvevex.waqudao.bean.AdTaskZanBean;
import com.talvevex.waqudao.bean.AssessInfo;
import com.talvevex.waqudao.bean.AttentionBean;
import com.talvevex.waqudao.bean.BalanceBean;
import com.talvevex.waqudao.bean.BankBean;
import com.talvevex.waqudao.bean.BankBean2;
import com.talvevex.waqudao.bean.BankCardDetailBean;
import com.talvevex.waqudao.bean.BusinessAssistenBean;
import com.talvevex.waqudao.bean.BusinessInfo;
import com.talvevex.waqudao.bean.BussinessHomeBean;
import com.talvevex.waqudao.bean.ChannelOrderBean;
import com.talvevex.waqudao.bean.ChannelOrderDetailsBean;
import com.talvevex.waqudao.bean.CharacterSelectBean;
import com.talvevex.waqudao.bean.CheckVersionBean2;
import com.talvevex.waqudao.bean.CommissionSummaryBean;
import com.talvevex.waqudao.bean.CompanyShareTaskListBean;
import com.talvevex.waqudao.bean.ContactsFriendBean;
import com.talvevex.waqudao.bean.ContactsTowBean;
import com.talvevex.waqudao.bean.EarnPointsBean;
import com.talvevex.waqudao.bean.EditShareTaskBean;
import com.talvevex.waqudao.bean.ExchangeRecordBean;
import com.talvevex.waqudao.bean.FavourteListBean;
import com.talvevex.waqudao.bean.FirmInfo;
import com.talvevex.waqudao.bean.GrabSingleSuccessBean;
import com.talvevex.waqudao.bean.HXUserBean;
import com.talvevex.waqudao.bean.ImgBean;
import com.talvevex.waqudao.bean.IntegralRecordBean;
import com.talvevex.waqudao.bean.InviteFriendBean;
import com.talvevex.waqudao.bean.LastUpdatedBean;
import com.talvevex.waqudao.bean.LeaveMessageListBean;
import com.talvevex.waqudao.bean.LeaveMessageReplyBean;
import com.talvevex.waqudao.bean.MeInfoBean;
import com.talvevex.waqudao.bean.MemberInfoBean;
import com.talvevex.waqudao.bean.MobileGetShareDetailsBean;
import com.talvevex.waqudao.bean.NewTaskBean;
import com.talvevex.waqudao.bean.NewTaskInfoBean;
import com.talvevex.waqudao.bean.NotUseTaskResourceListBean;
import com.talvevex.waqudao.bean.OrderSearchBean;
import com.talvevex.waqudao.bean.PointMallBean;
import com.talvevex.waqudao.bean.ProductDetailBean;
import com.talvevex.waqudao.bean.ResBean;
import com.talvevex.waqudao.bean.ResDetailBean;
import com.talvevex.waqudao.bean.SendSmsBaen;
import com.talvevex.waqudao.bean.ShareBean;
import com.talvevex.waqudao.bean.ShareContentBean;
import com.talvevex.waqudao.bean.ShareDetailBean;
import com.talvevex.waqudao.bean.SigneBean;
import com.talvevex.waqudao.bean.SimpleHttpResult;
import com.talvevex.waqudao.bean.SmallOrderDetail;
import com.talvevex.waqudao.bean.SmallTaskBean;
import com.talvevex.waqudao.bean.SmallTaskDetail;
import com.talvevex.waqudao.bean.SmallTaskList;
import com.talvevex.waqudao.bean.SmallTaskType;
import com.talvevex.waqudao.bean.SystemMessgaeBean;
import com.talvevex.waqudao.bean.TaskCenterTowBean;
import com.talvevex.waqudao.bean.TaskDetailBean;
import com.talvevex.waqudao.bean.TaskInfo;
import com.talvevex.waqudao.bean.TaskOrderDetailBean;
import com.talvevex.waqudao.bean.TaskOrderListBean;
import com.talvevex.waqudao.bean.TaskShareBean;
import com.talvevex.waqudao.bean.UnreadMesCountsBean;
import com.talvevex.waqudao.bean.UpdateAnnexBean;
import com.talvevex.waqudao.bean.UserInfo;
import com.talvevex.waqudao.bean.UserTaskListBean;
import com.talvevex.waqudao.bean.WXPayBean;
import com.talvevex.waqudao.bean.WaitOrderCreateBean;
import com.talvevex.waqudao.bean.WaitOrderCreateDetailsBean;
import com.talvevex.waqudao.bean.WalletBean;
import com.talvevex.waqudao.bean.WalletDetailBean;
import com.talvevex.waqudao.bean.WalletExtra;
import com.talvevex.waqudao.bean.taskSumNumberListBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * The backend's endpoints, one per name the screens call. Every path is the method's name under
 * the server address, except where the caller passes a whole address (@Url).
 */
public interface UserService {

    // account
    @FormUrlEncoded
    @POST("login")
    Call<JsonObject> login(@Field("mobile") String mobile, @Field("passwd") String passwd, @Field("device_token") String device_token);

    /**
     * Form fields are sent in parameter order. A null String argument is left out of the body
     * rather than sent empty, so an empty inviter_mobile is sent only when "" is passed.
     */
    @FormUrlEncoded
    @POST("register")
    Call<JsonObject> register(@Field("device_token") String device_token, @Field("mobile") String mobile, @Field("passwd") String passwd, @Field("inviter_mobile") String inviter_mobile);

    /**
     * Each map entry becomes one form field. A null map, or a null key or value in it, makes
     * Retrofit throw IllegalArgumentException before anything is sent.
     */
    @FormUrlEncoded
    @POST("register2")
    Call<JsonObject> register2(@FieldMap Map<String, String> args);

    /**
     * The whole payload travels as one string in the single field data, URL-encoded by Retrofit.
     * Any serialising is left to the caller.
     */
    @FormUrlEncoded
    @POST("umengLogin")
    Call<JsonObject> umengLogin(@Field("data") String data);

    @FormUrlEncoded
    @POST("sendCode")
    Call<JsonObject> sendCode(@Field("mobile") String mobile);

    /**
     * Declared with the raw HttpResult, so Gson has no bean type for the data entries: they come
     * back as Gson maps rather than beans.
     */
    @FormUrlEncoded
    @POST("checkCode")
    Call<HttpResult> checkCode(@Field("mobile") String mobile, @Field("code") String code);

    @FormUrlEncoded
    @POST("updatePwd")
    Call<JsonObject> updatePwd(@Field("mobile") String mobile, @Field("passwd") String passwd);

    /**
     * Only the device token is posted. Any session values come from the query parameters that
     * getPubService() adds.
     */
    @FormUrlEncoded
    @POST("outLogin")
    Call<JsonObject> outLogin(@Field("device_token") String device_token);

    @POST("getHXID")
    Call<HXUserBean> getHXID();

    @FormUrlEncoded
    @POST("checkVersion2")
    Call<CheckVersionBean2> checkVersion2(@Field("version") String version);

    /**
     * Another body-less post. Called through getService(), it carries no parameters at all.
     */
    @POST("roleList")
    Call<CharacterSelectBean> roleList();

    /**
     * role_id is declared as a String, so a numeric id must be converted by the caller.
     */
    @FormUrlEncoded
    @POST("UserRole")
    Call<JsonObject> UserRole(@Field("role_id") String role_id);

    @POST
    Call<FavourteListBean> getFravourteList(@Url String url);

    /**
     * All the ids go in one field. Retrofit sends the string exactly as given, so how the ids are
     * joined is up to the caller.
     */
    @FormUrlEncoded
    @POST("sendFavourite")
    Call<JsonObject> sendFavourite(@Field("ids") String ids);

    // profile
    @POST("getMyinfo")
    Call<HttpResult<MeInfoBean>> getMyinfo();

    /**
     * The reply's data entries are typed as UserInfo through the HttpResult wrapper, the way
     * getMyinfo types MeInfoBean.
     */
    @POST("getUserInfo")
    Call<HttpResult<UserInfo>> getUserInfo();

    /**
     * Only the keys put in the map are sent. The reply is the raw HttpResult, so its data is
     * untyped.
     */
    @FormUrlEncoded
    @POST("changeMyBaseInfo")
    Call<HttpResult> changeMyBaseInfo(@FieldMap Map<String, String> args);

    @Multipart
    @POST("upLoadUserIcon")
    Call<HttpResult> upLoadUserIcon(@Part List<MultipartBody.Part> parts);

    /**
     * mobile is the only field, and the raw HttpResult leaves the reply's data untyped.
     */
    @FormUrlEncoded
    @POST("getPayCode")
    Call<HttpResult> getPayCode(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("changePhone")
    Call<HttpResult> changePhone(@FieldMap Map<String, String> args);

    /**
     * Unlike changePhone, this reply stays a JsonObject, so callers read its keys themselves.
     */
    @FormUrlEncoded
    @POST("addUserCertification")
    Call<JsonObject> addUserCertification(@FieldMap Map<String, String> args);

    /**
     * All three fields are Strings, so type is sent exactly as the caller's text.
     */
    @FormUrlEncoded
    @POST("Complain")
    Call<JsonObject> Complain(@Field("task_area_id") String task_area_id, @Field("type") String type, @Field("content") String content);

    @FormUrlEncoded
    @POST("addSuggest")
    Call<JsonObject> addSuggest(@Field("content") String content);

    @FormUrlEncoded
    @POST("userAuthentication")
    Call<JsonObject> userAuthentication(@Field("real_name") String real_name, @Field("id_card") String id_card);

    /**
     * Paging and filters go in the map, so its keys must match the form field names the server
     * reads.
     */
    @FormUrlEncoded
    @POST("getSystemMessgaeList")
    Call<SystemMessgaeBean> getSystemMessgaeList(@FieldMap Map<String, String> args);

    // channel user: tasks
    @FormUrlEncoded
    @POST("getTaskList")
    Call<HttpResult<BusinessInfo>> getTaskList(@FieldMap Map<String, String> args);

    /**
     * Shares getTaskList's reply type, so the same code can parse both the search results and the
     * plain list.
     */
    @FormUrlEncoded
    @POST("searchBusinessTask")
    Call<HttpResult<BusinessInfo>> searchBusinessTask(@FieldMap Map<String, String> args);

    /**
     * The only field is city; a null city is left out of the body.
     */
    @FormUrlEncoded
    @POST("getTuiJianTask")
    Call<HttpResult<BusinessInfo>> getTuiJianTask(@Field("city") String city);

    /**
     * int fields are sent as decimal text: p = 2 and limit = 10 give p=2&limit=10 in the body.
     */
    @FormUrlEncoded
    @POST("taskOrderList")
    Call<HttpResult<TaskOrderListBean>> taskOrderList(@Field("type") int type, @Field("p") int p, @Field("limit") int limit);

    /**
     * Four String fields. Passing null for channel_id or grab_task_id drops that field from the
     * request.
     */
    @FormUrlEncoded
    @POST("getTaskDetail")
    Call<TaskOrderDetailBean> getTaskDetail(@Field("task_area_id") String task_area_id, @Field("type") String type, @Field("channel_id") String channel_id, @Field("grab_task_id") String grab_task_id);

    @FormUrlEncoded
    @POST("NewtaskInfo")
    Call<HttpResult<TaskInfo>> NewtaskInfo(@Field("task_area_id") String task_area_id);

    @FormUrlEncoded
    @POST("collectTask")
    Call<JsonObject> collectTask(@Field("task_area_id") String task_area_id);

    /**
     * Unlike getTaskDetail, it takes task_id and an int type and wraps the bean in HttpResult.
     */
    @FormUrlEncoded
    @POST("getTaskDetail2")
    Call<HttpResult<TaskDetailBean>> getTaskDetail2(@Field("task_id") String task_id, @Field("type") int type);

    @FormUrlEncoded
    @POST("getTaskResources")
    Call<NotUseTaskResourceListBean> getTaskResources(@FieldMap Map<String, String> args);

    /**
     * channel_id is an Integer array. Retrofit adds one channel_id field for each non-null
     * element, so {3, 5} is sent as channel_id=3&channel_id=5.
     */
    @FormUrlEncoded
    @POST("sendbookTask")
    Call<GrabSingleSuccessBean> sendbookTask(@Field("task_id") String task_id, @Field("task_area_id") String task_area_id, @Field("channel_id") Integer[] channel_id);

    /**
     * Here channel_id is a primitive int, so it is always sent. In the cancelCapture calls it is a
     * String and may be left out.
     */
    @FormUrlEncoded
    @POST("CancleTask")
    Call<JsonObject> CancleTask(@Field("task_id") String task_id, @Field("task_area_id") String task_area_id, @Field("channel_id") int channel_id);

    @FormUrlEncoded
    @POST("cancelCaptureTask")
    Call<JsonObject> cancelCaptureTask(@Field("task_area_id") String task_area_id, @Field("channel_id") String channel_id);

    /**
     * The same fields as cancelCaptureTask plus task_id, posted to its own path.
     */
    @FormUrlEncoded
    @POST("cancelCaptureTask2")
    Call<JsonObject> cancelCaptureTask2(@Field("task_id") String task_id, @Field("task_area_id") String task_area_id, @Field("channel_id") String channel_id);

    @FormUrlEncoded
    @POST("cancelTaskOrder")
    Call<JsonObject> cancelTaskOrder(@Field("task_area_id") String task_area_id);

    @POST("taskSumNumberList")
    Call<taskSumNumberListBean> taskSumNumberList();

    @FormUrlEncoded
    @POST("countPerStatus")
    Call<UnreadMesCountsBean> countPerStatus(@Field("role") String role, @Field("status") String status);

    /**
     * sid, sign and timestamp are declared as form fields here, so the caller must supply them.
     * Through getPubService() the same names are also added to the URL as query parameters.
     */
    @FormUrlEncoded
    @POST("getNewTaskList")
    Call<NewTaskBean> getNewTaskList(@Field("sid") String sid, @Field("sign") String sign, @Field("timestamp") String timestamp);

    /**
     * p is a String here but an int in taskOrderList, so these callers pass page numbers as text.
     */
    @FormUrlEncoded
    @POST("LastUpdated")
    Call<LastUpdatedBean> LastUpdated(@Field("p") String p);

    @FormUrlEncoded
    @POST("collectTaskList")
    Call<HttpResult<BusinessInfo>> collectTaskList(@FieldMap Map<String, String> args);

    /**
     * The page field is the only one, and the reply uses ShareBean, as getShareList does.
     */
    @FormUrlEncoded
    @POST("collectShareTaskList")
    Call<HttpResult<ShareBean>> collectShareTaskList(@Field("p") String p);

    @FormUrlEncoded
    @POST("FollowList")
    Call<AttentionBean> FollowList(@FieldMap Map<String, String> args);

    @FormUrlEncoded
    @POST("getFirmInfo")
    Call<HttpResult<FirmInfo>> getFirmInfo(@Field("company_id") String company_id);

    @FormUrlEncoded
    @POST("FollowCompany")
    Call<JsonObject> FollowCompany(@Field("company_id") String company_id);

    @FormUrlEncoded
    @POST("getCommentList")
    Call<AssessInfo> getCommentList(@Field("task_area_id") String task_area_id, @Field("p") String p);

    /**
     * Every field here is a String, so score travels as text, such as "5".
     */
    @FormUrlEncoded
    @POST("addAssess")
    Call<JsonObject> addAssess(@Field("task_area_id") String task_area_id, @Field("score") String score, @Field("content") String content);

    /**
     * The reply's data entries are typed with the nested LeaveMessageListBean.DataBean class, not
     * the outer bean.
     */
    @FormUrlEncoded
    @POST("getTaskVoiceMessageList")
    Call<HttpResult<LeaveMessageListBean.DataBean>> getTaskVoiceMessageList(@Field("task_id") String task_id, @Field("type") String type);

    /**
     * Five text fields. Any null among them is dropped from the body, not sent empty.
     */
    @FormUrlEncoded
    @POST("taskVoiceMessage")
    Call<JsonObject> taskVoiceMessage(@Field("task_id") String task_id, @Field("type") String type, @Field("name") String name, @Field("phone") String phone, @Field("content") String content);

    @FormUrlEncoded
    @POST("getTaskVoiceMessageReplyList")
    Call<LeaveMessageReplyBean> getTaskVoiceMessageReplyList(@FieldMap Map<String, String> args);

    /**
     * The reply reuses SendSmsBaen, the same type SendIntateSms returns.
     */
    @FormUrlEncoded
    @POST("taskVoiceMessageReply")
    Call<SendSmsBaen> taskVoiceMessageReply(@Field("task_voice_message_id") String task_voice_message_id, @Field("content") String content);

    // channel user: projects (orders)
    @FormUrlEncoded
    @POST("channelOrder")
    Call<ChannelOrderBean> channelOrder(@Field("p") String p, @Field("status") String status, @Field("role") String role);

    /**
     * The same reply type as channelOrder, with a keyword field where channelOrder has status.
     */
    @FormUrlEncoded
    @POST("FindOrderSearch")
    Call<ChannelOrderBean> FindOrderSearch(@Field("p") String p, @Field("role") String role, @Field("keyword") String keyword);

    @FormUrlEncoded
    @POST("CMOrderDetails")
    Call<ChannelOrderDetailsBean> CMOrderDetails(@Field("task_id") String task_id);

    /**
     * channelHasInterest and channelNoInterest post the same single id field, each to its own
     * path.
     */
    @FormUrlEncoded
    @POST("channelHasInterest")
    Call<JsonObject> channelHasInterest(@Field("id") String id);

    @FormUrlEncoded
    @POST("channelNoInterest")
    Call<JsonObject> channelNoInterest(@Field("id") String id);

    @FormUrlEncoded
    @POST("signContract")
    Call<JsonObject> signContract(@Field("id") String id);

    // channel manager: task centre
    @FormUrlEncoded
    @POST("CMorder")
    Call<TaskCenterTowBean> CMorder(@Field("p") String p, @Field("status") String status, @Field("role") String role);

    /**
     * Shares TaskCenterTowBean with CMorder and companyOrder, so all three replies parse into the
     * same class.
     */
    @FormUrlEncoded
    @POST("TaskCenterOrderSearch")
    Call<TaskCenterTowBean> TaskCenterOrderSearch(@Field("p") String p, @Field("role") String role, @Field("keyword") String keyword);

    @FormUrlEncoded
    @POST("CartTask")
    Call<WaitOrderCreateBean> CartTask(@Field("p") String p);

    @FormUrlEncoded
    @POST("CartTaskDetails")
    Call<WaitOrderCreateDetailsBean> CartTaskDetails(@Field("task_id") String task_id);

    @FormUrlEncoded
    @POST("CreateOrder")
    Call<JsonObject> CreateOrder(@Field("task_id") String task_id);

    @FormUrlEncoded
    @POST("signCommission")
    Call<JsonObject> signCommission(@Field("id") String id);

    /**
     * Posts no fields, unlike commissionSummary, which sends status; both parse into
     * CommissionSummaryBean.
     */
    @POST("commissionCarSummary")
    Call<CommissionSummaryBean> commissionCarSummary();

    @FormUrlEncoded
    @POST("commissionSummary")
    Call<CommissionSummaryBean> commissionSummary(@Field("status") String status);

    /**
     * An empty remark is sent as remark=, while a null remark is left out of the body.
     */
    @FormUrlEncoded
    @POST("editRemark")
    Call<HttpResult> editRemark(@Field("id") String id, @Field("remark") String remark);

    // shares
    @FormUrlEncoded
    @POST("getShareList")
    Call<HttpResult<ShareBean>> getShareList(@Field("p") String p, @Field("limit") String limit);

    /**
     * p is an int here, whereas getShareList sends both p and limit as Strings.
     */
    @FormUrlEncoded
    @POST("getTaskShareList")
    Call<HttpResult<TaskShareBean>> getTaskShareList(@Field("p") int p);

    @FormUrlEncoded
    @POST("getShareDetail")
    Call<HttpResult<ShareDetailBean>> getShareDetail(@Field("share_task_id") String share_task_id);

    /**
     * The reply is parsed into AdTaskZanBean rather than left as a JsonObject, so its fields are
     * read as typed properties.
     */
    @FormUrlEncoded
    @POST("clickLike")
    Call<AdTaskZanBean> clickLike(@Field("share_task_id") String share_task_id);

    @FormUrlEncoded
    @POST("collectTaskShare")
    Call<JsonObject> collectTaskShare(@Field("share_task_id") String share_task_id);

    /**
     * platform is free text from the caller, and the raw HttpResult leaves the reply's data
     * untyped.
     */
    @FormUrlEncoded
    @POST("shareCallBack")
    Call<HttpResult> shareCallBack(@Field("share_task_id") String share_task_id, @Field("platform") String platform);

    // resources
    @FormUrlEncoded
    @POST("getResList")
    Call<HttpResult<ResBean>> getResList(@Field("p") String p, @Field("limit") String limit);

    /**
     * Typed as HttpResult2, the base class of HttpResult. HttpResult adds no members, so the JSON
     * is parsed the same way.
     */
    @FormUrlEncoded
    @POST("getResDetail")
    Call<HttpResult2<ResDetailBean>> getResDetail(@Field("task_id") String task_id);

    @POST("reportResImg")
    Call<HttpResult2<ImgBean>> reportResImg(@Body MultipartBody body);

    @FormUrlEncoded
    @POST("reportRes")
    Call<HttpResult> reportRes(@FieldMap Map<String, String> args);

    // small tasks
    @POST("getSmallTaskType")
    Call<HttpResult<SmallTaskType>> getSmallTaskType();

    @FormUrlEncoded
    @POST("getSmallTask")
    Call<HttpResult<SmallTaskBean>> getSmallTask(@FieldMap Map<String, String> args);

    /**
     * The reply is the bean itself, not wrapped in an HttpResult.
     */
    @FormUrlEncoded
    @POST("getSmallTaskDetail")
    Call<SmallTaskDetail> getSmallTaskDetail(@Field("task_id") String task_id);

    @FormUrlEncoded
    @POST("captureSmallTask")
    Call<JsonObject> captureSmallTask(@FieldMap Map<String, String> args);

    /**
     * p and type are ints, sent as decimal text.
     */
    @FormUrlEncoded
    @POST("getSmallTaskList")
    Call<HttpResult<SmallTaskList>> getSmallTaskList(@Field("p") int p, @Field("type") int type);

    @FormUrlEncoded
    @POST("getSmallOrderDetail")
    Call<HttpResult<SmallOrderDetail>> getSmallOrderDetail(@Field("task_id") String task_id);

    /**
     * The field is small_task_id, not task_id, and SimpleHttpResult holds the reply.
     */
    @FormUrlEncoded
    @POST("cancelSmallOrder")
    Call<SimpleHttpResult> cancelSmallOrder(@Field("small_task_id") String small_task_id);

    // business
    @POST("getSaveUserInfo")
    Call<BusinessAssistenBean> getSaveUserInfo();

    @FormUrlEncoded
    @POST("saveUserInfo")
    Call<JsonObject> saveUserInfo(@FieldMap Map<String, String> args);

    /**
     * A body-less post that carries only what the chosen service appends.
     */
    @POST("CompanyHome")
    Call<BussinessHomeBean> CompanyHome();

    /**
     * Uses the same int paging fields as taskOrderList: type, p and limit.
     */
    @FormUrlEncoded
    @POST("getUserTaskList")
    Call<UserTaskListBean> getUserTaskList(@Field("type") int type, @Field("p") int p, @Field("limit") int limit);

    /**
     * closeTask, stopTask and reliveTask each post only task_id to their own path and return a
     * JsonObject.
     */
    @FormUrlEncoded
    @POST("closeTask")
    Call<JsonObject> closeTask(@Field("task_id") String task_id);

    @FormUrlEncoded
    @POST("stopTask")
    Call<JsonObject> stopTask(@Field("task_id") String task_id);

    @FormUrlEncoded
    @POST("reliveTask")
    Call<JsonObject> reliveTask(@Field("task_id") String task_id);

    /**
     * All the values go as one string in data, so the caller serialises them before the call.
     */
    @FormUrlEncoded
    @POST("setTaskResourceRgb")
    Call<JsonObject> setTaskResourceRgb(@Field("data") String data);

    @FormUrlEncoded
    @POST("NewtaskInfo2")
    Call<NewTaskInfoBean> NewtaskInfo2(@Field("task_area_id") String task_area_id);

    @FormUrlEncoded
    @POST("CompanyShareTaskList")
    Call<CompanyShareTaskListBean> CompanyShareTaskList(@Field("type") String type, @Field("p") int p, @Field("limit") int limit);

    /**
     * pauseShareTask, closeShareTask and reliveShareTask take share_id, not task_id.
     */
    @FormUrlEncoded
    @POST("pauseShareTask")
    Call<JsonObject> pauseShareTask(@Field("share_id") String share_id);

    @FormUrlEncoded
    @POST("closeShareTask")
    Call<JsonObject> closeShareTask(@Field("share_id") String share_id);

    @FormUrlEncoded
    @POST("reliveShareTask")
    Call<JsonObject> reliveShareTask(@Field("share_id") String share_id);

    @FormUrlEncoded
    @POST("mobileGetShareDetails")
    Call<MobileGetShareDetailsBean> mobileGetShareDetails(@Field("share_id") String share_id);

    @FormUrlEncoded
    @POST("mobileEditShareTask")
    Call<EditShareTaskBean> mobileEditShareTask(@FieldMap Map<String, String> args);

    /**
     * companyOrder and CompanyOrder differ only in case. URL paths are case-sensitive, so they are
     * two endpoints with different fields and reply types.
     */
    @FormUrlEncoded
    @POST("companyOrder")
    Call<TaskCenterTowBean> companyOrder(@Field("p") String p, @Field("status") String status, @Field("role") String role);

    @FormUrlEncoded
    @POST("companyOrderSearch")
    Call<OrderSearchBean> companyOrderSearch(@Field("p") String p, @Field("role") String role, @Field("keyword") String keyword);

    /**
     * Takes a single id and parses into ChannelOrderDetailsBean, the same type CMOrderDetails
     * uses.
     */
    @FormUrlEncoded
    @POST("CompanyOrder")
    Call<ChannelOrderDetailsBean> CompanyOrder(@Field("id") String id);

    @FormUrlEncoded
    @POST("NoInterest")
    Call<JsonObject> NoInterest(@Field("id") String id, @Field("type") String type, @Field("content") String content);

    @FormUrlEncoded
    @POST("sendContract")
    Call<JsonObject> sendContract(@Field("id") String id, @Field("content") String content);

    @FormUrlEncoded
    @POST("payCommission")
    Call<JsonObject> payCommission(@Field("id") String id);

    /**
     * A map-built form with a raw HttpResult reply. A null key or value in the map throws before
     * sending.
     */
    @FormUrlEncoded
    @POST("contract")
    Call<HttpResult> contract(@FieldMap Map<String, String> args);

    @FormUrlEncoded
    @POST("contractsPicture")
    Call<UpdateAnnexBean> contractsPicture(@Field("id") String id);

    /**
     * file_ids carries several ids in one string, joined by the caller.
     */
    @FormUrlEncoded
    @POST("removeContract")
    Call<JsonObject> removeContract(@Field("id") String id, @Field("file_ids") String file_ids);

    // wallet
    @POST("getMyAccountInfo")
    Call<HttpResult<WalletBean>> getMyAccountInfo();

    @FormUrlEncoded
    @POST("getPayLog")
    Call<HttpResult<WalletDetailBean>> getPayLog(@FieldMap Map<String, String> args);

    @POST("getBankList2")
    Call<BankBean2> getBankList2();

    /**
     * money is a String, so the amount goes in whatever decimal form the caller writes, such as
     * "100.50".
     */
    @FormUrlEncoded
    @POST("carryCash")
    Call<HttpResult<WalletExtra>> carryCash(@Field("money") String money, @Field("pay_pwd") String pay_pwd, @Field("bank_card_no") String bank_card_no, @Field("bank_name") String bank_name);

    @POST("getBankBrankList")
    Call<HttpResult<BankBean>> getBankBrankList();

    /**
     * The reply's data is typed as BankBean, the same as getBankBrankList.
     */
    @FormUrlEncoded
    @POST("addBankCard")
    Call<HttpResult<BankBean>> addBankCard(@FieldMap Map<String, String> args);

    @FormUrlEncoded
    @POST("getBankCardInformation")
    Call<BankCardDetailBean> getBankCardInformation(@Field("user_bank_card_id") String user_bank_card_id);

    /**
     * Identified here by bank_card_no, whereas getBankCardInformation takes user_bank_card_id.
     */
    @FormUrlEncoded
    @POST("deleteBankCard")
    Call<SimpleHttpResult> deleteBankCard(@Field("bank_card_no") String bank_card_no);

    /**
     * setPayWd and checkPayPwd both send pay_pwd as a plain form field and parse into
     * SimpleHttpResult.
     */
    @FormUrlEncoded
    @POST("setPayWd")
    Call<SimpleHttpResult> setPayWd(@Field("pay_pwd") String pay_pwd);

    @FormUrlEncoded
    @POST("checkPayPwd")
    Call<SimpleHttpResult> checkPayPwd(@Field("pay_pwd") String pay_pwd);

    /**
     * type and share_id are the same pair that appBalancePay, getWeixinPay and ZhiFuBaoAppPay
     * take.
     */
    @FormUrlEncoded
    @POST("getPayDate")
    Call<BalanceBean> getPayDate(@Field("type") String type, @Field("share_id") String share_id);

    /**
     * Adds pay_pwd to the type and share_id pair.
     */
    @FormUrlEncoded
    @POST("appBalancePay")
    Call<JsonObject> appBalancePay(@Field("type") String type, @Field("share_id") String share_id, @Field("pay_pwd") String pay_pwd);

    @FormUrlEncoded
    @POST("getWeixinPay")
    Call<WXPayBean> getWeixinPay(@Field("type") String type, @Field("share_id") String share_id);

    @FormUrlEncoded
    @POST("ZhiFuBaoAppPay")
    Call<JsonObject> ZhiFuBaoAppPay(@Field("type") String type, @Field("share_id") String share_id);

    @POST("getMemberInfo")
    Call<MemberInfoBean> getMemberInfo();

    /**
     * Posts an empty body, so the chosen service's query parameters are all the request carries.
     */
    @POST("integralPay")
    Call<JsonObject> integralPay();

    // points
    @FormUrlEncoded
    @POST("getPointsMall")
    Call<PointMallBean> getPointsMall(@FieldMap Map<String, String> args);

    @FormUrlEncoded
    @POST("getProductDetails")
    Call<ProductDetailBean> getProductDetails(@Field("goods_id") String goods_id);

    /**
     * Three text fields; address_id and pay_pwd are left out of the body when null.
     */
    @FormUrlEncoded
    @POST("ExchangeGoods")
    Call<JsonObject> ExchangeGoods(@Field("goods_id") String goods_id, @Field("address_id") String address_id, @Field("pay_pwd") String pay_pwd);

    /**
     * The reply is parsed into AddAdressBean rather than left as a JsonObject.
     */
    @FormUrlEncoded
    @POST("Addaddress")
    Call<AddAdressBean> Addaddress(@FieldMap Map<String, String> args);

    @FormUrlEncoded
    @POST("getExchangeRecords")
    Call<ExchangeRecordBean> getExchangeRecords(@FieldMap Map<String, String> args);

    /**
     * Like getNewTaskList, the session values are explicit form fields that the caller fills in.
     */
    @FormUrlEncoded
    @POST("getErnPoints")
    Call<EarnPointsBean> getErnPoints(@Field("sid") String sid, @Field("sign") String sign, @Field("timestamp") String timestamp);

    /**
     * The caller gives the whole address. RetrofitUtils redirects it to the server when its host
     * ends in .example.
     */
    @POST
    Call<SigneBean> getSignInt2(@Url String url);

    @FormUrlEncoded
    @POST("getInegralRecord")
    Call<IntegralRecordBean> getInegralRecord(@FieldMap Map<String, String> args);

    // social
    @POST
    Call<ShareContentBean> getShareContent(@Url String url);

    @FormUrlEncoded
    @POST("getIniviteFriendLog")
    Call<InviteFriendBean> getIniviteFriendLog(@Field("p") int p);

    /**
     * ChatActivity calls this through getService(), filling sid, sign and timestamp from its
     * intent extras.
     */
    @FormUrlEncoded
    @POST("getChatTopDate")
    Call<ChatTopDateBean> getChatTopDate(@Field("order_id") String order_id, @Field("sid") String sid, @Field("sign") String sign, @Field("timestamp") String timestamp);

    /**
     * The whole contact list goes in one field, list, as a string the caller builds.
     */
    @FormUrlEncoded
    @POST("getContactList")
    Call<ContactsFriendBean> getContactList(@Field("list") String list);

    @FormUrlEncoded
    @POST("SendIntateSms")
    Call<SendSmsBaen> SendIntateSms(@Field("phone") String phone);

    /**
     * Has no fields, so an empty body is posted.
     */
    @POST("AddGrop")
    Call<AddFriendsGropBean> AddGrop();

    /**
     * A map-built form, so the map must be non-null and contain no null keys or values.
     */
    @FormUrlEncoded
    @POST("getMyContacts")
    Call<ContactsTowBean> getMyContacts(@FieldMap Map<String, String> args);
}
