/*
 * Holds the configuration reply as one nested ConfigVo, and neither class has logic. The three
 * option lists have getters but no setters, unlike the three strings.
 */
package com.miriria.base_self_innovate.model;

import java.util.List;

/**
 * App configuration sent by the server.
 */
public class ConfigResponse {
    /**
     * Null until set, so for a reply without it getConfigVo returns null.
     */
    private ConfigVo configVo;

    public ConfigVo getConfigVo() {
        return configVo;
    }

    public void setConfigVo(ConfigVo configVo) {
        this.configVo = configVo;
    }

    /**
     * Addresses of the location and work data files, the system conversation's IM id, and the
     * options offered for appearance (type 7), character (8) and sport (11).
     */
    public static class ConfigVo {
        /**
         * Each list holds SelectModel options, and each option's toString gives the text a picker
         * shows.
         */
        private List<SelectModel> appearanceList;
        private List<SelectModel> characterList;
        private List<SelectModel> motionList;
        /**
         * Only the address of each data file is kept here; the contents of the files are not part
         * of this object.
         */
        private String locationDataUrl;
        private String workDataUrl;
        private String sysConversationId;

        public String getLocationDataUrl() {
            return locationDataUrl;
        }

        public void setLocationDataUrl(String locationDataUrl) {
            this.locationDataUrl = locationDataUrl;
        }

        public String getWorkDataUrl() {
            return workDataUrl;
        }

        public void setWorkDataUrl(String workDataUrl) {
            this.workDataUrl = workDataUrl;
        }

        public String getSysConversationId() {
            return sysConversationId;
        }

        public void setSysConversationId(String sysConversationId) {
            this.sysConversationId = sysConversationId;
        }

        public List<SelectModel> getAppearanceList() {
            return appearanceList;
        }

        public List<SelectModel> getCharacterList() {
            return characterList;
        }

        public List<SelectModel> getMotionList() {
            return motionList;
        }
    }
}
