// Stand-in for the GroMore ad SDK's native ad request: how many ads, which style, what size.
package com.bytedance.msdk.api.v2.slot;

/**
 * Only carries the request values; the stub loader ignores the slot and always reports no fill,
 * where GroMore uses them to fetch ads.
 */
public class GMAdSlotNative {
    public final int adCount;
    public final int adStyleType;
    public final int width;
    public final int height;

    private GMAdSlotNative(Builder builder) {
        adCount = builder.adCount;
        adStyleType = builder.adStyleType;
        width = builder.width;
        height = builder.height;
    }

    public static class Builder {
        private int adCount = 1;
        private int adStyleType;
        private int width;
        private int height;

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setAdStyleType(int adStyleType) {
            this.adStyleType = adStyleType;
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public GMAdSlotNative build() {
            return new GMAdSlotNative(this);
        }
    }
}
