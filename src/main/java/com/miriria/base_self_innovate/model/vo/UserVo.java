/*
 * Profile holder with a getter and a setter for each field, and no checks or derived values. It
 * implements Serializable, so a whole profile can go into a Bundle or an Intent extra. No
 * serialVersionUID is declared, so the default one depends on the shape of the class, and changing
 * the fields breaks reading profiles serialized earlier.
 */
package com.miriria.base_self_innovate.model.vo;

import java.io.Serializable;
import java.util.List;

/**
 * A user's profile.
 */
public class UserVo implements Serializable {
    /**
     * A boxed Long, so it can be null, unlike the primitive fields below, which default to 0.
     */
    private Long userId;
    private String imId;
    private String nick;
    private String face;
    /**
     * A byte, so only values from -128 to 127 fit. UserEntity holds sex as an int.
     */
    private byte sex;
    /**
     * age is stored rather than computed from birth, so setting one leaves the other unchanged and
     * the two can disagree.
     */
    private int age;
    private long birth;
    private String constellation;
    private int height;
    private int weight;
    private String pro;
    /**
     * Name and code are separate fields, as are city and cityCode. Updating one does not update
     * the other, so set both together.
     */
    private int proCode;
    private String city;
    private int cityCode;
    private String occupation;
    /**
     * appearance, character and motion each keep a text and a separate int type, and these pairs
     * are not kept in step either.
     */
    private String appearance;
    private int appearanceType;
    private String character;
    private int characterType;
    private String motion;
    private int motionType;
    /**
     * The three lists are null until set. Serializing this object also requires the assigned List
     * implementations to be serializable, such as ArrayList.
     */
    private List<String> hobbyList;
    private List<String> labelList;
    private List<String> photoList;
    private String sign;
    private int userMode;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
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

    public byte getSex() {
        return sex;
    }

    public void setSex(byte sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public long getBirth() {
        return birth;
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getPro() {
        return pro;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }

    public int getProCode() {
        return proCode;
    }

    public void setProCode(int proCode) {
        this.proCode = proCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getAppearance() {
        return appearance;
    }

    public void setAppearance(String appearance) {
        this.appearance = appearance;
    }

    public int getAppearanceType() {
        return appearanceType;
    }

    public void setAppearanceType(int appearanceType) {
        this.appearanceType = appearanceType;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public int getCharacterType() {
        return characterType;
    }

    public void setCharacterType(int characterType) {
        this.characterType = characterType;
    }

    public String getMotion() {
        return motion;
    }

    public void setMotion(String motion) {
        this.motion = motion;
    }

    public int getMotionType() {
        return motionType;
    }

    public void setMotionType(int motionType) {
        this.motionType = motionType;
    }

    public List<String> getHobbyList() {
        // Returns the stored list itself, so changes made through it change this profile. The
        // other list getters behave the same way.
        return hobbyList;
    }

    public void setHobbyList(List<String> hobbyList) {
        this.hobbyList = hobbyList;
    }

    public List<String> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }

    public List<String> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<String> photoList) {
        this.photoList = photoList;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getUserMode() {
        return userMode;
    }

    public void setUserMode(int userMode) {
        this.userMode = userMode;
    }
}
