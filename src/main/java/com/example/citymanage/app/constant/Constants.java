/*
 * Holds shared constants that the rest of the app reads directly: fallback default values, key
 * strings, tag strings, storage folder suffixes, and page path strings that all sit under /PAGE.
 * Every field is public static final, so each is a compile-time constant, and the class holds no
 * state. The groups keep a shared pattern in their values, such as a TAG_ prefix, an SP_ prefix or
 * a /PAGE/ group path. New entries stay easy to tell apart if they follow the same pattern.
 */
package com.example.citymanage.app.constant;

public class Constants {
    /**
     * Fallbacks for when no real value exists. The numeric ones are -1, which only works as a
     * marker where a genuine value can't be negative, because a result equal to DEFAULT_INT can't
     * be told apart from a real -1.
     */
    public static final String DEFAULT_STRING = "";
    public static final double DEFAULT_DOUBLE = -1d;
    public static final int DEFAULT_INT = -1;
    /**
     * DEFAULT_CODE is 1, not -1, so code must not assume that all the defaults share one value.
     */
    public static final int DEFAULT_CODE = 1;
    public static final long DEFAULT_LONG = -1L;
    public static final boolean DEFAULT_BOOLEAN = false;
    /**
     * Each value here equals its field name, except KEY_SUB_TYPE, whose value is KEY_KEY_SUB_TYPE.
     * Use the constant rather than a string spelled out from the name.
     */
    public static final String TAG = "TAG";
    public static final String URL = "URL";
    public static final String KEY = "KEY";
    public static final String KEY_ID = "KEY_ID";
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final String KEY_NAME = "KEY_NAME";
    public static final String KEY_OBJECT = "KEY_OBJECT";
    public static final String KEY_ATTACH = "KEY_ATTACH";
    public static final String KEY_LIST = "KEY_LIST";
    public static final String KEY_URL = "KEY_URL";
    public static final String KEY_SUB_TYPE = "KEY_KEY_SUB_TYPE";
    /**
     * Tag values join TAG_ to a lowercase suffix, which keeps them distinct from the plain TAG and
     * from the key strings, even where the suffix repeats a word such as point.
     */
    public static final String Point_TAG = "TAG_point_tag";
    /**
     * Each SP value matches its field name exactly, including case, so SP_Token and SP_TOKEN would
     * be different strings.
     */
    public static final String SP = "SP";
    public static final String SP_Id = "SP_Id";
    public static final String SP_Agreement = "SP_Agreement";
    public static final String SP_Token = "SP_Token";
    public static final String SP_UserInfo = "SP_UserInfo";
    public static final String SUPERVISE_TAG = "TAG_supervise_tag";
    public static final String SP_Address = "SP_Address";
    public static final String SP_Address_Time = "SP_Address_Time";
    public static final String SP_Home = "SP_Home";
    public static final String SP_Mobile = "SP_Mobile";
    /**
     * These are more TAG_ values in the same form. GJ_TAG2 and GJ_TAG3 differ only in their final
     * digit.
     */
    public static final String TIME_TAG = "TAG_time_tag";
    public static final String CAMERA_TAG = "TAG_camera_tag";
    public static final String POINT_PICK_TAG = "TAG_point_pick_tag";
    public static final String NOTICE_TAG = "TAG_notice_tag";
    public static final String GJ_TAG2 = "TAG_gj_tag2";
    public static final String GJ_TAG3 = "TAG_gj_tag3";
    public static final String URL_GJ = "URL_GJ";
    public static final String MESSAGE_TAG = "TAG_message_tag";
    public static final String TRACK_TAG = "TAG_track_tag";

    /**
     * Folder suffixes begin and end with a slash, so they fit between a storage root and a file
     * name. For example, root + PointFileFolder + "a.jpg" gives root/NewAndroid/PointFiles/a.jpg.
     */
    public static final String CameraFolder = "/DCIM/Camera/";
    /**
     * Every folder except CameraFolder shares the single /NewAndroid/ parent.
     */
    public static final String SurveyFolder = "/NewAndroid/SurveyFiles/";
    public static final String PointFileFolder = "/NewAndroid/PointFiles/";
    public static final String GatherFileFolder = "/NewAndroid/GatherFiles/";
    public static final String GJFileFolder = "/NewAndroid/GJFiles/";

    /**
     * PAGE is the common prefix of every page path below. It has no trailing slash, so PAGE +
     * "/web" equals PAGE_Web.
     */
    public final static String PAGE = "/PAGE";

    /**
     * Each page path is /PAGE, then a group segment, then one or more further segments. In this
     * block the group segment is base.
     */
    public final static String PAGE_Main = "/PAGE/base/main";
    public final static String PAGE_Login = "/PAGE/base/login";
    public final static String PAGE_Privacy = "/PAGE/base/privacy";
    public final static String PAGE_My_Info = "/PAGE/base/myinfo";
    public final static String PAGE_About_Us = "/PAGE/base/about_us";
    public final static String PAGE_Feed_Back = "/PAGE/base/feedback";
    public final static String PAGE_ZhengJian = "/PAGE/base/zhengjian";
    public final static String PAGE_Reset_Pw = "/PAGE/base/reset_pw";
    public final static String PAGE_Reset_Pw1 = "/PAGE/base/reset_pw1";
    /**
     * PAGE_Web is one level deep, and PAGE_Web_Info below adds /info beneath it, so any prefix
     * match on /PAGE/web would also catch the longer path.
     */
    public final static String PAGE_Web = "/PAGE/web";
    public final static String PAGE_Picture = "/PAGE/picture";
    public final static String PAGE_SELECT_FILE = "/PAGE/select_file";
    public final static String PAGE_Share = "/PAGE/share";


    public final static String PAGE_Standard = "/PAGE/standard/main";
    public final static String PAGE_Standard_Detail = "/PAGE/standard/detail";

    public final static String PAGE_Evaluation = "/PAGE/evaluation/main";
    public final static String PAGE_Gather_Data = "/PAGE/evaluation/gather_data";
    public final static String PAGE_Gather_Data_Pre = "/PAGE/evaluation/gather_data_pre";
    public final static String PAGE_Evaluation_Detail = "/PAGE/evaluation/detail";
    public final static String PAGE_Evaluation_Album = "/PAGE/evaluation/album";
    public final static String PAGE_Reference = "/PAGE/evaluation/reference";

    public final static String PAGE_Information = "/PAGE/information/main";
    public final static String PAGE_Contact = "/PAGE/contact/main";
    public final static String PAGE_Contact_Detail = "/PAGE/contact/detail";

    /**
     * The point map paths go three levels under /PAGE, for example /PAGE/point/map/search.
     */
    public final static String PAGE_Point_Map = "/PAGE/point/map/main";
    public final static String PAGE_Point_Map_Search = "/PAGE/point/map/search";
    public final static String PAGE_Point_Rank = "/PAGE/point/rank";
    public final static String PAGE_Point_List = "/PAGE/point/list";
    public final static String PAGE_Point_Type = "/PAGE/point/type";
    public final static String PAGE_Point_Data = "/PAGE/point/data";
    public final static String PAGE_Point_Detail = "/PAGE/point/detail";

    public final static String PAGE_Supervise = "/PAGE/supervise/main";
    public final static String PAGE_Supervise_Map = "/PAGE/supervise/map/main";
    public final static String PAGE_Supervise_Map_Search = "/PAGE/supervise/map/search";
    public final static String PAGE_Supervise_New = "/PAGE/supervise/new";
    public final static String PAGE_Supervise_Edit = "/PAGE/supervise/edit";
    public final static String PAGE_Supervise_Point = "/PAGE/supervise/point";
    public final static String PAGE_Supervise_Contact = "/PAGE/supervise/contact";
    public final static String PAGE_Supervise_Select = "/PAGE/supervise/select";
    public final static String PAGE_Supervise_Revoke = "/PAGE/supervise/revoke";
    public final static String PAGE_Supervise_Detail = "/PAGE/supervise/detail";
    public final static String PAGE_Supervise_Reply = "/PAGE/supervise/reply";
    public final static String PAGE_Supervise_Search = "/PAGE/supervise/search";
    /**
     * These three nest under /PAGE/supervise/search, the value of PAGE_Supervise_Search, so they
     * differ from it only by their last segment.
     */
    public final static String PAGE_Supervise_Search_Point = "/PAGE/supervise/search/point";
    public final static String PAGE_Supervise_Search_Type = "/PAGE/supervise/search/type";
    public final static String PAGE_Supervise_Search_Sup = "/PAGE/supervise/search/sup";
    public final static String PAGE_Supervise_Receiver= "/PAGE/supervise/receiver";

    /**
     * The bare group path /PAGE/survey is an entry in its own right, and it is also the parent of
     * the deeper survey paths.
     */
    public final static String PAGE_Survey = "/PAGE/survey";
    public final static String PAGE_Survey_Long = "/PAGE/survey/long";
    public final static String PAGE_Survey_View = "/PAGE/survey/view";
    public final static String PAGE_Paper_Question = "/PAGE/survey/paper/question";
    public final static String PAGE_Paper_Answer = "/PAGE/survey/paper/answer";
    public final static String PAGE_Paper_Answer_Upload = "/PAGE/survey/paper/answer/upload";
    public final static String PAGE_Paper_Answer_Search = "/PAGE/survey/paper/answer/search";
    public final static String PAGE_Quota = "/PAGE/survey/quota";
    public final static String PAGE_Upload_List = "/PAGE/survey/upload/list";

    /**
     * The chat values use the segment chart, not the field-name spelling. PAGE_Chat_Full_Screen
     * nests under PAGE_Chat, while PAGE_Chat_Detail sits beside it at the same level.
     */
    public final static String PAGE_Chat = "/PAGE/chart";
    public final static String PAGE_Chat_Detail = "/PAGE/chart_detail";
    public final static String PAGE_Chat2 = "/PAGE/chart2";
    public final static String PAGE_Chat_Full_Screen = "/PAGE/chart/fullscreen";
    public final static String PAGE_Camera = "/PAGE/camera";
    public final static String PAGE_Camera_Port = "/PAGE/camera_port";
    public final static String PAGE_Camera_Port2 = "/PAGE/camera_port2";
    public final static String PAGE_Video = "/PAGE/video";
    public final static String PAGE_Message = "/PAGE/message/main";

    /**
     * Two families share the gjevaluation group. The progress entries add a progress segment, so
     * /PAGE/gjevaluation/progress/mission/detail differs from /PAGE/gjevaluation/mission/detail
     * only by that segment.
     */
    public final static String PAGE_GJ_Progress_Evaluation = "/PAGE/gjevaluation/progress/main";
    public final static String PAGE_GJ_Progress_Search = "/PAGE/gjevaluation/progress/search";
    public final static String PAGE_GJ_Progress_Gather_Data = "/PAGE/gjevaluation/progress/gather_data";
    public final static String PAGE_GJ_Progress_Detail = "/PAGE/gjevaluation/progress/detail";
    public final static String PAGE_GJ_Progress_Evaluation_Detail = "/PAGE/gjevaluation/progress/mission/detail";

    public final static String PAGE_GJ_Evaluation = "/PAGE/gjevaluation/main";
    public final static String PAGE_GJ_Evaluation_Detail = "/PAGE/gjevaluation/mission/detail";
    public final static String PAGE_GJ_Gather_Data = "/PAGE/gjevaluation/gather_data";
    public final static String PAGE_GJ_Detail = "/PAGE/gjevaluation/detail";
    public final static String PAGE_GJ_Reference = "/PAGE/gjevaluation/reference";
    public final static String PAGE_GJ_Sign = "/PAGE/gjevaluation/sign";

    public final static String PAGE_GJ_Tasks = "/PAGE/gjtasks/main";
    public final static String PAGE_GJ_Tasks_Detail = "/PAGE/gjtasks/detail";

    public final static String PAGE_Notice = "/PAGE/notice/main";
    public final static String PAGE_Notice_Detail = "/PAGE/notice/detail";
    public final static String PAGE_Notice_Create = "/PAGE/notice/create";
    public final static String PAGE_Notice_Person_List = "/PAGE/notice/person_list";
    public final static String PAGE_Notice_Sign_List = "/PAGE/notice/sign_list";

    /**
     * The price task paths nest under pricesystem/task, and the notice detail path sits beneath
     * PAGE_Price_Notice.
     */
    public final static String PAGE_Price_Task_List = "/PAGE/pricesystem/task/list";
    public final static String PAGE_Price_Task_Detail = "/PAGE/pricesystem/task/detail";
    public final static String PAGE_Price_Task_Reference = "/PAGE/pricesystem/task/reference";
    public final static String PAGE_Price_Task_Upload = "/PAGE/pricesystem/task/upload";
    public final static String PAGE_Price_Notice = "/PAGE/pricesystem/notice";
    public final static String PAGE_Price_Notice_Detail = "/PAGE/pricesystem/notice/detail";

    public final static String PAGE_Rectification = "/PAGE/rectification/main";
    public final static String PAGE_Rectification_Detail = "/PAGE/rectification/detail";
    public final static String PAGE_Web_Info = "/PAGE/web/info";
    public final static String PAGE_Search = "/PAGE/search";

    /**
     * The DuCha paths add a neimeng segment before ducha, which makes them four levels deep, as in
     * /PAGE/neimeng/ducha/sure.
     */
    public final static String PAGE_DuCha_Dispatch="/PAGE/neimeng/ducha/dispatch";
    public final static String PAGE_DuCha_Point="/PAGE/neimeng/ducha/point";
    public final static String PAGE_DuCha_Type="/PAGE/neimeng/ducha/type";
    public final static String PAGE_DuCha_Sure="/PAGE/neimeng/ducha/sure";
}
