/*
 * String constants used for analytics and list handling: app identity and channel, event codes,
 * page names, list item styles and information-flow module types. Every value is a String, so
 * comparisons need equals rather than numeric checks. Event codes and page names are meant for the
 * event and page arguments of StatiUtil. Whatever literal text is stored there is what ends up in
 * the recorded record.
 */
package com.veldavo.activity.utils.wm;

/*常量*/
public class Const {
    /*应用常量*/
    public static class APPKEYCODE {
        /**
         * App identity and statistics settings. AppKey and AppKeu hold the same value.
         */
        public static final String AppID="YOUR_APP_ID";
        /**
         * The channel is a plain display string, so any change to it shows up unchanged wherever
         * it is reported.
         */
        public static final String Channel="华为市场";
        public static final String StatisticsURL="https://stats.example/c/ta";
        public static final String AppKey="YOUR_APP_KEY";
        public static final String AppKeu="YOUR_APP_KEY";
    }

    /*事件常量*/
    public static class EvenCode{
       /**
        * Opaque event codes whose only explanation is the trailing comments. Several codes share a
        * value with another constant, so the recorded event cannot tell those constants apart.
        */
       public static final String CODE_OPEN="A0010";//打开APP
       public static final String CODE_CLEAR_CACHE="A0222";//清除缓存
       public static final String CODE_REGISTER="A0000";//注册
       public static final String CODE_FEEDBACK="A0333";//反馈
       public static final String CODE_LOGIN="A0001";//登录
       public static final String CODE_LOGOUT="A0009";//退出登录
       public static final String CODE_LOADMORE="A0012";//加载更多
       public static final String CODE_REFRESH="A0011";//刷新
       public static final String CODE_COMMENT_LOOK="A1123";//查看评论
       public static final String CODE_COMMENT_ADD="A0022";//发表评论
       public static final String CODE_COLLECT="A0024";//收藏
       public static final String CODE_CANCLE_COLLECT="A0124";//取消收藏
       public static final String CODE_PRAISE="A0024";//点赞
       public static final String CODE_CANCLE_PRAISE="A0124";//取消赞
       public static final String CODE_SHARE="A0022";//分享
       public static final String CODE_SEARCH="A0013";//搜索

    }
    /*页面常量*/
    public static class PageType {
        /**
         * Readable page labels passed as the page argument. StatiUtil's one-argument news
         * clickEvent uses the same literal as CODE_NEWSDETAIL.
         */
        public static final String CODE_SERVE="服务页面";
        public static final String CODE_SERVE_DETAIL="服务详情页面";
        public static final String CODE_NEWSLIST="新闻列表页";
        public static final String CODE_NEWSDETAIL="新闻详情页";
        public static final String CODE_NEWSEARCH="新闻搜索页";
        public static final String CODE_IMAGE="图片详情页面";
        public static final String CODE_ME="我的";
        public static final String CODE_LOGIN="登录页";
        public static final String CODE_USERINFO="个人设置页";
        public static final String CODE_FEEDBACK="意见反馈页";
        public static final String CODE_COLLECT="我的收藏页";
        public static final String CODE_ABOUTME="关于我们";
        public static final String CODE_COMMENT="新闻评论页";
        public static final String CODE_UPDATE="检查更新页";
        public static final String CODE_SHOWIMAGE="新闻大图展示页";
        public static final String CODE_NEWS_CHANNEL="新闻频道页";
        public static final String CODE_WARNING="预警页面";
        public static final String CODE_VISION="视觉页面";
    }
    /*样式常量*/
    public static class  styleType{
        /**
         * Style codes kept as strings "0" to "2", so they match string fields from data directly.
         */
        public static final String  IMAGE_TEXT="0";
        public static final String  MULTI_IMAGE="1";
        public static final String  TEXT="2";
    }

    /**
     * 信息流业务模块属性
     * modulesType
     * newschannel-首媒频道
     * imgnewschannel-首媒图闻
     * newsarticle-首媒稿件
     * newsactivity -首媒活动
     * newslink-首媒链接
     * newstopic-首媒专题
     * newsvideo -首媒视频
     * newslive-首发直播
     */
    public static  class modulesType{
        /**
         * Eight string codes, "1" to "8", one per entry in the Javadoc list above. Compare them as
         * strings.
         */
        public static  final  String NEWS_="1";
        public static  final  String IMG_MULTI_ARTICLE="2";
        public static  final  String NEWS_ARTICLE="3";
        public static  final  String NEWS_LINKS="4";
        public static  final  String NEWS_ACTIVITY="5";
        public static  final  String NEWS_TOPIC="6";
        public static  final  String NEWS_VIDEO="7";
        public static  final  String NEWS_LIVE="8";
    }

}
