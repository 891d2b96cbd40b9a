/*
 * Defines public string constants naming callbacks and functions for init, login, account, voice,
 * share, phone, image and support-check results. Nearly every value equals its field name, so a
 * name seen at runtime maps straight back to the constant. The two exceptions are OnShareFinish
 * and getSharePriceConfig.
 */
package com.telvano.union;

public class EVDEVANUnityFuncDefine {

    public static final String OnGetInviteUrl = "OnGetInviteUrl";
    public static final String OnGetShareUrl = "OnGetShareUrl";
    public static final String OnGetPuzzleUrl = "OnGetPuzzleUrl";
    public static final String OnGetShareData = "OnGetShareData";
    /**
     * Value differs from the field name, so a search for the runtime string must use
     * "OnAndroidShareFinish".
     */
    public static final String OnShareFinish = "OnAndroidShareFinish";
    /**
     * Field name starts lowercase and has a "get" prefix, but the value is just
     * "SharePriceConfig".
     */
    public static final String getSharePriceConfig = "SharePriceConfig";
    public static final String InitSharePrice = "InitSharePrice";//设置分享价格数据


    //初始化完成
    public static final String InitSuccess = "InitSuccess";
    /**
     * Paired with InitSuccess; one of the two names reports how initialization ended.
     */
    public static final String InitFailed = "InitFailed";

    //登陆
    public static final String LoginSuccess = "LoginSuccess";
    /**
     * Login has three outcomes: success, error and cancel.
     */
    public static final String LoginError = "LoginError";
    public static final String LoginCancel = "LoginCancel";

    //切换账号
    public static final String SwitchAccountSuccess = "SwitchAccountSuccess";

    //登出
    public static final String LoginOutSuccess = "LoginOutSuccess";

    //绑定手机号
    public static final String BindPhoneSuccess = "BindPhoneSuccess";

    //讯飞语音相关
    public static final String DownloadVoiceSuccess = "DownloadVoiceSuccess"; //下载录音成功
    /**
     * Each voice step (download, PCM to MP3 conversion, upload) has a success and an error name.
     */
    public static final String DownloadVoiceError = "DownloadVoiceError";//下载录音失败
    public static final String PcmToMp3Success = "PcmToMp3Success"; //转换mp3成功
    public static final String PcmToMp3Error = "PcmToMp3Error";//转换mp3失败
    public static final String UploadVoiceSuccess = "UploadVoiceSuccess";//上传语音成功
    public static final String UploadVoiceError = "UploadVoiceError";//上传语音失败
    public static final String SpeechIatExit = "SpeechIatExit";//关闭语音识别页面

    //分享
    public static final String ShareText = "ShareText";
    /**
     * Share names split by content: text, link, image, and image with text.
     */
    public static final String ShareLink = "ShareLink";
    public static final String ShareImage = "ShareImage";
    public static final String ShareImageWithText = "ShareImageWithText";

    //读手机号
    public static final String GetPhoneSuccess = "GetPhoneSuccess";
    /**
     * Failure counterpart of GetPhoneSuccess.
     */
    public static final String GetPhoneError = "GetPhoneError";

    //图片处理相关
    public static final String CheckImageSuccess = "CheckImageSuccess";
    /**
     * Each image step (check, pick, crop, upload) has a matching success and error name.
     */
    public static final String CheckImageError = "CheckImageError";
    public static final String PickImageSuccess = "PickImageSuccess";//选择图片
    public static final String PickImageError = "PickImageError";
    public static final String CropImageSuccess = "CropImageSuccess";//裁剪图片
    public static final String CropImageError = "CropImageError";
    public static final String UploadImageSuccess = "UploadImageSuccess";//上传图片
    public static final String UploadImageError = "UploadImageError";

    //可用的接口
    public static final String CheckSupportFuncBack = "CheckSupportFuncBack";
}
