/*
 * Holds the app's server endpoint paths as string constants, grouped by feature: map, points,
 * business flows, user, surveys, evaluations, charts, files and a separate cj group. Every field
 * in an interface is implicitly public static final. Each value is built only from literals and
 * other constants, so each one is a compile-time constant. Most paths hang off the shared api/
 * prefix through group constants such as Module_Biz. None starts with a slash.
 */
package com.example.citymanage.app.data.api;

/**
 * 接口
 */

public interface Api {
    /**
     * Written as a literal because it comes before the Api prefix, and a field used by simple name
     * before its declaration is an illegal forward reference. The file/ token and callback paths
     * further down are built from Api + "file/" rather than from this constant.
     */
    String Module_File = "api/file/";

    //接口基地址
    String Api = "api/";
    /**
     * Here the name Api refers to the field "api/", not to the interface, because a variable takes
     * precedence over a type of the same name in an expression. Each composed constant must stay
     * below every constant it concatenates; for example, Module_Map = "api/" + "map/" =
     * "api/map/".
     */
    String Module_Map = Api + "map/";
    String Module_Point = Api + "point/";
    String Module_Biz = Api + "biz/";
    String Module_User = Api + "user/";

    /**
     * The endpoints further down do not append to these group prefixes. They repeat the segment on
     * Module_Biz instead, as in Module_Biz + "notice/list", so editing Biz_Notice or Biz_Criterion
     * does not move them.
     */
    String Biz_Criterion = Module_Biz + "criterion/";
    String Biz_Evaluation = Module_Biz + "eval/";
    String Biz_Home = Module_Biz + "new_home";
    String Biz_Notice = Module_Biz + "notice/";
    String Biz_Supervise = Module_Biz + "supervise/";
    String Biz_Version = Module_Biz + "new_version";

    /**
     * Resolves under "api/cri/", a segment with no constant of its own, unlike the criterion paths
     * under "api/biz/criterion/".
     */
    String Control_Type_Detail = Api + "cri/cri-list";
    String Control_Type_List = Module_Point + "point-list";

    String User_Login = Module_User + "login-user";
    String User_Feedback = Module_User + "feedback";
    String User_Duty = Module_User + "duty-dept";
    String User_Replace = Module_User + "replace";
    String User_Avatar = Module_User + "portrait";
    String User_Info = Module_User + "personal/info";
    String User_Cancel = Module_User + "cancel";
    /**
     * The reset flow has one verification path and two update paths, updatepwd and updatepwd-new,
     * which differ only by the -new suffix.
     */
    String User_Reset_Verification = Module_User + "pwd/reset/verficat";
    String User_Reset_Password_new = Module_User + "pwd/reset/updatepwd-new";
    String User_Reset_Password = Module_User + "pwd/reset/updatepwd";
    String User_NEW_Power = Module_User + "new_power";//获取移动端权限集合
    String User_Tree = Module_User + "dept-tree";
    //三合一直播
    String Point_Live = Module_Point + "live";
    String Point_Type = Module_Point + "type-list";
    String Point_Type_Supervise = Module_Point + "supervise-type-list";//整治类型
    String Point_Type_Supervise_Area = Module_Point + "supervise-area-list";//行业类型
    String Point_List = Module_Point + "list";
    String Point_Subdistrict_List = Module_Point + "subdistrict-list";
    String Point_Detail = Module_Point + "detail";
    /**
     * Two distinct paths with near-identical names: "api/point/point-audit" and
     * "api/point/audit-point".
     */
    String Point_Audit = Module_Point + "point-audit";
    String Point_Audit_Point = Module_Point + "audit-point";
    //文件上传
    String Point_FileUp = Module_Point + "fileup";

    /**
     * Shares the "api/evaluation/" segment with EVALUATION but is built from Api, since EVALUATION
     * is declared further down.
     */
    String Evaluation_Decide = Api + "evaluation/gotoEval";
    //检测评估流程安排接口
    String Point_Notice_List = Module_Biz + "notice/list";
    String Point_Notice_List_all = Module_Biz + "notice/list-all";
    String Point_Notice_Listsend = Module_Biz + "notice/listsend";
    String Point_Notice_Detailsend = Module_Biz + "notice/detailsend";
    String Point_Notice_Detail = Module_Biz + "notice/detail";
    String Point_Notice_Pre = Module_Biz + "notice/pre";
    String Point_Notice_Replay = Module_Biz + "notice/replay";
    String Point_Notice_Remind = Module_Biz + "notice/remind";
    String Point_Notice_Submit = Module_Biz + "notice/submit";
    String Point_Notice_Sign = Module_Biz + "notice/sign";
    //标准相关接口
    String Standard_Type = Module_Biz + "criterion/criterion-type";
    String Standard_Item_All = Module_Biz + "criterion/item-all";
    String Standard_Refer = Module_Biz + "criterion/refer/item-all";//标准参照
    //评估
    String Eval_Mission_List = Module_Biz + "eval/mission";
    /**
     * Mission paths resolve under "api/biz/eval/", which is a different tree from
     * "api/evaluation/", used by EVALUATION and DuCha.
     */
    String Eval_Mission_Status = Module_Biz + "eval/status";
    String Eval_Mission_Detail = Module_Biz + "eval/mission-detail";
    String Eval_Mission_Modify = Module_Biz + "eval/modify-point";
    String Eval_Mission_Previous = Module_Biz + "eval/previous";
    String Eval_Mission_Refer = Module_Biz + "eval/refer";
    //央督地督
    String Supervise_Find_Criterion = Module_Biz+"supervise/find-criterion";//方案管理规定列表
    /**
     * Central and local inspection submissions go to separate paths,
     * "api/biz/supervise/point-submit" and "api/biz/supervise/point-submit-new".
     */
    String Supervise_Send = Module_Biz+"supervise/point-submit";// 中央检查提交
    String Supervise_Send_New = Module_Biz+"supervise/point-submit-new";// 地方检查提交
    String Supervise_List = Module_Biz+"supervise/my-list";//央督地督方案列表
    String Supervise_Search= Module_Biz+"supervise/list-search";//央督地督方案列表查询
    String Supervise_Audit= Module_Biz+"supervise/audit";//驳回、退回、同意
    String Supervise_Replay= Module_Biz+"supervise/replay";//回复
    String Supervise_Detail= Module_Biz+"supervise/detail";//检查方案详情
    String Supervise_Pre= Module_Biz+"supervise/pre";//检查方案流程详情
    String Supervise_Send_List= Module_Biz+"supervise/my-list-send";//下发检查方案列表
    String Supervise_State_List= Module_Biz+"supervise/my-list-state";//检查方案进度列表
    String Supervise_State_Send_List= Module_Biz+"supervise/list-send-state";//检查方案进度下发列表
    String Supervise_Send_Detail= Module_Biz+"supervise/detail-send";//下发检查方案详情
    String Supervise_Forward= Module_Biz+"supervise/forward";//转发
    String Supervise_Map= Module_Biz+"supervise/all-map";//央督地督导航页
    String Supervise_Map_Fuzzy_Search= Module_Biz+"supervise/vague-search";//央督地督地图筛选列表
    String Supervise_Map_Search= Module_Biz+"supervise/search";//央督地督点位
    String Supervise_Map_List= Module_Biz+"supervise/supervise-list";//央督地督点位对应的区域列表

    //央督地督提交点位
    String Supervise_Spot_Send= Module_Biz+"supervise/spot-submit";//下发检查点位提交

    String Supervise_Revoke= Module_Biz+"supervise/replay-page";//撤销页面
    String Supervise_Point_Save= Module_Biz+"supervise/point-save";//缓存点位标准和等级
    //央督地督消息通知
    String Supervise_Bell_List= Module_Biz+"supervise-bell";
    //省级共享
    String SURVEY_Save = Api+"qq/save";
    /**
     * Survey paths are built from Api + "qq/" on each line with no group constant, so changing
     * that segment means editing every line.
     */
    String SURVEY_PAPER_ANSWER = Api+"qq/getAnswerList";
    String SURVEY_Info = Api+"qq/edit";
    String SURVEY_PAPER_QUESTION = Api+"qq/getQuestionList";//题目
    String SURVEY_PAPER_ANSWER_CREATE = Api+"qq/createAnswer";//问卷与答卷关联
    String SURVEY_PAPER_ANSWER_Upload_Info = Api+"qq/getUploadInfo";//获取问答实体信息
    String SURVEY_Go_Upload = Api+"qq/gotoUpload";//答案提交
    String SURVEY_Quota = Api+"qq/getQuota";//名额
    String SURVEY_Upload_Token = Api+"qq/getToken";//token
    String SURVEY_Upload_File = Api+"qq/uploadSound";//上传

    //实时评估
    String DuCha_Send = Api + "evaluation/sendList";//督查下发列表
    /**
     * These resolve under "api/evaluation/", for example "api/evaluation/sendList", the same
     * segment EVALUATION uses below.
     */
    String DuCha_Send_Action = Api + "evaluation/sendGroup";//督查人员确认下发
    String DuCha_Person = Api + "evaluation/listUser";//送审督查人员列表
    String DuCha_Point_List = Api + "evaluation/listPoint";//点位列表
    String DuCha_Point_Back = Api + "evaluation/back";//点位驳回
    String DuCha_Submit = Api + "evaluation/savePoint";//点位评估提交

    // 消息中心
    String Information = Api+"information/";
    String Information_LIST = Information + "list";
    String Information_DETAIL = Information + "detail";
    // 进度中心
    String PROGRESS_QUESTION_LIST = Api + "evaluation-info/new-list";
    /**
     * Progress paths use "api/evaluation-info/", a hyphenated segment distinct from
     * "api/evaluation/".
     */
    String PROGRESS_Search = Api + "evaluation-info/query";
    String PROGRESS_DETAIL = Api + "evaluation-info/task-info";
    String PROGRESS_ANSWER = Api + "evaluation-info/getAnswer";
    String PROGRESS_SYNC = Api + "evaluation-info/adoptOrBack";
    String PROGRESS_ACTION = Api + "evaluation-info/updateStatus";
    /**
     * These two switch to "api/evaluation-statistics/", while the TASK_TYPEINFO_ constants below
     * stay under "api/evaluation-info/".
     */
    String TASK_COUNT = Api + "evaluation-statistics/count";
    String TASK_TYPEINFO = Api + "evaluation-statistics/typeInfo";
    String TASK_TYPEINFO_ALL = Api + "evaluation-info/all";
    String TASK_TYPEINFO_TIME = Api + "evaluation-info/time";
    String TASK_TYPEINFO_AREAANDGROUP = Api + "evaluation-info/findAreaAndGroup";

    //评估图表主接口
    String Chart_List =Api + "app/chart/all";
    //评估图表点位类型详细0000 overall interface
    String CHART_GLOBAL = Api+"app/chart/global";
    //评估图表点位类型详细0001 区域description constant item
    String CHART_AREA = Api+"app/chart/area";
    //评估图表点位类型详细0002 按照处置进度category
    String CHART_AREA_DEAL = Api+"app/chart/area-deal";
    //评估图表点位类型详细0003 按照行业部门category
    String CHART_DEPT = Api+"app/chart/dept";
    //评估图表点位类型详细0004 按照点位方案category
    String CHART_EDITION = Api+"app/chart/edition-list";
    //评估图表点位类型详细0005 按照点位方案详情
    String CHART_POINTTYPE = Api+"app/chart/pointtype-sta";
    //评估图表点位类型详细0006 按照点位方案详情分类相关
    String CHART_POINT_TYPE = Api+"app/chart/point-type";
    //评估图表点位类型详细0007 按照点位方案详情分类相关 按照方案
    String CHART_POINTTYP_DEAL = Api+"app/chart/pointtype-deal";
    //评估图表点位类型详细0009 按照行业部门分类相关 按照部门
    String CHART_DEPT2 = Api+"app/chart/dept-sta";
    //评估图表点位类型详细0010 按照行业部门分类相关 按照部门详情
    String CHART_DEPTINFO = Api+"app/chart/deptinfo-sta";
    //评估图表点位类型详细0012 按照行业部门分类相关 按照点位类型
    String CHART_POINTTYPEINFO = Api+"app/chart/pointtypeinfo-sta";
    //评估图表点位类型详细0013 按照行业部门分类相关 按照点位类型分段时间
    String CHART_SUPERVISE = Api+"app/chart/supervise";
    //评估图表点位类型详细0014 按照行业部门分类相关 按照点位类型分段时间
    String CHART_GLOBAL2 = Api+"app/chart/global-sta";

    // 地图
    // 地图全景图
    String Map_Panoramic = Module_Map + "panoramic";

    // 检查报告
    String BIZFILES = Api+"bizfiles/";
    String BIZFILES_GETTOKEN = BIZFILES + "getToken";
    String BIZFILES_SUBMIT = BIZFILES + "submit";
    String BIZFILES_FILE_CHANGE = BIZFILES + "file-change";
    String BIZFILES_FILE_LIST = BIZFILES + "file-list";

    // 央督地督地图
    String Map_Supervise_Search = "api/biz/supervise/sup-search";
    /**
     * Map_Supervise_Search and this path are full literals that match Module_Biz + "supervise/…",
     * so a change to Module_Biz or Api does not reach them.
     */
    String Map_Supervise_status = "api/biz/supervise/sup-status";
    /**
     * A literal equal to Module_Map + "point-list". It is not the same path as Control_Type_List,
     * which resolves to "api/point/point-list".
     */
    String Map_Fuzzy_Query = "api/map/point-list";
    String Map_All = Module_Map + "point-search";
    String Map_Panoramic_Status= Module_Map + "point-status";
    String Map_Panoramic_type= Module_Map + "panoramic-type";
    String Map_Panoramic_info= Module_Map + "panoramic-info";
    String Map_Panoramic_500= Api + "circle/find-points";
    String Map_Supervise_500= Api + "display/find-points-supervise";
    //行业主公告
    String Map_Supervise_Notice= Api + "display/notice-all";
    //铃铛主公告
    String Notice_Bell_List = Api +"biz/notice-bell";
    /**
     * Built as Api + "biz/…" rather than from Module_Biz; both forms resolve to the same prefix,
     * for example "api/biz/translate".
     */
    String Main_Notice = Api+"biz/translate";

    // 考核评估流程接口
    String EVALUATION = Api+"evaluation/";
    /**
     * Only some evaluation paths derive from EVALUATION. The question ones use Api + "question/"
     * and resolve to paths such as "api/question/new-list".
     */
    String EVALUATION_OTHER = EVALUATION + "other";
    String EVALUATION_TASK_INFO = EVALUATION + "task-info";
    String EVALUATION_QUESTION_LIST = Api + "question/new-list";
    String EVALUATION_QUERY = EVALUATION + "query";
    String EVALUATION_TASK_EDIT = EVALUATION + "task-edit";
    String EVALUATION_QUESTION_INFO = Api + "question/question-info";
    String EVALUATION_SOLUTION_SYNC = Api + "question/question-synchro";//直接同步
    String EVALUATION_SOLUTION_SUBMIT = Api + "question/question-submit";//整改/申诉提交
    String EVALUATION_SIGN_SUBMIT = EVALUATION+ "sign-submit";//签收提交/重新签收
    String EVALUATION_STATUS_EDIT = EVALUATION+ "status-edit";//已完成状态编辑
    String EVALUATION_TOKEN = EVALUATION+ "getToken";
    String EVALUATION_QUESTION_CLEAR = EVALUATION + "clearTask";//清除暂存表
    String EVALUATION_ALL = EVALUATION + "all";

    // 获取音视频上传 token
    String ALI_LIVE_TOKEN = Api+ "file/live/token";
    // 获取评估任务附件上传 token
    String ALI_EVA_TOKEN = Api+ "file/evaluation/token/id";
    // 获取月评附件上传 token
    String ALI_OTHER_TOKEN = Api+ "file/other/token";
    // 回调通知接口
    String ALI_FILE_SUBMIT = Api+ "file/file-submit";
    // 获取头像上传Token
    String ALI_AVATAR_TOKEN = Api+ "file/portrait/token";
    // 月评附件上传成功回调接口
    String ALI_OTHER_RESULT = Api+ "file/other/upload-result";
    // 任务上传成功回调接口
    String ALI_EVA_RESULT = Api+ "file/evaluation/upload-result";
    // 根據業務id獲取附件
    String ALI_ATTACH_LIST = Api+ "file/attach/list";


    /**
     * Spells out "user/" on Api instead of using Module_User, which gives the same prefix:
     * "api/user/contact/list".
     */
    String User_Contact = Api + "user/contact/list";
    String User_Contact_Detail = Api + "user/contact/detail";
    String User_Prompt = Api + "prompt/getPrompt";
    /**
     * The cj paths carry no api/ prefix, for example "cj/cjEvaluation/findTotal", and are the only
     * constants here outside the api/ tree.
     */
    String PRICE_TASK_NUM = "cj/cjEvaluation/findTotal";
    String PRICE_TASK_LIST = "cj/cjEvaluation/findTaskLists";
    String PRICE_TASK_Detail = "cj/cjEvaluationFile/findById";
    //获取任务列表
    String PRICE_TASK_DETAIL_LIST = "cj/cjCriterion/findCriterionLists";
    //保存评估任务最终提交
    String PRICE_TASK_Save = "cj/cjEvaluationFile/save";
    //保存评估任务保留提交
    String PRICE_TASK_Save_List = "cj/cjEvaluationFile/saveList";
    String PRICE_TASK_Reference = "cj/cjEvaluationFile/findByEvalId";
    String PRICE_TASK_Reference_Shoot = "cj/cjEvaluation/isShootReference";
    //检查点通知列表
    String PRICE_NOTICE_LIST = "cj/cjPoint/getNoticeLists";
    //检查点通知列表未签收数量
    String PRICE_NOTICE_LIST_NUM = "cj/cjPoint/getNoticeListsCount";
    //点位签收+签收提交
    String PRICE_NOTICE_DETAIL = "cj/cjPoint/checkNotice";
    //签收整页提交
    String PRICE_NOTICE_DETAIL_All = "cj/cjPoint/checkNoticeAll";
}
