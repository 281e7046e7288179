/*
 * Data holder for one circle post that splits it into the author, the post text in CircleVo and
 * the resource list. It has no logic.
 */
package com.miriria.base_self_innovate.entity;

import com.miriria.base_self_innovate.model.vo.UserVo;
import java.util.List;

/**
 * A circle post with its author and resources.
 */
public class TotalCircleEntity {
    private UserVo userVo;
    private CircleVo circleVo;
    /**
     * Stays null, not empty, until it is set, so callers must check before iterating.
     */
    private List<CircleResourceEntity> circleResourceVos;

    public UserVo getUserVo() {
        return userVo;
    }

    public void setUserVo(UserVo userVo) {
        this.userVo = userVo;
    }

    public CircleVo getCircleVo() {
        return circleVo;
    }

    public void setCircleVo(CircleVo circleVo) {
        this.circleVo = circleVo;
    }

    public List<CircleResourceEntity> getCircleResourceVos() {
        return circleResourceVos;
    }

    public void setCircleResourceVos(List<CircleResourceEntity> circleResourceVos) {
        this.circleResourceVos = circleResourceVos;
    }

    /**
     * Static nested, so it can be created without an enclosing TotalCircleEntity.
     */
    public static class CircleVo {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
