/*
 * Wraps a ret string, a msg string and an ArrayList of DataEntity groups. Each group carries group
 * attributes, a head_pic and a description, and an ArrayList of GroupNewsEntity items. Values move
 * only through setters and getters, with no checks, conversion or derived values. The outer class
 * and both nested classes implement Serializable, so the whole tree can go through Java
 * serialization together.
 */
package com.veldavo.activity.entity.special.fresh;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure; adding, removing
 * or retyping members changes it, and copies serialized before the change then fail to
 * deserialize.
 */
public class SpecialIndexNew implements Serializable {

    /**
     * ret and msg are stored as raw Strings, and nothing in this class interprets them.
     */
    private String ret;
    private String msg;
    /**
     * ArrayList itself implements Serializable, so declaring the field as ArrayList rather than
     * List guarantees that the list written with this object can be serialized.
     */
    private ArrayList<DataEntity> data;


    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(ArrayList<DataEntity> data) {
        this.data = data;
    }

    public String getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }



    /**
     * Returns the live list rather than a copy; it is null until setData has been called.
     */
    public ArrayList<DataEntity> getData() {
        return data;
    }

    /**
     * Must implement Serializable itself, because every object reachable from a serialized
     * SpecialIndexNew has to be serializable or writing fails with NotSerializableException.
     */
    public static class DataEntity implements Serializable {

        private String CRUSER;
        private String GORDER;
        private String SPECIALGROUPNAME;
        private String METADATAID;
        private String SPECIALGROUPID;
        private ArrayList<GroupNewsEntity> GroupNews;
        /**
         * head_pic and description appear only in this group type; SpecialIndexDataNew and
         * SpecialIndexTypeListNew declare the other group fields but not these two.
         */
        private String head_pic;
        private String description;

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setCRUSER(String CRUSER) {
            this.CRUSER = CRUSER;
        }

        public void setGORDER(String GORDER) {
            this.GORDER = GORDER;
        }

        public void setSPECIALGROUPNAME(String SPECIALGROUPNAME) {
            this.SPECIALGROUPNAME = SPECIALGROUPNAME;
        }

        public void setMETADATAID(String METADATAID) {
            this.METADATAID = METADATAID;
        }

        public void setSPECIALGROUPID(String SPECIALGROUPID) {
            this.SPECIALGROUPID = SPECIALGROUPID;
        }

        public void setGroupNews(ArrayList<GroupNewsEntity> GroupNews) {
            this.GroupNews = GroupNews;
        }

        public String getCRUSER() {
            return CRUSER;
        }

        public String getGORDER() {
            return GORDER;
        }

        public String getSPECIALGROUPNAME() {
            return SPECIALGROUPNAME;
        }

        public String getMETADATAID() {
            return METADATAID;
        }

        public String getSPECIALGROUPID() {
            return SPECIALGROUPID;
        }

        public ArrayList<GroupNewsEntity> getGroupNews() {
            return GroupNews;
        }

        /**
         * Adds STYLE, URL and THUMB to the eight item fields used by the other GroupNewsEntity
         * classes in this package. Because it is its own type, items of those classes cannot be
         * placed in this list without copying them field by field.
         */
        public static class GroupNewsEntity implements Serializable {
            private String STYLE;
            private String URL;
            private String THUMB;
            private String CRUSER;
            private String SPECIALGROUPNEWSID;
            private String GNORDER;
            private String METADATAID;
            private String NGROUPID;
            private String NEWSSPECIALDATAID;
            private String DOCTITLE;
            private String CRTIME;

            public String getSTYLE() {
                return STYLE;
            }

            public void setSTYLE(String STYLE) {
                this.STYLE = STYLE;
            }

            public String getURL() {
                return URL;
            }

            public void setURL(String URL) {
                this.URL = URL;
            }

            public String getTHUMB() {
                return THUMB;
            }

            public void setTHUMB(String THUMB) {
                this.THUMB = THUMB;
            }

            public void setCRUSER(String CRUSER) {
                this.CRUSER = CRUSER;
            }

            public void setSPECIALGROUPNEWSID(String SPECIALGROUPNEWSID) {
                this.SPECIALGROUPNEWSID = SPECIALGROUPNEWSID;
            }

            public void setGNORDER(String GNORDER) {
                this.GNORDER = GNORDER;
            }

            public void setMETADATAID(String METADATAID) {
                this.METADATAID = METADATAID;
            }

            public void setNGROUPID(String NGROUPID) {
                this.NGROUPID = NGROUPID;
            }

            public void setNEWSSPECIALDATAID(String NEWSSPECIALDATAID) {
                this.NEWSSPECIALDATAID = NEWSSPECIALDATAID;
            }

            public void setDOCTITLE(String DOCTITLE) {
                this.DOCTITLE = DOCTITLE;
            }

            public void setCRTIME(String CRTIME) {
                this.CRTIME = CRTIME;
            }

            public String getCRUSER() {
                return CRUSER;
            }

            public String getSPECIALGROUPNEWSID() {
                return SPECIALGROUPNEWSID;
            }

            public String getGNORDER() {
                return GNORDER;
            }

            public String getMETADATAID() {
                return METADATAID;
            }

            public String getNGROUPID() {
                return NGROUPID;
            }

            public String getNEWSSPECIALDATAID() {
                return NEWSSPECIALDATAID;
            }

            public String getDOCTITLE() {
                return DOCTITLE;
            }

            public String getCRTIME() {
                return CRTIME;
            }
        }
    }

}
