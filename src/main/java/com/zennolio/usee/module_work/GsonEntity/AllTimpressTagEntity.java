package com.zennolio.usee.module_work.GsonEntity;

import java.util.List;

/**
 * Answer holding every impression tag that can be given in an appraisal.
 */
public class AllTimpressTagEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Impression tags split into liked and disliked ones.
     */
    public static class DataBean {

        private List<ImpressTagEntity> like;
        private List<ImpressTagEntity> disLike;

        public List<ImpressTagEntity> getLike() {
            return like;
        }

        public void setLike(List<ImpressTagEntity> like) {
            this.like = like;
        }

        public List<ImpressTagEntity> getDisLike() {
            return disLike;
        }

        public void setDisLike(List<ImpressTagEntity> disLike) {
            this.disLike = disLike;
        }
    }
}
