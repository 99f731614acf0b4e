/*
 * Retrofit builds the implementation of these suspending calls, turning each annotation into a
 * request and reading replies through the converter set on its builder. A non-2xx status makes a
 * call throw retrofit2.HttpException, which ApiClient.call maps to a RepositoryException; the
 * streaming chat call returns the raw Response and does not throw on status. The two methods with
 * bodies only build a request or parts and forward to an annotated call.
 */
package api.network

import club.dorvevex.linva.data.model.AssessReply
import club.dorvevex.linva.data.model.ChangePasswordRequest
import club.dorvevex.linva.data.model.ChatRequest
import club.dorvevex.linva.data.model.ChatTranslateReply
import club.dorvevex.linva.data.model.ChatTranslateRequest
import club.dorvevex.linva.data.model.ChatTtsReply
import club.dorvevex.linva.data.model.ChatTtsRequest
import club.dorvevex.linva.data.model.CorrectReply
import club.dorvevex.linva.data.model.CorrectRequest
import club.dorvevex.linva.data.model.EmailLoginRequest
import club.dorvevex.linva.data.model.EntitlementReply
import club.dorvevex.linva.data.model.ForgotPasswordRequest
import club.dorvevex.linva.data.model.GenerateReply
import club.dorvevex.linva.data.model.GenerateRequest
import club.dorvevex.linva.data.model.ImportTextRequest
import club.dorvevex.linva.data.model.Language
import club.dorvevex.linva.data.model.LevelsResponse
import club.dorvevex.linva.data.model.LoginReply
import club.dorvevex.linva.data.model.MaterialDetail
import club.dorvevex.linva.data.model.MaterialPageReply
import club.dorvevex.linva.data.model.MaterialUpdateSentencesRequest
import club.dorvevex.linva.data.model.PlacementTestReply
import club.dorvevex.linva.data.model.PlacementTestRequest
import club.dorvevex.linva.data.model.SendCodeRequest
import club.dorvevex.linva.data.model.StatActiveReply
import club.dorvevex.linva.data.model.StatActiveRequest
import club.dorvevex.linva.data.model.StatEggAckRequest
import club.dorvevex.linva.data.model.StatPlayReply
import club.dorvevex.linva.data.model.StatPlayRequest
import club.dorvevex.linva.data.model.StatPracticeRequest
import club.dorvevex.linva.data.model.StatShadowRequest
import club.dorvevex.linva.data.model.StatsOverviewReply
import club.dorvevex.linva.data.model.StatsOverviewRequest
import club.dorvevex.linva.data.model.TranscribeReply
import club.dorvevex.linva.data.model.UpdateProfileRequest
import club.dorvevex.linva.data.model.UpdateTitleRequest
import club.dorvevex.linva.data.model.UserLanguageProfile
import club.dorvevex.linva.data.model.VoiceItem
import club.dorvevex.linva.data.model.VoicePreviewReply
import club.dorvevex.linva.data.model.VoicePreviewRequest
import club.dorvevex.linva.data.model.WechatLoginRequest
import club.dorvevex.linva.data.model.WechatPayOrderReply
import club.dorvevex.linva.data.model.WechatPayOrderRequest
import club.dorvevex.linva.data.model.WechatPlansReply
import club.dorvevex.linva.data.model.WordLookupReply
import club.dorvevex.linva.data.model.WordLookupRequest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * The app's REST backend (Retrofit). Paths are relative to the configured base URL; the auth
 * calls live under user/login, user/password and user/email, which [ApiInterceptor] gives the
 * auth timeouts. Several callers use other names for the same endpoint; each name is declared.
 */
interface ApiService {

    // ---- account ----

    @POST("user/login/email")
    suspend fun emailLogin(@Body request: EmailLoginRequest): LoginReply

    /**
     * Answers with the same LoginReply as emailLogin; only the request body differs.
     */
    @POST("user/login/wechat")
    suspend fun wechatLogin(@Body request: WechatLoginRequest): LoginReply

    /**
     * Returns Unit, so Retrofit discards the reply body and success is only the absence of an
     * exception; SendCodeAction starts its 60 s cooldown on that.
     */
    @POST("user/email/code")
    suspend fun sendCode(@Body request: SendCodeRequest)

    /**
     * Also answers nothing; a rejection reaches the caller only as an HttpException carrying the
     * status and error body.
     */
    @POST("user/password/reset")
    suspend fun forgotPassword(@Body request: ForgotPasswordRequest)

    @POST("user/password/change")
    suspend fun changePassword(@Body request: ChangePasswordRequest)

    /**
     * A DELETE without body or parameters, and with no reply value.
     */
    @DELETE("user/account")
    suspend fun deleteAccount()

    // ---- profile and language settings ----

    @GET("user/profile")
    suspend fun getProfile(): UserLanguageProfile

    /**
     * Same GET as getProfile; each call still makes its own request.
     */
    @GET("user/profile")
    suspend fun fetchMe(): UserLanguageProfile

    @GET("user/profile")
    suspend fun fetchLanguageProfile(): UserLanguageProfile

    /**
     * Sends the whole UpdateProfileRequest as the body and reads the updated profile from the
     * reply.
     */
    @PUT("user/profile")
    suspend fun updateProfile(@Body request: UpdateProfileRequest): UserLanguageProfile

    @GET("languages")
    suspend fun getLanguages(): List<Language>

    /**
     * lang is appended as a URL-encoded query parameter: getLevels("fr") requests levels?lang=fr.
     */
    @GET("levels")
    suspend fun getLevels(@Query("lang") lang: String): LevelsResponse

    /**
     * Takes the same lang query as getLevels, e.g. voices?lang=en.
     */
    @GET("voices")
    suspend fun getVoices(@Query("lang") lang: String): List<VoiceItem>

    @POST("voices/preview")
    suspend fun previewVoice(@Body request: VoicePreviewRequest): VoicePreviewReply

    @POST("placement/test")
    suspend fun submitPlacementTest(@Body request: PlacementTestRequest): PlacementTestReply

    /**
     * Both placement names post the same body to the same path and read the same reply.
     */
    @POST("placement/test")
    suspend fun placementTest(@Body request: PlacementTestRequest): PlacementTestReply

    // ---- materials ----

    @GET("materials")
    suspend fun getMaterials(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int = 20,
        @Query("keyword") keyword: String = "",
    ): MaterialPageReply

    /**
     * Same endpoint as getMaterials but without its defaults. getMaterials(1) fills in page_size
     * 20 and an empty keyword, requesting materials?page=1&page_size=20&keyword= because Retrofit
     * drops a query only when its value is null.
     */
    @GET("materials")
    suspend fun fetchPage(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("keyword") keyword: String,
    ): MaterialPageReply

    /**
     * The Long id fills the {id} segment: getMaterialDetail(42) requests materials/42.
     */
    @GET("materials/{id}")
    suspend fun getMaterialDetail(@Path("id") id: Long): MaterialDetail

    /**
     * The id goes in the path and the new title in the body; the reply is read as a Boolean.
     */
    @PUT("materials/{id}/title")
    suspend fun updateTitle(@Path("id") id: Long, @Body request: UpdateTitleRequest): Boolean

    /**
     * Answers the updated MaterialDetail, so the reply can replace the caller's copy.
     */
    @PUT("materials/{id}/sentences")
    suspend fun updateSentences(@Path("id") id: Long, @Body request: MaterialUpdateSentencesRequest): MaterialDetail

    /**
     * Deletes by id; the reply is read as a Boolean.
     */
    @DELETE("materials/{id}")
    suspend fun deleteMaterial(@Path("id") id: Long): Boolean

    /**
     * The body form of generate; the two-argument overload below builds its GenerateRequest from
     * the profile with "auto" as the fourth argument.
     */
    @POST("materials/generate")
    suspend fun generate(@Body request: GenerateRequest): GenerateReply

    /** Generates a material from typed text in the profile's languages, level and voice. */
    suspend fun generate(text: String, profile: UserLanguageProfile): GenerateReply =
        generate(GenerateRequest(text, profile.source_lang, profile.target_lang, "auto", profile.level, profile.voice_id))

    @POST("materials/import-text")
    suspend fun importText(@Body request: ImportTextRequest): GenerateReply

    /** Generates a material from uploaded audio; the last three parts may be left out. */
    @Multipart
    @POST("materials/upload")
    suspend fun generate(
        @Part("source_lang") sourceLang: RequestBody,
        @Part("target_lang") targetLang: RequestBody,
        @Part("level") level: RequestBody,
        @Part("notes") notes: RequestBody,
        @Part file: MultipartBody.Part,
        @Part("source_kind") sourceKind: RequestBody?,
        @Part("source_duration_ms") sourceDurationMs: RequestBody?,
        @Part("source_filename") sourceFilename: RequestBody?,
    ): GenerateReply

    /**
     * Same endpoint and parts as the multipart generate overload; Retrofit omits a part whose
     * RequestBody is null, and the file part has no name because a MultipartBody.Part brings its
     * own headers.
     */
    @Multipart
    @POST("materials/upload")
    suspend fun uploadMedia(
        @Part("source_lang") sourceLang: RequestBody,
        @Part("target_lang") targetLang: RequestBody,
        @Part("level") level: RequestBody,
        @Part("notes") notes: RequestBody,
        @Part file: MultipartBody.Part,
        @Part("source_kind") sourceKind: RequestBody?,
        @Part("source_duration_ms") sourceDurationMs: RequestBody?,
        @Part("source_filename") sourceFilename: RequestBody?,
    ): GenerateReply

    /** Uploads the audio track of an imported video, with its duration and file name. */
    suspend fun generateFromAudio(
        profile: UserLanguageProfile,
        file: MultipartBody.Part,
        durationMs: RequestBody,
        filename: RequestBody,
    ): GenerateReply {
        // Each text field is sent as a text/plain part.
        val text = "text/plain".toMediaType()
        // Example: a profile with source_lang "en", target_lang "fr" and level "B1" sends those
        // three strings, notes "false" and source_kind "video", then the caller's file, duration
        // and filename parts unchanged.
        return generate(
            profile.source_lang.toRequestBody(text),
            profile.target_lang.toRequestBody(text),
            profile.level.toRequestBody(text),
            "false".toRequestBody(text),
            file,
            "video".toRequestBody(text),
            durationMs,
            filename,
        )
    }

    // ---- speech and words ----

    @Multipart
    @POST("speech/transcribe")
    suspend fun transcribe(@Part("lang") lang: RequestBody, @Part file: MultipartBody.Part): TranscribeReply

    /**
     * text and lang are text parts; a null file is left out, so the request then holds only those
     * two parts.
     */
    @Multipart
    @POST("speech/assess")
    suspend fun assess(
        @Part("text") text: RequestBody,
        @Part("lang") lang: RequestBody,
        @Part file: MultipartBody.Part?,
    ): AssessReply

    /**
     * q0 kind 10 posts here with the two languages, sentence, word and char index.
     */
    @POST("words/lookup")
    suspend fun wordLookup(@Body request: WordLookupRequest): WordLookupReply

    // ---- chat ----

    /** Server-sent events: `data: {"delta":"…"}` lines, then `data: [DONE]`. */
    @Streaming
    @POST("chat/stream")
    suspend fun chat(@Body request: ChatRequest): Response<ResponseBody>

    /**
     * Each of these chat calls posts one body and reads one whole reply, unlike the streaming
     * chat.
     */
    @POST("chat/translate")
    suspend fun chatTranslate(@Body request: ChatTranslateRequest): ChatTranslateReply

    @POST("chat/correct")
    suspend fun correct(@Body request: CorrectRequest): CorrectReply

    @POST("chat/tts")
    suspend fun chatTts(@Body request: ChatTtsRequest): ChatTtsReply

    // ---- stats ----

    @POST("stats/active")
    suspend fun statActive(@Body request: StatActiveRequest): StatActiveReply

    @POST("stats/play")
    suspend fun reportPlay(@Body request: StatPlayRequest): StatPlayReply

    /**
     * These stat posts answer a bare Boolean, while reportPlay reads a StatPlayReply.
     */
    @POST("stats/practice")
    suspend fun statPractice(@Body request: StatPracticeRequest): Boolean

    @POST("stats/shadow")
    suspend fun statShadow(@Body request: StatShadowRequest): Boolean

    @POST("stats/egg/ack")
    suspend fun ackEgg(@Body request: StatEggAckRequest): Boolean

    /**
     * Each stats reader in StatsApi posts here with a start day 371 days back; getStatsRecords
     * keeps only the reply's days.
     */
    @POST("stats/overview")
    suspend fun getStatsOverview(@Body request: StatsOverviewRequest): StatsOverviewReply

    // ---- membership ----

    @GET("membership/entitlement")
    suspend fun getEntitlement(): EntitlementReply

    @GET("pay/wechat/plans")
    suspend fun getWechatPlans(): WechatPlansReply

    /**
     * Posts the order request and reads the order reply.
     */
    @POST("pay/wechat/order")
    suspend fun createWechatPayOrder(@Body request: WechatPayOrderRequest): WechatPayOrderReply
}
