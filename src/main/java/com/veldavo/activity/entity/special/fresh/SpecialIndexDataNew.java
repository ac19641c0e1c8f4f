/*
 * Holds one group's values: five string attributes plus a list of nested GroupNewsEntity items,
 * each carrying eight string attributes. Both classes are plain mutable holders built with the
 * default constructor, filled through setters and read back through getters. No method validates,
 * converts or derives a value. The only state shared with callers is the list reference passed to
 * setGroupNews.
 */
package com.veldavo.activity.entity.special.fresh;

import java.util.List;

public class SpecialIndexDataNew {

    /**
     * Each scalar field is a String taken as given, with no trimming or parsing, and stays null
     * until its setter runs.
     */
    private String CRUSER;
    private String GORDER;
    private String SPECIALGROUPNAME;
    private String METADATAID;
    private String SPECIALGROUPID;
    private List<GroupNewsEntity> GroupNews;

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

    /**
     * Keeps the caller's list reference itself, so items later added or removed through that list
     * show up here; passing null makes getGroupNews return null.
     */
    public void setGroupNews(List<GroupNewsEntity> GroupNews) {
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

    /**
     * Hands back the stored list, not a copy, so a caller that edits it changes this object's
     * contents.
     */
    public List<GroupNewsEntity> getGroupNews() {
        return GroupNews;
    }

    /**
     * Static, so items can be created without an enclosing instance; it is a separate class from
     * the GroupNewsEntity types nested elsewhere in this package, even where the fields match.
     */
    public static class GroupNewsEntity {
        private String CRUSER;
        private String SPECIALGROUPNEWSID;
        private String GNORDER;
        private String METADATAID;
        private String NGROUPID;
        private String NEWSSPECIALDATAID;
        private String DOCTITLE;
        private String CRTIME;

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
