package com.peltavan.pcg.ui.discover.bean;

import java.util.List;

/**
 * Synthesis detail of one prize: what it needs (combineProd), the user's prizes that can be used
 * for it (userProds) and how many pieces the user owns (pieceCount).
 */
public class SynPrizeDetailBean {

    /**
     * SynthesisPresenter treats a null combineProd as a failed load and shows an error instead.
     */
    private CombineProdBean combineProd;
    /**
     * A null list is replaced by an empty one before it reaches the view. Positions in this list
     * are the ids that RewardSynAdapter selects and synthesize sends.
     */
    private List<UserProdsBean> userProds;
    /**
     * The view compares this count with CombineProdBean.pieceNum, so it is shown first.
     */
    private int pieceCount;

    public CombineProdBean getCombineProd() {
        return combineProd;
    }

    public void setCombineProd(CombineProdBean combineProd) {
        this.combineProd = combineProd;
    }

    public List<UserProdsBean> getUserProds() {
        return userProds;
    }

    public void setUserProds(List<UserProdsBean> userProds) {
        this.userProds = userProds;
    }

    public int getPieceCount() {
        return pieceCount;
    }

    public void setPieceCount(int pieceCount) {
        this.pieceCount = pieceCount;
    }

    /**
     * The prize to synthesize. combineCondition is the number of prizes a synthesis takes, pieceNum
     * the number of pieces; properties are size, material and filler, in that order.
     */
    public static class CombineProdBean {
        private String name;
        private List<String> imgs;
        private List<String> properties;
        /**
         * This also caps how many boxes RewardSynAdapter lets the user check.
         */
        private int combineCondition;
        private int pieceNum;
        private String combineMsg;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        public List<String> getProperties() {
            return properties;
        }

        public void setProperties(List<String> properties) {
            this.properties = properties;
        }

        public int getCombineCondition() {
            return combineCondition;
        }

        public void setCombineCondition(int combineCondition) {
            this.combineCondition = combineCondition;
        }

        public int getPieceNum() {
            return pieceNum;
        }

        public void setPieceNum(int pieceNum) {
            this.pieceNum = pieceNum;
        }

        public String getCombineMsg() {
            return combineMsg;
        }

        public void setCombineMsg(String combineMsg) {
            this.combineMsg = combineMsg;
        }
    }

    /**
     * One prize the user holds; gameOrderId is what doCombine receives in orderIds.
     */
    public static class UserProdsBean {
        /**
         * The ids of the selected prizes are joined with commas. Example: 12 and 57 become
         * "12,57".
         */
        private int gameOrderId;
        private String productName;
        private String productImg;

        public int getGameOrderId() {
            return gameOrderId;
        }

        public void setGameOrderId(int gameOrderId) {
            this.gameOrderId = gameOrderId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductImg() {
            return productImg;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }
    }
}
