/*
 * Declares the app's HTTP API as a Retrofit service interface: each method binds one call to an
 * HTTP method, a path and its parameters, and returns a Flowable that yields the response
 * converted into the named bean. The interface holds no state. Retrofit builds the implementation
 * from the annotations, and with its RxJava 2 adapter a request is sent only when the Flowable is
 * subscribed, once per subscription. Many endpoints are reached by more than one method. Some are
 * overloads that send different field sets, and some are separate methods that map the same reply
 * into different bean types. Paths that start with a slash replace the base URL's path, while the
 * few without one are resolved relative to it.
 */
package com.business.zhi20.httplib;

import com.business.zhi20.bean.AnnouncementDetailBean;
import com.business.zhi20.bean.ArticlePromoteBean;
import com.business.zhi20.bean.BookingMeetingroomInfo;
import com.business.zhi20.bean.ChangePwdBean;
import com.business.zhi20.bean.CityBean;
import com.business.zhi20.bean.CloudCompleteBean;
import com.business.zhi20.bean.ConfirmBookingGoodsSubmitBean2;
import com.business.zhi20.bean.ConfirmBookingGoodsSubmitBean3;
import com.business.zhi20.bean.DetailsPageBean;
import com.business.zhi20.bean.DividendBean;
import com.business.zhi20.bean.DownloadMaterialBean;
import com.business.zhi20.bean.DownofferlineMaterBean;
import com.business.zhi20.bean.ForgetPwsBean;
import com.business.zhi20.bean.FriendCircleMaterBean;
import com.business.zhi20.bean.FriendCircleMaterialTopBean;
import com.business.zhi20.bean.GetBookingMeetingroomListInfo;
import com.business.zhi20.bean.GetEditAddressBean;
import com.business.zhi20.bean.GetMaterialDetailBean;
import com.business.zhi20.bean.GetMeetingroomArrangeInfo;
import com.business.zhi20.bean.GetMeetingroomArrangeMonthInfo;
import com.business.zhi20.bean.GetMeetingroomDetailInfo;
import com.business.zhi20.bean.GetMeetingroomListInfo;
import com.business.zhi20.bean.GoodSfreightInfo;
import com.business.zhi20.bean.InfoBankListBean;
import com.business.zhi20.bean.InfoCertificateBean;
import com.business.zhi20.bean.InfoExtractBoolBean;
import com.business.zhi20.bean.InfoGetBean;
import com.business.zhi20.bean.InfoNewAreaBean;
import com.business.zhi20.bean.InfoSubBankListBean;
import com.business.zhi20.bean.LearningCenterListDetailBean;
import com.business.zhi20.bean.MonthDividendBean;
import com.business.zhi20.bean.OfflineMaterialBean;
import com.business.zhi20.bean.PictureMaterialBean;
import com.business.zhi20.bean.PicturePopularizeBean;
import com.business.zhi20.bean.RegisterInfo2;
import com.business.zhi20.bean.ShoppingCarBean;
import com.business.zhi20.bean.StartExpressBean;
import com.business.zhi20.bean.StartGoodsExpressBean;
import com.business.zhi20.bean.StoreGoodsBean;
import com.business.zhi20.bean.StoreMsgBean;
import com.business.zhi20.bean.UnReadNumberInfo;
import com.business.zhi20.bean.UploadBeans;
import com.business.zhi20.bean.UploadHeadUrlInfo;
import com.business.zhi20.bean.UploadMaterialListBean;
import com.business.zhi20.bean.YibaoPostBean;
import com.business.zhi20.httplib.bean.AddRecordUserInfo;
import com.business.zhi20.httplib.bean.AgencyPicListInfo;
import com.business.zhi20.httplib.bean.AgencyPublicAccountInfo;
import com.business.zhi20.httplib.bean.AginFaceUrlInfo;
import com.business.zhi20.httplib.bean.AgrncyReplenishGetTakeFirstOrderStatusBean;
import com.business.zhi20.httplib.bean.AgrncyReplenishTakeFirstGoodsStatusBean;
import com.business.zhi20.httplib.bean.AgrncyReplenishTakemsgBean;
import com.business.zhi20.httplib.bean.AreaDataBean;
import com.business.zhi20.httplib.bean.AuthCodeInfo;
import com.business.zhi20.httplib.bean.BankCardList;
import com.business.zhi20.httplib.bean.BankList;
import com.business.zhi20.httplib.bean.BankUserInfo;
import com.business.zhi20.httplib.bean.BannerInfo;
import com.business.zhi20.httplib.bean.BindEmailInfo;
import com.business.zhi20.httplib.bean.BindWeiXinBoolInfo;
import com.business.zhi20.httplib.bean.BindWeiXinCodeInfo;
import com.business.zhi20.httplib.bean.CartInfo;
import com.business.zhi20.httplib.bean.ChangePhoneInfo;
import com.business.zhi20.httplib.bean.CheckContractBean;
import com.business.zhi20.httplib.bean.CheckLogisticsBean2;
import com.business.zhi20.httplib.bean.ConfirmBookingGoodsSubmitBean;
import com.business.zhi20.httplib.bean.ConfirmBookingNormalBean;
import com.business.zhi20.httplib.bean.ConfirmBookingPromotionBean;
import com.business.zhi20.httplib.bean.ConfirmBookingPromotionBean2;
import com.business.zhi20.httplib.bean.ConfirmDeliverGoodsBean;
import com.business.zhi20.httplib.bean.ConfirmExerciseCourseOrderInfo;
import com.business.zhi20.httplib.bean.ConfirmOrder;
import com.business.zhi20.httplib.bean.ConfirmWithdrawsInfo;
import com.business.zhi20.httplib.bean.ContarctConfigNiticeInfo;
import com.business.zhi20.httplib.bean.ContinueSignContractFaceInfo;
import com.business.zhi20.httplib.bean.ContinueSignContractFaceListInfo;
import com.business.zhi20.httplib.bean.ContinueSignContractInfo;
import com.business.zhi20.httplib.bean.ContinueSignContractListInfo;
import com.business.zhi20.httplib.bean.ContractSignReturnInfo;
import com.business.zhi20.httplib.bean.ContractSignReturnInfo2;
import com.business.zhi20.httplib.bean.CreateBankCard;
import com.business.zhi20.httplib.bean.DealerInfo;
import com.business.zhi20.httplib.bean.DeleteShoppingCarInfo;
import com.business.zhi20.httplib.bean.DeliverGoodsExpressBean;
import com.business.zhi20.httplib.bean.DistributionOrderaBean;
import com.business.zhi20.httplib.bean.DistributionOrderaDetailBean;
import com.business.zhi20.httplib.bean.EdBankCardListInfo;
import com.business.zhi20.httplib.bean.EdCourseOrderListInfo;
import com.business.zhi20.httplib.bean.EdEvaluationListInfo;
import com.business.zhi20.httplib.bean.EdMineBankCardListInfo;
import com.business.zhi20.httplib.bean.EdOrderStatuesInfo;
import com.business.zhi20.httplib.bean.EdPayWayListInfo;
import com.business.zhi20.httplib.bean.EdRefundApplyInfo;
import com.business.zhi20.httplib.bean.EdSignTainingOrderDetailInfo;
import com.business.zhi20.httplib.bean.EdSignTrainingDetailInfo;
import com.business.zhi20.httplib.bean.EdSignTrainingDetailOrderInfo;
import com.business.zhi20.httplib.bean.EdSignTrainingInfo;
import com.business.zhi20.httplib.bean.EdSignUpTrainingOrderListInfo;
import com.business.zhi20.httplib.bean.EdSignUpTrainingStatuesInfo;
import com.business.zhi20.httplib.bean.EdTicketConfirmListInfo;
import com.business.zhi20.httplib.bean.EdTicketTransferStateInfo;
import com.business.zhi20.httplib.bean.EdTicketTransferStateListInfo;
import com.business.zhi20.httplib.bean.EdWithdrawInfo;
import com.business.zhi20.httplib.bean.EvaluateInfo;
import com.business.zhi20.httplib.bean.ExerciseCourseDetailBean;
import com.business.zhi20.httplib.bean.ExerciseCourseListBean;
import com.business.zhi20.httplib.bean.ExerciseCourseTitleBean;
import com.business.zhi20.httplib.bean.ExpressBean;
import com.business.zhi20.httplib.bean.FirstScoreBean;
import com.business.zhi20.httplib.bean.GenerateContractInfo;
import com.business.zhi20.httplib.bean.GetContractDetailInfo;
import com.business.zhi20.httplib.bean.GetContractListInfo;
import com.business.zhi20.httplib.bean.GetContractListInfo2;
import com.business.zhi20.httplib.bean.GetHasSignContractListInfo;
import com.business.zhi20.httplib.bean.GetHasSignContractListInfo2;
import com.business.zhi20.httplib.bean.GetPhoneCodeBean;
import com.business.zhi20.httplib.bean.GetPhoneCodeBean2;
import com.business.zhi20.httplib.bean.GetVideoInfoAuth;
import com.business.zhi20.httplib.bean.IncomeInfo;
import com.business.zhi20.httplib.bean.InternationalCodeInfo;
import com.business.zhi20.httplib.bean.InventoryDetailBean;
import com.business.zhi20.httplib.bean.InviteStatuesInfo;
import com.business.zhi20.httplib.bean.IsLoginInfo;
import com.business.zhi20.httplib.bean.IsRequireInfo;
import com.business.zhi20.httplib.bean.IsSetPwdInfo;
import com.business.zhi20.httplib.bean.LocationManage;
import com.business.zhi20.httplib.bean.LoginInfo;
import com.business.zhi20.httplib.bean.LoginInfo2;
import com.business.zhi20.httplib.bean.LoginWeiXinInfo;
import com.business.zhi20.httplib.bean.MakerCenterHomeInfo;
import com.business.zhi20.httplib.bean.MaterialCommitOrderBean;
import com.business.zhi20.httplib.bean.MaterialGoodsBean;
import com.business.zhi20.httplib.bean.MaterialGoodsConfirmBean;
import com.business.zhi20.httplib.bean.MaterialGoodsDeliveryBean;
import com.business.zhi20.httplib.bean.MaterialOrdersBean;
import com.business.zhi20.httplib.bean.MaterialOrdersDetailBean;
import com.business.zhi20.httplib.bean.MessageListBean;
import com.business.zhi20.httplib.bean.MineNeedSignFaceListInfo;
import com.business.zhi20.httplib.bean.MineOperationBankInfo;
import com.business.zhi20.httplib.bean.MyBookingDetailBean;
import com.business.zhi20.httplib.bean.MyBookingbean;
import com.business.zhi20.httplib.bean.MyDeliverGoodsBean;
import com.business.zhi20.httplib.bean.MyDeliverOrderDetailBean;
import com.business.zhi20.httplib.bean.MyInfoBean;
import com.business.zhi20.httplib.bean.MyInfos;
import com.business.zhi20.httplib.bean.MyNeedSignContractListInfo;
import com.business.zhi20.httplib.bean.MyOrders;
import com.business.zhi20.httplib.bean.MyRetailOrder;
import com.business.zhi20.httplib.bean.MySignContractListInfo;
import com.business.zhi20.httplib.bean.MyStocksBean;
import com.business.zhi20.httplib.bean.MyStocksDetailBean;
import com.business.zhi20.httplib.bean.MyWalletWithdrawsBean;
import com.business.zhi20.httplib.bean.NormalBookingInfo;
import com.business.zhi20.httplib.bean.OrderDetailBean;
import com.business.zhi20.httplib.bean.PartnerCheckBean;
import com.business.zhi20.httplib.bean.PartnerJuniorsFirstBean;
import com.business.zhi20.httplib.bean.PartnerJuniorsSecondBean;
import com.business.zhi20.httplib.bean.PartnerNum;
import com.business.zhi20.httplib.bean.PartnerPotentialBean;
import com.business.zhi20.httplib.bean.PartnerSuperiorsInfo;
import com.business.zhi20.httplib.bean.PayInfo;
import com.business.zhi20.httplib.bean.PayInfo2;
import com.business.zhi20.httplib.bean.PayPasswordsBean;
import com.business.zhi20.httplib.bean.PaypalBean;
import com.business.zhi20.httplib.bean.PriceStandardBean;
import com.business.zhi20.httplib.bean.ProIncomeInfo;
import com.business.zhi20.httplib.bean.ProfitDetailBean;
import com.business.zhi20.httplib.bean.PromotionKitBean;
import com.business.zhi20.httplib.bean.PromotionSuitDetailBean;
import com.business.zhi20.httplib.bean.ReDistributionOrderaBean;
import com.business.zhi20.httplib.bean.ReDistributionOrderaBeanDetail;
import com.business.zhi20.httplib.bean.RechargeBean;
import com.business.zhi20.httplib.bean.RechargeStyleBean;
import com.business.zhi20.httplib.bean.RegisterInfo;
import com.business.zhi20.httplib.bean.ResponseInfo;
import com.business.zhi20.httplib.bean.ResponseInfo2;
import com.business.zhi20.httplib.bean.ResponseInfo3;
import com.business.zhi20.httplib.bean.ResponseInfo4;
import com.business.zhi20.httplib.bean.ResponseInfo5;
import com.business.zhi20.httplib.bean.RetailOrderDetailBean;
import com.business.zhi20.httplib.bean.SaleIndexBean;
import com.business.zhi20.httplib.bean.ShopGoods;
import com.business.zhi20.httplib.bean.ShopInfos;
import com.business.zhi20.httplib.bean.ShoppingCarOrderBean;
import com.business.zhi20.httplib.bean.SignContractInfo;
import com.business.zhi20.httplib.bean.SignContractPersonListInfo;
import com.business.zhi20.httplib.bean.SignContractVeInfo;
import com.business.zhi20.httplib.bean.SignSaveFieldInfo;
import com.business.zhi20.httplib.bean.StoreOrderDetailBean;
import com.business.zhi20.httplib.bean.SuperiorsInfos;
import com.business.zhi20.httplib.bean.TradingRecordbean;
import com.business.zhi20.httplib.bean.UploadFileInfo;
import com.business.zhi20.httplib.bean.UserInfos;
import com.business.zhi20.httplib.bean.UserShopInfos;
import com.business.zhi20.httplib.bean.VirtualWayInfo;
import com.business.zhi20.httplib.bean.WalletManageBean;
import com.business.zhi20.httplib.bean.WechatPayInfo;
import com.business.zhi20.httplib.bean.WeiXinLoginBean;
import com.business.zhi20.httplib.bean.WeiXinPayInfo;
import com.business.zhi20.httplib.bean.WithdrawInfo;
import com.business.zhi20.httplib.bean.WithdrawRatioInfo;
import com.business.zhi20.httplib.bean.YibaoPayBean;
import com.business.zhi20.httplib.bean.ZhiFuBaoPayInfo;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ShoubaServerce {

    /**
     * The template keeps device_platform=2 and appends position after it, so getBanner3(5)
     * requests /api/banners?device_platform=2&position=5. position is a primitive int, so it is
     * always present.
     */
    @GET("/api/banners?device_platform=2")
    Flowable<BannerInfo> getBanner3(@Query("position") int position);

    /**
     * Same URL as getBanner3(1), with position fixed in the template, so no argument is needed.
     */
    @GET("/api/banners?device_platform=2&position=1")
    Flowable<BannerInfo> getBanner2();

    /**
     * A different path from the banner calls, but the reply is mapped into the same BannerInfo
     * type, so the banner handling can read it.
     */
    @GET("/api/alert/notices")
    Flowable<BannerInfo> getAlertNotices();

    /**
     * Fixed position=2 counterpart of getBanner2; getBanner3(2) builds exactly the same URL.
     */
    @GET("/api/banners?device_platform=2&position=2")
    Flowable<BannerInfo> getBanner();

    /**
     * Posts the file's metadata as a form. Every value, the sizes included, is a String, so a null
     * argument drops that key from the body instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("/api/upload")
    Flowable<UploadHeadUrlInfo> startUploadFile(@Field("file_type") String file_type, @Field("filename") String
            filename, @Field("part_size") String part_size,
                                                @Field("total_size") String total_size, @Field("upload_setting") String
                                                        upload_setting, @Field("upload_type") String upload_type);

    @Multipart
    @POST("/api/files")
    Flowable<ResponseInfo2> uploadFile(@Part("upload_id") RequestBody upload_id, @Part("part_now") RequestBody part_now,
                                       @Part("file") RequestBody file, @Part MultipartBody.Part filePart);


    @PUT
    Flowable<CloudCompleteBean> completeUploadFile(@Url String url);

    /**
     * Same path and keys as startUploadFile, but part_size and total_size are ints: they are
     * always sent and written as decimal text. For example, 1048576 becomes part_size=1048576,
     * which is the same form text the String overload sends for "1048576".
     */
    @FormUrlEncoded
    @POST("/api/upload")
    Flowable<UploadHeadUrlInfo> updataHeadUrl(@Field("file_type") String file_type, @Field("filename") String
            filename, @Field("part_size") int part_size,
                                              @Field("total_size") int total_size, @Field("upload_setting") String
                                                      upload_setting, @Field("upload_type") String upload_type);

    /**
     * Five methods post to /api/users, and each form holds only the keys that method declares.
     * This one sends headimg together with an int type, and the others send one key each.
     */
    @FormUrlEncoded
    @POST("/api/users")
    Flowable<ResponseInfo> updataUserHeadUrl(@Field("headimg") String headimg, @Field("type") int type);

    /**
     * sex is a primitive int, so updateSex(1) always posts the body sex=1.
     */
    @FormUrlEncoded
    @POST("/api/users")
    Flowable<ResponseInfo> updateSex(@Field("sex") int sex);

    /**
     * birthday is passed as a ready-made String; this interface does no date formatting.
     */
    @FormUrlEncoded
    @POST("/api/users")
    Flowable<ResponseInfo> updateBirthDay(@Field("birthday") String birthday);

    @FormUrlEncoded
    @POST("/api/users")
    Flowable<ResponseInfo> updateDesc(@Field("desc") String desc);

    @FormUrlEncoded
    @POST("/api/users")
    Flowable<ResponseInfo> updateName(@Field("username") String username);

    /**
     * Shop settings share this PUT path with updateShopDesc, updateShopPhone, allowLossTrading and
     * automaticWithdrawalAllowed, and each sends only its own keys. Here province and city each
     * travel as a name plus an int id. The ids are always sent; the names are dropped when null.
     */
    @FormUrlEncoded
    @PUT("/api/agency/shop/configs")
        //更改店铺地址
    Flowable<ResponseInfo> updataAddress(@Field("province") String province, @Field("province_id") int porvince_id,
                                         @Field("city") String city, @Field("city_id") int city_id);

    @FormUrlEncoded
    @PUT("/api/agency/shop/configs")
        //更改店铺介绍
    Flowable<ResponseInfo> updateShopDesc(@Field("desc") String desc);

    @FormUrlEncoded
    @PUT("/api/agency/shop/configs")
        //更改店铺电话
    Flowable<ResponseInfo> updateShopPhone(@Field("phone") String phone);

    /**
     * Reads the shop configs resource that the PUT methods above write to.
     */
    @GET("/api/agency/shop/configs")
        //店铺配置
    Flowable<UserShopInfos> getUserShopInfos();

    @GET("/api/area")
        //用户城市信息
    Flowable<AreaDataBean> getAreaData();

    /**
     * A GET that carries the selected stock ids as one stock_ids query string. The same path is
     * posted to, with a body, by getExpress.
     */
    @GET("/api/agency/take/stocks")
        //确认提货
    Flowable<ConfirmDeliverGoodsBean> confirmDeliverGoods(@Query("stock_ids") String stock_ids);

    /**
     * Posts a single-item order as a form. address_id is a String and is omitted when null, while
     * num and sku_id are always sent. comfirmShoppingCarOrders reaches the same path with a
     * converted body instead.
     */
    @FormUrlEncoded
    @POST("/api/orders")
        //订单支付
    Flowable<PayInfo> comfirmRetailOrders(@Field("address_id") String address_id, @Field("num") int num,
                                          @Field("sku_id") int sku_id);

    /**
     * Same as the three-argument overload plus desc, which is dropped when null, so passing null
     * here yields the same form as the shorter overload.
     */
    @FormUrlEncoded
    @POST("/api/orders")
        //订单支付
    Flowable<PayInfo> comfirmRetailOrders(@Field("address_id") String address_id, @Field("num") int num,
                                          @Field("sku_id") int sku_id, @Field("desc") String desc);

    /**
     * order_id fills {order_id}; with 42 the request is GET /api/orders/42.
     */
    @GET("/api/orders/{order_id}")
        //商品详情接口
    Flowable<OrderDetailBean> getRetailOrdersDetail(@Path("order_id") int order_id);

    /**
     * Sends only page. getMyOrdersDetail uses the same path and adds status.
     */
    @GET("/api/orders")
        //我的订单列表
    Flowable<MyOrders> getMyOrders(@Query("page") int page);

    /**
     * Query keys follow the parameter order, so (2, 1) requests /api/orders?status=2&page=1.
     */
    @GET("/api/orders")
        //我的订单列表
    Flowable<MyOrders> getMyOrdersDetail(@Query("status") int status, @Query("page") int page);

    @GET("/api/messages")
        //消息列表
    Flowable<MessageListBean> getMessage();

    /**
     * The StartGoodsExpressBean is written as the request body by the Retrofit instance's
     * converter rather than as a form, so the body's keys come from that class.
     */
    @POST("/api/agency/take/orders")
        //开始提货
    Flowable<StartExpressBean> startExpress(@Body StartGoodsExpressBean startGoodsExpressBean);

    /**
     * Unlike most paths this one starts with /user, not /api. Being absolute, it replaces any path
     * the base URL carries.
     */
    @GET("/user/user/is_set_pay_password")
        //是否设置支付密码
    Flowable<IsSetPwdInfo> isSetPwd();

    /**
     * A POST with only a path value and no body parameter, so Retrofit sends an empty body.
     */
    @POST("/api/order/receipts/{order_id}")
        //确认收货
    Flowable<ResponseInfo> confirmReceiveMyDeliverOrder(@Path("order_id") int order_id);

    @GET("/api/agency/user/earnings")
        //钱包管理信息
    Flowable<WalletManageBean> walletManage();

    /**
     * A GET on the create sub-path of withdraws. The withdrawal itself is posted to the parent
     * path by confirmWithdraws.
     */
    @GET("/api/user/capital/withdraws/create")
        //提现
    Flowable<MyWalletWithdrawsBean> myWalletWithdraws();

    /**
     * amount is a long and type an int, so both always appear as decimal text; 5000 and 1 give
     * amount=5000 and type=1 next to pay_password. pay_password is dropped when null.
     */
    @FormUrlEncoded
    @POST("/api/user/capital/withdraws")
        //提现
    Flowable<ConfirmWithdrawsInfo> confirmWithdraws(@Field("pay_password") String pay_password, @Field("amount") long
            amount, @Field("type") int type);

    @GET("/api/agency/material/goodses")
        //推广物料线上
    Flowable<MaterialGoodsBean> materialGoods();

    /**
     * Posts a converted MaterialGoodsDeliveryBean to the confirms path. A different body type,
     * MaterialCommitOrderBean, is posted to the orders path by the body overload of
     * materialOrdersDetail.
     */
    @POST("/api/agency/material/order/confirms")
        //物料确认订单
    Flowable<MaterialGoodsConfirmBean> materialGoodsDelivery(@Body MaterialGoodsDeliveryBean materialGoodsDeliveryBean);

    /**
     * page=1 is fixed in the template, so this call and shopGoodsDistribution only ever load the
     * first page.
     */
    @GET("/api/goodses?page=1")
        //商品列表
    Flowable<ShopGoods> shopGoods();

    /**
     * Same fixed first page as shopGoods, read from the agency goods path.
     */
    @GET("/api/agency/goodses?page=1")
        //商品列表买货
    Flowable<ShopGoods> shopGoodsDistribution();

    /**
     * goodsDetail and agencyGoodsDetail map into the same StoreOrderDetailBean; they differ only
     * by the /agency segment.
     */
    @GET("/api/goodses/{id}")
        //商品详情接口
    Flowable<StoreOrderDetailBean> goodsDetail(@Path("id") int id);

    @GET("/api/agency/goodses/{id}")
        //商品详情接口 买货
    Flowable<StoreOrderDetailBean> agencyGoodsDetail(@Path("id") int id);

    /**
     * The argument type picks the overload. This materialOrdersDetail posts a body and returns
     * PayInfo, while the int overload below GETs one order by id.
     */
    @POST("/api/agency/material/orders")
        //确认订单
    Flowable<PayInfo> materialOrdersDetail(@Body MaterialCommitOrderBean materialCommitOrderBean);

    /**
     * Same pairing as getMyOrders: this one sends page only, and the next sends status then page
     * on the same path.
     */
    @GET("/api/agency/material/orders")
        //已经提交订单详情
    Flowable<MaterialOrdersBean> materialOrders(@Query("page") int page);

    @GET("/api/agency/material/orders")
        //已经提交订单列表
    Flowable<MaterialOrdersBean> materialOrders(@Query("status") int status, @Query("page") int page);

    /**
     * id fills the path of the same orders resource that the body overload posts to.
     */
    @GET("/api/agency/material/orders/{id}")
        //已经提交订单详情
    Flowable<MaterialOrdersDetailBean> materialOrdersDetail(@Path("id") int id);

    /**
     * order_id goes in the form body, not in the path as it does in confirmReceiveMyDeliverOrder.
     */
    @FormUrlEncoded
    @POST("/api/agency/material/order/receipts")
        //物料订单确认收货
    Flowable<ResponseInfo> materialOrdersReceive(@Field("order_id") int order_id);

    /**
     * Reuses the detail bean of goodsDetail, but reads the material goods path.
     */
    @GET("/api/agency/material/goodses/{id}")
        //物料详情接口
    Flowable<StoreOrderDetailBean> materialDetailDistribution(@Path("id") int id);

    @GET("/api/user/banks")
        //获取银行卡
    Flowable<BankCardList> getBankCard();

    /**
     * id fills {id}; getBankCardInfo(3) requests /api/user/banks/3.
     */
    @GET("/api/user/banks/{id}")
        //获取银行卡信息
    Flowable<BankUserInfo> getBankCardInfo(@Path("id") int id);

    /**
     * Posts pay_code, order_no and token to /pay/pay. aliPayTest sends the same three keys to the
     * same path, and wechatPay sends them to /api/pay/pay.
     */
    @FormUrlEncoded
    @POST("/pay/pay")
    Flowable<WechatPayInfo> wechatPayTest(@Field("pay_code") String pay_code, @Field("order_no") String order_no, @Field
            ("token") String token);

    /**
     * The path has no leading slash, so it is resolved relative to the base URL's own path. The
     * order is identified by order_no; commitShopRvaluateOrder sends the same value under
     * order_info_no.
     */
    @FormUrlEncoded
    @POST("mall/comment/comment_add")
    Flowable<EdRefundApplyInfo> commitRvaluateOrder(@Field("order_no") String order_no, @Field("data") String data, @Field
            ("score_2") String score_1, @Field("score_3") String score_3);

    /**
     * Same relative path and keys as commitRvaluateOrder, except the first value goes out as
     * order_info_no.
     */
    @FormUrlEncoded
    @POST("mall/comment/comment_add")
    Flowable<EdRefundApplyInfo> commitShopRvaluateOrder(@Field("order_info_no") String order_no, @Field("data") String data, @Field
            ("score_2") String score_1, @Field("score_3") String score_3);

    /**
     * Relative path, resolved against the base URL like the mall endpoints.
     */
    @GET("api/ticket/cate")
    Flowable<EdSignUpTrainingStatuesInfo> getTicketCategories();

    /**
     * status, page and type are primitives and are always sent. getDistributionReOrder and
     * getRetailReplacementOrder use the same path and keys but map the reply into
     * ReDistributionOrderaBean.
     */
    @GET("/api/agency/distributor/orders")
        //买货及订单列表
    Flowable<DistributionOrderaBean> getDistributionOrder(@Query("status") int status, @Query("page") int page, @Query("type")
            int type);

    /**
     * Same path as getDistributionReOrderDetail and the int overload of getRetailReplacementOrder;
     * the method chosen decides which bean the JSON becomes.
     */
    @GET("/api/agency/distributor/orders/{id}")
        //买货及订单详情
    Flowable<DistributionOrderaDetailBean> getDisOrderDetail(@Path("id") int id);

    @GET("/api/agency/image/review")
        //图片推广列表
    Flowable<AgencyPicListInfo> getAgencyPicList(@Query("page") int page);

    /**
     * upload_id and desc are Strings, so either is left out of the form when null.
     */
    @FormUrlEncoded
    @POST("/api/agency/image/review")
        //提交图片推广
    Flowable<ResponseInfo> agencyImageReview(@Field("upload_id") String upload_id, @Field("desc") String desc);

    /**
     * A DELETE on the review item's path; no body is sent.
     */
    @DELETE("/api/agency/image/review/{id}")
        //删除图片推广
    Flowable<ResponseInfo> deletePicAgency(@Path("id") int id);

    /**
     * Mixes a path id with form fields, so the id selects the resource while upload_id and check
     * go in the PUT body. check is an int and is always present.
     */
    @FormUrlEncoded
    @PUT("/api/agency/image/review/{id}")
        //修改图片状态
    Flowable<ResponseInfo> updatePicAgency(@Path("id") int id, @Field("upload_id") String upload_id, @Field("check") int
            check);

    @FormUrlEncoded
    @POST("/api/agency/add_idcard")
        //提交用户信息
    Flowable<ResponseInfo> postUsrInfo(@Field("idcard") String idcard);

    /**
     * phone and phone_code are sent together, as in the other SMS calls below. Both are Strings
     * and are omitted when null.
     */
    @FormUrlEncoded
    @POST("/api/register/sms")
        //发送验证码
    Flowable<RegisterInfo2> sendCode(@Field("phone") String phone, @Field("phone_code") String phone_code);

    /**
     * login and loginEmail post to the same path; one sends phone and the other email, each with
     * password.
     */
    @FormUrlEncoded
    @POST("/api/logins")
        //登录
    Flowable<LoginInfo> login(@Field("phone") String phone, @Field("password") String password);

    @FormUrlEncoded
    @POST("/api/logins")
        //登录
    Flowable<LoginInfo> loginEmail(@Field("email") String email, @Field("password") String password);

    /**
     * A POST that carries user_id in the form; the reply is mapped into LoginInfo2, not LoginInfo.
     */
    @FormUrlEncoded
    @POST("/api/user/user_info")
        //获取用户信息
    Flowable<LoginInfo2> getUserInfo(@Field("user_id") String user_id);

    /**
     * cityid fills {id}. A null here makes Retrofit throw IllegalArgumentException while building
     * the request, unlike null form or query values, which are just dropped.
     */
    @GET("/region/{id}")
        //根据地址id获取名字
    Flowable<CityBean> getCityInfo(@Path("id") String cityid);


    /**
     * tradingRecord(page) sends only page; the overload below adds type before it on the same
     * path.
     */
    @GET("/api/agency/logs/balances")
        //资金流水
    Flowable<TradingRecordbean> tradingRecord(@Query("page") int page);

    @GET("/api/agency/logs/balances")
        //资金流水
    Flowable<TradingRecordbean> tradingRecord(@Query("type") int type, @Query("page") int page);

    /**
     * A null invitation_code (none typed) is left out of the form.
     */
    @FormUrlEncoded
    @POST("/api/register/phones")
        //注册
    Flowable<RegisterInfo> registerPhone(@Field("phone") String phone, @Field("password") String password,
                                         @Field("verification_code") String verification_code, @Field("phone_code") String
                                                 phone_code, @Field("invitation_code") String invitation_code);

    /**
     * Email counterpart of registerPhone on /api/register/emails, without a phone_code key. The
     * null-dropping of invitation_code applies here too.
     */
    @FormUrlEncoded
    @POST("/api/register/emails")
        //邮箱注册
    Flowable<RegisterInfo> registerEmial(@Field("email") String email, @Field("password") String password,
                                         @Field("verification_code") String verification_code,
                                         @Field("invitation_code") String invitation_code);

    /**
     * A GET with no parameters; the PUT on the same path is commitUpdataPayPwdPhone.
     */
    @GET("/api/user/paypasswords")
        //获取支付密码
    Flowable<PayPasswordsBean> getPayPasswords();

    /**
     * The local usrName is sent under the key name, beside password and code.
     */
    @FormUrlEncoded
    @POST("/api/user/edit_pay_password")
    Flowable<MineOperationBankInfo> setPayPass(@Field("password") String password, @Field("name") String usrName, @Field
            ("code") String code);

    /**
     * PUTs the verification code, a String type and the new pay password to the same path that
     * getPayPasswords reads.
     */
    @FormUrlEncoded
    @PUT("/api/user/paypasswords")
        //提交修改密码
    Flowable<ResponseInfo3> commitUpdataPayPwdPhone(@Field("verification_code") String verification_code,
                                                    @Field("type") String type,
                                                    @Field("pay_password") String password);

    /**
     * A POST with no parameters, so the body is empty; updataPayPwdPhone does the same on the sms
     * path and maps the reply into GetPhoneCodeBean.
     */
    @POST("/api/user/paypassword/emails")
        //邮箱短信
    Flowable<ResponseInfo3> updataPayPwdEmail();

    @POST("/api/user/paypassword/sms")
        //获取验证码
    Flowable<GetPhoneCodeBean> updataPayPwdPhone();

    @GET("/api/shop/infos")
        //获取用户信息
    Flowable<ShopInfos> shopInfo();

    /**
     * The no-argument shoppingCar GETs the cart. The overload with an id PUTs a new num to one
     * cart entry.
     */
    @GET("/api/goods/carts")
        //购物车回显
    Flowable<ShoppingCarBean> shoppingCar();

    /**
     * @param sku_id 为购物车中产品的id，而不是主产品id
     */
    @FormUrlEncoded
    @PUT("/api/goods/carts/{id}")
        //修改购物车商品数量
    Flowable<ResponseInfo> shoppingCar(@Path("id") int sku_id, @Field("num") String
            num);

    /**
     * num is sent first, and the local prfuctId goes out under the key sku_id.
     */
    @FormUrlEncoded
    @POST("/api/goods/carts")
        //添加购物车接口
    Flowable<ResponseInfo> addShoppingCar(@Field("num") int num, @Field("sku_id") int prfuctId);


    /**
     * Sends a converted ShoppingCarOrderBean to /api/orders, the same path the form overloads of
     * comfirmRetailOrders post to.
     */
    @POST("/api/orders")
        //单个商品立即购买(请求参数为json)
    Flowable<PayInfo> comfirmShoppingCarOrders(@Body ShoppingCarOrderBean shoppingCarOrderBean);

    /**
     * Three confirmsOrder overloads share /api/order/confirms. This one sends num and sku_id, the
     * next adds address_id, and the third sends a converted CartInfo body instead of a form.
     */
    @FormUrlEncoded
    @POST("/api/order/confirms")
        //确认订单接口
    Flowable<ConfirmOrder> confirmsOrder(@Field("num") int num, @Field("sku_id") int sku_id);

    /**
     * address_id is a String and is dropped when null, which yields the same form as the
     * two-argument overload.
     */
    @FormUrlEncoded
    @POST("/api/order/confirms")
        //确认订单接口
    Flowable<ConfirmOrder> confirmsOrder(@Field("address_id") String address_id, @Field("num") int num, @Field("sku_id")
            int sku_id);

    /**
     * The body overload: the CartInfo is serialised by the converter, so no form keys apply.
     */
    @POST("/api/order/confirms")
        //确认订单接口
    Flowable<ConfirmOrder> confirmsOrder(@Body CartInfo cartGoodBeans);

    /**
     * A PUT whose converted DeleteShoppingCarInfo body names the cart items; it is not a DELETE
     * request.
     */
    @PUT("/api/cart/batches")
        //删除购物车
    Flowable<ResponseInfo> deleteShoppingCar(@Body DeleteShoppingCarInfo deleteShoppingCarInfo);

    @DELETE("/api/user/address/{id}")
        //删除地址
    Flowable<ResponseInfo> deleteLocation(@Path("id") int id);

    /**
     * phone is a long, so 13800000000 is sent as phone=13800000000. Every int key is always
     * present, so a caller must pass a number for province_id and city_id even when it has none.
     */
    @FormUrlEncoded
    @PUT("/api/user/address/{id}")
        //更新地址信息
    Flowable<ResponseInfo> updateLocation(@Path("id") int id, @Field("consignee") String name,
                                          @Field("phone") long number,
                                          @Field("province_id") int province_id, @Field("city_id") int city_id,
                                          @Field("country") int country, @Field("province") String province,
                                          @Field("city") String city, @Field("address") String
                                                  address, @Field("is_default") int is_default);

    /**
     * Same keys as the previous overload plus district, which sits before address and is dropped
     * when null.
     */
    @FormUrlEncoded
    @PUT("/api/user/address/{id}")
        //更新地址信息(中国区，海外地址)
    Flowable<ResponseInfo> updateLocation(@Path("id") int id, @Field("consignee") String name,
                                          @Field("phone") long number,
                                          @Field("province_id") int province_id, @Field("city_id") int city_id,
                                          @Field("country") int country, @Field("province") String province,
                                          @Field("city") String city,
                                          @Field("district") String district,
                                          @Field("address") String address, @Field("is_default") int is_default);

    /**
     * Sends only country and address besides the contact and default flag; no province, city or
     * district keys are included.
     */
    @FormUrlEncoded
    @PUT("/api/user/address/{id}")
        //更新地址信息(海外区，海外地址)
    Flowable<ResponseInfo> updateForeignLocation(@Path("id") int id, @Field("consignee") String name,
                                                 @Field("phone") long number,
                                                 @Field("country") int country,
                                                 @Field("address") String address, @Field("is_default") int is_default);

    /**
     * is_default here is a String, while the update overloads send an int. Both an int 1 and the
     * String "1" give the form text is_default=1.
     */
    @FormUrlEncoded
    @PUT("/api/user/address/{id}")
        //设置地址为默认地址
    Flowable<ResponseInfo> setDefaultAdress(@Path("id") int id, @Field("is_default") String defautlty);

    /**
     * POST counterpart of the first updateLocation, with no id; country comes before the province
     * and city pairs.
     */
    @FormUrlEncoded
    @POST("/api/user/address")
        //添加地址
    Flowable<ResponseInfo> addLocation(@Field("consignee") String name, @Field("phone") long number,
                                       @Field("country") int country,
                                       @Field("province_id") int province_id, @Field("province") String province,
                                       @Field("city_id") int city_id, @Field("city") String city, @Field("address")
                                               String address, @Field("is_default") int is_default);

    /**
     * Adds district, dropped when null, to the preceding addLocation keys.
     */
    @FormUrlEncoded
    @POST("/api/user/address")
        //添加地址(中国区，海外地址)
    Flowable<ResponseInfo> addLocation(@Field("consignee") String name, @Field("phone") long number,
                                       @Field("country") int country,
                                       @Field("province_id") int province_id, @Field("province") String province,
                                       @Field("city_id") int city_id, @Field("city") String city,
                                       @Field("district") String district,
                                       @Field("address") String address, @Field("is_default") int is_default);

    /**
     * The overseas form: contact, country, address and default flag only.
     */
    @FormUrlEncoded
    @POST("/api/user/address")
        //添加地址（海外区，海外地址）
    Flowable<ResponseInfo> addForeignLocation(@Field("consignee") String name, @Field("phone") long number,
                                              @Field("country") int country,
                                              @Field("address")
                                                      String address, @Field("is_default") int is_default);

    @GET("/api/user/address")
        //地址管理
    Flowable<LocationManage> locationManage();

    /**
     * Reads one address by id; the same path also takes the PUT and DELETE calls above.
     */
    @GET("/api/user/address/{id}")
        //获取地址详细信息
    Flowable<GetEditAddressBean> editAddress(@Path("id") int id);

    @GET("/api/agency/close/accounts")
        //买货（线上拿货)首页
    Flowable<SaleIndexBean> getSaleIndex();

    /**
     * getMyRetailOrders follows the page-only and status-plus-page pattern of getMyOrders, on the
     * agency orders path.
     */
    @GET("/api/agency/orders")
        //零售订单列表
    Flowable<MyRetailOrder> getMyRetailOrders(@Query("page") int page);

    @GET("/api/agency/orders")
        //零售订单列表
    Flowable<MyRetailOrder> getMyRetailOrders(@Query("status") int status, @Query("page") int page);

    /**
     * Same path as checkLogistics2; this one maps the reply into RetailOrderDetailBean.
     */
    @GET("/api/agency/orders/{id}")
        //零售订单详情
    Flowable<RetailOrderDetailBean> getMyRetailOrdersDetal(@Path("id") int id);

    /**
     * The int named porfit_rate is sent alone as profit_rate through the shared shop configs PUT.
     */
    @FormUrlEncoded
    @PUT("/api/agency/shop/configs")
        //是否允许亏本交易
    Flowable<ResponseInfo> allowLossTrading(@Field("profit_rate") int porfit_rate);

    /**
     * auto_withdraw is an int, so the flag is always present in the PUT.
     */
    @FormUrlEncoded
    @PUT("/api/agency/shop/configs")
        //是否允许自动提款
    Flowable<ResponseInfo> automaticWithdrawalAllowed(@Field("auto_withdraw") int auto_withdraw);

    /**
     * deleteRetailOrder is a DELETE on /api/orders/{order_id}, while cancelRetailOrder below is a
     * PUT on a separate cancel path.
     */
    @DELETE("/api/orders/{order_id}")
    Flowable<ResponseInfo> deleteRetailOrder(@Path("order_id") int order_id);

    /**
     * A PUT with only a path value, so its body is empty.
     */
    @PUT("/api/order/cancel/{order_id}")
    Flowable<ResponseInfo> cancelRetailOrder(@Path("order_id") int order_id);


    @GET("/api/notices")
        //系统公告
    Flowable<StoreMsgBean> systemNotice(@Query("page") int page);

    /**
     * id fills {id} of the notices path used for the list above.
     */
    @GET("/api/notices/{id}")
        //系统公告详情
    Flowable<AnnouncementDetailBean> systemNoticeDetail(@Path("id") int id);

    /**
     * Relative path; it maps into MaterialGoodsBean like materialGoods.
     */
    @GET("api/agency/material/temporary")
    Flowable<MaterialGoodsBean> getAgencyMaterialTemporary();

    @GET("/images/wechatnews_img/{name}")
    @Streaming
    Flowable<ResponseBody> downPic(@Path("name") String name);

    /**
     * cat_id is a String query and is dropped when null, so the list is then requested without a
     * category.
     */
    @GET("/api/agency/article/materials")
        //文案推广
    Flowable<ArticlePromoteBean> articlePromote(@Query("cat_id") String cat_id, @Query("page") int page);

    /**
     * The argument is named cat_id, but it fills {id} in the path.
     */
    @GET("/api/agency/article/materials/{id}")
        //文案推广2级
    Flowable<DetailsPageBean> detailsPage(@Path("id") int cat_id);

    /**
     * The template's own url query parameter, already percent-encoded, goes out on every call, and
     * page is appended after it.
     */
    @GET("/api/agency/generalize/images?url=http%3A%2F%2Fwap.shop.example%2Fgoodsdetail%2F")
    Flowable<PictureMaterialBean> getPictureMaterial(@Query("page") int page);

    /**
     * Combines the path id, the fixed url parameter from the template, and a name query holding
     * picturrUrl.
     */
    @GET("/api/agency/generalize/images/{id}?url=http%3A%2F%2Fmedia.shop.example%2Fimages%2Fheadpic%2Fadmin%2F")
        //图片推广
    Flowable<PicturePopularizeBean> getPicturePromotion(@Path("id") int picId, @Query("name") String picturrUrl);

    @GET("/api/agency/public/account")
    Flowable<AgencyPublicAccountInfo> getAgencyPublicAccount();

    @FormUrlEncoded
    @POST("/api/user/bind_wechat")
    Flowable<BindWeiXinBoolInfo> bindWeixin(@FieldMap Map<String, String> map);

    /**
     * Values are Objects and are each turned into text before encoding, so an Integer 7 becomes 7.
     * The null rules of bindWeixin apply.
     */
    @FormUrlEncoded
    @POST("/api/user/bind_wechat_userid")
        //已登录用户绑定微信
    Flowable<BindWeiXinBoolInfo> internalBindWeixin(@FieldMap Map<String, Object> map);

    /**
     * user_id is a primitive int and is always sent.
     */
    @FormUrlEncoded
    @POST("/api/user/unbind_wechat")
        //解绑微信
    Flowable<EdRefundApplyInfo> unBindWeiXin(@Field("user_id") int user_id);

    /**
     * Posts only the unionid string as the login credential.
     */
    @FormUrlEncoded
    @POST("/api/user/login_wechat")
        //微信登录
    Flowable<LoginWeiXinInfo> loginWeiXin(@Field("unionid") String unionid);

    @FormUrlEncoded
    @POST("/api/user/bind_wechat_email")
        //询问邮箱验证码
    Flowable<BindWeiXinCodeInfo> bindWeixinEmailCode(@Field("email") String email);

    /**
     * Same phone and phone_code pairing as sendCode, on the bind path.
     */
    @FormUrlEncoded
    @POST("/api/user/bind_wechat_sms")
        //询问手机验证码
    Flowable<BindWeiXinCodeInfo> bindWeixinPhoneCode(@Field("phone") String phone, @Field("phone_code") String
            phone_code);

    /**
     * Takes an arbitrary Object-valued map, under the same FieldMap null rules as bindWeixin.
     */
    @FormUrlEncoded
    @POST("/api/user/info/collect")
        //提交用户身份信息/用户银行卡信息
    Flowable<InfoExtractBoolBean> putUserIdCardInfo(@FieldMap Map<String, Object> map);

    /**
     * Three submitRecharge overloads post a recharge; the argument types pick the request.
     * (String, String, long) posts a recharge with type, device and amount only.
     */
    @FormUrlEncoded
    @POST("/api/user/recharges")
        //充值提交订单
    Flowable<RechargeBean> submitRecharge(@Field("type") String type, @Field("device") String device,
                                           @Field("amount") long amount);

    /**
     * An int fourth argument picks this overload, so submitRecharge("a", "b", 100L, 1) sends
     * newapp=1 along with amount=100.
     */
    @FormUrlEncoded
    @POST("/api/user/recharges")
        //充值提交订单
    Flowable<RechargeBean> submitRecharge(@Field("type") String type, @Field("device") String device,
                                           @Field("amount") long amount, @Field("newapp") int newapp);

    /**
     * A String fourth argument picks this overload and sends it as currency instead of newapp; a
     * null currency leaves only the three shared keys.
     */
    @FormUrlEncoded
    @POST("/api/user/recharges")
        //充值提交订单
    Flowable<RechargeBean> submitRecharge(@Field("type") String type, @Field("device") String device,
                                           @Field("amount") long amount, @Field("currency") String currency);

    /**
     * The POST creates a bank entry from is_paypal, bank_code and card_num. The PUT overloads
     * below edit one entry by id.
     */
    @FormUrlEncoded
    @POST("/api/user/banks")
        //绑定银行卡
    Flowable<ResponseInfo> putBankCardInfo(@Field("is_paypal") int is_paypal, @Field("bank_code") String bank_code,
                                           @Field("card_num") String card_num);

    /**
     * A PUT by id that sends is_paypal and card_num but no bank_code.
     */
    @FormUrlEncoded
    @PUT("/api/user/banks/{id}")
        //修改银行卡信息
    Flowable<ResponseInfo> putBankCardInfo(@Path("id") int id, @Field("is_paypal") int is_paypal,
                                           @Field("card_num") String card_num);

    /**
     * is_paypal is a String here. The parameters named card_name and card_address go out as
     * province_code and city_code.
     */
    @FormUrlEncoded
    @PUT("/api/user/banks/{id}")
        //修改银行卡信息
    Flowable<ResponseInfo> putBankCardInfo(@Path("id") int id, @Field("is_paypal") String is_paypal,
                                           @Field("name") String name, @Field("bank_code") String bank_code,
                                           @Field("province_code") String card_name,
                                           @Field("city_code") String card_address, @Field("card_num") String
                                                   card_num);

    /**
     * device=app is fixed in the template, so the call takes no arguments.
     */
    @GET("/api/user/recharges/create?device=app")
        //充值方式
    Flowable<RechargeStyleBean> rechargeStyle();

    /**
     * amount is a String query and is dropped when null.
     */
    @GET("/api/user/recharge/exchangerates")
        //充值汇率
    Flowable<PaypalBean> getPaypal(@Query("amount") String amount);

    /**
     * getYibao and getYibaooOrderPay both fill {id} with a String; a null id throws as in
     * getCityInfo.
     */
    @GET("/api/user/recharge/pos/details/{id}")
        //易宝二维码
    Flowable<YibaoPayBean> getYibao(@Path("id") String id);

    @GET("/api/user/recharge/pos/status/{id}")
        //获取易宝订单状态
    Flowable<YibaoPostBean> getYibaooOrderPay(@Path("id") String id);

    /**
     * Relative path api/virtual/pay. The local out_trade_no is sent as order_no.
     */
    @FormUrlEncoded
    @POST("api/virtual/pay")
    Flowable<ZhiFuBaoPayInfo> zhiFuBaoPay(@Field("type") String type, @Field("device") String device, @Field
            ("order_no") String out_trade_no);

    /**
     * Same relative path as zhiFuBaoPay plus an always-present newapp; the reply is mapped into
     * WeiXinPayInfo.
     */
    @FormUrlEncoded
    @POST("api/virtual/pay")
    Flowable<WeiXinPayInfo> weiXinPay(@Field("type") String type, @Field("device") String device, @Field
            ("order_no") String out_trade_no, @Field("newapp") int newapp);

    @GET("api/virtual/pay_way")
    Flowable<VirtualWayInfo> getVirtualWay();

    /**
     * Identical request to wechatPayTest; only the Java method name differs.
     */
    @FormUrlEncoded
    @POST("/pay/pay")
    Flowable<WechatPayInfo> aliPayTest(@Field("pay_code") String pay_code, @Field("order_no") String
            order_no, @Field
                                               ("token") String token);

    /**
     * Same keys as wechatPayTest, posted to /api/pay/pay instead of /pay/pay.
     */
    @FormUrlEncoded
    @POST("/api/pay/pay")
    Flowable<WechatPayInfo> wechatPay(@Field("pay_code") String pay_code, @Field("order_no") String order_no,
                                      @Field("token") String token);

    /**
     * type, code and state are String queries. Each is URL-encoded and left out when null.
     */
    @GET("/api/wechat/auth")
    Flowable<WeiXinLoginBean> weixinLogin(@Query("type") String type, @Query("code") String code, @Query("state")
            String state);

    /**
     * bankCard reads the create sub-path of user banks, while getBankList reads /api/banks; the
     * reply types differ.
     */
    @GET("/api/user/banks/create")
        //获取银行列表
    Flowable<CreateBankCard> bankCard();

    @GET("/api/banks")
        //获取银行信息
    Flowable<BankList> getBankList();

    /**
     * user_id is an int and always present; the five String keys are dropped when null.
     */
    @FormUrlEncoded
    @POST("/api/submit/info")
        //实名认证
    Flowable<ResponseInfo4> infoVerify(@Field("customer_name") String customer_name,
                                       @Field("email") String email,
                                       @Field("mobile") String mobile,
                                       @Field("id_card") String id_card, @Field("doc_id") String doc_id,
                                       @Field("user_id") int user_id);

    @GET("/api/user/info/get")
        //实名认证信息
    Flowable<InfoGetBean> getUserInfo2();

    /**
     * POST creates a record from a String map under the FieldMap null rules. updateUserInfoRecord
     * PUTs the same kind of map to the record's id.
     */
    @FormUrlEncoded
    @POST("/api/user/info/record")
        //实名信息录入
    Flowable<AddRecordUserInfo> putUserInfoRecord(@FieldMap Map<String, String> map);

    /**
     * The String id fills {id} and the map becomes the form body.
     */
    @FormUrlEncoded
    @PUT("/api/user/info/record/{id}")
        //修改实名信息
    Flowable<AddRecordUserInfo> updateUserInfoRecord(@Path("id") String id, @FieldMap
            Map<String, String>
                                                             map);

    /**
     * GETs the record by the same String id that updateUserInfoRecord writes to.
     */
    @GET("/api/user/info/record/{id}")
        //实名信息获取
    Flowable<DealerInfo> getUserInfoRecord(@Path("id") String id);

    @GET("/api/international/code")
        //国际区号
    Flowable<InternationalCodeInfo> getInternationalCode();

    /**
     * forGetPws sends phone and phone_code; forGetPwsOfEmail sends only the email. Both map into
     * ForgetPwsBean.
     */
    @FormUrlEncoded
    @POST("/api/user/forget/password/sms")
        //找回密码短信
    Flowable<ForgetPwsBean> forGetPws(@Field("phone") String phone, @Field("phone_code") String phone_code);

    @FormUrlEncoded
    @POST("/api/user/forget/password/emails")
        //找回密码邮箱
    Flowable<ForgetPwsBean> forGetPwsOfEmail(@Field("email") String email);

    /**
     * forGetChangePws and getEditPwdToken post to the same path. The int step and the keys present
     * are what set the two calls apart, and the caller chooses the step number.
     */
    @FormUrlEncoded
    @POST("/api/user/forget/passwords")
        //找回密码短信修改密碼
    Flowable<ChangePwdBean> forGetChangePws(@Field("step") int step, @Field("phone") String phone, @Field("verification_code") String verification_code, @Field("phone_code") String phone_code);

    /**
     * Email path counterpart of forGetChangePws; getEditPwdEmailToken posts to the same path with
     * a step and password.
     */
    @FormUrlEncoded
    @POST("/api/user/forget/passwords/by/emails")
        //找回密码邮箱修改密碼
    Flowable<ChangePwdBean> forGetChangePwsOfEmail(@Field("step") int step, @Field
            ("email") String email, @Field("verification_code") String verification_code);

    /**
     * storeMsgRes pages the agency messages. getUnReadnum reads the same pending-count path as
     * getPartner, into a different bean.
     */
    @GET("/api/agency/messages")
        //消息通知
    Flowable<StoreMsgBean> storeMsgRes(@Query("page") int page);

    @GET("/api/agency/applys/pending/num")
        //未读消息个数
    Flowable<UnReadNumberInfo> getUnReadnum();

    /**
     * Posts to the same email/add/msgs path as addEmail, but adds verification_code and maps the
     * reply into BindEmailInfo.
     */
    @FormUrlEncoded
    @POST("/api/user/email/add/msgs")
        //绑定邮箱发送更新验证码
    Flowable<BindEmailInfo> bindEmail(@Field("email") String email,
                                      @Field("verification_code") String verification_code);

    /**
     * One PUT carries the new email together with the old and new codes.
     */
    @FormUrlEncoded
    @PUT("/api/user/emails")
        //邮箱修改
    Flowable<BindEmailInfo> changeEmail(@Field("email") String email,
                                        @Field("old_verification_code") String
                                                old_verification_code,
                                        @Field("new_verification_code") String
                                                new_verification_code);

    @FormUrlEncoded
    @POST("/api/user/email/new/msgs")
        //发送新邮箱验证码
    Flowable<GetPhoneCodeBean2> sendNewEmailCode(@Field("email") String email);

    /**
     * Same path as bindEmail, sending only email and mapping the reply into GetPhoneCodeBean.
     */
    @FormUrlEncoded
    @POST("/api/user/email/add/msgs")
        //增加邮箱发送更新验证码
    Flowable<GetPhoneCodeBean> addEmail(@Field("email") String email);

    @FormUrlEncoded
    @POST("/api/user/emails")
        //绑定新邮箱
    Flowable<BindEmailInfo> addNewEmail(@Field("email") String user_email, @Field("verification_code") String
            verification_code);

    /**
     * A POST with no parameters, so the body is empty.
     */
    @POST("/api/user/email/msgs")
        //发送验证码旧
    Flowable<GetPhoneCodeBean2> getEmailOld();

    /**
     * Posts only the email to the register send path and shares RegisterInfo2 with sendCode.
     */
    @FormUrlEncoded
    @POST("/api/register/send/emails")
        //发送验证码
    Flowable<RegisterInfo2> getEmailCode(@Field("email") String email);

    /**
     * The getBindPhoneCode overloads hit different paths. Two Strings post to
     * /api/user/phone/add/sms, and three post to /api/user/phones; both return GetPhoneCodeBean.
     */
    @FormUrlEncoded
    @POST("/api/user/phone/add/sms")
        //发送验证码
    Flowable<GetPhoneCodeBean> getBindPhoneCode(@Field("phone") String phone, @Field("phone_code") String
            phone_code);

    /**
     * Three-String overload: verification_code sits between phone and phone_code.
     */
    @FormUrlEncoded
    @POST("/api/user/phones")
        //发送验证码
    Flowable<GetPhoneCodeBean> getBindPhoneCode(@Field("phone") String phone, @Field("verification_code") String
            verification_code, @Field("phone_code") String phone_code);

    /**
     * Shares /api/user/forget/passwords with forGetChangePws, sending step with the new password
     * and edit_password_token.
     */
    @FormUrlEncoded
    @POST("/api/user/forget/passwords")
        //发送验证码
    Flowable<RegisterInfo2> getEditPwdToken(@Field("step") int step, @Field("password") String
            password, @Field
                                                    ("edit_password_token") String edit_password_token, @Field("phone_code")
                                                    String phone_code);

    /**
     * Email path counterpart of getEditPwdToken, without phone_code.
     */
    @FormUrlEncoded
    @POST("/api/user/forget/passwords/by/emails")
        //发送验证码邮箱
    Flowable<RegisterInfo2> getEditPwdEmailToken(@Field("step") int step, @Field
            ("password") String password, @Field
                                                         ("edit_password_token") String edit_password_token);

    @FormUrlEncoded
    @POST("/api/user/phone/new/sms")
        //新手机验证码
    Flowable<RegisterInfo> ChangeNewPhoneSms(@Field("phone") String phone, @Field("phone_code") String
            phone_code);

    /**
     * No parameters, so the POST body is empty.
     */
    @POST("/api/user/phone/sms")
        //旧手机验证码
    Flowable<ResponseInfo3> ChangePhoneSms();

    /**
     * Posts phone and code to /api/user/verifysms and maps the reply into ChangePhoneInfo.
     */
    @FormUrlEncoded
    @POST("/api/user/verifysms")
        //换绑新手机
    Flowable<ChangePhoneInfo> ChangePhone(@Field("phone") String phone, @Field("verification_code") String
            verification_code);

    /**
     * A PUT to /api/user/phones. edit_phone_token is an int here and so is always sent, along with
     * phone, code and phone_code.
     */
    @FormUrlEncoded
    @PUT("/api/user/phones")
        //换绑新手机
    Flowable<RegisterInfo> ChangePhone2(@Field("phone") String phone, @Field("verification_code") String
            verification_code, @Field("edit_phone_token") int edit_phone_token, @Field("phone_code") String phone_code);

    /**
     * cat_id and page are always sent, while keyword is dropped when null. A keyword "a b" is
     * encoded as keyword=a%20b.
     */
    @GET("/api/helps")
        //学习中心
    Flowable<StoreGoodsBean> learingCenter(@Query("cat_id") int cat_id, @Query("page") int page,
                                           @Query("keyword") String keyword);

    @GET("/api/help/categorys")
        //学习中心分类
    Flowable<MakerCenterHomeInfo> makerCenterHomepage();

    /**
     * The argument named cateId fills {id} of one help entry.
     */
    @GET("/api/helps/{id}")
        //学习中心详情
    Flowable<LearningCenterListDetailBean> learingCenterSecondaryPage(@Path("id") int cateId);

    @GET("/api/islogins")
        //是否登录
    Flowable<IsLoginInfo> isLogin();

    @GET("/api/users")
        //我的21合1
    Flowable<MyInfos> getMyInfos();

    /**
     * Only the invitation code is posted; the reply maps into ResponseInfo2.
     */
    @FormUrlEncoded
    @POST("/api/invitations")
        //提交邀请码
    Flowable<ResponseInfo2> inviteCode(@Field("invitation_code") String invitation_code);

    @GET("/api/apply/status")
        //申请状态
    Flowable<InviteStatuesInfo> inviteStatus();

    /**
     * Paged list. getPartner reads the pending count on its own path, the same one getUnReadnum
     * uses.
     */
    @GET("/api/agency/applys")
        //认证申请列表
    Flowable<PartnerCheckBean> getPartnerCheck(@Query("page") int page);

    @GET("/api/agency/applys/pending/num")
        //未处理认证
    Flowable<PartnerNum> getPartner();

    /**
     * getPartnerSuperiors and superiorsInfo GET the same path and differ only in the bean the
     * reply becomes.
     */
    @GET("/api/agency/superiors")
        //上级管理
    Flowable<PartnerSuperiorsInfo> getPartnerSuperiors();

    @GET("/api/agency/superiors")
        //上级信息
    Flowable<SuperiorsInfos> superiorsInfo();

    /**
     * The page-only form maps into PartnerJuniorsFirstBean. The next method adds parent_id on the
     * same path and maps into PartnerJuniorsSecondBean.
     */
    @GET("/api/agency/juniors")
        //下级列表
    Flowable<PartnerJuniorsFirstBean> getPartnerJuniorsFirst(@Query("page") int page);

    @GET("/api/agency/juniors")
        //下级列表
    Flowable<PartnerJuniorsSecondBean> getPartnerJuniorsSecond(@Query("page") int page, @Query("parent_id") int
            parent_id);

    @GET("/api/agency/childs")
        //潜在伙伴命令
    Flowable<PartnerPotentialBean> getPartnerPotential(@Query("page") int page);

    @GET("/api/agency/logs/earnings")
        //收益明细
    Flowable<ProfitDetailBean> profitDetail(@Query("page") int page);

    /**
     * The 1 and 2 are fixed path segments, so getFirstScore and getSecondScore differ only by URL
     * and share FirstScoreBean.
     */
    @GET("/api/agency/integral/1")
        //积分明细
    Flowable<FirstScoreBean> getFirstScore(@Query("page") int page);

    @GET("/api/agency/integral/2")
        //积分明细
    Flowable<FirstScoreBean> getSecondScore(@Query("page") int page);

    @GET("/api/agency/bonus/statistics")
        //分红统计
    Flowable<DividendBean> participationInProfit();

    @GET("/api/agency/bonuses?type=1&page=1")
        //分红记录
    Flowable<MonthDividendBean> profitRecord(@Query("type") int type, @Query("page") int page);

    /**
     * The local province_code and city_code are sent as province_id and city_id, and area_name as
     * area. type and country are always present.
     */
    @FormUrlEncoded
    @POST("/api/agency/applys")
        //提交认证资料
    Flowable<ResponseInfo> submitCompleteInformation(@Field("type") int type, @Field("country") int country,
                                                     @Field("province_id") int province_code, @Field("province") String
                                                             province_name, @Field("city_id") int city_code,
                                                     @Field("city") String city_name, @Field("area") String area_name,
                                                     @Field("name") String name, @Field("idcard") String idcard);

    /**
     * is_passed is an int in the PUT body; the application id fills the path.
     */
    @FormUrlEncoded
    @PUT("/api/agency/applys/{id}")
        //拒绝合伙人申请
    Flowable<ResponseInfo> refusedCertification(@Path("id") int id, @Field("is_passed") int is_passed);

    /**
     * Counts a share of the material with this id: a POST that sends id as a form field.
     */
    @FormUrlEncoded
    @POST("/api/friend/news/statistics")
    Flowable<ResponseInfo> reportMaterialShared(@Field("id") int id);

    /**
     * Posts to the same /api/agency/applys path as submitCompleteInformation, with no province,
     * city or area keys.
     */
    @FormUrlEncoded
    @POST("/api/agency/applys")
        //提交海外区资料
    Flowable<ResponseInfo> submitCompleteInformationForeign(@Field("type") int type, @Field("country") int country,
                                                            @Field("name") String name, @Field("idcard") String
                                                                    idcard);

    /**
     * Relative mall path, resolved against the base URL's path.
     */
    @GET("mall/bank/get_apply")
        //提现信息
    Flowable<WithdrawRatioInfo> getWithdrawRatio();

    @GET("/api/friend/news/categorys")
        //爆款推荐爆款制品
    Flowable<FriendCircleMaterialTopBean> friendsPromoteTop();

    /**
     * friendsPromoteAll sends page and keyword; friendsPromoteOther adds cat_id on the same path.
     * A null keyword is dropped.
     */
    @GET("/api/friend/newses")
        //爆款推荐全部
    Flowable<FriendCircleMaterBean> friendsPromoteAll(@Query("page") int page, @Query("keyword") String keyword);

    @GET("/api/friend/newses")
        //爆款推荐其他
    Flowable<FriendCircleMaterBean> friendsPromoteOther(@Query("cat_id") int cat_id, @Query("page") int page,
                                                        @Query("keyword") String keyword);

    /**
     * Four getUploaMaterialList overloads post to the same path with different key sets. This one
     * sends page then keyword.
     */
    @FormUrlEncoded
    @POST("/api/friend/users/news")
        //返回，，再次刷新素材
    Flowable<UploadMaterialListBean> getUploaMaterialList(@Field("page") int page,
                                                          @Field("keyword") String keyword);

    /**
     * The int named title is sent as cat_id and the one named cat_id as page, with keyword between
     * them.
     */
    @FormUrlEncoded
    @POST("/api/friend/users/news")
        //返回，，再次刷新素材
    Flowable<UploadMaterialListBean> getUploaMaterialList(@Field("cat_id") int title,
                                                          @Field("keyword") String keyword,
                                                          @Field("page") int cat_id);

    /**
     * As above without keyword: title goes out as cat_id and cat_id as page.
     */
    @FormUrlEncoded
    @POST("/api/friend/users/news")
        //刷新素材
    Flowable<UploadMaterialListBean> getUploaMaterialList(@Field("cat_id") int title, @Field("page") int cat_id);

    /**
     * The single int, named cat_id, is sent as page.
     */
    @FormUrlEncoded
    @POST("/api/friend/users/news")
        //刷新素材
    Flowable<UploadMaterialListBean> getUploaMaterialList(@Field("page") int cat_id);

    @GET("/api/friend/news/categorys/no/gsdt")
        //素材标题
    Flowable<FriendCircleMaterialTopBean> getUploaMaterialTitleList();

    /**
     * putUploadMaterial POSTs a converted UploadBeans. editUploadMaterial PUTs the same type to
     * one item by id; the annotations, not the parameter order, decide where each value goes.
     */
    @POST("/api/friend/newses")
        //上传素材
    Flowable<ResponseInfo> putUploadMaterial(@Body UploadBeans uploadBeans);

    /**
     * GETs the item at the same path that editUploadMaterial writes to.
     */
    @GET("/api/friend/newses/{id}")
        //素材详情
    Flowable<GetMaterialDetailBean> getUploaMaterialDetail(@Path("id") int id);

    @PUT("/api/friend/newses/{id}")
        //素材编辑
    Flowable<ResponseInfo> editUploadMaterial(@Body UploadBeans uploadBeans, @Path("id") int id);

    @GET("/api/agency/distributor/orders/{id}")
        //上货订单详情
    Flowable<ReDistributionOrderaBeanDetail> getDistributionReOrderDetail(@Path("id") int id);

    /**
     * Same path and keys as getDistributionOrder, mapped into ReDistributionOrderaBean;
     * getRetailReplacementOrder below sends an identical request.
     */
    @GET("/api/agency/distributor/orders")
        //上货订单列表
    Flowable<ReDistributionOrderaBean> getDistributionReOrder(@Query("status") int status, @Query("page") int page,
                                                              @Query("type") int type);

    @GET("/api/agency/distributor/orders/{id}")
        //零售订单详情
    Flowable<ReDistributionOrderaBeanDetail> getRetailReplacementOrder(@Path("id") int id);

    @GET("/api/agency/distributor/orders")
        //零售订单列表
    Flowable<ReDistributionOrderaBean> getRetailReplacementOrder(@Query("status") int status, @Query("page") int page,
                                                                 @Query("type") int type);

    /**
     * A POST with a converted body to the path that confirmDeliverGoods GETs. The same body type
     * also goes to the orderscheck and stocksV2 endpoints.
     */
    @POST("/api/agency/take/stocks")
        //买货没有发货获取运费
    Flowable<ExpressBean> getExpress(@Body DeliverGoodsExpressBean deliverGoodsExpressBean);

    /**
     * getMyInfo adds an int order query; getUserInfos GETs the same path with no query and maps
     * into UserInfos.
     */
    @GET("/api/agency/user/summaries")
        //获取个人数据（申请，上货
    Flowable<MyInfoBean> getMyInfo(@Query("order") int order);

    @GET("/api/agency/user/summaries")
        //获取个人数据
    Flowable<UserInfos> getUserInfos();

    /**
     * getMyStocks() takes no page, and getMyStock(page) adds one; they map into different beans.
     */
    @GET("/api/agency/goods/stocks")
        //我的库存
    Flowable<MyStocksBean> getMyStocks();

    @GET("/api/agency/goods/stocks")
        //我的库存
    Flowable<MyStocksDetailBean> getMyStock(@Query("page") int page);

    /**
     * The id fills the path, and type and page are appended as a query. (7, 1, 2) requests
     * /api/agency/goods/stocks/7?type=1&page=2.
     */
    @GET("/api/agency/goods/stocks/{id}")
        //库存详情
    Flowable<MyStocksDetailBean> getMyStock(@Path("id") int id, @Query("type") int type, @Query("page") int page);

    /**
     * getMyStocks(id) and getMyStocks(id, page) fill the same {id}; the second appends page.
     */
    @GET("/api/agency/goods/stocks/{id}")
        //库存详情
    Flowable<MyStocksDetailBean> getMyStocks(@Path("id") int id);

    @GET("/api/agency/goods/stocks/{id}")
        //库存详情
    Flowable<MyStocksDetailBean> getMyStocks(@Path("id") int id, @Query("page") int page);

    @GET("/api/agency/replenish/orders")
        //我的预订列表
    Flowable<MyBookingbean> getMyBooking(@Query("page") int page);

    /**
     * order_id fills the path of one replenish order.
     */
    @GET("/api/agency/replenish/orders/{order_id}")
        //我的预订详情
    Flowable<MyBookingDetailBean> getMyBookingDetail(@Path("order_id") int order_id);

    /**
     * The three replenish status calls take no parameters; their path segments are sent exactly as
     * written, mixed case included.
     */
    @GET("/api/agency/replenish/TakeMsg")
        //会议室时间和凭证
    Flowable<AgrncyReplenishTakemsgBean> agrncyReplenishTakemsg();

    @GET("/api/agency/replenish/TakeFirstGoodsStatus")
        //购买商品时
    Flowable<AgrncyReplenishTakeFirstGoodsStatusBean> agrncyReplenishGetTakeFirstGoodsStatus();

    @GET("/api/agency/replenish/getTakeFirstOrderStatus")
        //用户购货付款
    Flowable<AgrncyReplenishGetTakeFirstOrderStatusBean> agrncyReplenishGetTakeFirstOrderStatus();

    /**
     * myDeliverGoods follows the page-only and status-plus-page pattern on the take orders path.
     */
    @GET("/api/agency/take/orders")
        //我的提货单列表
    Flowable<MyDeliverGoodsBean> myDeliverGoods(@Query("page") int page);

    @GET("/api/agency/take/orders")
        //我的提货单列表
    Flowable<MyDeliverGoodsBean> myDeliverGoods(@Query("status") int status, @Query("page") int page);

    /**
     * Same path as checkLogistics, mapped into MyDeliverOrderDetailBean.
     */
    @GET("/api/agency/take/orders/{id}")
        //我的提货单详情
    Flowable<MyDeliverOrderDetailBean> orderDetailDeliver(@Path("id") int id);

    /**
     * The PUT has no body parameter and sends an empty body. deleteMyOrder issues a DELETE on the
     * take orders path.
     */
    @PUT("/api/agency/take/order/cancel/{order_id}")
        //取消提货单
    Flowable<ResponseInfo> cancelMyOrder(@Path("order_id") int order_id);

    @DELETE("/api/agency/take/orders/{order_id}")
        //删除提货单
    Flowable<ResponseInfo> deleteMyOrder(@Path("order_id") int order_id);

    /**
     * Same path as orderDetailDeliver; checkLogistics2 reads the agency orders path used by
     * getMyRetailOrdersDetal.
     */
    @GET("/api/agency/take/orders/{order_id}")
        //物流简讯
    Flowable<CheckLogisticsBean2> checkLogistics(@Path("order_id") int order_id);

    @GET("/api/agency/orders/{order_id}")
        //物流简讯
    Flowable<CheckLogisticsBean2> checkLogistics2(@Path("order_id") int order_id);

    @GET("/api/agency/materialses")
        //物料线下
    Flowable<OfflineMaterialBean> offlineMaterial(@Query("page") int page);

    /**
     * A PUT with only the path id, so the body is empty. showDownOfflineMaterial GETs the same
     * path.
     */
    @PUT("/api/agency/materialses/{id}")
        //物料线下下载
    Flowable<DownofferlineMaterBean> downOfflineMaters(@Path("id") int id);


    @GET("/api/agency/materialses/{id}")
        //显示物料线下下载
    Flowable<DownloadMaterialBean> showDownOfflineMaterial(@Path("id") int id);

    /**
     * The local trans_id is sent as transaction_id.
     */
    @FormUrlEncoded
    @POST("/api/select/result")
        //快速转账检查结果
    Flowable<ResponseInfo5> checkResult(@Field("transaction_id") String trans_id);

    /**
     * BookingNormalSubmitOrder and BookingNormalSubmitOrder2 post to the same path, each with its
     * own converted body type.
     */
    @POST("/api/agency/replenish/orders")
        //普通预定提交订单
    Flowable<PayInfo> BookingNormalSubmitOrder(@Body ConfirmBookingGoodsSubmitBean bean);

    @POST("/api/agency/replenish/orders")
        //普通预定提交订单
    Flowable<PayInfo> BookingNormalSubmitOrder2(@Body ConfirmBookingGoodsSubmitBean3 bean2);

    /**
     * The combs and combsV2 paths take the same int id but map into different beans.
     */
    @GET("/api/agency/confirm/order/combs/{id}")
        //确认预定-进货礼包0
    Flowable<ConfirmBookingPromotionBean> ConfirmBookingPromotion(@Path("id") int id);

    @GET("/api/agency/confirm/order/combsV2/{id}")
        //进货礼包套装详情
    Flowable<ConfirmBookingPromotionBean2> ConfirmBookingPromotionDetail(@Path("id") int id);

    /**
     * Posts a DeliverGoodsExpressBean to orderscheck and maps the reply into
     * ConfirmBookingPromotionBean2.
     */
    @POST("/api/agency/replenish/orderscheck")
        //普通预定提交订单
    Flowable<ConfirmBookingPromotionBean2> ordinaryConfirmBookingPromotionDetail(@Body DeliverGoodsExpressBean
                                                                                         deliverGoodsExpressBean);

    /**
     * Same body type as getExpress, posted to the stocksV2 path; the reply becomes
     * GoodSfreightInfo.
     */
    @POST("/api/agency/take/stocksV2")
        //买货（提货）获取运费
    Flowable<GoodSfreightInfo> ConfirmBookingPromotionDetailFreight(@Body DeliverGoodsExpressBean bean);

    /**
     * Converted-body counterpart of the form-based confirmPromotionKit on the same path.
     */
    @POST("/api/agency/post/order/combs")
        //进货礼包套装详情
    Flowable<PayInfo> confirmPromotionKit2(@Body ConfirmBookingGoodsSubmitBean2 bean);

    @GET("/api/agency/goodses")
        //普通预定列表
    Flowable<NormalBookingInfo> getNormalBooking();

    @GET("/api/agency/goodses/create")
        //普通预定列表
    Flowable<PriceStandardBean> getPriceStandard();

    @GET("/api/agency/goodses/{id}")
        //普通预定列表详情
    Flowable<NormalBookingInfo> getNormalBooking(@Path("id") int id);

    /**
     * Same path as getNormalBooking(); only goods_ids is added, and it is dropped when null.
     */
    @GET("/api/agency/goodses")
        //普通预定列表
    Flowable<ConfirmBookingNormalBean> ConfirmBookingNormal(@Query("goods_ids") String goods_ids);

    /**
     * is_all=0 is fixed in the template.
     */
    @GET("/api/agency/goods/combs?is_all=0")
        //进货礼包（0.7折）
    Flowable<PromotionKitBean> getPromotionKit();

    /**
     * The argument named cat_id is sent as goods_ids. page and is_comb are always present.
     */
    @GET("/api/agency/goodses")
        //套装详情(0.8折)
    Flowable<PromotionSuitDetailBean> getPromotionSuitDetail(@Query("page") int page,
                                                             @Query("is_comb") int is_comb, @Query("goods_ids")
                                                                     String cat_id);

    /**
     * Form overload sending pay_password and comb_id; the next one adds desc, which is dropped
     * when null.
     */
    @FormUrlEncoded
    @POST("/api/agency/post/order/combs")
        //进货礼包（0.7折）下单
    Flowable<PayInfo> confirmPromotionKit(@Field("pay_password") String pay, @Field("comb_id") int id);

    @FormUrlEncoded
    @POST("/api/agency/post/order/combs")
        //进货礼包（0.7折）下单
    Flowable<PayInfo> confirmPromotionKit(@Field("pay_password") String pay, @Field("comb_id") int id, @Field("desc")
            String desc);

    /**
     * Relative path. The local course_id is sent as id.
     */
    @FormUrlEncoded
    @POST("api/course/detail")
        //课程详情
    Flowable<ExerciseCourseDetailBean> getCourseDetail(@Field("id") int course_id);

    @FormUrlEncoded
    @POST("api/course/get_play_auth")
        //视频授权
    Flowable<GetVideoInfoAuth> getVideoInfoAuth(@Field("video_id") String video_id);

    /**
     * cancelTicketOrder and deleteTicketOrder post only order_no, each to its own relative path.
     */
    @FormUrlEncoded
    @POST("api/ticket/cancel")
        //取消订单
    Flowable<EdRefundApplyInfo> cancelTicketOrder(@Field("order_no") String order_no);

    @FormUrlEncoded
    @POST("api/ticket/order_del")
        //删除订单
    Flowable<EdRefundApplyInfo> deleteTicketOrder(@Field("order_no") String order_no);

    /**
     * The local cate_id goes out as id and mCount as goods_num. Both ints and ticket_share_id are
     * always sent.
     */
    @FormUrlEncoded
    @POST("api/ticket/confirm")
        //培训套难购买信息
    Flowable<EdSignTrainingDetailOrderInfo> getZqTicketDetailOrder(@Field("id") int cate_id, @Field("goods_num") int
            mCount, @Field("name") String name, @Field("phone") String phone, @Field("ticket_share_id") int
                                                                                   ticket_share_id);

    @FormUrlEncoded
    @POST("api/ticket/detail")
        //招券套餐详情
    Flowable<EdSignTrainingDetailInfo> getZqTicketDetail(@Field("id") int id, @Field("ticket_share_id") int
            ticket_share_id);

    /**
     * cate_id is a String and is dropped when null; page and type are always present.
     */
    @FormUrlEncoded
    @POST("api/ticket/index")
        //招券套餐列表
    Flowable<EdSignTrainingInfo> getZqTicketNavigationList(@Field("cate_id") String cate_id, @Field("page") int
            page, @Field("type") int type);

    @FormUrlEncoded
    @POST("api/ticket/order_list")
        //招券订单列表
    Flowable<EdSignUpTrainingOrderListInfo> getZqTicketOrderList(@Field("status_code") String status_code, @Field
            ("page") int page);

    @FormUrlEncoded
    @POST("api/ticket/order_detail")
        //招券订单详情
    Flowable<EdSignTainingOrderDetailInfo> getZqOrderDetail(@Field("order_no") String order_no);

    /**
     * ticketCateTransfer and cancelTicketCateTransfer send the same order_no and num keys to the
     * confirm_share and cancel_share paths.
     */
    @FormUrlEncoded
    @POST("/api/ticket/confirm_share")
        //招券转币
    Flowable<EdRefundApplyInfo> ticketCateTransfer(@Field("order_no") String order_no, @Field("num") int num);

    /**
     * The int named ticket_id is sent as status.
     */
    @FormUrlEncoded
    @POST("/api/ticket/ticket_status_list")
        //电子码进度
    Flowable<EdTicketTransferStateListInfo> getTicketCateStatus(@Field("order_no") String
                                                                        order_no, @Field("status") int ticket_id);

    @GET("/api/ticket/cate_status_list")
        //电子码进度状态
    Flowable<EdTicketTransferStateInfo> getTicketCateStatusList();

    @GET("/api/ticket/get_status_list")
        //订单列表
    Flowable<EdOrderStatuesInfo> getTicketOrderListStataue();

    @FormUrlEncoded
    @POST("api/ticket/cancel_share")
        //取消转赠
    Flowable<EdRefundApplyInfo> cancelTicketCateTransfer(@Field("order_no") String order_no, @Field("num") int num);

    /**
     * The int named order_no is sent as id, and ticket_id as ticket_share_id.
     */
    @FormUrlEncoded
    @POST("api/ticket/confirm_list")
        //电子码确认列表
    Flowable<EdTicketConfirmListInfo> getTicketConfirmList(@Field("id") int order_no, @Field("ticket_share_id") int ticket_id);

    @FormUrlEncoded
    @POST("api/contract/temp")
        //主动合同
    Flowable<ContinueSignContractInfo> geContractTemp(@Field("temp_id") int temp_id);

    @FormUrlEncoded
    @POST("api/contract/need_sign_list")
        //待签署合同
    Flowable<MyNeedSignContractListInfo> geContractNeedSignList(@Field("page") int page);

    @GET("/api/user/contract")
        //已签署合同
    Flowable<GetHasSignContractListInfo> getHasSignContractlist(@Query(value = "user_id") int user_id, @Query
            (value = "page") int page);

    @GET("/api/contract/list")
        //合同列表
    Flowable<GetContractListInfo> getContractlist(@Query(value = "page") int page);

    /**
     * data and type go to the password-code path; the reply maps into AuthCodeInfo.
     */
    @FormUrlEncoded
    @POST("/api/tool/send/send_password_code")
        //发送支付
    Flowable<AuthCodeInfo> authPayPassCode(@Field("data") String data, @Field("type") int type);

    @FormUrlEncoded
    @POST("/api/contract/contract_people")
        //签署人
    Flowable<SignContractPersonListInfo> geContractPersonList(@Field("form_id") int form_id, @Field("temp_id") int temp_id);

    /**
     * getReturnStatus and getReturnFaceStatus each post a single key to their own return-check
     * path.
     */
    @FormUrlEncoded
    @POST("/api/contract/check_return_url")
        //合同回调
    Flowable<ContractSignReturnInfo> getReturnStatus(@Field("key") String key);

    @FormUrlEncoded
    @POST("/api/contract/check_face_return_url")
        //人脸回调
    Flowable<ContractSignReturnInfo2> getReturnFaceStatus(@Field("key") String key);

    @GET("/api/contract/check_contract")
        //合同检测
    Flowable<CheckContractBean> getCheckContract();

    /**
     * Both ids are ints and always present.
     */
    @FormUrlEncoded
    @POST("/api/send/email/contract")
        //发送邮件
    Flowable<ResponseInfo> sendEmail(@Field("id") int id, @Field("user_id") int user_id);

    @FormUrlEncoded
    @POST("api/contract/generate_contract")
        //生成合同
    Flowable<GenerateContractInfo> geContractGenerateContract(@Field("id") int id);

    /**
     * The local id is sent as face_id.
     */
    @FormUrlEncoded
    @POST("/api/contract/again_face_url")
        //再次人脸
    Flowable<AginFaceUrlInfo> geContractAginFaceUrl(@Field("face_id") int id);

    @FormUrlEncoded
    @POST("api/contract/sign_list")
        //签署列表
    Flowable<MySignContractListInfo> geContractLSignList(@Field("page") int page);

    @FormUrlEncoded
    @POST("/api/contract/my_face")
        //我的人脸
    Flowable<MineNeedSignFaceListInfo> geContractMyFace(@Field("page") int page);

    @FormUrlEncoded
    @POST("/api/contract/need_sign_face")
        //追加表单
    Flowable<ContinueSignContractFaceInfo> geContractNeedSignFace(@Field("form_id") int form_id);

    /**
     * All ids travel in the one ids String, which is dropped when null.
     */
    @FormUrlEncoded
    @POST("api/contract/sign")
        //签署合同
    Flowable<SignContractInfo> geContractSign(@Field("ids") String ids);

    /**
     * form_id and field_model are sent. getField returns the same SignContractVeInfo from a
     * different path.
     */
    @FormUrlEncoded
    @POST("/api/contract/get_form")
        //签署表单内容
    Flowable<SignContractVeInfo> geContractGetForm(@Field("form_id") int form_id, @Field("field_model") String
            field_model);

    /**
     * The int named form_id is sent as temp_id.
     */
    @FormUrlEncoded
    @POST("/api/contract/form_temp")
        //主动合同form表单
    Flowable<ContinueSignContractFaceListInfo> geContractFromTemp(@Field("temp_id") int form_id, @Field("page") int page);

    /**
     * contractId is a String sent as id.
     */
    @FormUrlEncoded
    @POST("/api/contract/detail")
        //合同详情
    Flowable<GetContractDetailInfo> getContractDetail(@Field("id") String contractId);

    /**
     * The local id is sent as temp_id, followed by page.
     */
    @FormUrlEncoded
    @POST("api/contract/unfinished_contract")
        //追加列表
    Flowable<ContinueSignContractListInfo> geContractListTemp(@Field("temp_id") int id, @Field("page") int page);

    /**
     * Same endpoint and keys as the three-argument submitRecharge, with the reply mapped
     * into PayInfo2.
     */
    @FormUrlEncoded
    @POST("/api/user/recharges")
        //易宝POS充值
    Flowable<PayInfo2> yibaoPos(@Field("type") String type, @Field("device") String device,
                                @Field("amount") long amount);

    /**
     * Relative path pay/pay_way, resolved against the base URL's path.
     */
    @GET("pay/pay_way")
        //支付方式列表
    Flowable<EdPayWayListInfo> getPayWayList();

    /**
     * order_id and newapp are always sent; type and device are Strings, dropped when null.
     */
    @FormUrlEncoded
    @POST("/api/order/pays")
        //积分订单支付
    Flowable<RechargeBean> payOrder(@Field("order_id") int order_id, @Field("type") String type, @Field("device")
            String device, @Field("newapp") int newApp);

    /**
     * Like payOrder, with an extra meeting_room String on the meetingroom pays path.
     */
    @FormUrlEncoded
    @POST("/api/agency/meetingroom/order/pays")
        //会议室订单支付
    Flowable<RechargeBean> payMeetingroomOrder(@Field("meeting_room") String meeting_room, @Field("order_id") int
            order_id, @Field("type") String type, @Field("device") String device, @Field("newapp") int newApp);

    /**
     * The String named order is sent as details_id, beside room_id.
     */
    @FormUrlEncoded
    @POST("/api/agency/meetingroom/order/buy")
        //预约会议室
    Flowable<BookingMeetingroomInfo> bookingMeetingroom(@Field("room_id") int room_id, @Field("details_id") String
            order);

    /**
     * page comes before status in the query, for example page=1&status=0.
     */
    @GET("/api/agency/meetingroom/order/list")
        //会议室预定列表
    Flowable<GetBookingMeetingroomListInfo> getBookingMeetingroomList(@Query("page") int page, @Query
            ("status") int status);

    @GET("/api/agency/meetingroom")
        //会议室列表
    Flowable<GetMeetingroomListInfo> getMeetingroomList();

    /**
     * A POST that mixes the path id with a date form field.
     */
    @FormUrlEncoded
    @POST("/api/agency/meetingroom/details/{id}")
        //会议室安排时间
    Flowable<GetMeetingroomArrangeInfo> getMeetingroomArrange(@Path("id") int id, @Field("date") String date);

    /**
     * Same shape as getMeetingroomArrange on the month path.
     */
    @FormUrlEncoded
    @POST("/api/agency/meetingroom/month/{id}")
        //会议时间显示
    Flowable<GetMeetingroomArrangeMonthInfo> getMeetingroomArrangeMonth(@Path("id") int id, @Field
            ("date") String date);

    /**
     * Unlike the two calls above, the date travels as a query on a GET.
     */
    @GET("/api/agency/meetingroom/{id}")
        //会议室详情
    Flowable<GetMeetingroomDetailInfo> getMeetingroomDetail(@Path("id") int id, @Query("date") String date);

    /**
     * A POST with no parameters, so the body is empty.
     */
    @POST("/api/logouts")
        //退出
    Flowable<ResponseInfo> logOut();

    @FormUrlEncoded
    @POST("api/course/order_list")
    Flowable<EdCourseOrderListInfo> getCourseOrderList(@Field("page") int page);

    @GET("api/course/cate")
    Flowable<ExerciseCourseTitleBean> getAllCourseTitle();

    /**
     * cate_id and page are ints and always sent to the relative course index path.
     */
    @FormUrlEncoded
    @POST("api/course/index")
    Flowable<ExerciseCourseListBean> allCourseList(@Field("cate_id") int cate_id, @Field("page") int page);

    @FormUrlEncoded
    @POST("api/course/confirm")
    Flowable<ConfirmExerciseCourseOrderInfo> confirmCourseOrder(@Field("id") int id);

    /**
     * The local mCardUserName is sent as user_name; every value is a String and is dropped when
     * null.
     */
    @FormUrlEncoded
    @POST("mall/bank/add_bank")
        //增加银行卡
    Flowable<MineOperationBankInfo> addBankCard(@Field("user_name") String mCardUserName, @Field("bank_name") String bank_name,
                                                @Field("bank_card") String bank_card, @Field("code") String code, @Field("mobile") String mobile);

    /**
     * Same keys as addBankCard plus bank_id, in a different order.
     */
    @FormUrlEncoded
    @POST("mall/bank/edit_bank")
        //修改银行卡信息
    Flowable<MineOperationBankInfo> editBankCard(@Field("bank_id") String bank_id, @Field("bank_name") String
            bank_name, @Field("bank_card") String bank_card, @Field("user_name") String mCardUserName, @Field
                                                         ("code") String code, @Field("mobile") String mobile);

    /**
     * bank_id is an int here, while editBankCard sends it as a String.
     */
    @FormUrlEncoded
    @POST("mall/bank/del_bank")
        //删除银行卡
    Flowable<MineOperationBankInfo> deleteBankCard(@Field("bank_id") int bank_id);

    @GET("mall/user/index")
        //积分商城用户信息
    Flowable<IncomeInfo> getMyIncome();

    /**
     * The local user_account goes out as money and pay_password as password.
     */
    @FormUrlEncoded
    @POST("mall/bank/apply")
        //申请提现
    Flowable<EdWithdrawInfo> applyWithdraw(@Field("name") String name, @Field("money") String user_account,
                                           @Field("bank_name") String bank_name, @Field("bank_card") String bank_card, @Field("password") String
                                                   pay_password);

    @GET("mall/bank/my_bank")
        //我的银行卡列表
    Flowable<EdMineBankCardListInfo> getMineBankCardList();

    @FormUrlEncoded
    @POST("mall/comment/comment_detail")
        //评价详情
    Flowable<EvaluateInfo> getComment(@Field("order_no") String order_no);

    /**
     * Same path as getComment, sending the value under order_info_no instead of order_no.
     */
    @FormUrlEncoded
    @POST("mall/comment/comment_detail")
        //评价详情
    Flowable<EvaluateInfo> getShopComment(@Field("order_info_no") String order_no);

    @GET("mall/bank/bank_list")
        //获取银行列表
    Flowable<EdBankCardListInfo> getBankCardList();

    @FormUrlEncoded
    @POST("mall/bank/log")
        //提现记录
    Flowable<WithdrawInfo> getBankRecord(@Field("page") int page);

    @FormUrlEncoded
    @POST("mall/user/log")
        //积分记录
    Flowable<ProIncomeInfo> getProIncomeList(@Field("page") int page);

    /**
     * All four ints are always sent, so a caller without a ticket or course must still pass some
     * number for it.
     */
    @FormUrlEncoded
    @POST("mall/comment/comment_list")
        //商品评论
    Flowable<EdEvaluationListInfo> getExchangeDetialComment(@Field("goods_id") int goods_id, @Field("ticket_id") int
            ticket_id, @Field("course_id") int course_id, @Field("page") int page);

    @GET("api/contract/config/notice")
        //合同配置通知
    Flowable<ContarctConfigNiticeInfo> getContaectConfigNotice();

    @GET("api/contract/is_require")
        //合同是否必需
    Flowable<IsRequireInfo> isRequire();

    /**
     * temp_id and form_id are always sent; the field String is dropped when null.
     */
    @FormUrlEncoded
    @POST("api/contract/save_field")
        //保存表单
    Flowable<SignSaveFieldInfo> getSaveField(@Field("temp_id") int temp_id, @Field("form_id") int form_id,
                                             @Field("field") String field);

    @FormUrlEncoded
    @POST("api/contract/get_field")
        //获取表单
    Flowable<SignContractVeInfo> getField(@Field("temp_id") int temp_id, @Field("field_model") String field);

    @FormUrlEncoded
    @POST("/api/contract/my_contract")
        //获取表单-最终产品合同列表
    Flowable<GetHasSignContractListInfo2> getNewContractMyContract(@Field("page") int page);

    /**
     * A POST with no parameters, so the body is empty.
     */
    @POST("/api/contract/need_temp")
        //获取合同模板（最新）
    Flowable<GetContractListInfo2> getNewContractlist();

    @GET("/api/yee/hot/bank")
        //获取热门银行列表--银行代码
    Flowable<InfoBankListBean> getYeeHotBankList();

    /**
     * The one-argument getYeeBankList adds bank_name, which is dropped when null, so null gives
     * the same request as the no-argument overload.
     */
    @GET("/api/yee/bank/list")
        //获取银行列表--银行代码
    Flowable<InfoBankListBean> getYeeBankList(@Query("bank_name") String bankName);

    @GET("/api/yee/bank/list")
        //获取银行列表-全部
    Flowable<InfoBankListBean> getYeeBankList();

    @GET("/api/yee/area/list")
        //获取省市区
    Flowable<InfoNewAreaBean> getAreaList();

    /**
     * All four values are String queries, and any null one is left out.
     */
    @GET("/api/yee/sub/bank")
        //获取支行列表
    Flowable<InfoSubBankListBean> getYeeSubBankList(@Query("province_id") String provinceId, @Query("city_id")
            String cityId, @Query("bank_code") String bankCode, @Query("sub_bank_name") String subBankName);

    /**
     * Both ints are always sent; image_id presumably refers to an image the server already has,
     * which this call does not upload.
     */
    @FormUrlEncoded
    @POST("/api/user/paper/ocr")
        //获取身份证接口
    Flowable<InfoCertificateBean> postPaperOcr(@Field("image_id") int image_id, @Field("image_type") int image_type);

    /**
     * Each MultipartBody.Part in the list becomes its own part of one multipart request, so three
     * images go in a single call.
     */
    @Multipart
    @POST("api/tool/upload")
        //上传图片
    Flowable<UploadFileInfo> uploadPic(@Part List<MultipartBody.Part> file);

    /**
     * user_id is always present; the trailing comment shares the annotation's line.
     */
    @GET("/api/agency/juniors/stock") //上级库存
    Flowable<InventoryDetailBean> getInventoryDetail(@Query("user_id") int userId);

}
