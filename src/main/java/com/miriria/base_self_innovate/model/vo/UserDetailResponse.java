package com.miriria.base_self_innovate.model.vo;

/**
 * A user's details, as the user info request returns them.
 */
public class UserDetailResponse {
    private UserVo userVo;

    public UserVo getUserVo() {
        return userVo;
    }

    public void setUserVo(UserVo userVo) {
        this.userVo = userVo;
    }
}
