/*
 * Declares the app's HTTP endpoints in Retrofit form. Each method describes one request: the verb,
 * the path, and how its arguments become query parameters, a JSON body or multipart parts. Each
 * returns a Call whose response body the configured converter parses into the named model. The
 * interface holds no state. Whatever produces the proxy supplies the base URL, headers and
 * converter. Several paths are declared more than once, with different optional parameters, part
 * shapes or models, so callers pick the variant that matches the data they have.
 */
package ir.evsavan.app.api;

import ir.evsavan.app.Models.newModels.Users.PostSpecialUserRequest;
import ir.evsavan.app.Models.newModels.Users.bestRankOfUser.BestRankOfUser;
import ir.evsavan.app.Models.newModels.Users.chekNationalId.ChekNationalId;
import ir.evsavan.app.Models.newModels.Users.chekNationalId.NationalId;
import ir.evsavan.app.Models.newModels.Users.sendVerification.SendVerification;
import ir.evsavan.app.Models.newModels.Users.sendVerification.Verification;
import ir.evsavan.app.Models.newModels.Users.token.RefreshToken;
import ir.evsavan.app.Models.newModels.Users.token.RefreshTokenData;
import ir.evsavan.app.Models.newModels.Users.updateProfile.UserProfile;
import ir.evsavan.app.Models.newModels.Users.userInfo.UserInfo;
import ir.evsavan.app.Models.newModels.Users.userPrizeInfo.UserPrizeInfo;
import ir.evsavan.app.Models.newModels.Users.usersStats.UserStats;
import ir.evsavan.app.Models.newModels.Users.verify.UserVerify;
import ir.evsavan.app.Models.newModels.Users.verify.Verify;
import ir.evsavan.app.Models.newModels.advertisements.addPrizeAdvertisements.AddPrizeAdvertisements;
import ir.evsavan.app.Models.newModels.advertisements.addPrizeAdvertisements.PrizeAdvertisements;
import ir.evsavan.app.Models.newModels.advertisements.findAdvertisements.FindAdvertisements;
import ir.evsavan.app.Models.newModels.advertisements.getAllAdvertisements.MainGetAllAdvertisements;
import ir.evsavan.app.Models.newModels.advertisements.getCustomerAdvertiseList.GetCustomerAdvertiseList;
import ir.evsavan.app.Models.newModels.advertisements.getNeighbourAdvertisements.GetNeighbourAdvertisements;
import ir.evsavan.app.Models.newModels.advertisements.getRegional.GetRegional;
import ir.evsavan.app.Models.newModels.advertisements.mainPageAdvertisements.MainAdvertisements;
import ir.evsavan.app.Models.newModels.comments.DeleteComment;
import ir.evsavan.app.Models.newModels.comments.addComments.AddComments;
import ir.evsavan.app.Models.newModels.comments.addReplayComments.AddReplayComments;
import ir.evsavan.app.Models.newModels.comments.getComments.GetPlaceComments;
import ir.evsavan.app.Models.newModels.comments.likeComment.LikeComment;
import ir.evsavan.app.Models.newModels.diaries.diariesAdd.Diary;
import ir.evsavan.app.Models.newModels.diaries.getAllPlaceDiaries.GetAllPlaceDiaries;
import ir.evsavan.app.Models.newModels.diaries.getAllUserDiaries.UserDiaries;
import ir.evsavan.app.Models.newModels.messages.GetMessages;
import ir.evsavan.app.Models.newModels.messages.Message;
import ir.evsavan.app.Models.newModels.messages.UpdateMessageStatus;
import ir.evsavan.app.Models.newModels.messages.getAcceptMessages.AcceptMessageDto;
import ir.evsavan.app.Models.newModels.messages.getAcceptMessages.UpdateAcceptMessage;
import ir.evsavan.app.Models.newModels.news.NewSingleGetAll;
import ir.evsavan.app.Models.newModels.packages.AddPackages;
import ir.evsavan.app.Models.newModels.placeReserves.reserveAdd.ReserveAdd;
import ir.evsavan.app.Models.newModels.placeReserves.userReseves.UserReseves;
import ir.evsavan.app.Models.newModels.rooms.GetAllRooms;
import ir.evsavan.app.Models.newModels.rooms.SearchForReserve;
import ir.evsavan.app.Models.newModels.tourismCategories.TourismCategories;
import ir.evsavan.app.Models.newModels.tourismPlaces.TourismPlaces;
import ir.evsavan.app.Models.newModels.tourismPlaces.TourismPlacesLikeBookmark;
import ir.evsavan.app.Models.newModels.tourismPlaces.getNewsAndSliders.GetNewsAndSliders;
import ir.evsavan.app.Models.newModels.tourismPlaces.getPlaceSliderAndImage.GetPlaceSliderAndImage;
import ir.evsavan.app.Models.newModels.tourismPlaces.getUserMemorised.GetUserMemorised;
import ir.evsavan.app.Models.newModels.tourismPlaces.suggest.Suggest;
import ir.evsavan.app.Models.newModels.tourismPlaces.tourismPlacesFind.DataTourismPlacesFind;
import ir.evsavan.app.Models.newModels.transactions.Transactions;
import ir.evsavan.app.Models.newModels.transactions.checkout.Checkout;
import ir.evsavan.app.Models.newModels.transactions.checkout.CheckoutRequest;
import ir.evsavan.app.Models.newModels.utilities.GetAppRules;
import ir.evsavan.app.Models.newModels.utilities.GetSpecialUserRules;
import ir.evsavan.app.Models.newModels.utilities.getBackGround.GetBackGroundUtilities;
import ir.evsavan.app.Models.newModels.utilities.getCities.GetCities;
import ir.evsavan.app.Models.newModels.utilities.getCountries.GetCountries;
import ir.evsavan.app.Models.newModels.utilities.getLanguages.GetLanguagesUtilities;
import ir.evsavan.app.Models.newModels.utilities.getProvinces.GetProvinces;
import ir.evsavan.app.Models.newModels.utilities.getTourismCategoriesAndUnions.GetTourismCategoriesAndUnions;
import ir.evsavan.app.all.ListPages.ListPageItem;
import ir.evsavan.app.all.subset.SubSetModels.SubSetFildHaModel1;
import ir.evsavan.app.all.subset.SubSetModels.SubSetMainModel;
import ir.evsavan.app.all.travel.Tp_Models.Tp_Model1;
import ir.evsavan.app.all.travel.Tp_Models.Tp_ModelMainRoot;
import ir.evsavan.app.all.travel.Tp_Models.Tp_ModelMainRootL;
import ir.evsavan.app.all.vip.su_Models.su_CheckNationalidModel;
import ir.evsavan.app.all.vip.su_Models.su_NationalIdModel;
import ir.evsavan.app.all.vip.su_Models.su_myResponse_AdsfrgModel;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime from these annotations. Each returned Call can be
 * executed or enqueued only once; a retry needs clone(). A path with a leading slash resolves
 * against the host of the base URL and drops any path segment of that URL, whereas "location" in
 * getListPages is resolved relative to the base URL's path.
 */
public interface ApiService {

    // get list page
    @GET("location")
    public Call<List<ListPageItem>> getListPages();

    // get subset
    @GET("/api/users/UserSubset")
    public Call<SubSetFildHaModel1> getUserSubsetPage(@Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * Hits the same path as getUserSubsetPage and adds a filter query. Retrofit omits a query
     * parameter whose value is null, so a null filter produces the same request as
     * getUserSubsetPage.
     */
    @GET("/api/users/UserSubset")
    public Call<SubSetFildHaModel1> getUserSubset(@Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize, @Query("filter") String filter);

    // get subset price
    @GET("/api/users/UserPrizeInfo")
    public Call<SubSetMainModel> getUserPrizeInfoSubset();

    /**
     * Same endpoint as getUserPrizeInfoSubset, but the response is parsed into UserPrizeInfo instead of
     * SubSetMainModel. Both models have to fit the same payload.
     */
    @GET("/api/users/UserPrizeInfo")
    public Call<UserPrizeInfo> getUserPrizeInfo();

    /**
     * Takes no arguments, so the request is just the GET of this path. The whole response is
     * parsed into GetCountries.
     */
    @GET("/api/utilities/GetCountries")
    public Call<GetCountries> getCountries();

    /**
     * The converter serializes Verification into the JSON request body. The returned
     * SendVerification is the parsed reply, not the sent object.
     */
    @POST("/api/users/SendVerification")
    public Call<SendVerification> sendVerification(@Body Verification verification);

    /**
     * Sends a POST with no body and no parameters. Anything that identifies the request has to
     * travel outside this method's arguments.
     */
    @POST("/api/users/SpecialUserRequest")
    public Call<PostSpecialUserRequest> postSpecialUserRequest();

    /**
     * CheckoutRequest goes out as the JSON body and Checkout is parsed from the reply.
     */
    @POST("/api/Transactions/Checkout")
    public Call<Checkout> checkout(@Body CheckoutRequest checkoutRequest);

    /**
     * Query order follows the parameter order. For example, getTransactions(1, true, 10, 2) yields
     * ?pageNumber=1&type=true&pageSize=10&langId=2, with the boolean written as "true" or "false".
     */
    @GET("/api/Transactions/GetAll")
    public Call<Transactions> getTransactions(@Query("pageNumber") int pageNumber, @Query("type") boolean type, @Query("pageSize") int pageSize, @Query("langId") int langId);

    /**
     * countryId is a String, so a null value drops the parameter entirely rather than sending an
     * empty one.
     */
    @GET("/api/utilities/GetProvinces")
    public Call<GetProvinces> getProvinces(@Query("countryId") String countryId);

    /**
     * Same pattern as getProvinces, one level down. The provinceId string is URL-encoded into the
     * query as given.
     */
    @GET("/api/utilities/GetCities")
    public Call<GetCities> getCities(@Query("provinceId") String provinceId);

    /**
     * Keyed by the same provinceId query name as getCities, but on a different path and with its
     * own response model.
     */
    @GET("/api/utilities/GetBackGround")
    public Call<GetBackGroundUtilities> getBackground(@Query("provinceId") String provinceId);


    /**
     * Paged read. The server receives exactly the pageNumber and pageSize passed, with no defaults
     * applied here.
     */
    @GET("/api/messages/getManagerMessages")
    public Call<GetMessages> getManagerMessages(@Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * A bodiless POST, like the other message status updates below. The request carries no message
     * id or status value.
     */
    @POST("/api/messages/updateManagerMessageStatus")
    public Call<UpdateMessageStatus> updateManagerMessageStatus();


    /**
     * Same paging shape and response model as getManagerMessages, on the support path.
     */
    @GET("/api/messages/getSupportMessages")
    public Call<GetMessages> getSupportMessages(@Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * The Message object is sent as the JSON body. The reply is parsed with the same
     * UpdateMessageStatus model the status endpoints use.
     */
    @POST("/api/messages/postSupportMessage")
    public Call<UpdateMessageStatus> postSupportMessage(@Body Message Message);

    /**
     * Bodiless POST mirroring updateManagerMessageStatus for the support message list.
     */
    @POST("/api/messages/updateSupportMessageStatus")
    public Call<UpdateMessageStatus> updateSupportMessageStatus();

    /**
     * Shares the GetMessages model with the manager and support lists, so all three payloads must
     * fit that one model.
     */
    @GET("/api/messages/getAcceptMessages")
    public Call<GetMessages> getAcceptMessages(@Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * AcceptMessageDto is the JSON body. This is the only message update here that sends data.
     */
    @POST("/api/messages/updateAcceptMessage")
    public Call<UpdateAcceptMessage> updateAcceptMessage(@Body AcceptMessageDto AcceptMessageDto);

    /**
     * Bodiless POST, parsed as UpdateMessageStatus like the other status endpoints.
     */
    @POST("/api/messages/updateAcceptMessageStatus")
    public Call<UpdateMessageStatus> updateAcceptMessageStatus();

    /**
     * take is a String rather than an int, so passing null leaves it out of the query. The path
     * segment is sent exactly as written in the annotation.
     */
    @GET("/api/TourismCategories/GatMainAndMinor")
    public Call<TourismCategories> getTourismCategories(@Query("cityId") String cityId,@Query("langId") int langId,@Query("take") String take);

    /**
     * Only langId varies the request. Its value is sent as a decimal integer.
     */
    @GET("/api/utilities/GetTourismCategoriesAndUnions")
    public Call<GetTourismCategoriesAndUnions> getTourismCategoriesAndUnions(@Query("langId") int langId);


    /**
     * Paged by pageNumber and pageSize like the other user lists. Its reply reuses the
     * GetUserMemorised model.
     */
    @GET("/api/tourismPlaces/GetUserSuggested")
    public Call<GetUserMemorised> getUserSuggested(@Query("pageNumber") int pageNumber,@Query("langId") int langId,@Query("pageSize") int pageSize );

    /**
     * cityId and take are Strings, so either can be dropped from the query by passing null, while
     * langId is always sent.
     */
    @GET("/api/advertisements/MainPage")
    public Call<MainAdvertisements> getMainAdvertisements(@Query("langId") int langId,@Query("cityId") String cityId,@Query("take") String take);

    /**
     * Takes the same three query keys as getMainAdvertisements but parses into GetNewsAndSliders.
     */
    @GET("/api/tourismPlaces/getNewsAndSliders")
    public Call<GetNewsAndSliders> getNewsAndSliders(@Query("cityId") String cityId, @Query("langId") int langId, @Query("take") String take);

    /**
     * Takes the same cityId and langId as getNewsAndSliders but no take parameter.
     */
    @GET("/api/tourismPlaces/GetPlaceSliderAndImage")
    public Call<GetPlaceSliderAndImage> getPlaceSliderAndImage(@Query("cityId") String cityId, @Query("langId") int langId);

    /**
     * radius is a float written with its Java string form, so 2.5f becomes radius=2.5. latitude
     * and longitude are Strings, so the caller decides their formatting and precision.
     */
    @GET("/api/advertisements/GetNeighbour")
    public Call<GetNeighbourAdvertisements> getNeighbourAdvertisements(@Query("radius") float radius, @Query("latitude") String latitude,
                                                                          @Query("longitude") String longitude, @Query("langId") int langId);

    /**
     * Same path as getNeighbourAdvertisements with an extra unionId. A null unionId makes the two
     * requests identical.
     */
    @GET("/api/advertisements/GetNeighbour")
    public Call<GetNeighbourAdvertisements> getNeighbourAdvertisementsByUnion(@Query("radius") float radius, @Query("latitude") String latitude,
                                                                          @Query("longitude") String longitude, @Query("langId") int langId, @Query("unionId") String unionId);

    /**
     * Queries the tourism-places neighbour path, but the reply is parsed with the advertisement
     * neighbour model, so both payloads must fit GetNeighbourAdvertisements.
     */
    @GET("/api/tourismPlaces/GetNeighbour")
    public Call<GetNeighbourAdvertisements> getNeighbourPlacesByCategory(@Query("radius") float radius, @Query("latitude") String latitude,
                                                                  @Query("longitude") String longitude, @Query("langId") int langId, @Query("categoryId") String categoryId);

    /**
     * Category-free form of getNeighbourPlacesByCategory. It is equivalent to passing a null
     * categoryId there.
     */
    @GET("/api/tourismPlaces/GetNeighbour")
    public Call<GetNeighbourAdvertisements> getNeighbourPlaces(@Query("radius") float radius, @Query("latitude") String latitude,
                                                                  @Query("longitude") String longitude, @Query("langId") int langId);

    /**
     * ReserveAdd is both the JSON body sent and the model parsed from the reply.
     */
    @POST("/api/placeReserves/Add")
    public Call<ReserveAdd> addReserve(@Body ReserveAdd ReserveAdd);

    /**
     * The query key is sent exactly as spelled in the annotation. Renaming the Java parameter has
     * no effect on the request, while editing the annotation string changes what the server
     * receives.
     */
    @GET("/api/tourismPlaces/getAll")
    public Call<TourismPlaces> getTourismPlaces(@Query("cactegoryId") String cactegoryId,@Query("pageNumber") int pageNumber,@Query("cityId") String cityId,@Query("langId") int langId,@Query("pageSize") int pageSize);

    /**
     * A multipart part with no name must be a MultipartBody.Part that already carries its own
     * form-data name. Each element of images becomes its own part, and a null prize or filesJson
     * part is skipped.
     */
    @Multipart
    @POST("/api/advertisements/AddAdvertise")
    public Call<su_myResponse_AdsfrgModel> addAdvertise(@Part List<MultipartBody.Part> images, @Part MultipartBody.Part prize, @Part MultipartBody.Part filesJson);


    /**
     * Unlike the neighbour queries, the coordinates here are floats. A float keeps only about
     * seven significant digits, so positions are coarser than the String coordinates elsewhere.
     */
    @GET("/api/advertisements/GetRegional")
    public Call<GetRegional> getRegional(@Query("latitude") float latitude, @Query("longitude") float longitude, @Query("langId") int langId);

    /**
     * PrizeAdvertisements is serialized as the JSON body, and AddPrizeAdvertisements is parsed
     * from the reply.
     */
    @POST("/api/advertisements/AddPrize")
    public Call<AddPrizeAdvertisements> addPrizeAdvertisements(@Body PrizeAdvertisements data);

    /**
     * direction is sent as "true" or "false". sortExpression is a String passed through unchanged,
     * and a null sortExpression is left out of the query.
     */
    @GET("/api/advertisements/GetAll")
    public Call<MainGetAllAdvertisements> getAllAdvertisementsPaged(@Query("type") int type, @Query("pageNumber") int pageNumber, @Query("direction") boolean direction, @Query("sortExpression") String sortExpression, @Query("pageSize") int pageSize, @Query("langId") int langId );

    /**
     * Paged list whose parameters follow the same pageNumber, langId, pageSize order as
     * getUserSuggested.
     */
    @GET("/api/advertisements/GetCustomerAdvertiseList")
    public Call<GetCustomerAdvertiseList> getCustomerAdvertiseList(@Query("pageNumber") int pageNumber,@Query("langId") int langId,@Query("pageSize") int pageSize );

    /**
     * Shares the GetCustomerAdvertiseList model with getCustomerAdvertiseList, so both replies
     * must fit it.
     */
    @GET("/api/advertisements/GetRegistrarSingContractsList")
    public Call<GetCustomerAdvertiseList> getRegistrarSigningContracts(@Query("pageNumber") int pageNumber, @Query("langId") int langId, @Query("pageSize") int pageSize );

    /**
     * The filter text is URL-encoded into the query. The reply uses the same TourismPlaces model
     * as getTourismPlaces.
     */
    @GET("/api/tourismPlaces/Search")
    public Call<TourismPlaces> searchTourismPlaces(@Query("filter") String filter,@Query("pageNumber") int pageNumber,@Query("pageSize") int pageSize, @Query("langId") int langId );

    /**
     * Same path as getAllAdvertisementsPaged plus filter. Passing a null filter reproduces the
     * paged request.
     */
    @GET("/api/advertisements/GetAll")
    public Call<MainGetAllAdvertisements> searchAllAdvertisements(@Query("type") int type,@Query("pageNumber") int pageNumber,@Query("filter") String filter,@Query("direction") boolean direction,@Query("sortExpression") String sortExpression,@Query("pageSize") int pageSize, @Query("langId") int langId );

    /**
     * placeId is a String here, while the diary and comment lookups below take an int placeId.
     */
    @GET("/api/tourismPlaces/Find")
    public Call<DataTourismPlacesFind> tourismPlacesFind(@Query("placeId") String placeId, @Query("langId") int langId);

    /**
     * Looks up one advertisement by its String id and language.
     */
    @GET("/api/advertisements/Find")
    public Call<FindAdvertisements> advertisementsFind(@Query("advertisementId") String advertisementId, @Query("langId") int langId);

    /**
     * Each non-null array element becomes a separate part after files. A null images array sends
     * only files, which matches suggestPlaceSingle.
     */
    @Multipart
    @POST("/api/tourismPlaces/Suggest")
    public Call<Suggest> suggestPlace(@Part MultipartBody.Part files , @Part MultipartBody.Part[] images);

    /**
     * Single-part form of suggestPlace: only the files part is sent.
     */
    @Multipart
    @POST("/api/tourismPlaces/Suggest")
    public Call<Suggest> suggestPlaceSingle(@Part MultipartBody.Part files);

    /**
     * Sends exactly two parts, files then image. A null image is skipped.
     */
    @Multipart
    @POST("/api/tourismPlaces/Suggest")
    public Call<Suggest> suggestPlaceWithImage(@Part MultipartBody.Part files, @Part MultipartBody.Part image);

    /**
     * Takes no arguments and returns the language list model.
     */
    @GET("/api/utilities/GetLanguages")
    public Call<GetLanguagesUtilities> getLanguages();

    /**
     * A GET with no parameters. Whose profile comes back is decided outside these arguments.
     */
    @GET("/api/users/Profile")
    public Call<UserInfo> getUserProfile();

    /**
     * The NationalId body is sent as JSON and the reply is parsed into ChekNationalId. The path
     * keeps the spelling used in the annotation.
     */
    @POST("/api/users/ChekNationalId")
    public Call<ChekNationalId> checkNationalId(@Body NationalId NationalId);

    /**
     * Same endpoint as checkNationalId, but with different request and response models. Both
     * pairs must serialize to and parse the same JSON shape.
     */
    @POST("/api/users/ChekNationalId")
    public Call<su_CheckNationalidModel> checkNationalIdModel(@Body su_NationalIdModel nationalIdModel);

    /**
     * Multipart PUT with just the data part. Any field serialization inside that part is up to the
     * caller who builds it.
     */
    @Multipart
    @PUT("/api/users/UpdateProfile")
    public Call<UserProfile> updateProfile(@Part MultipartBody.Part data);

    /**
     * Adds cover_image as a second part after data. A null cover_image behaves like updateProfile.
     */
    @Multipart
    @PUT("/api/users/UpdateProfile")
    public Call<UserProfile> updateProfileWithImage(@Part MultipartBody.Part data, @Part MultipartBody.Part cover_image);

    /**
     * Parameterless GET parsed into UserStats.
     */
    @GET("/api/users/Stats")
    public Call<UserStats> getUserStats();

    /**
     * Parameterless GET parsed into BestRankOfUser.
     */
    @GET("/api/users/UsersRank")
    public Call<BestRankOfUser> getUsersRank();

    /**
     * RefreshToken is sent as the JSON body, and the reply is parsed into RefreshTokenData.
     */
    @POST("/api/users/RefreshToken")
    public Call<RefreshTokenData> refreshToken(@Body RefreshToken RefreshToken);

    /**
     * UserVerify is sent as the JSON body, and Verify is parsed from the reply.
     */
    @POST("/api/users/Verify")
    public Call<Verify> verifyUser(@Body UserVerify UserVerify);

    /**
     * Only paging parameters are sent. There is no langId, unlike the other package reads.
     */
    @GET("/api/packages/GetPackages")
    public Call<Tp_ModelMainRootL> getPackages(@Query("pageNumber") int pageNumber,@Query("pageSize") int pageSize);

    /**
     * day is a String, so a null day is omitted from the query. packageId, langId and the paging
     * values are always sent.
     */
    @GET("/api/packages/GetPackageCityPlaces")
    public Call<Tp_Model1> getPackageCityPlaces(@Query("packageId") int packageId, @Query("day") String day, @Query("langId") int langId, @Query("pageNumber") int pageNumber,@Query("pageSize") int pageSize);

    /**
     * Same path as getPackageCityPlaces with destinationCityId added. The query order becomes
     * packageId, day, langId, pageNumber, destinationCityId, pageSize.
     */
    @GET("/api/packages/GetPackageCityPlaces")
    public Call<Tp_Model1> getPackageCityPlacesByDestination(@Query("packageId") int packageId, @Query("day") String day, @Query("langId") int langId, @Query("pageNumber") int pageNumber,@Query("destinationCityId") String destinationCityId, @Query("pageSize") int pageSize);

    /**
     * Looks up one package by its int id and parses the reply into Tp_ModelMainRoot.
     */
    @GET("/api/packages/GetPackageDetails")
    public Call<Tp_ModelMainRoot> getPackageDetails(@Query("packageId") int packageId, @Query("langId") int langId);

    /**
     * AddPackages serves as both the request body and the response model.
     */
    @POST("/api/packages/AddPackages")
    public Call<AddPackages> addPackages(@Body AddPackages AddPackages);

    /**
     * Only langId varies, like getAppRules, and each reply has its own model.
     */
    @GET("/api/utilities/GetSpecialUserRules")
    public Call<GetSpecialUserRules> getSpecialUserRules(@Query("langId") int langId);

    /**
     * Parameterless apart from langId. The reply is parsed into GetAppRules.
     */
    @GET("/api/utilities/GetAppRules")
    public Call<GetAppRules> getAppRules(@Query("langId") int langId);

    /**
     * POST with a query parameter and no body, so Retrofit sends an empty request body.
     */
    @POST("/api/tourismPlaces/Memorise")
    public Call<TourismPlacesLikeBookmark> postMemorise(@Query("placeId") String placeId);

    /**
     * Reuses GetUserMemorised, the same model as getUserSuggested and getUserLiked.
     */
    @GET("/api/tourismPlaces/GetUserMemorised")
    public Call<GetUserMemorised> getUserMemorised(@Query("pageNumber") int pageNumber, @Query("langId") int langId, @Query("pageSize") int pageSize );

    /**
     * Same shape and model as getUserMemorised, on the liked-places path.
     */
    @GET("/api/tourismPlaces/GetUserLiked")
    public Call<GetUserMemorised> getUserLiked(@Query("pageNumber") int pageNumber, @Query("langId") int langId, @Query("pageSize") int pageSize );

    // search Rooms
    @POST("/api/Rooms/SearchForReserve")
    public Call<GetAllRooms> roomSearch(@Query("langId") int langId,@Query("pageNumber") int pageNumber,@Body SearchForReserve SearchForReserve,@Query("pageSize") int pageSize);

    /**
     * langId goes in the query while the comment itself is the JSON body. AddComments is used both
     * ways.
     */
    @POST("/api/comments/Place/Add")
    public Call<AddComments> postAddPlaceComments(@Query("langId") int langId, @Body AddComments AddComments);

    /**
     * Same body-as-response pattern as postAddPlaceComments, using the reply model.
     */
    @POST("/api/comments/Place/addReply")
    public Call<AddReplayComments> postAddReplayComments(@Query("langId") int langId, @Body AddReplayComments AddReplayComments);

    /**
     * LikeComment is both the JSON body and the parsed reply.
     */
    @POST("/api/comments/Place/likeComment")
    public Call<LikeComment> postLikeComment(@Query("langId") int langId, @Body LikeComment LikeComment);

    /**
     * DELETE identified only by query parameters. No request body is sent.
     */
    @DELETE("/api/comments/Place/deleteComment")
    public Call<DeleteComment> deleteComment(@Query("langId") int langId,@Query("commentId") String commentId);

    /**
     * Advertisement counterpart of postAddPlaceComments, with the same models and parameter order.
     */
    @POST("/api/comments/advertisement/Add")
    public Call<AddComments> postAdvertisementAddPlaceComments(@Query("langId") int langId, @Body AddComments AddComments);

    /**
     * Advertisement counterpart of postAddReplayComments.
     */
    @POST("/api/comments/advertisement/addReply")
    public Call<AddReplayComments> postAdvertisementAddReplayComments(@Query("langId") int langId, @Body AddReplayComments AddReplayComments);

    /**
     * Advertisement counterpart of postLikeComment.
     */
    @POST("/api/comments/advertisement/likeComment")
    public Call<LikeComment> postAdvertisementLikeComment(@Query("langId") int langId, @Body LikeComment LikeComment);

    /**
     * Advertisement counterpart of deleteComment. Only the path differs.
     */
    @DELETE("/api/comments/advertisement/deleteComment")
    public Call<DeleteComment> deleteAdvertisementComment(@Query("langId") int langId, @Query("commentId") String commentId);

    /**
     * Paging comes first here and langId last, which differs from the order of most other paged
     * lists.
     */
    @GET("/api/placeReserves/UserReseves")
    public Call<UserReseves> getUserReserves(@Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize, @Query("langId") int langId);

    /**
     * placeId is an int here, so callers holding the String ids used by tourismPlacesFind must
     * convert them.
     */
    @GET("/api/Diaries/getAllPlace")
    public Call<GetAllPlaceDiaries> getAllPlaceDiaries(@Query("placeId") int placeId,@Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * Multipart with only the data part, on the same path as the image variants below.
     */
    @Multipart
    @POST("/api/Diaries/add")
    public Call<Diary> addDiaryWithoutImage(@Part MultipartBody.Part data);

    /**
     * Sends data then image. A null image reduces the request to addDiaryWithoutImage.
     */
    @Multipart
    @POST("/api/Diaries/add")
    public Call<Diary> addDiaryWithImage(@Part MultipartBody.Part data, @Part MultipartBody.Part image);

    /**
     * Array form of addDiaryWithImage. Every element becomes its own part, and a null array sends only
     * data.
     */
    @Multipart
    @POST("/api/Diaries/add")
    public Call<Diary> addDiary(@Part MultipartBody.Part data, @Part MultipartBody.Part[] images);

    /**
     * Takes an int placeId and no paging, so the whole comment list comes back in one reply.
     */
    @GET("/api/comments/Place/Get")
    public Call<GetPlaceComments> getPlaceGetAll(@Query("placeId") int placeId);

    /**
     * Same GetPlaceComments model as getPlaceGetAll, keyed by an int advertisementId.
     */
    @GET("/api/comments/advertisement/Get")
    public Call<GetPlaceComments> getAdvertisementPlaceGetAll(@Query("advertisementId") int advertisementId);

    /**
     * Only langId is sent. There is no paging, unlike getAllPlaceDiaries.
     */
    @GET("/api/Diaries/getAllUser")
    public Call<UserDiaries> getAllUserDiaries(@Query("langId") int langId);

    /**
     * The news, learn-more and knowledge lists all parse into NewSingleGetAll, so the three
     * payloads must share one shape.
     */
    @GET("/api/news/getAll")
    public Call<NewSingleGetAll> getAllNews(@Query("langId") int langId,@Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * Same parameters and model as getAllNews, on the learnMores path.
     */
    @GET("/api/learnMores/getAll")
    public Call<NewSingleGetAll> getLearnMores(@Query("langId") int langId,@Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * Same parameters and model as getAllNews, on the knowledges path.
     */
    @GET("/api/knowledges/getAll")
    public Call<NewSingleGetAll> getKnowledges(@Query("langId") int langId,@Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * Liking an advertisement uses GET, while liking a place below uses POST. Both parse into
     * TourismPlacesLikeBookmark.
     */
    @GET("/api/advertisements/Like")
    public Call<TourismPlacesLikeBookmark> getLikeRequest(@Query("advertisementId") String advertisementId);

    /**
     * A POST with a query parameter and no body, mirroring postMemorise.
     */
    @POST("/api/tourismPlaces/Like")
    public Call<TourismPlacesLikeBookmark> postLikePlace(@Query("placeId") String placeId);

}
