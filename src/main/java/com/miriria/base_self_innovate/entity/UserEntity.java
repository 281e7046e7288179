/*
 * Plain data holder with seven fields, each with a getter and a setter and no checks.
 */
package com.miriria.base_self_innovate.entity;

/**
 * A user as the match and heart lists show it.
 */
public class UserEntity {
    /**
     * A boxed Long, so an absent id stays null. Unboxing it into a long would then throw
     * NullPointerException.
     */
    private Long userId;
    private String nick;
    private String face;
    /**
     * A primitive int, so an unset sex reads 0 rather than null. UserVo keeps sex as a byte
     * instead.
     */
    private int sex;
    private String constellation;
    private String sign;
    private String city;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
