/*
 * Declares the Retrofit contract for the backend service. Each abstract method binds one HTTP verb
 * and one path, resolved against the Retrofit base URL, and Retrofit builds the implementation
 * from these annotations. Arguments become path segments, query pairs, converter-serialized
 * bodies, multipart parts or form fields, and each reply is parsed into a BaseResponse typed by
 * its payload. All methods except the code login return an RxJava Observable, which is sent only
 * on subscription through a registered RxJava call adapter; the code login returns a Call that the
 * caller executes or enqueues. Some paths are declared twice with different types, so the method
 * chosen decides how the reply is parsed.
 */
package braneto.com.sighome.sigguanjia.network;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import braneto.com.sighome.sigguanjia.appoint.bean.ApartmentLayoutBean;
import braneto.com.sighome.sigguanjia.appoint.bean.AppointProcessActionBean;
import braneto.com.sighome.sigguanjia.appoint.bean.BiudingBean;
import braneto.com.sighome.sigguanjia.appoint.bean.CalculateDTO;
import braneto.com.sighome.sigguanjia.appoint.bean.FloorBean;
import braneto.com.sighome.sigguanjia.appoint.bean.WorkerBean;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.ChannelEntity;
import braneto.com.sighome.sigguanjia.bean.Customer;
import braneto.com.sighome.sigguanjia.bean.DataBean;
import braneto.com.sighome.sigguanjia.bean.DataDicBean;
import braneto.com.sighome.sigguanjia.bean.PageInfo;
import braneto.com.sighome.sigguanjia.bean.UploadFileBean;
import braneto.com.sighome.sigguanjia.bill.bean.BillDetailBean;
import braneto.com.sighome.sigguanjia.bill.bean.BillNumberBean;
import braneto.com.sighome.sigguanjia.bill.bean.BillPayTypeBean;
import braneto.com.sighome.sigguanjia.bill.bean.FlowItemBean;
import braneto.com.sighome.sigguanjia.bill.bean.MultiPayEntity;
import braneto.com.sighome.sigguanjia.company_contract.bean.AuditConfiguration;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyBillListBean;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyBillRoomListBean;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyContractBillListBean;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyContractCount;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyContractDetailInfo;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyContractListBean;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyContractPersonBean;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyContractRoomBillDetailBean;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyEleWaterBean;
import braneto.com.sighome.sigguanjia.company_contract.bean.RequestCompanyChangeBean;
import braneto.com.sighome.sigguanjia.company_contract.bean.RequestCompanyCheckInBean;
import braneto.com.sighome.sigguanjia.company_contract.bean.RequestCompanyContinueBean;
import braneto.com.sighome.sigguanjia.company_contract.bean.RequestCompanyEndRentBean;
import braneto.com.sighome.sigguanjia.company_contract.bean.RequestCompanyrRenterOutBean;
import braneto.com.sighome.sigguanjia.company_contract.bean.RoomDetailBean;
import braneto.com.sighome.sigguanjia.customersource.bean.AssignBean;
import braneto.com.sighome.sigguanjia.customersource.bean.CustomerListBean;
import braneto.com.sighome.sigguanjia.customersource.bean.ProcessEntity;
import braneto.com.sighome.sigguanjia.customersource.bean.RoomTypeBean;
import braneto.com.sighome.sigguanjia.data.bean.IncomeBean;
import braneto.com.sighome.sigguanjia.data.bean.IncomeRankBean;
import braneto.com.sighome.sigguanjia.data.bean.RentRankBean;
import braneto.com.sighome.sigguanjia.data.bean.RenterBean;
import braneto.com.sighome.sigguanjia.data.bean.RentingBean;
import braneto.com.sighome.sigguanjia.data.bean.SummaryBean;
import braneto.com.sighome.sigguanjia.data.bean.VillageBean;
import braneto.com.sighome.sigguanjia.equipment.bean.AuthDTO;
import braneto.com.sighome.sigguanjia.equipment.bean.BindBean;
import braneto.com.sighome.sigguanjia.equipment.bean.DetailBean;
import braneto.com.sighome.sigguanjia.equipment.bean.IndexBean;
import braneto.com.sighome.sigguanjia.equipment.bean.LockOpenDTO;
import braneto.com.sighome.sigguanjia.equipment.bean.LockOpenRecordBean;
import braneto.com.sighome.sigguanjia.equipment.bean.MeterAddBean;
import braneto.com.sighome.sigguanjia.equipment.bean.RecordBean;
import braneto.com.sighome.sigguanjia.equipment.bean.RoomDeviceBean;
import braneto.com.sighome.sigguanjia.equipment.bean.RoomListBean;
import braneto.com.sighome.sigguanjia.equipment.bean.SendCodeBean;
import braneto.com.sighome.sigguanjia.equipment.bean.UnbindBean;
import braneto.com.sighome.sigguanjia.equipment.bean.YDBlueBean;
import braneto.com.sighome.sigguanjia.house.bean.ApartmentCount;
import braneto.com.sighome.sigguanjia.house.bean.ApartmentDetailBean;
import braneto.com.sighome.sigguanjia.house.bean.BillPreviewBean;
import braneto.com.sighome.sigguanjia.house.bean.CouponBean;
import braneto.com.sighome.sigguanjia.house.bean.FeeBillPreviewDTO;
import braneto.com.sighome.sigguanjia.house.bean.HouseCardBean;
import braneto.com.sighome.sigguanjia.house.bean.HouseDialogBean;
import braneto.com.sighome.sigguanjia.house.bean.HousingVillage;
import braneto.com.sighome.sigguanjia.house.bean.RentProductBean;
import braneto.com.sighome.sigguanjia.house.bean.RentRecordBean;
import braneto.com.sighome.sigguanjia.house.bean.RoomReserveDTO;
import braneto.com.sighome.sigguanjia.house.bean.ValidBean;
import braneto.com.sighome.sigguanjia.login.bean.LoginBean;
import braneto.com.sighome.sigguanjia.message.bean.MessageBean;
import braneto.com.sighome.sigguanjia.message.bean.MessageNoReadBean;
import braneto.com.sighome.sigguanjia.message.bean.MessageTypeBean;
import braneto.com.sighome.sigguanjia.patrol.bean.AddPatrolDTO;
import braneto.com.sighome.sigguanjia.patrol.bean.PatrolDetailBean;
import braneto.com.sighome.sigguanjia.patrol.bean.PatrolFloorBean;
import braneto.com.sighome.sigguanjia.patrol.bean.PatrolHomeBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.BCProofBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.BillCouponBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.BlacklistBatchDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.BottomOrCheckBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.ChannelBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.ChargePeriodDiscountBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.CheckInDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.ContractAccountBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.ContractBillListBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.ContractCancelDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.ContractSubmitDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.ContractTerminateDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.CustomFeeBillDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.FeeBillPayDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.FeeOptionsBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.FinishDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.FinishPreviewBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.FinishPreviewDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.FinishTypeBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.LiveReletDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.OperatorBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractIdBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractListBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.PromotionBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.RechargeFeeBillDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.ReserveChangeRoomDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.RoomBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.SignChangeRoomDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.SignParamDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.SubmissionBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.VacancyBean;
import braneto.com.sighome.sigguanjia.repair.bean.CompleteBean;
import braneto.com.sighome.sigguanjia.repair.bean.CountDataBean;
import braneto.com.sighome.sigguanjia.repair.bean.ModifyTimeDTO;
import braneto.com.sighome.sigguanjia.repair.bean.PhotoBean;
import braneto.com.sighome.sigguanjia.repair.bean.ReWorkDTO;
import braneto.com.sighome.sigguanjia.repair.bean.RepairAddBean;
import braneto.com.sighome.sigguanjia.repair.bean.RepairDetailBean;
import braneto.com.sighome.sigguanjia.repair.bean.RepairItemBean;
import braneto.com.sighome.sigguanjia.repair.bean.RepairListBean;
import braneto.com.sighome.sigguanjia.repair.bean.RepairProcessBean;
import braneto.com.sighome.sigguanjia.repair.bean.RepairRoomBean;
import braneto.com.sighome.sigguanjia.repair.bean.RepairRoomListBean;
import braneto.com.sighome.sigguanjia.repair.bean.ReportPageBean;
import braneto.com.sighome.sigguanjia.repair.bean.ReportRepairBean;
import braneto.com.sighome.sigguanjia.request.bean.contract.FeeBill;
import braneto.com.sighome.sigguanjia.service.bean.AbnormalDeviceBean;
import braneto.com.sighome.sigguanjia.service.bean.AllocateDTO;
import braneto.com.sighome.sigguanjia.service.bean.BacklogBean;
import braneto.com.sighome.sigguanjia.service.bean.CouponGrantBean;
import braneto.com.sighome.sigguanjia.service.bean.CouponRecycleDTO;
import braneto.com.sighome.sigguanjia.service.bean.CouponUnGrantBean;
import braneto.com.sighome.sigguanjia.service.bean.CreateCouponBean;
import braneto.com.sighome.sigguanjia.service.bean.CreateCouponDTO;
import braneto.com.sighome.sigguanjia.service.bean.InvitorDTO;
import braneto.com.sighome.sigguanjia.service.bean.SettlementBillAmountBean;
import braneto.com.sighome.sigguanjia.service.bean.SettlementContractCountBean;
import braneto.com.sighome.sigguanjia.service.bean.ShopBean;
import braneto.com.sighome.sigguanjia.update.VersionEntity;
import braneto.com.sighome.sigguanjia.user.bean.AnnouncementBean;
import braneto.com.sighome.sigguanjia.user.bean.UserInfoBean;
import braneto.com.sighome.sigguanjia.utils.lockmanager.AddAuthResult;
import braneto.com.sighome.sigguanjia.verify.bean.DealBean;
import braneto.com.sighome.sigguanjia.verify.bean.EpRefundBean;
import braneto.com.sighome.sigguanjia.verify.bean.OptionBean;
import braneto.com.sighome.sigguanjia.verify.bean.RefundAuditBean;
import braneto.com.sighome.sigguanjia.verify.bean.ReplyBean;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyBean;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyDetailBean;
import braneto.com.sighome.sigguanjia.wait.bean.BillCountBean;
import braneto.com.sighome.sigguanjia.wait.bean.CleanBean;
import braneto.com.sighome.sigguanjia.wait.bean.CountBean;
import braneto.com.sighome.sigguanjia.wait.bean.FinishApplyBean;
import braneto.com.sighome.sigguanjia.wait.bean.FinishCountBean;
import braneto.com.sighome.sigguanjia.wait.bean.RejectBean;
import braneto.com.sighome.sigguanjia.wait.bean.RemindBean;
import braneto.com.sighome.sigguanjia.wait.bean.RepairCountBean;
import braneto.com.sighome.sigguanjia.wait.bean.VerifyCountBean;
import braneto.com.sighome.sigguanjia.wait.bean.WaitCleanBean;
import braneto.com.sighome.sigguanjia.wait.bean.WaitContinueBean;
import braneto.com.sighome.sigguanjia.wait.bean.WaitEndDetailBean;

public interface Api {



    /**
     * The Java parameters imgKey and imgCode are sent as imageCodeKey and imageCode. A null String
     * drops its pair from the URL, while type is a primitive int and is always sent, even when it
     * is 0.
     */
    @GET("api/v4/user/login/getCode")
    Observable<BaseResponse<String>> getVerifyCode(@Query("phone") String phone, @Query("type") int type,
                                                   @Query("imageCodeKey") String imgKey, @Query("imageCode") String imgCode);

    /**
     * The path has no leading slash, so the system prefix is appended under the base URL's own
     * path. The Object payload leaves the structure of the data for the caller to inspect.
     */
    @GET("system/api/v4/login/getImage")
    Observable<BaseResponse<Object>> getImage();

    /**
     * Same path and payload type as paySwitch below, so both methods send an identical request and
     * parse the reply the same way.
     */
    @GET("api/v4/user/login/bSystemConfig")
    Observable<BaseResponse<List<LoginBean.SwitchBOList>>> bSystemConfig();

    /**
     * Duplicates bSystemConfig under a second name. A change to either path or payload type makes
     * the two requests diverge.
     */
    @GET("api/v4/user/login/bSystemConfig")
    Observable<BaseResponse<List<LoginBean.SwitchBOList>>> paySwitch();

    /**
     * No parameters. The payload is typed Object, so callers must cast or re-map the converted
     * value themselves.
     */
    @GET("api/v4/district")
    Observable<BaseResponse<Object>> district();

    /**
     * Takes no arguments, so the server decides the scope of the counts, presumably from the
     * session the HTTP client sends.
     */
    @GET("api/v4/audit/count")
    Observable<BaseResponse<VerifyCountBean>> getAuditCount();

    /**
     * The same path as villageList further down, parsed here into ShopBean items and there into
     * VillageBean items. Each caller gets its own bean view of one reply.
     */
    @GET("api/v4/options/village")
    Observable<BaseResponse<List<ShopBean>>> getShopList();

    /**
     * The ChannelBean payload type is shared with the person-contract package, so changing that
     * bean also changes what this list yields.
     */
    @GET("api/v4/agency")
    Observable<BaseResponse<List<ChannelBean>>> getAgencyList();

    /**
     * A parameterless GET that returns the message categories. Their type values are presumably
     * what getMessageList and setAllMessageReaded take as their type argument.
     */
    @GET("api/v4/message/type")
    Observable<BaseResponse<List<MessageTypeBean>>> getMessagsType();

    /**
     * Returns RepairItemBean options. The repair list queries below take item filters as a
     * List<String> named items.
     */
    @GET("api/v4/options/repair")
    Observable<BaseResponse<List<RepairItemBean>>> repairItemList();

    /**
     * PUT with the card id in the path. The body class is nested in FeeBillPayDTO and is also the
     * body of addBank and the element type of getBankCard, so field changes there affect all
     * three.
     */
    @PUT("api/v4/renter/modifyBankCard/{id}")
    Observable<BaseResponse<Object>> modifyBankCard(@Path("id") int id, @Body FeeBillPayDTO.BankCardBean bankCard);

    /**
     * POST creating a card. Unlike modifyBankCard it has no id in the path, so any link to a
     * renter must travel inside the BankCardBean body.
     */
    @POST("api/v4/renter/addBank")
    Observable<BaseResponse<Object>> addBank(@Body FeeBillPayDTO.BankCardBean bankCard);

    /**
     * A parameterless dictionary lookup under the subscribes/disposed path. It yields
     * ChannelEntity items rather than the Customer items of getChannelList.
     */
    @GET("api/v4/subscribes/disposed/dic/channel")
    Observable<BaseResponse<List<ChannelEntity>>> getChannelDicList();

    /**
     * One of two overloads named getCouponList. Java picks this one for three int arguments, which
     * go to api/v4/coupon, and the reply is parsed as CouponUnGrantBean.
     */
    @GET("api/v4/coupon")
    Observable<BaseResponse<CouponUnGrantBean>> getCouponList(@Query("pageNum") int pageNum,
                                                              @Query("pageSize") int pageSize,
                                                              @Query("enable") int enable);

    /**
     * The eight-argument overload goes to a different path, api/v4/contract/coupons, and returns
     * paged CouponBean. A null managerId or null strings are left out of the URL, but couponType
     * and enable are ints and are always sent.
     */
    @GET("api/v4/contract/coupons")
    Observable<BaseResponse<PageInfo<CouponBean>>> getCouponList(@Query("pageNum") int pageNum,
                                                                 @Query("pageSize") int pageSize,
                                                                 @Query("couponName") String couponName,
                                                                 @Query("couponType") int couponType,
                                                                 @Query("enable") int enable,
                                                                 @Query("managerId") Integer managerId,
                                                                 @Query("contractStartTime") String contractStartTime,
                                                                 @Query("contractEndTime") String contractEndTime);

    /**
     * POST with the creation DTO. The reply is parsed as CreateCouponBean, which couponAllocate,
     * couponEnable and submitAgency also use as their payload type.
     */
    @POST("api/v4/coupon")
    Observable<BaseResponse<CreateCouponBean>> createCoupon(@Body CreateCouponDTO dto);

    /**
     * Allocation has no coupon id in the path, so the AllocateDTO body alone must identify both
     * the coupon and its targets.
     */
    @POST("api/v4/coupon/allocate")
    Observable<BaseResponse<CreateCouponBean>> couponAllocate(@Body AllocateDTO dto);

    /**
     * PUT with an empty body to an enable sub-path. The reply is typed CreateCouponBean, unlike
     * the Object reply of the matching disable call.
     */
    @PUT("api/v4/coupon/{id}/enable")
    Observable<BaseResponse<CreateCouponBean>> couponEnable(@Path("id") int id);

    /**
     * The Java name says off-shelf, but the request is a PUT to the disable sub-path, the
     * counterpart of couponEnable.
     */
    @PUT("api/v4/coupon/{id}/disable")
    Observable<BaseResponse<Object>> couponOffShelf(@Path("id") int id);

    /**
     * DELETE carries no body. The coupon is named only by the id in the path.
     */
    @DELETE("api/v4/coupon/{id}")
    Observable<BaseResponse<Object>> couponDelete(@Path("id") int id);

    /**
     * POST where the CustomerListBean is both the body and the payload type, so the reply is
     * presumably the stored record.
     */
    @POST("api/v4/subscribes/disposed")
    Observable<BaseResponse<CustomerListBean>> addDisposed(@Body CustomerListBean bean);

    /**
     * Same bean type as addDisposed, with the target id in the path. The id inside the body, if
     * the bean has one, is not what routes the request.
     */
    @PUT("api/v4/subscribes/disposed/{id}")
    Observable<BaseResponse<CustomerListBean>> editDisposed(@Path("id") int id, @Body CustomerListBean
            bean);

    /**
     * type is a primitive int and is always sent. The same List<Customer> payload type is used by
     * getChannelList and getCustomer.
     */
    @GET("api/v4/options/customer")
    Observable<BaseResponse<List<Customer>>> getRenterSourceType(@Query("type") int type);

    /**
     * The Java parameter tenantPhone is sent as renterPhone. The payload reuses RenterAddDTO, the
     * body type of addRenter and updateRenter.
     */
    @GET("api/v4/renter/queryByPhone")
    Observable<BaseResponse<RenterAddDTO>> getTenant(@Query("renterPhone") String tenantPhone);

    /**
     * PUT with the InvitorDTO body to contract/agency. The reply is parsed as CreateCouponBean.
     */
    @PUT("api/v4/contract/agency")
    Observable<BaseResponse<CreateCouponBean>> submitAgency(@Body InvitorDTO invitorDTO);

    /**
     * Returns fee options of type FeeOptionsBean, the same type that getFeeOptions returns from a
     * different path.
     */
    @GET("api/v4/coupon/fee")
    Observable<BaseResponse<List<FeeOptionsBean>>> getCouponOptions();

    /**
     * Every parameter is boxed, so any filter, even paging, can be passed as null and is then left
     * out of the query string entirely.
     */
    @GET("api/v4/coupon/instance")
    Observable<BaseResponse<CouponGrantBean>> getCouponInstenceList(@Query("pageNum") Integer pageNum,
                                                                    @Query("pageSize") Integer pageSize,
                                                                    @Query("renterName") String renterName,
                                                                    @Query("couponType") Integer couponType,
                                                                    @Query("status") Integer status,
                                                                    @Query("parentType") Integer parentType,
                                                                    @Query("feeType") Integer feeType,
                                                                    @Query("startTime") String startTime,
                                                                    @Query("endTime") String endTime);

    /**
     * POST carrying a CouponRecycleDTO. Only the body identifies the instances, and the payload is
     * untyped.
     */
    @POST("api/v4/coupon/recycle")
    Observable<BaseResponse<Object>> couponRecycle(@Body CouponRecycleDTO couponRecycleDTO);

    /**
     * The path is channelSource under subscribes/disposed. The reply is parsed as Customer items,
     * like the customer options lookups.
     */
    @GET("api/v4/subscribes/disposed/channelSource")
    Observable<BaseResponse<List<Customer>>> getChannelList();

    /**
     * The detail payload is the nested CouponGrantBean.CouponBean, the element type of the
     * instance list, so list rows and details share one shape.
     */
    @GET("api/v4/coupon/instance/detail/{id}")
    Observable<BaseResponse<CouponGrantBean.CouponBean>> getCouponGrantDetail(@Path("id") int id);

    /**
     * status is a primitive int and is always sent, so a caller wanting no status filter must use
     * whatever value the server treats as all.
     */
    @GET("api/v4/contract/{id}/feeBill")
    Observable<BaseResponse<ContractBillListBean>> getContractFeeBill(@Path("id") int id,
                                                                      @Query("status") int status);

    /**
     * Coupons applicable to one fee bill, found by the bill id in the path. This differs from the
     * coupon-instance queries, which filter by renter and type.
     */
    @GET("api/v4/feeBill/{id}/coupon")
    Observable<BaseResponse<List<BillCouponBean>>> getFeeBillCoupon(@Path("id") int id);

    /**
     * Coupon detail under the same api/v4/coupon root as create, enable and delete. It returns the
     * nested CouponUnGrantBean.CouponBean.
     */
    @GET("api/v4/coupon/{id}")
    Observable<BaseResponse<CouponUnGrantBean.CouponBean>> getCouponDetail(@Path("id") int id);

    /**
     * All four parameters are boxed. Null paging or a null apartId omits those pairs instead of
     * sending 0.
     */
    @GET("api/v4/apartment/contract")
    Observable<BaseResponse<RentRecordBean>> getContractList(@Query("pageNum") Integer pageNum,
                                                             @Query("pageSize") Integer pageSize,
                                                             @Query("orderBy") String orderBy,
                                                             @Query("apartId") Integer apartId);

    /**
     * villageId is a primitive int and is always present. The result is parsed as RentProductBean.
     */
    @GET("api/v4/product/rent")
    Observable<BaseResponse<RentProductBean>> getRentProduct(@Query("villageId") int villageId);


    /**
     * 工作台
     *
     * @param villageId 当前切换门店ID
     * @return
     */
    @GET("api/v4/overview/transaction")
    Observable<BaseResponse<BacklogBean>> getBacklogList(@Query("villageId") int villageId);

    //**********************************版本更新******************************************************

    /**
     * 版本升级
     *
     * @param ostype      ostype
     * @param versiontype versiontype
     * @param version     version
     * @return
     */
    @GET("api/v4/update/appVersion")
    Observable<BaseResponse<VersionEntity>> getVersion(@Query("ostype") int ostype, @Query("versiontype") int versiontype,
                                                       @Query("version") String version);

    /**
     * The path is under device/api/v3 rather than api/v4. The Map body is serialized by the
     * registered converter with the keys exactly as the caller puts them.
     */
    @POST("device/api/v3/app/deviceNoUserJumpUtil")
    Observable<BaseResponse<DataBean>> checkAppVersion(@Body Map<String, Object> parms);


    //********************************维修管理*********************************************************

    /**
     * 添加报修
     *
     * @param repairAddBean
     * @return
     */
    @POST("api/v4/repair")
    Observable<BaseResponse<ReportRepairBean>> addRepair(@Body RepairAddBean repairAddBean);


    //********************************启动页相关*******************************************************

    /**
     * 获取公告
     *
     * @return 公告列表
     */
    @GET("api/v4/announcement")
    Observable<BaseResponse<PageInfo<AnnouncementBean>>> getAnnouncementList(@Query("pageNum") int pageNum,
                                                                             @Query("pageSize") int pageSize);


    /**
     * The leading slash makes Retrofit resolve the path against the host root and discard any path
     * in the base URL. For a base path of /gw/, this goes to /system/api/v3/dic/customer rather
     * than /gw/system/api/v3/dic/customer.
     */
    @GET("/system/api/v3/dic/customer")
    Observable<BaseResponse<List<Customer>>> getCustomer();


    /**
     * No parameters. The user is whoever the HTTP client's session identifies, and the payload is
     * UserInfoBean.
     */
    @GET("api/v4/user/info")
    Observable<BaseResponse<UserInfoBean>> getUserInfo();

    /**
     * The Map body lets callers choose the keys freely. The reply is parsed as UserInfoBean,
     * presumably the updated profile.
     */
    @PUT("api/v4/user")
    Observable<BaseResponse<UserInfoBean>> modifyUserInfo(@Body Map<String, String> map);

    /**
     * The phone change sends a free-form Map body. Its Boolean payload is separate from
     * BaseResponse's own status fields.
     */
    @PUT("api/v4/user/updatePhone")
    Observable<BaseResponse<Boolean>> modifyPhone(@Body Map<String, String> map);

    /**
     * Like modifyPhone, the key names in the Map are set by the caller and are not checked by the
     * interface.
     */
    @PUT("api/v4/user/updatePwd")
    Observable<BaseResponse<Boolean>> modifyPassword(@Body Map<String, String> map);

    /**
     * POST where MeterAddBean is both body and payload, so the reply can be read back into the
     * same class. The Java name elePriceBean does not change the request.
     */
    @POST("api/v4/device/meter/record")
    Observable<BaseResponse<MeterAddBean>> addRecord(@Body MeterAddBean elePriceBean);

    /**
     * 获取当前房间的最后一条抄表记录
     *
     * @param apartId
     * @param meterType
     * @return
     */
    @GET("api/v4/device/meter/reading")
    Observable<BaseResponse<Object>> roomPowerNum(@Query("apartId") int apartId, @Query("meterType") Integer meterType);

    /**
     * 房间设备详情
     *
     * @return
     */
    @GET("api/v4/device/detail/apart")
    Observable<BaseResponse<Object>> roomLockDetail(@Query("villageId") int villageId,
                                                    @Query("apartId") int apartId,
                                                    @Query("deviceType") Integer deviceType);

    /**
     * villageId, pageNum and pageSize are ints and are always sent. The boxed filters and a null
     * keyWord are left out when null, and the Java parameter order is sent as orderBy.
     */
    @GET("api/v4/device/apart")
    Observable<BaseResponse<PageInfo<RoomListBean>>> deviceRoomList(@Query("villageId") int villageId,
                                                                    @Query("buildId") Integer buildId,
                                                                    @Query("floorId") Integer floorId,
                                                                    @Query("status") Integer status,
                                                                    @Query("deviceType") Integer deviceType,
                                                                    @Query("pageNum") int pageNum,
                                                                    @Query("pageSize") int pageSize,
                                                                    @Query("keyWord") String keyWord,
                                                                    @Query("orderBy") String order);

    /**
     * Detail by apartment id in the path. It differs from roomLockDetail and getApartDevice, which
     * go to detail/apart with query parameters.
     */
    @GET("api/v4/device/apart/{apartId}")
    Observable<BaseResponse<DetailBean>> roomDeviceDetail(@Path("apartId") int apartId);

    /**
     * 获取房间绑定的设备列表
     */
    @GET("api/v4/device/detail/apart")
    Observable<BaseResponse<RoomDeviceBean>> getApartDevice(@Query("villageId") String villageId,
                                                            @Query("apartId") String apartId,
                                                            @Query("deviceType") String deviceType);

    /**
     * 绑定设备
     *
     * @param bindBean
     * @return
     */
    @POST("api/v4/device/bind")
    Observable<BaseResponse<Object>> bindDevice(@Body BindBean bindBean);


    /**
     * POST with a LockOpenDTO body. The payload is untyped, so success can only be judged from the
     * BaseResponse wrapper.
     */
    @POST("api/v4/device/lock/open")
    Observable<BaseResponse<Object>> openLock(@Body LockOpenDTO lockOpenDTO);

    /**
     * 门锁开门记录
     */
    @GET("api/v4/device/lock/openRecord")
    Observable<BaseResponse<LockOpenRecordBean>> lockOpenRecord(@Query("pageNum") Integer pageNum,
                                                                @Query("pageSize") Integer pageSize,
                                                                @Query("orderBy") String orderBy,
                                                                @Query("deviceId") String deviceId,
                                                                @Query("beginTime") String beginTime,
                                                                @Query("endTime") String endTime);

    /**
     * 水电表抄表记录
     */
    @GET("api/v4/device/meter/record")
    Observable<BaseResponse<RecordBean>> roomTableRecord(@Query("apartId") int apartId,
                                                         @Query("meterType") Integer meterType, @Query("year") int year,
                                                         @Query(
                                                                 "month") Integer month);


    /**
     * 获取Id
     *
     * @return
     */
    @GET("api/v4/device/auth/getCodeId4Ble")
    Observable<BaseResponse<IndexBean>> getCodeIdForBle(@Query("phone") String phone, @Query("name") String name,
                                                        @Query("digitalCode") String digitalCode,
                                                        @Query("startTime") String startTime,
                                                        @Query("endTime") String endTime,
                                                        @Query("deviceSn") String deviceSn, @Query("deviceId") int deviceId);

    /**
     * The Java parameter imei is sent as authId. recordId and deviceId are ints and are always
     * sent, while a null String drops its pair.
     */
    @GET("api/v4/device/auth/digCodeNotify")
    Observable<BaseResponse<Object>> digCodeNotify(@Query("deviceId") int deviceId, @Query("deviceSn") String deviceSn,
                                                   @Query("phone") String phone, @Query("name") String name,
                                                   @Query("digitalCode") String digitalCode,
                                                   @Query("recordId") int recordId, @Query(
                                                           "authId") String imei);

    /**
     * Takes the same parameter set as digCodeNotify but declares authId under that name. The
     * request is a GET, so every value travels in the URL.
     */
    @GET("api/v4/device/auth/bleDigitalCodeDel")
    Observable<BaseResponse<Object>> bleDigitalCodeDel(@Query("deviceId") int deviceId, @Query("deviceSn") String deviceSn,
                                                       @Query("phone") String phone, @Query("name") String name,
                                                       @Query("digitalCode") String digitalCode,
                                                       @Query("recordId") int recordId,
                                                       @Query("authId") String authId);

    /**
     * The Java parameter machineCode is sent as deviceSn. The reply is parsed as YDBlueBean.
     */
    @GET("api/v4/device/lock/getBlueToothLock")
    Observable<BaseResponse<YDBlueBean>> getBlueToothLock(@Query("deviceSn") String machineCode,
                                                          @Query("phone") String phone);

    /**
     * sendCode and checkCode share the SendCodeBean body class, so one instance can be filled once
     * and posted to both paths in turn.
     */
    @POST("api/v4/device/lock/sendCode")
    Observable<BaseResponse<Object>> sendCode(@Body SendCodeBean sendCodeBean);

    /**
     * Posts the same bean type as sendCode to checkCode. The interface does not force any order
     * between the two; that is left to callers.
     */
    @POST("api/v4/device/lock/checkCode")
    Observable<BaseResponse<Object>> checkCode(@Body SendCodeBean sendCodeBean);

    /**
     * The payload type AddAuthResult lives in the lockmanager utilities, so that class and this
     * reply must stay in the same shape.
     */
    @POST("api/v4/device/auth/add")
    Observable<BaseResponse<AddAuthResult>> addAuth(@Body AuthDTO authDTO);

    /**
     * The id is a String path value. Retrofit throws IllegalArgumentException for a null path
     * value and URL-encodes anything else, so a slash arrives as %2F.
     */
    @DELETE("api/v4/device/auth/{id}")
    Observable<BaseResponse<Object>> deleteAuth(@Path("id") String id);

    /**
     * The Integer payload is boxed, so a missing value in the reply leaves it null rather than 0.
     */
    @GET("api/v4/device/lock/verifyEmptyRoom")
    Observable<BaseResponse<Integer>> verifyEmptyRoom(@Query("deviceId") String deviceId);

    /**
     * epContractId is an int query parameter, unlike getCompanyContractBillList, which puts the
     * contract id in the path.
     */
    @GET("api/v4/epContract/epFeeBill")
    Observable<BaseResponse<List<CompanyBillListBean>>> getCompanyBillList(@Query("epContractId") int epContractId);

    /**
     * 获取能源费用
     */
    @GET("api/v4/device/meter/reading")
    Observable<BaseResponse<CompanyEleWaterBean>> getEleWater(@Query("apartId") int villageId,
                                                              @Query("meterType") int buildId);

    /**
     * The path is under api/v4/contract, not epContract. The Java parameter orderId fills {id},
     * and the body is a RequestCompanyChangeBean.
     */
    @PUT("api/v4/contract/{id}/change")
    Observable<BaseResponse<Object>> getCompanyContractChange(@Path("id") int orderId,
                                                              @Body RequestCompanyChangeBean payload);

    /**
     * 获取公司的账单列表
     */
    @GET("api/v4/epContract/{id}/feeBill")
    Observable<BaseResponse<CompanyContractBillListBean>> getCompanyContractBillList(@Path("id") int villageId);

    /**
     * 获取公司账单新增的账单列表
     */
    @GET("api/v4/epContract/epFeeBill/period")
    Observable<BaseResponse<List<CompanyBillRoomListBean>>> getCompanyBillPeriodList(
            @Query("epContractId") int epContractId, @Query("billType") int billType,
            @Query("beginTime") String beginTime,
            @Query("endTime") String endTime);

    /**
     * Posts to finance/api/v3 rather than api/v4. The bill id goes in the path, and the
     * CalculateDTO body returns a BillDetailBean.
     */
    @POST("finance/api/v3/feeBill/{id}/calculate")
    Observable<BaseResponse<BillDetailBean>> billCalculate(@Path("id") int id,
                                                           @Body CalculateDTO calculateDTO);

    //流水金额统计
    @GET("api/v4/billFlow/amount")
    Observable<BaseResponse<BillNumberBean>> billNumber(@Query("villageId") int villageId,
                                                        @Query("payType") List<Integer> payType,
                                                        @Query("billType") Integer billType,
                                                        @Query("buildId") Integer buildId,
                                                        @Query("floorId") Integer floorId,
                                                        @Query("startTime") String startTime,
                                                        @Query("endTime") String endTime,
                                                        @Query("operateType") Integer operateType,
                                                        @Query("apartName") String apartName);

    /**
     * 获取流水列表
     */
    @GET("api/v4/billFlow")
    Observable<BaseResponse<PageInfo<FlowItemBean>>> billList(@Query("villageId") int villageId,
                                                              @Query("payType") List<Integer> payType,
                                                              @Query("billType") Integer billType,
                                                              @Query("buildId") Integer buildId,
                                                              @Query("floorId") Integer floorId,
                                                              @Query("startTime") String startTime,
                                                              @Query("endTime") String endTime,
                                                              @Query("operateType") Integer operateType,
                                                              @Query("apartName") String apartName,
                                                              @Query("pageNum") int pageNum,
                                                              @Query("pageSize") int pageSize);


    /**
     * 获取进账记录列表
     */
    @GET("api/v4/feeBill/settlement")
    Observable<BaseResponse<PageInfo<BillDetailBean>>> billList(@Query("villageId") int villageId,
                                                                @Query("billType") Integer billType,
                                                                @Query("pageNum") int pageNum,
                                                                @Query("pageSize") int pageSize);

    /**
     * A single AnnouncementBean, not the paged list that getAnnouncementList returns.
     */
    @GET("api/v4/announcement/latest")
    Observable<BaseResponse<AnnouncementBean>> getLatestAnnouncement();

    //*************************************住客信息***********************************************************************

    /**
     * 添加住客信息
     *
     * @param renterAddDTO
     * @return
     */
    @POST("api/v4/renter")
    Observable<BaseResponse<RenterAddDTO>> addRenter(@Body RenterAddDTO renterAddDTO);

    /**
     * 修改住客信息
     */
    @PUT("api/v4/renter/update/{id}")
    Observable<BaseResponse<Object>> updateRenter(@Path("id") int id, @Body RenterAddDTO renterAddDTO);


    /**
     * 校验邀请人
     *
     * @param phone 手机号
     * @return
     */
    @GET("api/v4/renter/checkInvitor")
    Observable<BaseResponse<Object>> checkInvitor(@Query("phone") String phone);

    /**
     * platform is an int and is always sent. The Boolean payload may be null if the reply has no
     * data.
     */
    @GET("api/v4/pageGraying/platform")
    Observable<BaseResponse<Boolean>> platformGraying(@Query("platform") int platform);

    /**
     * The Java parameter idCard is sent as certNum. A null phone or certNum is omitted rather than
     * sent empty.
     */
    @GET("api/v4/contract/valid")
    Observable<BaseResponse<ValidBean>> renterValid(@Query("certNum") String idCard,
                                                    @Query("phone") String phone);

    /**
     * Same certNum and phone pair as renterValid, but against the blacklist path. The payload is a
     * single Boolean.
     */
    @GET("api/v4/blacklist/valid")
    Observable<BaseResponse<Boolean>> blacklistValid(@Query("certNum") String idCard,
                                                     @Query("phone") String phone);

    /**
     * The batch variant posts the whole BlacklistBatchDTO and returns its nested PersonalInfos
     * type, presumably the entries that matched.
     */
    @POST("api/v4/blacklist/batch/valid")
    Observable<BaseResponse<List<BlacklistBatchDTO.PersonalInfos>>> blacklistBatchValid(@Body BlacklistBatchDTO blacklistBatchValidDTO);

    /**
     * POST with a preview DTO that returns a list of BillPreviewBean and creates nothing judging
     * from the path. It sits next to the feeBill/first and custom-bill calls.
     */
    @POST("api/v4/contract/feeBillPreview")
    Observable<BaseResponse<List<BillPreviewBean>>> feeBillPreview(@Body FeeBillPreviewDTO feeBillPreviewDTO);

    /**
     * PUT to the reserve cancel path with the reservation id in {id} and the reason data in
     * ContractCancelDTO.
     */
    @PUT("api/v4/contract/reserve/{id}/cancel")
    Observable<BaseResponse<Object>> cancelReserve(@Path("id") int id,
                                                   @Body ContractCancelDTO contractCancelDTO);

    /**
     * Returns only the first fee bill of the contract as a single BillDetailBean.
     */
    @GET("api/v4/contract/{id}/feeBill/first")
    Observable<BaseResponse<BillDetailBean>> getFeeBillFirst(@Path("id") int id);

    /**
     * The contract id goes in the path and the custom bill content in the DTO body. The payload is
     * untyped.
     */
    @POST("api/v4/contract/{id}/feeBill/custom")
    Observable<BaseResponse<Object>> addCustomFeeBill(@Path("id") int id,
                                                      @Body CustomFeeBillDTO customFeeBillDTO);

    /**
     * Same shape as addCustomFeeBill but posts to the recharge sub-path with RechargeFeeBillDTO.
     */
    @POST("api/v4/contract/{id}/feeBill/recharge")
    Observable<BaseResponse<Object>> addRechargeFeeBill(@Path("id") int id,
                                                        @Body RechargeFeeBillDTO rechargeFeeBillDTO);

    /**
     * 获取进账记录中的账单详情
     *
     * @param feeBillId
     * @return
     */
    @GET("api/v4/feeBill/{id}")
    Observable<BaseResponse<BillDetailBean>> getFeeBillDetail(@Path("id") int feeBillId);


    /**
     * 房间维修列表
     *
     * @param apartId
     * @param pageNum
     * @param pageSize
     * @return
     */
    @GET("api/v4/repair/apart/repair")
    Observable<BaseResponse<ReportPageBean>> repairList(@Query("apartId") int apartId,
                                                        @Query("status") int status,
                                                        @Query("pageNum") int pageNum,
                                                        @Query("pageSize") int pageSize,
                                                        @Query("orderBy") String order);

    @Multipart
    @POST("api/v4/repair/uploadPic")
    Observable<BaseResponse<PhotoBean>> uploadPhoto(@Part MultipartBody.Part file);

    /**
     * Same multipart shape as uploadPhoto under the renter path. Both return PhotoBean.
     */
    @Multipart
    @POST("api/v4/renter/uploadPic")
    Observable<BaseResponse<PhotoBean>> renterUploadPic(@Part MultipartBody.Part file);

    /**
     * The contract upload path returns PhotoBean as well. The part is built by the caller.
     */
    @Multipart
    @POST("api/v4/contract/file/upload")
    Observable<BaseResponse<PhotoBean>> uploadContractPhoto(@Part MultipartBody.Part file);

    /**
     * The filePrefix goes in the query string while the file goes in the multipart body. A null
     * prefix is omitted, which makes this the same as a call to the path without it.
     */
    @Multipart
    @POST("api/v4/contract/file/upload/prefix")
    Observable<BaseResponse<PhotoBean>> uploadContractPhotoPrefix(@Part MultipartBody.Part file,
                                                                  @Query("filePrefix") String filePrefix);


    /**
     * Signing posts SignParamDTO and returns the full PersonContractDetialBean, the type also
     * returned by the reserve-sign, check-in and change-room calls.
     */
    @POST("api/v4/contract/sign")
    Observable<BaseResponse<PersonContractDetialBean>> contractSign(@Body SignParamDTO signParamDTO);

    /**
     * Reuses SignParamDTO but adds the reservation id in the path, so one filled DTO can be sent
     * to either sign endpoint.
     */
    @POST("api/v4/contract/reserve/{id}/sign")
    Observable<BaseResponse<PersonContractDetialBean>> contractReserveSign(@Path("id") int id,
                                                                           @Body SignParamDTO signParamDTO);

    /**
     * PUT with the contract id and a CheckInDTO. It returns the updated contract detail.
     */
    @PUT("api/v4/contract/{id}/checkIn")
    Observable<BaseResponse<PersonContractDetialBean>> contractCheckIn(@Path("id") int id,
                                                                       @Body CheckInDTO checkInDTO);

    /**
     * The detail read shares the contract/{id} root with account, terminate and finish.
     */
    @GET("api/v4/contract/{id}")
    Observable<BaseResponse<PersonContractDetialBean>> getContractDetail(@Path("id") int id);

    /**
     * buildId and floorId are primitive ints and are always sent, even as 0, while the boxed
     * villageId and status are dropped when null. The Java parameter year is sent as date.
     */
    @GET("api/v4/safetyInspection/task")
    Observable<BaseResponse<PageInfo<PatrolHomeBean>>> patrolList(@Query("pageSize") int pageSize,
                                                                  @Query("pageNum") int pageNum,
                                                                  @Query("villageId") Integer villageId,
                                                                  @Query("buildId") int buildId,
                                                                  @Query("floorId") int floorId,
                                                                  @Query("status") Integer status,
                                                                  @Query("date") String year);

    /**
     * All three parameters are always sent because villageId and buildId are ints and the String
     * day is sent as date. A null day is the only one dropped.
     */
    @GET("api/v4/safetyInspection/floor")
    Observable<BaseResponse<List<PatrolFloorBean>>> patrolFloor(@Query("villageId") int villageId,
                                                                @Query("buildId") int buildId,
                                                                @Query("date") String day);

    /**
     * Returns the years as plain strings, presumably for the date filter of patrolList.
     */
    @GET("api/v4/safetyInspection/task/year")
    Observable<BaseResponse<List<String>>> patrolYear(@Query("villageId") int villageId);

    /**
     * Retrofit turns the double with String.valueOf, so 2500 is sent as actualRental=2500.0. A
     * null promotionId or companyDiscountId is left out.
     */
    @GET("api/v4/contract/checkAudit")
    Observable<BaseResponse<BottomOrCheckBean>> isBottomOrCheck(@Query("villageId") int villageId,
                                                                @Query("apartId") int apartId,
                                                                @Query("chargePeriodType") int chargePeriodType,
                                                                @Query("promotionId") String promotionId,
                                                                @Query("companyDiscountId") Integer companyDiscountId,
                                                                @Query("actualRental") double actualRental,
                                                                @Query("startTime") String startTime,
                                                                @Query("endTime") String endTime);



    /**
     * The task id goes in the path under the name taskId.
     */
    @GET("api/v4/safetyInspection/task/{taskId}")
    Observable<BaseResponse<PatrolDetailBean>> patrolDetail(@Path("taskId") int taskId);

    /**
     * POST with a free Map body to the inspect sub-path. The map keys are sent exactly as the
     * caller sets them.
     */
    @POST("api/v4/safetyInspection/task/{taskId}/inspect")
    Observable<BaseResponse<Object>> patrol(@Path("taskId") int taskId, @Body Map<String, Object> map);

    /**
     * Creates a task from AddPatrolDTO at the task root, the same path that patrolList reads with
     * GET.
     */
    @POST("api/v4/safetyInspection/task")
    Observable<BaseResponse<Object>> addPatrol(@Body AddPatrolDTO addPatrolDTO);

    /**
     * 维修详情
     *
     * @param repairId
     */
    @GET("api/v4/repair/{id}")
    Observable<BaseResponse<RepairDetailBean>> getRepairDetail(@Path("id") int repairId);

    /**
     * Repair counts for a village. villageId is an int and is always sent.
     */
    @GET("api/v4/repair/count")
    Observable<BaseResponse<RepairCountBean>> getRepairCount(@Query("villageId") int villageId);

    /**
     * Each element of items becomes its own pair: ["a","b"] sends items=a&items=b, and an empty or
     * null list sends none. Null boxed filters and a null keyword are omitted.
     */
    @GET("api/v4/repair/apart")
    Observable<BaseResponse<RepairListBean>> repairApartList(@Query("villageId") int villageId,
                                                             @Query("items") List<String> items,
                                                             @Query("buildId") Integer buildId,
                                                             @Query("floorId") Integer floorId,
                                                             @Query("showRepair") Integer showRepair,
                                                             @Query("keyword") String keyword,
                                                             @Query("pageNum") int pageNum,
                                                             @Query("pageSize") int pageSize);

    /**
     * Same items handling as repairApartList, but status is a primitive int and is always sent,
     * and there are no building or floor filters.
     */
    @GET("api/v4/repair/new")
    Observable<BaseResponse<CountDataBean>> repairApartNewList(@Query("villageId") int villageId,
                                                               @Query("items") List<String> items,
                                                               @Query("status") int status,
                                                               @Query("keyword") String keyword,
                                                               @Query("pageNum") int pageNum,
                                                               @Query("pageSize") int pageSize);


    /**
     * 受理
     */
    @PUT("api/v4/repair/{id}/admissibility")
    Observable<BaseResponse<Object>> repairAccept(@Path("id") int repairId, @Body
            RepairProcessBean repairProcessBean);

    /**
     * 作废
     */
    @PUT("api/v4/repair/{id}/invalid")
    Observable<BaseResponse<Object>> repairCancel(@Path("id") int repairId, @Body
            RepairProcessBean repairProcessBean);

    /**
     * 完成
     */
    @PUT("api/v4/repair/{id}/complete")
    Observable<BaseResponse<Object>> repairComplete(@Path("id") int repairId,
                                                    @Body
                                                            CompleteBean completeBean);

    /**
     * The boxed villageId is omitted when null.
     */
    @GET("api/v4/options/apartment/vacancy")
    Observable<BaseResponse<List<VacancyBean>>> getApartmentVacancy(@Query("villageId") Integer villageId);

    /**
     * Overload of repairList: Java picks by arity, so these four arguments go to api/v4/repair,
     * while the five-argument form goes to repair/apart/repair.
     */
    @GET("api/v4/repair")
    Observable<BaseResponse<PageInfo<RepairRoomBean>>> repairList(@Query("villageId") int villageId,
                                                                  @Query("status") Integer status,
                                                                  @Query("pageNum") int pageNum,
                                                                  @Query("pageSize") int pageSize);

    /**
     * Both parameters are boxed. Null leaves them out of the query string.
     */
    @GET("api/v4/repair/apartList")
    Observable<BaseResponse<RepairRoomListBean>> getRepairApartList(@Query("villageId") Integer villageId,
                                                                    @Query("type") Integer type);

    /**
     * 同步报修单
     *
     * @param repairNo
     * @return
     */
    @POST("api/v4/repair/sync/{repairNo}")
    Observable<BaseResponse<Object>> repairSync(@Path("repairNo") String repairNo);

    /**
     * PUT with a ModifyTimeDTO. No id is in the path, so the DTO must name the repair.
     */
    @PUT("api/v4/repair/modifyTime")
    Observable<BaseResponse<Object>> repairModifyTime(@Body ModifyTimeDTO modifyTimeDTO);

    /**
     * The rework is posted as a ReWorkDTO body with no path id.
     */
    @POST("api/v4/repair/rework")
    Observable<BaseResponse<Object>> repairRework(@Body ReWorkDTO reWorkDTO);

    /**
     * Adds a process step to the customer record whose id is in the path.
     */
    @POST("api/v4/subscribes/disposed/{id}/processes")
    Observable<BaseResponse<Object>> processes(@Path("id") int id, @Body ProcessEntity processEntity);

    /**
     * PUT with an AssignBean. It returns the updated CustomerListBean, like the create and edit
     * calls.
     */
    @PUT("api/v4/subscribes/disposed/{id}/assign")
    Observable<BaseResponse<CustomerListBean>> changeAssign(@Path("id") int id, @Body AssignBean assignBean);

    /**
     * Returns WorkerBean items, the same type as getRole, although the paths differ.
     */
    @GET("api/v4/subscribes/disposed/operatorList")
    Observable<BaseResponse<List<WorkerBean>>> getOperatorList();

    /**
     * The user option list for one village is parsed as WorkerBean items.
     */
    @GET("api/v4/user/option")
    Observable<BaseResponse<List<WorkerBean>>> getRole(@Query("villageId") int villageId);

    /**
     * Each village id becomes its own villageIds pair. Every filter after paging is boxed or a
     * String and is omitted when null.
     */
    @GET("api/v4/subscribes/disposed")
    Observable<BaseResponse<PageInfo<CustomerListBean>>> getDisposedList(
            @Query("villageIds") List<Integer> villageIds,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("sourceType") Integer sourceType,
            @Query("subSource") Integer subSource,
            @Query("subscribeType") Integer subscribeType,
            @Query("assignOperId") Integer assignOperId,
            @Query("status") Integer status,
            @Query("beginTime") String beginTime,
            @Query("endTime") String endTime);

    /**
     * Yields the nested Customer.DicsBean type, not Customer.
     */
    @GET("api/v4/options/contract/tag")
    Observable<BaseResponse<List<Customer.DicsBean>>> getContractTag();

    /**
     * Paged room types for a village. All three ints are always sent.
     */
    @GET("api/v4/subscribes/disposed/apartmentLayoutList")
    Observable<BaseResponse<PageInfo<RoomTypeBean>>> getRoomTypeList(@Query("villageId") int villageId,
                                                                     @Query("pageNum") int pageNum,
                                                                     @Query("pageSize") int pageSize);

    /**
     * Returns AppointProcessActionBean items, the same type as getProcessAction, but from a path
     * under subscribes/disposed.
     */
    @GET("api/v4/subscribes/disposed/processes/getOperActionEnum")
    Observable<BaseResponse<List<AppointProcessActionBean>>> getOpActionEnum();

    /**
     * The detail shares the subscribes/disposed/{id} form with editDisposed, and both return
     * CustomerListBean.
     */
    @GET("api/v4/subscribes/disposed/{id}")
    Observable<BaseResponse<CustomerListBean>> getDisposedDetail(@Path("id") int id);

    /**
     * The boxed villageId is omitted when null. Whether the server then lists every building is
     * not visible here.
     */
    @GET("api/v4/options/building")
    Observable<BaseResponse<List<BiudingBean>>> getOptionsBuilding(@Query("villageId") Integer villageId);

    /**
     * The floor options take the village and the building. A null buildId drops that pair.
     */
    @GET("api/v4/options/floor")
    Observable<BaseResponse<List<FloorBean>>> getOptionsFloor(@Query("villageId") Integer villageId, @Query("buildId") Integer buildId);

    /**
     * Apartment layouts per village are returned as ApartmentLayoutBean items.
     */
    @GET("api/v4/options/apartmentLayout")
    Observable<BaseResponse<List<ApartmentLayoutBean>>> getApartmentLayout(@Query("villageId") Integer villageId);

    /**
     * Each non-null array element becomes a repeated pair: statusList {1,2} sends
     * statusList=1&statusList=2, and an empty array sends none. The prices are Strings and are
     * sent exactly as the caller formats them.
     */
    @GET("api/v4/apartment/statement")
    Observable<BaseResponse<List<HouseCardBean>>> getApartmentStatement(
            @Query("statusList") Integer[] statusList,
            @Query("contractStatusList") Integer[] contractStatusList,
            @Query("apartmentLayoutIdList") Integer[] apartmentLayoutIdList,
            @Query("towardList") Integer[] towardList,
            @Query("pageNum") Integer pageNum,
            @Query("pageSize") Integer pageSize,
            @Query("orderBy") String orderBy,
            @Query("villageId") Integer villageId,
            @Query("buildId") Integer buildId,
            @Query("floorId") Integer floorId,
            @Query("unionName") String unionName,
            @Query("minPrice") String minPrice,
            @Query("maxPrice") String maxPrice);

    /**
     * Takes a subset of the statement filters plus lease, so the counts can be built with the same
     * arrays as getApartmentStatement.
     */
    @GET("api/v4/apartment/statement/count")
    Observable<BaseResponse<ApartmentCount>> getStatementCount(
            @Query("apartmentLayoutIdList") Integer[] apartmentLayoutIdList,
            @Query("towardList") Integer[] towardList,
            @Query("villageId") Integer villageId,
            @Query("buildId") Integer buildId,
            @Query("floorId") Integer floorId,
            @Query("lease") Integer lease,
            @Query("minPrice") String minPrice,
            @Query("maxPrice") String maxPrice);

    /**
     * The card info is parsed as HouseDialogBean. The boxed path id must not be null, or Retrofit
     * throws.
     */
    @GET("api/v4/apartment/statement/{apartmentId}")
    Observable<BaseResponse<HouseDialogBean>> getHouseCardInfo(@Path("apartmentId") Integer apartmentId);

    /**
     * Apartment detail by path id. A null Integer here also throws, because path values cannot be
     * null.
     */
    @GET("api/v4/apartment/{apartmentId}")
    Observable<BaseResponse<ApartmentDetailBean>> getApartmentDetail(@Path("apartmentId") Integer apartmentId);

    /**
     * The path is under room/api/v3 with the village id in the path.
     */
    @GET("room/api/v3/housingVillage/new/{id}")
    Observable<BaseResponse<HousingVillage>> housingVillage(@Path("id") int id);

    /**
     * Sign operators per village are returned as OperatorBean items.
     */
    @GET("api/v4/options/signOperator")
    Observable<BaseResponse<List<OperatorBean>>> getSignOperator(@Query("villageId") int villageId);

    /**
     * The count comes back as a boxed Integer, so a missing value is null.
     */
    @GET("api/v4/subscribes/disposed/num")
    Observable<BaseResponse<Integer>> getDisposedNum(@Query("villageId") int villageId);

    /**
     * A third source of AppointProcessActionBean items, under the subscribe path with no d.
     */
    @GET("api/v4/subscribe/processAction")
    Observable<BaseResponse<List<AppointProcessActionBean>>> getProcessAction();

    /**
     * Promotions for an apartment. A null apartId omits the pair.
     */
    @GET("api/v4/contract/promotion")
    Observable<BaseResponse<List<PromotionBean>>> promotionSign(@Query("apartId") Integer apartId);

    /**
     * Company discount proofs are returned as BCProofBean items for one village.
     */
    @GET("api/v4/contract/villageCompanyDiscount")
    Observable<BaseResponse<List<BCProofBean>>> proofList(@Query("villageId") Integer villageId);

    /**
     * Like isBottomOrCheck, the double is sent through String.valueOf, so 1800.5 becomes 1800.5,
     * and leaseType is always sent as an int.
     */
    @GET("api/v4/contract/calculatePromoPrice")
    Observable<BaseResponse<ChargePeriodDiscountBean>> calculatePromoPrice(@Query("villageId") int villageId,
                                                                           @Query("apartId") int apartId,
                                                                           @Query("promotionId") String promotionId,
                                                                           @Query("companyDiscountId") Integer companyDiscountId,
                                                                           @Query("chargePeriodType") int chargePeriodType,
                                                                           @Query("leaseType") int leaseType,
                                                                           @Query("startTime") String startTime,
                                                                           @Query("endTime") String endTime,
                                                                           @Query("actualRental") double actualRental);

    /**
     * Posts a RoomReserveDTO and returns the new contract detail bean.
     */
    @POST("api/v4/contract/reserve")
    Observable<BaseResponse<PersonContractDetialBean>> roomReserve(@Body RoomReserveDTO roomReserveDTO);

    /**
     * Takes the checkAudit parameters minus companyDiscountId and returns a bare Boolean instead
     * of BottomOrCheckBean.
     */
    @GET("api/v4/contract/isBottomAudit")
    Observable<BaseResponse<Boolean>> isBottomAudit(@Query("villageId") int villageId,
                                                    @Query("apartId") int apartId,
                                                    @Query("chargePeriodType") int chargePeriodType,
                                                    @Query("promotionId") String promotionId,
                                                    @Query("actualRental") double actualRental,
                                                    @Query("startTime") String startTime,
                                                    @Query("endTime") String endTime);

    /**
     * Status definitions are returned as DataDicBean dictionary entries.
     */
    @GET("api/v4/contract/status")
    Observable<BaseResponse<List<DataDicBean>>> getContractStatusDefine();

    /**
     * The account of one contract, with the id in the path.
     */
    @GET("api/v4/contract/{id}/account")
    Observable<BaseResponse<ContractAccountBean>> getContractAccount(@Path("id") int id);

    /**
     * The id is a String path value and throws on null. The payload reuses RenterAddDTO.
     */
    @GET("api/v4/renter/renter/{id}")
    Observable<BaseResponse<RenterAddDTO>> getContractRenterInfo(@Path("id") String id);

    /**
     * Takes an int path id, while the matching delete takes a String. The body is the same
     * RenterAddDTO type used for add.
     */
    @PUT("api/v4/contract/renter/{id}")
    Observable<BaseResponse<Object>> editContractRenter(@Path("id") int id, @Body RenterAddDTO addParams);

    /**
     * DELETE by String id, URL-encoded into the path.
     */
    @DELETE("api/v4/contract/renter/{id}")
    Observable<BaseResponse<Object>> deleteContractRenter(@Path("id") String id);

    /**
     * PUT with ContractTerminateDTO and the contract id in the path.
     */
    @PUT("api/v4/contract/{id}/terminate")
    Observable<BaseResponse<Object>> terminateContract(@Path("id") int id,
                                                       @Body ContractTerminateDTO contractTerminateDTO);

    /**
     * Despite the Java name, this is a PUT, not a DELETE, to contract/contract/file/{fileId}, with
     * no body.
     */
    @PUT("api/v4/contract/contract/file/{fileId}")
    Observable<BaseResponse<Object>> deleteFile(@Path("fileId") String fileId);

    /**
     * Both moduleType and villageId are ints and are always sent.
     */
    @GET("api/v4/module")
    Observable<BaseResponse<AuditConfiguration>> getAuditConfiguration(@Query("moduleType") int moduleType,
                                                                       @Query("villageId") int villageId);

    /**
     * 添加合同住客
     *
     * @param addParams 住客信息
     * @return
     */
    @POST("api/v4/contract/renter")
    Observable<BaseResponse<Object>> addContractRenter(@Body RenterAddDTO addParams);

    /**
     * 获取预订数量
     *
     * @param villageId
     * @return
     */
    @GET("api/v4/contract/settlement/reserve/count")
    Observable<BaseResponse<CountBean>> getCount(@Query("villageId") int villageId);

    /**
     * 获取待终止数量
     *
     * @param villageId
     * @return
     */
    @GET("api/v4/contract/settlement/finish/count")
    Observable<BaseResponse<FinishCountBean>> getFinishCount(@Query("villageId") int villageId);

    /**
     * 获取待结算数量
     *
     * @param villageId
     * @return
     */
    @GET("api/v4/feeBill/settlement/count")
    Observable<BaseResponse<BillCountBean>> getBillCount(@Query("villageId") int villageId);

    /**
     * The Java parameter contractId fills {id}. The relet posts LiveReletDTO and returns the
     * contract detail.
     */
    @POST("api/v4/contract/{id}/relet")
    Observable<BaseResponse<PersonContractDetialBean>> liveRelet(@Path("id") int contractId, @Body LiveReletDTO
            liveReletDTO);

    /**
     * 企业合同房间账单列表
     *
     * @param contractId
     * @param status
     * @return
     */
    @GET("api/v4/epContract/contract/{id}/feeBill")
    Observable<BaseResponse<List<FeeBill>>> getCompanyContractRoomBillList(@Path("id") int contractId,
                                                                           @Query("contractId") int id,
                                                                           @Query("billStatus") int status);

    /**
     * 房间住客账单列表
     *
     * @param contractId
     * @param status
     * @return
     */
    @GET("api/v4/epContract/roomPersonFeeBill")
    Observable<BaseResponse<List<FeeBill>>> getCompanyContractRoomBillList(@Query("contractId") int contractId,
                                                                           @Query("billStatus") int status);

    /**
     * The first argument, named villageId in Java, fills {id}, and the second, named buildId, is
     * sent as epContractId. status and paging are always sent.
     */
    @GET("api/v4/epContract/{id}/room")
    Observable<BaseResponse<CompanyContractPersonBean>> getCompanyContractRoomList(@Path("id") int villageId,
                                                                                   @Query("epContractId") int buildId,
                                                                                   @Query("status") int status,
                                                                                   @Query("pageNum") int pageNum,
                                                                                   @Query("pageSize") int pageSize);

    /**
     * The Java parameter orderId fills {id}, and the reply is RoomDetailBean.
     */
    @GET("api/v4/epContract/contract/{id}")
    Observable<BaseResponse<RoomDetailBean>> getCompanyContractRoomDetail(@Path("id") int orderId);

    /**
     * PUT with no path id. The request body has to identify the contract room, and the reply is
     * RoomDetailBean.
     */
    @PUT("api/v4/epContract/contract/renterIn")
    Observable<BaseResponse<RoomDetailBean>> getCompanyContractRenterIn(@Body RequestCompanyCheckInBean payload);

    /**
     * Same pattern as renterIn, but with a RequestCompanyrRenterOutBean body and an untyped reply.
     */
    @PUT("api/v4/epContract/contract/renterOut")
    Observable<BaseResponse<Object>> getCompanyContractRenterOut(@Body RequestCompanyrRenterOutBean payload);

    /**
     * Room counts for the company contract whose id is passed in the Java parameter named
     * villageId.
     */
    @GET("api/v4/epContract/{id}/room/count")
    Observable<BaseResponse<CompanyContractCount>> getCompanyContractRoomCount(@Path("id") int villageId);

    /**
     * The checkout reply is parsed as BillDetailBean. The body type is shared with
     * getCompanyContractEndRent.
     */
    @PUT("api/v4/epContract/contract/{id}/checkout")
    Observable<BaseResponse<BillDetailBean>> getCompanyContractCheckOut(@Path("id") int orderId,
                                                                        @Body RequestCompanyEndRentBean payload);

    /**
     * Bill detail under epContract/contract/feeBill/{id}, filled from orderId.
     */
    @GET("api/v4/epContract/contract/feeBill/{id}")
    Observable<BaseResponse<CompanyContractRoomBillDetailBean>> getCompanyContractRoomBillDetail(@Path("id") int orderId);


    /**
     * Posts the same RequestCompanyEndRentBean as checkout, but to finish, and returns no typed
     * payload.
     */
    @PUT("api/v4/epContract/contract/{id}/finish")
    Observable<BaseResponse<Object>> getCompanyContractEndRent(@Path("id") int orderId,
                                                               @Body RequestCompanyEndRentBean payload);

    /**
     * POST to the room relet sub-path with a RequestCompanyContinueBean.
     */
    @POST("api/v4/epContract/contract/{id}/room/relet")
    Observable<BaseResponse<Object>> getCompanyContractContinue(@Path("id") int orderId,
                                                                @Body RequestCompanyContinueBean payload);


    /**
     * status is a String, so a null status is dropped while paging and villageId are always sent.
     */
    @GET("api/v4/epContract")
    Observable<BaseResponse<CompanyContractListBean>> getCompanyContractList(@Query("villageId") int villageId,
                                                                             @Query("status") String status,
                                                                             @Query("pageNum") int pageNum,
                                                                             @Query("pageSize") int pageSize);

    /**
     * The Java parameter villageId fills the company contract id in the path.
     */
    @GET("api/v4/epContract/{id}")
    Observable<BaseResponse<CompanyContractDetailInfo>> getCompanyContractDetail(@Path("id") int villageId);

    /**
     * Settlement amounts per village are returned as SettlementBillAmountBean.
     */
    @GET("api/v4/feeBill/settlement/amount")
    Observable<BaseResponse<SettlementBillAmountBean>> getSettlementBillAmount(@Query("villageId") int villageId);

    /**
     * Contract settlement counts use a path under contract rather than feeBill, unlike the bill
     * amounts above.
     */
    @GET("api/v4/contract/settlement/count")
    Observable<BaseResponse<SettlementContractCountBean>> getSettlementContractCount(@Query("villageId") int villageId);

    /**
     * Each village id becomes its own villageIds pair, and an empty list sends no village filter
     * at all.
     */
    @GET("api/v4/analysis/summary")
    Observable<BaseResponse<SummaryBean>> dataSummary(@Query("villageIds") List<Integer> villageIds);


    /**
     * Same village-list handling as dataSummary. The reply is parsed as RentingBean.
     */
    @GET("api/v4/analysis/occupancy")
    Observable<BaseResponse<RentingBean>> getOccupancy(@Query("villageIds") List<Integer> villageIds);


    /**
     * Village ranking adds a time range. Null start or end strings are omitted.
     */
    @GET("api/v4/analysis/occupancy/villageRanking")
    Observable<BaseResponse<List<RentRankBean>>> getOccupancyRank(@Query("villageIds") List<Integer> villageIds,
                                                                  @Query("startTime") String startTime,
                                                                  @Query("endTime") String endTime);

    /**
     * A single int villageId is sent, unlike the analysis calls, which take a list.
     */
    @GET("api/v4/overview/device")
    Observable<BaseResponse<List<AbnormalDeviceBean>>> getAbnormalDeviceStatics(@Query("villageId") int villageId);

    /**
     * Renter analysis takes the same repeated villageIds pairs and returns RenterBean.
     */
    @GET("api/v4/analysis/renter")
    Observable<BaseResponse<RenterBean>> renterAnalysis(@Query("villageIds") List<Integer> villageIds);


    /**
     * timeType, pageNum and pageSize are always sent. A null orderBy is dropped.
     */
    @GET("api/v4/analysis/income")
    Observable<BaseResponse<PageInfo<IncomeBean>>> getIncomeData(@Query("villageIds") List<Integer> villageIds,
                                                                 @Query("timeType") int timeType,
                                                                 @Query("pageNum") int pageNum,
                                                                 @Query("pageSize") int pageSize,
                                                                 @Query("orderBy") String orderBy);

    /**
     * Same shape as getOccupancyRank, but with income ranking items.
     */
    @GET("api/v4/analysis/income/villageRanking")
    Observable<BaseResponse<List<IncomeRankBean>>> getVillageRank(@Query("villageIds") List<Integer> villageIds,
                                                                  @Query("startTime") String startTime,
                                                                  @Query("endTime") String endTime);

    /**
     * Paged apply-out requests return FinishApplyBean, the same type as getFinishList and
     * getRenewalList.
     */
    @GET("api/v4/contract/apply/out")
    Observable<BaseResponse<PageInfo<FinishApplyBean>>> getFinishApply(@Query("villageId") int villageId,
                                                                       @Query("pageNum") int pageNum,
                                                                       @Query("pageSize") int pageSize);


    /**
     * The Java parameter type fills the apply id in the path.
     */
    @GET("api/v4/contract/apply/out/{id}")
    Observable<BaseResponse<WaitEndDetailBean>> getFinishDetail(@Path("id") int type);


    /**
     * POST to the reject sub-path with a RejectBean. The relet reject below uses PUT instead.
     */
    @POST("api/v4/contract/apply/out/{id}/reject")
    Observable<BaseResponse<Object>> rejectApply(@Path("id") int id,
                                                 @Body RejectBean rejectBean);


    /**
     * 未租房间移动到脏房列表
     *
     * @return
     */
    @POST("api/v4/repair/apartment/clean")
    Observable<BaseResponse<Object>> cleanRoom(@Body CleanBean cleanBean);

    /**
     * 未租房间的状态(是否脏房）
     *
     * @return
     */
    @GET("api/v4/repair/apartment/list")
    Observable<BaseResponse<PageInfo<WaitCleanBean>>> dirtyList(@Query("villageId") int villageId,
                                                                @Query("additionalStatus") int type,
                                                                @Query("pageNum") int pageNum,
                                                                @Query("pageSize") int pageSize);

    /**
     * 待终止租约
     *
     * @return
     */
    @GET("api/v4/contract/finish")
    Observable<BaseResponse<PageInfo<FinishApplyBean>>> getFinishList(@Query("villageId") int villageId,
                                                                      @Query("status") int type,
                                                                      @Query("pageNum") int pageNum,
                                                                      @Query("pageSize") int pageSize);


    /**
     * The fee bill id goes in the path and the payment details in FeeBillPayDTO, the class that
     * also hosts the nested BankCardBean.
     */
    @POST("api/v4/feeBill/{id}/pay")
    Observable<BaseResponse<Object>> payFeeBill(@Path("id") int id, @Body FeeBillPayDTO feeBillPayDTO);

    /**
     * Payment types are returned as BillPayTypeBean items.
     */
    @GET("api/v4/feeBill/payType")
    Observable<BaseResponse<List<BillPayTypeBean>>> getFeeBillPayType();

    @GET("api/v4/options/fee?customUse=1")
    Observable<BaseResponse<List<FeeOptionsBean>>> getFeeOptions();

    /**
     * 待审核费用列表
     *
     * @return
     */
    @GET("api/v4/audit/todo")
    Observable<BaseResponse<PageInfo<VerifyBean>>> preVerifyList(@Query("moduleType") Integer status,
                                                                 @Query("pageNum") int pageNum,
                                                                 @Query("pageSize") int pageSize);


    /**
     * 审批费用列表
     *
     * @return
     */
    @GET("api/v4/audit/apply")
    Observable<BaseResponse<PageInfo<VerifyBean>>> applyList(@Query("status") int status,
                                                             @Query("moduleType") int moduleType,
                                                             @Query("pageNum") int pageNum,
                                                             @Query("pageSize") int pageSize);

    /**
     * 通知费用列表
     *
     * @return
     */
    @GET("api/v4/audit")
    Observable<BaseResponse<PageInfo<VerifyBean>>> verifyList(@Query("status") int status,
                                                              @Query("moduleType") int moduleType,
                                                              @Query("pageNum") int pageNum,
                                                              @Query("pageSize") int pageSize);

    /**
     * 审批详情
     *
     * @return
     */
    @GET("api/v4/audit/{id}")
    Observable<BaseResponse<VerifyDetailBean>> verifyDetail(@Path("id") int applyId);


    /**
     * 审批同意，拒绝等操作
     *
     * @return
     */
    @PUT("api/v4/audit/{id}")
    Observable<BaseResponse<ReplyBean>> verifyOption(@Path("id") int applyId, @Body OptionBean
            optionBean);


    /**
     * 发送账单提醒
     *
     * @return
     */

    @POST("api/v4/feeBill/remind")
    Observable<BaseResponse<Object>> remind(@Body RemindBean remindBean);

    /**
     * 审核
     *
     * @return
     */

    @POST("api/v4/contract/apply/out/deal")
    @FormUrlEncoded
    Observable<BaseResponse<Object>> deal(@Field("applyId") int applyId,
                                          @Field("applyType") int applyType,
                                          @Field("contractId") int contractId,
                                          @Field("status") int status);

    /**
     * The batch payment has no path id. MultiPayEntity carries every bill.
     */
    @POST("api/v4/feeBill/MultiPay")
    Observable<BaseResponse<Object>> multiPay(@Body MultiPayEntity multiPayEntity);

    /**
     * 首页角标数量
     *
     * @return
     */
    @GET("api/v4/message/num")
    Observable<BaseResponse<MessageNoReadBean>> getUnreadMessage();

    /**
     * 消息
     *
     * @return
     */
    @GET("api/v4/message")
    Observable<BaseResponse<PageInfo<MessageBean>>> getMessageList(@Query("pageNum") int pageNum,
                                                                   @Query("pageSize") int pageSize,
                                                                   @Query("type") int type);

    /**
     * PUT with an empty body that marks one message by id.
     */
    @PUT("api/v4/message/{id}/read")
    Observable<BaseResponse<Object>> setMessageReaded(@Path("id") int id);

    /**
     * The type in the path marks a whole category, presumably using the type values from
     * getMessagsType.
     */
    @PUT("api/v4/message/type/{type}/allRead")
    Observable<BaseResponse<Object>> setAllMessageReaded(@Path("type") int type);

    /**
     * 住客银行卡列表
     */
    @GET("api/v4/renter/{renterId}/bankCard")
    Observable<BaseResponse<List<FeeBillPayDTO.BankCardBean>>> getBankCard(@Path("renterId") String renterId);

    /**
     * 合同列表
     *
     * @return
     */
    @GET("api/v4/contract")
    Observable<BaseResponse<PageInfo<PersonContractListBean>>> getContractManagerList(@Query("pageNum") int pageNum,
                                                                                      @Query("pageSize") int pageSize,
                                                                                      @Query("status") Integer[] status,
                                                                                      @Query("villageId") int villageId,
                                                                                      @Query("buildId") String buildId,
                                                                                      @Query("floorId") String floorId,
                                                                                      @Query("startTime") String startTime,
                                                                                      @Query("endTime") String endTime,
                                                                                      @Query("keyword") String keyword,
                                                                                      @Query("contractType") int contractType);


    /**
     * 续租详情
     *
     * @return
     */
    @GET("api/v4/contract/apply/relet/{id}")
    Observable<BaseResponse<WaitContinueBean>> getReDetail(@Path("id") int id);

    /**
     * The bill id goes in the path under the name billId, and the reply is RefundAuditBean.
     */
    @GET("api/v4/feeBill/refundAudit/{billId}")
    Observable<BaseResponse<RefundAuditBean>> refundAudit(@Path("billId") int billId);

    /**
     * The company refund id goes in the path, and the reply is EpRefundBean.
     */
    @GET("api/v4/feeBill/epRefundAudit/{epRefundId}")
    Observable<BaseResponse<EpRefundBean>> getRefundTemple(@Path("epRefundId") int epRefundId);

    /**
     * 续租申请
     *
     * @return
     */
    @GET("api/v4/contract/apply/relet")
    Observable<BaseResponse<PageInfo<FinishApplyBean>>> getRenewalList(@Query("villageId") int villageId,
                                                                       @Query("pageNum") int pageNum,
                                                                       @Query("pageSize") int pageSize);


    /**
     * Uses PUT, while rejectApply for apply-out uses POST, although both take a RejectBean.
     */
    @PUT("api/v4/contract/apply/relet/{id}/reject")
    Observable<BaseResponse<Object>> rejectContinue(@Path("id") int id,
                                                    @Body RejectBean rejectBean);


    /**
     * Posts a DealBean JSON-style body, unlike the form-encoded deal for apply-out.
     */
    @POST("api/v4/contract/apply/relet/deal")
    Observable<BaseResponse<Object>> dealContinueApply(@Body DealBean dealBean);

    /**
     * 门店列表
     *
     * @return
     */
    @GET("api/v4/options/village")
    Observable<BaseResponse<List<VillageBean>>> villageList();

    /**
     * PUT with a Map body to forgetPwd. The reply is a String payload.
     */
    @PUT("api/v4/user/login/forgetPwd")
    Observable<BaseResponse<String>> forgetpassword(@Body Map<String, String> map);

    /**
     * Password login posts a Map whose keys the caller sets. The LoginBean reply also defines the
     * nested SwitchBOList type used by the config calls.
     */
    @POST("api/v4/user/login")
    Observable<BaseResponse<LoginBean>> login(@Body Map<String, String> map);

    /**
     * Returns a Call instead of an Observable: execute blocks the calling thread, enqueue calls
     * back asynchronously, and a Call can run only once, so a retry needs clone.
     */
    @POST("api/v4/user/login/code")
    Call<BaseResponse<LoginBean>> verifycodelogin(@Body Map<String, String> map);

    /**
     * Unbinding posts an UnbindBean with no path id.
     */
    @POST("api/v4/device/unbind")
    Observable<BaseResponse<Object>> unbindDevice(@Body UnbindBean unbindBean);

    /**
     * The avatar upload returns UploadFileBean rather than the PhotoBean of the other uploads.
     */
    @Multipart
    @POST("api/v4/user/avatar/upload")
    Observable<BaseResponse<UploadFileBean>> uploadUserHead(@Part MultipartBody.Part file);

    /**
     * Each bill id becomes its own ids pair, for example ids=3&ids=8, and an empty list sends no
     * ids at all.
     */
    @GET("api/v4/feeBill/MultiBill")
    Observable<BaseResponse<List<BillDetailBean>>> getMultiBill(@Query("ids") List<Integer> feeBillIds);


    /**
     * The finish types are returned as FinishTypeBean items.
     */
    @GET("api/v4/contract/finishType")
    Observable<BaseResponse<List<FinishTypeBean>>> finishType();


    /**
     * The Java parameter villageId fills the contract {id}. The preview posts FinishPreviewDTO to
     * a sub-path that differs from finish.
     */
    @POST("api/v4/contract/{id}/finishPreview")
    Observable<BaseResponse<FinishPreviewBean>> contractFinishPreview(@Path("id") int villageId, @Body FinishPreviewDTO finishPreviewDTO);


    /**
     * Finish returns PersonContractIdBean, not the full detail bean.
     */
    @POST("api/v4/contract/{id}/finish")
    Observable<BaseResponse<PersonContractIdBean>> contractFinish(@Path("id") int id, @Body
            FinishDTO finishDTO);

    /**
     * Sublease posts ContractSubmitDTO and, like finish, returns only PersonContractIdBean.
     */
    @POST("api/v4/contract/{id}/sublease")
    Observable<BaseResponse<PersonContractIdBean>> subleaseFrom(@Path("id") int id, @Body
            ContractSubmitDTO contractSubmitDTO);

    /**
     * subleaseTo takes a SignChangeRoomDTO, the same body type as liveInChangeRoom, and returns
     * the full detail bean.
     */
    @POST("api/v4/contract/{id}/subleaseTo")
    Observable<BaseResponse<PersonContractDetialBean>> subleaseTo(@Path("id") int id, @Body
            SignChangeRoomDTO signChangeRoomDTO);


    /**
     * villageIds here is a single int, sent as one pair, unlike the list-typed villageIds of the
     * analysis calls.
     */
    @GET("api/v4/contract/submission")
    Observable<BaseResponse<PageInfo<SubmissionBean>>> getSubmissionList(@Query("pageNum") int
                                                                                 pageNum,
                                                                         @Query("pageSize") int
                                                                                 pageSize,
                                                                         @Query("status") int
                                                                                 status,
                                                                         @Query("villageIds") int villageIds);

    /**
     * Each change-room path takes a different body class: reserve takes ReserveChangeRoomDTO, sign
     * takes RoomBean, and renting takes SignChangeRoomDTO.
     */
    @POST("api/v4/contract/{id}/changeRoom/reserve")
    Observable<BaseResponse<PersonContractDetialBean>> reserveChangeRoom(@Path("id") int id, @Body ReserveChangeRoomDTO reserveChangeRoomDTO);

    /**
     * The sign variant posts a RoomBean with the contract id in the path.
     */
    @POST("api/v4/contract/{id}/changeRoom/sign")
    Observable<BaseResponse<PersonContractDetialBean>> signChangeRoom(@Path("id") int id, @Body RoomBean roomBean);

    /**
     * The renting variant reuses SignChangeRoomDTO from subleaseTo and returns the contract detail
     * bean.
     */
    @POST("api/v4/contract/{id}/changeRoom/renting")
    Observable<BaseResponse<PersonContractDetialBean>> liveInChangeRoom(@Path("id") int id, @Body SignChangeRoomDTO signChangeRoomDTO);
}
