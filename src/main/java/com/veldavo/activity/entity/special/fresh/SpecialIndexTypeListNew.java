/*
 * Holds one group's values: five string attributes plus a list of GroupNewsEntity items with eight
 * string attributes each. Its members have the same names and types as SpecialIndexDataNew, but
 * the two are unrelated classes. Moving a value from one to the other therefore means copying each
 * field. Every member is a plain setter or getter, so nothing is checked or computed.
 */
package com.veldavo.activity.entity.special.fresh;

import java.util.List;

public class SpecialIndexTypeListNew {

    /**
     * Strings are stored exactly as given, and any field whose setter was never called reads back
     * as null.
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
     * Stores the given list reference directly, so the caller and this object share the same list
     * and see each other's changes.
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
     * Returns the shared list itself, not a copy; it is null until setGroupNews receives a list.
     */
    public List<GroupNewsEntity> getGroupNews() {
        return GroupNews;
    }

    /**
     * Static nested type with its own identity, so it cannot be assigned to
     * SpecialIndexDataNew.GroupNewsEntity despite the matching fields.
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
