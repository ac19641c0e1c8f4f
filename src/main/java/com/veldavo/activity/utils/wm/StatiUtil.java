/*
 * Builds TRSOperationInfo records for the TAController analytics SDK from a news item, a category,
 * or plain event and page strings. Each method creates a new TRSOperationInfo from event, page,
 * module and column. Where an entity is given, it fills the object ID, object name and
 * classification name from that entity. The clickEvent overloads, openPageRefresh and
 * searchwithKeyword record through TAController.recordGeneral at once. openPage and openPageList
 * only return the built object, so recording it is left to the caller.
 */
package com.veldavo.activity.utils.wm;

import com.veldavo.activity.entity.CategoriesBean;
import com.veldavo.activity.entity.NewsSummary;
import com.calbedor.tasdk.entity.ObjectType;
import com.calbedor.tasdk.entity.TRSOperationInfo;
import com.calbedor.tasdk.main.TAController;

public class StatiUtil {
    // 新闻详情页事件，栏目ID取自新闻
    public static void clickEvent(NewsSummary mNews, String event) {
        // The page is fixed to the news-detail label and the module is null. The column ID comes
        // from the news item's catid, so mNews must not be null.
        TRSOperationInfo evenInfo = new TRSOperationInfo(event, "新闻详情页", null, null, mNews.getCatid());
        evenInfo.setSelfObjectID(mNews.getId());// 子对像id
        evenInfo.setObjectName(mNews.getTitle());//子对像名
        TAController.recordGeneral(evenInfo);

    }

    // 通用事件 传对象Object、页面ID、事件类型、栏目ID
    public static void clickEvent(NewsSummary mNews, String event, String page, ObjectType objectModule, String columnId) {
        TRSOperationInfo evenInfo = new TRSOperationInfo(event, page, objectModule, null, columnId);
        // With no news item, the record keeps only the event, page, module and column.
        if (mNews != null) {
            evenInfo.setSelfObjectID(mNews.getId());//对象ID
            evenInfo.setObjectName(mNews.getTitle());//对象名
        }
        TAController.recordGeneral(evenInfo);
    }

    // 传 页面ID ，事件ID
    public static void clickEvent(String event, String page) {
        // Records a bare event on a page, with no module, object or column.
        TRSOperationInfo evenInfo = new TRSOperationInfo(event, page, null, null, null);
        TAController.recordGeneral(evenInfo);
    }


    // 打开页面 设置页面ID
    public static TRSOperationInfo openPage(TRSOperationInfo pageInfo, NewsSummary mNews, String event, String page, ObjectType objectModule, String columnId) {
        // A new object is created on every call and returned, so callers must keep the return
        // value.
        pageInfo = new TRSOperationInfo(event, page, objectModule, null, columnId);
        if (mNews != null) {
            pageInfo.setSelfObjectID(mNews.getId());
            pageInfo.setObjectName(mNews.getTitle());
            // The news item's typename becomes the classification name, alongside its ID and
            // title.
            pageInfo.setClassifyName(mNews.getTypename());

        }
        return pageInfo;
    }

    // 传入父类型名等
    public static TRSOperationInfo openPageList(TRSOperationInfo pageInfo, String parentTab, String event, String page, ObjectType columnModule, String columnId) {
        // Like openPage, but the classification is the parent tab name rather than a news item's
        // type.
        pageInfo = new TRSOperationInfo(event, page, columnModule, null, columnId);
        /**
         父类型name分类，（如：首媒频道、首媒图闻、首媒活动、首媒稿件、首媒链接、首媒专题、首媒视频、首媒直播）

         */
        pageInfo.setClassifyName(parentTab);
        return pageInfo;
    }

    // 传入父类型名等
    public static void openPageRefresh(TRSOperationInfo pageInfo, String parentTab, String event, String page, ObjectType columnModule, String columnId) {
        pageInfo = new TRSOperationInfo(event, page, columnModule, null, columnId);
        /**
         父类型name分类，（如：首媒频道、首媒图闻、首媒活动、首媒稿件、首媒链接、首媒专题、首媒视频、首媒直播）

         */
        pageInfo.setClassifyName(parentTab);
        // Same build as openPageList, but it records immediately and returns nothing.
        TAController.recordGeneral(pageInfo);
    }


    // search with keyword
    public static void searchwithKeyword(TRSOperationInfo pageInfo, String eventCode, String pageId, String keyName) {
        // The search keyword is attached, and the record carries no module or column.
        TRSOperationInfo evenInfo = new TRSOperationInfo(eventCode, pageId, null, null, null);
        evenInfo.setSearch(keyName);
        TAController.recordGeneral(evenInfo);
    }

    // open page 传页面ID 事件ID···module 类型
    public static TRSOperationInfo openPage(TRSOperationInfo pageInfo, ObjectType module, String eventCode, String pageId) {
        // Returns a record with only the event, page and module set, and records nothing.
        TRSOperationInfo evenInfo = new TRSOperationInfo(eventCode, pageId, module, null, null);
        return evenInfo;
    }


    // 打开栏目页面 传栏目ID、栏目名、栏目描述
    public static TRSOperationInfo openPage(TRSOperationInfo pageInfo, CategoriesBean mNews, ObjectType module, String eventCode, String pageId) {
        pageInfo = new TRSOperationInfo(eventCode, pageId, module, null, null);
        // Category fields map as catid to object ID, catname to object name and catdescription to
        // classification. A null category fails here.
        pageInfo.setSelfObjectID(mNews.getCatid());
        pageInfo.setObjectName(mNews.getCatname());
        pageInfo.setClassifyName(mNews.getCatdescription());
        return pageInfo;
    }


}
