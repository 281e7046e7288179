/*
 * Holds the two policy texts as plain strings with getters and setters and no logic.
 */
package com.miriria.base_self_innovate.model;

/**
 * Texts of the user agreement and the privacy policy.
 */
public class ProtocolVo {
    /**
     * Either text stays null until its setter runs.
     */
    private String userAgreement;
    private String privacyPolicy;

    public String getUserAgreement() {
        return userAgreement;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }
}
